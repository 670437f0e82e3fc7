/*
 * Lists and selects the audio tracks the player has mapped, working only through the injected
 * DefaultTrackSelector. getAudioTracks builds display names from the audio track groups of the
 * current mapping, and selectAudioTrack takes a position in that same list and turns it into a
 * selection override. Both return quietly when nothing is mapped yet.
 */
package io.norvaza.phonetvshowplayer.manager

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import io.norvaza.core.utils.toList
import io.norvaza.core.utils.trackGroupsOfType
import io.norvaza.core.utils.transformAudioTrackName
import io.norvaza.phonecoreplayer.di.TvShowPlayerScope
import javax.inject.Inject

@TvShowPlayerScope
class AudioTrackManager @Inject constructor(
    private val trackSelector: DefaultTrackSelector
) {

    companion object {
        /**
         * Fixed renderer position passed to trackGroupsOfType, the same for every stream.
         */
        private const val AUDIO_RENDERER_INDEX = 2
    }

    fun selectAudioTrack(index: Int) {
        // Re-enables the audio type, overrides to the group's first track, and caps video at SD
        // each time.
        trackSelector.getCurrentMappedTrackInfo()?.trackGroupsOfType(C.TRACK_TYPE_AUDIO, AUDIO_RENDERER_INDEX)?.let {
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                    .setOverrideForType(
                        TrackSelectionOverride(it[index], 0)
                    ).setMaxVideoSizeSd()
                    .build()
            )
        }
    }

    /**
     * Names are numbered by list position, which is the index selectAudioTrack expects back.
     */
    fun getAudioTracks(): List<String> =
        trackSelector.getCurrentMappedTrackInfo()?.trackGroupsOfType(C.TRACK_TYPE_AUDIO, AUDIO_RENDERER_INDEX)
            ?.toList()?.mapIndexed { index, trackGroup ->
                transformAudioTrackName(index, trackGroup)
            } ?: emptyList()

}
