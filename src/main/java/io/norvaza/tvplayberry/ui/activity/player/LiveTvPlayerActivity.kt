/*
 * Plays a live TV channel chosen from a list. createIntent puts the index, flags and category into
 * the intent, but hands the channel list over through a static companion field after cutting each
 * program down to title and times. handleData reads and clears that field, checks the index, and
 * then either waits for the view model to refresh the current channel or builds the player at
 * once. onDataReady picks the Exo or VLC fragment from the settings, and API errors offer a retry
 * that asks the view model to update the channel again.
 */
package io.norvaza.tvplayberry.ui.activity.player

import android.content.Intent
import android.content.Context
import androidx.activity.viewModels
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvplayberry.ui.fragment.player.exo.LiveTvExoPlayerFragment
import io.norvaza.tvplayberry.ui.fragment.player.vlc.LiveTvVlcPlayerFragment

@Suppress("SameParameterValue")
class LiveTvPlayerActivity : AbsPlayerActivity() {
  
  companion object {
    private const val IS_LINK_PLAYER_EXTRA = "IS_LINK_PLAYER_EXTRA"
    
    private const val LIVE_TV_CATEGORY = "LIVE_TV_CATEGORY"
    private const val UPDATE_EXTRA = "UPDATE_EXTRA"
    
    // Channels are handed to the activity in memory instead of through the intent extras
    private var liveTvBuffer: List<LiveTv>? = null
    
    fun createIntent(
      context: Context,
      playObject: LiveTvPlayObject,
      update: Boolean,
      category: String,
      isLinkPlayer: Boolean = false
    ): Intent {
      val intent = Intent(context, LiveTvPlayerActivity::class.java)
      intent.putExtra(IS_LINK_PLAYER_EXTRA, isLinkPlayer)
      // The index is an Int, so getSerializableExtra in the base class finds it and handleData
      // runs.
      intent.putExtra(DATA_EXTRA, playObject.index)
      intent.putExtra(UPDATE_EXTRA, update)
      intent.putExtra(LIVE_TV_CATEGORY, category)
      // This is the caller's own list, not a copy, so the program edits below change the caller's
      // channel objects.
      val liveTvBuffer = playObject.liveTvs
      liveTvBuffer.forEach { liveTv ->
        liveTv.run {
          // Keep only title and times of each program
          val programs = programs.map { LiveTv.Program(it?.title, null, it?.start, it?.stop) }
          this.programs.setAll(programs)
        }
      }
      // The prefix is needed because the local val shadows the field; a second call before
      // handleData runs overwrites the earlier list.
      Companion.liveTvBuffer = liveTvBuffer
      return intent
    }
  }
  
  private val viewModel: MediaLiveTvViewModel by viewModels { appViewModelFactory }
  
  private var counter = 0
  
  private var liveTv: LiveTv? = null
  private var isLinkPlayer: Boolean = false
  
  override fun handleData(intent: Intent) {
    val itemIndex = intent.getIntExtra(DATA_EXTRA, 0)
    // Falls back to an empty list when the buffer is null, for example after an earlier handleData
    // consumed it.
    val playObject = LiveTvPlayObject(liveTvBuffer.orEmpty(), itemIndex)
    val liveTvCategory = intent.getStringExtra(LIVE_TV_CATEGORY).orEmpty()
  
    liveTv = playObject.currentItem
    // Cleared before the validity check, so the list is released even when the index is rejected;
    // the throw reaches handleIntent, which logs it and finishes.
    liveTvBuffer = null
    if (!playObject.isValid) { throw IllegalArgumentException("Incorrect play index") }
    // The channel is refreshed by default when the extra is missing.
    val update = intent.getBooleanExtra(UPDATE_EXTRA, true)
    isLinkPlayer = intent.getBooleanExtra(IS_LINK_PLAYER_EXTRA, false)
    if (update) {
      // With five channels and index 2, only entry 2 of a copied list is replaced by the refreshed
      // channel before the player is built; the loading callback is ignored.
      viewModel.itemLiveData.handle(this@LiveTvPlayerActivity, {
        onDataReady(
          playObject.copy(liveTvs = playObject.liveTvs.toMutableList().apply { this[playObject.index] = it }),
          update,
          liveTvCategory
        )
      }) { _: Boolean -> }
      // The non-null assertion relies on the isValid check above.
      viewModel.update(playObject.currentItem!!)
    } else {
      onDataReady(playObject, update, liveTvCategory)
    }
  }
  
  override fun handleError(error: DataErrorType) {
    when(error) {
      is DataErrorType.ApiError -> errorDialog?.showDataErrorAlert(this@LiveTvPlayerActivity, error, {
        // The retry requests an update for the channel saved in handleData, and counter records
        // how many retries were made.
        liveTv?.let { viewModel.update(it) }
        counter++
      }, { finish() })
      else -> super.handleError(error)
    }
  }
  
  private fun onDataReady(
    data: LiveTvPlayObject,
    update: Boolean,
    liveTvCategory: String
  ) {
    val liveTvPlayerType = settingsViewModel.liveTvPlayerType
    setupFragment(
      when {
        // A link player always uses Exo whatever the setting. VLC is used only when the setting is
        // VLC and this is not a link player. Any other type throws, which handleIntent catches
        // only on the direct path from handleData.
        liveTvPlayerType == PlayerType.EXO || isLinkPlayer -> LiveTvExoPlayerFragment.create(data, update, liveTvCategory, isLinkPlayer)
        liveTvPlayerType == PlayerType.VLC -> LiveTvVlcPlayerFragment.create(data, update, liveTvCategory)
        else -> { throw IllegalArgumentException("Wrong playerType. TYPE:$liveTvPlayerType.") }
      }
    )
  }
}
