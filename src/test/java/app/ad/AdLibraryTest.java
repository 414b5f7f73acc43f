/*
 * Robolectric tests of the ad library against a fake server made of JSON files in a temporary
 * folder. Each test serves ads, loads them through the native or reward implementation, and
 * records every callback, noting whether it ran on the main thread. Background work is awaited by
 * polling while the main looper is idled, so callbacks posted from the pool threads actually run.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import app.ad.feed.NativeAdImpl;
import app.ad.reward.RewardVideoAdImpl;
import app.ad.reward.RewardVideoListenerRegistry;
import app.request.loader.AdLoader;
import app.util.AppContext;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File server;
    /**
     * Callback names in the order they happened, with " off main" added when a callback ran off
     * the main thread.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * The native ad data from the latest successful load.
     */
    private NativeAdData data;

    @Before
    public void pointAtTheServer() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = folder.newFolder("ads");
        // A file: URL makes AdLoader read "<posId>.json" straight from the temporary folder.
        AdLoader.getInstance().setServerAddress("file:" + server.getPath());
    }

    private void serve(String posId, String ads) throws Exception {
        // Wraps the given entries as {"ads":[...]}. An empty string serves an empty ads list.
        Files.writeString(new File(server, posId + ".json").toPath(), "{\"ads\":[" + ads + "]}");
    }

    private String resource(String name) throws Exception {
        File file = new File(server, name);
        Files.writeString(file.toPath(), name + " bytes");
        // The file's URI lets ResourceDownloader fetch the resource through URL.openStream with no
        // server.
        return file.toURI().toString();
    }

    private void hear(String what) {
        heard.add(what + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 500 rounds of 10 ms, about 5 s. Each round idles the main looper so that
        // posted callbacks run, and then sleeps to let pool threads work.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more simulated second lets delayed posts run, such as an exposure recheck due 500 ms
        // later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private NativeAdImpl loadNative(String posId) throws Exception {
        NativeAdImpl impl = new NativeAdImpl();
        // Clearing here means each load's assertions see only its own callbacks.
        heard.clear();
        impl.loadAd(posId, new NativeAd.NativeAdLoadListener() {
            public void onAdLoadSuccess(NativeAdData nativeAdData) {
                data = nativeAdData;
                hear("success");
            }

            public void onAdLoadFailed(int code, String msg) {
                hear("failed " + code);
            }
        });
        await(() -> !heard.isEmpty());
        return impl;
    }

    @Test
    public void aNativeAdLoadsTheFirstAdOrFails() throws Exception {
        serve("feed", "{\"id\":\"a1\",\"title\":\"Title\",\"summary\":\"Desc\",\"buttonName\":\"Go\",\"iconUrl\":\"i.png\","
                + "\"imageList\":[\"1.png\",\"2.png\"],\"videoUrl\":\"v.mp4\",\"adMark\":\"Ad\",\"adStyle\":2,\"targetType\":5,"
                + "\"dspWeight\":[1]},{\"id\":\"a2\",\"title\":\"Second\"}");
        loadNative("feed");
        // Only the first of the two served ads is loaded.
        assertEquals(List.of("success"), heard);
        assertEquals(List.of("Title", "Desc", "Go", "i.png", List.of("1.png", "2.png"), "v.mp4", "Ad", 2, 5),
                List.of(data.getTitle(), data.getDesc(), data.getButtonText(), data.getIconUrl(), data.getImageList(),
                        data.getVideoUrl(), data.getAdMark(), data.getAdStyle(), data.getAdType()));

        serve("empty", "");
        loadNative("empty");
        // An empty ads list fails with 2001, while unreadable JSON and an unreachable server both
        // fail with 2000.
        assertEquals(List.of("failed 2001"), heard);
        Files.writeString(new File(server, "broken.json").toPath(), "{\"ads\":");
        loadNative("broken");
        assertEquals(List.of("failed 2000"), heard);
        // Nothing is expected to listen on port 9 locally, so the connection fails.
        AdLoader.getInstance().setServerAddress("http://127.0.0.1:9");
        loadNative("feed");
        assertEquals(List.of("failed 2000"), heard);
    }

    @Test
    public void aBoundNativeViewTracksItsShowAndClicks() throws Exception {
        serve("feed", "{\"id\":\"a1\",\"title\":\"Title\"}");
        NativeAdImpl impl = loadNative("feed");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        heard.clear();
        NativeAd.NativeAdInteractionListener listener = new NativeAd.NativeAdInteractionListener() {
            public void onAdClick() {
                hear("click");
            }

            public void onAdShow() {
                hear("show");
            }
        };
        impl.bindView(view, listener);
        // A simulated second covers the exposure check and its rechecks before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        assertEquals(List.of("show", "click"), heard);
        // The click is stored in the controller's cache as that controller's ad, and both "view"
        // and "click" are counted once in the feedback preferences file.
        assertEquals(List.of(impl.controller.adInfo), impl.controller.cache.clicks);
        SharedPreferences tracked = activity.getSharedPreferences("mimosdk_adfeedback", Context.MODE_PRIVATE);
        assertEquals(List.of(1, 1), List.of(tracked.getInt("view", 0), tracked.getInt("click", 0)));

        impl.destroy();
        // destroy empties the click cache.
        assertEquals(List.of(), impl.controller.cache.clicks);
        View offScreen = new View(activity);
        impl.bindView(offScreen, listener);
        shadowOf(Looper.getMainLooper()).idle();
        impl.destroy();
        activity.setContentView(offScreen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The off-screen view is destroyed before it is attached. After two simulated seconds no
        // new show is heard, so destroy stopped its exposure check.
        assertEquals(List.of("show", "click"), heard);
    }

    private RewardVideoAdImpl loadReward(String posId) throws Exception {
        RewardVideoAdImpl impl = new RewardVideoAdImpl();
        heard.clear();
        impl.loadAd(posId, new RewardVideoAd.RewardVideoLoadListener() {
            public void onAdRequestSuccess() {
                hear("request");
            }

            public void onAdLoadSuccess() {
                hear("loaded");
            }

            public void onAdLoadFailed(int code, String msg) {
                hear("failed " + code);
            }
        });
        // Waits for two callbacks, or for any failure, since a failure can end the load after a
        // single callback.
        await(() -> heard.size() > 1 || heard.stream().anyMatch(h -> h.startsWith("failed")));
        return impl;
    }

    @Test
    public void aRewardAdLoadsOnceItsResourcesAreCached() throws Exception {
        String image = resource("asset.png");
        String icon = resource("icon.png");
        String video = resource("video.mp4");
        serve("reward", "{\"id\":\"r1\",\"upId\":\"up1\",\"imageList\":[\"" + image + "\"],\"iconUrl\":\"" + icon
                + "\",\"videoUrl\":\"" + video + "\"}");
        RewardVideoAdImpl impl = loadReward("reward");
        // The request success comes from the loader's pool thread, and the load success comes on
        // the main thread after the image, icon and video are cached.
        assertEquals(List.of("request off main", "loaded"), heard);
        assertEquals("video.mp4 bytes", Files.readString(new File(impl.adInfo.getVideoLocalPath()).toPath()));
        assertEquals("asset.png bytes", Files.readString(new File(impl.adInfo.getImgLocalPath()).toPath()));
        assertEquals("icon.png bytes", Files.readString(new File(impl.adInfo.getIconLocalPath()).toPath()));

        // With the source video deleted, a second load still succeeds because the file cached
        // under that URL is reused.
        new File(server, "video.mp4").delete();
        assertEquals(List.of("request off main", "loaded"), loadRewardHeard("reward"));

        serve("plain", "{\"id\":\"r2\"}");
        // An ad with no resources loads with nothing to download, while a missing video file fails
        // with 3000 after the request success.
        assertEquals(List.of("request off main", "loaded"), loadRewardHeard("plain"));
        serve("lost", "{\"id\":\"r3\",\"videoUrl\":\"" + server.toURI() + "missing.mp4\"}");
        assertEquals(List.of("request off main", "failed 3000"), loadRewardHeard("lost"));
        serve("none", "");
        // An empty list fails with 2001, heard on the loader's thread.
        assertEquals(List.of("failed 2001 off main"), loadRewardHeard("none"));
    }

    private List<String> loadRewardHeard(String posId) throws Exception {
        loadReward(posId);
        return heard;
    }

    @Test
    public void aLoadedRewardAdStartsItsScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoAd.RewardVideoInteractionListener listener = new RewardVideoAd.RewardVideoInteractionListener() {
        };
        new RewardVideoAdImpl().showAd(activity, listener);
        // showAd before any load starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        serve("reward", "{\"id\":\"r1\",\"upId\":\"up1\"}");
        RewardVideoAdImpl impl = loadReward("reward");
        impl.showAd(activity, listener);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoAdActivity.class.getName(), started.getComponent().getClassName());
        // The started screen reads back the same ad object that was loaded, and the listener is
        // registered under the ad's upId.
        assertSame(impl.adInfo, Robolectric.buildActivity(RewardVideoAdActivity.class, started).create().get().adInfo);
        assertSame(listener, RewardVideoListenerRegistry.getInstance().getListener("up1"));

        impl.clearAdCache();
        // clearAdCache removes the listener for that upId from the registry.
        assertNull(RewardVideoListenerRegistry.getInstance().getListener("up1"));
    }
}
