/*
 * Stand-in for the native game engine libCocos.so: each of JNIUtils' natives reports its call
 * and arguments through framework.Logger under the tag "Cocos" and does nothing more.
 */
#include <jni.h>
#include <stdio.h>

/* Copies a Java string into buf as UTF-8. */
static const char *text(JNIEnv *env, jstring str, char *buf, size_t size)
{
	const char *chars = (*env)->GetStringUTFChars(env, str, NULL);
	snprintf(buf, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, str, chars);
	return buf;
}

static void report(JNIEnv *env, const char *msg)
{
	jclass logger = (*env)->FindClass(env, "framework/Logger");
	jmethodID debug = (*env)->GetStaticMethodID(env, logger, "debug", "(Ljava/lang/String;Ljava/lang/String;)V");
	(*env)->CallStaticVoidMethod(env, logger, debug, (*env)->NewStringUTF(env, "Cocos"), (*env)->NewStringUTF(env, msg));
}

#define NATIVE(name) JNIEXPORT void JNICALL Java_com_jaltatec_utils_JNIUtils_##name
#define NO_ARG(name) NATIVE(name)(JNIEnv *env, jclass cls) { report(env, #name "()"); }
#define ONE_ARG(name) NATIVE(name)(JNIEnv *env, jclass cls, jstring arg) \
{ \
	char a[512], msg[600]; \
	snprintf(msg, sizeof msg, #name "(%s)", text(env, arg, a, sizeof a)); \
	report(env, msg); \
}

NO_ARG(init)
NO_ARG(loadResources)
NO_ARG(initCustomInfo)
NO_ARG(onBackPressed)
NO_ARG(resumeGame)
ONE_ARG(addSearchPath)
ONE_ARG(loadDataFile)
ONE_ARG(onInputDone)
ONE_ARG(onVideoStart)
ONE_ARG(onVideoComplete)

NATIVE(OldESticksam)(JNIEnv *env, jclass cls, jobject assets, jstring path, jstring language, jstring package)
{
	char p[512], l[64], k[256], msg[900];
	snprintf(msg, sizeof msg, "OldESticksam(%s, %s, %s, %s)", assets ? "assets" : "null",
		text(env, path, p, sizeof p), text(env, language, l, sizeof l), text(env, package, k, sizeof k));
	report(env, msg);
}
