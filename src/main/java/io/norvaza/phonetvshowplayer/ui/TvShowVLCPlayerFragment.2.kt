package io.norvaza.phonetvshowplayer.ui

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.SurfaceView
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.phonecoreplayer.interfaces.NetworkHandlerFragment
import io.norvaza.phonecoreplayer.interfaces.PiPFragment
import io.norvaza.phonecoreplayer.utils.getMediaSession
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.databinding.FragmentTvShowVlcPlayerBinding
import io.norvaza.phonetvshowplayer.databinding.TvShowPlayerNavigationLayoutBinding
import io.norvaza.phonetvshowplayer.interfaces.TvShowVLCPlayerScreen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TvShowVLCPlayerFragment : AbsFragment(), TvShowVLCPlayerScreen, PiPFragment,
    NetworkHandlerFragment {

    private var binding: FragmentTvShowVlcPlayerBinding? = null
    internal var controllerBinding: TvShowPlayerNavigationLayoutBinding? = null
    internal var tvShow: TvShowDownload? = null

    private var audioManager: AudioManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a context, neither the audio manager nor the media session is set up.
        context?.let {
            audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Media-button and external controller commands come through these callbacks; the icon
            // is updated first so it matches the requested state.
            playerViewModel.initSession(getMediaSession(it, object : MediaSessionCompat.Callback() {
                override fun onPlay() {
                    controllerBinding?.playImg?.setImageResource(R.drawable.ic_pause)
                    resumePlayer()
                }

                override fun onPause() {
                    controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
                    pausePlayer()
                }

                override fun onStop() {
                    controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
                    stopPlayer()
                }
            }))
        }
    }

    override fun onStart() {
        super.onStart()
        context?.let { headsetReceiver.register(it) }
        hideController()
        // Views are reattached on every start; the nullable cast passes null instead of throwing
        // when the binding is already gone.
        playerViewModel.attachViews(binding?.videoView as SurfaceView?, binding?.subtitlesView)
        // Playback resumes only if it was playing before and has not finished, so a completed
        // episode does not restart on return.
        if (playerViewModel.playWhenReady && !playerViewModel.isEnded()) {
            playPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        hideBrightnessVolume()
    }

    override fun handleLoading(isLoading: Boolean) {
        // INVISIBLE keeps the play button's layout space, while the loader is fully removed with
        // GONE.
        controllerBinding?.playImg?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding?.loader?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun initViewModels() {
        playerViewModel.initRating(tvShow?.userRating)
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED.
            mediaViewModel.episodesActualData.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { response ->
                    when (response) {
                        is DataResponse.Success -> response.data.let {
                            initCollectedData(it)
                        }
                        is DataResponse.Error -> {
                            // A toast is shown only when attached and the error carries a raw
                            // response.
                            context?.run {
                                response.rawResponse?.run {
                                    showToast(this)
                                }
                            }
                        }
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps these collectors running after onStop, until the view is destroyed, so
            // URL changes and completion are still handled in the background.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // collectLatest drops the work for an older URL once a newer one arrives.
                    playerViewModel.sVideoUrl.collectLatest {
                        // A null URL skips setting the media but still shows the loader and
                        // resumes the current media.
                        it?.run {
                            playerViewModel.initMRL(this.toUri())
                        }
                        binding?.loader?.visibility = View.VISIBLE
                        resumePlayer()
                    }
                }
                launch {
                    playerViewModel.nextEpisode.collectLatest {
                        // The next-episode prompt is suppressed while autoPlayHelper is true.
                        if (!playerViewModel.autoPlayHelper) showNextAction(it)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    playerViewModel.loading.collectLatest {
                        handleLoading(it)
                    }
                }
                launch {
                    playerViewModel.completed.collectLatest {
                        // Clearing the flag before resuming lets later nextEpisode emissions show
                        // the prompt again.
                        playerViewModel.autoPlayHelper = false
                        resumePlayer()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    requireActivity().onBackPressedDispatcher.addCallback(
                        object : OnBackPressedCallback(true) {
                            // enterPictureInPictureMode needs API 26; paused playback leaves the
                            // screen instead.
                            override fun handleOnBackPressed() {
                                // Keep playback in picture-in-picture when the device supports it
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                    && context?.packageManager
                                        ?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true
                                    && playerViewModel.playWhenReady
                                ) requireActivity().enterPictureInPictureMode()
                                else findNavController().navigateUp()
                            }
                        }
                    )
                }
            }
        }
    }
}
