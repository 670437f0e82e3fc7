/*
 * Hosts one video player fragment for a playback screen and routes intents and key presses to it.
 * A fresh onCreate and every onNewIntent pass the intent to handleIntent, which calls the
 * subclass's handleData only when DATA_EXTRA is present, and finishes the activity if handleData
 * throws. Subclasses then call setupFragment, which stores the fragment so the key handlers can
 * show its controller. The activity finishes whenever it stops, so it never resumes from the back
 * stack.
 */
package io.norvaza.tvplayberry.ui.activity.player

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.fragment.player.exo.AbsExoPlayerFragment
import io.norvaza.tvplayberry.ui.fragment.player.vlc.AbsVlcPlayerFragment

@Suppress("SameParameterValue")
abstract class AbsPlayerActivity : AbsActivity(R.layout.activity_video_player) {
  
  companion object {
    const val DATA_EXTRA = "DATA_EXTRA"
    const val PLAY_FROM_BEGINNING = "PLAY_FROM_BEGINNING"
  }
  
  protected val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }
  private var videoPlayerFragment: Fragment? = null
  
  protected abstract fun handleData(intent: Intent)
  
  override fun onCreate(savedInstanceState: Bundle?) {
  	super.onCreate(savedInstanceState)
    // Only a fresh start reads the intent; after recreation handleData is not called again and
    // videoPlayerFragment stays null.
    if (savedInstanceState == null) intent?.run { handleIntent(this) }
  }
  
  override fun handleError(error: DataErrorType) {
    // API errors show a dialog whose callback closes the player; other errors use the base
    // handling.
    when(error) {
      is DataErrorType.ApiError -> errorDialog?.showDataErrorAlert(this@AbsPlayerActivity, error, { finish() })
      else -> super.handleError(error)
    }
  }
  
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Replaces the stored intent so later getIntent calls see the newest one.
    setIntent(intent)
    intent?.let { handleIntent(it) }
  }
  
  private fun handleIntent(intent: Intent) {
    // Only the presence of the extra is checked here; the subclass reads and interprets it.
    if (intent.getSerializableExtra(DATA_EXTRA) != null) {
      try {
        handleData(intent)
      }
      catch (exception: Exception) {
        CrashlyticsUtils.logException(exception)
        // Any exception from handleData is logged and ends the screen.
        finish()
      }
    }
  }
  
  override fun onStop() {
    super.onStop()
    finish()
  }
  
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    (videoPlayerFragment as? AbsExoPlayerFragment)?.showController(keyCode)
    (videoPlayerFragment as? AbsVlcPlayerFragment)?.showController(keyCode)
    // Back returns true without calling super, so the default back handling in onKeyDown is
    // skipped.
    return if (event?.keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
  }
  
  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    if (event?.keyCode != KeyEvent.KEYCODE_BACK) {
      event?.keyCode?.let { (videoPlayerFragment as? AbsExoPlayerFragment)?.showController(it) }
    }
    
    return super.dispatchKeyEvent(event)
  }
  
  protected fun setupFragment(fragment: Fragment) {
    videoPlayerFragment = fragment

    // Allowing state loss lets the replace go through even when it runs after the activity's state
    // has been saved.
    supportFragmentManager.beginTransaction()
      .replace(tv.playberry.android.R.id.fragment_container, fragment).commitAllowingStateLoss()
  }
}
