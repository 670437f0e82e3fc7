// Stand-in for camera-lifecycle's awaitInstance (the camera is a device that isn't here): it answers the
// stand-in ProcessCameraProvider beside it.
package androidx.camera.lifecycle

import android.content.Context

@Suppress("UNUSED_PARAMETER")
suspend fun ProcessCameraProvider.Companion.awaitInstance(context: Context): ProcessCameraProvider =
    ProcessCameraProvider.instance
