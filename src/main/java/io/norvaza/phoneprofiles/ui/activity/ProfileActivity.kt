/*
 * Hosts the profile choose, create and edit screens in Compose, driven entirely by Intent extras
 * that createIntent writes and onCreate reads back. A Dagger component cached in the companion
 * object is built lazily and shared by field injection and by the ProfileScreenViewModel factory,
 * then cleared in onDestroy. onCreate injects first, registers back handling and reads the flags.
 * It then either jumps straight home when a profile was changed, or picks a start screen, sets the
 * content and forwards network state to the view model while the activity is at least STARTED.
 */
package io.norvaza.phoneprofiles.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.norvaza.core.di.actions.general.ProfileNavigationAction
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.stateflow.ProfileScreen
import io.norvaza.core.utils.NetworkChecker
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.data.enumes.AgeRating
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.showHomeExitDialog
import io.norvaza.phoneprofiles.R
import io.norvaza.phoneprofiles.di.DaggerProfilesComponent
import io.norvaza.phoneprofiles.di.ProfilesComponent
import io.norvaza.phoneprofiles.ui.screen.ProfilesScreen
import io.norvaza.phoneprofiles.ui.utils.localProfileActivity
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProfileActivity : AbsActivity(R.layout.activity_profile) {
  companion object {
    const val TV_SHOW_ID_EXTRA = "TV_SHOW_ID_EXTRA"
    const val MOVIE_ID_EXTRA = "MOVIE_ID_EXTRA"
    const val AGE_RATING_EXTRA = "AGE_RATING_EXTRA"

    private const val CREATE_PROFILE_EXTRA = "CREATE_PROFILE_EXTRA"
    private const val CHANGED_PROFILE_EXTRA = "CHANGED_PROFILE_EXTRA"
    private const val EDIT_PROFILE_EXTRA = "EDIT_PROFILE_EXTRA"
    private const val EDIT_PROFILE_ID_EXTRA = "EDIT_PROFILE_ID_EXTRA"
    private const val PROFILE_TO_HOME_EXTRA = "PROFILE_TO_HOME_EXTRA"
    private const val PROFILE_ID_EXTRA = "PROFILE_ID_EXTRA"
    private const val IS_SHARE_EXTRA = "IS_SHARE_EXTRA"
    private const val PROFILE_SHOULD_BACK_EXTRA = "PROFILE_SHOULD_BACK_EXTRA"

    /**
     * Lives in the companion, so it outlives any single activity instance; while it is null, the
     * next getProfilesComponent call builds a new graph.
     */
    private var component: ProfilesComponent? = null

    /**
     * Every argument becomes one extra. The movie, show and age rating keys are public so other
     * code can read them by name, while the private keys are read back only in onCreate.
     */
    fun createIntent(
      context: Context,
      isGoHome: Boolean,
      profileId: Int,
      createFromSettings: Boolean,
      editFromSettings: Boolean,
      changedFromSettings: Boolean,
      editProfileId: Int,
      shouldBack: Boolean,
      isShare: Boolean,
      movieId: String?, tvShowId: String?, ageRating: AgeRating?
    ) = Intent(
      context, ProfileActivity::class.java
    ).apply {
      putExtra(CREATE_PROFILE_EXTRA, createFromSettings)
      putExtra(EDIT_PROFILE_EXTRA, editFromSettings)
      putExtra(CHANGED_PROFILE_EXTRA, changedFromSettings)
      putExtra(EDIT_PROFILE_ID_EXTRA, editProfileId)
      putExtra(PROFILE_TO_HOME_EXTRA, isGoHome)
      putExtra(PROFILE_ID_EXTRA, profileId)
      putExtra(PROFILE_SHOULD_BACK_EXTRA, shouldBack)
      putExtra(IS_SHARE_EXTRA, isShare)
      putExtra(MOVIE_ID_EXTRA, movieId)
      putExtra(TV_SHOW_ID_EXTRA, tvShowId)
      putExtra(AGE_RATING_EXTRA, ageRating)
    }

    internal fun getProfilesComponent(
      applicationProvider: ApplicationMobileProvider
    ): ProfilesComponent {
      // Returns the cached component or builds one and caches it through apply, so injection and
      // the view model factory within one activity lifetime share a single graph.
      return component ?: DaggerProfilesComponent.factory().create(applicationProvider).apply {
        component = this
      }
    }
  }

  @Inject
  lateinit var networkChecker: NetworkChecker

  @Inject
  lateinit var phoneSettingsAction: PhoneSettingsAction

  @Inject
  lateinit var profileNavigationAction: ProfileNavigationAction

  /**
   * Assigned only in onCreate from the extras; the private setters leave them read-only to other
   * code, which may reach the activity through localProfileActivity.
   */
  var shouldBack = false
    private set
  var isGoHome = false
    private set
  var isShare = false
    private set
  var createProfile = false
    private set
  var editProfile = false
    private set
  /**
   * Defaults to 1 here and also when the extra is absent.
   */
  var editProfileId = 1
    private set

  internal val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }
  internal val updateViewModel: UpdateViewModel by viewModels { appViewModelFactory }
  /**
   * Created lazily on first access, which is setUpStartScreen in onCreate after injection, so the
   * factory reuses the component already cached there; the SavedStateHandle is handed to the
   * component's view model factory.
   */
  internal val profileViewModel: ProfileScreenViewModel by viewModels {
    SavedStateViewModelFactory(this) { savedStateHandle ->
      getProfilesComponent(
        (applicationContext as MobileApplication).applicationProvider
      ).profileScreenViewModelFactory().create(savedStateHandle)
    }
  }

  /**
   * Clearing the cache before super means a later instance builds a fresh graph instead of reusing
   * this one.
   */
  override fun onDestroy() {
    component = null
    super.onDestroy()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Must run before any injected field is read: profileNavigationAction is used in the
    // changed-profile branch and networkChecker in the collector below.
    getProfilesComponent((applicationContext as MobileApplication).applicationProvider).inject(
      target = this
    )

    // With shouldBack set, the callback removes itself so onBackPressed falls through to default
    // handling, then swaps in the close animation. Otherwise back shows the exit dialog, and
    // confirming it calls finishAffinity, which closes this activity and those below it in the
    // task.
    onBackPressedDispatcher.addCallback {
      if (shouldBack) {
        remove()
        onBackPressed()
        setUpCloseTransition()
      } else {
        showHomeExitDialog(this@ProfileActivity) { finishAffinity() }
      }
    }

    isGoHome = intent.getBooleanExtra(PROFILE_TO_HOME_EXTRA, false)
    shouldBack = intent.getBooleanExtra(PROFILE_SHOULD_BACK_EXTRA, false)
    isShare = intent.getBooleanExtra(IS_SHARE_EXTRA, false)
    createProfile = intent.getBooleanExtra(CREATE_PROFILE_EXTRA, false)
    editProfile = intent.getBooleanExtra(EDIT_PROFILE_EXTRA, false)
    editProfileId = intent.getIntExtra(EDIT_PROFILE_ID_EXTRA, 1)
    // Runs before content is set; a share opens with the z-axis animation, any other launch with
    // the x-axis pair.
    setUpOpenTransition(isShare)
    // Draws edge to edge, with statusBarsPadding in the content modifier restoring the top inset;
    // ADJUST_NOTHING stops the window from resizing when the keyboard appears.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

    val changedProfile = intent.getBooleanExtra(CHANGED_PROFILE_EXTRA, false)
    // A changed profile shows no UI: it goes home with no ids, NO_RATING and the trial flag, then
    // finishAffinity clears the activities below. The network collector is never started on this
    // path.
    if (changedProfile) {
      profileNavigationAction.navigateToHome(
        this,
        null,
        false,
        null,
        null,
        AgeRating.NO_RATING,
        isTrialAccount()
      )
      finishAffinity()
    } else {
      // Create takes precedence over edit. For example, both flags true gives CREATE_PROFILE, and
      // neither gives CHOOSE_PROFILE.
      profileViewModel.setUpStartScreen(
        if (createProfile) {
          ProfileScreen.CREATE_PROFILE
        } else {
          if (editProfile) {
            ProfileScreen.EDIT_PROFILE
          } else {
            ProfileScreen.CHOOSE_PROFILE
          }
        }
      )
      setContent {
        // Exposes this activity to the composables below through localProfileActivity.
        CompositionLocalProvider(
          localProfileActivity provides this
        ) {
          ProfilesScreen(
            viewModel = profileViewModel,
            settingsViewModel = settingsViewModel,
            updateViewModel = updateViewModel,
            profileNavigationAction = profileNavigationAction,
            handleError = { handleError(it) },
            modifier = Modifier
              .fillMaxSize()
              .statusBarsPadding()
              .background(
                colorResource(R.color.colorPrimary)
              )
          )
        }
      }
      // repeatOnLifecycle cancels collection below STARTED and restarts it when the activity
      // returns; collectLatest drops an update still in progress when a newer status arrives.
      lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
          networkChecker.networkFlow.collectLatest {
            updateNetworkStatus(it)
          }
        }
      }
    }
  }

  /**
   * On API 34 and above this uses overrideActivityTransition, below that the deprecated
   * overridePendingTransition. Both are given the same pair: for a share, z-axis in with no exit
   * animation (0); otherwise x-axis in and x-axis out.
   */
  private fun setUpOpenTransition(isShare: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      overrideActivityTransition(
        OVERRIDE_TRANSITION_OPEN,
        if (isShare) R.anim.transform_z_axis_in else R.anim.transform_x_axis_in,
        if (isShare) 0 else R.anim.transform_x_axis_out
      )
    } else {
      @Suppress("DEPRECATION")
      overridePendingTransition(
        if (isShare) R.anim.transform_z_axis_in else R.anim.transform_x_axis_in,
        if (isShare) 0 else R.anim.transform_x_axis_out
      )
    }
  }

  /**
   * The activity underneath gets no enter animation (0), while this one leaves with the z-axis out
   * animation.
   */
  private fun setUpCloseTransition() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      overrideActivityTransition(
        OVERRIDE_TRANSITION_CLOSE,
        0,
        R.anim.transform_z_axis_out
      )
    } else {
      @Suppress("DEPRECATION")
      overridePendingTransition(
        0,
        R.anim.transform_z_axis_out
      )
    }
  }

  /**
   * Only DISCONNECTED turns offline mode on; any other connection type turns it off.
   */
  internal fun updateNetworkStatus(status: NetworkUtils.ConnectionType) {
    profileViewModel.setOfflineMode(
      status == NetworkUtils.ConnectionType.DISCONNECTED
    )
  }
}
