/*
 * Plays a SportEvent passed in the launching intent, in the same way as the movie player.
 * handleData subscribes onDataReady to the view model's item live data before it calls update.
 * Unlike the movie player, it has no downloaded branch, and it always passes true to update.
 * onDataReady maps the media type to a player, using the VOD setting as the fallback, and installs
 * the matching fragment.
 */
package io.norvaza.playberry.ui.activity.player

import android.content.Context
import android.content.Intent

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.playberry.ui.fragment.player.exo.SportEventVideoPlayerFragment
import io.norvaza.playberry.ui.fragment.player.vlc.SportEventVlcPlayerFragment

class SportEventPlayerActivity : AbsPlayerActivity() {

    override fun handleData(intent: Intent) {
        // The cast throws if the extra is absent or holds another type, so the key must stay in
        // step with createIntent.
        val sportEvent = intent.getSerializableExtra("DATA_EXTRA") as SportEvent
        val itemLiveData = viewModel.itemLiveData
        itemLiveData.handle(this, Observer(::onDataReady))
        // The flag is always true here, while the non-downloaded movie path passes false for the
        // same parameter.
        viewModel.update(sportEvent, true)
    }

    private fun onDataReady(data: SportEvent) {
        // TS forces Exo and AVI forces VLC, so only other media types follow the user's VOD player
        // setting.
        val playerType = when (data.mediaType) {
            MediaType.TS -> PlayerType.EXO
            MediaType.AVI -> PlayerType.VLC
            else -> settingsViewModel.getVodPlayerType()
        }
        val fragment = when (playerType) {
            PlayerType.EXO -> SportEventVideoPlayerFragment.create(data)
            PlayerType.VLC -> SportEventVlcPlayerFragment.create(data)
        }
        setupFragment(fragment)
    }

    // region View Model
    private val viewModel: MediaSportEventViewModel by viewModels { appViewModelFactory }
    // endregion

    companion object {

        /**
         * This activity reads DATA_EXTRA from the intent, while the mobile data flag defaults to
         * false and is only stored.
         */
        fun createIntent(
            context: Context,
            sportEvent: SportEvent,
            mobileDataPermissionGranted: Boolean = false
        ): Intent {
            val intent = Intent(context, SportEventPlayerActivity::class.java)
            intent.putExtra("MOBILE_DATA_PERMISSION", mobileDataPermissionGranted)
            intent.putExtra("DATA_EXTRA", sportEvent)
            return intent
        }
    }
}
