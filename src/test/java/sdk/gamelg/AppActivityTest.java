/*
 * Starts AppActivity and checks that it registers itself with GameUse. Once the main looper runs,
 * showing a reward ad must call back to the native side, which appears as watchVideoCallback under
 * the cocos2dcpp log tag.
 */
package sdk.gamelg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startReachesTheGameAndARewardReachesTheNativeSide() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals(activity, GameUse.activity);

        GameUse.showAwardAd(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowLog.getLogsForTag("cocos2dcpp").stream().anyMatch(l -> l.msg.equals("watchVideoCallback")));
    }
}
