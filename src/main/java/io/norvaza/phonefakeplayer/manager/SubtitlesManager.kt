/*
 * Controls subtitle selection through a shared DefaultTrackSelector. getSubtitles lists the text
 * track groups found at renderer position TEXT_RENDERER_INDEX as display names, and
 * enableSubtitles selects one group by its position in that same list, so both read the same track
 * info.
 */
package io.norvaza.phonefakeplayer.manager

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import io.norvaza.core.utils.toList
import io.norvaza.core.utils.trackGroupsOfType
import io.norvaza.core.utils.transformSubtitleName
import io.norvaza.phonecoreplayer.di.FakePlayerScope

import javax.inject.Inject

@FakePlayerScope
class SubtitlesManager @Inject constructor(private val trackSelector: DefaultTrackSelector){
    /**
     * buildUponParameters keeps every other selector setting. Both this call and enableSubtitles
     * also cap video at SD size.
     */
    fun disableSubtitles() {
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            .setMaxVideoSizeSd()
            .build()
        )
    }

    fun enableSubtitles(index: Int) {
        // If no track info is mapped yet, nothing changes. The override picks track 0 of the group
        // at the given index.
        val subtitles = trackSelector.currentMappedTrackInfo?.trackGroupsOfType(C.TRACK_TYPE_TEXT, TEXT_RENDERER_INDEX)
        subtitles?.also { sub ->
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .setOverrideForType(
                    TrackSelectionOverride(sub[index], 0)
                )
                .setMaxVideoSizeSd()
                .build()
            )
        }
    }

    /**
     * Returns an empty list while no track info is mapped.
     */
    fun getSubtitles(): List<String> =
        trackSelector.currentMappedTrackInfo
            ?.trackGroupsOfType(C.TRACK_TYPE_TEXT, TEXT_RENDERER_INDEX)
            ?.toList()
            ?.mapIndexed { index, it ->
                transformSubtitleName(index, it)
            } ?: emptyList()

    companion object {
        private const val TEXT_RENDERER_INDEX = 4
    }
}
