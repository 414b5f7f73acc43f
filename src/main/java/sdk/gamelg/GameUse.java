/*
 * Connects a Cocos2d-x game's native code to the Zeus SDK for ads, remote config, real-name
 * certification and analytics, plus a few Android services, all through static methods. onCreate
 * stores the Activity and registers the ad listeners, and most other methods read that stored
 * Activity, so onCreate has to run first. Native code checks ad readiness with the has* methods
 * and shows ads with the show* methods, passing small integer codes that are turned into name
 * strings; gameplay calls are turned into analytics maps. The SDK callbacks for interstitial
 * close, granted reward, successful certification and the store visit are posted to the GL thread
 * and reach native code through CallCPlusPlus.
 */
package sdk.gamelg;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.banner.BannerGravity;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.banner.ZeusBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.fullscreenvideo.ZeusFullScreenVideoAd;
import com.zeus.ads.api.interstitial.ZeusInterstitialAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.nativead.ZeusNativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdListener;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.config.api.ZeusConfig;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.realname.api.OnRealNameCertificationListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Every member is static, so the class keeps one shared state for the whole process: the Activity
 * from onCreate and the native ad map. Integer codes from the native side are turned here into the
 * strings the SDK calls take. Wherever such a code indexes a local array, it must be inside the
 * array's range, or Java throws ArrayIndexOutOfBoundsException.
 */
public class GameUse {
    /**
     * Set by onCreate and read by ad loads, toasts, the network check, the clipboard copy and the
     * notification helper. It stays null until onCreate runs.
     */
    public static Activity activity;
    public static boolean nclickedvideo;
    /**
     * The outer key is the name passed to updatemap. After each update, every inner map holds the
     * same six keys, from imgurl to btntext.
     */
    public static Map<String,Map<String,String>> m_nativemap = new HashMap<>();
    /**
     * Initializes the ad SDK with the Activity, then installs one listener for each of the five ad
     * formats. Only two listener methods do any work: interstitial close and granted reward. The
     * other methods have empty bodies. Call this before any method here that uses activity.
     */
    public static void onCreate(Activity ac) {
        activity = ac;
        ZeusAds.getInstance().init(activity);
        ZeusBannerAd.getInstance().setAdListener(new IBannerAdListener() {
            @Override
            public void onAdLoaded() {
                //广告加载成功
            }

            @Override
            public void onAdError(int i, String s) {
                //广告加载失败
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String s) {
                //广告展示成功
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String s) {
                //广告点击
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String s) {
                //广告关闭
            }
        });

        ZeusInterstitialAd.getInstance().setAdListener(new IAdListener() {
            @Override
            public void onAdLoaded() {
                //广告加载成功
            }

            @Override
            public void onAdError(int i, String s) {
                //广告加载失败
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String s) {
                //广告展示成功
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String s) {
                //广告点击
            }

            // Native callbacks are queued with runOnGLThread so native code runs on the Cocos2d-x
            // GL thread, not on whatever thread the SDK uses for this listener. Every
            // CallCPlusPlus call in this class follows this pattern.
            @Override
            public void onAdClose(AdPlatform adPlatform, String s) {
                //广告关闭
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        CallCPlusPlus.closeInterstitialCallback();
                    }
                });
            }
        });

        ZeusFullScreenVideoAd.getInstance().setAdListener(new IFullScreenVideoAdListener() {
            @Override
            public void onAdLoaded() {
                //广告加载成功
            }

            @Override
            public void onAdError(int i, String s) {
                //广告加载失败
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String s) {
                //广告展示成功
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String s) {
                //广告点击
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String s) {
                //广告关闭
            }

            @Override
            public void onVideoPlayStart() {
                //广告视频开始播放
            }

            @Override
            public void onVideoPlayFinish() {
                //广告视频播放完成
            }
        });

        ZeusRewardVideoAd.getInstance().setAdListener(new IRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                //广告加载成功
            }

            @Override
            public void onAdError(int i, String s) {
                //广告加载失败
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String s) {
                //广告展示成功
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String s) {
                //广告点击
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String s) {
                //广告关闭
            }

            @Override
            public void onVideoPlayStart() {
                //广告视频开始播放
            }

            @Override
            public void onVideoPlayFinish() {
                //广告视频播放完成
            }

            // Only a granted reward tells native code to pay out. Close, play finish and reward
            // failure do nothing, so a video closed without this event gives no reward.
            @Override
            public void onAdReward() {
                //广告奖励到账
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        CallCPlusPlus.watchVideoCallback();
                    }
                });
            }

            @Override
            public void onAdRewardFailed() {
                //广告奖励异常
            }
        });

        ZeusNativeAd.getInstance().setAdListener(new INativeAdListener() {
            @Override
            public void onAdLoaded() {
                //广告加载成功,可选择是否立刻展示
            }

            @Override
            public void onAdError(int i, String s) {
                //广告加载失败
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String s) {
                //广告展示成功
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String s) {
                //广告点击
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String s) {
                //广告关闭
            }
        });

    }
    public static void onStart() {
    }
    public static void onPause() {
    }
    public static void onResume() {
    }
    public static void onStop() {
    }
    public static void onBackPressed() {
    }
    /**
     * Releases each of the five ad singletons that onCreate configured, in the same order.
     */
    public static void onDestroy() {
        ZeusBannerAd.getInstance().destroy();
        ZeusInterstitialAd.getInstance().destroy();
        ZeusFullScreenVideoAd.getInstance().destroy();
        ZeusRewardVideoAd.getInstance().destroy();
        ZeusNativeAd.getInstance().destroy();
    }

    /**
     * Passes the SDK's pay amount through unchanged, printing it to stdout on the way.
     * getNoAdAmount below does the same for the no-ad amount.
     */
    public static float getPayAmount()
    {
        float payAmount = ZeusAds.getInstance().getPayAmount();
        System.out.println("&&&&&&&&&&getPayAmount payAmount = " + payAmount    );
        return payAmount;
    }

    public static float getNoAdAmount()
    {
        float noAdAmount = ZeusAds.getInstance().getNoAdAmount();
        System.out.println("&&&&&&&&&&getNoAdAmount noAdAmount = " + noAdAmount    );
        return noAdAmount;
    }
    /**
     * Logs the index and returns -1 for every index; no config lookup happens.
     */
    public static int getServerConfig(int nindex)
    {
        System.out.println("&&&&&&&&&getServerConfig type = " + nindex    );
        return -1;
    }
    /**
     * Index 0 reads the remote config value under collection_A and index 1 reads the one under
     * levelchallenge. Any other index skips the lookup and returns the initial empty string.
     * Whatever getString returns is logged and handed back unchanged.
     */
    public static String getComActConfig(int nindex)
    {
        String jsonstr = "";
        switch(nindex) {
            case 0:
                jsonstr = ZeusConfig.getInstance().getString("collection_A");
                break;
            case 1:
                jsonstr = ZeusConfig.getInstance().getString("levelchallenge");
                break;
        }

        System.out.println("&&&&&&&&&getComActConfig type = " + nindex + " jsonstr = " + jsonstr);
        return jsonstr;

    }
    /**
     * Starts the SDK's certification flow. Success shows a toast and notifies native code. Failure
     * shows only a toast, so native code gets no callback on failure.
     */
    public static void gotoRegisterRealName() {
        System.out.println("&&&&&&&&&gotoRegisterRealName");
        ZeusPlatform.getInstance().realNameCertification(new OnRealNameCertificationListener() {
            @Override
            public void onCertificationSuccess(int i) {
                // Toasts must be shown from the UI thread, so the message is posted there. The
                // native notification goes to the GL thread, like every other native callback.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, "实名认证成功", Toast.LENGTH_LONG).show();
                    }
                });
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        CallCPlusPlus.registerRealNameOk();
                    }
                });

            }

            // The integer argument is ignored in both outcomes.
            @Override
            public void onCertificationFailed(int i) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, "实名认证失败", Toast.LENGTH_LONG).show();
                    }
                });

            }
        });
    }
    /**
     * Asks the SDK on every call and caches nothing, so the result reflects a certification that
     * has just completed.
     */
    public static boolean hasRegisterRealName() {
        System.out.println("&&&&&&&&&hasRegisterRealName");
        return ZeusPlatform.getInstance().isRealNameCertification();
    }
    /**
     * Forwards to the notification helper and passes strMessage twice: once in the message
     * position and again as the last argument. sec is handed on unchanged.
     */
    public static void addLocalNotification(int notificationID, int sec, String strMessage, String strTitle) {
        System.out.println("&&&&&&&&&addLocalNotification notificationID = "+notificationID+"  sec = "+sec
                +"  strMessage = "+strMessage+"  strTitle = "+strTitle);
        LocalNotificationManagerUtils.updateLocalNotification(activity,notificationID, sec, strMessage, strTitle, strMessage);
    }
    /**
     * Cancels by the ID given to addLocalNotification, so native code must reuse that ID to remove
     * a notification.
     */
    public static void removeLocalNotification(int notificationID) {
        System.out.println("&&&&&&&&&removeLocalNotification notificationID = "+notificationID);
        LocalNotificationManagerUtils.cancelLocalNotification(notificationID);
    }
    /**
     * Reports a banner as available without asking the SDK.
     */
    public static boolean hasBanner() {
        return true;
    }
    /**
     * Returns the readiness seen at call time and, when the ad is not ready, starts a load as a
     * side effect. A first call can therefore return false and a later call true once loading
     * finishes, so polling this method is what triggers loading. hasFullVideo, hasAwardAd and
     * hasNative follow the same pattern.
     */
    public static boolean hasInterstitial() {
        boolean isReady = ZeusInterstitialAd.getInstance().isReady();
        if (!isReady) {
            ZeusInterstitialAd.getInstance().load(activity);
        }
        return isReady;
    }
    public static boolean hasFullVideo() {
        boolean isReady = ZeusFullScreenVideoAd.getInstance().isReady();
        if (!isReady) {
            ZeusFullScreenVideoAd.getInstance().load(activity);
        }
        return isReady;
    }
    /**
     * The argument i plays no part; the result is the same for every code.
     */
    public static boolean hasAwardAd(int i) {
        boolean isReady = ZeusRewardVideoAd.getInstance().isReady();
        if (!isReady) {
            ZeusRewardVideoAd.getInstance().load(activity);
        }
        return isReady;
    }
    public static boolean hasNative() {
        boolean isReady = ZeusNativeAd.getInstance().isReady();
        if (!isReady) {
            ZeusNativeAd.getInstance().load(activity);
        }
        return isReady;
    }
    /**
     * The page type is only logged. Every call shows the banner at the bottom under the same name,
     * main.
     */
    public static void showBanner(int i) {
        System.out.println("&&&&&&&&&showBanner PageType"+i);
        ZeusBannerAd.getInstance().show(activity,BannerGravity.BOTTOM,"main");
    }
    /**
     * Codes 1 to 8 map to fixed names; for example, 6 gives shop. 0, negative values and anything
     * above 8 fall back to switchin. The name goes to loadAndShow together with the Activity.
     */
    public static void showInterstitial(int i) {
        String nstr = "switchin";
        switch(i)
        {
            case 1:
                nstr = "pay";
                break;
            case 2:
                nstr = "exit";
                break;
            case 3:
                nstr = "noaction";
                break;
            case 4:
                nstr = "signin";
                break;
            case 5:
                nstr = "spinwin";
                break;
            case 6:
                nstr = "shop";
                break;
            case 7:
                nstr = "close";
                break;
            case 8:
                nstr = "pause";
                break;
        }
        ZeusInterstitialAd.getInstance().loadAndShow(activity,nstr);
    }
    /**
     * Only 1 gives failed. 0 and every other value give success, because the default already
     * equals the value set in the i == 0 branch.
     */
    public static void showFullVideo(int i) {
        String nstr = "success";
        if (i == 0)
        {
            nstr = "success";
        }
        else if (i == 1)
        {
            nstr = "failed";
        }
        ZeusFullScreenVideoAd.getInstance().loadAndShow(activity,nstr);
    }
    /**
     * 1 gives gift and 2 gives double; any other code, 0 included, gives free.
     */
    public static void showAwardAd(int i) {
        String nstr = "free";
        switch(i)
        {
            case 1:
                nstr = "gift";
                break;
            case 2:
                nstr = "double";
                break;
        }

        ZeusRewardVideoAd.getInstance().loadAndShow(activity,nstr);
    }
    /**
     * When the name is already present, its inner map is cleared and refilled in place rather than
     * replaced, so anyone holding that inner map sees the new values. A new name gets a fresh map
     * registered under it. All six fields are rewritten on every call, and HashMap accepts null
     * values.
     */
    public static void updatemap(String nstr,String imgurl,String iconurl,String logourl,String title,String des,String btntext)
    {
         Map<String,String> data;
        if (m_nativemap.containsKey(nstr) )
        {
            data = m_nativemap.get(nstr);
            data.clear();
        }
        else
        {
            data = new HashMap<>();
            m_nativemap.put(nstr,data);
        }
        data.put("imgurl",imgurl);
        data.put("iconurl",iconurl);
        data.put("logourl",logourl);
        data.put("title",title);
        data.put("des",des);
        data.put("btntext",btntext);
    }
    /**
     * Hides the ad through the SDK. m_nativemap is not touched, so stored native data survives a
     * hide.
     */
    public static void hideNative() {
        System.out.println("&&&&&&&&&hideNative");
        ZeusNativeAd.getInstance().hide();
    }
    public static void requestNative(int type) {
    }
    public static void clicknative() {
        System.out.println("&&&&&&&&&clicknative");
    }
    /**
     * Codes 0 to 3 pick pause, container, loading and end; any other type gives achieve. The float
     * rectangle is converted to ints with Math.round, which rounds halves upward: x = 10.5 becomes
     * 11, 10.4 becomes 10 and -10.5 becomes -10.
     */
    public static void showNative(float x,float y,float width,float height,int type) {
        String nstr = "achieve";
        switch(type)
        {
            case 0:
                nstr = "pause";
                break;
            case 1:
                nstr = "container";
                break;
            case 2:
                nstr = "loading";
                break;
            case 3:
                nstr = "end";
                break;
        }
        ZeusNativeAd.getInstance().loadAndShow(activity,nstr,Math.round(x),Math.round(y),Math.round(width),Math.round(height));
    }
    /**
     * pay and trackingPay only print their arguments; no purchase or tracking call is made.
     */
    public static void pay(float price, int id, int type) {
        System.out.println("&&&&&&&&&pay value = " + price + "addvalue = " + id + "type = " + type);
    }
    public static void trackingPay(float price, int id, int type) {
        System.out.println("&&&&&&&&&trackingPay value = " + price     + "addvalue = " + id + "type = " + type);
    }
    /**
     * Opens the store page through the SDK. When the callback fires, the string it carries is
     * ignored and native code is notified on the GL thread.
     */
    public static void rateApp() {
        System.out.println("&&&&&&&&&rateApp");
        ZeusPlatform.getInstance().gotoMarket(new OnRewardCallback() {
            @Override
            public void onReward(String s) {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        CallCPlusPlus.evaluateCallback();
                    }
                });

            }
        });

    }
    /**
     * The level is sent as its decimal string, so 12 goes out as "12".
     */
    public static void maxLevel(int lv) {
        System.out.println("&&&&&&&&&maxLevel maxlv = " + lv );
        ZeusAnalytics.getInstance().onUnlockLevel(lv + "");
    }
    public static void setPlayerLevel(int lv) {
        System.out.println("&&&&&&&&&setPlayerLevel value = " + lv );
        ZeusAnalytics.getInstance().onUserLv(lv);
    }
    /**
     * Builds the same level_<shopid>_<chapterid> ID that finishLevel and startLevel build, so the
     * three events for one level share an ID. For example, shopid 2 and chapterid 5 give
     * level_2_5.
     */
    public static void failLevel(int shopid, int chapterid) {
        System.out.println("&&&&&&&&&failLevel shopid = " + shopid+" chapterid = "+chapterid );
        String nstr = "level_"+shopid+"_"+chapterid;
        System.out.println("&&&&&&&&&failLevel nstr = " + nstr );
        ZeusAnalytics.getInstance().onLevelFailed(nstr);
    }
    public static void finishLevel(int shopid, int chapterid)
    {
        System.out.println("&&&&&&&&&finishLevel shopid = " + shopid+" chapterid = "+chapterid );
        String nstr =  "level_"+shopid+"_"+chapterid;
        System.out.println("&&&&&&&&&finishLevel nstr = " + nstr );
        ZeusAnalytics.getInstance().onLevelFinish(nstr);
    }
    /**
     * A type of 0 reports the start as coming from levelpage; any nonzero type, negative values
     * included, reports replaypage. Calling startLevel(2, 5, 1) sends level_2_5 from replaypage.
     */
    public static void startLevel(int shopid, int chapterid, int type) {
        System.out.println("&&&&&&&&&startLevel shopid = " + shopid+" chapterid = "+chapterid );
        String nstr =  "level_"+shopid+"_"+chapterid;
        System.out.println("&&&&&&&&&startLevel nstr = " + nstr    +" from = "+type);

        String nfrom = "levelpage";
        if (type != 0)
        {
            nfrom = "replaypage";
        }
        ZeusAnalytics.getInstance().onLevelStart(nstr,nfrom);
    }
    /**
     * Each LGGame* method only prints its arguments to stdout.
     */
    public static void LGGameStart(int shopid, int chapterid) {
        System.out.println("&&&&&&&&&LGGameStart shopid = " + shopid+" chapterid = "+chapterid );
    }
    public static void LGGamePause() {
        System.out.println("&&&&&&&&&LGGamePause " );
    }
    public static void LGGameResume() {
        System.out.println("&&&&&&&&&LGGameResume " );
    }
    public static  void LGGameQuit(int score) {
        System.out.println("&&&&&&&&&LGGameQuit score = " + score );
    }
    public static  void LGGameLost(int score) {
        System.out.println("&&&&&&&&&LGGameLost score = " + score );
    }
    public static  void LGGameWin(int score) {
        System.out.println("&&&&&&&&&LGGameWin score = " + score );
    }
    public static  void LGGameRestart(int score) {
        System.out.println("&&&&&&&&&LGGameRestart score = " + score );
    }

    /**
     * Hands the exit to the SDK rather than finishing the Activity directly.
     */
    public static void exit() {
        System.out.println("&&&&&&&&&&&&&&&exit ");
        ZeusPlatform.getInstance().exitGame();
    }

    /**
     * Only prints its arguments; no reward or analytics call is made.
     */
    public static void bonus(int ncoin, int bonusid) {
        System.out.println("&&&&&&&&&bonus value = " + ncoin+"id = "+bonusid );
    }

    public static void followFacebook() {
        System.out.println("&&&&&&&&&followFacebook");
    }

    /**
     * Both map values start with shopid,chapterid. shop then adds the stars and the score, while
     * level adds only the stars. With shopid 2, chapterid 5, starnum 3 and scorevalue 120, shop is
     * 2,5,3,120 and level is 2,5,3. The event is victory because starnum is above 0; zero or
     * negative stars send failure. duration is passed as the third argument.
     */
    public static void onEventValue(int duration, int shopid, int chapterid, int starnum, int scorevalue) {
        System.out.println("&&&&&&&&&onEventValue duration = " + duration     +"shopid = "+shopid
                +"chapterid = "+chapterid +"starlv = " + starnum +"coinnum = " + scorevalue);
        Map<String, String> infoMap = new HashMap<>();
        String nstrvalue = shopid + "," + chapterid + ",";

        infoMap.put("shop", nstrvalue+starnum+","+scorevalue);
        infoMap.put("level", nstrvalue+starnum);
        if (starnum > 0)
        {
            ZeusAnalytics.getInstance().customEventValue("victory", infoMap, duration);
        }
        else
        {
            ZeusAnalytics.getInstance().customEventValue("failure", infoMap, duration);
        }

    }

    /**
     * Scans every network that ConnectivityManager reports and returns true at the first one in
     * the CONNECTED state. A missing ConnectivityManager, a null array or no connected entry all
     * give false. activity must already be set, because the system service is fetched through it.
     */
    public static boolean isNetworkAvalible()
    {
        System.out.println("&&&&&&&&&isNetworkAvalible");
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            System.out.println("&&&&&&&&&connectivityManager == null");
            return false;
        } else {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        System.out.println("&&&&&&&&&isNetworkAvalible == true");
                        return true;
                    }
                }
            }
        }
        System.out.println("&&&&&&&&&isNetworkAvalible == false");
        return false;
    }
    /**
     * Looks up one of six fixed switch keys by index; for example, 3 reads removead. An index
     * outside 0 to 5 returns false without asking the SDK, so false can mean either a switch that
     * is off or an unknown index.
     */
    public static boolean getswichState(int nindex)
    {
        String[] arrkey = new String[]{"showMarket","littlegame","kefu","removead","incentive_ad_2","certification"};

        boolean netstate = false;
        System.out.println("&&&&&&&&&&getswichState index = " + nindex);
        if (nindex >= 0 && nindex < arrkey.length  )
        {
            netstate = ZeusPlatform.getInstance().getSwitchState(arrkey[nindex]);
        }
        return  netstate;
    }
    /**
     * Passes the SDK's answer through unchanged, printing it on the way.
     */
    public static boolean isIncludeAd()
    {
        boolean isAd = ZeusAds.getInstance().isIncludeAd();

        System.out.println("&&&&&&&&&&isIncludeAd = " + isAd);
        return  isAd;
    }

    /**
     * Compares the SDK's channel name with three literal names in order and returns 0, 1 or 2 for
     * the first, second or third match. Any other name, null included, returns -1. equals is
     * called on the literal, so a null channel name does not throw.
     */
    public static int getChannelName() {
        int nindex = -1;
       String strName =  ZeusPlatform.getInstance().getChannelName();
       if ("oppo".equals(strName))
       {
           nindex = 0;
       }
       else if ("huawei".equals(strName))
       {
           nindex = 1;
       }
       else if ("vivo".equals(strName))
       {
           nindex = 2;
       }

        System.out.println("&&&&&&&&&getChannelName channel = " + strName     +" nindex = "+nindex);
        return nindex;
    }

    /**
     * Only Chinese with country TW gives 1. Chinese with CN, Chinese with any other country, and
     * every other language all give 0. The default Locale is read fresh on each call.
     */
    public static int getChineseType() {
        int nlanguage = 0;
        System.out.println("&&&&&&&&&getChineseType");
        String strlan = Locale.getDefault().getLanguage();
        String strcountry = Locale.getDefault().getCountry();

        if (strlan.equals("zh"))
        {
            if (strcountry.equals("TW"))
            {
                nlanguage = 1;
            }
            else if (strcountry.equals("CN"))
            {
                nlanguage = 0;
            }
        }
        return nlanguage;
    }

    /**
     * The count is sent as a decimal string under the single key Diamond, with 0 as the third
     * argument. The Corn, Christmas and New Year helpers that follow build their one-entry maps
     * the same way.
     */
    public static void CornRewardEvent(int ncorn) {
        System.out.println("&&&&&&&&&CornRewardEvent num = " + ncorn     );
        Map<String, String> infoMap = new HashMap<>();

        infoMap.put("Diamond", "" + ncorn);

        ZeusAnalytics.getInstance().customEventValue("Corn_Reward", infoMap, 0);

    }

    public static void ReceiveCornCouponEvent(int ncornpon) {
        System.out.println("&&&&&&&&&ReceiveCornCouponEvent num = " + ncornpon     );
        Map<String, String> infoMap = new HashMap<>();

        infoMap.put("CornCoupon", "" + ncornpon);

        ZeusAnalytics.getInstance().customEventValue("Rec_CornCoupon", infoMap, 0);

    }

    public static void CornDurationEvent(int nduration) {
        System.out.println("&&&&&&&&&CornDurationEvent duration = " + nduration     );
        Map<String, String> infoMap = new HashMap<>();

        infoMap.put("Duration", "" + nduration);

        ZeusAnalytics.getInstance().customEventValue("Corn_Duration", infoMap, 0);

    }

    public static void ChristmasGameEvent(int ndiamond) {
        System.out.println("&&&&&&&&&ChristmasGameEvent num = " + ndiamond     );
        Map<String, String> infoMap = new HashMap<>();

        infoMap.put("Diamond", "" + ndiamond);

        ZeusAnalytics.getInstance().customEventValue("Christmas_Diamond", infoMap, 0);
    }

    /**
     * Codes 0 and 1 send two different events; any other code is printed but sends nothing.
     */
    public static void EnterChristmasEvent(int nindex) {
        System.out.println("&&&&&&&&&EnterChristmasEvent type = " + nindex     );

        if (nindex == 0)
        {
            ZeusAnalytics.getInstance().customEvent("Enter_ChristmasActivity");
        }
        else if (nindex == 1)
        {
            ZeusAnalytics.getInstance().customEvent("Enter_ChristmasGame");
        }
        


    }
    /**
     * nindex must be 0 or 1. PurchaseNewYearActivityEvent sends the same event name,
     * NewYearDiscount, under the same key, type, with a different set of values, so only the value
     * tells the two apart.
     */
    public static void EnterNewYearEvent(int nindex) {
        System.out.println("&&&&&&&&&EnterNewYearEvent type = " + nindex     );
        String[] arrname = {"AutoOpen","ClickOpen"};
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("type", arrname[nindex]);

        ZeusAnalytics.getInstance().customEventValue("NewYearDiscount", infoMap, 0);

    }

    /**
     * nindex must be 0, 1 or 2, picking Normal, Big or Super. ReceiveNewYearRedPackage and
     * StatisticsNewYearRedPackagePrize use the same three names.
     */
    public static void OpenNewYearRedPackage(int nindex) {
        System.out.println("&&&&&&&&&OpenNewYearRedPackage packagetype = " + nindex     );
        String[] arrname = {"Normal","Big","Super"};
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("PackageName", arrname[nindex]);

        ZeusAnalytics.getInstance().customEventValue("OpenRedPackage_NewYear", infoMap, 0);

    }

    /**
     * nindex must be 0, 1 or 2.
     */
    public static void PurchaseNewYearActivityEvent(int nindex) {
        System.out.println("&&&&&&&&&PurchaseNewYearActivityEvent activityindex = " + nindex     );
        String[] arrname = {"299","1599","3999"};
        Map<String, String> infoMap = new HashMap<>();

        infoMap.put("type", arrname[nindex]);

        ZeusAnalytics.getInstance().customEventValue("NewYearDiscount", infoMap, 0);

    }
    /**
     * The clipboard write is posted to the UI thread. The try block covers only building and
     * posting the runnable. run() executes later on the UI thread, so this catch does not catch an
     * exception thrown there.
     */
    public static void CopyStrToClipboard(String str) {
        System.out.println("&&&&&&&&&CopyStrToClipboard text = " + str     );  
        final Context context = activity;
            try{
                Log.d("GameUse", "copyToClipboard "+str);
                final Runnable runnable =  new Runnable() {
                    public void run() {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text", str);
                        clipboard.setPrimaryClip(clip);
                    }
                };
                    activity.runOnUiThread(runnable);
            }catch(Exception e){
                Log.d("cocos2dx", "copyToClipboard error");
                e.printStackTrace();
            }
        }

    /**
     * Returns the key itself when it is non-null and replaces only null, with loading. No lookup
     * takes place.
     */
    public static String getinnervalue(String key)
    {
        if (key != null){
            return key;
        }
        else{
            return "loading";

        }


    }
    /**
     * naction picks the map key from four names and ndetail picks the value from t0 to t3, so (1,
     * 2) sends {listgo=t2}. Both arguments must be 0 to 3. The event name matches the config key
     * that getComActConfig reads for index 1, and 1 is passed as the third argument.
     */
    public static void ComActChallengeEvent(int naction, int ndetail) {
        System.out.println("&&&&&&&&&ComActChallengeEvent type = " + naction    + "   index = " + ndetail   );
        String[] arrkey = {"listshow","listgo","detailstart","reward"};
        String[] arrvalue = {"t0","t1","t2","t3"};

        Map<String, String> infoMap = new HashMap<>();

        infoMap.put(arrkey[naction],arrvalue[ndetail]);
        ZeusAnalytics.getInstance().customEventValue("levelchallenge", infoMap, 1);
    }
    /**
     * nindex, from 0 to 3, picks the value stored under the key event. The event name matches the
     * config key that getComActConfig reads for index 0.
     */
    public static void ComActCollectEvent(int nindex) {
        System.out.println("&&&&&&&&&ComActCollectEvent index = " + nindex );
        String[] arr = {"listshow","listgo","detailstart","reward"};
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("event",arr[nindex]);
        ZeusAnalytics.getInstance().customEventValue("collection_A", infoMap, 1);
    }
    /**
     * Same shape as ComActChallengeEvent, but naction picks from three keys (0 to 2) and ndetail
     * from five values (t0 to t4).
     */
    public static void ComActDailyEvent(int naction, int ndetail) {
        System.out.println("&&&&&&&&&ComActDailyEvent type = " + naction+ "  index = " + ndetail);
        String[] arrkey = {"listshow","listgo","reward"};
        String[] arrvalue = {"t0","t1","t2","t3","t4"};

        Map<String, String> infoMap = new HashMap<>();

        infoMap.put(arrkey[naction],arrvalue[ndetail]);
        ZeusAnalytics.getInstance().customEventValue("dailytask", infoMap, 1);
    }

    public static void PigEnterEvent() {
        System.out.println("&&&&&&&&&PigEnterEvent");
        ZeusAnalytics.getInstance().customEvent("clicktank");
    }
    public static void MainComActClickEvent() {
        System.out.println("&&&&&&&&&PigEnterEvent");
        ZeusAnalytics.getInstance().customEvent("entrance_click");
    }

    /**
     * Packs seven integers into three strings. With nlevel 4, nshopid 2, nlvid 7 and nbuyindex 1,
     * details is level_4_complete_2_7_buy_1. ngold 500 and ngem 20 give bag coin_500_diamond_20,
     * and nreward 3 gives rewards_3.
     */
    public static void PigBuyEvent(int nbuyindex, int nlevel, int nshopid, int nlvid, int ngold, int ngem, int nreward) {
        System.out.println("&&&&&&&&&PigBuyEvent buyindex = " + nbuyindex    + "  level = " + nlevel   + "  shopid = " + nshopid  + "  lvid = " + nlvid  + "  gold = " + ngold  + "  gem = " + ngem  + "  reward = " + nreward);
        String[] arrname = {"Normal","Big","Super"};
        Map<String, String> infoMap = new HashMap<>();

        String nstrdetail = "level_"+nlevel+"_complete_"+nshopid+"_"+nlvid+"_buy_"+nbuyindex;
        String nstrbag = "coin_"+ngold+"_diamond_"+ngem;
        String nstrbuy = "rewards_"+ nreward;

        infoMap.put("details", nstrdetail);
        infoMap.put("bag", nstrbag);
        infoMap.put("rewards", nstrbuy);

        ZeusAnalytics.getInstance().customEventValue("buy_diamond_tank", infoMap, 0);

    }
    /**
     * Codes 0, 1 and 2 send three different events; any other code sends nothing.
     */
    public static void EnterThanksGivingEvent(int nindex) {
        System.out.println("&&&&&&&&&EnterThanksGivingEvent type = " + nindex     );
        if (nindex == 0)
        {
            ZeusAnalytics.getInstance().customEvent("Enter_ThsActivity");
        }
        else if (nindex == 1)
        {
            ZeusAnalytics.getInstance().customEvent("Enter_ThsGame");
        }
        else if (nindex == 2)
        {
            ZeusAnalytics.getInstance().customEvent("Enter_Corn");
        }
    }

    /**
     * nindex must be 0, 1 or 2.
     */
    public static void ThsActivityEvent(int nindex) {
        System.out.println("&&&&&&&&&ThsActivityEvent activityindex = " + nindex     );
        String[] arrname = {"299","499","999"};
        Map<String, String> infoMap = new HashMap<>();

        infoMap.put("activityname", arrname[nindex]);

        ZeusAnalytics.getInstance().customEventValue("Purchase_ThsActivity", infoMap, 0);

    }

    public static void ThankingGivingGameFailEvent() {
        System.out.println("&&&&&&&&&ThankingGivingGameFailEvent");

        ZeusAnalytics.getInstance().customEvent("ThsGame_Fail");
    }

    /**
     * This list has four names, so nindex must be 0 to 3.
     */
    public static void ChristmasActivityEvent(int nindex) {
        System.out.println("&&&&&&&&&ChristmasActivityEvent activityindex = " + nindex     );

        //圣诞礼物名字
        String[] arrname = {"199","699","1399","999"};
        Map<String, String> infoMap = new HashMap<>();

        infoMap.put("activityname", arrname[nindex]);

        ZeusAnalytics.getInstance().customEventValue("Purchase_ChristmasActivity", infoMap, 0);

    }
    public static void CoinToDiamondonEvent() {
        System.out.println("&&&&&&&&&CoinToDiamondonEvent");
        ZeusAnalytics.getInstance().customEvent("conversion");
    }

    /**
     * Stores the flag under the key cost through Cocos2dxHelper, where it can be read back by that
     * key. No analytics event is sent.
     */
    public static void CostEnoughDollar(boolean cost) {
        System.out.println("&&&&&&&&&CoinToDiamondonEvent");
        Cocos2dxHelper.setBoolForKey("cost", cost);

    }
    /**
     * 0 sends go and 1 sends rewards; any other value sends nothing.
     */
    public static void offeronEvent(int navigation) {
        System.out.println("&&&&&&&&&offeronEvent type = " + navigation     );
        if( navigation==0 ){
            ZeusAnalytics.getInstance().customEvent("go");

        } else if (navigation == 1){
            ZeusAnalytics.getInstance().customEvent("rewards");

        }
    }
    /**
     * Only prints the type.
     */
    public static void AdjustRecordData(int ndatatype) {
        System.out.println("&&&&&&&&&AdjustRecordData type = " + ndatatype     );
    }

    public static void ReceiveNewYearRedPackage(int nindex) {
        System.out.println("&&&&&&&&&ReceiveNewYearRedPackage packagetype = " + nindex     );
        String[] arrname = {"Normal","Big","Super"};
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("PackageName", arrname[nindex]);

        ZeusAnalytics.getInstance().customEventValue("NewYearGetRedPackage", infoMap, 0);
    }

    /**
     * Zero-pads the shop ID to two digits and the level to three, so shopid 3 and level 12 give
     * 03-012. Wider numbers are not cut: 123 stays 123. Types 0 to 2 send three different events
     * carrying that plan; any other type builds the map but sends nothing.
     */
    public static void LotteryEvent(int ntype, int nshopid, int nlevel) {
        String nstrlv = String.format("%02d",nshopid)  +"-"+String.format("%03d",nlevel);

        System.out.println("&&&&&&&&&LotteryEvent type = " + ntype+" shopid = " + nshopid+" chapterindex" + nlevel );
        Map<String, String> infoMap = new HashMap<>();

        infoMap.put("plan", nstrlv);
        if (ntype == 0)
        {
            ZeusAnalytics.getInstance().customEvent("entrance", infoMap);
        }
        else if (ntype == 1)
        {
            ZeusAnalytics.getInstance().customEvent("clickgold", infoMap);
        }
        else if (ntype == 2)
        {
            ZeusAnalytics.getInstance().customEvent("clickchip", infoMap);
        }


    }
    /**
     * The type picks which key carries num: 0 for chip, 1 for gold, 2 for gem. Any other type
     * still sends award, with an empty map.
     */
    public static void LotteryRewardEvent(int ntype,int num ) {
        System.out.println("&&&&&&&&&LotteryRewardEvent type = " + ntype + " num = "+num );
        Map<String, String> infoMap = new HashMap<>();

        if (ntype == 0)
        {
            infoMap.put("chip", ""+ num);
        }
        else if (ntype == 1)
        {
            infoMap.put("gold", ""+ num);
        }
        else if (ntype == 2)
        {
            infoMap.put("gem", ""+ num);
        }
        ZeusAnalytics.getInstance().customEventValue("award", infoMap, 0);

    }

    /**
     * Gold is used when it is positive, even if diamonds are too; diamond is used only when gold
     * is 0 or less. ntype 1 with 300 gold gives Big_gold = 300. arrname is indexed only inside
     * those two branches, so ntype is not checked when neither amount is positive. In that case
     * the map gets one entry whose key and value are the two initial strings.
     */
    public static void StatisticsNewYearRedPackagePrize(int ntype,int ngold, int ndiamond ) {
        System.out.println("&&&&&&&&&StatisticsNewYearRedPackagePrize packagetype = " + ntype+"  gold = " + ngold+"  diamond = " + ndiamond );
        String[] arrname = {"Normal","Big","Super"};
        Map<String, String> infoMap = new HashMap<>();
        String nstr = "";
        String nvalue = "";

        if (ngold > 0)
        {
            nstr = arrname[ntype]+"_gold";
            nvalue = ""+ngold+"";
        }
        else if (ndiamond > 0)
        {
            nstr = arrname[ntype]+"_diamond";
            nvalue = ""+ndiamond+"";
        }
        infoMap.put(nstr, nvalue);
        ZeusAnalytics.getInstance().customEventValue("Reward_RedPackage", infoMap, 0);


    }

    public static void FinishNewYearChapter() {
        System.out.println("&&&&&&&&&FinishNewYearChapter");
        ZeusAnalytics.getInstance().customEvent("NewYearLevelPass");

    }
    /**
     * ntype must be 0 or 1.
     */
    public static void EnterDailyTaskEvent(int ntype) {
        System.out.println("&&&&&&&&&EnterDailyTaskEvent type = " + ntype     );

        String[] arrname = {"AutoOpen","ClickOpen"};
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("opentype", arrname[ntype]);

        ZeusAnalytics.getInstance().customEventValue("Enter_DailyTask", infoMap, 0);

    }

    /**
     * The task ID is sent as a decimal string.
     */
    public static void FinishDailyTaskEvent(int ntaksid) {
        System.out.println("&&&&&&&&&FinishDailyTaskEvent taskid = " + ntaksid     );

        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("taskid", ""+ntaksid);

        ZeusAnalytics.getInstance().customEventValue("FinishDailyTask", infoMap, 0);

    }

    public static void FinishDailyTask_FBEvent() {
        System.out.println("&&&&&&&&&FinishDailyTask_FB");

        ZeusAnalytics.getInstance().customEvent("FinishDailyTask_FB");
    }

    public static void ReceiveDailyTaskExternPrizeEvent() {
        System.out.println("&&&&&&&&&ReceiveDailyTaskExternPrizeEvent");

        ZeusAnalytics.getInstance().customEvent("DailyTask_ExternPrize");
    }
    /**
     * Display type 0 takes names from a three-entry list and type 1 from a six-entry list, each
     * indexed by nsubtype, so nsubtype must fit the chosen list. Types 2 and 3 send only autoshow,
     * and any other type sends nothing. nshowway is always sent as a decimal string.
     */
    public static void ActivityEvent(int ndisplaytype, int nsubtype, int nshowway) {
        System.out.println("&&&&&&&&&ActivityEvent activitytype = " + ndisplaytype +
                "subactivitytype =" + nsubtype +" eventtype = "+nshowway);
        //每日活动
        if (ndisplaytype == 0)
        {
            String[] arrdomaily = {"399","799","1599"};
            Map<String, String> infoMap = new HashMap<>();
            infoMap.put("activityname", arrdomaily[nsubtype]);
            infoMap.put("autoshow", nshowway+"");

            ZeusAnalytics.getInstance().customEventValue("dailyactivity", infoMap, 0);
        }
        else if (ndisplaytype == 1)
        {
            String[] arrdomaily = {"1399","3499","4999","99","299","499"};
            Map<String, String> infoMap = new HashMap<>();
            infoMap.put("activityname", arrdomaily[nsubtype]);
            infoMap.put("autoshow", nshowway+"");

            ZeusAnalytics.getInstance().customEventValue("failactivity", infoMap, 0);
        }
        else if (ndisplaytype == 2)
        {
            Map<String, String> infoMap = new HashMap<>();

            infoMap.put("autoshow", nshowway+"");

            ZeusAnalytics.getInstance().customEventValue("discountactivity", infoMap, 0);
        }
        else if (ndisplaytype == 3)
        {
            Map<String, String> infoMap = new HashMap<>();

            infoMap.put("autoshow", nshowway+"");

            ZeusAnalytics.getInstance().customEventValue("firstactivity", infoMap, 0);
        }

    }
    /**
     * The event name comes from nbuttontype: 0, 1 and 2 pick clickPack, receivePack and closePack.
     * Any other value returns before the map is built, so nothing is sent. nproductsort appears
     * only in the printed log.
     */
    public static void FirstChargeAnalysis(
            int nbuttontype, int nproductsort, int nreachtype, int nproductid,
            int ntotalamount, int ntotalclick, int nmaxlevel,
            int nsumdays, int lifecount, int nonlinetime, int ngold, int ndiamond,
            int npacketType) {
        System.out.println("&&&&&&&&&FirstChargeAnalysis type = " + nbuttontype +
                " productSort = " + nproductsort +" reachRequire = "+nreachtype+
                " FirstPayindex = "+nproductid+" sumPaidMoney = "+ ntotalamount+
                " sumClickCnt = "+ntotalclick+" currentLevel = "+nmaxlevel+
                " currentStartDay = "+nsumdays+" currentStartCnt = "+lifecount+
                " currentStartSecond = "+nonlinetime +
                " currentCoin = "+ ngold+" currentDiamond = "+ ndiamond+
                " getPack = "+npacketType
        );

        String[] arrtype = {"clickPack","receivePack","closePack"};
        if (nbuttontype < 0 || nbuttontype >= 3)
        {
            return;
        }
        // mixed value types: some entries are strings, others integers
        Map infoMap = new HashMap<>();

        // reachRequire and getPack go in as strings, while the other nine values are autoboxed to
        // Integer, which the raw Map accepts.
        infoMap.put("reachRequire",""+nreachtype);
        infoMap.put("productid",nproductid);
        infoMap.put("sumPaidMoney", ntotalamount);
        infoMap.put("sumClickCnt", ntotalclick);
        infoMap.put("currentLevel", nmaxlevel);
        infoMap.put("currentStartDay", nsumdays);
        infoMap.put("currentStartCnt", lifecount);
        infoMap.put("currentStartSecond", nonlinetime);
        infoMap.put("currentCoin", ngold);
        infoMap.put("currentDiamond", ndiamond);
        infoMap.put("getPack", ""+npacketType);

        System.out.println("&&&&&&&&&FirstChargeAnalysis ntypestr = " + arrtype[nbuttontype]);
        ZeusAnalytics.getInstance().customEventObject(arrtype[nbuttontype], infoMap);
    }

    public static void TestInt(int num) {

    }

    public static void TestString(String num) {

    }
}
