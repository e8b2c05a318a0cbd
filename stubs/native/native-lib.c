/* Stand-in for the app's native library "native-lib", which holds its ad unit codes. It returns
 * placeholder codes only, in the shape FireBaseInitializeApp splits: nine "::"-separated parts for
 * AdMob and three for the other network. Built by build-android.sh with gcc for this machine. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_norvonix_whistlecamera_dp_FireBaseInitializeApp_StringAdmobCode(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env,
        "placeholder-admob-1::placeholder-admob-2::placeholder-admob-3::placeholder-admob-4::"
        "placeholder-admob-5::placeholder-admob-6::placeholder-admob-7::placeholder-admob-8::"
        "placeholder-admob-9");
}

JNIEXPORT jstring JNICALL
Java_com_norvonix_whistlecamera_dp_FireBaseInitializeApp_StringFBCode(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env,
        "placeholder-banner::placeholder-interstitial::placeholder-native");
}
