/*
 * Decrypts Base64 text with AES-CBC and builds lowercase hex HMAC-SHA256 signatures, either over a
 * timestamp in seconds or over the MD5 hex digest of a request body. Both signature helpers pass
 * their input to hmacSHA256, which uses the UTF-8 bytes of the key string as the MAC key.
 */
package io.norvaza.core.utils

import java.math.BigInteger
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
fun decryptAES256CBC(data: String, key: String): String {
    // Only the first 32 characters become the key, so a shorter key throws
    // StringIndexOutOfBoundsException. Single-byte characters give a 256-bit AES key.
    val keyByteArray = key.substring(0, 32).toByteArray()
    val ivByteArray = ByteArray(16)

    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    val secretKeySpec = SecretKeySpec(keyByteArray, "AES")
    val ivParameterSpec = IvParameterSpec(ivByteArray)

    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)

    // Invalid Base64 makes decode throw, and wrong padding or a wrong key makes doFinal throw.
    return cipher.doFinal(Base64.decode(data)).toString(Charsets.UTF_8)  // Convert the ByteArray to String
}


fun getTimeStamp(): String {
    val currentTimeMilliseconds = TimeUtils.getCurrentTime()
    // Integer division drops the milliseconds, so 1234567890999 ms becomes "1234567890".
    val timeInSeconds = currentTimeMilliseconds / 1000

    return timeInSeconds.toString()
}

fun getSignatureFromTimeStamp(timeStamp: String, key: String): String {
    return hmacSHA256(timeStamp, key)
}

fun getSignatureFromRequestBodyAndTimeStamp(requestBody: String, key: String): String {
    val messageDigest = MessageDigest.getInstance(MD5_ALGORITHM)
    val hashedBytes = messageDigest.digest(requestBody.toByteArray())

    // BigInteger drops leading zero bytes, so the hex is left-padded to 32 characters, the length
    // of the 16-byte MD5 digest.
    val hex = BigInteger(1, hashedBytes).toString(16).let {
        val paddingLength = 32 - it.length
        if (paddingLength > 0) "0".repeat(paddingLength) + it else it
    }

    return hmacSHA256(hex, key)
}

fun hmacSHA256(data: String, key: String): String {
    val secretKey = SecretKeySpec(key.toByteArray(), HASH_ALGORITHM)
    val mac = Mac.getInstance(HASH_ALGORITHM)
    mac.init(secretKey)
    // Each byte is written as two lowercase hex digits, so the result is always 64 characters.
    return mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
}

private const val HASH_ALGORITHM = "HmacSHA256"

private const val MD5_ALGORITHM = "MD5"

const val NEWS_KEY = "NEWS_KEY_PLACEHOLDER"

const val CROSS_PLATFORM_LOGIN_KEY = "CROSS_PLATFORM_LOGIN_KEY_PLACEHOLDER"
