/*
 * Routes the app between screens. Most methods start another activity through that activity's
 * createIntent factory, or start MainActivity with an anonymous MainActivity.FragmentBuilder that
 * names the fragment to build, its TransactionType and its AnimationType. gotoDownload, gotoSearch
 * and gotoSettings first inspect MainActivity's supportFragmentManager: if an instance of the
 * target fragment is already in the list, they pop the back stack down to it instead of building a
 * new one. gotoTvShowFromDownloads commits a transaction directly into the top fragment's child
 * fragment manager. Several methods cast the context to MainActivity, so those must be called with
 * that activity.
 */
package io.norvaza.playberry.utils.objects

import android.content.Context
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.enumes.SearchType
import io.norvaza.downloads.ui.DownloadFragment
import io.norvaza.phonechangelog.ui.activity.ChangelogActivity
import io.norvaza.phonechangelog.ui.recent.RecentChangelogFragment
import io.norvaza.phonecoreplayer.utils.VideoType
import io.norvaza.phonedetails.fragment.MovieDetailsFragment
import io.norvaza.phonedetails.fragment.TvShowDetailsFragment
import io.norvaza.phonefakescreen.ui.activity.LinkActivity
import io.norvaza.phonelogin.ui.activity.LoginActivity
import io.norvaza.phonelogin.ui.fragment.AuthOnTvFragment
import io.norvaza.phoneprofiles.ui.activity.ProfileActivity
import io.norvaza.phonesearch.ui.SearchFragment
import io.norvaza.phonesettings.ui.fragment.NewSettingsFragment
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity
import io.norvaza.playberry.ui.activity.splash.SplashActivity
import io.norvaza.playberry.ui.fragment.SpeedTestFragment
import io.norvaza.playberry.ui.fragment.home.HomeFragment
import io.norvaza.playberry.ui.fragment.home.livetv.ChannelDetails
import io.norvaza.playberry.ui.fragment.home.reminder.RemindersFragment
import io.norvaza.playberry.ui.fragment.search.category.LiveTvSearchCategoryFragment
import io.norvaza.playberry.ui.fragment.search.category.MovieSearchCategoryFragment
import io.norvaza.playberry.ui.fragment.search.category.SportEventSearchCategoryFragment
import io.norvaza.playberry.ui.fragment.search.category.TvShowSearchCategoryFragment
import io.norvaza.playberry.utils.objects.FragmentTransactionUtils.AnimationType
import io.norvaza.playberry.utils.objects.FragmentTransactionUtils.TransactionType
import norvaza.io.speedtestphone.ui.NewSpeedTestFragment

/**
 * Holds no fields. Each call depends only on the Context passed in and, for the stack-aware
 * methods, on MainActivity's fragment list at that moment.
 */
object NavigationUtils {

    fun gotoSplash(context: Context) {
        context.startActivity(SplashActivity.createIntent(context))
    }

    /**
     * Forwards the optional link, credentials and login flag unchanged to
     * LoginActivity.createIntent. With all defaults, the screen receives null for both values and
     * false for shouldLogin.
     */
    fun gotoLogin(
        context: Context,
        m3uLink: String? = null,
        credentials: Credentials? = null,
        shouldLogin: Boolean = false,
    ) {
        context.startActivity(LoginActivity.createIntent(context, m3uLink, credentials, shouldLogin))
    }

    /**
     * The three *ProfileFromSettings flags are renamed to createFromSettings, editFromSettings and
     * changedFromSettings for ProfileActivity. All other arguments pass through unchanged,
     * including the defaults editProfileId = -1 and profileId = 1.
     */
    fun goToProfilesScreen(
        context: Context,
        isGoHome: Boolean = true,
        createProfileFromSettings: Boolean = false,
        editProfileFromSettings: Boolean = false,
        changedProfileFromSettings: Boolean = false,
        editProfileId: Int = -1,
        shouldBack: Boolean = false,
        profileId: Int = 1,
        isShare: Boolean = false,
        movieId: String? = null,
        tvShowId: String? = null,
        ageRating: AgeRating? = null,
    ) {
        context.startActivity(
            ProfileActivity.createIntent(
                context = context,
                isGoHome = isGoHome,
                profileId = profileId,
                createFromSettings = createProfileFromSettings,
                editFromSettings = editProfileFromSettings,
                changedFromSettings = changedProfileFromSettings,
                editProfileId = editProfileId,
                shouldBack = shouldBack,
                movieId = movieId,
                tvShowId = tvShowId,
                ageRating = ageRating,
                isShare = isShare,
            )
        )
    }

    fun gotoLinkActivity(context: Context) {
        context.startActivity(LinkActivity.createIntent(context))
    }

    /**
     * Passes only the context, so the version and the other ChangelogActivity options are left to
     * createIntent's own defaults.
     */
    fun gotoCurrentChangelog(context: Context) = context.startActivity(ChangelogActivity.createIntent(context))

    fun gotoConcreteChangelog(context: Context, version: String, isNewChangelog: Boolean) {
        // Unlike gotoCurrentChangelog, this marks the screen as opened from the recent changelogs.
        context.startActivity(
            ChangelogActivity.createIntent(
                context = context,
                changelogVersion = version,
                isNewChangelog = isNewChangelog,
                goFromRecentChangelogs = true,
            )
        )
    }

    fun goToRecentChangelogs(context: Context) {
        // The builder is handed to MainActivity.createIntent, so the recent changelog list opens
        // as a fragment with ADD_TO_STACK rather than as its own activity.
        context.startActivity(
            MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
                override fun build() = RecentChangelogFragment.create()
                override val transactionType = TransactionType.ADD_TO_STACK
                override val animationType = AnimationType.TRANSFORM_X_AXIS
            })
        )
    }

    /**
     * The only in-place path is isBack = true with createFragment = false. It calls
     * FragmentTransactionUtils.goToDetailsFragment and starts no activity. Every other
     * combination, including isBack = true with createFragment = true, starts MainActivity with a
     * fresh HomeFragment using FULL_CLEAR and FADE.
     */
    fun gotoHome(context: Context, isBack: Boolean = false, createFragment: Boolean = false) {
        if (isBack && !createFragment) {
            // This cast runs only on the in-place path and throws ClassCastException if the caller
            // passed any other Context.
            FragmentTransactionUtils.goToDetailsFragment(activity = context as MainActivity)
        } else {
            context.startActivity(
                MainActivity.createIntent(
                    context,
                    object : MainActivity.FragmentBuilder {
                        override fun build() = HomeFragment.create()
                        override val transactionType: TransactionType = TransactionType.FULL_CLEAR
                        override val animationType: AnimationType = AnimationType.FADE
                    }
                )
            )
        }
    }

    /**
     * Does nothing if a DownloadFragment is already the top fragment. The context must be a
     * MainActivity, and its fragment list must not be empty, because last() throws on an empty
     * list. Passing createFragment = true skips reuse of an existing instance and always opens a
     * new one.
     */
    fun gotoDownload(context: Context, createFragment: Boolean = false, profileAge: Int? = null) {
        val activityRef = context as MainActivity
        if (activityRef.supportFragmentManager.fragments.last() !is DownloadFragment) {
            with(FragmentTransactionUtils) {
                // Searches every fragment in the manager's list, not just the top one, to decide
                // between popping back and creating a new screen.
                val instances = activityRef.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>()
                if (instances.isNotEmpty() && !createFragment) {
                    with(activityRef.supportFragmentManager) {
                        if (fragments.last() !is DownloadFragment) {
                            // Pop until the existing DownloadFragment sits right below the top fragment
                            while (!(fragments.getOrNull(fragments.lastIndex - 1) is DownloadFragment)) {
                                popBackStackImmediate()
                            }
                            // After the loop, a stack like [Home, Download, Reminders, Movie] has
                            // become [Home, Download, Reminders]. If the fragment now above
                            // Download is a SearchFragment, the method leaves it to the activity's
                            // back handling and returns.
                            if (fragments.last() is SearchFragment) {
                                activityRef.onBackPressed()
                                return
                            }
                            // One more pop removes the fragment above Download, so the existing
                            // DownloadFragment becomes the visible one again.
                            popBackStackImmediate()
                        }
                    }
                } else {
                    // Reached when no DownloadFragment is in the list or createFragment is true.
                    // profileAge is forwarded to the new fragment and may be null.
                    context.startActivity(
                        MainActivity.createIntent(
                            context,
                            object : MainActivity.FragmentBuilder {
                                override fun build() = DownloadFragment.create(profileAge)
                                override val transactionType = TransactionType.ADD_TO_STACK
                                override val animationType = AnimationType.FADE
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Picks the category fragment from the search type. ALL shares the movie fragment.
     */
    fun gotoSearchCategory(context: Context, type: SearchType, category: Category) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                object : MainActivity.FragmentBuilder {
                    // Keeps the default animation declared on FragmentBuilder, unlike the sibling
                    // builders, which each set one explicitly.
                    override val animationType = super.animationType
                    // The when is used as an expression without an else branch, so the compiler
                    // requires every SearchType constant to be handled here. Adding a constant
                    // will not compile until a branch is added.
                    override fun build() = when (type) {
                        SearchType.ALL, SearchType.MOVIE -> MovieSearchCategoryFragment.create(category)
                        SearchType.TV_SHOW -> TvShowSearchCategoryFragment.create(category)
                        SearchType.LIVE_TV -> LiveTvSearchCategoryFragment.create(category)
                        SearchType.SPORT_EVENT -> SportEventSearchCategoryFragment.create(category)
                    }

                    override val transactionType = TransactionType.ADD_TO_STACK
                }
            )
        )
    }

    fun gotoMovie(
        context: Context,
        movie: Movie,
        isContentUnavailable: Boolean,
        isShareAction: Boolean = false,
        touchXCoordinate: Float = -1f,
        touchYCoordinate: Float = -1f,
    ) {
        // Only the id and age rating are copied into locals, so the builder object captures these
        // two values rather than the whole Movie.
        val movieId: String = movie.id
        val movieAgeRating: AgeRating = movie.ageRating
        context.startActivity(
            MainActivity.createIntent(
                context = context,
                fragmentBuilder = object : MainActivity.FragmentBuilder {
                    // The touch coordinates default to -1f when the caller has no touch point.
                    // They travel with the DETAILS_SCALE animation into the details fragment.
                    override fun build() = MovieDetailsFragment.create(
                        movieId,
                        isShareAction,
                        movieAgeRating,
                        isContentUnavailable,
                        touchXCoordinate,
                        touchYCoordinate
                    )

                    override val transactionType = TransactionType.ADD_TO_STACK
                    override val animationType = AnimationType.DETAILS_SCALE
                },
                isShareIntent = isShareAction,
            )
        )
    }

    /**
     * Mirrors gotoMovie for series: it captures only the id and age rating, and forwards the share
     * flag to both the fragment and the intent.
     */
    fun gotoTvShow(
        context: Context,
        tvShow: TvShow,
        isContentUnavailable: Boolean,
        isShareAction: Boolean = false,
        touchXCoordinate: Float = -1f,
        touchYCoordinate: Float = -1f,
    ) {
        val tvShowId: String = tvShow.id
        val tvShowAgeRating: AgeRating = tvShow.ageRating
        context.startActivity(
            MainActivity.createIntent(
                context = context,
                fragmentBuilder = object : MainActivity.FragmentBuilder {
                    override fun build() = TvShowDetailsFragment.create(
                        tvShowId,
                        isShareAction,
                        tvShowAgeRating,
                        isContentUnavailable,
                        touchXCoordinate,
                        touchYCoordinate,
                    )

                    override val transactionType = TransactionType.ADD_TO_STACK
                    override val animationType = AnimationType.DETAILS_SCALE
                },
                isShareIntent = isShareAction,
            )
        )
    }

    /**
     * Does not start an activity. It takes the last fragment in MainActivity's list and replaces
     * R.id.fragment_container inside that fragment's child manager with TvShowDetailsFragment. The
     * result is the value returned by commit(), which Android returns as the back stack entry id
     * because addToBackStack was called. The result is null when the activity has no fragments.
     */
    fun gotoTvShowFromDownloads(context: Context, tvShow: TvShow, isContentUnavailable: Boolean): Int? {
        val currentFragment = (context as MainActivity).supportFragmentManager.fragments.lastOrNull()
        return currentFragment?.let {
            // The four animation slots are enter, exit, popEnter and popExit. Only popExit gets
            // scale_down_details, so the details screen animates only when it is popped. The other
            // three are 0 (no animation). The share action and touch coordinates are fixed to
            // false and -1f here.
            it.childFragmentManager?.beginTransaction()
                ?.setCustomAnimations(0, 0, 0, R.anim.scale_down_details)
                ?.replace(
                    R.id.fragment_container,
                    TvShowDetailsFragment.create(
                        tvShowId = tvShow.id,
                        ageRating = tvShow.ageRating,
                        isShareAction = false,
                        isContentUnavailable = isContentUnavailable,
                        touchXCoordinate = -1f,
                        touchYCoordinate = -1f,
                    )
                )?.addToBackStack(null)?.commit()
        }
    }

    fun gotoChannelDetails(
        context: Context,
        liveTv: LiveTv,
        isContentUnavailable: Boolean,
        touchXCoordinate: Float = -1f,
        touchYCoordinate: Float = -1f,
    ) {
        // As in the movie and series methods, only the channel id is captured. No share flag is
        // passed to either the fragment or the intent.
        val channelId: String = liveTv.id
        context.startActivity(
            MainActivity.createIntent(
                context = context,
                fragmentBuilder = object : MainActivity.FragmentBuilder {
                    override fun build() =
                        ChannelDetails.create(channelId, isContentUnavailable, touchXCoordinate, touchYCoordinate)

                    override val transactionType = TransactionType.ADD_TO_STACK
                    override val animationType = AnimationType.DETAILS_SCALE
                }
            )
        )
    }

    fun gotoReminders(
        context: Context,
    ) {
        context.startActivity(
            MainActivity.createIntent(
                context = context,
                fragmentBuilder = object : MainActivity.FragmentBuilder {
                    // RemindersFragment.create takes no arguments, so every call builds the same
                    // reminders screen, stacked with TRANSFORM_Z_AXIS.
                    override fun build() =
                        RemindersFragment.create()

                    override val transactionType = TransactionType.ADD_TO_STACK
                    override val animationType = AnimationType.TRANSFORM_Z_AXIS
                }
            )
        )
    }

    /**
     * Starts PlayerActivity directly instead of going through MainActivity. id is renamed videoId.
     * The defaults are season 1, episode 1 and live index 0, and trialAccessType is null unless
     * given.
     */
    fun goToPlayer(
        context: Context,
        videoType: VideoType,
        id: String = "",
        mobileDataPermissionGranted: Boolean = false,
        seasonNumber: Int = 1,
        episodeNumber: Int = 1,
        liveIndex: Int = 0,
        isDownloaded: Boolean = false,
        trialAccessType: Int? = null,
    ) {
        context.startActivity(
            PlayerActivity.createIntent(
                context = context,
                videoType = videoType,
                videoId = id,
                seasonNumber = seasonNumber,
                episodeNumber = episodeNumber,
                liveIndex = liveIndex,
                isDownloaded = isDownloaded,
                mobileDataPermissionGranted = mobileDataPermissionGranted,
                trialAccessType = trialAccessType,
            )
        )
    }

    /**
     * Unlike gotoDownload and gotoSettings, it has no createFragment switch, so an existing
     * SearchFragment is always reused. If a SearchFragment is already on top, nothing happens. The
     * hard cast requires a MainActivity.
     */
    fun gotoSearch(context: Context, profileAge: Int? = null) {
        val activityRef = context as MainActivity
        with(activityRef.supportFragmentManager) {
            if (fragments.filterIsInstance<SearchFragment>().isNotEmpty()) {
                if (fragments.last() !is SearchFragment) {
                    // Pop until the existing SearchFragment sits right below the top fragment
                    while (!(fragments.getOrNull(fragments.lastIndex - 1) is SearchFragment)) {
                        popBackStackImmediate()
                    }
                    // If the pops have left a SearchFragment on top, the method relies on
                    // onBackPressed and returns instead of popping once more.
                    if (fragments.last() is SearchFragment) {
                        activityRef.onBackPressed()
                        return
                    }
                    // The final pop removes the fragment covering the existing SearchFragment.
                    popBackStackImmediate()
                }
            } else {
                // No SearchFragment exists anywhere in the list, so a new one is built with the
                // optional profileAge.
                context.startActivity(
                    MainActivity.createIntent(
                        context = context,
                        fragmentBuilder = object : MainActivity.FragmentBuilder {
                            override fun build() = SearchFragment.create(profileAge)
                            override val transactionType = TransactionType.ADD_TO_STACK
                            override val animationType = AnimationType.FADE
                        }
                    )
                )
            }
        }
    }

    fun gotoSettings(
        context: Context,
        openSettings: Boolean = false,
        clearStack: Boolean = true,
        createFragment: Boolean = false,
    ) {
        // The safe cast makes this a silent no-op for any Context that is not MainActivity, unlike
        // the hard casts in gotoDownload and gotoSearch.
        val activityRef = (context as? MainActivity) ?: return
        if (activityRef.supportFragmentManager.fragments.last() !is NewSettingsFragment) {
            with(FragmentTransactionUtils) {
                val instances = activityRef.supportFragmentManager.fragments
                    .filterIsInstance<NewSettingsFragment>()

                // As in gotoDownload, an existing settings screen is reused unless createFragment
                // is true, which forces a new instance.
                if (instances.isNotEmpty() && !createFragment) {
                    with(activityRef.supportFragmentManager) {
                        if (fragments.last() !is NewSettingsFragment) {
                            // Pop until the existing NewSettingsFragment sits right below the top fragment
                            while (!(fragments.getOrNull(fragments.lastIndex - 1) is NewSettingsFragment)) {
                                popBackStackImmediate()
                            }
                            // The check is against SearchFragment, so only a search screen
                            // directly above settings is handed to onBackPressed. Any other
                            // fragment is popped on the next line.
                            if (fragments.last() is SearchFragment) {
                                activityRef.onBackPressed()
                                return
                            }
                            popBackStackImmediate()
                        }
                    }
                } else {
                    context.startActivity(
                        MainActivity.createIntent(
                            context = context,
                            fragmentBuilder = object : MainActivity.FragmentBuilder {
                                // openSettings is the only option passed into the new settings
                                // fragment.
                                override fun build() = NewSettingsFragment.create(openSettings)
                                override val transactionType = TransactionType.ADD_TO_STACK
                                override val animationType = AnimationType.FADE
                            },
                        )
                    )
                }
            }
        }
    }

    /**
     * Opens the TV authorisation fragment inside MainActivity with ADD_TO_STACK and
     * TRANSFORM_X_AXIS.
     */
    fun goToAuthOnTv(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context = context,
                fragmentBuilder = object : MainActivity.FragmentBuilder {
                    override fun build() = AuthOnTvFragment.create()
                    override val transactionType = TransactionType.ADD_TO_STACK
                    override val animationType = AnimationType.TRANSFORM_X_AXIS
                }
            )
        )
    }

    /**
     * Builds SpeedTestFragment from this app's own fragment package, with the same transaction and
     * animation as gotoSpeedTest.
     */
    fun gotoOldSpeedTest(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context = context,
                fragmentBuilder = object : MainActivity.FragmentBuilder {
                    override fun build() = SpeedTestFragment.create()
                    override val transactionType = TransactionType.ADD_TO_STACK
                    override val animationType = AnimationType.TRANSFORM_X_AXIS
                }
            )
        )
    }

    /**
     * Differs from gotoOldSpeedTest only in the fragment class, which comes from the separate
     * speed-test package.
     */
    fun gotoSpeedTest(context: Context) {
        context.startActivity(
            MainActivity.createIntent(
                context = context,
                fragmentBuilder = object : MainActivity.FragmentBuilder {
                    override fun build() = NewSpeedTestFragment.create()
                    override val transactionType = TransactionType.ADD_TO_STACK
                    override val animationType = AnimationType.TRANSFORM_X_AXIS
                }
            )
        )
    }
}
