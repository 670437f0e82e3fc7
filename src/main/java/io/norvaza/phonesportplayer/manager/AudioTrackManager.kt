/*
 * Lists the audio track groups the shared DefaultTrackSelector currently maps and switches
 * playback to one of them by position. Both methods read the groups through the same
 * trackGroupsOfType call with the same renderer index, so a position in the list from
 * getAudioTracks is the index selectAudioTrack expects. Until the selector has mapped track info,
 * listing yields an empty list and selecting does nothing.
 */
package io.norvaza.phonesportplayer.manager

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import io.norvaza.core.utils.toList
import io.norvaza.core.utils.trackGroupsOfType
import io.norvaza.core.utils.transformAudioTrackName
import io.norvaza.phonecoreplayer.di.SportPlayerScope
import javax.inject.Inject

@SportPlayerScope
class AudioTrackManager @Inject constructor(
    private val trackSelector: DefaultTrackSelector
) {
    /**
     * Selects the first track (track index 0) of the audio group at the given position,
     * re-enabling the audio track type in case it was disabled.
     */
    fun selectAudioTrack(index: Int) {
        // No mapped track info means tracks are not known yet, so the call is silently ignored.
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        val rendererTrackGroups = mappedTrackInfo.trackGroupsOfType(C.TRACK_TYPE_AUDIO, AUDIO_RENDERER_INDEX)
        rendererTrackGroups?.let {
            // The rebuilt parameters also cap video at standard definition alongside the audio
            // override.
            trackSelector.setParameters(trackSelector.buildUponParameters()
                .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                .setOverrideForType(
                    TrackSelectionOverride(
                        it[index],
                        0
                    )
                )
                .setMaxVideoSizeSd()
                .build())
        }
    }

    fun getAudioTracks(): List<String> {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            ?: return emptyList()
        val rendererTrackGroups = mappedTrackInfo.trackGroupsOfType(C.TRACK_TYPE_AUDIO, AUDIO_RENDERER_INDEX)

        // Names are produced in group order with their index, so list position 0 corresponds to
        // selectAudioTrack(0); a null group result gives an empty list.
        return rendererTrackGroups?.toList()?.mapIndexed { index: Int, trackGroup: TrackGroup ->
            transformAudioTrackName(
                index,
                trackGroup
            )
        } ?: emptyList()
    }

    companion object {
        private const val AUDIO_RENDERER_INDEX = 2
    }
}
