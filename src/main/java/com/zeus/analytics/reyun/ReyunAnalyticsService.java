/*
 * Forwards the SDK's analytics events to the Reyun Tracking SDK. init loads the channel parameters
 * and registers an activity lifecycle listener. It starts Tracking at once when READ_PHONE_STATE
 * is already granted or the platform has no runtime permissions; otherwise it waits for a
 * permission result. Until Tracking starts, mInit stays false and login, pay, ad and custom events
 * are dropped, except that a login user id is kept and replayed on initialization. After start, a
 * timer reports app duration every 30 seconds and each activity stop reports page duration;
 * destroy stops the timer, shuts Tracking down and clears mInit.
 */
package com.zeus.analytics.reyun;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.reyun.tracking.sdk.Tracking;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.impl.ifc.AnalyticsChannel;
import com.zeus.analytics.impl.ifc.AnalyticsServiceAdapter;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.AnalyticsParams;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.analytics.reyun.core.params.ReyunParamsManager;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ReyunAnalyticsService extends AnalyticsServiceAdapter {
    private static final String TAG = ReyunAnalyticsService.class.getName();
    /**
     * Key looked up in the Reyun analytics parameters; the two keys below name values copied into
     * ZeusCache.
     */
    private static final String REYUN_APP_KEY = "appKey";
    private static final String ZEUS_REYUN_APP_KEY = "zeus_reyun_appKey";
    private static final String ZEUS_REYUN_DEVICE_ID = "zeus_reyun_deviceId";

    /**
     * Gate checked by each event method, the timer task and onStop; it is set right after
     * Tracking.initWithKeyAndChannelId and cleared in destroy.
     */
    private boolean mInit;
    /**
     * Time of the most recent onResume, which onStop uses to measure how long the page was
     * visible.
     */
    private long mTimeMillis;
    /**
     * Start of the current app-duration window; it is set in init and moved forward after each
     * timer report, so each report covers only the time since the previous one.
     */
    private long mDurationTimeMillis;
    /**
     * User id from a login that arrived before initialization, replayed by initReyunAnalytics.
     */
    private String mUserId;
    private Timer mTimer;
    private TimerTask mTimerTask;

    public ReyunAnalyticsService() {
        super();
        mInit = false;
    }

    @Override
    public AnalyticsChannel getAnalyticsChannel() {
        return AnalyticsChannel.REYUN;
    }

    @Override
    public void init() {
        DebugLogManager.log(getAnalyticsChannel(), LogResult.UNKNOWN, "正在初始化...");
        mDurationTimeMillis = System.currentTimeMillis();
        final Context context = ZeusSDK.getInstance().getContext();
        ReyunParamsManager.initAnalyticsParams(context);
        final AnalyticsParams analyticsParams = ReyunParamsManager.getAnalyticsParams();
        if (analyticsParams != null) {
            LogUtils.d(TAG, "[reyun analytics service init]");
            // The listener is registered before the permission check so that a later
            // READ_PHONE_STATE result can still reach initReyunAnalytics.
            ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {
                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    LogUtils.d(TAG, "[reyun analytics service init] onRequestPermissionsResult requestCode = " + requestCode);
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];
                        // The !mInit test keeps a repeated permission result from starting
                        // Tracking a second time.
                        if (permission.equals(Manifest.permission.READ_PHONE_STATE) && !mInit) {
                            ReyunAnalyticsService.this.initReyunAnalytics(analyticsParams, context);
                        }
                    }
                }

                @Override
                public void onResume() {
                    mTimeMillis = System.currentTimeMillis();
                }

                @Override
                public void onStop() {
                    long stopTimeMillis = System.currentTimeMillis();
                    long duration = stopTimeMillis - mTimeMillis;
                    // Reports only after initialization, using the current activity's class name
                    // as the page; for example, resumed at 10000 ms and stopped at 13500 ms gives
                    // 3500 ms.
                    if (duration > 0 && mInit) {
                        final Activity activity = ZeusPlatform.getInstance().getActivity();
                        if (activity != null) {
                            final String className = activity.getComponentName().getClassName();
                            LogUtils.d(TAG, "[reyun setPageDuration] " + className + ":" + duration);
                            Tracking.setPageDuration(className, duration);
                        }
                    }
                }
            });
            // From API 23 READ_PHONE_STATE is a runtime permission, so Tracking starts here only
            // if it is already granted; on older platforms Tracking starts immediately.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && !mInit) {
                    initReyunAnalytics(analyticsParams, context);
                }
            } else {
                if (!mInit) {
                    initReyunAnalytics(analyticsParams, context);
                }
            }
        } else {
            LogUtils.w(TAG, "[reyun analytics service init failed] params is null.");
            DebugLogManager.log(getAnalyticsChannel(), LogResult.ERROR, "热云参数为空");
        }
    }

    private void initReyunAnalytics(final AnalyticsParams analyticsParams, final Context context) {
        final Application application = ZeusSDK.getInstance().getApplication();
        // The app key is cached only when present, but Tracking is started with it even when it is
        // empty.
        String appKey = analyticsParams.getString(REYUN_APP_KEY);

        if (!TextUtils.isEmpty(appKey)) {
            ZeusCache.getInstance().saveString(ZEUS_REYUN_APP_KEY, appKey);
        }

        LogUtils.i(TAG, "[reyun analytics sdk init] appKey=" + appKey);
        Tracking.setDebugMode(ZeusSDK.getInstance().isDebugMode());
        // 第三个参数是渠道名称
        Tracking.initWithKeyAndChannelId(application, appKey, ZeusSDK.getInstance().getChannelNameTag());
        // The device id is read on a task posted 5 seconds later rather than right after Tracking
        // starts.
        saveDeviceId();
        // Set before the timer starts, because the timer task reports only while this flag is
        // true.
        mInit = true;
        DebugLogManager.log(getAnalyticsChannel(), LogResult.OK, "初始化完成");
        startCacheTimer();
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ZeusAnalytics.getInstance().customEvent("reyun_init");
            }
        }, 1000);
        // Replays a login that happened before initialization; register and login call Tracking
        // directly without checking mInit.
        if (!TextUtils.isEmpty(mUserId)) {
            register(mUserId);
            login(mUserId);
        }
    }

    private void saveDeviceId() {
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String deviceId = Tracking.getDeviceId();
                LogUtils.d(TAG, "[reyun deviceId] " + deviceId);
                // Empty ids and the literal "unknown" are not cached, so they never overwrite a
                // previously saved id.
                if (!TextUtils.isEmpty(deviceId) && !deviceId.equals("unknown")) {
                    ZeusCache.getInstance().saveString(ZEUS_REYUN_DEVICE_ID, deviceId);
                }
            }
        }, 5000);
    }

    @Override
    public void loginEvent(LoginEvent event) {
        if (event != null) {
            if ("login_success".equals(event.getEvent())) {
                LogUtils.d(TAG, "[reyun loginEvent] " + event);
                String userId = event.getUserId();
                LogUtils.d(TAG, "[reyun analytics loginEvent] userId=" + userId);
                // Before initialization only the user id is kept; each early login replaces it, so
                // only the latest id is replayed.
                if (!mInit) {
                    mUserId = userId;
                    LogUtils.e(TAG, "[reyun analytics setLoginSuccessBusiness]  reyun not init");
                    return;
                }
                register(userId);
                login(userId);
            }
        }
    }

    private void register(String userId) {
        // The cached flag limits account registration to once while that flag stays set, whereas
        // login is reported on every successful login.
        boolean registered = ZeusCache.getInstance().getBoolean("reyun_setRegisterWithAccountID");
        if (!registered) {
            LogUtils.d(TAG, "[reyun analytics setRegisterWithAccountID] ");
            Tracking.setRegisterWithAccountID(userId);
            ZeusCache.getInstance().saveBoolean("reyun_setRegisterWithAccountID", true);
        }
    }

    private void login(String userId) {
        LogUtils.d(TAG, "[reyun analytics setLoginSuccessBusiness] ");
        Tracking.setLoginSuccessBusiness(userId);
    }

    @Override
    public void payEvent(PayEvent event) {
        if (event != null) {
            // For this one package name, pay events with a price of 600 or less are ignored
            // entirely.
            if ("com.example.game".equalsIgnoreCase(ZeusSDK.getInstance().getContext().getPackageName()) && event.getPrice() <= 600) {
                return;
            }
            // channel_call_pay is reported as a payment start and channel_pay_success as a
            // completed payment; other pay events are ignored. The price is divided by 100, so 650
            // becomes 6.5 CNY.
            if ("channel_call_pay".equals(event.getPayEvent())) {
                LogUtils.d(TAG, "[reyun payEvent] " + event);
                String orderId = event.getZeusOrderId();
                String payPlat = event.getPayPlatform();
                String currency = "CNY";
                float money = event.getPrice() / 100f;
                LogUtils.d(TAG, "[zeus reyun analytics onPurchase] orderId=" + orderId + ",payPlat=" + payPlat + ",currency=" + currency + ",money=" + money);

                if (!mInit) {
                    LogUtils.e(TAG, "[reyun analytics setPaymentStart]  reyun not init");
                    return;
                }
                Tracking.setPaymentStart(orderId, payPlat, currency, money);
            } else if ("channel_pay_success".equals(event.getPayEvent())) {
                LogUtils.d(TAG, "[reyun payEvent] " + event);
                String orderId = event.getZeusOrderId();
                String payPlat = event.getPayPlatform();
                String currency = "CNY";
                float money = event.getPrice() / 100f;
                LogUtils.d(TAG, "[zeus reyun analytics onStartPay] orderId=" + orderId + ",payPlat=" + payPlat + ",currency=" + currency + ",money=" + money);
                if (!mInit) {
                    LogUtils.e(TAG, "[reyun analytics setPayment]  reyun not init");
                    return;
                }
                LogUtils.d(TAG, "[reyun analytics setPayment] ");
                Tracking.setPayment(orderId, payPlat, currency, money);
            }
        }
    }

    @Override
    public void customEvent(String eventId) {
        LogUtils.d(TAG, "[reyun customEvent] " + eventId);
        if (!mInit) {
            LogUtils.e(TAG, "[reyun analytics setEvent]  reyun not init");
            return;
        }
        LogUtils.d(TAG, "[reyun setEvent] " + eventId);
        Tracking.setEvent(eventId);
    }

    @Override
    public void adEvent(AdEvent event) {
        if (event != null) {
            // The platform falls back from ad source platform to ad platform to "unknown", and the
            // position id from extra position id to position id to "unknown", so Tracking never
            // receives an empty value.
            String adPlat = event.getAdSourcePlat();
            if (TextUtils.isEmpty(adPlat)) {
                adPlat = event.getAdPlat();
            }
            if (TextUtils.isEmpty(adPlat)) {
                adPlat = "unknown";
            }
            String adPosId = event.getAdExtraPosId();
            if (TextUtils.isEmpty(adPosId)) {
                adPosId = event.getAdPosId();
            }
            if (TextUtils.isEmpty(adPosId)) {
                adPosId = "unknown";
            }
            if ("show_ad".equals(event.getAdEvent())) {
                LogUtils.d(TAG, "[reyun adEvent] " + event);
                if (!mInit) {
                    LogUtils.e(TAG, "[reyun analytics setAdShow]  reyun not init");
                    return;
                }
                LogUtils.d(TAG, "[reyun setAdShow] ");
                Tracking.setAdShow(adPlat, adPosId, "1");
            } else if ("click_ad".equals(event.getAdEvent())) {
                LogUtils.d(TAG, "[reyun adEvent] " + event);
                if (!mInit) {
                    LogUtils.e(TAG, "[reyun analytics setAdClick]  reyun not init");
                    return;
                }
                LogUtils.d(TAG, "[reyun setAdClick] ");
                Tracking.setAdClick(adPlat, adPosId);
            }
        }
    }

    /**
     * A java.util.Timer cannot schedule again after cancel and a TimerTask cannot be scheduled
     * twice, so any previous pair is cancelled first; after that both fields are null and the
     * checks below create fresh objects.
     */
    private void startCacheTimer() {
        cancelCacheTimer();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    long stopTimeMillis = System.currentTimeMillis();
                    // The first run happens at once with delay 0 and reports the time since init,
                    // for example 800 ms if init was 800 ms earlier; later runs report about 30000
                    // ms each, on the Timer's own thread.
                    long duration = stopTimeMillis - mDurationTimeMillis;
                    if (duration > 0 && mInit) {
                        LogUtils.d(TAG, "[reyun setAppDuration] " + duration);
                        Tracking.setAppDuration(duration);
                        mDurationTimeMillis = System.currentTimeMillis();
                    }
                }
            };
        }
        mTimer.schedule(mTimerTask, 0, 30 * 1000);
    }

    private void cancelCacheTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void destroy() {
        // Stops the periodic duration reports before Tracking exits; clearing mInit makes later
        // events return early.
        cancelCacheTimer();
        Tracking.exitSdk();
        mInit = false;
    }
}
