/*
 * Registers every listed ViewModel subclass with Dagger as one entry in a multibound map, so a
 * component that installs this module can hand out any of them through that map instead of through
 * one accessor per class. Each method is an abstract @Binds declaration that Dagger only reads at
 * compile time and never calls. @IntoMap adds the entry, @ViewModelKey gives its key as a class
 * literal, and the parameter type names the binding that builds the value. A key is matched by
 * class, so the order of the methods has no effect on lookups.
 */
package io.norvaza.core.di.module

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import io.norvaza.core.di.viewmodel.ViewModelKey
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.core.viewmodel.DeepLinkViewModel
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.core.viewmodel.FavoriteCoordinatorViewModel
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.SharedLiveTvViewModel
import io.norvaza.core.viewmodel.SplashViewModel
import io.norvaza.core.viewmodel.TimerViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.core.viewmodel.details.DetailsLiveTvViewModel
import io.norvaza.core.viewmodel.details.DetailsMovieViewModel
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteLastEpisodeViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowEpisodeDownloadViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel
import io.norvaza.core.viewmodel.grid.GridLiveTvViewModel
import io.norvaza.core.viewmodel.grid.GridMovieViewModel
import io.norvaza.core.viewmodel.grid.GridSportEventViewModel
import io.norvaza.core.viewmodel.grid.GridTvShowViewModel
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.core.viewmodel.home.HomeSportEventViewModel
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.core.viewmodel.news.NewsViewModel
import io.norvaza.core.viewmodel.profile.ProfileViewModel
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentMovieViewModel
import io.norvaza.core.viewmodel.recent.RecentSportEventViewModel
import io.norvaza.core.viewmodel.recent.RecentTvShowViewModel
import io.norvaza.core.viewmodel.recent.RecentViewModel
import io.norvaza.core.viewmodel.reminder.ReminderViewModel
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel
import io.norvaza.core.viewmodel.search.category.SearchLiveTvCategoryViewModel
import io.norvaza.core.viewmodel.search.category.SearchMovieCategoryViewModel
import io.norvaza.core.viewmodel.search.category.SearchSportEventCategoryViewModel
import io.norvaza.core.viewmodel.search.category.SearchTvShowCategoryViewModel
import io.norvaza.core.viewmodel.search.result.SearchAllViewModel
import io.norvaza.core.viewmodel.search.result.SearchLiveTvViewModel
import io.norvaza.core.viewmodel.search.result.SearchMovieViewModel
import io.norvaza.core.viewmodel.search.result.SearchSportEventViewModel
import io.norvaza.core.viewmodel.search.result.SearchTvShowViewModel
import io.norvaza.core.viewmodel.tvguide.FavoriteTvGuideViewModel
import io.norvaza.core.viewmodel.tvguide.TvGuideViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieDownloadViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowDownloadViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieDownloadViewModel
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieViewModel
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowDownloadViewModel
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowViewModel
import io.norvaza.core.viewmodel.userevents.CategoryCoordinatorViewModel

@Module
interface ViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(UpdateViewModel::class)
    fun bindUpdateViewModel(viewModel: UpdateViewModel): ViewModel

    /**
     * Key and parameter name the same class. A lookup by DeepLinkViewModel::class returns whatever
     * the parameter's binding builds, so a mismatch would only show up as a failed cast when the
     * result is used.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DeepLinkViewModel::class)
    fun bindDeepLinkViewModel(viewModel: DeepLinkViewModel): ViewModel

    /**
     * A second entry with the key ChangelogViewModel::class would be a duplicate map key, which
     * Dagger rejects at compile time, so each class appears here once.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ChangelogViewModel::class)
    fun bindChangelogViewModel(viewModel: ChangelogViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    fun bindSettingsViewModel(viewModel: SettingsViewModel): ViewModel

    /**
     * NewsViewModel's constructor dependencies must all resolve in any component where this map is
     * requested.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NewsViewModel::class)
    fun bindNewsViewModel(viewModel: NewsViewModel): ViewModel

    /**
     * The return type ViewModel, not ProfileViewModel, puts this entry in the same map as the
     * rest. A narrower return type would start a separate map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    fun bindProfileViewModel(viewModel: ProfileViewModel): ViewModel

    /**
     * The four Home entries have distinct keys, so a lookup by HomeLiveTvViewModel::class never
     * yields one of the other three.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeLiveTvViewModel::class)
    fun bindHomeLiveTvViewModel(viewModel: HomeLiveTvViewModel): ViewModel

    /**
     * Same pattern for HomeMovieViewModel, keyed by its own class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeMovieViewModel::class)
    fun bindHomeMovieViewModel(viewModel: HomeMovieViewModel): ViewModel

    /**
     * Keyed by HomeTvShowViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeTvShowViewModel::class)
    fun bindHomeTvShowViewModel(viewModel: HomeTvShowViewModel): ViewModel

    /**
     * Keyed by HomeSportEventViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeSportEventViewModel::class)
    fun bindHomeSportEventViewModel(viewModel: HomeSportEventViewModel): ViewModel

    /**
     * SearchAllViewModel comes from the search.result package and stays a separate key from the
     * four typed result entries below.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchAllViewModel::class)
    fun bindSearchAllViewModel(viewModel: SearchAllViewModel): ViewModel

    /**
     * For example, a lookup by SearchMovieViewModel::class gives a provider that delegates to
     * SearchMovieViewModel's own binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchMovieViewModel::class)
    fun bindSearchMovieViewModel(viewModel: SearchMovieViewModel): ViewModel

    /**
     * Keyed by SearchTvShowViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchTvShowViewModel::class)
    fun bindSearchTvShowViewModel(viewModel: SearchTvShowViewModel): ViewModel

    /**
     * Keyed by SearchSportEventViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchSportEventViewModel::class)
    fun bindSearchSportEventViewModel(viewModel: SearchSportEventViewModel): ViewModel

    /**
     * Keyed by SearchLiveTvViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchLiveTvViewModel::class)
    fun bindSearchLiveTvViewModel(viewModel: SearchLiveTvViewModel): ViewModel

    /**
     * SearchHistoryViewModel comes from the search package itself, not from result or category.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchHistoryViewModel::class)
    fun bindSearchHistoryViewModel(viewModel: SearchHistoryViewModel): ViewModel

    /**
     * The category entries come from search.category and are keyed apart from the same-named
     * result classes, so the two sets never collide.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchMovieCategoryViewModel::class)
    fun bindSearchMovieCategoryViewModel(viewModel: SearchMovieCategoryViewModel): ViewModel

    /**
     * Keyed by SearchTvShowCategoryViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchTvShowCategoryViewModel::class)
    fun bindSearchTvShowCategoryViewModel(viewModel: SearchTvShowCategoryViewModel): ViewModel

    /**
     * Keyed by SearchSportEventCategoryViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchSportEventCategoryViewModel::class)
    fun bindSearchSportEventCategoryViewModel(viewModel: SearchSportEventCategoryViewModel): ViewModel

    /**
     * Keyed by SearchLiveTvCategoryViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchLiveTvCategoryViewModel::class)
    fun bindSearchLiveTvCategoryViewModel(viewModel: SearchLiveTvCategoryViewModel): ViewModel

    /**
     * The Grid entries follow the same one-class-per-key pattern.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GridTvShowViewModel::class)
    fun bindGridTvShowViewModel(viewModel: GridTvShowViewModel): ViewModel

    /**
     * Keyed by GridMovieViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GridMovieViewModel::class)
    fun bindGridMovieViewModel(viewModel: GridMovieViewModel): ViewModel

    /**
     * Keyed by GridLiveTvViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GridLiveTvViewModel::class)
    fun bindGridLiveTvViewModel(viewModel: GridLiveTvViewModel): ViewModel

    /**
     * Keyed by GridSportEventViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GridSportEventViewModel::class)
    fun bindGridSportEventViewModel(viewModel: GridSportEventViewModel): ViewModel

    /**
     * RecentViewModel has its own key, separate from the four typed Recent entries after it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RecentViewModel::class)
    fun bindRecentViewModel(viewModel: RecentViewModel): ViewModel

    /**
     * Keyed by RecentTvShowViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RecentTvShowViewModel::class)
    fun bindRecentTvShowViewModel(viewModel: RecentTvShowViewModel): ViewModel

    /**
     * Keyed by RecentMovieViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RecentMovieViewModel::class)
    fun bindRecentMovieViewModel(viewModel: RecentMovieViewModel): ViewModel

    /**
     * Keyed by RecentLiveTvViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RecentLiveTvViewModel::class)
    fun bindRecentLiveTvViewModel(viewModel: RecentLiveTvViewModel): ViewModel

    /**
     * Keyed by RecentSportEventViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RecentSportEventViewModel::class)
    fun bindRecentSportEventViewModel(viewModel: RecentSportEventViewModel): ViewModel

    /**
     * TvGuideViewModel and FavoriteTvGuideViewModel both come from the tvguide package but are two
     * distinct keys.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TvGuideViewModel::class)
    fun bindTvGuideViewModel(viewModel: TvGuideViewModel): ViewModel

    /**
     * Keyed by FavoriteTvGuideViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FavoriteTvGuideViewModel::class)
    fun bindFavoriteTvGuideViewModel(viewModel: FavoriteTvGuideViewModel): ViewModel

    /**
     * The Favorite entries from the favorite package begin here.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FavoriteTvShowViewModel::class)
    fun bindFavoriteTvShowViewModel(viewModel: FavoriteTvShowViewModel): ViewModel

    /**
     * Keyed by FavoriteMovieViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FavoriteMovieViewModel::class)
    fun bindFavoriteMovieViewModel(viewModel: FavoriteMovieViewModel): ViewModel

    /**
     * Keyed by FavoriteLiveTvViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FavoriteLiveTvViewModel::class)
    fun bindFavoriteLiveTvViewModel(viewModel: FavoriteLiveTvViewModel): ViewModel

    /**
     * Keyed by FavoriteSportEventViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FavoriteSportEventViewModel::class)
    fun bindFavoriteSportEventViewModel(viewModel: FavoriteSportEventViewModel): ViewModel

    /**
     * Keyed by FavoriteTvShowEpisodeDownloadViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FavoriteTvShowEpisodeDownloadViewModel::class)
    fun bindFavoriteTvShowEpisodeDownloadViewModel(viewModel: FavoriteTvShowEpisodeDownloadViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavoriteLastEpisodeViewModel::class)
    fun bindFavoriteTvShowEpisodeViewModel(viewModel: FavoriteLastEpisodeViewModel): ViewModel

    /**
     * Keyed by SplashViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel

    /**
     * The Details entries are keyed by their own classes from the details package.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DetailsTvShowViewModel::class)
    fun bindDetailsTvShowViewModel(viewModel: DetailsTvShowViewModel): ViewModel

    /**
     * Keyed by DetailsMovieViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DetailsMovieViewModel::class)
    fun bindDetailsMovieViewModel(viewModel: DetailsMovieViewModel): ViewModel

    /**
     * Keyed by DetailsLiveTvViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DetailsLiveTvViewModel::class)
    fun bindDetailsLiveTvViewModel(viewModel: DetailsLiveTvViewModel): ViewModel

    /**
     * Keyed by ReminderViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ReminderViewModel::class)
    fun bindReminderViewModel(viewModel: ReminderViewModel): ViewModel

    /**
     * The update.favorite entries pair a Download and a plain class for TV shows and for movies,
     * and each of the pair gets its own key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateFavoriteTvShowDownloadViewModel::class)
    fun bindUpdateFavoriteTvShowDownloadViewModel(viewModel: UpdateFavoriteTvShowDownloadViewModel): ViewModel

    /**
     * Keyed by UpdateFavoriteTvShowViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateFavoriteTvShowViewModel::class)
    fun bindUpdateFavoriteTvShowViewModel(viewModel: UpdateFavoriteTvShowViewModel): ViewModel

    /**
     * Keyed by UpdateFavoriteMovieDownloadViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateFavoriteMovieDownloadViewModel::class)
    fun bindUpdateFavoriteMovieDownloadViewModel(viewModel: UpdateFavoriteMovieDownloadViewModel): ViewModel

    /**
     * Keyed by UpdateFavoriteMovieViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateFavoriteMovieViewModel::class)
    fun bindUpdateFavoriteMovieViewModel(viewModel: UpdateFavoriteMovieViewModel): ViewModel

    /**
     * Keyed by UpdateFavoriteLiveTvViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateFavoriteLiveTvViewModel::class)
    fun bindUpdateFavoriteLiveTvViewModel(viewModel: UpdateFavoriteLiveTvViewModel): ViewModel

    /**
     * Keyed by UpdateFavoriteSportEventViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateFavoriteSportEventViewModel::class)
    fun bindUpdateFavoriteSportEventViewModel(viewModel: UpdateFavoriteSportEventViewModel): ViewModel

    /**
     * The update.rating entries use the same Download and plain pairing as update.favorite, for
     * movies and TV shows only.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateRatingMovieDownloadViewModel::class)
    fun bindUpdateRatingMovieDownloadViewModel(viewModel: UpdateRatingMovieDownloadViewModel): ViewModel

    /**
     * Keyed by UpdateRatingMovieViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateRatingMovieViewModel::class)
    fun bindUpdateRatingMovieViewModel(viewModel: UpdateRatingMovieViewModel): ViewModel

    /**
     * Keyed by UpdateRatingTvShowDownloadViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateRatingTvShowDownloadViewModel::class)
    fun bindUpdateRatingTvShowDownloadViewModel(viewModel: UpdateRatingTvShowDownloadViewModel): ViewModel

    /**
     * Keyed by UpdateRatingTvShowViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateRatingTvShowViewModel::class)
    fun bindUpdateRatingTvShowViewModel(viewModel: UpdateRatingTvShowViewModel): ViewModel

    /**
     * Keyed by SharedLiveTvViewModel::class. Any sharing of one instance depends on how the map's
     * consumer stores it, not on this binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SharedLiveTvViewModel::class)
    fun bindSharedLiveTvViewModel(viewModel: SharedLiveTvViewModel): ViewModel

    /**
     * Keyed by LinkViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LinkViewModel::class)
    fun bindLinkViewModel(viewModel: LinkViewModel): ViewModel

    /**
     * Keyed by TimerViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TimerViewModel::class)
    fun bindTimerViewModel(viewModel: TimerViewModel): ViewModel

    /**
     * Keyed by ErrorViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ErrorViewModel::class)
    fun bindErrorViewModel(viewModel: ErrorViewModel): ViewModel

    /**
     * Keyed by FavoriteCoordinatorViewModel::class, which comes from the core viewmodel package.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FavoriteCoordinatorViewModel::class)
    fun bindFavoriteCoordinatorViewModel(viewModel: FavoriteCoordinatorViewModel): ViewModel

    /**
     * CategoryCoordinatorViewModel comes from the userevents package. Like every entry here, it is
     * added to the map only through this single binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CategoryCoordinatorViewModel::class)
    fun bindCategoryCoordinatorViewModel(viewModel: CategoryCoordinatorViewModel): ViewModel
}
