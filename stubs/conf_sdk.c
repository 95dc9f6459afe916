/*
 * conf_sdk stand-in: a plain stand-in for the native conference library, not the library.
 * It does no conferencing and no networking. It binds every `native` method of
 * com.huawei.media.data.Conference by its JNI name so the Java side can run without the real
 * library. Nothing in 002_data loads it: the app does, with System.loadLibrary("conf_sdk").
 *
 * Each native writes one line to stderr and flushes it: "conf_sdk: name(arguments)". Numbers
 * print as numbers, strings as their text, arrays as their length, other objects as "object";
 * a null prints as null. Natives return 0 or nothing, except as below.
 *
 * It answers only from what it was handed, on the caller's thread:
 * - confNew and confMultiNew return a new handle, 1, 2, ...;
 * - confHandleMsg(handle, 100, ...) (join) calls back
 *   Conference.getInstance().multicallback(handle, 1001, 0, 0, "", null), and
 *   confHandleMsg(handle, 101, ...) (leave) the same with 1003;
 * - confPingRequest(xml) calls back pingcallback(i, address, 0, 0, 0, 0) on the same Conference
 *   for each address i (from 0) of the xml's <ipaddrs> element (";"-separated, empty parts
 *   skipped).
 *
 * Limits: <ipaddrs> up to LIST_LEN - 1 bytes (longer lists are cut).
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define LIST_LEN 4096

/* The last handle handed out by confNew or confMultiNew. */
static jint last_handle;

static void put_string(JNIEnv *env, jstring s)
{
    const char *text;

    if (s == NULL) {
        fputs("null", stderr);
        return;
    }
    text = (*env)->GetStringUTFChars(env, s, NULL);
    fputs(text, stderr);
    (*env)->ReleaseStringUTFChars(env, s, text);
}

/*
 * Writes "conf_sdk: name(a, b, ...)". kinds has one letter per argument: I int, F float,
 * S String, A array, O other object.
 */
static void say(JNIEnv *env, const char *name, const char *kinds, ...)
{
    va_list ap;
    const char *k;
    jobject obj;

    flockfile(stderr);
    fprintf(stderr, "conf_sdk: %s(", name);
    va_start(ap, kinds);
    for (k = kinds; *k != '\0'; k++) {
        if (k != kinds) {
            fputs(", ", stderr);
        }
        switch (*k) {
        case 'I':
            fprintf(stderr, "%d", va_arg(ap, int));
            break;
        case 'F':
            fprintf(stderr, "%g", va_arg(ap, double));
            break;
        case 'S':
            put_string(env, va_arg(ap, jstring));
            break;
        default:
            obj = va_arg(ap, jobject);
            if (obj == NULL) {
                fputs("null", stderr);
            } else if (*k == 'A') {
                fprintf(stderr, "%d", (int)(*env)->GetArrayLength(env, obj));
            } else {
                fputs("object", stderr);
            }
            break;
        }
    }
    va_end(ap);
    fputs(")\n", stderr);
    fflush(stderr);
    funlockfile(stderr);
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confPingRequest(JNIEnv *env,
    jobject thiz, jstring xml)
{
    char list[LIST_LEN];
    const char *text;
    const char *begin;
    const char *end;
    size_t len;
    char *part;
    char *next;
    jint i = 0;
    jmethodID method;
    jstring address;

    say(env, "confPingRequest", "S", xml);
    if (xml == NULL) {
        return 0;
    }
    list[0] = '\0';
    text = (*env)->GetStringUTFChars(env, xml, NULL);
    begin = strstr(text, "<ipaddrs>");
    if (begin != NULL) {
        begin += strlen("<ipaddrs>");
        end = strstr(begin, "</ipaddrs>");
        if (end != NULL) {
            len = end - begin;
            if (len > LIST_LEN - 1) {
                len = LIST_LEN - 1;
            }
            memcpy(list, begin, len);
            list[len] = '\0';
        }
    }
    (*env)->ReleaseStringUTFChars(env, xml, text);

    method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "pingcallback",
        "(ILjava/lang/String;IIII)V");
    for (part = list; part != NULL; part = next) {
        next = strchr(part, ';');
        if (next != NULL) {
            *next++ = '\0';
        }
        if (*part == '\0') {
            continue;
        }
        address = (*env)->NewStringUTF(env, part);
        (*env)->CallVoidMethod(env, thiz, method, i, address, 0, 0, 0, 0);
        (*env)->DeleteLocalRef(env, address);
        if ((*env)->ExceptionCheck(env)) {
            return 0;
        }
        i++;
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confSetLocalIp(JNIEnv *env,
    jobject thiz, jstring xml)
{
    say(env, "confSetLocalIp", "S", xml);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confInit(JNIEnv *env,
    jobject thiz, jstring xml)
{
    say(env, "confInit", "S", xml);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confInitIsv(JNIEnv *env,
    jobject thiz, jstring xml, jstring param)
{
    say(env, "confInitIsv", "SS", xml, param);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confUnInit(JNIEnv *env,
    jobject thiz)
{
    say(env, "confUnInit", "");
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confSetSvnNetState(JNIEnv *env,
    jobject thiz, jint connected)
{
    say(env, "confSetSvnNetState", "I", connected);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confStartStgNet(JNIEnv *env,
    jobject thiz, jstring xml)
{
    say(env, "confStartStgNet", "S", xml);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confStopStgNet(JNIEnv *env,
    jobject thiz)
{
    say(env, "confStopStgNet", "");
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confStartSvnNet(JNIEnv *env,
    jobject thiz, jstring xml)
{
    say(env, "confStartSvnNet", "S", xml);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confStopSvnNet(JNIEnv *env,
    jobject thiz)
{
    say(env, "confStopSvnNet", "");
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_setAndroidObjects(JNIEnv *env,
    jobject thiz, jobject context)
{
    say(env, "setAndroidObjects", "O", context);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confNew(JNIEnv *env,
    jobject thiz, jobject callback, jstring param, jbyteArray audioChannel)
{
    say(env, "confNew", "OSA", callback, param, audioChannel);
    return ++last_handle;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confMultiNew(JNIEnv *env,
    jobject thiz, jobject callback, jstring param, jint confHandle, jbyteArray audioChannel)
{
    say(env, "confMultiNew", "OSIA", callback, param, confHandle, audioChannel);
    return ++last_handle;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confRelease(JNIEnv *env,
    jobject thiz, jint sessionId)
{
    say(env, "confRelease", "I", sessionId);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confHandleMsg(JNIEnv *env,
    jobject thiz, jint handle, jint msgType, jstring param, jbyteArray payload)
{
    jclass cls;
    jmethodID method;
    jobject conference;
    jstring empty;
    jint event;

    say(env, "confHandleMsg", "IISA", handle, msgType, param, payload);
    if (msgType != 100 && msgType != 101) {
        return 0;
    }
    event = (msgType == 100) ? 1001 : 1003;
    cls = (*env)->GetObjectClass(env, thiz);
    method = (*env)->GetStaticMethodID(env, cls, "getInstance",
        "()Lcom/huawei/media/data/Conference;");
    conference = (*env)->CallStaticObjectMethod(env, cls, method);
    method = (*env)->GetMethodID(env, cls, "multicallback",
        "(IIIJLjava/lang/String;[B)V");
    empty = (*env)->NewStringUTF(env, "");
    (*env)->CallVoidMethod(env, conference, method, handle, event, 0, (jlong)0, empty, NULL);
    (*env)->DeleteLocalRef(env, empty);
    (*env)->DeleteLocalRef(env, conference);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confHeartBeat(JNIEnv *env,
    jobject thiz, jint handle)
{
    say(env, "confHeartBeat", "I", handle);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confRenderInit(JNIEnv *env,
    jobject thiz)
{
    say(env, "confRenderInit", "");
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confRenderResize(JNIEnv *env,
    jobject thiz, jint surface, jint sx, jint sy, jint rx)
{
    say(env, "confRenderResize", "IIII", surface, sx, sy, rx);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confRenderPreDraw(JNIEnv *env,
    jobject thiz, jint surface, jint sx, jfloat mana, jint meetingId, jint confHandle)
{
    say(env, "confRenderPreDraw", "IIFII", surface, sx, (double)mana, meetingId, confHandle);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confRenderDraw(JNIEnv *env,
    jobject thiz, jint surface, jint sx, jfloat mana, jint maxAttWidth, jint meetingId,
    jint confHandle)
{
    say(env, "confRenderDraw", "IIFIII", surface, sx, (double)mana, maxAttWidth, meetingId,
        confHandle);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_media_data_Conference_confLogConfig(JNIEnv *env,
    jobject thiz, jint mediaLevel, jint sdkLevel)
{
    say(env, "confLogConfig", "II", mediaLevel, sdkLevel);
    return 0;
}
