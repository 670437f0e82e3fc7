/*
 * Shows one page of a changelog. Its page index, button flag and version are read from its
 * arguments, and it watches the activity-scoped ChangelogViewModel's changelog flow. On success it
 * fills the title, description and banner from the matching description screen. The action button
 * is set up in initViews and either opens the store or calls the changelog callback's goToHome.
 * Instances come from create, which stores the arguments that the lazy properties later read.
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
import io.norvaza.core.utils.collectLatestWithRepeat
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.data.response.changelog.DescriptionResponse
import io.norvaza.phonechangelog.R
import io.norvaza.phonechangelog.databinding.FragmentDescriptionChangelogBinding
import io.norvaza.phonechangelog.ui.fragment.base.BaseChangelogFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.utils.AppUtils
import io.norvaza.phonecoreui.utils.ImageUtils
import kotlinx.coroutines.flow.collectLatest

class DescriptionChangelogFragment :
    BaseChangelogFragment(R.layout.fragment_description_changelog),
    HandlerStateDelegate by HandlerStateDelegateImpl() {

    /**
     * Scoped to the activity, so every page fragment shares one view model and one changelog
     * state.
     */
    private val changelogViewModel: ChangelogViewModel by activityViewModels { appViewModelFactory }

    private val viewBinding by viewBinding(FragmentDescriptionChangelogBinding::bind)

    override fun initViewModels() {
        // collectLatest cancels the handling of an older state when a newer one arrives, so only
        // the latest changelog reaches setupView.
        collectLatestWithRepeat(Lifecycle.State.CREATED) {
            // The shared list is indexed by this fragment's position, so an out-of-range position
            // throws.
            changelogViewModel.changelogFlow.collectLatest { state ->
                handleState<ChangelogResponse>(
                    state,
                    // ChangelogActivity fetches the changelog it was opened for; a page restored first loads no other.
                    initAction = {},
                    successAction = {
                        setupView(it.descriptionScreens[descriptionPosition])
                    },
                    loadingAction = {},
                    error = {}
                )
            }
        }
    }

    override fun initViews() {
        // The update branch is taken only when the view model's versionName differs from the
        // version this page was created with and AppUtils reports a market install; with equal
        // versions the button always becomes Get started.
        when {
            changelogViewModel.versionName != versionName &&
                AppUtils.verifyInstallFromMarket(changelogViewModel.applicationId) -> {
                viewBinding.getStartedButton.apply {
                    text = resources.getString(R.string.changelog_update)
                    setOnClickListener {
                        ifNetworkConnected {
                            AppUtils.goToPlayMarket(requireContext())
                        }
                    }
                }
            }
            else -> {
                viewBinding.getStartedButton.apply {
                    text = resources.getString(R.string.changelog_get_started)
                    setOnClickListener {
                        // The callback is nullable; when none is set, the click does nothing.
                        changelogCallback?.goToHome()
                    }
                }
            }
        }

        // Visibility comes from the create argument and is applied after either branch, so a
        // hidden button still has its text and listener.
        viewBinding.getStartedButton.isVisible = showButton
        viewBinding.getStartedButton.backgroundTintList = ColorStateList.valueOf(brandingColor)
    }

    private fun setupView(response: DescriptionResponse) {
        viewBinding.titleTextView.text = response.title
        viewBinding.descriptionTextView.text = response.description
        // Only the banner load is gated on connectivity; the title and description are set either
        // way.
        ifNetworkConnected {
            ImageUtils.loadWithTransparent(
                requireContext(),
                response.imageURL,
                viewBinding.bannerImage
            )
        }
    }

    private val descriptionPosition by lazy {
        // Bundle.getInt returns 0 for a missing key, so this throws only when no arguments bundle
        // is set at all.
        arguments?.getInt(POSITION_ARG) ?: throw IllegalArgumentException()
    }

    /**
     * Like getInt, getBoolean returns false for a missing key, so the throw depends only on
     * arguments being null.
     */
    private val showButton by lazy { arguments?.getBoolean(SHOW_BUTTON_ARG) ?: throw IllegalArgumentException() }

    /**
     * getString returns null for a missing key, so here either a missing bundle or a missing
     * version throws.
     */
    private val versionName by lazy { arguments?.getString(VERSION_ARG) ?: throw IllegalArgumentException() }

    companion object {

        private const val POSITION_ARG =
            "POSITION"
        private const val SHOW_BUTTON_ARG =
            "SHOW_BUTTON"
        private const val VERSION_ARG =
            "VERSION"

        /**
         * The keys written here must match the ones the lazy properties read.
         */
        fun create(position: Int, showButton: Boolean, version: String) =
            DescriptionChangelogFragment().apply {
                arguments = Bundle().apply {
                    putInt(POSITION_ARG, position)
                    putBoolean(SHOW_BUTTON_ARG, showButton)
                    putString(VERSION_ARG, version)
                }
            }
    }
}
