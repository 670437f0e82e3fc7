package io.norvaza.playberry.ui.activity.newplayer

/**
 * Forwards PiP-action button clicks to the currently-hosted PiP fragment's button handler.
 */
internal class PipActionReceiverCallback(private val activity: PlayerActivity) : (Int) -> Unit {
    override fun invoke(button: Int) {
        // When no PiP fragment is hosted, the click is silently dropped.
        activity.pipFragment?.onPiPButtonClick(button)
    }
}
