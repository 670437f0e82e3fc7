/*
 * Lists the audio track groups mapped by the injected DefaultTrackSelector as display names, and
 * pins playback to one of them. Both methods read the groups through the same renderer index, so a
 * position from getAudioTracks is the index selectAudioTrack expects.
 */
package io.norvaza.phoneliveplayer.manager

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import io.norvaza.core.utils.toList
import io.norvaza.core.utils.trackGroupsOfType
import io.norvaza.core.utils.transformAudioTrackName
import io.norvaza.phonecoreplayer.di.LivePlayerScope
import javax.inject.Inject

@LivePlayerScope
class AudioTrackManager @Inject constructor(
    private val trackSelector: DefaultTrackSelector
) {

    /**
     * Does nothing until the selector has mapped tracks. Otherwise it re-enables audio, overrides
     * to track 0 of the group at index and applies the SD video size cap, all in one parameter
     * build.
     */
    fun selectAudioTrack(index: Int) {
        trackSelector.let {
            it.currentMappedTrackInfo?.let { mappedTrackInfo ->
                mappedTrackInfo.trackGroupsOfType(C.TRACK_TYPE_AUDIO, AUDIO_RENDERER_INDEX)?.let { trackGroups ->
                    it.parameters =
                        it.buildUponParameters()
                            .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                            .setOverrideForType(
                                TrackSelectionOverride(
                                    trackGroups[index],
                                    0
                                )
                            )
                            .setMaxVideoSizeSd()
                            .build()
                }
            }
        }
    }

    /**
     * Returns an empty list when nothing is mapped yet or no audio groups exist.
     */
    fun getAudioTracks(): List<String> = trackSelector.let { selector ->
        selector.currentMappedTrackInfo?.trackGroupsOfType(C.TRACK_TYPE_AUDIO, AUDIO_RENDERER_INDEX)
            ?.toList()
            ?.mapIndexed { index, tracks ->
                transformAudioTrackName(index, tracks)
            }
    } ?: emptyList()

    companion object {
        // Both methods pass this index to trackGroupsOfType, so changing it changes the listed
        // groups and the selected groups alike.
        private const val AUDIO_RENDERER_INDEX = 2
    }
}
