#include <jni.h>

/* The config server's URL prefix; CONFIG_URL is set by the build (pom.xml, config.url). */
JNIEXPORT jstring JNICALL
Java_king_master_mater_Splash_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, CONFIG_URL);
}
