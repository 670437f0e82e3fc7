package io.norvaza.core.utils

import android.content.Context

/*
 * The property and plain-function forms in which the phone UI calls the extensions of
 * ExtensionsKt.kt; each hands on to the function there.
 */

val Boolean?.isTrue: Boolean
    get() = isTrue()

val Boolean?.isNullOrTrue: Boolean
    get() = isNullOrTrue()

val Boolean?.isFalse: Boolean
    get() = isFalse()

val Context.isRtl: Boolean
    get() = isRtl()

fun getBrandColor(context: Context): Int = context.getBrandColor()
