/*
 * Lists and switches the audio tracks of the current media through the injected
 * DefaultTrackSelector, with one instance per movie player scope. Both methods start from the
 * selector's current mapped track info, which is null while no track mapping exists, so calls made
 * before then do nothing or return an empty list. The index taken by selectAudioTrack is a
 * position in the same audio group list whose names getAudioTracks returns, so a chosen list
 * position maps straight back to its group.
 */
package io.norvaza.phonemovieplayer.manager

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import io.norvaza.core.utils.toList
import io.norvaza.core.utils.trackGroupsOfType
import io.norvaza.core.utils.transformAudioTrackName
import io.norvaza.phonecoreplayer.di.MoviePlayerScope
import javax.inject.Inject

@MoviePlayerScope
class AudioTrackManager @Inject constructor(private val trackSelector: DefaultTrackSelector) {

    /**
     * Re-enables the audio track type and overrides selection with track 0 of the group at index,
     * so the first format in that group plays. Each call also applies setMaxVideoSizeSd on top of
     * the current parameters.
     */
    fun selectAudioTrack(index: Int) {
        trackSelector.currentMappedTrackInfo?.also { mappedTrackInfo ->
            mappedTrackInfo.trackGroupsOfType(C.TRACK_TYPE_AUDIO, AUDIO_RENDERER_INDEX)?.also { audioTracks ->
                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                        .setOverrideForType(TrackSelectionOverride(audioTracks[index], 0))
                        .setMaxVideoSizeSd()
                        .build()
                )
            }
        }
    }

    /**
     * Produces one display name per audio group, built from its position and group. It returns an
     * empty list when there is no mapped info, no audio groups, or toList yields null.
     */
    fun getAudioTracks(): List<String> {
        trackSelector.currentMappedTrackInfo?.also { mappedTrackInfo ->
            mappedTrackInfo.trackGroupsOfType(C.TRACK_TYPE_AUDIO, AUDIO_RENDERER_INDEX)?.also { audioTracks ->
                return audioTracks.toList()?.mapIndexed { index, trackGroup -> transformAudioTrackName(index, trackGroup) }
                    ?: listOf()
            }
        }
        return listOf()
    }

    companion object {
        /**
         * The renderer position read only when no renderer reports the audio type (the position
         * depends on the decoder extensions present).
         */
        private const val AUDIO_RENDERER_INDEX = 2
    }

}
