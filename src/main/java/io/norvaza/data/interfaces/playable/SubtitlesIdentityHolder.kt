/*
 * Holds the default subtitles identity, which is null when none is set.
 */
package io.norvaza.data.interfaces.playable

import io.norvaza.data.entity.SubtitlesIdentity

interface SubtitlesIdentityHolder {
    val defaultSubtitles: SubtitlesIdentity?
}
