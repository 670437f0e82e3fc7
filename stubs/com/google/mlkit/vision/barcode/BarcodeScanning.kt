// Stand-in for ML Kit's barcode scanning client (play-services-mlkit-barcode-scanning): its detector is a native
// library of Google Play services that can't run here. The client hands each image on to ZXing
// (com.google.zxing:core), which finds and decodes the barcode in it; a link becomes a URL barcode.
package com.google.mlkit.vision.barcode

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.nio.ByteBuffer

object BarcodeScanning {

    @JvmStatic
    fun getClient(): BarcodeScanner = ZxingScanner

    /**
     * The options are ignored, so every format ZXing reads is reported, while ML Kit reports only
     * the formats the options name.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = ZxingScanner

    private object ZxingScanner : BarcodeScanner {

        /**
         * At most one barcode is returned, and the task is already complete when it is returned.
         */
        override fun process(image: InputImage): Task<List<Barcode>> =
            Tasks.forResult(listOfNotNull(luminance(image)?.let(::decode)?.let(::barcode)))

        /**
         * Unlike ML Kit, this stub does not scan an MlImage; the task fails.
         */
        override fun process(image: MlImage): Task<List<Barcode>> =
            Tasks.forException(UnsupportedOperationException("MlImage"))

        override fun process(bitmap: Bitmap, rotationDegrees: Int) = process(InputImage.fromBitmap(bitmap, rotationDegrees))

        override fun process(image: Image, rotationDegrees: Int) = process(InputImage.fromMediaImage(image, rotationDegrees))

        override fun process(image: Image, rotationDegrees: Int, matrix: Matrix) =
            process(InputImage.fromMediaImage(image, rotationDegrees, matrix))

        override fun process(buffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int) =
            process(InputImage.fromByteBuffer(buffer, width, height, rotationDegrees, format))

        override fun getDetectorType() = Detector.TYPE_BARCODE_SCANNING

        override fun getOptionalFeatures(): Array<Feature> = emptyArray()

        override fun close() = Unit

        /** The image's brightness: a camera frame's Y plane, an NV21/YV12 buffer's first plane, or a bitmap's pixels. */
        private fun luminance(image: InputImage): LuminanceSource? {
            val w = image.width
            val h = image.height
            image.mediaImage?.planes?.get(0)?.let { y ->
                val data = ByteArray(y.buffer.remaining()).also { y.buffer.duplicate().get(it) }
                return PlanarYUVLuminanceSource(data, y.rowStride, data.size / y.rowStride, 0, 0, w, h, false)
            }
            image.byteBuffer?.let { buffer ->
                val data = ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }
                return PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false)
            }
            return image.bitmapInternal?.let { bitmap ->
                val pixels = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
                RGBLuminanceSource(w, h, pixels)
            }
        }

        private fun decode(source: LuminanceSource): Result? = try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: NotFoundException) {
            null
        }

        private fun barcode(result: Result): Barcode {
            val text = result.text
            val isUrl = text.startsWith("http://", true) || text.startsWith("https://", true)
            val corners = result.resultPoints.orEmpty().map { Point(it.x.toInt(), it.y.toInt()) }.toTypedArray()
            return Barcode(object : BarcodeSource {
                // Every format other than QR code is reported as FORMAT_UNKNOWN, while ML Kit
                // names the actual format.
                override fun getFormat() = if (result.barcodeFormat == BarcodeFormat.QR_CODE) Barcode.FORMAT_QR_CODE else Barcode.FORMAT_UNKNOWN
                // Only URL or text is told apart, by the http or https prefix, and the other
                // structured types stay null.
                override fun getValueType() = if (isUrl) Barcode.TYPE_URL else Barcode.TYPE_TEXT
                override fun getBoundingBox(): Rect? = corners.takeIf { it.isNotEmpty() }?.let { points ->
                    Rect(points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y })
                }
                override fun getCalendarEvent() = null
                override fun getContactInfo() = null
                override fun getDriverLicense() = null
                override fun getEmail() = null
                override fun getGeoPoint() = null
                override fun getPhone() = null
                override fun getSms() = null
                override fun getUrl() = if (isUrl) Barcode.UrlBookmark("", text) else null
                override fun getWifi() = null
                override fun getDisplayValue(): String = text
                override fun getRawValue(): String = text
                override fun getRawBytes(): ByteArray? = result.rawBytes
                override fun getCornerPoints(): Array<Point> = corners
            })
        }
    }
}
