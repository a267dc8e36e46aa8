/* Stand-in for the native speed plug-in libccplugin: it writes the type and speed it was given to
   stderr instead of changing the game's speed. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_he_speed_Speed_nsetspeed(JNIEnv *env, jclass cls, jint type, jfloat param)
{
    fprintf(stderr, "ccplugin: nsetspeed type=%d speed=%f\n", (int) type, (double) param);
}
