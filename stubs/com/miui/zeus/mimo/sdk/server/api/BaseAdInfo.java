// Stand-in for the ad SDK's ad record (outside code): the fields of one ad in the ad server's
// answer, with the local paths of its downloaded resources.
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BaseAdInfo {
    private String id;
    private String upId;
    private String title;
    private String summary;
    private String buttonName;
    private String iconUrl;
    private final List<String> imageList = new ArrayList<>();
    private String videoUrl;
    private String adMark;
    private int adStyle;
    private int targetType;
    private JSONArray dspWeight;
    private String imgLocalPath;
    private String iconLocalPath;
    private String videoLocalPath;
    private Activity launchActivity;

    /** One ad of the server's answer. */
    public static BaseAdInfo parse(JSONObject json) {
        BaseAdInfo info = new BaseAdInfo();
        info.id = json.optString("id", null);
        info.upId = json.optString("upId", null);
        info.title = json.optString("title", null);
        info.summary = json.optString("summary", null);
        info.buttonName = json.optString("buttonName", null);
        info.iconUrl = json.optString("iconUrl", null);
        JSONArray images = json.optJSONArray("imageList");
        for (int i = 0; images != null && i < images.length(); i++) {
            info.imageList.add(images.optString(i));
        }
        info.videoUrl = json.optString("videoUrl", null);
        info.adMark = json.optString("adMark", null);
        info.adStyle = json.optInt("adStyle");
        info.targetType = json.optInt("targetType");
        info.dspWeight = json.optJSONArray("dspWeight");
        return info;
    }

    public String getId() {
        return id;
    }

    public String getUpId() {
        return upId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /** The first image is the one the reward screen shows. */
    public String getAssetImageUrl() {
        return imageList.isEmpty() ? null : imageList.get(0);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideoAd() {
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public String getAdMark() {
        return adMark;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getTargetType() {
        return targetType;
    }

    public JSONArray getDspWeight() {
        return dspWeight;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public String getIconLocalPath() {
        return iconLocalPath;
    }

    public void setIconLocalPath(String iconLocalPath) {
        this.iconLocalPath = iconLocalPath;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public void setLaunchActivity(Activity launchActivity) {
        this.launchActivity = launchActivity;
    }
}
