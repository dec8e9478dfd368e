/*
 * Stand-in for the native video player "basicplayer" (a video decoder and renderer that cannot be
 * had here), with exactly VideoExtraObject's native methods. It decodes nothing: openMovie checks
 * that the file is there and not empty, and each renderFrame fills the bitmap with one plain
 * colour that changes with the frame number, through the Bitmap's own eraseColor. After
 * FRAMES frames the movie is at its end and renderFrame answers -1, as DrawVideo expects.
 */
#include <jni.h>
#include <stdio.h>

#define FRAMES 60

static int width, height, frame, open;

JNIEXPORT jint JNICALL Java_jalderel_data_object_VideoExtraObject_initBasicPlayer(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_jalderel_data_object_VideoExtraObject_getMovieWidth(JNIEnv *env, jclass cls)
{
	return width;
}

JNIEXPORT jint JNICALL Java_jalderel_data_object_VideoExtraObject_getMovieHeight(JNIEnv *env, jclass cls)
{
	return height;
}

JNIEXPORT jint JNICALL Java_jalderel_data_object_VideoExtraObject_openMovie(JNIEnv *env, jclass cls,
		jstring filename, jint dst_width, jint dst_height)
{
	const char *path = (*env)->GetStringUTFChars(env, filename, NULL);
	FILE *file = fopen(path, "rb");
	(*env)->ReleaseStringUTFChars(env, filename, path);
	if (file == NULL)
		return -1;
	int empty = fgetc(file) == EOF;
	fclose(file);
	if (empty)
		return -1;
	width = dst_width;
	height = dst_height;
	frame = 0;
	open = 1;
	return 0;
}

JNIEXPORT void JNICALL Java_jalderel_data_object_VideoExtraObject_closeMovie(JNIEnv *env, jclass cls)
{
	open = 0;
}

JNIEXPORT void JNICALL Java_jalderel_data_object_VideoExtraObject_pauseMovie(JNIEnv *env, jclass cls)
{
	open = 0;
}

JNIEXPORT jint JNICALL Java_jalderel_data_object_VideoExtraObject_renderFrame(JNIEnv *env, jclass cls,
		jobject bitmap, jint frame_no, jint update_count)
{
	if (!open || bitmap == NULL)
		return -3;
	if (frame >= FRAMES)
		return -1;
	/* a hue that turns once over the movie, at full strength */
	int step = frame * 6 * 255 / FRAMES, part = step / 255, rise = step % 255, fall = 255 - rise;
	int rgb[6][3] = {{255, rise, 0}, {fall, 255, 0}, {0, 255, rise}, {0, fall, 255}, {rise, 0, 255}, {255, 0, fall}};
	jint colour = (jint) (0xff000000u | (rgb[part][0] << 16) | (rgb[part][1] << 8) | rgb[part][2]);
	jclass type = (*env)->GetObjectClass(env, bitmap);
	jmethodID erase = (*env)->GetMethodID(env, type, "eraseColor", "(I)V");
	(*env)->CallVoidMethod(env, bitmap, erase, colour);
	frame++;
	return frame;
}
