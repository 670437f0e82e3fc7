@file:JvmName("LifecycleBufferKt")

package io.norvaza.core.utils

import androidx.lifecycle.LifecycleOwner

/**
 * Lazy, so the owner (the receiver unless another is given) registers on first access rather
 * than at construction.
 */
fun LifecycleOwner.lifecycleBuffer(owner: LifecycleOwner = this) = lazy { LifecycleBuffer.get(owner) }
