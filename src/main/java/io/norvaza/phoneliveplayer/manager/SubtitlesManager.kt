/*
 * Turns subtitle selection on or off on a DefaultTrackSelector and lists the available text tracks
 * as display names. Each change builds on the selector's current parameters, so other settings
 * carry over, and each change also caps video at standard-definition size. Enabling and listing
 * both read currentMappedTrackInfo, and nothing happens while it is null.
 */
package io.norvaza.phoneliveplayer.manager

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import io.norvaza.core.utils.toList
import io.norvaza.core.utils.trackGroupsOfType
import io.norvaza.core.utils.transformSubtitleName
import io.norvaza.phonecoreplayer.di.LivePlayerScope
import javax.inject.Inject

@LivePlayerScope
class SubtitlesManager @Inject constructor(
    private val trackSelector: DefaultTrackSelector,
) {
    fun disableSubtitles() {
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .setMaxVideoSizeSd()
                .build()
        )
    }

    /**
     * If no tracks are mapped or trackGroupsOfType returns null, the parameters stay unchanged.
     * Otherwise the override selects track 0 of the group at index, so index 0 picks the first
     * track of the first text group.
     */
    fun enableSubtitles(index: Int) {
        trackSelector.currentMappedTrackInfo?.trackGroupsOfType(C.TRACK_TYPE_TEXT, TEXT_RENDERER_INDEX)?.let { textGroups ->
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                    .setOverrideForType(
                        TrackSelectionOverride(
                            textGroups[index],
                            0
                        )
                    )
                    .setMaxVideoSizeSd()
                    .build()
            )
        }
    }

    /**
     * Each name is built by transformSubtitleName from the group and its list position, so entry 1
     * here matches enableSubtitles(1). With nothing mapped, the result is an empty list.
     */
    fun getSubtitles(): List<String> = trackSelector.currentMappedTrackInfo?.let { mappedTrackInfo ->
        mappedTrackInfo.trackGroupsOfType(
            C.TRACK_TYPE_TEXT, TEXT_RENDERER_INDEX
        )?.toList()?.mapIndexed { idx, it -> transformSubtitleName(idx, it) }
    } ?: emptyList()

    companion object {
        // The renderer position read only when no renderer reports the text type.
        private const val TEXT_RENDERER_INDEX = 4
    }
}
