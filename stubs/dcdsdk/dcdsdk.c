/*
 * Stand-in for the native core of the set-top box SDK (com.cyneria.dcdsdk), not the device's own
 * library. The build compiles it from this file into libdcdsdk.so (stubs/dcdsdk/build.sh), and
 * DcdController loads it. The box is a device and is not rebuilt: one simulated set-top box runs
 * as a UDP responder thread on 127.0.0.1. The core finds it on loopback, pairs the device name the
 * app gives at init (the box answers with an auth token, or refuses while another phone holds it),
 * and sends it remote keys, channel changes, product play requests and OTT
 * play/pause/seek/stop/status over a small tab-separated text protocol. Results come back through the SDK's own Java objects and callbacks; a failure is
 * kept as the core's last error, which DcdError reads.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <sys/socket.h>
#include <sys/time.h>

#define MSG 2048

/* Ordinals of the Java enums (DcdOutput, DcdSetTopBox, IDcdTrigger). */
enum { ST_NONE, ST_IDLE, ST_PAUSE, ST_PLAYING };
enum { CT_NONE, CT_LIVE, CT_OTT = 4 };
enum { OUT_HDMI_MAIN = 1 };
enum { KEY_PLAY_PAUSE = 21, KEY_PROGRAM_DOWN = 23, KEY_PROGRAM_UP = 24, KEY_STOP = 34, KEY_COUNT = 43 };
enum { TRIGGER_MEDIA_PLAYER_STATUS = 2 };

typedef struct { char source[32], reason[32], message[128]; } dcd_error;
typedef struct {
    char id[64], content_id[128], asset_id[128];
    int duration, offset, content_type, output_type, status;
} dcd_output;
typedef struct { int type; char id[16], uid[64], app_data[64]; dcd_output out; } dcd_trigger;
typedef struct {
    char id[64], name[64], model[32], manufacturer[32], location[64];
    char ext_version[16], int_version[16], release_no[16], token[40];
    int port, triggers;
} dcd_stb;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static dcd_error last_error;
static char device_name[64], play_url[256];
static int log_console, box_port, trigger_seq;
static dcd_stb boxes[4];
static int box_count;

static void logf_(const char *what, const char *text) {
    if (log_console) fprintf(stderr, "dcdsdk: %s %s\n", what, text);
}

static void set_error(const char *source, const char *message) {
    pthread_mutex_lock(&lock);
    snprintf(last_error.source, sizeof last_error.source, "%s", source);
    snprintf(last_error.reason, sizeof last_error.reason, "%s", message ? "error" : "");
    snprintf(last_error.message, sizeof last_error.message, "%s", message ? message : "");
    pthread_mutex_unlock(&lock);
    if (message) logf_(source, message);
}

/* Splits s at tabs in place, keeping empty fields. */
static int split(char *s, char **field, int max) {
    int n = 0;
    field[n++] = s;
    while (n < max && (s = strchr(s, '\t')) != NULL) {
        *s++ = 0;
        field[n++] = s;
    }
    return n;
}

/* ---- the simulated box ---- */

static struct {
    char id[64], token[40], device[64], content_id[128], asset_id[128], url[256];
    int status, content_type, offset, channel, last_key;
    time_t since;
} box;

static int box_offset(void) {
    return box.status == ST_PLAYING ? box.offset + (int) (time(NULL) - box.since) : box.offset;
}

static void box_set_status(int status) {
    box.offset = box_offset();
    box.since = time(NULL);
    box.status = status;
}

static void box_output(char *reply) {
    snprintf(reply, MSG, "OUT\t%d\t%d\t%d\t0\t%s\t%s", box.status, box.content_type, box_offset(),
             box.content_id, box.asset_id);
}

static void box_answer(char *req, char *reply) {
    char *f[12];
    int n = split(req, f, 12);
    if (strcmp(f[0], "DISCOVER") == 0) {
        snprintf(reply, MSG, "BOX\t%s\tSimulated box\tSIM-1\tStand-in\t1.0\t1.0.0\t1", box.id);
        return;
    }
    if (strcmp(f[0], "PAIR") == 0 && n == 2) {
        /* The paired phone pairs again with a fresh token; another phone is refused. */
        if (box.device[0] != 0 && strcmp(box.device, f[1]) != 0) {
            snprintf(reply, MSG, "ERR\tpaired with another device");
            return;
        }
        snprintf(box.device, sizeof box.device, "%s", f[1]);
        snprintf(box.token, sizeof box.token, "%08lx%08lx", (unsigned long) random(), (unsigned long) time(NULL));
        snprintf(reply, MSG, "TOKEN\t%s", box.token);
        return;
    }
    if (n < 2 || box.token[0] == 0 || strcmp(f[1], box.token) != 0) {
        snprintf(reply, MSG, "ERR\tnot paired");
        return;
    }
    if (strcmp(f[0], "KEY") == 0 && n == 4) {
        int key = atoi(f[2]);
        if (key < 0 || key >= KEY_COUNT) {
            snprintf(reply, MSG, "ERR\tunknown key");
            return;
        }
        box.last_key = key;
        if (key == KEY_PLAY_PAUSE && box.status == ST_PLAYING) box_set_status(ST_PAUSE);
        else if (key == KEY_PLAY_PAUSE && box.status == ST_PAUSE) box_set_status(ST_PLAYING);
        else if (key == KEY_STOP) box_set_status(ST_IDLE);
        else if (key == KEY_PROGRAM_UP || key == KEY_PROGRAM_DOWN) {
            box.channel += key == KEY_PROGRAM_UP ? 1 : (box.channel > 1 ? -1 : 0);
            box.content_type = CT_LIVE;
            snprintf(box.content_id, sizeof box.content_id, "%d", box.channel);
        }
        snprintf(reply, MSG, "OK");
    } else if (strcmp(f[0], "CHANNEL") == 0 && n == 3) {
        box.channel = atoi(f[2]);
        box.content_type = CT_LIVE;
        box.asset_id[0] = 0;
        snprintf(box.content_id, sizeof box.content_id, "%d", box.channel);
        box.offset = 0;
        box_set_status(ST_PLAYING);
        snprintf(reply, MSG, "OK");
    } else if (strcmp(f[0], "PLAY") == 0 && n == 9) {
        /* url cms usage asset source party offset: the box would fetch the asset from url. */
        snprintf(box.url, sizeof box.url, "%s", f[2]);
        snprintf(box.content_id, sizeof box.content_id, "%s", f[3]);
        snprintf(box.asset_id, sizeof box.asset_id, "%s", f[5]);
        box.content_type = CT_OTT;
        box.offset = atoi(f[8]);
        box.status = ST_IDLE;
        box_set_status(ST_PLAYING);
        snprintf(reply, MSG, "OK");
    } else if (strcmp(f[0], "OTT") == 0 && n == 4) {
        if (strcmp(f[2], "status") != 0 && box.content_type != CT_OTT) {
            snprintf(reply, MSG, "ERR\tno OTT content");
            return;
        }
        if (strcmp(f[2], "play") == 0) box_set_status(ST_PLAYING);
        else if (strcmp(f[2], "pause") == 0) box_set_status(ST_PAUSE);
        else if (strcmp(f[2], "seek") == 0) {
            box.offset = atoi(f[3]);
            box.since = time(NULL);
        } else if (strcmp(f[2], "stop") == 0) {
            box_set_status(ST_IDLE);
            box.offset = 0;
            box.content_type = CT_NONE;
            box.content_id[0] = box.asset_id[0] = 0;
        }
        box_output(reply);
    } else {
        snprintf(reply, MSG, "ERR\tunknown request");
    }
}

static void *box_main(void *arg) {
    int sock = (int) (long) arg;
    char req[MSG], reply[MSG];
    struct sockaddr_in from;
    for (;;) {
        socklen_t len = sizeof from;
        ssize_t n = recvfrom(sock, req, sizeof req - 1, 0, (struct sockaddr *) &from, &len);
        if (n < 0) continue;
        req[n] = 0;
        box_answer(req, reply);
        sendto(sock, reply, strlen(reply), 0, (struct sockaddr *) &from, len);
    }
    return NULL;
}

static void start_box(void) {
    struct sockaddr_in addr = { .sin_family = AF_INET, .sin_addr.s_addr = htonl(INADDR_LOOPBACK) };
    socklen_t len = sizeof addr;
    pthread_t thread;
    int sock = socket(AF_INET, SOCK_DGRAM, 0);
    if (sock < 0 || bind(sock, (struct sockaddr *) &addr, sizeof addr) != 0
            || getsockname(sock, (struct sockaddr *) &addr, &len) != 0) {
        set_error("box", "the simulated box could not start");
        return;
    }
    box_port = ntohs(addr.sin_port);
    snprintf(box.id, sizeof box.id, "SIM-%05d", box_port);
    box.status = ST_IDLE;
    srandom((unsigned) time(NULL) ^ (unsigned) getpid());
    pthread_create(&thread, NULL, box_main, (void *) (long) sock);
    pthread_detach(thread);
}

/* ---- the client side of the core ---- */

/* Sends one request to the box on port and waits up to wait_ms for the answer. */
static int ask(int port, const char *req, char *reply, int wait_ms) {
    struct sockaddr_in addr = { .sin_family = AF_INET, .sin_port = htons(port), .sin_addr.s_addr = htonl(INADDR_LOOPBACK) };
    struct timeval tv = { wait_ms / 1000, (wait_ms % 1000) * 1000 };
    int sock = socket(AF_INET, SOCK_DGRAM, 0);
    ssize_t n = -1;
    if (sock >= 0) {
        setsockopt(sock, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
        if (connect(sock, (struct sockaddr *) &addr, sizeof addr) == 0 && send(sock, req, strlen(req), 0) >= 0) {
            n = recv(sock, reply, MSG - 1, 0);
        }
        close(sock);
    }
    logf_(">", req);
    if (n < 0) {
        set_error("network", "the set-top box does not answer");
        return -1;
    }
    reply[n] = 0;
    logf_("<", reply);
    if (strncmp(reply, "ERR\t", 4) == 0) {
        set_error("stb", reply + 4);
        return -1;
    }
    set_error("", NULL);
    return 0;
}

static void *core(JNIEnv *env, jobject obj) {
    jfieldID field = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), "coreObject", "J");
    return (void *) (intptr_t) (*env)->GetLongField(env, obj, field);
}

static jobject wrap(JNIEnv *env, const char *class_name, void *object) {
    jclass cls = (*env)->FindClass(env, class_name);
    jobject result = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    (*env)->SetLongField(env, result, (*env)->GetFieldID(env, cls, "coreObject", "J"), (jlong) (intptr_t) object);
    return result;
}

static void text(JNIEnv *env, jstring s, char *out, size_t size) {
    const char *chars;
    out[0] = 0;
    if (s == NULL) return;
    chars = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
}

#define STR(s) (*env)->NewStringUTF(env, (s))
#define JNI(cls, ret, name) JNIEXPORT ret JNICALL Java_com_cyneria_dcdsdk_##cls##_##name

/* DcdController */

JNI(DcdController, void, nativeInit)(JNIEnv *env, jobject self, jstring name, jstring vendor, jstring files) {
    text(env, name, device_name, sizeof device_name);
    /* A new SDK instance (a new app process) knows no box and holds no pairing yet. */
    memset(boxes, 0, sizeof boxes);
    box_count = 0;
    /* Nor does the box hold a pairing: it is switched on with each new SDK instance. */
    box.device[0] = box.token[0] = 0;
    if (box_port == 0) start_box();
}

JNI(DcdController, void, nativeFindSetTopBoxes)(JNIEnv *env, jobject self) {
    char reply[MSG], *f[8];
    jmethodID found = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "foundSetTopBox", "(Lcom/cyneria/dcdsdk/DcdSetTopBox;)V");
    dcd_stb *stb = NULL;
    int i;
    if (ask(box_port, "DISCOVER", reply, 1000) != 0 || split(reply, f, 8) != 8) return;
    for (i = 0; i < box_count; i++) {
        if (strcmp(boxes[i].id, f[1]) == 0) stb = &boxes[i];
    }
    if (stb == NULL && box_count < 4) {
        stb = &boxes[box_count++];
        snprintf(stb->id, sizeof stb->id, "%s", f[1]);
        snprintf(stb->name, sizeof stb->name, "%s", f[2]);
        snprintf(stb->model, sizeof stb->model, "%s", f[3]);
        snprintf(stb->manufacturer, sizeof stb->manufacturer, "%s", f[4]);
        snprintf(stb->ext_version, sizeof stb->ext_version, "%s", f[5]);
        snprintf(stb->int_version, sizeof stb->int_version, "%s", f[6]);
        snprintf(stb->release_no, sizeof stb->release_no, "%s", f[7]);
        snprintf(stb->location, sizeof stb->location, "127.0.0.1:%d", box_port);
        stb->port = box_port;
    }
    if (stb != NULL) (*env)->CallVoidMethod(env, self, found, wrap(env, "com/cyneria/dcdsdk/DcdSetTopBox", stb));
}

JNI(DcdController, void, useDevelopmentSSL)(JNIEnv *env, jobject self, jboolean on) {}
JNI(DcdController, void, logToConsole)(JNIEnv *env, jobject self, jboolean on) { log_console = on; }
JNI(DcdController, void, logToFile)(JNIEnv *env, jobject self, jboolean on) {}
JNI(DcdController, void, enableKeepAlive)(JNIEnv *env, jobject self, jboolean on) {}
JNI(DcdController, jstring, getSdkVersion)(JNIEnv *env, jobject self) { return STR("stand-in 1.0"); }
JNI(DcdController, void, setPlayProductUrl)(JNIEnv *env, jobject self, jstring url) {
    text(env, url, play_url, sizeof play_url);
}

/* DcdError: a copy of the core's last error */

JNI(DcdError, void, nativeInit)(JNIEnv *env, jobject self) {
    dcd_error *error = malloc(sizeof *error);
    pthread_mutex_lock(&lock);
    *error = last_error;
    pthread_mutex_unlock(&lock);
    (*env)->SetLongField(env, self, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "coreObject", "J"), (jlong) (intptr_t) error);
}
JNI(DcdError, void, nativeFinalize)(JNIEnv *env, jobject self) { free(core(env, self)); }
JNI(DcdError, jstring, getSource)(JNIEnv *env, jobject self) { return STR(((dcd_error *) core(env, self))->source); }
JNI(DcdError, jstring, getReason)(JNIEnv *env, jobject self) { return STR(((dcd_error *) core(env, self))->reason); }
JNI(DcdError, jstring, getMessage)(JNIEnv *env, jobject self) { return STR(((dcd_error *) core(env, self))->message); }
JNI(DcdError, jboolean, hasReason)(JNIEnv *env, jobject self, jstring reason) {
    char wanted[32];
    text(env, reason, wanted, sizeof wanted);
    return strcmp(((dcd_error *) core(env, self))->reason, wanted) == 0;
}

/* DcdSetTopBox */

#define STB_GETTER(name, field) \
    JNI(DcdSetTopBox, jstring, name)(JNIEnv *env, jobject self) { return STR(((dcd_stb *) core(env, self))->field); }
STB_GETTER(getAuthToken, token)
STB_GETTER(getExternalVersion, ext_version)
STB_GETTER(getID, id)
STB_GETTER(getInternalVersion, int_version)
STB_GETTER(getLocation, location)
STB_GETTER(getManufacturer, manufacturer)
STB_GETTER(getModel, model)
STB_GETTER(getName, name)
STB_GETTER(getReleaseNo, release_no)

JNI(DcdSetTopBox, jboolean, nativeSupportsFeature)(JNIEnv *env, jobject self, jint feature) {
    return feature >= 0 && feature <= 2; /* RemoteControl, ChangeChannel, OTT */
}

JNI(DcdSetTopBox, void, nativePair)(JNIEnv *env, jobject self) {
    dcd_stb *stb = core(env, self);
    char req[MSG], reply[MSG], *f[2];
    snprintf(req, sizeof req, "PAIR\t%s", device_name);
    if (ask(stb->port, req, reply, 1000) == 0 && split(reply, f, 2) == 2) {
        snprintf(stb->token, sizeof stb->token, "%s", f[1]);
    }
}

JNI(DcdSetTopBox, void, nativeSendRemoteKey)(JNIEnv *env, jobject self, jint key, jint press) {
    dcd_stb *stb = core(env, self);
    char req[MSG], reply[MSG];
    snprintf(req, sizeof req, "KEY\t%s\t%d\t%d", stb->token, key, press);
    ask(stb->port, req, reply, 1000);
}

JNI(DcdSetTopBox, void, nativeChangeChannel)(JNIEnv *env, jobject self, jint channel) {
    dcd_stb *stb = core(env, self);
    char req[MSG], reply[MSG];
    snprintf(req, sizeof req, "CHANNEL\t%s\t%d", stb->token, channel);
    ask(stb->port, req, reply, 1000);
}

JNI(DcdSetTopBox, void, nativePlayProduct)(JNIEnv *env, jobject self, jstring cms, jstring usage, jstring asset,
        jstring source, jstring party, jint offset) {
    dcd_stb *stb = core(env, self);
    char req[MSG], reply[MSG], v[5][128];
    text(env, cms, v[0], 128);
    text(env, usage, v[1], 128);
    text(env, asset, v[2], 128);
    text(env, source, v[3], 128);
    text(env, party, v[4], 128);
    snprintf(req, sizeof req, "PLAY\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%d", stb->token, play_url, v[0], v[1], v[2], v[3], v[4], offset);
    ask(stb->port, req, reply, 1000);
}

/* Runs one OTT operation; the box's answer becomes a DcdOutput, and a media player status
 * trigger while triggers are started. */
static jobject ott(JNIEnv *env, jobject self, const char *op, int arg) {
    dcd_stb *stb = core(env, self);
    char req[MSG], reply[MSG], *f[7];
    dcd_output *out;
    snprintf(req, sizeof req, "OTT\t%s\t%s\t%d", stb->token, op, arg);
    if (ask(stb->port, req, reply, 1000) != 0 || split(reply, f, 7) != 7) return NULL;
    out = calloc(1, sizeof *out);
    snprintf(out->id, sizeof out->id, "%s", stb->id);
    out->status = atoi(f[1]);
    out->content_type = atoi(f[2]);
    out->offset = atoi(f[3]);
    out->duration = atoi(f[4]);
    out->output_type = OUT_HDMI_MAIN;
    snprintf(out->content_id, sizeof out->content_id, "%s", f[5]);
    snprintf(out->asset_id, sizeof out->asset_id, "%s", f[6]);
    if (stb->triggers) {
        dcd_trigger *trigger = calloc(1, sizeof *trigger);
        jmethodID got = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "gotTrigger", "(Lcom/cyneria/dcdsdk/data/IDcdTrigger;)V");
        trigger->type = TRIGGER_MEDIA_PLAYER_STATUS;
        pthread_mutex_lock(&lock);
        snprintf(trigger->id, sizeof trigger->id, "%d", ++trigger_seq);
        pthread_mutex_unlock(&lock);
        snprintf(trigger->uid, sizeof trigger->uid, "%s", stb->id);
        trigger->out = *out;
        (*env)->CallVoidMethod(env, self, got, wrap(env, "com/cyneria/dcdsdk/data/DcdTriggerMediaPlayerStatus", trigger));
    }
    return wrap(env, "com/cyneria/dcdsdk/DcdOutput", out);
}

JNI(DcdSetTopBox, jobject, nativeOttPlay)(JNIEnv *env, jobject self) { return ott(env, self, "play", 0); }
JNI(DcdSetTopBox, jobject, nativeOttPause)(JNIEnv *env, jobject self) { return ott(env, self, "pause", 0); }
JNI(DcdSetTopBox, jobject, nativeOttSeek)(JNIEnv *env, jobject self, jint offset) { return ott(env, self, "seek", offset); }
JNI(DcdSetTopBox, jobject, nativeOttStop)(JNIEnv *env, jobject self) { return ott(env, self, "stop", 0); }
JNI(DcdSetTopBox, jobject, nativeOttStatus)(JNIEnv *env, jobject self) { return ott(env, self, "status", 0); }

/* Triggers need a paired box. */
JNI(DcdSetTopBox, jboolean, nativeTriggerStart)(JNIEnv *env, jobject self) {
    dcd_stb *stb = core(env, self);
    stb->triggers = stb->token[0] != 0;
    return stb->triggers;
}
JNI(DcdSetTopBox, void, nativeTriggerStop)(JNIEnv *env, jobject self) { ((dcd_stb *) core(env, self))->triggers = 0; }

/* DcdOutput */

JNI(DcdOutput, jstring, getAssetID)(JNIEnv *env, jobject self) { return STR(((dcd_output *) core(env, self))->asset_id); }
JNI(DcdOutput, jstring, getContentID)(JNIEnv *env, jobject self) { return STR(((dcd_output *) core(env, self))->content_id); }
JNI(DcdOutput, jstring, getID)(JNIEnv *env, jobject self) { return STR(((dcd_output *) core(env, self))->id); }
JNI(DcdOutput, jint, getDuration)(JNIEnv *env, jobject self) { return ((dcd_output *) core(env, self))->duration; }
JNI(DcdOutput, jint, getOffset)(JNIEnv *env, jobject self) { return ((dcd_output *) core(env, self))->offset; }
JNI(DcdOutput, jint, nativeContentType)(JNIEnv *env, jobject self) { return ((dcd_output *) core(env, self))->content_type; }
JNI(DcdOutput, jint, nativeOutputType)(JNIEnv *env, jobject self) { return ((dcd_output *) core(env, self))->output_type; }
JNI(DcdOutput, jint, nativeStatus)(JNIEnv *env, jobject self) { return ((dcd_output *) core(env, self))->status; }

/* Triggers */

#define TRIGGER(cls) Java_com_cyneria_dcdsdk_data_##cls
#define T(self) ((dcd_trigger *) core(env, self))
JNIEXPORT jstring JNICALL TRIGGER(DcdTriggerApplication_getID)(JNIEnv *env, jobject self) { return STR(T(self)->id); }
JNIEXPORT jstring JNICALL TRIGGER(DcdTriggerApplication_getAppData)(JNIEnv *env, jobject self) { return STR(T(self)->app_data); }
JNIEXPORT jint JNICALL TRIGGER(DcdTriggerApplication_nativeType)(JNIEnv *env, jobject self) { return T(self)->type; }
JNIEXPORT jstring JNICALL TRIGGER(DcdTriggerMediaPlayerStatus_getID)(JNIEnv *env, jobject self) { return STR(T(self)->id); }
JNIEXPORT jstring JNICALL TRIGGER(DcdTriggerMediaPlayerStatus_getContentID)(JNIEnv *env, jobject self) { return STR(T(self)->out.content_id); }
JNIEXPORT jstring JNICALL TRIGGER(DcdTriggerMediaPlayerStatus_getUID)(JNIEnv *env, jobject self) { return STR(T(self)->uid); }
JNIEXPORT jint JNICALL TRIGGER(DcdTriggerMediaPlayerStatus_nativeType)(JNIEnv *env, jobject self) { return T(self)->type; }
JNIEXPORT jint JNICALL TRIGGER(DcdTriggerMediaPlayerStatus_nativeContentType)(JNIEnv *env, jobject self) { return T(self)->out.content_type; }
JNIEXPORT jint JNICALL TRIGGER(DcdTriggerMediaPlayerStatus_nativeOutputType)(JNIEnv *env, jobject self) { return T(self)->out.output_type; }
JNIEXPORT jint JNICALL TRIGGER(DcdTriggerMediaPlayerStatus_nativeStatus)(JNIEnv *env, jobject self) { return T(self)->out.status; }
