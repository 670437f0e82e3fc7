/*
 * Routes a shared movie or TV show link once the inherited splash checks call update. The link is
 * parsed from the intent; under a LOGGED_SERVICE login the id is stored and the title is loaded,
 * and other states go to the splash flow. A loaded title opens directly when a profile is
 * remembered, or the profile picker opens with the id and age rating; then the activity finishes.
 * Errors and unknown links also go to the splash flow.
 */
package io.norvaza.playberry.ui.activity.splash

import androidx.activity.viewModels
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.DeepLinkUtils
import io.norvaza.core.utils.ShareUtils
import io.norvaza.core.viewmodel.DeepLinkViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.playberry.utils.objects.NavigationUtils

class DeepLinkActivity : SplashActivity() {

    /**
     * Built from the inherited appViewModelFactory.
     */
    private val deepLinkViewModel by viewModels<DeepLinkViewModel> { appViewModelFactory }

    /**
     * onMovie and onTvShow build the target from these ids, not from the loaded item.
     */
    private var sharedMovieId = ""
    private var sharedTvShowId = ""

    override fun initViewModel() {
        super.initViewModel()
        // Each failed load reaches handleError, which falls back to the splash flow.
        deepLinkViewModel.movieLiveData.handle(this, ::onMovie, ::handleError)
        deepLinkViewModel.tvShowLiveData.handle(this, ::onTvShow, ::handleError)
    }

    private fun handleDeepLink(deepData: DeepLinkUtils.DeepLink?) {
        when (deepData) {
            is DeepLinkUtils.DeepLink.Movie -> handleMovieLink(deepData)
            is DeepLinkUtils.DeepLink.TvShow -> handleTvShowLink(deepData)
            else -> gotoSplash()
        }
    }

    private fun handleMovieLink(movie: DeepLinkUtils.DeepLink.Movie) {
        // Only LOGGED_SERVICE loads the title; any other login state gets plain splash routing.
        when (viewModel.loginState) {
            UserRepository.LoginState.LOGGED_SERVICE -> {
                sharedMovieId = movie.movieId
                deepLinkViewModel.updateMovie(movie.movieId)
            }
            else -> gotoSplash()
        }
    }

    private fun handleTvShowLink(tvShow: DeepLinkUtils.DeepLink.TvShow) {
        when (viewModel.loginState) {
            UserRepository.LoginState.LOGGED_SERVICE -> {
                sharedTvShowId = tvShow.tvShowId
                deepLinkViewModel.updateTvShow(tvShow.tvShowId)
            }
            else -> gotoSplash()
        }
    }

    private fun onMovie(item: Movie) {
        if (deepLinkViewModel.rememberProfile) NavigationUtils.gotoMovie(
            this,
            Movie(sharedMovieId, "", ageRating = item.ageRating),
            isTrialAccount(),
            true
        )
        else NavigationUtils.goToProfilesScreen(this,
            isShare = true,
            movieId = sharedMovieId,
            ageRating = item.ageRating)

        // Finishing after starting the next screen keeps this activity off the back stack.
        finish()
    }

    private fun onTvShow(item: TvShow) {
        if (deepLinkViewModel.rememberProfile) NavigationUtils.gotoTvShow(this,
            TvShow(sharedTvShowId, "", ageRating = item.ageRating),
            isTrialAccount(),
            true
        )
        else NavigationUtils.goToProfilesScreen(this,
            isShare = true,
            tvShowId = sharedTvShowId,
            ageRating = item.ageRating)

        finish()
    }

    override fun handleError(error: DataErrorType) {
        gotoSplash()
    }

    // Falls back to the regular splash flow, bypassing the no-op override below.
    private fun gotoSplash() {
        super.update()
    }

    /**
     * Handles the link once the splash's checks let startup go on; the inherited splash routing
     * runs only through gotoSplash.
     */
    override fun update() {
        ShareUtils.handleShareIntent(this, intent, ::handleDeepLink)
    }
}
