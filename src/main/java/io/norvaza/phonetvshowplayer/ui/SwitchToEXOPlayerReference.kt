package io.norvaza.phonetvshowplayer.ui

internal class SwitchToEXOPlayerReference(
    private val receiver: TvShowVLCPlayerFragment,
) :
    (
        Boolean
    ) -> Unit {
    private val referenceReciever: TvShowVLCPlayerFragment =
        receiver
    /**
     * Passes the flag unchanged to switchToEXOPlayer on the wrapped fragment.
     */
    public override fun invoke(
        p1: Boolean,
    ): Unit = referenceReciever.switchToEXOPlayer(
        p1
    )
}
