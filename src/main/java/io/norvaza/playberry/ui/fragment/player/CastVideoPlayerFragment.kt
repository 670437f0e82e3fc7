/*
 * Shows on-device controls for media playing on a cast receiver, taking the player, metadata and
 * text tracks from the shared CastPlayerManager. initViews reads the metadata's TYPE to fill the
 * title lines and to pick between a reduced layout for live TV and full controls: play/pause,
 * long-press seeking and a subtitle picker. Listeners follow the lifecycle: the scrub listener is
 * added in onResume and removed in onPause, and the player listener and PlayerView binding are
 * released in onDestroyView. When the cast session ends, the host activity is finished.
 */
package io.norvaza.playberry.ui.fragment.player

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.rubensousa.previewseekbar.PreviewBar
import com.github.rubensousa.previewseekbar.PreviewLoader
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.setOnLongPressLoop
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.fragment.base.AbsFragment
import io.norvaza.playberry.ui.widget.SideIconText
import io.norvaza.playberry.utils.manager.CastPlayerManager
import io.norvaza.playberry.utils.objects.Alert

class CastVideoPlayerFragment: AbsFragment(R.layout.fragment_video_player) {

    companion object {
        /**
         * All three seek distances are 15000 ms, so rewind and forward move 15 seconds for TV
         * shows, movies and sport events alike.
         */
        private const val TVSHOW_SEEK_DISTANCE = 15_000L
        private const val MOVIE_SEEK_DISTANCE = 15_000L
        private const val SPORT_EVENT_SEEK_DISTANCE = 15_000L
        private const val LOONG_PRESS_LOOP_DELAY = 200L

        fun create() = CastVideoPlayerFragment()
    }

    /**
     * The lazy value is computed once, so if context is null on first access it stays null for the
     * fragment's lifetime; every use goes through ?. for that reason.
     */
    protected val castPlayerManager by lazy {
        context?.let { CastPlayerManager.getInstance(it) }
    }

    /**
     * Kept so onDestroyView can remove exactly the listener that initViews added to the shared
     * player.
     */
    private var playerListener: Player.Listener? = null

    /**
     * Kept so onPause removes the same instance that onResume added.
     */
    private var scrubListener: PreviewBar.OnScrubListener? = null

    override fun initViewModels() { }

    override fun initViews() {
        val controlView = requireView().findViewById<PlayerView>(R.id.video_view)
        controlView.showController()
        val controlViewRoot = controlView as View
        controlViewRoot.findViewById<ImageView>(R.id.back_button).setOnClickListener {
            activity?.onBackPressed()
        }

        controlView.subtitleView?.setStyle(CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, null))
        CastButtonFactory.setUpMediaRouteButton(controlView.context, controlViewRoot.findViewById(R.id.cast_button));

        // Only the loss of the session is handled; it closes the whole activity rather than just
        // this fragment.
        castPlayerManager?.setSessionListener(object : SessionAvailabilityListener{
            override fun onCastSessionAvailable() {}

            override fun onCastSessionUnavailable() {
                activity?.finish()
            }
        })

        // Episode navigation is hidden for every content type, including TV shows.
        controlViewRoot.findViewById<SideIconText>(R.id.episodes_icon_text).visibility = View.INVISIBLE
        controlViewRoot.findViewById<SideIconText>(R.id.next_episode_icon_text).visibility = View.INVISIBLE

        castPlayerManager?.metadata?.let{ metadata ->
            val contentType = metadata.getString("TYPE")
            // For "TVSHOW" the title is built from the series title plus season and episode
            // numbers, and the episode's own KEY_TITLE moves to the subtitle line; other types
            // show KEY_TITLE here and an empty subtitle.
            controlViewRoot.findViewById<TextView>(R.id.title_text).text = when(contentType) {
                "TVSHOW" -> getString(R.string.player_tv_show_title, metadata.getString("SERIES_TITLE"), metadata.getInt("SEASON_NUMBER").toString(), metadata.getInt("EPISODE_NUMBER").toString())
                else -> metadata.getString(MediaMetadata.KEY_TITLE)
            }

            controlViewRoot.findViewById<TextView>(R.id.subtitle_text).text = when(contentType) {
                "TVSHOW" -> metadata.getString(MediaMetadata.KEY_TITLE)
                else -> ""
            }

            // Live TV hides the play, progress, position, seek and subtitle controls and never
            // binds the player to the view. The mediaTracks block further down runs afterwards and
            // can make the subtitle icon visible again when tracks exist.
            if (contentType == "LIVETV") {
                controlViewRoot.findViewById<SideIconText>(R.id.subtitles_icon_text).visibility = View.GONE
                controlViewRoot.findViewById<ImageView>(R.id.play_img).visibility = View.GONE
                controlViewRoot.findViewById<PreviewTimeBar>(R.id.exo_progress).visibility = View.GONE
                controlViewRoot.findViewById<TextView>(R.id.exo_position).visibility = View.GONE
                controlViewRoot.findViewById<ImageView>(R.id.forward_image).visibility = View.GONE
                controlViewRoot.findViewById<ImageView>(R.id.rewind_image).visibility = View.GONE
            } else {
                // Turning off hide-on-touch and setting the timeout to 0 keeps the controller on
                // screen for non-live content.
                controlView.setControllerHideOnTouch(false)
                controlView.controllerShowTimeoutMs = 0
                controlView.player = castPlayerManager?.player?.also { player ->
                    player.addListener(object : Player.Listener {
                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                            // playWhenReady true shows the pause icon and false shows the play
                            // icon.
                            toggleIcon(playWhenReady, controlView.findViewById(R.id.play_img))
                        }
                    }.also { playerListener = it })
                    controlViewRoot.findViewById<ImageView>(R.id.play_img).setOnClickListener {
                        player.playWhenReady = !player.playWhenReady
                    }
                    // The listener reports only later changes, so the icon is synced once here
                    // with the current state.
                    toggleIcon(player.playWhenReady, controlViewRoot.findViewById(R.id.play_img))
                }

                val loopDelay = LOONG_PRESS_LOOP_DELAY
                // Types outside the three listed get 0, so their seek buttons do not move the
                // position.
                val seekDelay = when (contentType) {
                    "TVSHOW" -> TVSHOW_SEEK_DISTANCE
                    "MOVIE" -> MOVIE_SEEK_DISTANCE
                    "SPORTEVENT" -> SPORT_EVENT_SEEK_DISTANCE
                    else -> 0
                }
                // Each long-press step passes the 200 ms loop delay and seeks by seekDelay through
                // the manager rather than the player.
                controlViewRoot.findViewById<ImageView>(R.id.rewind_image).setOnLongPressLoop(loopDelay.toLong()) { castPlayerManager?.rewind(seekDelay.toLong()) }
                controlViewRoot.findViewById<ImageView>(R.id.forward_image).setOnLongPressLoop(loopDelay.toLong()) { castPlayerManager?.forward(seekDelay.toLong()) }
            }
        }

        // The dialog list puts "disable" at index 0 and shifts each track by one. For example,
        // tracks [en, fr] become [disable, en, fr]. The icon shows only when at least one track
        // exists.
        castPlayerManager?.mediaTracks?.let{
            controlViewRoot.findViewById<SideIconText>(R.id.subtitles_icon_text).visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            val subtitles = mutableListOf(getString(R.string.dialog_subtitles_disable))
            subtitles.addAll(it.map { mt -> mt.language })
            controlViewRoot.findViewById<SideIconText>(R.id.subtitles_icon_text).setOnClickListener { showSubtitlesDialog(subtitles) }
        }
    }

    private fun toggleIcon(play: Boolean, imageView: ImageView) {
        if (play) {
            imageView.setImageResource(R.drawable.ic_pause)
        } else {
            imageView.setImageResource(R.drawable.ic_play)
        }
    }

    private fun showSubtitlesDialog(subtitles: List<String>) {
        castPlayerManager?.let {
            Alert(requireContext(), true)
                .setTitle(getString(R.string.dialog_subtitles))
                .setSingleChoiceItems(subtitles.toTypedArray(), it.getSubtitlesIndex()) { dialog, which ->
                    if (which == 0) {
                        // Position 0 means "disable"; any other position is reduced by one to get
                        // the track index, so choosing "fr" at 2 enables track 1.
                        it.disableSubtitles()
                    } else {
                        it.enableSubtitles(which - 1)
                    }
                    dialog.dismiss()
                    // After a choice the dialog closes and the controller is hidden.
                    requireView().findViewById<PlayerView>(R.id.video_view).hideController()
                }
                .create().show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairing this with the removal in onPause stops repeated resumes from stacking listeners
        // on the time bar.
        requireView().findViewById<PreviewTimeBar>(R.id.exo_progress).addOnScrubListener(object :
            PreviewBar.OnScrubListener {
            override fun onScrubStart(previewBar: PreviewBar?) {
                previewBar?.isPreviewEnabled = true
            }

            override fun onScrubMove(previewBar: PreviewBar?, progress: Int, fromUser: Boolean) {
                // A new loader is set on every move; it writes the scrub position, formatted by
                // TimeUtils, into preview_text.
                previewBar?.previewLoader = object : PreviewLoader {
                    override fun loadPreview(currentPosition: Long, max: Long) {
                        requireView().findViewById<TextView>(R.id.preview_text)?.text = TimeUtils.getHourMinSec(currentPosition)
                    }
                }
            }

            override fun onScrubStop(previewBar: PreviewBar?) {
                previewBar?.isPreviewEnabled = false
            }
        }.also { scrubListener = it })
    }

    override fun onPause() {
        // view may already be null here, so the lookup is null-checked before removal.
        scrubListener?.let { view?.findViewById<PreviewTimeBar>(R.id.exo_progress)?.removeOnScrubListener(it) }
        scrubListener = null
        super.onPause()
    }

    override fun onDestroyView() {
        playerListener?.let { castPlayerManager?.player?.removeListener(it) }
        playerListener = null
        // Detaching the player from the view releases it from this view hierarchy, while the
        // manager keeps the player itself.
        view?.findViewById<PlayerView>(R.id.video_view)?.player = null
        super.onDestroyView()
    }
}
