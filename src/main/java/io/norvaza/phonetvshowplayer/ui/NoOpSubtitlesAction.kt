/*
 * A subtitles action whose invocation does nothing, usable wherever a () -> Unit is required.
 */
package io.norvaza.phonetvshowplayer.ui

internal object NoOpSubtitlesAction : () -> Unit {
    override fun invoke() {
//NoOP
    }
}
