/*
 * Adapts the fragment's switchToEXOPlayer to a (Boolean) -> Unit, passing the remember-my-choice
 * flag straight through.
 */
package io.norvaza.phonetvshowplayer.ui

internal class SwitchToEXOPlayerReference(
    private val fragment: TvShowVLCPlayerFragment,
) :
    (
        Boolean
    ) -> Unit {
    public override fun invoke(
        rememberMyChoice: Boolean,
    ): Unit = fragment.switchToEXOPlayer(
        rememberMyChoice
    )
}
