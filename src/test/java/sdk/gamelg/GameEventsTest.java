/*
 * Starts AppActivity with READ_PHONE_STATE already granted, so the analytics channel starts at
 * once. It then makes one call for each game event helper in GameUse. Event names are taken from
 * Tracking log lines beginning "event ", with that prefix cut off, and compared as one ordered
 * list, so every call's position matters. Five of the 41 calls report nothing, which is why the
 * list holds 36 names.
 */
package sdk.gamelg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameEventsTest {

    @Test
    public void eachGameEventReachesTheChannelByName() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(AppActivity.class).setup();

        // With the same level arguments, last two arguments of 3 and 120 give victory, and both 0
        // give failure.
        GameUse.onEventValue(30, 2, 5, 3, 120);
        GameUse.onEventValue(30, 2, 5, 0, 0);
        GameUse.CornRewardEvent(5);
        GameUse.ReceiveCornCouponEvent(1);
        GameUse.CornDurationEvent(60);
        GameUse.ChristmasGameEvent(3);
        // Three calls here yield only two names, so one of them stays silent.
        GameUse.EnterChristmasEvent(1);
        GameUse.EnterChristmasEvent(2);
        GameUse.EnterNewYearEvent(0);
        GameUse.OpenNewYearRedPackage(2);
        GameUse.PurchaseNewYearActivityEvent(1);
        GameUse.ComActChallengeEvent(3, 3);
        GameUse.ComActCollectEvent(0);
        GameUse.ComActDailyEvent(2, 4);
        GameUse.PigEnterEvent();
        GameUse.MainComActClickEvent();
        GameUse.PigBuyEvent(1, 4, 2, 7, 300, 15, 1);
        // Exactly one of these two Thanksgiving entries yields Enter_Corn.
        GameUse.EnterThanksGivingEvent(2);
        GameUse.EnterThanksGivingEvent(3);
        GameUse.ThsActivityEvent(0);
        GameUse.ThankingGivingGameFailEvent();
        GameUse.ChristmasActivityEvent(3);
        GameUse.CoinToDiamondonEvent();
        // Only one of the two offer calls yields rewards.
        GameUse.offeronEvent(1);
        GameUse.offeronEvent(2);
        GameUse.ReceiveNewYearRedPackage(1);
        // These three lottery calls yield only clickchip and award.
        GameUse.LotteryEvent(2, 3, 7);
        GameUse.LotteryEvent(3, 3, 7);
        GameUse.LotteryRewardEvent(5, 1);
        GameUse.StatisticsNewYearRedPackagePrize(0, 0, 0);
        GameUse.FinishNewYearChapter();
        GameUse.EnterDailyTaskEvent(1);
        GameUse.FinishDailyTaskEvent(9);
        GameUse.FinishDailyTask_FBEvent();
        GameUse.ReceiveDailyTaskExternPrizeEvent();
        // A first argument of 0 to 3 yields dailyactivity, failactivity, discountactivity and
        // firstactivity, in that order.
        GameUse.ActivityEvent(0, 2, 1);
        GameUse.ActivityEvent(1, 5, 0);
        GameUse.ActivityEvent(2, 0, 1);
        GameUse.ActivityEvent(3, 0, 1);
        // Only one of the two first-charge calls yields receivePack.
        GameUse.FirstChargeAnalysis(1, 0, 3, 2, 0, 0, 0, 0, 0, 0, 0, 0, 1);
        GameUse.FirstChargeAnalysis(3, 0, 3, 2, 0, 0, 0, 0, 0, 0, 0, 0, 1);

        List<String> events = GameUseTest.logs("Tracking").stream()
                .filter(m -> m.startsWith("event ")).map(m -> m.substring(6)).collect(Collectors.toList());
        assertEquals(List.of("victory", "failure", "Corn_Reward", "Rec_CornCoupon", "Corn_Duration",
                "Christmas_Diamond", "Enter_ChristmasGame", "NewYearDiscount", "OpenRedPackage_NewYear",
                "NewYearDiscount", "levelchallenge", "collection_A", "dailytask", "clicktank", "entrance_click",
                "buy_diamond_tank", "Enter_Corn", "Purchase_ThsActivity", "ThsGame_Fail",
                "Purchase_ChristmasActivity", "conversion", "rewards", "NewYearGetRedPackage", "clickchip",
                "award", "Reward_RedPackage", "NewYearLevelPass", "Enter_DailyTask", "FinishDailyTask",
                "FinishDailyTask_FB", "DailyTask_ExternPrize", "dailyactivity", "failactivity",
                "discountactivity", "firstactivity", "receivePack"), events);
    }
}
