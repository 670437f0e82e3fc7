/*
 * Resolves a shared deep link during the splash startup and jumps straight to the linked content
 * or login screen. update() hands the intent to ShareUtils, which calls handleDeepLink with the
 * parsed link. Movie and TV show links, when the login state is LOGGED_SERVICE, ask dlViewModel to
 * load the item; the result comes back through the LiveData observers registered in initViewModel,
 * which navigate and finish. Any link it cannot handle, and any load error, falls back to the
 * inherited splash flow through gotoSplash.
 */
package io.norvaza.playberry.ui.activity

import androidx.activity.viewModels
import io.norvaza.core.datasource.repository.UserRepository.LoginState.LOGGED_SERVICE
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.DeepLinkUtils.DeepLink
import io.norvaza.core.utils.ShareUtils
import io.norvaza.core.viewmodel.DeepLinkViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.playberry.utils.objects.NavigationUtils

class DeepLinkActivity : SplashActivity() {

    /**
     * Built with the same appViewModelFactory and kept apart from the inherited viewModel, which
     * supplies loginState.
     */
    private val dlViewModel: DeepLinkViewModel by viewModels { appViewModelFactory }

    override fun initViewModel() {
        super.initViewModel()
        // Both streams report failures to handleError, which resumes the normal splash flow
        // instead of showing an error.
        dlViewModel.movieLiveData.handle(this, ::onMovie, ::handleError)
        dlViewModel.tvShowLiveData.handle(this, ::onTvShow, ::handleError)
    }

    private fun handleDeepLink(deepData: DeepLink) {
        // Any link kind not matched below resumes the normal splash startup.
        when (deepData) {
            is DeepLink.Movie -> handleMovieLink(deepData)
            is DeepLink.TvShow -> handleTvShowLink(deepData)
            is DeepLink.Episode -> handleEpisodeLink(deepData)
            is DeepLink.Login -> handleLoginLink(deepData)
            else -> gotoSplash()
        }
    }

    private fun handleMovieLink(movie: DeepLink.Movie) {
        // Content links are loaded only for LOGGED_SERVICE; any other login state leaves routing
        // to the splash.
        if (viewModel.loginState == LOGGED_SERVICE) {
            dlViewModel.updateMovie(movie.movieId, true)
        } else {
            gotoSplash()
        }
    }

    private fun handleTvShowLink(tvShow: DeepLink.TvShow) {
        if (viewModel.loginState == LOGGED_SERVICE) {
            dlViewModel.updateTvShow(tvShow.tvShowId, true)
        } else {
            gotoSplash()
        }
    }

    private fun handleEpisodeLink(episode: DeepLink.Episode) {
        TODO("Not yet implemented")
    }

    private fun handleLoginLink(login: DeepLink.Login) {
        // Login links skip the login-state check and pass the link's m3u and credentials on;
        // finishing keeps this activity out of the back stack.
        NavigationUtils.gotoLogin(this, login.m3u, login.credentials, true)
        finish()
    }

    private fun onMovie(item: Movie) {
        NavigationUtils.gotoMovie(this, item)
        finish()
    }

    private fun onTvShow(item: TvShow) {
        NavigationUtils.gotoTvShow(this, item)
        finish()
    }

    /**
     * The link is handled once the splash's checks let startup go on; the splash flow only runs
     * when the deep link cannot be handled, see [gotoSplash].
     */
    override fun update() {
        ShareUtils.handleShareIntent(this, intent, ::handleDeepLink)
    }

    override fun handleError(error: DataErrorType) {
        gotoSplash()
    }

    private fun gotoSplash() {
        // Calls SplashActivity's update directly, because calling update() here would route back
        // into ShareUtils and link parsing.
        super.update()
    }

}
