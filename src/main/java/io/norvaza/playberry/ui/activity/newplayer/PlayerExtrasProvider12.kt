package io.norvaza.playberry.ui.activity.newplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * PlayerExtrasProvider12: supplies the producer's creation extras, falling back to the activity's defaults.
 */
internal class PlayerExtrasProvider12(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * The activity defaults apply only when no producer is given; a producer's result is used
     * unmerged.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
