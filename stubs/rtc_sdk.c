/*
 * rtc_sdk stand-in: a plain stand-in for the native RTC/media engine library, not the engine.
 * It does no media work. It binds every `native` method of 001_huawei by its JNI name
 * (HRTCEngineImpl, HRTCVideoOrientation, JNIRtcImpl, JNIMeetingImpl, JNIAudioDeviceRtcImpl,
 * JNIAudioDeviceMeetingImpl, AudioDeviceAndroidService) so the Java side can run without the
 * real engine.
 *
 * Each native writes one line to stderr and flushes it: "rtc_sdk: name(arguments)". The name
 * is the Java method's; for the media engine classes, whose RTC and meeting variants share
 * names, it is "Class.method". Numbers print as numbers, booleans as true/false, strings as
 * their text, arrays and buffers as their length, other objects as "object"; a null prints
 * as null. Natives return 0 or nothing, except as below.
 *
 * It answers only from what it was handed, on the caller's thread:
 * - jniGetVersion returns a version string naming this stand-in;
 * - jniJoinRoom(param) calls back processNotifyCallback(3, "<roomId>R</roomId><userId>U</userId>")
 *   on the same engine, R and U copied from the param's roomId and userId elements, and keeps
 *   R as the room of the last join; jniLeaveRoom calls back processNotifyCallback(4,
 *   "<reason>0</reason>");
 * - jniSetupRemoteView and jniStartRemoteStreamView remember a user's main view slot,
 *   jniStartRemoteSubStreamView the sub-stream slot; jniGetRemoteViewFromUserId answers it or
 *   -1; jniStopRemoteStreamView and jniStopRemoteSubStreamView forget it;
 * - jniSetVideoFrameByteBuffer keeps each user's direct buffer (a global ref; null drops it);
 *   jniPushExternalVideoFrame copies the frame into every kept buffer (up to its max_size) and
 *   calls back onRenderVideoFrame(room of the last join, userId, format, width, height, length);
 * - jniSetExternalAudioCapture remembers sample rate and channels, jniSetAuidoFramePlaybackBuffer
 *   keeps the buffer (null drops it), and jniPushExternalAudioFrame copies the frame into it (up
 *   to its max_size) and calls back onPlaybackAudioFrame(room, sampleRate, 2, channels,
 *   length / 2 / channels, time stamp), the time stamp being the milliseconds of all the audio
 *   pushed before this frame, each frame at the sample rate and channels of its push. A null
 *   frame is only said.
 *
 * Limits: room and user ids up to ID_LEN - 1 bytes (longer ones are cut), MAX_USERS users with
 * view slots and MAX_USERS users with frame buffers. State is process-wide, not per engine.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define ID_LEN 128
#define MAX_USERS 32

static const char *VERSION = "rtc_sdk stand-in 0.1 (plain stand-in, not the native engine)";

/* The room of the last jniJoinRoom. */
static char last_room[ID_LEN];

/* View slots per user: slot[0] main stream, slot[1] sub-stream, -1 when none. */
static struct {
    int used;
    char user[ID_LEN];
    int slot[2];
} views[MAX_USERS];

/* Frame buffers kept by jniSetVideoFrameByteBuffer, one per user. */
static struct {
    int used;
    char user[ID_LEN];
    jobject buffer;
    jint max_size;
} video_buffers[MAX_USERS];

static jobject audio_buffer;
static jint audio_max_size;
static jint audio_sample_rate;
static jint audio_channels;
/* Milliseconds of all the audio pushed so far. */
static double audio_pushed_ms;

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

static jlong buffer_length(JNIEnv *env, jobject buffer)
{
    jlong capacity = (*env)->GetDirectBufferCapacity(env, buffer);
    jmethodID method;

    if (capacity >= 0) {
        return capacity;
    }
    method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, buffer), "capacity", "()I");
    return (*env)->CallIntMethod(env, buffer, method);
}

/*
 * Writes "rtc_sdk: name(a, b, ...)". kinds has one letter per argument: I int, J long,
 * Z boolean, S String, A array, B ByteBuffer, O other object.
 */
static void say(JNIEnv *env, const char *name, const char *kinds, ...)
{
    va_list ap;
    const char *k;
    jobject obj;

    flockfile(stderr);
    fprintf(stderr, "rtc_sdk: %s(", name);
    va_start(ap, kinds);
    for (k = kinds; *k != '\0'; k++) {
        if (k != kinds) {
            fputs(", ", stderr);
        }
        switch (*k) {
        case 'I':
            fprintf(stderr, "%d", va_arg(ap, int));
            break;
        case 'J':
            fprintf(stderr, "%lld", (long long)va_arg(ap, jlong));
            break;
        case 'Z':
            fputs(va_arg(ap, int) ? "true" : "false", stderr);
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
            } else if (*k == 'B') {
                fprintf(stderr, "%lld", (long long)buffer_length(env, obj));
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

/* Copies a Java string into out (cut to ID_LEN - 1 bytes); null gives "". */
static void copy_id(JNIEnv *env, jstring s, char *out)
{
    const char *text;

    out[0] = '\0';
    if (s == NULL) {
        return;
    }
    text = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, ID_LEN, "%s", text);
    (*env)->ReleaseStringUTFChars(env, s, text);
}

/* Copies what stands between <tag> and </tag> in xml into out, or "" when absent. */
static void copy_element(const char *xml, const char *tag, char *out)
{
    char open[64];
    char close[64];
    const char *begin;
    const char *end;
    size_t len;

    out[0] = '\0';
    snprintf(open, sizeof(open), "<%s>", tag);
    snprintf(close, sizeof(close), "</%s>", tag);
    begin = strstr(xml, open);
    if (begin == NULL) {
        return;
    }
    begin += strlen(open);
    end = strstr(begin, close);
    if (end == NULL) {
        return;
    }
    len = end - begin;
    if (len > ID_LEN - 1) {
        len = ID_LEN - 1;
    }
    memcpy(out, begin, len);
    out[len] = '\0';
}

static void notify(JNIEnv *env, jobject engine, jint type, const char *info)
{
    jmethodID method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, engine),
        "processNotifyCallback", "(ILjava/lang/String;)V");
    jstring text = (*env)->NewStringUTF(env, info);

    (*env)->CallVoidMethod(env, engine, method, type, text);
    (*env)->DeleteLocalRef(env, text);
}

/* The user's view entry; with create, a new one (no slots) when there is none and room left. */
static int find_view(const char *user, int create)
{
    int i;

    for (i = 0; i < MAX_USERS; i++) {
        if (views[i].used && strcmp(views[i].user, user) == 0) {
            return i;
        }
    }
    if (!create) {
        return -1;
    }
    for (i = 0; i < MAX_USERS; i++) {
        if (!views[i].used) {
            views[i].used = 1;
            strcpy(views[i].user, user);
            views[i].slot[0] = -1;
            views[i].slot[1] = -1;
            return i;
        }
    }
    return -1;
}

static void remember_slot(JNIEnv *env, jstring userId, int sub, jint index)
{
    char user[ID_LEN];
    int i;

    copy_id(env, userId, user);
    i = find_view(user, 1);
    if (i >= 0) {
        views[i].slot[sub] = index;
    }
}

static void forget_slot(JNIEnv *env, jstring userId, int sub)
{
    char user[ID_LEN];
    int i;

    copy_id(env, userId, user);
    i = find_view(user, 0);
    if (i < 0) {
        return;
    }
    views[i].slot[sub] = -1;
    if (views[i].slot[1 - sub] == -1) {
        views[i].used = 0;
    }
}

/* com.huawei.rtc.internal.HRTCEngineImpl: the natives that answer */

JNIEXPORT jstring JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniGetVersion(JNIEnv *env, jclass clazz)
{
    say(env, "jniGetVersion", "");
    return (*env)->NewStringUTF(env, VERSION);
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniJoinRoom(JNIEnv *env, jobject thiz, jstring param)
{
    char user[ID_LEN];
    char info[2 * ID_LEN + 64];
    const char *xml;

    say(env, "jniJoinRoom", "S", param);
    xml = (*env)->GetStringUTFChars(env, param, NULL);
    copy_element(xml, "roomId", last_room);
    copy_element(xml, "userId", user);
    (*env)->ReleaseStringUTFChars(env, param, xml);
    snprintf(info, sizeof(info), "<roomId>%s</roomId><userId>%s</userId>", last_room, user);
    notify(env, thiz, 3, info);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniLeaveRoom(JNIEnv *env, jobject thiz)
{
    say(env, "jniLeaveRoom", "");
    notify(env, thiz, 4, "<reason>0</reason>");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetupRemoteView(JNIEnv *env, jobject thiz,
        jstring userId, jint index)
{
    say(env, "jniSetupRemoteView", "SI", userId, index);
    remember_slot(env, userId, 0, index);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniStartRemoteStreamView(JNIEnv *env, jobject thiz,
        jstring userId, jint index, jint streamType, jboolean isFirstSubscribe)
{
    say(env, "jniStartRemoteStreamView", "SIIZ", userId, index, streamType, isFirstSubscribe);
    remember_slot(env, userId, 0, index);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniStartRemoteSubStreamView(JNIEnv *env, jobject thiz,
        jstring userId, jint index)
{
    say(env, "jniStartRemoteSubStreamView", "SI", userId, index);
    remember_slot(env, userId, 1, index);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniGetRemoteViewFromUserId(JNIEnv *env, jobject thiz,
        jstring userId, jboolean isSubStream)
{
    char user[ID_LEN];
    int i;

    say(env, "jniGetRemoteViewFromUserId", "SZ", userId, isSubStream);
    copy_id(env, userId, user);
    i = find_view(user, 0);
    return i < 0 ? -1 : views[i].slot[isSubStream ? 1 : 0];
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniStopRemoteStreamView(JNIEnv *env, jobject thiz,
        jstring userId)
{
    say(env, "jniStopRemoteStreamView", "S", userId);
    forget_slot(env, userId, 0);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniStopRemoteSubStreamView(JNIEnv *env, jobject thiz,
        jstring userId)
{
    say(env, "jniStopRemoteSubStreamView", "S", userId);
    forget_slot(env, userId, 1);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetVideoFrameByteBuffer(JNIEnv *env, jobject thiz,
        jstring userId, jobject buffer, jint max_size)
{
    char user[ID_LEN];
    int i;
    int slot = -1;

    say(env, "jniSetVideoFrameByteBuffer", "SBI", userId, buffer, max_size);
    copy_id(env, userId, user);
    for (i = 0; i < MAX_USERS; i++) {
        if (video_buffers[i].used && strcmp(video_buffers[i].user, user) == 0) {
            (*env)->DeleteGlobalRef(env, video_buffers[i].buffer);
            video_buffers[i].used = 0;
            slot = i;
        } else if (slot < 0 && !video_buffers[i].used) {
            slot = i;
        }
    }
    if (buffer != NULL && slot >= 0) {
        video_buffers[slot].used = 1;
        strcpy(video_buffers[slot].user, user);
        video_buffers[slot].buffer = (*env)->NewGlobalRef(env, buffer);
        video_buffers[slot].max_size = max_size;
    }
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniPushExternalVideoFrame(JNIEnv *env, jobject thiz,
        jint format, jbyteArray videoData, jint width, jint height)
{
    jint length;
    jmethodID method;
    jstring room;
    jstring user;
    int i;

    say(env, "jniPushExternalVideoFrame", "IAII", format, videoData, width, height);
    if (videoData == NULL) {
        return 0;
    }
    method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "onRenderVideoFrame",
        "(Ljava/lang/String;Ljava/lang/String;IIII)V");
    length = (*env)->GetArrayLength(env, videoData);
    room = (*env)->NewStringUTF(env, last_room);
    for (i = 0; i < MAX_USERS && !(*env)->ExceptionCheck(env); i++) {
        if (!video_buffers[i].used) {
            continue;
        }
        (*env)->GetByteArrayRegion(env, videoData, 0,
            length < video_buffers[i].max_size ? length : video_buffers[i].max_size,
            (*env)->GetDirectBufferAddress(env, video_buffers[i].buffer));
        user = (*env)->NewStringUTF(env, video_buffers[i].user);
        (*env)->CallVoidMethod(env, thiz, method, room, user, format, width, height, length);
        (*env)->DeleteLocalRef(env, user);
    }
    (*env)->DeleteLocalRef(env, room);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetExternalAudioCapture(JNIEnv *env, jobject thiz,
        jboolean enable, jint samplerate, jint channels)
{
    say(env, "jniSetExternalAudioCapture", "ZII", enable, samplerate, channels);
    audio_sample_rate = samplerate;
    audio_channels = channels;
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetAuidoFramePlaybackBuffer(JNIEnv *env,
        jobject thiz, jobject buffer, jint max_size)
{
    say(env, "jniSetAuidoFramePlaybackBuffer", "BI", buffer, max_size);
    if (audio_buffer != NULL) {
        (*env)->DeleteGlobalRef(env, audio_buffer);
    }
    audio_buffer = buffer == NULL ? NULL : (*env)->NewGlobalRef(env, buffer);
    audio_max_size = max_size;
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniPushExternalAudioFrame(JNIEnv *env, jobject thiz,
        jbyteArray frame)
{
    jint length;
    jint samples;
    jint time_stamp;
    jmethodID method;
    jstring room;

    say(env, "jniPushExternalAudioFrame", "A", frame);
    if (frame == NULL) {
        return 0;
    }
    length = (*env)->GetArrayLength(env, frame);
    samples = audio_channels > 0 ? length / 2 / audio_channels : 0;
    time_stamp = (jint)audio_pushed_ms;
    if (audio_sample_rate > 0) {
        audio_pushed_ms += samples * 1000.0 / audio_sample_rate;
    }
    if (audio_buffer == NULL) {
        return 0;
    }
    (*env)->GetByteArrayRegion(env, frame, 0, length < audio_max_size ? length : audio_max_size,
        (*env)->GetDirectBufferAddress(env, audio_buffer));
    method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "onPlaybackAudioFrame",
        "(Ljava/lang/String;IIIII)V");
    room = (*env)->NewStringUTF(env, last_room);
    (*env)->CallVoidMethod(env, thiz, method, room, audio_sample_rate, 2, audio_channels,
        samples, time_stamp);
    (*env)->DeleteLocalRef(env, room);
    return 0;
}

/* The plain natives: each only says its call. */

/* com.huawei.rtc.internal.HRTCEngineImpl */
JNIEXPORT void JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniInit(JNIEnv *env, jobject thiz)
{
    say(env, "jniInit", "");
}

JNIEXPORT void JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniUninit(JNIEnv *env, jobject thiz)
{
    say(env, "jniUninit", "");
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetLogParam(JNIEnv *env, jobject thiz,
        jstring logInfo)
{
    say(env, "jniSetLogParam", "S", logInfo);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetDefaultLogPath(JNIEnv *env, jobject thiz,
        jstring logPath)
{
    say(env, "jniSetDefaultLogPath", "S", logPath);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniRtcInit(JNIEnv *env, jobject thiz, jstring appId,
        jstring appKey)
{
    say(env, "jniRtcInit", "SS", appId, appKey);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniRtcUninit(JNIEnv *env, jobject thiz)
{
    say(env, "jniRtcUninit", "");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetAndroidDeviceModel(JNIEnv *env, jobject thiz,
        jstring deviceModel)
{
    say(env, "jniSetAndroidDeviceModel", "S", deviceModel);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetAndroidObjectsForAudio(JNIEnv *env, jobject thiz,
        jobject context)
{
    say(env, "jniSetAndroidObjectsForAudio", "O", context);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetAndroidObjectsForVideo(JNIEnv *env, jobject thiz,
        jobject context)
{
    say(env, "jniSetAndroidObjectsForVideo", "O", context);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetupLocalVideo(JNIEnv *env, jobject thiz,
        jint index)
{
    say(env, "jniSetupLocalVideo", "I", index);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetupLocalVideoEx(JNIEnv *env, jobject thiz,
        jint index, jint displayMode)
{
    say(env, "jniSetupLocalVideoEx", "II", index, displayMode);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetupRemoteVideo(JNIEnv *env, jobject thiz,
        jint index, jint displayMode, jint rotation, jstring userId)
{
    say(env, "jniSetupRemoteVideo", "IIIS", index, displayMode, rotation, userId);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniMuteLocalAudio(JNIEnv *env, jobject thiz,
        jboolean mute)
{
    say(env, "jniMuteLocalAudio", "Z", mute);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetSpeakerModel(JNIEnv *env, jobject thiz,
        jint model)
{
    say(env, "jniSetSpeakerModel", "I", model);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetDefaultSpeakerModel(JNIEnv *env, jobject thiz,
        jint model)
{
    say(env, "jniSetDefaultSpeakerModel", "I", model);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniMuteLocalVideo(JNIEnv *env, jobject thiz,
        jboolean mute)
{
    say(env, "jniMuteLocalVideo", "Z", mute);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetVideoMuteImage(JNIEnv *env, jobject thiz,
        jstring filePath, jint imageType)
{
    say(env, "jniSetVideoMuteImage", "SI", filePath, imageType);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetBasicTrackInfo(JNIEnv *env, jobject thiz,
        jstring trackParam)
{
    say(env, "jniSetBasicTrackInfo", "S", trackParam);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniLogUpload(JNIEnv *env, jobject thiz)
{
    say(env, "jniLogUpload", "");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetVideoEncoder(JNIEnv *env, jobject thiz,
        jint streamIndex, jstring params)
{
    say(env, "jniSetVideoEncoder", "IS", streamIndex, params);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniTrackNetworkChanged(JNIEnv *env, jobject thiz,
        jstring accessNet)
{
    say(env, "jniTrackNetworkChanged", "S", accessNet);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetUserRole(JNIEnv *env, jobject thiz, jint roleType)
{
    say(env, "jniSetUserRole", "I", roleType);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetUserRoleWithRoomId(JNIEnv *env, jobject thiz,
        jstring roomId, jint roleType)
{
    say(env, "jniSetUserRoleWithRoomId", "SI", roomId, roleType);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniAdjustRecordingVolume(JNIEnv *env, jobject thiz,
        jint volume)
{
    say(env, "jniAdjustRecordingVolume", "I", volume);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniAdjustPlaybackVolume(JNIEnv *env, jobject thiz,
        jint volume)
{
    say(env, "jniAdjustPlaybackVolume", "I", volume);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniStartPreview(JNIEnv *env, jobject thiz)
{
    say(env, "jniStartPreview", "");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniStopPreview(JNIEnv *env, jobject thiz)
{
    say(env, "jniStopPreview", "");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetExternalAudioFrameOutputEnable(JNIEnv *env,
        jobject thiz, jboolean capturerEnabled, jboolean playbackEnabled)
{
    say(env, "jniSetExternalAudioFrameOutputEnable", "ZZ", capturerEnabled, playbackEnabled);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetExternalVideoFrameOutputEnable(JNIEnv *env,
        jobject thiz, jboolean capturerEnabled, jboolean rendererEnabled)
{
    say(env, "jniSetExternalVideoFrameOutputEnable", "ZZ", capturerEnabled, rendererEnabled);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetExternalDataFrameOutputEnable(JNIEnv *env,
        jobject thiz, jboolean localData, jboolean remoteData)
{
    say(env, "jniSetExternalDataFrameOutputEnable", "ZZ", localData, remoteData);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetExternalVideoCapture(JNIEnv *env, jobject thiz,
        jboolean enable)
{
    say(env, "jniSetExternalVideoCapture", "Z", enable);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniRenewSignature(JNIEnv *env, jobject thiz,
        jstring token, jlong ctime)
{
    say(env, "jniRenewSignature", "SJ", token, ctime);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetRemoteViewDisplayMode(JNIEnv *env, jobject thiz,
        jstring userId, jint displayMode)
{
    say(env, "jniSetRemoteViewDisplayMode", "SI", userId, displayMode);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetRemoteSubStreamViewRotation(JNIEnv *env,
        jobject thiz, jstring userId, jint rotation)
{
    say(env, "jniSetRemoteSubStreamViewRotation", "SI", userId, rotation);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetRemoteSubStreamViewDisplayMode(JNIEnv *env,
        jobject thiz, jstring userId, jint displayMode)
{
    say(env, "jniSetRemoteSubStreamViewDisplayMode", "SI", userId, displayMode);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniConnectOtherRoom(JNIEnv *env, jobject thiz,
        jstring roomId, jint role)
{
    say(env, "jniConnectOtherRoom", "SI", roomId, role);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniDisconnectOtherRoom(JNIEnv *env, jobject thiz,
        jstring roomId, jint role)
{
    say(env, "jniDisconnectOtherRoom", "SI", roomId, role);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetRemoteAudioTopNVoice(JNIEnv *env, jobject thiz,
        jint topNVoice)
{
    say(env, "jniSetRemoteAudioTopNVoice", "I", topNVoice);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniMuteRemoteAudio(JNIEnv *env, jobject thiz,
        jstring userId, jboolean mute)
{
    say(env, "jniMuteRemoteAudio", "SZ", userId, mute);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniMuteAllRemoteAudio(JNIEnv *env, jobject thiz,
        jboolean mute)
{
    say(env, "jniMuteAllRemoteAudio", "Z", mute);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniMuteRemoteVideo(JNIEnv *env, jobject thiz,
        jstring userId, jboolean mute)
{
    say(env, "jniMuteRemoteVideo", "SZ", userId, mute);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniMuteAllRemoteVideo(JNIEnv *env, jobject thiz,
        jboolean mute)
{
    say(env, "jniMuteAllRemoteVideo", "Z", mute);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetLocalViewMirror(JNIEnv *env, jobject thiz,
        jint mirrorType)
{
    say(env, "jniSetLocalViewMirror", "I", mirrorType);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetVideoEncoderMirror(JNIEnv *env, jobject thiz,
        jint mirrorType)
{
    say(env, "jniSetVideoEncoderMirror", "I", mirrorType);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetLocalViewDisplayMode(JNIEnv *env, jobject thiz,
        jint displayMode)
{
    say(env, "jniSetLocalViewDisplayMode", "I", displayMode);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniStartAudioFile(JNIEnv *env, jobject thiz,
        jstring audioPath, jint loopcount, jint startPos, jint endPos)
{
    say(env, "jniStartAudioFile", "SIII", audioPath, loopcount, startPos, endPos);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniStopAudioFile(JNIEnv *env, jobject thiz)
{
    say(env, "jniStopAudioFile", "");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniPauseAudioFile(JNIEnv *env, jobject thiz)
{
    say(env, "jniPauseAudioFile", "");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniResumeAudioFile(JNIEnv *env, jobject thiz)
{
    say(env, "jniResumeAudioFile", "");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniEnableLocalVideo(JNIEnv *env, jobject thiz,
        jboolean enable)
{
    say(env, "jniEnableLocalVideo", "Z", enable);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniEnableLocalAudio(JNIEnv *env, jobject thiz,
        jboolean enable)
{
    say(env, "jniEnableLocalAudio", "Z", enable);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniEnableUserVolumeNotify(JNIEnv *env, jobject thiz,
        jint intervalMs)
{
    say(env, "jniEnableUserVolumeNotify", "I", intervalMs);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniEnableRtcStats(JNIEnv *env, jobject thiz,
        jboolean enable)
{
    say(env, "jniEnableRtcStats", "Z", enable);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniStartNetworkTest(JNIEnv *env, jobject thiz,
        jstring test)
{
    say(env, "jniStartNetworkTest", "S", test);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniStopNetworkTest(JNIEnv *env, jobject thiz)
{
    say(env, "jniStopNetworkTest", "");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniEnableHowlingDetect(JNIEnv *env, jobject thiz,
        jboolean enable)
{
    say(env, "jniEnableHowlingDetect", "Z", enable);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniEnableVideoBeauty(JNIEnv *env, jobject thiz,
        jboolean enable)
{
    say(env, "jniEnableVideoBeauty", "Z", enable);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetDefaultImage(JNIEnv *env, jobject thiz,
        jstring defaultImage)
{
    say(env, "jniSetDefaultImage", "S", defaultImage);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetPriorRemoteVideoStreamType(JNIEnv *env,
        jobject thiz, jint prior)
{
    say(env, "jniSetPriorRemoteVideoStreamType", "I", prior);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetRemoteVideoStreamType(JNIEnv *env, jobject thiz,
        jstring userId, jint streamType)
{
    say(env, "jniSetRemoteVideoStreamType", "SI", userId, streamType);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetVideoEncoderForDualStream(JNIEnv *env,
        jobject thiz, jboolean enable, jstring param)
{
    say(env, "jniSetVideoEncoderForDualStream", "ZS", enable, param);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetRemoteVideoAdjustResolution(JNIEnv *env,
        jobject thiz, jboolean enable)
{
    say(env, "jniSetRemoteVideoAdjustResolution", "Z", enable);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniDisableRejoinRoom(JNIEnv *env, jobject thiz,
        jboolean disable)
{
    say(env, "jniDisableRejoinRoom", "Z", disable);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetDefaultMuteAllRemoteVideoStreams(JNIEnv *env,
        jobject thiz, jboolean mute)
{
    say(env, "jniSetDefaultMuteAllRemoteVideoStreams", "Z", mute);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetDefaultMuteLocalVideoStreams(JNIEnv *env,
        jobject thiz, jboolean mute)
{
    say(env, "jniSetDefaultMuteLocalVideoStreams", "Z", mute);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetVideoEncodeResolutionMode(JNIEnv *env,
        jobject thiz, jint mode)
{
    say(env, "jniSetVideoEncodeResolutionMode", "I", mode);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniSetParameters(JNIEnv *env, jobject thiz,
        jstring parameter)
{
    say(env, "jniSetParameters", "S", parameter);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniEnableStreamRecvPacketNotify(JNIEnv *env,
        jobject thiz, jboolean enable, jint intervalMs)
{
    say(env, "jniEnableStreamRecvPacketNotify", "ZI", enable, intervalMs);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniLoadVideoSuperResolutionModel(JNIEnv *env,
        jobject thiz, jstring modelPath)
{
    say(env, "jniLoadVideoSuperResolutionModel", "S", modelPath);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniUnloadVideoSuperResolutionModel(JNIEnv *env,
        jobject thiz)
{
    say(env, "jniUnloadVideoSuperResolutionModel", "");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCEngineImpl_jniEnableVideoSuperResolution(JNIEnv *env, jobject thiz,
        jboolean enable)
{
    say(env, "jniEnableVideoSuperResolution", "Z", enable);
    return 0;
}


/* com.huawei.rtc.internal.HRTCVideoOrientation */
JNIEXPORT jint JNICALL
Java_com_huawei_rtc_internal_HRTCVideoOrientation_jniSwitchCamera(JNIEnv *env, jobject thiz,
        jint index, jint degree, jint isView, jint displayRotate)
{
    say(env, "jniSwitchCamera", "IIII", index, degree, isView, displayRotate);
    return 0;
}


/* com.huawei.media.video.JNIRtcImpl */
JNIEXPORT jint JNICALL
Java_com_huawei_media_video_JNIRtcImpl_createOpenGLNative(JNIEnv *env, jobject thiz,
        jlong nativeObject, jint width, jint height)
{
    say(env, "JNIRtcImpl.createOpenGLNative", "JII", nativeObject, width, height);
    return 0;
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_drawNative(JNIEnv *env, jobject thiz, jlong nativeObject)
{
    say(env, "JNIRtcImpl.drawNative", "J", nativeObject);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_freeGlNative(JNIEnv *env, jobject thiz, jlong nativeObject)
{
    say(env, "JNIRtcImpl.freeGlNative", "J", nativeObject);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_setSurface(JNIEnv *env, jobject thiz, jlong surface,
        jobject wnd)
{
    say(env, "JNIRtcImpl.setSurface", "JO", surface, wnd);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_glReadPixels(JNIEnv *env, jobject thiz, jint x, jint y,
        jint width, jint height, jint nFormat, jint nType)
{
    say(env, "JNIRtcImpl.glReadPixels", "IIIIII", x, y, width, height, nFormat, nType);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_provideCameraFrame(JNIEnv *env, jobject thiz,
        jbyteArray bytes, jint len, jint rotation, jlong timeStamp)
{
    say(env, "JNIRtcImpl.provideCameraFrame", "AIIJ", bytes, len, rotation, timeStamp);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_provideCameraFrameBuffer(JNIEnv *env, jobject thiz,
        jobject frame, jint length, jint rotation, jlong timeStamp)
{
    say(env, "JNIRtcImpl.provideCameraFrameBuffer", "BIIJ", frame, length, rotation, timeStamp);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_provideCameraTexture(JNIEnv *env, jobject thiz, jlong handle,
        jint textureId, jint width, jint height, jint rotation, jlong timeStamp)
{
    say(env, "JNIRtcImpl.provideCameraTexture", "JIIIIJ", handle, textureId, width, height, rotation,
        timeStamp);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_provideEncodedStream(JNIEnv *env, jobject thiz, jlong nativeObject,
        jint len, jint mediaCodecType, jint time, jboolean isKeyFrame)
{
    say(env, "JNIRtcImpl.provideEncodedStream", "JIIIZ", nativeObject, len, mediaCodecType, time, isKeyFrame);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_msgSendCamera2(JNIEnv *env, jobject thiz, jint len,
        jlong handle)
{
    say(env, "JNIRtcImpl.msgSendCamera2", "IJ", len, handle);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_provideCamera2Frame(JNIEnv *env, jobject thiz, jint rotation,
        jint type, jobject ybuf, jint ysize, jint ylen, jobject ubuf, jint usize, jint ulen,
        jobject vbuf, jint vsize, jint vlen, jlong timeStamp)
{
    say(env, "JNIRtcImpl.provideCamera2Frame", "IIBIIBIIBIIJ", rotation, type, ybuf, ysize, ylen,
        ubuf, usize, ulen, vbuf, vsize, vlen, timeStamp);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_setDecodedSize(JNIEnv *env, jobject thiz, jlong decoder,
        jint width, jint height)
{
    say(env, "JNIRtcImpl.setDecodedSize", "JII", decoder, width, height);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_provideDecodedYUV(JNIEnv *env, jobject thiz, jlong nativeObject,
        jint length, jint yStride, jint uStride, jint vStride)
{
    say(env, "JNIRtcImpl.provideDecodedYUV", "JIIII", nativeObject, length, yStride, uStride, vStride);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIRtcImpl_provideDecodeTexture(JNIEnv *env, jobject thiz, jlong nativeObject,
        jlong timeStamp, jint textureId)
{
    say(env, "JNIRtcImpl.provideDecodeTexture", "JJI", nativeObject, timeStamp, textureId);
}


/* com.huawei.media.video.JNIMeetingImpl */
JNIEXPORT jint JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_createOpenGLNative(JNIEnv *env, jobject thiz,
        jlong nativeObject, jint width, jint height)
{
    say(env, "JNIMeetingImpl.createOpenGLNative", "JII", nativeObject, width, height);
    return 0;
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_drawNative(JNIEnv *env, jobject thiz, jlong nativeObject)
{
    say(env, "JNIMeetingImpl.drawNative", "J", nativeObject);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_freeGlNative(JNIEnv *env, jobject thiz,
        jlong nativeObject)
{
    say(env, "JNIMeetingImpl.freeGlNative", "J", nativeObject);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_setSurface(JNIEnv *env, jobject thiz, jlong surface,
        jobject wnd)
{
    say(env, "JNIMeetingImpl.setSurface", "JO", surface, wnd);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_glReadPixels(JNIEnv *env, jobject thiz, jint x, jint y,
        jint width, jint height, jint nFormat, jint nType)
{
    say(env, "JNIMeetingImpl.glReadPixels", "IIIIII", x, y, width, height, nFormat, nType);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_provideCameraFrame(JNIEnv *env, jobject thiz,
        jbyteArray bytes, jint len, jint rotation, jlong timeStamp)
{
    say(env, "JNIMeetingImpl.provideCameraFrame", "AIIJ", bytes, len, rotation, timeStamp);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_provideCameraFrameBuffer(JNIEnv *env, jobject thiz,
        jobject frame, jint length, jint rotation, jlong timeStamp)
{
    say(env, "JNIMeetingImpl.provideCameraFrameBuffer", "BIIJ", frame, length, rotation, timeStamp);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_provideCameraTexture(JNIEnv *env, jobject thiz,
        jlong handle, jint textureId, jint width, jint height, jint rotation, jlong timeStamp)
{
    say(env, "JNIMeetingImpl.provideCameraTexture", "JIIIIJ", handle, textureId, width, height,
        rotation, timeStamp);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_provideEncodedStream(JNIEnv *env, jobject thiz, jlong nativeObject,
        jint len, jint mediaCodecType, jint time, jboolean isKeyFrame)
{
    say(env, "JNIMeetingImpl.provideEncodedStream", "JIIIZ", nativeObject, len, mediaCodecType, time, isKeyFrame);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_msgSendCamera2(JNIEnv *env, jobject thiz, jint len,
        jlong handle)
{
    say(env, "JNIMeetingImpl.msgSendCamera2", "IJ", len, handle);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_provideCamera2Frame(JNIEnv *env, jobject thiz,
        jint rotation, jint type, jobject ybuf, jint ysize, jint ylen, jobject ubuf, jint usize,
        jint ulen, jobject vbuf, jint vsize, jint vlen, jlong timeStamp)
{
    say(env, "JNIMeetingImpl.provideCamera2Frame", "IIBIIBIIBIIJ", rotation, type, ybuf, ysize,
        ylen, ubuf, usize, ulen, vbuf, vsize, vlen, timeStamp);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_setDecodedSize(JNIEnv *env, jobject thiz, jlong decoder,
        jint width, jint height)
{
    say(env, "JNIMeetingImpl.setDecodedSize", "JII", decoder, width, height);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_provideDecodedYUV(JNIEnv *env, jobject thiz, jlong nativeObject,
        jint length, jint yStride, jint uStride, jint vStride)
{
    say(env, "JNIMeetingImpl.provideDecodedYUV", "JIIII", nativeObject, length, yStride, uStride, vStride);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_video_JNIMeetingImpl_provideDecodeTexture(JNIEnv *env, jobject thiz, jlong nativeObject,
        jlong timeStamp, jint textureId)
{
    say(env, "JNIMeetingImpl.provideDecodeTexture", "JJI", nativeObject, timeStamp, textureId);
}


/* com.huawei.media.audio.JNIAudioDeviceRtcImpl */
JNIEXPORT void JNICALL
Java_com_huawei_media_audio_JNIAudioDeviceRtcImpl_setVision(JNIEnv *env, jobject thiz,
        jstring language, jint mode, jstring baseUrl, jstring realm)
{
    say(env, "JNIAudioDeviceRtcImpl.setVision", "SISS", language, mode, baseUrl, realm);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_audio_JNIAudioDeviceRtcImpl_setSTBDev(JNIEnv *env, jobject thiz, jint mode)
{
    say(env, "JNIAudioDeviceRtcImpl.setSTBDev", "I", mode);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_audio_JNIAudioDeviceRtcImpl_Notify(JNIEnv *env, jobject thiz, jint type,
        jint val)
{
    say(env, "JNIAudioDeviceRtcImpl.Notify", "II", type, val);
}


/* com.huawei.media.audio.JNIAudioDeviceMeetingImpl */
JNIEXPORT void JNICALL
Java_com_huawei_media_audio_JNIAudioDeviceMeetingImpl_setVision(JNIEnv *env, jobject thiz,
        jstring language, jint mode, jstring baseUrl, jstring realm)
{
    say(env, "JNIAudioDeviceMeetingImpl.setVision", "SISS", language, mode, baseUrl, realm);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_audio_JNIAudioDeviceMeetingImpl_setSTBDev(JNIEnv *env, jobject thiz,
        jint mode)
{
    say(env, "JNIAudioDeviceMeetingImpl.setSTBDev", "I", mode);
}

JNIEXPORT void JNICALL
Java_com_huawei_media_audio_JNIAudioDeviceMeetingImpl_Notify(JNIEnv *env, jobject thiz, jint type,
        jint val)
{
    say(env, "JNIAudioDeviceMeetingImpl.Notify", "II", type, val);
}


/* com.huawei.media.audio.AudioDeviceAndroidService */
JNIEXPORT void JNICALL
Java_com_huawei_media_audio_AudioDeviceAndroidService_setAndroidObjects(JNIEnv *env, jobject thiz,
        jstring strClassName)
{
    say(env, "AudioDeviceAndroidService.setAndroidObjects", "S", strClassName);
}
