/*
 * Shows a paged grid of movie cards for one category, collecting paged data from a fragment-scoped
 * view model into a paging adapter. The category assigned in create is read both when the adapter
 * is first built and in initViewModels, and with no category nothing is loaded. Taps open the
 * movie and long presses toggle its favorite state, each inside ifNetworkConnected and behind an
 * age-rating check.
 */
package io.norvaza.playberry.ui.fragment.home.grid

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.grid.GridMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.utils.showNotAllowedContentDialog
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.card.MovieCardPagingDataAdapter
import io.norvaza.playberry.utils.addPagingLoader
import io.norvaza.playberry.utils.objects.NavigationUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MovieGridFragment : AbsGridFragment<Movie>() {
    companion object {
        fun create(category: Category): MovieGridFragment {
            val fragment = MovieGridFragment()
            // The category is set as a plain property right after construction rather than passed
            // in as a fragment argument.
            fragment.category = category
            return fragment
        }
    }

    override val viewModel: GridMovieViewModel by viewModels(factoryProducer = this::appViewModelFactory)
    /**
     * activityViewModels scopes this view model to the host activity, so it is shared across
     * fragments, unlike the fragment-scoped grid model above.
     */
    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels(factoryProducer = this::appViewModelFactory)

    override val cardViewableAdapter: MovieCardPagingDataAdapter by lazy {
        MovieCardPagingDataAdapter(
            onItemClickAction = ::onItemClick,
            onItemLongClickAction = ::onItemLongClick,
            enableLongClick = true,
            trialAccessType = category?.trialAccessType?.takeIf { isTrialAccount() },
        ).also { addPagingLoader(it) }
    }

    override fun initViewModels() {
        category?.let { mCategory ->
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels a pending submitData when a newer PagingData arrives, and
                // the view-lifecycle scope stops collection when the view is destroyed.
                viewModel.loadMovies(mCategory).collectLatest { movies ->
                    cardViewableAdapter.submitData(movies)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        viewBinding.recyclerView.adapter = cardViewableAdapter
    }

    override fun onItemClick(item: Movie, isContentUnavailable: Boolean) {
        ifNetworkConnected {
            // profileAge is null whenever the host is not a MainActivity.
            if (isContentAllowed(item.ageRating, (activity as? MainActivity)?.profileAge)) {
                NavigationUtils.gotoMovie(it, item, isContentUnavailable)
            } else {
                it.showNotAllowedContentDialog()
            }
        }
    }

    override fun onItemLongClick(item: Movie) {
        ifNetworkConnected {
            // Trial accounts get the subscribers-only dialog and return before the age check or
            // any favorite change.
            if (isTrialAccount()) {
                it.showForSubscribersOnlyDialog()
                return@ifNetworkConnected
            }
            if (isContentAllowed(item.ageRating, (activity as? MainActivity)?.profileAge)) {
                favoriteViewModel.newToggleFavorite(item.reverseFavorite())
                // The snackbar receives the same reversed item as the view model, so it reports
                // the new favorite state.
                showFavoriteSnackBar(item.reverseFavorite())
            } else {
                it.showNotAllowedContentDialog()
            }
        }
    }
}
