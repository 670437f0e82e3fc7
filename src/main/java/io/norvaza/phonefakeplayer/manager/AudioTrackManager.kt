/*
 * Selects and lists audio tracks through the shared DefaultTrackSelector. Both methods read the
 * audio track groups of the current mapped track info with the same type and renderer arguments,
 * so a position in the list from getAudioTracks is the index that selectAudioTrack expects.
 */
package io.norvaza.phonefakeplayer.manager

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import io.norvaza.core.utils.toList
import io.norvaza.core.utils.trackGroupsOfType
import io.norvaza.core.utils.transformAudioTrackName
import io.norvaza.phonecoreplayer.di.FakePlayerScope
import javax.inject.Inject

@FakePlayerScope
class AudioTrackManager @Inject constructor(
    private val trackSelector: DefaultTrackSelector
) {

    fun selectAudioTrack(index: Int) {
        trackSelector.apply {
            val mappedTrackInfo = currentMappedTrackInfo
            val groups = mappedTrackInfo?.trackGroupsOfType(C.TRACK_TYPE_AUDIO, AUDIO_RENDERER_INDEX)
            // Runs only when mapped track info exists. The new parameters re-enable audio,
            // override the selection to track 0 of group index, and cap video at SD on every call.
            groups?.let { trackGroups ->
                parameters = buildUponParameters()
                    .setTrackTypeDisabled(
                        C.TRACK_TYPE_AUDIO, false
                    )
                    .setOverrideForType(
                        TrackSelectionOverride(
                            trackGroups[index],
                            0
                        )
                    ).setMaxVideoSizeSd()
                    .build()
            }
        }
    }

    fun getAudioTracks(): List<String> {
        // Names follow group order, so position i matches selectAudioTrack(i). Missing info or
        // groups gives an empty list.
        return trackSelector.currentMappedTrackInfo?.trackGroupsOfType(C.TRACK_TYPE_AUDIO, AUDIO_RENDERER_INDEX)?.toList()
            ?.mapIndexed { index, trackGroup ->
                transformAudioTrackName(index, trackGroup)
            } ?: return emptyList()
    }

    companion object {
        /**
         * The renderer position read only when no renderer reports the audio type.
         */
        private const val AUDIO_RENDERER_INDEX = 2
    }
}
