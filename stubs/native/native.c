/*
 * Stand-in for the app's native library "native" (libnative.so), which can't be had: every
 * *FromJNI() of com.quarofen.app.Constent and us.zoom.sdksample.Const returns the value of one key
 * of the settings file named by the environment variable QUAROFEN_SETTINGS
 * (stubs/settings.properties). An environment variable QUAROFEN_<KEY> overrides the file.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>

static jstring setting(JNIEnv *env, const char *key) {
    char name[128], line[1024];
    snprintf(name, sizeof name, "QUAROFEN_%s", key);
    for (char *p = name; *p; p++) *p = (char) toupper((unsigned char) *p);
    const char *over = getenv(name);
    if (over) return (*env)->NewStringUTF(env, over);
    const char *path = getenv("QUAROFEN_SETTINGS");
    FILE *f = path ? fopen(path, "r") : NULL;
    if (!f) return (*env)->NewStringUTF(env, "");
    size_t n = strlen(key);
    jstring out = NULL;
    while (!out && fgets(line, sizeof line, f)) {
        if (strncmp(line, key, n) == 0 && line[n] == '=') {
            char *v = line + n + 1;
            v[strcspn(v, "\r\n")] = 0;
            out = (*env)->NewStringUTF(env, v);
        }
    }
    fclose(f);
    return out ? out : (*env)->NewStringUTF(env, "");
}

#define VALUE(cls, method, key) \
    JNIEXPORT jstring JNICALL Java_##cls##_##method(JNIEnv *env, jclass c) { return setting(env, key); }

VALUE(com_quarofen_app_Constent, tokenFromJNI, "token")
VALUE(com_quarofen_app_Constent, baseUrlFromJNI, "base_url")
VALUE(com_quarofen_app_Constent, mainUrlFromJNI, "main_url")
VALUE(com_quarofen_app_Constent, bearerFromJNI, "bearer")
VALUE(com_quarofen_app_Constent, accesscodeccavenueFromJNI, "accesscodeccavenue")
VALUE(com_quarofen_app_Constent, midccavenueFromJNI, "midccavenue")
VALUE(com_quarofen_app_Constent, ccavenueurlFromJNI, "ccavenueurl")
VALUE(com_quarofen_app_Constent, paytymMidFromJNI, "paytymMid")
VALUE(com_quarofen_app_Constent, siteIdFromJNI, "siteId")
VALUE(com_quarofen_app_Constent, siteKeyFromJNI, "siteKey")
VALUE(com_quarofen_app_Constent, zoomapikeyfomJNI, "zoomapikey")
VALUE(com_quarofen_app_Constent, zoomsecretkeyFromJNI, "zoomsecretkey")
VALUE(us_zoom_sdksample_Const, zoomAppkeyFromJNI, "zoomapikey")
VALUE(us_zoom_sdksample_Const, zoomsecretkeyFromJNI, "zoomsecretkey")
VALUE(us_zoom_sdksample_Const, tokenFromJNI, "token")
VALUE(us_zoom_sdksample_Const, bearerFromJNI, "bearer")
VALUE(us_zoom_sdksample_Const, baseUrlFromJNI, "base_url")
VALUE(us_zoom_sdksample_Const, mainUrlFromJNI, "main_url")
