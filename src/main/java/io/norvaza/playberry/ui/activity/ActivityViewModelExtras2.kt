/*
 * Supplies ViewModel creation extras on demand: the caller's producer when one is given, else the
 * activity's default extras.
 */
package io.norvaza.playberry.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtras2 (
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras  {
    /**
     * The producer runs on every call, so nothing is cached between calls.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
