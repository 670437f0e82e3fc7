package io.norvaza.phonesportplayer.ui

/**
 * Passes the remember-my-choice flag on to the fragment's switch to the VLC player.
 */
class SportPlayerSwitchToVlcListener(
    private val fragment: SportPlayerFragment
) : (Boolean) -> Unit {
    override fun invoke(rememberMyChoice: Boolean) {
        fragment.switchToVLCPlayer(rememberMyChoice)
    }
}
