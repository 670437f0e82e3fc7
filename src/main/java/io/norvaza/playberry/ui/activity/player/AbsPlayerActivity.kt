/*
 * Hosts the shared frame for full-screen video player screens: it hides the title and system bars,
 * keeps the screen on, and reads each incoming intent into the concrete player's handleData.
 * Subclasses build their player fragment there and show it through setupFragment, which places
 * fragments in a single container. A local broadcast named by FINISH_PLAYER_ACTIVITY closes the
 * whole task, and API errors are shown in a dialog whose retry ends the screen. The receiver is
 * registered in onCreate and must be unregistered in onDestroy.
 */
package io.norvaza.playberry.ui.activity.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.fragment.SettingsFragment
import io.norvaza.playberry.ui.fragment.base.AbsFragment
import io.norvaza.playberry.utils.objects.FragmentTransactionUtils
import io.norvaza.playberry.utils.objects.FragmentTransactionUtils.AnimationType
import io.norvaza.playberry.utils.objects.FragmentTransactionUtils.TransactionType.ADD_TO_STACK
import io.norvaza.playberry.utils.objects.FragmentTransactionUtils.TransactionType.REPLACE

abstract class AbsPlayerActivity : AbsActivity(R.layout.activity_video_player) {

    /**
     * Set again from MOBILE_DATA_PERMISSION on every handled intent, so it stays false when the
     * extra is missing.
     */
    var mobileDataPermissionGranted: Boolean = false

    private val settingsViewModelLazy = viewModels<SettingsViewModel> { appViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setupFullscreenMode()

        // Intent data is read only on a fresh start, so the player fragment is not built a second
        // time when the activity is recreated.
        if (savedInstanceState == null) {
            intent?.let { handleIntent(it) }
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // RECEIVER_NOT_EXPORTED keeps other apps from sending this broadcast to the receiver.
        ContextCompat.registerReceiver(this, finishActivityMessageReceiver, IntentFilter(FINISH_PLAYER_ACTIVITY), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun setupFullscreenMode() {
        runOnUiThread {
            window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * A new intent replaces the stored one, so later getIntent calls see it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)

        intent?.let { handleIntent(it) }
    }

    private fun handleIntent(intent: Intent) {
        mobileDataPermissionGranted = intent.getBooleanExtra(MOBILE_DATA_PERMISSION, false)
        // CastPlayerActivity passes this check without DATA_EXTRA, because its intents carry none.
        if (intent.getSerializableExtra(DATA_EXTRA) != null || this is CastPlayerActivity) {
            try {
                handleData(intent)
            } catch (e: Exception) {
                CrashlyticsUtils.logException(e)
                finish()
            }
        }
    }

    protected abstract fun handleData(intent: Intent)

    override fun onDestroy() {
        super.onDestroy()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        unregisterReceiver(finishActivityMessageReceiver)
    }

    override fun handleError(error: DataErrorType) {
        if (error is DataErrorType.ApiError) {
            // For API errors, pressing retry closes the player.
            errorDialog?.showDataErrorAlert(this, error, retryCallback = { finish() })
        } else {
            super.handleError(error)
        }
    }

    /**
     * shouldAdd puts the fragment on the back stack so that Back returns to the previous one. The
     * default replaces whatever is in the container, and no animation is used.
     */
    protected fun setupFragment(fragment: Fragment, shouldAdd: Boolean = false) {
        FragmentTransactionUtils.manageTransaction(
            supportFragmentManager,
            R.id.fragment_container,
            fragment,
            if (shouldAdd) ADD_TO_STACK else REPLACE, AnimationType.NONE
        )
    }

    fun gotoSettings() {
        setupFragment(
            SettingsFragment.create(),
            true
        )
    }

    protected val settingsViewModel get() = settingsViewModelLazy.value

    /**
     * Built when the activity is constructed, so it already exists when onCreate registers it.
     */
    private val finishActivityMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Closes this activity and those below it in the task that share its affinity.
            finishAffinity()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the back press, every remaining fragment gets onResume called directly, and each
        // AbsFragment also receives onBackPressed.
        supportFragmentManager.fragments.forEach {
            it.onResume()

            if (it is AbsFragment) {
                it.onBackPressed()
            }
        }
    }

    companion object {
        const val DATA_EXTRA = "DATA_EXTRA"
        const val MOBILE_DATA_PERMISSION = "MOBILE_DATA_PERMISSION"
        const val FINISH_PLAYER_ACTIVITY = "FINISH_PLAYER_ACTIVITY"
    }
}
