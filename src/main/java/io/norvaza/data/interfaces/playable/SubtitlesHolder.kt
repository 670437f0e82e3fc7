/*
 * Adds the full subtitles list to the default subtitles identity.
 */
package io.norvaza.data.interfaces.playable

import io.norvaza.data.entity.Subtitles

interface SubtitlesHolder : SubtitlesIdentityHolder {
    val subtitlesList: List<Subtitles>
}
