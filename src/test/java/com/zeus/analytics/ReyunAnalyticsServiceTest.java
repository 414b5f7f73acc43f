/*
 * Drives the analytics channel through AppActivity's lifecycle and the ZeusAnalytics facade, then
 * reads what reached the Tracking SDK from log lines tagged Tracking. Every test begins with
 * start, which destroys the shared facade, clears the log, optionally grants READ_PHONE_STATE and
 * sets up the activity. Without that permission the channel stays idle until grant delivers a
 * permission result. Events sent before then are dropped, except a login, which is replayed.
 * Settings come from the app's manifest metadata, and the key and device id are cached in the
 * zeus_cache preferences.
 */
package com.zeus.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.reyun.tracking.sdk.Tracking;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sdk.gamelg.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class ReyunAnalyticsServiceTest {
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};
    private final ZeusAnalytics analytics = ZeusAnalytics.getInstance();

    private static ActivityController<AppActivity> start(boolean granted) {
        // Destroying before the log reset keeps any exit lines from the previous test's channel
        // out of this test's assertions.
        ZeusAnalytics.getInstance().destroy();
        ShadowLog.reset();
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        }
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void grant(AppActivity activity) {
        // Delivers a granted READ_PHONE_STATE result with request code 1 straight to the
        // activity's callback, without going through the system dialog.
        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /**
     * Drops appDuration and setDebugMode lines so that tests can compare exact sequences of the
     * calls they caused.
     */
    private static List<String> reported() {
        return ShadowLog.getLogsForTag("Tracking").stream().map(l -> l.msg)
                .filter(m -> !m.startsWith("appDuration") && !m.startsWith("setDebugMode")).collect(Collectors.toList());
    }

    private static SharedPreferences cache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("zeus_cache", Context.MODE_PRIVATE);
    }

    @Test
    public void withThePermissionTheChannelStartsWithTheManifestsKey() {
        start(true);
        // appKey and channelId come from the manifest metadata, and the key is cached in
        // preferences as soon as the channel starts.
        assertEquals(List.of("init appKey=gamelg_reyun channelId=oppo"), reported());
        assertEquals("gamelg_reyun", cache().getString("zeus_reyun_appKey", null));

        // One second of main-looper time lets the delayed reyun_init event fire. The device id is
        // stored only later: it is still absent at one second and present after five seconds in
        // total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("event reyun_init", reported().get(1));
        assertEquals(null, cache().getString("zeus_reyun_deviceId", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Tracking.getDeviceId(), cache().getString("zeus_reyun_deviceId", null));
    }

    @Test
    public void withoutThePermissionTheChannelWaitsForItsGrantOnce() {
        AppActivity activity = start(false).get();
        // Without the permission the activity asks for READ_PHONE_STATE alone, and a custom event
        // sent before the grant is never reported, even after it.
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE),
                List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        analytics.customEvent("early");
        assertEquals(List.of(), reported());

        // Granting twice must start the channel once, so only one init line appears.
        grant(activity);
        grant(activity);
        assertEquals(List.of("init appKey=gamelg_reyun channelId=oppo"), reported());
    }

    @Test
    public void withoutParamsNothingStarts() {
        // Removing REYUN_APP_KEY leaves the channel without params. Even with the permission and a
        // grant, nothing is reported and the service logs that params is null.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("sdk.gamelg")
                .applicationInfo.metaData.remove("REYUN_APP_KEY");
        grant(start(true).get());
        assertEquals(List.of(), reported());
        assertTrue(ShadowLog.getLogsForTag("com.zeus.analytics.reyun.ReyunAnalyticsService").stream()
                .anyMatch(l -> l.msg.contains("params is null")));
    }

    @Test
    public void aLoginRegistersOnceAndAnEarlyLoginIsReplayed() {
        AppActivity activity = start(false).get();
        // Only the early login_success is kept. After init it is replayed as a register plus a
        // login for u1, and the logout is never reported.
        analytics.loginEvent(new LoginEvent("login_success", "u1"));
        analytics.loginEvent(new LoginEvent("logout", "u1"));
        assertEquals(List.of(), reported());

        grant(activity);
        // A later login for u2 yields only a login line, so register happens once.
        analytics.loginEvent(new LoginEvent("login_success", "u2"));
        assertEquals(List.of("init appKey=gamelg_reyun channelId=oppo", "register accountId=u1", "login accountId=u1",
                "login accountId=u2"), reported());
    }

    @Test
    public void paymentsAreReportedInYuanOnceStarted() {
        AppActivity activity = start(false).get();
        analytics.payEvent(new PayEvent("channel_pay_success", "o0", "wx", 100));
        grant(activity);
        // The payment sent before the grant is dropped. Here only the call_pay and pay_success
        // events are reported, and pay_cancel produces nothing. Amounts are divided by 100, so
        // 1999 becomes money=19.99 in CNY.
        ShadowLog.reset();
        analytics.payEvent(new PayEvent("channel_call_pay", "o1", "wx", 1999));
        analytics.payEvent(new PayEvent("channel_pay_success", "o1", "wx", 1999));
        analytics.payEvent(new PayEvent("channel_pay_cancel", "o1", "wx", 1999));
        assertEquals(List.of("paymentStart orderId=o1 payPlat=wx currency=CNY money=19.99",
                "payment orderId=o1 payPlat=wx currency=CNY money=19.99"), reported());
    }

    @Test
    public void adEventsFallBackToKnownPlatformAndPosition() {
        start(true);
        ShadowLog.reset();
        // Fallbacks traced from these cases: a null or empty third argument falls back to the
        // second as adPlat, and a null or empty fifth falls back to the fourth as adId. When both
        // are missing the value is unknown. Only show_ad and click_ad are reported, never load_ad.
        analytics.adEvent(new AdEvent("show_ad", "zeus", "toutiao", "p1", "e1"));
        analytics.adEvent(new AdEvent("show_ad", "zeus", "", "p1", null));
        analytics.adEvent(new AdEvent("click_ad", null, null, null, ""));
        analytics.adEvent(new AdEvent("load_ad", "zeus", "toutiao", "p1", "e1"));
        assertEquals(List.of("adShow adPlat=toutiao adId=e1 result=1", "adShow adPlat=zeus adId=p1 result=1",
                "adClick adPlat=unknown adId=unknown"), reported());
    }

    @Test
    public void pageAndAppDurationsAreReported() throws Exception {
        ActivityController<AppActivity> controller = start(false);
        // The sleep before the grant gives the measured app duration time to become positive. The
        // loop then polls up to 100 times, 20 ms apart, for the first appDuration line.
        Thread.sleep(5);
        grant(controller.get());
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("Tracking").stream().noneMatch(l -> l.msg.startsWith("appDuration ")); i++) {
            Thread.sleep(20);
        }
        assertTrue(ShadowLog.getLogsForTag("Tracking").stream().anyMatch(l -> l.msg.matches("appDuration [1-9]\\d*")));

        // A pause, resume and pause cycle with 5 ms in front must report a positive page duration
        // named after the activity class.
        controller.pause().resume();
        Thread.sleep(5);
        controller.pause().stop();
        assertTrue(reported().stream().anyMatch(m -> m.matches("pageDuration sdk\\.gamelg\\.AppActivity [1-9]\\d*")));
    }

    @Test
    public void destroyExitsTheSdkAndDropsLaterEvents() {
        ActivityController<AppActivity> controller = start(true);
        analytics.customEvent("before");
        analytics.customEventValue("valued", null, 3);
        // Events sent before destroy are reported in order, and destroy adds exitSdk. The event
        // after destroy is dropped, and the device id reads unknown afterwards.
        controller.pause().stop().destroy();
        analytics.customEvent("after");
        assertEquals(List.of("init appKey=gamelg_reyun channelId=oppo", "event before", "event valued", "exitSdk"),
                reported().stream().filter(m -> !m.startsWith("pageDuration")).collect(Collectors.toList()));
        assertEquals("unknown", Tracking.getDeviceId());
    }
}
