/*
 * Shows the favorites variant of the TV guide on top of AbsTvGuideFragment, using a
 * FavoriteTvGuideViewModel built by the app view-model factory. A spinner can be handed in through
 * create, or taken from the parent coordinator on restore. Either way, the fragment's own spinner
 * container is emptied and that spinner gets focus.
 */
package io.norvaza.tvplayberry.ui.fragment.tvguide

import android.widget.FrameLayout

import androidx.fragment.app.viewModels

import io.norvaza.core.viewmodel.tvguide.FavoriteTvGuideViewModel
import io.norvaza.spinner.Spinner
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment

class TvGuideFavoriteFragment : AbsTvGuideFragment() {

    override val viewModel by viewModels<FavoriteTvGuideViewModel>(factoryProducer = { appViewModelFactory })

    override val type = Type.FAVORITE

    override fun initViewModels() {
        super.initViewModels()
        viewModel.update(true)
    }

    override fun initViews() {
        if (isRestore) {
            // This runs before super.initViews so the base setup sees the restored spinner; if the
            // parent is not a FavoriteCoordinatorFragment, spinnerView becomes null.
            spinnerView = (parentFragment as? FavoriteCoordinatorFragment)?.homeSpinner
        }

        super.initViews()

        // The layout's own spinner slot is cleared after base setup, leaving the externally
        // supplied spinner as the one that takes focus.
        requireView().findViewById<FrameLayout>(R.id.spinner_container).removeAllViews()

        spinnerView?.requestFocus()
    }

    companion object {
        fun create(spinnerView: Spinner? = null): TvGuideFavoriteFragment {
            return TvGuideFavoriteFragment().apply {
                this.spinnerView = spinnerView
            }
        }
    }
}
