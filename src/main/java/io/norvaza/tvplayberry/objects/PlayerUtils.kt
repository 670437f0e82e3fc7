/*
 * Each play overload checks network connectivity before passing its item to a NavigationUtils
 * player route, or to YouTubeUtils for trailers. The context is cast to AbsActivity because the
 * offline path needs its errorDialog, so passing any other Context type throws ClassCastException
 * before the check runs. When offline, no player is started and a connection-error alert is
 * requested instead.
 */
package io.norvaza.tvplayberry.objects

import android.content.Context
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity

object PlayerUtils {

    fun play(context: Context, movie: Movie, playFromBeginning: Boolean = false) {
        if (canPlayOrErrorDataAlert(context as AbsActivity)) {
            NavigationUtils.gotoMoviePlayer(context, movie, playFromBeginning)
        }
    }

    fun play(context: Context, episode: Episode) {
        if (canPlayOrErrorDataAlert(context as AbsActivity)) {
            NavigationUtils.gotoTvShowPlayer(context, episode)
        }
    }

    fun play(context: Context, tvShow: TvShow, coordinates: Coordinates, playFromBeginning: Boolean = false) {
        if (canPlayOrErrorDataAlert(context as AbsActivity)) {
            NavigationUtils.gotoTvShowPlayer(context, tvShow, coordinates, playFromBeginning)
        }
    }

    /**
     * category defaults to an empty string and isLinkPlayer to false; both go straight to
     * gotoLiveTvPlayer along with update.
     */
    fun play(context: Context, playObject: LiveTvPlayObject, update: Boolean, category: String = "", isLinkPlayer: Boolean = false) {
        if (canPlayOrErrorDataAlert(context as AbsActivity)) {
            NavigationUtils.gotoLiveTvPlayer(context, playObject, update, category, isLinkPlayer)
        }
    }

    fun play(context: Context, sportEvent: SportEvent) {
        if (canPlayOrErrorDataAlert(context as AbsActivity)) {
            NavigationUtils.gotoSportEventPlayer(context, sportEvent)
        }
    }

    fun play(context: Context, item: TrailerHolder) {
        if (canPlayOrErrorDataAlert(context as AbsActivity)) {
            YouTubeUtils.tryShow(context, item)
        }
    }

    /**
     * Returns true when connected; otherwise asks the activity's errorDialog to show a
     * ConnectionError alert and returns false, so callers skip navigation. With a null errorDialog
     * no alert appears, but false is still returned.
     */
    private fun canPlayOrErrorDataAlert(activity: AbsActivity): Boolean {
        return when {
            NetworkUtils.isConnected(activity) -> true
            else -> {
                activity.errorDialog?.showDataErrorAlert(activity, DataErrorType.ConnectionError)
                false
            }
        }
    }

}
