// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle): the camera is a device that
// isn't here. Its one camera, bound to a lifecycle, hands each bound ImageAnalysis's analyzer, while the owner is
// started, frames of the image file that the setting "norvaza.camera.image" names, as a camera's analysis stream
// gives them (YUV_420_888), the next one a frame interval after the last was closed. Without the setting it sees
// nothing. Previews stay dark; the camera has no flash unit.
package androidx.camera.lifecycle

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.Executor

class ProcessCameraProvider private constructor() {

    private val handler = Handler(Looper.getMainLooper())
    private val bound = mutableListOf<UseCase>()
    private var owner: LifecycleOwner? = null

    private val camera: Camera = answering(Camera::class.java) { name ->
        when (name) {
            "getCameraInfo" -> answering(CameraInfo::class.java) { if (it == "getTorchState") MutableLiveData(TorchState.OFF) else null }
            "getCameraControl" -> answering(CameraControl::class.java) { null }
            else -> null
        }
    }

    /**
     * The selector is ignored and the one camera is always returned, unlike CameraX, which
     * resolves a camera matching the selector and throws IllegalArgumentException when none does.
     * The main-thread check that CameraX makes is also missing here.
     */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        owner = lifecycleOwner
        bound += useCases
        nextFrameLater()
        return camera
    }

    fun unbindAll() {
        bound.clear()
        owner = null
        handler.removeCallbacksAndMessages(null)
    }

    private fun nextFrameLater() {
        handler.removeCallbacksAndMessages(null)
        if (bound.isNotEmpty()) handler.postDelayed(::frame, FRAME_INTERVAL_MS)
    }

    private fun frame() {
        val started = owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
        val bitmap = System.getProperty(IMAGE_PROPERTY)?.let { File(it).readBytes() }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // An analyzer is set on the use case, and may come later than the binding.
        val analyzers = bound.filterIsInstance<ImageAnalysis>().mapNotNull { analysis ->
            val analyzer = field(analysis, "mSubscribedAnalyzer") as ImageAnalysis.Analyzer?
            val executor = field(analysis, "mSubscribedAnalyzerExecutor") as Executor?
            if (analyzer != null && executor != null) analyzer to executor else null
        }
        if (!started || bitmap == null || analyzers.isEmpty()) return nextFrameLater()
        var open = analyzers.size
        analyzers.forEach { (analyzer, executor) ->
            val frame = Frame(YuvImage(bitmap.width, bitmap.height, luminance(bitmap))) { if (--open == 0) nextFrameLater() }
            executor.execute { analyzer.analyze(frame) }
        }
    }

    /** The picture's brightness as a camera's Y plane; its colour planes are grey. */
    private fun luminance(bitmap: android.graphics.Bitmap): ByteArray {
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return ByteArray(pixels.size) { i ->
            val p = pixels[i]
            ((299 * (p shr 16 and 0xff) + 587 * (p shr 8 and 0xff) + 114 * (p and 0xff)) / 1000).toByte()
        }
    }

    private class YuvImage(private val width: Int, private val height: Int, y: ByteArray) : Image() {
        private val timestamp = SystemClock.elapsedRealtimeNanos()
        private val planes = arrayOf<Plane>(plane(ByteBuffer.wrap(y), width), plane(grey(), width / 2), plane(grey(), width / 2))

        private fun grey() = ByteBuffer.wrap(ByteArray((width / 2) * (height / 2)) { 128.toByte() })

        private fun plane(buffer: ByteBuffer, rowStride: Int) = object : Plane() {
            override fun getRowStride() = rowStride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = buffer
        }

        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = width
        override fun getHeight() = height
        override fun getTimestamp() = timestamp
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = planes
        override fun close() = Unit
    }

    private class Frame(private val image: Image, private val onClose: () -> Unit) : ImageProxy {
        private var crop = Rect(0, 0, image.width, image.height)
        private var closed = false

        override fun close() {
            if (!closed) closed = true.also { onClose() }
        }

        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, image.width, image.height)
        }

        override fun getFormat() = image.format
        override fun getHeight() = image.height
        override fun getWidth() = image.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = image.planes.map { plane ->
            object : ImageProxy.PlaneProxy {
                override fun getRowStride() = plane.rowStride
                override fun getPixelStride() = plane.pixelStride
                override fun getBuffer(): ByteBuffer = plane.buffer
            }
        }.toTypedArray()

        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = image.timestamp
            // The rotation is always 0 here, whereas CameraX reports the rotation the frame needs
            // for its target rotation.
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) = Unit
        }

        override fun getImage(): Image = image
    }

    companion object {
        const val IMAGE_PROPERTY = "norvaza.camera.image"
        private const val FRAME_INTERVAL_MS = 100L

        /** One camera for the process, as CameraX's provider is. */
        internal val instance by lazy { ProcessCameraProvider() }

        private fun field(analysis: ImageAnalysis, name: String): Any? =
            ImageAnalysis::class.java.getDeclaredField(name).apply { isAccessible = true }.get(analysis)

        /** A [type] whose calls [answer] gives the value of (null: the type's plain default). */
        @Suppress("UNCHECKED_CAST")
        private fun <T> answering(type: Class<T>, answer: (String) -> Any?): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "Stand-in ${type.simpleName}"
                    else -> answer(method.name) ?: when (method.returnType) {
                        java.lang.Boolean.TYPE -> false
                        Integer.TYPE -> 0
                        java.lang.Float.TYPE -> 0f
                        java.lang.Long.TYPE -> 0L
                        else -> null
                    }
                }
            } as T
    }
}
