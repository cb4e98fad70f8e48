/*
 * Stand-in for the app's native-lib, whose source is not in the project. MainString() gives the
 * server's base URL from the build setting BASE_URL (the pom's base.url); RegisterRequest's field
 * defaults are empty.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_belnotix_services_activity_CustumDrawerActivity_MainString(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, BASE_URL);
}

#define EMPTY_DEFAULT(name) JNIEXPORT jstring JNICALL \
    Java_com_belnotix_services_model_RegisterRequest_##name(JNIEnv *env, jobject thiz) { \
        return (*env)->NewStringUTF(env, ""); \
    }

EMPTY_DEFAULT(Uid)
EMPTY_DEFAULT(UIMEI)
EMPTY_DEFAULT(Uemail)
EMPTY_DEFAULT(Ref)
EMPTY_DEFAULT(Pwd)
EMPTY_DEFAULT(Fnm)
