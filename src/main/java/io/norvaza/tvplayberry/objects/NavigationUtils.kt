/*
 * Opens the app's screens from any Context. Each helper either starts a standalone activity
 * (splash, login, link, one of the four players, or whatever app handles a URL) or starts
 * MainActivity with an anonymous FragmentBuilder. That builder supplies the fragment to show and a
 * FragmentTransactionUtils.TransactionType saying how to place it. The arguments a helper receives
 * (a movie, a trimmed TV show copy, a search type and category) are captured by that anonymous
 * object and used only when build() is invoked. Section homes, search, settings, favourites and
 * recent use BOTTOM_IF_NEW; detail pages, episode lists, category results and the speed test use
 * ADD_TO_STACK. No state is kept between calls.
 */
package io.norvaza.tvplayberry.objects

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvplayberry.ui.activity.LinkActivity
import io.norvaza.tvplayberry.ui.activity.LoginActivity
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.activity.SplashActivity
import io.norvaza.tvplayberry.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvplayberry.ui.activity.player.MoviePlayerActivity
import io.norvaza.tvplayberry.ui.activity.player.SportEventPlayerActivity
import io.norvaza.tvplayberry.ui.activity.player.TvShowPlayerActivity
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.section.LiveTvCoordinatorFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.section.MovieCoordinatorFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.section.TvShowCoordinatorFragment
import io.norvaza.tvplayberry.ui.fragment.details.MovieDetailsFragment
import io.norvaza.tvplayberry.ui.fragment.details.TvShowDetailsFragment
import io.norvaza.tvplayberry.ui.fragment.details.TvShowEpisodesFragment
import io.norvaza.tvplayberry.ui.fragment.recent.RecentFragment
import io.norvaza.tvplayberry.ui.fragment.search.HomeSearchFragment
import io.norvaza.tvplayberry.ui.fragment.settings.SettingsFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.speedtest.SpeedTestFragment
import io.norvaza.tvplayberry.ui.fragment.sport.SportEventFragment
import io.norvaza.tvplayberry.ui.fragment.tvguide.HomeTvGuideFragment

/**
 * Stateless singleton: every helper does its work in one context.startActivity call and returns,
 * so callers may use any of them in any order.
 */
object NavigationUtils {

    /**
     * Starts SplashActivity with the intent its own factory builds; nothing is passed besides the
     * context.
     */
    fun gotoSplash(context: Context) {
        context.startActivity(SplashActivity.createIntent(context))
    }

    /**
     * All three extras have defaults, so gotoLogin(context) opens a plain login screen, while
     * callers holding an m3u link or saved credentials pass them through unchanged, together with
     * shouldLogin.
     */
    fun gotoLogin(
        context: Context,
        m3uLink: String? = null,
        credentials: Credentials? = null,
        shouldLogin: Boolean = false,
    ) {
        context.startActivity(
            LoginActivity.createIntent(
                context,
                m3uLink = m3uLink,
                credentials = credentials,
                shouldLogin = shouldLogin,
            )
        )
    }

    /**
     * Starts LinkActivity through its own factory, with no extras.
     */
    fun gotoLinkActivity(context: Context) {
        context.startActivity(LinkActivity.createIntent(context))
    }


    /**
     * Home-section helpers all share this shape: only the fragment factory differs, and all use
     * BOTTOM_IF_NEW. To add a section, copy one of them and change the create() call.
     */
    fun gotoMovieHome(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return MovieCoordinatorFragment.create()
                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
                }
            )
        )
    }

    fun gotoTvShowHome(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return TvShowCoordinatorFragment.create()
                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
                }
            )
        )
    }

    fun gotoSportsVodHome(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return SportEventFragment.create()
                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
                }
            )
        )
    }

    fun gotoLiveTvHome(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return LiveTvCoordinatorFragment.create()
                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
                }
            )
        )
    }

    fun gotoTvGuideHome(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return HomeTvGuideFragment.create()
                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
                }
            )
        )
    }

    /**
     * The movie is captured by the builder and reaches MovieDetailsFragment.create unchanged.
     * ADD_TO_STACK is used so the details page sits on top of the screen it was opened from.
     */
    fun gotoMovie(context: Context, movie: Movie) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return MovieDetailsFragment.create(movie)
                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.ADD_TO_STACK
                }
            )
        )
    }

    /**
     * copy(...) is called with seasons replaced by a new empty ArrayList, and only that copy is
     * captured. The details fragment therefore starts without season data, while the caller's
     * tvShow keeps its own seasons list.
     */
    fun gotoTvShow(context: Context, tvShow: TvShow) {
        val copy = tvShow.copy(seasons = arrayListOf())
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return TvShowDetailsFragment.create(copy)
                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.ADD_TO_STACK
                }
            )
        )
    }

    /**
     * Same trimming as gotoTvShow: the episodes fragment receives a copy whose seasons list is
     * empty, not the caller's object.
     */
    fun gotoTvShowEpisodes(context: Context, tvShow: TvShow) {
        val copy = tvShow.copy(seasons = arrayListOf())
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return TvShowEpisodesFragment.create(copy)
                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.ADD_TO_STACK
                }
            )
        )
    }

    /**
     * playFromBeginning defaults to false and is forwarded as is. Deciding where playback starts
     * is left to MoviePlayerActivity.
     */
    fun gotoMoviePlayer(context: Context, movie: Movie, playFromBeginning: Boolean = false) {
        context.startActivity(MoviePlayerActivity.createIntent(context, movie, playFromBeginning))
    }

    /**
     * Show-level overload: the Coordinates value picks the position inside tvShow, and
     * playFromBeginning defaults to false as in gotoMoviePlayer.
     */
    fun gotoTvShowPlayer(
        context: Context,
        tvShow: TvShow,
        coordinates: Coordinates,
        playFromBeginning: Boolean = false
    ) {
        context.startActivity(TvShowPlayerActivity.createIntent(context, tvShow, coordinates, playFromBeginning))
    }

    /**
     * Episode-level overload: only the episode is handed to TvShowPlayerActivity.createIntent,
     * with no show, coordinates or start flag.
     */
    fun gotoTvShowPlayer(context: Context, episode: Episode) {
        context.startActivity(TvShowPlayerActivity.createIntent(context, episode))
    }

    /**
     * Passes the sport event straight to SportEventPlayerActivity's intent factory.
     */
    fun gotoSportEventPlayer(context: Context, sportEvent: SportEvent) {
        context.startActivity(SportEventPlayerActivity.createIntent(context, sportEvent))
    }

    /**
     * update has no default, so every caller must choose it. category and isLinkPlayer have
     * defaults and are forwarded in the same order to LiveTvPlayerActivity.createIntent.
     */
    fun gotoLiveTvPlayer(
        context: Context,
        playObject: LiveTvPlayObject,
        update: Boolean,
        category: String = "",
        isLinkPlayer: Boolean = false
    ) {
        context.startActivity(LiveTvPlayerActivity.createIntent(context, playObject, update, category, isLinkPlayer))
    }

    /**
     * The search home is treated like a section home and uses BOTTOM_IF_NEW, unlike
     * gotoSearchCategory below, which stacks its result.
     */
    fun gotoSearch(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return HomeSearchFragment.create()
                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
                }
            )
        )
    }

    /**
     * Chooses the coordinator fragment from the search type and passes the category on. For
     * example, SearchType.ALL with category c builds MovieCoordinatorFragment.create(c), the same
     * result as SearchType.MOVIE. The when is an expression, so it must cover every SearchType
     * constant; a new constant will not compile until it gets a branch here.
     */
    fun gotoSearchCategory(context: Context, type: SearchType, category: Category) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return when (type) {
                            SearchType.MOVIE, SearchType.ALL -> MovieCoordinatorFragment.create(category)
                            SearchType.TV_SHOW -> TvShowCoordinatorFragment.create(category)
                            SearchType.SPORT_EVENT -> SportEventFragment.create(category)
                            SearchType.LIVE_TV -> LiveTvCoordinatorFragment.create(category)
                        }

                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.ADD_TO_STACK
                }
            )
        )
    }


    /**
     * Settings opens as a section home with BOTTOM_IF_NEW. Its SpeedTest page is reached through
     * gotoSpeedTest, which stacks instead.
     */
    fun gotoSettings(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return SettingsFragment.create()
                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
                }
            )
        )
    }

    /**
     * The "my list" screen is backed by FavoriteCoordinatorFragment.
     */
    fun gotoMyList(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return FavoriteCoordinatorFragment.create()
                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
                }
            )
        )
    }

    /**
     * Opens the recent screen as a section home with BOTTOM_IF_NEW.
     */
    fun gotoRecent(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    override fun build(): AbsFragment {
                        return RecentFragment.create()
                    }

                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
                }
            )
        )
    }

    /**
     * Despite the name, this builds a generic ACTION_VIEW intent from whatever url is given, so
     * any installed app that handles that URI may open it. Uri.parse does not validate the string.
     * If no app can handle the intent, startActivity throws ActivityNotFoundException, and nothing
     * here catches it.
     */
    fun gotoYouTube(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun gotoSpeedTest(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    // This override returns Fragment rather than AbsFragment, so
                    // FragmentBuilder.build must be declared with Fragment or a wider return type.
                    // The AbsFragment overrides above narrow it.
                    override fun build(): Fragment {
                        return SpeedTestFragment.create()
                    }

                    // Unlike the other settings entry, the speed test is pushed with ADD_TO_STACK
                    // so it stacks on top of the current screen.
                    override fun getTransactionType(): FragmentTransactionUtils.TransactionType =
                        FragmentTransactionUtils.TransactionType.ADD_TO_STACK
                }
            )
        )
    }
}
