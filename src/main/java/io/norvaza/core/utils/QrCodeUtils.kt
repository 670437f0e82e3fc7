package io.norvaza.core.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

private const val QR_CODE_SIZE = 512

/**
 * Encodes [text] as a QR code bitmap of [size] pixels a side, black on white.
 * Throws when the text can't be encoded (e.g. it is empty).
 */
fun generateQrCode(text: String, size: Int = QR_CODE_SIZE): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}
