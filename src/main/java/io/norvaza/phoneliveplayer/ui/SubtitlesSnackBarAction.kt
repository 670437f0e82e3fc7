/*
 * Callback that calls each subtitles state's own showSnackBar, passing the held player fragment.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.phonecoreplayer.utils.SubtitlesState

internal class SubtitlesSnackBarAction(private val fragment: LiveVLCPlayerFragment) : (SubtitlesState) -> Unit {
    override fun invoke(subtitlesState: SubtitlesState) = subtitlesState.showSnackBar(fragment)
}
