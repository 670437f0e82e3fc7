@file:JvmName("LifecycleBufferKt")

package io.norvaza.core.utils

import androidx.lifecycle.LifecycleOwner

/**
 * Lazy, so the owner registers on first access rather than at construction.
 */
fun LifecycleOwner.lifecycleBuffer() = lazy { LifecycleBuffer.get(this) }
