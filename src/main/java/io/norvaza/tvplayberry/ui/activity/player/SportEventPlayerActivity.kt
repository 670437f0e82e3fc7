/*
 * Opens a sport event in a player screen using the same flow as the movie player. createIntent
 * puts the event into an extra, and handleData reads it back and passes it to the view model. When
 * the view model's live data delivers the event, onDataReady picks an Exo or VLC fragment and
 * installs it with setupFragment. Unlike movies, there is no option to restart from the beginning.
 */
package io.norvaza.tvplayberry.ui.activity.player

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvplayberry.ui.fragment.player.exo.SportEventExoPlayerFragment
import io.norvaza.tvplayberry.ui.fragment.player.vlc.SportEventVlcPlayerFragment

class SportEventPlayerActivity : AbsPlayerActivity() {

    private val viewModel: MediaSportEventViewModel by viewModels { appViewModelFactory }

    override fun handleData(intent: Intent) {
        // The unchecked cast throws if the extra is missing or holds another type.
        val data = intent.getSerializableExtra("DATA_EXTRA") as SportEvent
        // Loading states are ignored, and only delivered data triggers fragment setup.
        viewModel.itemLiveData.handle(this, Observer(::onDataReady), loadingObserver = Observer { })
        viewModel.update(data, true)
    }

    private fun onDataReady(data: SportEvent) {
        // AVI always goes to VLC and TS to Exo; everything else follows the user's VOD player setting
        val player = when (data.mediaType) {
            MediaType.AVI -> PlayerType.VLC
            MediaType.TS -> PlayerType.EXO
            else -> settingsViewModel.vodPlayerType
        }

        // Because this exhaustive when has no else, every PlayerType value needs its own fragment
        // branch.
        val fragment = when (player) {
            PlayerType.EXO -> SportEventExoPlayerFragment.create(data)
            PlayerType.VLC -> SportEventVlcPlayerFragment.create(data)
        }

        setupFragment(fragment)
    }

    companion object {
        fun createIntent(
            context: Context,
            sportEvent: SportEvent
        ): Intent {
            // The extra key must match the one read in handleData.
            return Intent(context, SportEventPlayerActivity::class.java).apply {
                putExtra("DATA_EXTRA", sportEvent)
            }
        }

    }
}
