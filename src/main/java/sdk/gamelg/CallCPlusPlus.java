/*
 * Declares static entry points whose bodies live in native code reached through JNI, plus a static
 * Handler slot filled by init. Every method except init is native, so the library providing these
 * symbols must be loaded before any of them is called, or the call throws UnsatisfiedLinkError.
 */
package sdk.gamelg;

import android.os.Handler;

public class CallCPlusPlus{
    /**
     * Shared by the whole class and null until init runs.
     */
    private static Handler mHandler = null;

    /**
     * Each call replaces the stored handler, and passing null clears it again.
     */
    public static void init(Handler handler) {
        mHandler = handler;
    }

    public static native void gotosuccess();
    public static native void gotofail();
    public static native void testInterface();
    public static native void adddiamond();
    /**
     * The int array is handed to the native side as-is.
     */
    public static native void addgold(int[] araycost);

    public static native void closeexit();
    public static native void showexit();
    /**
     * This is the only native method that returns a value to Java.
     */
    public static native boolean isPureGame();
    public static native void evaluateCallback();
    public static native void addexp();
    public static native void unlockallchapter();

    public static native void resetadTime();
    public static native void resetChristmas();
    public static native void resetThanksGiving();

    public static native void addRedPackage();
    public static native void addPrizeLottery();
    public static native void openActivity();


    /**
     * All seven values cross to native code as strings, in this order.
     */
    public static native void NativeAdCallBack(String type, String rewardType, String rewardName, String rewardNum, String title, String desc, String imageUrl);

    /**
     * The int id identifies which purchase succeeded or failed for the native side.
     */
    public static native void PayOkCallBack(int moneyID);
    public static native void PayFailedCallBack(int moneyID);
    public static native void PayFailedMsg(String msg);
    public static native void RedeemCodeFailedMsg(String msg);
    public static native void PayRedeemCodeOkCallBack(int moneyID);
    public static native void PayRedeemCodeOpenShopCallBack(int moneyID, int giftId);
    public static native void CheckLeakCallBack();
    public static native void ClickedInterstitialCallback();
    public static native void closeInterstitialCallback();
    public static native void CommonVideoCallback();
    public static native void watchVideoCallback();

    public static native void registerRealNameOk();
}
