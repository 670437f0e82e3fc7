/*
 * Callback for a subtitle choice that ignores the given subtitles identity entirely.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import io.norvaza.data.entity.SubtitlesIdentity

internal object AbsVLCPlayerFragmentOnSubtitlesChosen : (SubtitlesIdentity) -> Unit {
    override fun invoke(it: SubtitlesIdentity) {
        return
    }
}
