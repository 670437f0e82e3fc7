/*
 * Shows the features of one changelog version, reading its version, release date and button flags
 * from fragment arguments that create packs into a Bundle. initViews fills the date, version and
 * action button from those arguments and from the activity-scoped ChangelogViewModel.
 * initViewModels collects that view model's changelog flow and, on success, adds one item per
 * described feature. The action button either opens the store or asks the changelog callback to go
 * home, depending on whether the changelog counts as new.
 */
package io.norvaza.phonechangelog.ui.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.delegate.base.HandlerStateDelegate
import io.norvaza.core.delegate.implementation.HandlerStateDelegateImpl
import io.norvaza.core.utils.UpdateUtils
import io.norvaza.core.utils.collectLatestWithRepeat
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.data.response.changelog.AllFeaturesResponse
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.phonechangelog.R
import io.norvaza.phonechangelog.databinding.FragmentFeatureChangelogBinding
import io.norvaza.phonechangelog.ui.fragment.base.BaseChangelogFragment
import io.norvaza.phonechangelog.ui.widget.FeatureChangelogItem
import io.norvaza.phonecoreui.utils.AppUtils
import kotlinx.coroutines.flow.collectLatest

class FeatureChangelogFragment :
    BaseChangelogFragment(R.layout.fragment_feature_changelog),
    HandlerStateDelegate by HandlerStateDelegateImpl() {

    /**
     * activityViewModels scopes this instance to the host activity, so this page reads the same
     * changelogFlow as any sibling fragment in that activity.
     */
    private val changelogViewModel: ChangelogViewModel by activityViewModels { appViewModelFactory }

    private val viewBinding by viewBinding(FragmentFeatureChangelogBinding::bind)

    /**
     * Throws IllegalArgumentException on first access if there are no arguments or the string key
     * is absent, so the fragment must be built through create.
     */
    private val versionName: String by lazy { arguments?.getString(VERSION_ARG) ?: throw IllegalArgumentException() }

    /**
     * getBoolean returns false for an absent key, so these Boolean lookups throw only when the
     * whole arguments Bundle is null.
     */
    private val showButton: Boolean by lazy {
        arguments?.getBoolean(SHOW_BUTTON_ARG) ?: throw IllegalArgumentException()
    }

    private val goFromRecentChangelogs: Boolean by lazy {
        arguments?.getBoolean(GO_FROM_RECENT_CHANGELOGS_ARG) ?: throw IllegalArgumentException()
    }
    private val isNewChangelog: Boolean by lazy {
        arguments?.getBoolean(IS_NEW_CHANGELOG_ARG) ?: throw IllegalArgumentException()
    }

    private val releaseDate: String by lazy {
        arguments?.getString(RELEASE_DATE_ARG) ?: throw IllegalArgumentException()
    }

    override fun initViewModels() {
        collectLatestWithRepeat(Lifecycle.State.CREATED) {
            // collectLatest cancels handling of the previous state when a newer one is emitted.
            changelogViewModel.changelogFlow.collectLatest { state ->
                handleState<ChangelogResponse>(
                    state = state,
                    // ChangelogActivity fetches the changelog it was opened for; a page restored first loads no other.
                    initAction = {},
                    successAction = {
                        setupView(it.allFeaturesDescription)
                    },
                    loadingAction = {},
                    error = { /* NO-OP */ }
                )
            }
        }
    }

    override fun initViews() {
        viewBinding.releaseDate.text = releaseDate
        // When opened from the recent list, the version label is set later in setupView from the
        // response instead.
        if (!goFromRecentChangelogs) {
            viewBinding.versionNumber.text = resources.getString(R.string.version, versionName)
        }

        // True only when opened from the recent list and the market install check passes for the
        // view model's application id.
        val hasUpdateAfterThisChangelogVersion = goFromRecentChangelogs &&
            (AppUtils.verifyInstallFromMarket(changelogViewModel.applicationId))

        // Outside the recent list, the page is new when the view model's version differs from this
        // page's version, e.g. 2.1 versus 2.0, and the market install check passes; an equal
        // comparison means not new.
        val isItNewChangelog = if (goFromRecentChangelogs) {
            isNewChangelog
        } else {
            UpdateUtils.versionCompare(
                changelogViewModel.versionName,
                versionName
            ) != EQUAL && AppUtils.verifyInstallFromMarket(changelogViewModel.applicationId)
        }

        viewBinding.getStartedButton.apply {
            text = if (isItNewChangelog) {
                getString(R.string.changelog_update)
            } else {
                getString(R.string.changelog_get_started)
            }

            setOnClickListener {
                if (isItNewChangelog) {
                    AppUtils.goToPlayMarket(requireContext())
                } else {
                    changelogCallback?.goToHome()
                }
            }
        }

        // Visible if the caller asked for the button, or if this is a recent-list page that passes
        // the market check and was flagged new; with showButton false and isNewChangelog false it
        // stays hidden.
        viewBinding.getStartedButton.isVisible = showButton or
            (hasUpdateAfterThisChangelogVersion && isNewChangelog)

        viewBinding.getStartedButton.backgroundTintList = ColorStateList.valueOf(brandingColor)
    }

    /**
     * Only appends views; each feature becomes a FeatureChangelogItem in the response's list
     * order.
     */
    private fun setupView(response: AllFeaturesResponse) {
        if (goFromRecentChangelogs) {
            viewBinding.versionNumber.text = resources.getString(R.string.version, response.versionNumber)
        }

        response.featuresDescription.forEach {
            val featureItem = FeatureChangelogItem(requireContext(), null)
            featureItem.setTitle(it.title)
            featureItem.setDescription(it.feature)
            viewBinding.featuresLayout.addView(featureItem)
        }
    }

    companion object {

        /**
         * versionCompare returns this value when the two version strings match.
         */
        private const val EQUAL = 0

        private const val VERSION_ARG = "VERSION"
        private const val SHOW_BUTTON_ARG = "SHOW_BUTTON"
        private const val GO_FROM_RECENT_CHANGELOGS_ARG = "GO_FROM_RECENT_CHANGELOGS"
        private const val IS_NEW_CHANGELOG_ARG = "IS_NEW_CHANGELOG"
        private const val RELEASE_DATE_ARG = "RELEASE_DATE"

        /**
         * The recent-list flags default to false, which makes initViews take its
         * version-comparison path.
         */
        fun create(
            version: String,
            showButton: Boolean,
            releaseDate: String,
            goFromRecentChangelogs: Boolean = false,
            isNewChangelog: Boolean = false
        ): FeatureChangelogFragment {
            return FeatureChangelogFragment().apply {
                arguments = Bundle().apply {
                    putString(VERSION_ARG, version)
                    putBoolean(SHOW_BUTTON_ARG, showButton)
                    putBoolean(GO_FROM_RECENT_CHANGELOGS_ARG, goFromRecentChangelogs)
                    putBoolean(IS_NEW_CHANGELOG_ARG, isNewChangelog)
                    putString(RELEASE_DATE_ARG, releaseDate)
                }
            }
        }
    }
}
