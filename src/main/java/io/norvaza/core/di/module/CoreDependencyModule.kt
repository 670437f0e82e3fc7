/*
 * Tells Dagger which concrete class answers each repository interface and the scheduler type the
 * app injects, and how to build Dispatchers. Each @Binds method maps one implementation to one
 * key, so a request for, say, MovieRepo is served by whatever Dagger builds for MovieRepository,
 * which therefore needs an @Inject constructor or its own binding. The live TV, movie and TV show
 * repositories are each bound to three keys, and the sport event repository to two, so callers can
 * ask either for the generic ItemRepository view or for the full repo interface.
 */
package io.norvaza.core.di.module

import dagger.Binds
import dagger.Module
import dagger.Provides

import io.norvaza.core.datasource.repository.CrossPlatformLoginRepository
import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.ProfileRepository
import io.norvaza.core.datasource.repository.RatingRepository
import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.ReminderRepository
import io.norvaza.core.datasource.repository.SearchHistoryRepository
import io.norvaza.core.datasource.repository.SearchRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.datasource.repository.base.ComplexItemRepository
import io.norvaza.core.datasource.repository.base.ItemRepository
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository
import io.norvaza.core.datasource.repository.download.SportEventDownloadRepository
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository
import io.norvaza.core.datasource.repository.interfaces.CrossPlatformLoginRepo
import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.datasource.repository.interfaces.LinkRepo
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.MovieRepo
import io.norvaza.core.datasource.repository.interfaces.ProfileRepo
import io.norvaza.core.datasource.repository.interfaces.RatingRepo
import io.norvaza.core.datasource.repository.interfaces.RecentRepo
import io.norvaza.core.datasource.repository.interfaces.ReminderRepo
import io.norvaza.core.datasource.repository.interfaces.SearchHistoryRepo
import io.norvaza.core.datasource.repository.interfaces.SearchRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo
import io.norvaza.core.datasource.repository.interfaces.TvGuideRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo
import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.core.utils.coroutines.CoroutineSchedulersImpl
import io.norvaza.core.utils.coroutines.Dispatchers
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow

/**
 * Installed into components through the includes list of CoreModule.
 */
@Module
abstract class CoreDependencyModule {

    @Binds
    abstract fun bindCoroutineSchedulers(coroutineSchedulersImpl: CoroutineSchedulersImpl): CoroutineSchedulers

    /**
     * A second binding for the same interface key anywhere in the component fails at compile time
     * as a duplicate binding.
     */
    @Binds
    abstract fun bindCrossPlatformLoginRepository(crossPlatformLoginRepository: CrossPlatformLoginRepository): CrossPlatformLoginRepo

    @Binds
    abstract fun bindFavoriteRepository(favoriteRepository: FavoriteRepository): FavoriteRepo

    @Binds
    abstract fun bindHistoryRepository(historyRepository: HistoryRepository): HistoryRepo

    @Binds
    abstract fun bindLinkRepository(linkRepository: LinkRepository): LinkRepo

    @Binds
    abstract fun bindLiveTvRepository(liveTvRepository: LiveTvRepository): LiveTvRepo

    /**
     * Download repositories are bound only to their own interface, with no generic ItemRepository
     * or ComplexItemRepository view.
     */
    @Binds
    abstract fun bindMovieDownloadRepository(movieDownloadRepository: MovieDownloadRepository): MovieDownloadRepo

    @Binds
    abstract fun bindMovieRepository(movieRepository: MovieRepository): MovieRepo

    @Binds
    abstract fun bindRatingRepository(ratingRepository: RatingRepository): RatingRepo

    @Binds
    abstract fun bindRecentRepository(reminderRepository: RecentRepository): RecentRepo

    @Binds
    abstract fun bindReminderRepository(tvGuideRepository: ReminderRepository): ReminderRepo

    @Binds
    abstract fun bindSearchHistoryRepository(searchHistoryRepository: SearchHistoryRepository): SearchHistoryRepo

    @Binds
    abstract fun bindSearchRepository(searchRepository: SearchRepository): SearchRepo

    @Binds
    abstract fun bindSettingsRepository(settingsRepository: SettingsRepository): SettingsRepo

    @Binds
    abstract fun bindSportEventDownloadRepository(sportEventDownloadRepository: SportEventDownloadRepository): SportEventDownloadRepo

    @Binds
    abstract fun bindSportEventRepository(sportEventRepository: SportEventRepository): SportEventRepo

    @Binds
    abstract fun bindTvGuideRepository(reminderRepository: TvGuideRepository): TvGuideRepo

    @Binds
    abstract fun bindTvShowDownloadRepository(tvShowDownloadRepository: TvShowDownloadRepository): TvShowDownloadRepo

    @Binds
    abstract fun bindTvShowRepository(tvShowRepository: TvShowRepository): TvShowRepo

    @Binds
    abstract fun bindUserRepository(userRepository: UserRepository): UserRepo

    /**
     * Resolves every ProfileRepo request to the binding that builds ProfileRepository.
     */
    @Binds
    abstract fun profileRepository(repository: ProfileRepository): ProfileRepo

    @Binds
    abstract fun liveTvComplexItemRepository(repository: LiveTvRepository): ComplexItemRepository<LiveTv>

    /**
     * The type argument is part of the key, so ItemRepository<LiveTv> and ItemRepository<Movie>
     * are distinct bindings and never collide.
     */
    @Binds
    abstract fun liveTvItemRepository(repository: LiveTvRepository): ItemRepository<LiveTv>

    /**
     * Movie gets both generic views, matching the live TV and TV show pairs.
     */
    @Binds
    abstract fun movieComplexItemRepository(repository: MovieRepository): ComplexItemRepository<Movie>

    @Binds
    abstract fun movieItemRepository(repository: MovieRepository): ItemRepository<Movie>

    /**
     * SportEventRepository gets only the ItemRepository view; a request for
     * ComplexItemRepository<SportEvent> has no binding in this module.
     */
    @Binds
    abstract fun sportEventItemRepository(repository: SportEventRepository): ItemRepository<SportEvent>

    @Binds
    abstract fun tvShowComplexItemRepository(repository: TvShowRepository): ComplexItemRepository<TvShow>

    @Binds
    abstract fun tvShowItemRepository(repository: TvShowRepository): ItemRepository<TvShow>

    companion object {
        // Unscoped, so every injection point receives a fresh Dispatchers() rather than a shared
        // one.
        @Provides
        fun provideDispatchers(): Dispatchers {
            return Dispatchers()
        }
    }
}
