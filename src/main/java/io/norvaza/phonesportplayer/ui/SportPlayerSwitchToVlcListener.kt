package io.norvaza.phonesportplayer.ui

class SportPlayerSwitchToVlcListener(
    private val fragment: SportPlayerFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Passes the flag straight to switchToVLCPlayer.
        fragment.switchToVLCPlayer(it)
    }
}
