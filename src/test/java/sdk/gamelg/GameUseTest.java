/*
 * Exercises the static GameUse bridge that the game engine calls, with a fresh AppActivity set up
 * before each test. Results are read back from Robolectric shadows. Ad calls appear as ZeusAds log
 * lines and engine callbacks as cocos2dcpp log lines. Tests also check toasts, started intents,
 * notifications, the clipboard, preferences and the cache database. Many GameUse calls post to the
 * main looper, so tests idle it before checking callbacks, and local notifications run on a thread
 * named Notifier whose looper is advanced by hand. logs is package-visible so that GameEventsTest
 * reuses it.
 */
package sdk.gamelg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zeus.ads.api.interstitial.ZeusInterstitialAd;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.impl.db.CacheDbHelper;
import com.zeus.config.api.ZeusConfig;
import com.zeus.core.api.ZeusPlatform;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.R;

@RunWith(RobolectricTestRunner.class)
public class GameUseTest {
    /**
     * Kept so tests can drive pause, stop and destroy on the same activity that startGame built.
     */
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void destroyTearsDownTheAdUnits() {
        // The queries first start loads of both units, so the not-ready checks after destroy show
        // that destroy tore them down.
        GameUse.hasInterstitial();
        GameUse.hasAwardAd(0);
        controller.pause().stop().destroy();
        assertFalse(ZeusInterstitialAd.getInstance().isReady());
        assertFalse(ZeusRewardVideoAd.getInstance().isReady());

        // After destroy, show calls must reach the engine with no callback at all, even once the
        // looper runs.
        GameUse.showInterstitial(0);
        GameUse.showAwardAd(0);
        idle();
        assertEquals(Collections.emptyList(), logs("cocos2dcpp"));
    }

    @Test
    public void aMissingAdStartsALoad() {
        // Every query except the banner returns false the first time and starts a load. With no
        // looper run in between, the second query already returns true.
        assertTrue(GameUse.hasBanner());
        assertFalse(GameUse.hasInterstitial());
        assertFalse(GameUse.hasFullVideo());
        assertFalse(GameUse.hasAwardAd(3));
        assertFalse(GameUse.hasNative());
        assertTrue(GameUse.hasInterstitial());
        assertTrue(GameUse.hasFullVideo());
        assertTrue(GameUse.hasAwardAd(3));
        assertTrue(GameUse.hasNative());
    }

    @Test
    public void adsShowInTheirScenesAndReportBackToTheGame() {
        // Numeric scene codes map to names, as the expected lines show: banner 4 is main, and
        // interstitial 3 and 9 are noaction and switchin. Full video 1 is failed, reward 2 and 7
        // are double and free, and native 2 is loading.
        GameUse.showBanner(4);
        GameUse.showInterstitial(3);
        GameUse.showInterstitial(9);
        GameUse.showFullVideo(1);
        GameUse.showAwardAd(2);
        GameUse.showAwardAd(7);
        // Native coordinates are rounded to whole numbers: 10.5 gives 11, -0.5 gives 0 and 100.4
        // gives 100.
        GameUse.showNative(10.5f, -0.5f, 100.4f, 50f, 2);
        GameUse.hideNative();
        idle();
        assertEquals(List.of("init sdk.gamelg.AppActivity",
                "ZeusBannerAd show scene=main at BOTTOM",
                "ZeusInterstitialAd show scene=noaction at full screen",
                "ZeusInterstitialAd show scene=switchin at full screen",
                "ZeusFullScreenVideoAd show scene=failed at full screen",
                "ZeusRewardVideoAd show scene=double at full screen",
                "ZeusRewardVideoAd show scene=free at full screen",
                "ZeusNativeAd show scene=loading at 11,0 100x50",
                "ZeusNativeAd hide"), logs("ZeusAds"));
        // Only interstitials and reward videos call back into the engine, once per show; the
        // banner, full video and native produce no callback.
        assertEquals(List.of("closeInterstitialCallback", "closeInterstitialCallback",
                "watchVideoCallback", "watchVideoCallback"), logs("cocos2dcpp"));
    }

    @Test
    public void updatemapReplacesTheFieldsInTheSameMap() {
        // Entries are keyed by the first argument and hold six fields: the third argument is
        // stored as iconurl and the last as btntext.
        GameUse.updatemap("end", "img", "icon", "logo", "title", "des", "go");
        Map<String, String> data = GameUse.m_nativemap.get("end");
        assertEquals("icon", data.get("iconurl"));
        // A second call for the same key overwrites the existing map in place. A null icon is
        // stored as a null value rather than skipped, so the size stays six.
        GameUse.updatemap("end", "img2", null, "logo2", "title2", "des2", "go2");
        assertSame(data, GameUse.m_nativemap.get("end"));
        assertEquals(6, data.size());
        assertNull(data.get("iconurl"));
        assertEquals("go2", data.get("btntext"));
    }

    @Test
    public void realNameAnswersWhetherThePlayerIsCertified() {
        // Before certification the call shows one toast text, reports not registered and sends
        // nothing to the engine. Once the platform is set as certified, it shows the other text
        // and calls registerRealNameOk.
        GameUse.gotoRegisterRealName();
        idle();
        assertEquals("实名认证失败", ShadowToast.getTextOfLatestToast());
        assertFalse(GameUse.hasRegisterRealName());
        assertEquals(Collections.emptyList(), logs("cocos2dcpp"));

        ZeusPlatform.getInstance().setRealNameCertification(true);
        GameUse.gotoRegisterRealName();
        idle();
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(GameUse.hasRegisterRealName());
        assertEquals(List.of("registerRealNameOk"), logs("cocos2dcpp"));
    }

    /** The looper of the thread that posts the local notifications. */
    private static ShadowLooper notifier() {
        // findFirst().get() throws NoSuchElementException when no looper thread has that name, so
        // this is called only after a notification has been added.
        return shadowOf(ShadowLooper.getAllLoopers().stream()
                .filter(l -> l.getThread().getName().equals("Notifier")).findFirst().get());
    }

    @Test
    public void aLocalNotificationShowsLaterOnlyInTheBackground() {
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        GameUse.addLocalNotification(7, 60, "come back", "gamelg");
        // Notification 8 is removed before it is due, so only 7 can ever appear; at 59 of its 60
        // seconds nothing has been posted.
        GameUse.addLocalNotification(8, 60, "gone", "gamelg");
        GameUse.removeLocalNotification(8);
        ShadowLooper notifier = notifier();

        notifier.idleFor(Duration.ofSeconds(59));
        assertEquals(0, shadowOf(notifications).size());

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                activity.getPackageName(), 1, new String[0]);
        // Marking the app's process as cached puts it in the background, so the notification due
        // at 60 seconds is posted when the last second elapses.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        notifier.idleFor(Duration.ofSeconds(1));

        Notification shown = shadowOf(notifications).getNotification(7);
        assertEquals("gamelg", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("come back", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon, shown.getSmallIcon().getResId());
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void aNotificationDueWhileInFrontIsNotShown() {
        // The process list is left untouched, so the app is still in front when the notification
        // comes due, and nothing is posted.
        GameUse.addLocalNotification(3, 1, "hi", "gamelg");
        notifier().idleFor(Duration.ofSeconds(1));
        assertEquals(0, shadowOf(activity.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void rateAppOpensTheStoreAndTellsTheGame() {
        GameUse.rateApp();
        // The intent targets the store page for the app's own package, and the engine hears
        // evaluateCallback without any looper idle.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=sdk.gamelg", store.getDataString());
        assertEquals(List.of("evaluateCallback"), logs("cocos2dcpp"));
    }

    @Test
    public void exitFinishesTheGame() {
        GameUse.exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsComeFromTheConfigAndTheBuild() throws Exception {
        // commit writes synchronously, so the config values can be read straight back.
        ZeusConfig.local().edit().putString("collection_A", "{\"a\":1}").putString("levelchallenge", "{\"b\":2}")
                .putBoolean("removead", true).putFloat("no_ad_amount", 6f).putBoolean("include_ad", false).commit();
        assertEquals("{\"a\":1}", GameUse.getComActConfig(0));
        assertEquals("{\"b\":2}", GameUse.getComActConfig(1));
        // Index 2 has no stored value and gives an empty string rather than null.
        assertEquals("", GameUse.getComActConfig(2));
        // Among these indexes only 3 returns true; 6 and -1 also return false without throwing.
        assertTrue(GameUse.getswichState(3));
        assertFalse(GameUse.getswichState(0));
        assertFalse(GameUse.getswichState(6));
        assertFalse(GameUse.getswichState(-1));
        assertFalse(GameUse.isIncludeAd());
        // No pay amount was stored, so it reads 0, while no_ad_amount reads back as 6.
        assertEquals(0f, GameUse.getPayAmount(), 0f);
        assertEquals(6f, GameUse.getNoAdAmount(), 0f);

        // The code comes from ZEUS_CHANNEL_NAME in the manifest metadata. The default gives 0, the
        // first two names tried give 1 and 2, and an unrecognised one gives -1.
        assertEquals(0, GameUse.getChannelName());
        String[] channels = {"huawei", "vivo", "xiaomi"};
        int[] expected = {1, 2, -1};
        for (int i = 0; i < channels.length; i++) {
            shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("sdk.gamelg")
                    .applicationInfo.metaData.putString("ZEUS_CHANNEL_NAME", channels[i]);
            assertEquals(expected[i], GameUse.getChannelName());
        }
    }

    @Test
    public void deviceQueries() {
        assertTrue(GameUse.isNetworkAvalible());
        // Marking every network disconnected makes the availability check return false.
        for (NetworkInfo info : activity.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertFalse(GameUse.isNetworkAvalible());

        Locale locale = Locale.getDefault();
        try {
            // zh_TW gives 1 and zh_CN gives 0. The default locale is restored in finally so later
            // tests keep their own.
            Locale.setDefault(Locale.TAIWAN);
            assertEquals(1, GameUse.getChineseType());
            Locale.setDefault(Locale.CHINA);
            assertEquals(0, GameUse.getChineseType());
        } finally {
            Locale.setDefault(locale);
        }

        GameUse.CopyStrToClipboard("code-123");
        // The copy is posted to the main looper, so it must be idled before the clipboard is read.
        idle();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("code-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A non-null key is echoed back, while null gives loading.
        assertEquals("key", GameUse.getinnervalue("key"));
        assertEquals("loading", GameUse.getinnervalue(null));
    }

    @Test
    public void levelsAndPlayerProgressAreKept() {
        // A restart of the same level keeps one row: the count reaches 2 and the finish state
        // replaces the failed one. A third argument of 1 leads to scene replaypage, where 0 gives
        // levelpage.
        GameUse.startLevel(2, 5, 0);
        GameUse.failLevel(2, 5);
        GameUse.startLevel(2, 5, 1);
        GameUse.finishLevel(2, 5);
        // The max level is stored as text in user_max_round. The later player level wins, and
        // there is still a single user row.
        GameUse.maxLevel(12);
        GameUse.setPlayerLevel(4);
        GameUse.setPlayerLevel(5);

        CacheDbHelper db = new CacheDbHelper(activity);
        try (Cursor level = db.getReadableDatabase().rawQuery(
                "SELECT level_id, scene, level_count, level_state FROM zeus_level_info", null)) {
            assertEquals(1, level.getCount());
            level.moveToFirst();
            assertEquals("level_2_5", level.getString(0));
            assertEquals("replaypage", level.getString(1));
            assertEquals(2, level.getInt(2));
            assertEquals(ZeusAnalytics.LEVEL_FINISH, level.getInt(3));
        }
        try (Cursor user = db.getReadableDatabase().rawQuery("SELECT user_lv, user_max_round FROM zeus_user_info", null)) {
            assertEquals(1, user.getCount());
            user.moveToFirst();
            assertEquals(5, user.getInt(0));
            assertEquals("12", user.getString(1));
        }
    }

    @Test
    public void aFailedLevelKeepsItsState() {
        // A level started with third argument 0 and then failed keeps scene levelpage, a count of
        // 1 and the failed state.
        GameUse.startLevel(1, 1, 0);
        GameUse.failLevel(1, 1);
        try (Cursor level = new CacheDbHelper(activity).getReadableDatabase().rawQuery(
                "SELECT scene, level_count, level_state FROM zeus_level_info WHERE level_id = 'level_1_1'", null)) {
            level.moveToFirst();
            assertEquals("levelpage", level.getString(0));
            assertEquals(1, level.getInt(1));
            assertEquals(ZeusAnalytics.LEVEL_FAILED, level.getInt(2));
        }
    }

    @Test
    public void costIsStoredForTheEngine() {
        // The flag is written to the Cocos2dxPrefsFile preferences under the key cost and is read
        // back directly.
        GameUse.CostEnoughDollar(true);
        assertTrue(activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getBoolean("cost", false));
    }
}
