/* Stand-in for the face detector's native library native-lib (com.brivavia.face.corelibrary.FaceDet):
   there is no detector here, so init and realse do nothing, detectFace finds no face and
   getBitmapByRect gives no picture. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_brivavia_face_corelibrary_FaceDet_stringFromJNI(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "native-lib");
}

JNIEXPORT void JNICALL Java_com_brivavia_face_corelibrary_FaceDet_init(JNIEnv *env, jobject self, jstring modelRoot, jint threads) {
}

JNIEXPORT jint JNICALL Java_com_brivavia_face_corelibrary_FaceDet_detectFace(JNIEnv *env, jobject self, jint bigEye,
        jbyteArray data, jint width, jint height, jobject rect) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_brivavia_face_corelibrary_FaceDet_realse(JNIEnv *env, jobject self) {
}

JNIEXPORT jobject JNICALL Java_com_brivavia_face_corelibrary_FaceDet_getBitmapByRect(JNIEnv *env, jclass type, jint kind,
        jbyteArray data, jint w, jint h, jint cx, jint cy, jint width, jint height, jobject config) {
    return NULL;
}
