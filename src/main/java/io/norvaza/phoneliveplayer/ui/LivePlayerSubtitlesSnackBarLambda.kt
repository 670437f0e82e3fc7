package io.norvaza.phoneliveplayer.ui

import io.norvaza.phonecoreplayer.utils.SubtitlesState

/**
 * Adapts the fragment into a SubtitlesState callback that lets each state show its own snack bar
 * there.
 */
internal class LivePlayerSubtitlesSnackBarLambda(private val fragment: LivePlayerFragment) : Function1<SubtitlesState, Unit> {
    override fun invoke(subtitlesState: SubtitlesState) {
        subtitlesState.showSnackBar(fragment)
    }
}
