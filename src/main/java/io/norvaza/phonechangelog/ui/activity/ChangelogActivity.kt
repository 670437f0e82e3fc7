/*
 * Hosts the changelog screen. It loads a changelog for an optional version taken from the
 * launching intent, shows a loading dialog while the load runs, and then puts a pager fragment
 * into the container. The back button and the skip button either send the user home or just close
 * this screen, depending on the launch and update state. The Dagger injection in onCreate must run
 * before goToHomeAction is used. Intents are meant to come from createIntent, which writes the
 * extras that onCreate, setupView and goToPager read.
 */
package io.norvaza.phonechangelog.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.delegate.base.HandlerStateDelegate
import io.norvaza.core.delegate.implementation.HandlerStateDelegateImpl
import io.norvaza.core.di.actions.general.GoToHomeAction
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.phonechangelog.R
import io.norvaza.phonechangelog.databinding.ActivityChangelogBinding
import io.norvaza.phonechangelog.di.ChangelogComponentViewModel
import io.norvaza.phonechangelog.ui.activity.base.ChangelogInterface
import io.norvaza.phonechangelog.ui.fragment.PagerChangelogFragment
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.LoadingDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChangelogActivity
    : AbsActivity(R.layout.activity_changelog),
    HandlerStateDelegate by HandlerStateDelegateImpl(),
    ChangelogInterface {

    // Read from the intent in onCreate and passed to every PagerChangelogFragment this activity
    // creates.
    private var goFromRecentChangelogs: Boolean = false

    // Set by the inject call in onCreate, so calling goToHome before that call would throw
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var goToHomeAction: GoToHomeAction

    // Built with the default factory rather than appViewModelFactory, and it supplies the Dagger
    // component used for injection.
    private val changelogComponentViewModel: ChangelogComponentViewModel by viewModels()
    private val settingsViewModel: SettingsViewModel by viewModels {
        appViewModelFactory
    }

    val updateViewModel: UpdateViewModel by viewModels {
        appViewModelFactory
    }
    val changelogViewModel: ChangelogViewModel by viewModels {
        appViewModelFactory
    }

    private val viewBinding by viewBinding(ActivityChangelogBinding::bind)

    // Lazy, so it is computed once on the first back press and later state changes are not seen.
    // The `or` operator does not short-circuit, so wasUpdated always runs. For example,
    // isInitialLaunch false and wasUpdated true gives true, so back goes home.
    private val skipChangelog by lazy {
        settingsViewModel.isInitialLaunch or updateViewModel.wasUpdated(changelogViewModel.versionName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpOpenTransition()

        changelogComponentViewModel.daggerComponent.inject(this)

        // Back goes home when skipChangelog is true. Otherwise it finishes the activity and
        // applies the close animation.
        onBackPressedDispatcher.addCallback {
            if (skipChangelog) {
                goToHome()
            } else {
                finish()

                setUpCloseTransition()
            }
        }

        // This is null when createIntent got no version, and it is passed unchanged to
        // fetchChangelog.
        val changelogVersion = intent.getStringExtra(CHANGELOG_VERSION_EXTRA)
        goFromRecentChangelogs = intent.getBooleanExtra(GO_FROM_RECENT_CHANGELOGS_EXTRA, false)

        // Collection restarts each time the lifecycle reaches STARTED, and collectLatest cancels
        // the handling of an older state when a newer one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                changelogViewModel.changelogFlow.collectLatest {
                    // The init state triggers the fetch. On error the code resets the stored
                    // changelog version, hides the dialog, reports the error and then sends a back
                    // press, so the same go-home or finish choice applies.
                    handleState<ChangelogResponse>(
                        it,
                        initAction = {
                            changelogViewModel.fetchChangelog(changelogVersion)
                        },
                        successAction = {
                            handleLoading(false)

                            setupView()
                        },
                        loadingAction = {
                            handleLoading(true)
                        },
                        error = { error ->
                            updateViewModel.resetChangelogVersion()

                            handleLoading(false)

                            handleError(error)

                            onBackPressedDispatcher.onBackPressed()
                        }
                    )
                }
            }
        }

        // The button starts INVISIBLE, which keeps its space. It is shown only through
        // setSkipButtonVisibility.
        with(viewBinding.skipButton) {
            visibility = View.INVISIBLE

            // Same condition as skipChangelog, but it is evaluated here rather than read from the
            // cached value.
            if (settingsViewModel.isInitialLaunch or updateViewModel.wasUpdated(changelogViewModel.versionName)) {
                text = resources.getString(R.string.changelog_skip)

                setOnClickListener {
                    goToHome()
                }
            } else {
                text = resources.getString(R.string.changelog_close)

                setOnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            // Changes the text colour while the button is pressed and restores it on release or
            // cancel. Returning false lets the click listener still receive the events.
            setOnTouchListener(
                OnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> setTextColor(
                            ContextCompat.getColor(
                                this@ChangelogActivity,
                                R.color.white_pressed
                            )
                        )

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            setTextColor(getColorFromAttr(R.attr.colorOnPrimary))
                        }
                    }

                    return@OnTouchListener false
                }
            )
        }
    }

    // The dialog appears only when isLoading and showLoading are both true. In every other case it
    // is destroyed.
    override fun handleLoading(isLoading: Boolean) {
        super.handleLoading(isLoading)

        if (isLoading && showLoading) {
            LoadingDialog.showLoadingDialog(this)
        } else {
            LoadingDialog.destroyDialog()
        }
    }

    // Visibility is written only when it differs from the request, and hiding uses GONE. For
    // example, if the button is INVISIBLE and isVisible is false, the test is false != false, so
    // nothing changes and it stays INVISIBLE.
    override fun setSkipButtonVisibility(isVisible: Boolean) = with(viewBinding.skipButton) {
        if ((visibility == View.VISIBLE) != isVisible) visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    // Home is launched first. Then finishAffinity closes this activity and the activities below it
    // in the task.
    override fun goToHome() {
        goToHomeAction.navigate(this)

        finishAffinity()

        setUpCloseTransition()
    }

    // The transaction goes on the back stack, so back pops this pager off instead of leaving the
    // activity.
    override fun goToPager() {
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragment_container,
                PagerChangelogFragment.create(
                    isNewChangelog = intent.getBooleanExtra(IS_NEW_CHANGELOG_EXTRA, false),
                    goFromRecentChangelogs = goFromRecentChangelogs
                )
            )

            // Because of this entry, setupView's empty back stack check fails later and it will
            // not replace this pager.
            addToBackStack(null)

            commit()
        }
    }

    // API 34 and above uses overrideActivityTransition, and older versions use the deprecated
    // call. A 0 means no animation on the other side.
    private fun setUpOpenTransition() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            OVERRIDE_TRANSITION_OPEN,
            R.anim.transform_z_axis_in,
            0
        )
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.transform_z_axis_in, 0)
    }

    private fun setUpCloseTransition() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            OVERRIDE_TRANSITION_CLOSE,
            0,
            R.anim.transform_z_axis_out
        )
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(0, R.anim.transform_z_axis_out)
    }

    internal fun setupView() {
        // A pager is only installed while the back stack is empty and the container does not
        // already hold one, so an existing pager survives repeated success emissions.
        if (supportFragmentManager.backStackEntryCount == EMPTY_BACK_STACK_COUNT &&
            supportFragmentManager.findFragmentById(R.id.fragment_container) !is PagerChangelogFragment
        ) {
            setupFragment(
                PagerChangelogFragment.create(
                    isNewChangelog = intent.getBooleanExtra(IS_NEW_CHANGELOG_EXTRA, false),
                    goFromRecentChangelogs = goFromRecentChangelogs
                )
            )
        }
    }

    // Unlike goToPager, this adds no back stack entry, so back does not restore the previous
    // content of the container.
    private fun setupFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment)

            commit()
        }
    }

    companion object {
        private const val EMPTY_BACK_STACK_COUNT = 0

        private const val CHANGELOG_VERSION_EXTRA = "CHANGELOG_VERSION_EXTRA"
        private const val IS_NEW_CHANGELOG_EXTRA = "IS_NEW_CHANGELOG_EXTRA"
        private const val GO_FROM_RECENT_CHANGELOGS_EXTRA = "GO_FROM_RECENT_CHANGELOGS_EXTRA"

        /**
         * The version extra is written only when it is non-null, so onCreate reads null otherwise.
         * Both boolean extras are always written.
         */
        fun createIntent(
            context: Context,
            changelogVersion: String? = null,
            isNewChangelog: Boolean = false,
            goFromRecentChangelogs: Boolean = false
        ): Intent {
            return Intent(context, ChangelogActivity::class.java).apply {
                changelogVersion?.let {
                    putExtra(CHANGELOG_VERSION_EXTRA, changelogVersion)
                }

                putExtra(GO_FROM_RECENT_CHANGELOGS_EXTRA, goFromRecentChangelogs)

                putExtra(IS_NEW_CHANGELOG_EXTRA, isNewChangelog)
            }
        }
    }
}
