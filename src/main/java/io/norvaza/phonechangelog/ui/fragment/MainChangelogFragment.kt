/*
 * Renders the main changelog screen from a ChangelogViewModel scoped to the host activity.
 * initViewModels collects the changelog state and passes each value to handleState. The init state
 * starts fetchChangelog, and a success state fills the title, description and banner from the
 * response's mainScreen part. initViews tints the discover button with brandingColor. When a
 * network connection is present, the button moves the activity to its pager.
 */
package io.norvaza.phonechangelog.ui.fragment

import android.content.res.ColorStateList
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.delegate.base.HandlerStateDelegate
import io.norvaza.core.delegate.implementation.HandlerStateDelegateImpl
import io.norvaza.core.utils.collectLatestWithRepeat
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.data.response.changelog.MainResponse
import io.norvaza.phonechangelog.R
import io.norvaza.phonechangelog.databinding.FragmentChangelogMainBinding
import io.norvaza.phonechangelog.ui.fragment.base.BaseChangelogFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.utils.ImageUtils
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class MainChangelogFragment :
	BaseChangelogFragment(R.layout.fragment_changelog_main),
	HandlerStateDelegate by HandlerStateDelegateImpl() {

	private val viewBinding  by viewBinding(FragmentChangelogMainBinding::bind)

	/**
	 * Because the model is tied to the activity, other fragments of the same activity get this
	 * instance and its changelogFlow.
	 */
	internal val changelogViewModel by activityViewModels<ChangelogViewModel>(factoryProducer = { appViewModelFactory })

	override fun initViewModels() {
		collectLatestWithRepeat(Lifecycle.State.CREATED) {
			// collectLatest cancels the handling of an earlier state when a newer one arrives, so
			// only the latest state is handled.
			changelogViewModel.changelogFlow.collectLatest {
				Timber.d("$it")
				handleState<ChangelogResponse>(
					state = it,
					initAction = { changelogViewModel.fetchChangelog() },
					successAction = { response -> setupView(response.mainScreen) },
					loadingAction = {  },
					error = {

					}
				)
			}
		}
	}

	override fun initViews() {
		viewBinding.discoverButton.apply {
			backgroundTintList = ColorStateList.valueOf(brandingColor)

			setOnClickListener {
				ifNetworkConnected {
					parentFragmentManager.beginTransaction().apply {
						changelogActivity?.goToPager()
						addToBackStack(null)
						commit()
					}
				}
			}
		}

		// The skip button is shown as soon as this screen sets up its views, before any changelog
		// has loaded.
		changelogCallback?.setSkipButtonVisibility(VISIBLE)
	}

	private fun setupView(response: MainResponse) {
		viewBinding.titleTextView.text = resources.getString(R.string.changelog_title)
		viewBinding.descriptionTextView.text = response.description
		ImageUtils.loadWithTransparent(requireContext(), response.imageURL, viewBinding.bannerImage)
	}

	companion object {
		fun create() = MainChangelogFragment()

		private const val VISIBLE = true
	}

}
