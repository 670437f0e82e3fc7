/*
 * Empty movie favourites screen: the button reads goto_movie and, while attached to a context,
 * calls NavigationUtils.gotoMovieHome.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.NavigationUtils

class EmptyMovieFavoriteFragment : EmptyFavoriteFragment() {
    override fun onBtnClick() {
        context?.let { NavigationUtils.gotoMovieHome(it) }
    }

    override val buttonText: String
        get() = getString(R.string.goto_movie)
}
