/*
 * Stand-in for the game's C++ side (the Cocos2d-x host, not rebuilt), built into libcocos2dcpp.so.
 * It holds the four natives that the Java side calls; each logs its own name through
 * android.util.Log under the tag "cocos2dcpp", so a run can see that the call arrived.
 */
#include <jni.h>

static void logName(JNIEnv *env, const char *name) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, name));
}

JNIEXPORT void JNICALL Java_sdk_gamelg_CallCPlusPlus_watchVideoCallback(JNIEnv *env, jclass cls) {
    logName(env, "watchVideoCallback");
}

JNIEXPORT void JNICALL Java_sdk_gamelg_CallCPlusPlus_closeInterstitialCallback(JNIEnv *env, jclass cls) {
    logName(env, "closeInterstitialCallback");
}

JNIEXPORT void JNICALL Java_sdk_gamelg_CallCPlusPlus_registerRealNameOk(JNIEnv *env, jclass cls) {
    logName(env, "registerRealNameOk");
}

JNIEXPORT void JNICALL Java_sdk_gamelg_CallCPlusPlus_evaluateCallback(JNIEnv *env, jclass cls) {
    logName(env, "evaluateCallback");
}
