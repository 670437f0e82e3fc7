/*
 * Builds and connects the objects the app's screens use: OkHttp clients and Retrofit APIs, the
 * Room database and its DAOs, repositories, use cases, the ExoPlayer stack and one Provider per
 * view model. The Builder collects module instances, and the private constructor runs three
 * initialize methods that assign the Provider fields. Nothing is built until some Provider's get()
 * is called. Providers wrapped in DoubleCheck hand out one shared instance per component; the
 * others build a new object on every get(). The inject methods then give the application object
 * its SSL socket factory, and give activities and fragments a view model factory backed by a map
 * from class to Provider.
 */
package io.norvaza.tvplayberry.di.component;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.common.collect.ImmutableMap;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.norvaza.core.certificate.CustomSSLSocketFactory;
import io.norvaza.core.certificate.CustomSSLSocketFactory_Factory;
import io.norvaza.core.certificate.CustomTrustManager;
import io.norvaza.core.certificate.CustomTrustManager_Factory;
import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.ChangelogDao;
import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.ProfileDao;
import io.norvaza.core.datasource.db.dao.ReminderDao;
import io.norvaza.core.datasource.db.dao.SearchHistoryDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.UserDao;
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;
import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao;
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao;
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao;
import io.norvaza.core.datasource.db.helper.AppDatabaseHelper;
import io.norvaza.core.datasource.db.helper.AppDatabaseHelper_Factory;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper_Factory;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper_Factory;
import io.norvaza.core.datasource.repository.ChangelogRepository;
import io.norvaza.core.datasource.repository.ChangelogRepository_Factory;
import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.FavoriteRepository_Factory;
import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.HistoryRepository_Factory;
import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.LinkRepository_Factory;
import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.LiveTvRepository_Factory;
import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.MovieRepository_Factory;
import io.norvaza.core.datasource.repository.RecentRepository;
import io.norvaza.core.datasource.repository.RecentRepository_Factory;
import io.norvaza.core.datasource.repository.ReminderRepository;
import io.norvaza.core.datasource.repository.ReminderRepository_Factory;
import io.norvaza.core.datasource.repository.SearchHistoryRepository;
import io.norvaza.core.datasource.repository.SearchHistoryRepository_Factory;
import io.norvaza.core.datasource.repository.SearchRepository;
import io.norvaza.core.datasource.repository.SearchRepository_Factory;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SettingsRepository_Factory;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.datasource.repository.SportEventRepository_Factory;
import io.norvaza.core.datasource.repository.TvGuideRepository;
import io.norvaza.core.datasource.repository.TvGuideRepository_Factory;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.datasource.repository.TvShowRepository_Factory;
import io.norvaza.core.datasource.repository.UpdateRepository;
import io.norvaza.core.datasource.repository.UpdateRepository_Factory;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.datasource.repository.UserRepository_Factory;
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository_Factory;
import io.norvaza.core.datasource.repository.download.SportEventDownloadRepository;
import io.norvaza.core.datasource.repository.download.SportEventDownloadRepository_Factory;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository_Factory;
import io.norvaza.core.datasource.source.reminder.RetrofitReminderDataSource;
import io.norvaza.core.datasource.source.reminder.RetrofitReminderDataSource_Factory;
import io.norvaza.core.datasource.source.reminder.RoomReminderDataSource;
import io.norvaza.core.datasource.source.reminder.RoomReminderDataSource_Factory;
import io.norvaza.core.datasource.utils.HeaderInterceptor;
import io.norvaza.core.datasource.utils.HeaderInterceptor_Factory;
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor;
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor_Factory;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor_Factory;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil_Factory;
import io.norvaza.core.datasource.ws.api.ChangelogApi;
import io.norvaza.core.datasource.ws.api.DomainApi;
import io.norvaza.core.datasource.ws.api.EpgApi;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi;
import io.norvaza.core.datasource.ws.api.HistoryApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlainApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.ProfileApi;
import io.norvaza.core.datasource.ws.api.RecentApi;
import io.norvaza.core.datasource.ws.api.ReminderApi;
import io.norvaza.core.datasource.ws.api.SearchApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;
import io.norvaza.core.datasource.ws.api.UserApi;
import io.norvaza.core.di.actions.general.GetChangelogUrlAction;
import io.norvaza.core.di.module.CoreDependencyModule_Companion_ProvideDispatchersFactory;
import io.norvaza.core.di.module.CoreModule;
import io.norvaza.core.di.module.DataBaseModule;
import io.norvaza.core.di.module.DataBaseModule_ChangelogDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_EpisodeDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_EpisodeDownloadDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_EpisodeFavoritePagingLoadFactory;
import io.norvaza.core.di.module.DataBaseModule_EpisodeRemoteKeyDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvAndCrossRefDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvCategoryDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvFavoritePagingLoadFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvPagingLoadByCategoryFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvRemoteKeyDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieAndCrossRefDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieCategoryDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieDownloadDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieFavoritePagingLoadFactory;
import io.norvaza.core.di.module.DataBaseModule_MoviePagingLoadByCategoryFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieRemoteKeyDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_ProfileDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_ProvideDbFactory;
import io.norvaza.core.di.module.DataBaseModule_ProvideTransactionManagerFactory;
import io.norvaza.core.di.module.DataBaseModule_ReminderDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_SearchHistoryDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_SportAndEventCrossRefDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_SportEventCategoryDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_SportEventDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_SportEventDownloadDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_SportEventFavoritePagingLoadFactory;
import io.norvaza.core.di.module.DataBaseModule_SportEventPagingLoadByCategoryFactory;
import io.norvaza.core.di.module.DataBaseModule_SportEventRemoteKeyDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowAndCrossRefDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowCategoryDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowDownloadDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowFavoritePagingLoadFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowPagingLoadByCategoryFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowRemoteKeyDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_UserDaoFactory;
import io.norvaza.core.di.module.MediaPlayerModule;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideDefaultBandwidthMeterFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideDefaultRenderersFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideDefaultTrackSelectorFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideHttpDataSourceFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideLoadControlFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideSingleSampleMediaSourceFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideTrackSelectionFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideVideoExoPlayerFactory;
import io.norvaza.core.di.module.WebServiceModule;
import io.norvaza.core.di.module.WebServiceModule_ProvideApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideChangelogApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideChangelogRetrofitFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideDomainApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideDomainResponseApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideDomainUrlFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideEpgApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideFallbackDomainUrlFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideFavoriteApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideFeatureFlagsApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideFeatureFlagsRetrofitFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideGsonConverterFactoryFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideHistoryApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideInfoApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideKeyStoreFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideLoggingInterceptorFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePlainApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePlainOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePlainResponseApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePlayApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePrettyPrintLoggerFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideProfileApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRecentApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRedirectApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRedirectOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRedirectUserApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideReminderApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideScalarsConverterFactoryFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideSearchApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideSubtitlesApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideUserApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideVersionNameFactory;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.domain.GetCategoriesUseCase;
import io.norvaza.core.domain.GetCategoriesUseCase_Factory;
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase;
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase_Factory;
import io.norvaza.core.domain.GetLiveTvPagedCategoriesUseCase;
import io.norvaza.core.domain.GetLiveTvPagedCategoriesUseCase_Factory;
import io.norvaza.core.domain.GetLiveTvWithHeaderUseCase;
import io.norvaza.core.domain.GetLiveTvWithHeaderUseCase_Factory;
import io.norvaza.core.domain.GetPagedCategoriesUseCase;
import io.norvaza.core.domain.GetPagedCategoriesUseCase_Factory;
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase;
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase_Factory;
import io.norvaza.core.domain.GetPagingSportEventWithHeadersUseCase;
import io.norvaza.core.domain.GetPagingSportEventWithHeadersUseCase_Factory;
import io.norvaza.core.domain.LoginByRemoteDomainUseCase;
import io.norvaza.core.domain.LoginByRemoteDomainUseCase_Factory;
import io.norvaza.core.player.PlayerManager;
import io.norvaza.core.player.PlayerManager_Factory;
import io.norvaza.core.player.managers.ExoPlayerManager;
import io.norvaza.core.player.managers.ExoPlayerManager_Factory;
import io.norvaza.core.player.managers.SubtitlesManager;
import io.norvaza.core.player.managers.SubtitlesManager_Factory;
import io.norvaza.core.player.utils.MediaSourceUtils;
import io.norvaza.core.player.utils.MediaSourceUtils_Factory;
import io.norvaza.core.player.utils.SubtitleSourceUtils;
import io.norvaza.core.player.utils.SubtitleSourceUtils_Factory;
import io.norvaza.core.utils.CacheUtils;
import io.norvaza.core.utils.CacheUtils_Factory;
import io.norvaza.core.viewmodel.DeepLinkViewModel;
import io.norvaza.core.viewmodel.DeepLinkViewModel_Factory;
import io.norvaza.core.viewmodel.ErrorViewModel;
import io.norvaza.core.viewmodel.ErrorViewModel_Factory;
import io.norvaza.core.viewmodel.FavoriteCoordinatorViewModel;
import io.norvaza.core.viewmodel.FavoriteCoordinatorViewModel_Factory;
import io.norvaza.core.viewmodel.LinkViewModel;
import io.norvaza.core.viewmodel.LinkViewModel_Factory;
import io.norvaza.core.viewmodel.LoginViewModel;
import io.norvaza.core.viewmodel.LoginViewModel_Factory;
import io.norvaza.core.viewmodel.SettingsViewModel;
import io.norvaza.core.viewmodel.SettingsViewModel_Factory;
import io.norvaza.core.viewmodel.SplashViewModel;
import io.norvaza.core.viewmodel.SplashViewModel_Factory;
import io.norvaza.core.viewmodel.TimerViewModel;
import io.norvaza.core.viewmodel.TimerViewModel_Factory;
import io.norvaza.core.viewmodel.UpdateViewModel;
import io.norvaza.core.viewmodel.UpdateViewModel_Factory;
import io.norvaza.core.viewmodel.details.DetailsLiveTvViewModel;
import io.norvaza.core.viewmodel.details.DetailsLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.details.DetailsMovieViewModel;
import io.norvaza.core.viewmodel.details.DetailsMovieViewModel_Factory;
import io.norvaza.core.viewmodel.details.DetailsSportEventViewModel;
import io.norvaza.core.viewmodel.details.DetailsSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel;
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowEpisodeViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowEpisodeViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.grid.GridLiveTvViewModel;
import io.norvaza.core.viewmodel.grid.GridLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.grid.GridMovieViewModel;
import io.norvaza.core.viewmodel.grid.GridMovieViewModel_Factory;
import io.norvaza.core.viewmodel.grid.GridSportEventViewModel;
import io.norvaza.core.viewmodel.grid.GridSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.grid.GridTvShowViewModel;
import io.norvaza.core.viewmodel.grid.GridTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel;
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.home.HomeMovieViewModel;
import io.norvaza.core.viewmodel.home.HomeMovieViewModel_Factory;
import io.norvaza.core.viewmodel.home.HomeSportEventViewModel;
import io.norvaza.core.viewmodel.home.HomeSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel;
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel;
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.media.MediaMovieViewModel;
import io.norvaza.core.viewmodel.media.MediaMovieViewModel_Factory;
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel;
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel;
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.player.PlayerViewModel;
import io.norvaza.core.viewmodel.player.PlayerViewModel_Factory;
import io.norvaza.core.viewmodel.player.VlcPlayerViewModel;
import io.norvaza.core.viewmodel.player.VlcPlayerViewModel_Factory;
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel;
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.recent.RecentMovieViewModel;
import io.norvaza.core.viewmodel.recent.RecentMovieViewModel_Factory;
import io.norvaza.core.viewmodel.recent.RecentSportEventViewModel;
import io.norvaza.core.viewmodel.recent.RecentSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.recent.RecentTvShowViewModel;
import io.norvaza.core.viewmodel.recent.RecentTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.recent.RecentViewModel;
import io.norvaza.core.viewmodel.recent.RecentViewModel_Factory;
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel;
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.SearchSharedViewModel;
import io.norvaza.core.viewmodel.search.SearchSharedViewModel_Factory;
import io.norvaza.core.viewmodel.search.category.SearchLiveTvCategoryViewModel;
import io.norvaza.core.viewmodel.search.category.SearchLiveTvCategoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.category.SearchMovieCategoryViewModel;
import io.norvaza.core.viewmodel.search.category.SearchMovieCategoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.category.SearchSportEventCategoryViewModel;
import io.norvaza.core.viewmodel.search.category.SearchSportEventCategoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.category.SearchTvShowCategoryViewModel;
import io.norvaza.core.viewmodel.search.category.SearchTvShowCategoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.result.SearchLiveTvViewModel;
import io.norvaza.core.viewmodel.search.result.SearchLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.search.result.SearchMovieViewModel;
import io.norvaza.core.viewmodel.search.result.SearchMovieViewModel_Factory;
import io.norvaza.core.viewmodel.search.result.SearchSportEventViewModel;
import io.norvaza.core.viewmodel.search.result.SearchSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.search.result.SearchTvShowViewModel;
import io.norvaza.core.viewmodel.search.result.SearchTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.tvguide.FavoriteTvGuideViewModel;
import io.norvaza.core.viewmodel.tvguide.FavoriteTvGuideViewModel_Factory;
import io.norvaza.core.viewmodel.tvguide.TvGuideViewModel;
import io.norvaza.core.viewmodel.tvguide.TvGuideViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel;
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel_Factory;
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel;
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel_Factory;
import io.norvaza.core.viewmodel.update.history.SaveHistoryTvShowEpisodeViewModel;
import io.norvaza.core.viewmodel.update.history.SaveHistoryTvShowEpisodeViewModel_Factory;
import io.norvaza.core.viewmodel.userevents.CategoryCoordinatorViewModel;
import io.norvaza.core.viewmodel.userevents.CategoryCoordinatorViewModel_Factory;
import io.norvaza.data.entity.SportEvent;
import io.norvaza.data.entity.livetv.LiveTv;
import io.norvaza.data.entity.movie.Movie;
import io.norvaza.data.entity.tvshow.Episode;
import io.norvaza.data.entity.tvshow.TvShow;
import io.norvaza.tvplayberry.StartupShowApp;
import io.norvaza.tvplayberry.StartupShowApp_MembersInjector;
import io.norvaza.tvplayberry.di.module.AppModule;
import io.norvaza.tvplayberry.di.module.AppModule_GetContextFactory;
import io.norvaza.tvplayberry.di.module.AppModule_ProvideApplicationIdFactory;
import io.norvaza.tvplayberry.di.module.AppModule_ProvideChangelogFileFactory;
import io.norvaza.tvplayberry.di.module.AppModule_ProvideGetChangelogUrlActionFactory;
import io.norvaza.tvplayberry.di.module.AppModule_ProvideRecentChangelogsFileFactory;
import io.norvaza.tvplayberry.di.module.AppModule_ProvideVersionNameFactory;
import io.norvaza.tvplayberry.ui.activity.LoginActivity;
import io.norvaza.tvplayberry.ui.activity.SplashActivity;
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity;
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity_MembersInjector;
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment;
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment_MembersInjector;
import java.security.KeyStore;
import java.util.Map;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * "unchecked" and "rawtypes" are suppressed for the whole class because several Providers are
 * passed as raw Provider. This happens in the generic use case factories, the reminder repository
 * factory and the view model map, where the declared field type differs from the parameter type.
 * Such a cast compiles as an unchecked conversion, so a type mismatch is not caught at compile
 * time. It would surface only as a ClassCastException once the Provider's value is used.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Every field below is assigned once, during construction, and is not reassigned afterwards.
  // Each _Factory.create call returns a Provider whose get() builds a new object from its
  // arguments' get() results. A field wrapped in DoubleCheck.provider keeps the first object
  // returned and hands that same object to every later caller in this component. Whether a field
  // is cached can be seen only at its assignment in the initialize methods.
  private Provider<HttpLoggingInterceptor.Logger> providePrettyPrintLoggerProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  // The plain client gets only the logging interceptor. It has neither the custom SSL socket
  // factory nor the header and URL interceptors that the main client gets, and both the plain
  // Retrofit and the domain Retrofit sit on top of it.
  private Provider<OkHttpClient> providePlainOkHttpClientProvider;

  private Provider<ScalarsConverterFactory> provideScalarsConverterFactoryProvider;

  // Despite its Api suffix, this field holds a Retrofit built over the plain client with the
  // scalars converter. providePlainResponseApiProvider turns it into the PlainApi that
  // LinkRepository and UpdateRepository take.
  private Provider<Retrofit> providePlainApiProvider;

  private Provider<PlainApi> providePlainResponseApiProvider;

  // This Provider is read by the cache and shared-preference utilities, the key store, the
  // database, the renderers factory, the track selector, the player, the bandwidth meter, the
  // default data source factory and VlcPlayerViewModel. It is not cached, but each get() goes back
  // to the one AppModule the component was built with.
  private Provider<Context> getContextProvider;

  private Provider<CacheUtils> cacheUtilsProvider;

  // SharedPreferenceUtil is not cached. Each repository that takes it gets its own instance, built
  // from the Context when that repository is created.
  private Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  // LinkRepository is not cached. The error, splash, link and settings view models each receive a
  // new instance, and all of those instances share the one cached PlainApi.
  private Provider<LinkRepository> linkRepositoryProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  // This is a Retrofit over the same plain client as providePlainApiProvider, but with the Gson
  // converter. provideDomainResponseApiProvider derives DomainApi from it, and UserRepository is
  // the only consumer of that API in this component.
  private Provider<Retrofit> provideDomainApiProvider;

  private Provider<DomainApi> provideDomainResponseApiProvider;

  // The key store is cached and is loaded through the Context. CustomTrustManager is built from
  // it. The trust manager is not cached itself, but its only consumer is the cached
  // CustomSSLSocketFactory, so one trust manager ends up in use per component.
  private Provider<KeyStore> provideKeyStoreProvider;

  private Provider<CustomTrustManager> customTrustManagerProvider;

  private Provider<CustomSSLSocketFactory> customSSLSocketFactoryProvider;

  // The header and URL interceptors are cached and take no dependencies. Both the main client and
  // the redirect client receive these very same two objects.
  private Provider<HeaderInterceptor> headerInterceptorProvider;

  private Provider<HttpUrlInterceptor> httpUrlInterceptorProvider;

  // The main client combines the custom SSL socket factory with the logging, header and URL
  // interceptors. Eleven APIs are derived from provideApiProvider: user, profile, info, favorite,
  // play, subtitles, history, reminder, EPG, search and recent. Every one of them sends its
  // requests through this client.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideApiProvider;

  private Provider<UserApi> provideUserApiProvider;

  private Provider<HttpRedirectInterceptor> httpRedirectInterceptorProvider;

  // The redirect client adds HttpRedirectInterceptor to the same socket factory and interceptors
  // that the main client uses. Because both clients read the same cached Providers, they hold
  // identical interceptor objects.
  private Provider<OkHttpClient> provideRedirectOkHttpClientProvider;

  private Provider<Retrofit> provideRedirectApiProvider;

  // This is a second UserApi, routed through the redirect client. It has the same type as
  // provideUserApiProvider.
  private Provider<UserApi> provideRedirectUserApiProvider;

  // The database is cached, so every DAO factory that receives this Provider asks the same
  // AppDatabase for its DAO. Only the user, profile and sport event DAOs are cached themselves.
  // Each of the other DAO Providers calls into DataBaseModule again on every get().
  private Provider<AppDatabase> provideDbProvider;

  private Provider<UserDao> userDaoProvider;

  private Provider<MovieDownloadDao> movieDownloadDaoProvider;

  private Provider<TvShowDownloadDao> tvShowDownloadDaoProvider;

  private Provider<EpisodeDownloadDao> episodeDownloadDaoProvider;

  private Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider;

  private Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider;

  private Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider;

  private Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider;

  // AppDatabaseHelper is not cached. Its only consumer is the cached UserRepository, so in
  // practice one helper is built per component.
  private Provider<AppDatabaseHelper> appDatabaseHelperProvider;

  private Provider<UserRepository> userRepositoryProvider;

  // These are three String Providers in a row, and the two URL ones are both derived from the
  // application id. Because they share a type, swapping two of them in a factory call would still
  // compile and would quietly feed the wrong string.
  private Provider<String> provideApplicationIdProvider;

  private Provider<String> provideDomainUrlProvider;

  private Provider<String> provideFallbackDomainUrlProvider;

  private Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider;

  private Provider<Retrofit> provideFeatureFlagsRetrofitProvider;

  private Provider<FeatureFlagsApi> provideFeatureFlagsApiProvider;

  private Provider<ProfileApi> provideProfileApiProvider;

  private Provider<ProfileDao> profileDaoProvider;

  private Provider<InfoApi> provideInfoApiProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<ErrorViewModel> errorViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  private Provider<CategoryCoordinatorViewModel> categoryCoordinatorViewModelProvider;

  private Provider<FavoriteApi> provideFavoriteApiProvider;

  private Provider<PlayApi> providePlayApiProvider;

  private Provider<SubtitlesApi> provideSubtitlesApiProvider;

  private Provider<MovieAndCrossRefDao> movieAndCrossRefDaoProvider;

  private Provider<MovieDao> movieDaoProvider;

  private Provider<MovieRemoteKeyDao> movieRemoteKeyDaoProvider;

  private Provider<ITransactionManager> provideTransactionManagerProvider;

  // The four content chains (Movie, TvShow, SportEvent, LiveTv) share one shape. A cross-reference
  // DAO yields a paging-by-category DAO, which a LoadPagingItemsByCategoryDaoHelper wraps. The
  // plain entity DAO yields a favorite paging DAO, which a LoadFavoritePagingItemsDaoHelper wraps.
  // Both helpers then go into that type's repository.
  private Provider<BasePagingLoadByCategoryDao<Movie>> moviePagingLoadByCategoryProvider;

  private Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> loadPagingItemsByCategoryDaoHelperProvider;

  private Provider<BaseFavoritePagingLoadDao<Movie>> movieFavoritePagingLoadProvider;

  // The suffix numbers on helper fields do not follow entity order. For the favorite helpers, the
  // unsuffixed one is for Episode, 2 is Movie, 3 is TvShow, 4 is SportEvent and 5 is LiveTv. For
  // the by-category helpers, the unsuffixed one is Movie, then 2 TvShow, 3 SportEvent and 4
  // LiveTv. When wiring a repository, go by the generic type, not by the number.
  private Provider<LoadFavoritePagingItemsDaoHelper<Movie>> loadFavoritePagingItemsDaoHelperProvider2;

  private Provider<MovieRepository> movieRepositoryProvider;

  private Provider<GetPagingItemsByCategoryUseCase<Movie>> getPagingItemsByCategoryUseCaseProvider;

  private Provider<GetCategoriesUseCase<Movie>> getCategoriesUseCaseProvider;

  private Provider<GetPagedCategoriesUseCase<Movie>> getPagedCategoriesUseCaseProvider;

  private Provider<HomeMovieViewModel> homeMovieViewModelProvider;

  private Provider<MovieDownloadRepository> movieDownloadRepositoryProvider;

  private Provider<DetailsMovieViewModel> detailsMovieViewModelProvider;

  private Provider<DefaultRenderersFactory> provideDefaultRenderersFactoryProvider;

  private Provider<AdaptiveTrackSelection.Factory> provideTrackSelectionFactoryProvider;

  private Provider<DefaultTrackSelector> provideDefaultTrackSelectorProvider;

  private Provider<LoadControl> provideLoadControlProvider;

  // This field is cached, so there is one SimpleExoPlayer per component. It is built from the
  // renderers factory, the shared track selector and a LoadControl the first time ExoPlayerManager
  // is resolved.
  private Provider<SimpleExoPlayer> provideVideoExoPlayerProvider;

  private Provider<ExoPlayerManager> exoPlayerManagerProvider;

  private Provider<SubtitlesManager> subtitlesManagerProvider;

  private Provider<DefaultBandwidthMeter> provideDefaultBandwidthMeterProvider;

  private Provider<HttpDataSource.Factory> provideHttpDataSourceFactoryProvider;

  private Provider<DefaultDataSourceFactory> provideDefaultDataSourceFactoryProvider;

  private Provider<ProgressiveMediaSource.Factory> provideProgressiveMediaSourceFactoryProvider;

  private Provider<HlsMediaSource.Factory> provideHlsMediaSourceFactoryProvider;

  private Provider<MediaSourceUtils> mediaSourceUtilsProvider;

  private Provider<SingleSampleMediaSource.Factory> provideSingleSampleMediaSourceFactoryProvider;

  private Provider<SubtitleSourceUtils> subtitleSourceUtilsProvider;

  private Provider<PlayerManager> playerManagerProvider;

  // Like every view model Provider, this one is not cached. It does draw the cached PlayerManager,
  // however, so separate PlayerViewModel instances all control one player.
  private Provider<PlayerViewModel> playerViewModelProvider;

  private Provider<TvShowAndCrossRefDao> tvShowAndCrossRefDaoProvider;

  private Provider<TvShowRemoteKeyDao> tvShowRemoteKeyDaoProvider;

  private Provider<TvShowDao> tvShowDaoProvider;

  private Provider<EpisodeDao> episodeDaoProvider;

  private Provider<BasePagingLoadByCategoryDao<TvShow>> tvShowPagingLoadByCategoryProvider;

  private Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> loadPagingItemsByCategoryDaoHelperProvider2;

  private Provider<BaseFavoritePagingLoadDao<TvShow>> tvShowFavoritePagingLoadProvider;

  private Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> loadFavoritePagingItemsDaoHelperProvider3;

  private Provider<TvShowRepository> tvShowRepositoryProvider;

  private Provider<GetPagingItemsByCategoryUseCase<TvShow>> getPagingItemsByCategoryUseCaseProvider2;

  private Provider<GetCategoriesUseCase<TvShow>> getCategoriesUseCaseProvider2;

  private Provider<GetPagedCategoriesUseCase<TvShow>> getPagedCategoriesUseCaseProvider2;

  private Provider<HomeTvShowViewModel> homeTvShowViewModelProvider;

  private Provider<HistoryApi> provideHistoryApiProvider;

  private Provider<SportEventDao> sportEventDaoProvider;

  private Provider<SportEventDownloadDao> sportEventDownloadDaoProvider;

  // HistoryRepository is cached. The TV show details view model and the three save-history view
  // models all share this single instance.
  private Provider<HistoryRepository> historyRepositoryProvider;

  private Provider<DetailsTvShowViewModel> detailsTvShowViewModelProvider;

  private Provider<SportEventAndCrossRefDao> sportAndEventCrossRefDaoProvider;

  private Provider<SportEventRemoteKeyDao> sportEventRemoteKeyDaoProvider;

  private Provider<BasePagingLoadByCategoryDao<SportEvent>> sportEventPagingLoadByCategoryProvider;

  private Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> loadPagingItemsByCategoryDaoHelperProvider3;

  private Provider<BaseFavoritePagingLoadDao<SportEvent>> sportEventFavoritePagingLoadProvider;

  private Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> loadFavoritePagingItemsDaoHelperProvider4;

  private Provider<SportEventRepository> sportEventRepositoryProvider;

  private Provider<GetPagingSportEventWithHeadersUseCase> getPagingSportEventWithHeadersUseCaseProvider;

  private Provider<HomeSportEventViewModel> homeSportEventViewModelProvider;

  private Provider<LiveTvAndCrossRefDao> liveTvAndCrossRefDaoProvider;

  private Provider<LiveTvDao> liveTvDaoProvider;

  private Provider<LiveTvRemoteKeyDao> liveTvRemoteKeyDaoProvider;

  private Provider<BasePagingLoadByCategoryDao<LiveTv>> liveTvPagingLoadByCategoryProvider;

  private Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> loadPagingItemsByCategoryDaoHelperProvider4;

  private Provider<BaseFavoritePagingLoadDao<LiveTv>> liveTvFavoritePagingLoadProvider;

  private Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> loadFavoritePagingItemsDaoHelperProvider5;

  // Unlike the movie, TV show and sport event repositories, this one is not wrapped in
  // DoubleCheck. Each get() builds a new LiveTvRepository, so every use case and view model that
  // resolves it holds its own instance. All of those instances still share the cached APIs and the
  // one database.
  private Provider<LiveTvRepository> liveTvRepositoryProvider;

  private Provider<GetPagingItemsByCategoryUseCase<LiveTv>> getPagingItemsByCategoryUseCaseProvider3;

  private Provider<GetCategoriesUseCase<LiveTv>> getCategoriesUseCaseProvider3;

  private Provider<GetLiveTvPagedCategoriesUseCase> getLiveTvPagedCategoriesUseCaseProvider;

  private Provider<GetLiveTvWithHeaderUseCase> getLiveTvWithHeaderUseCaseProvider;

  private Provider<HomeLiveTvViewModel> homeLiveTvViewModelProvider;

  private Provider<ReminderApi> provideReminderApiProvider;

  private Provider<RetrofitReminderDataSource> retrofitReminderDataSourceProvider;

  private Provider<ReminderDao> reminderDaoProvider;

  private Provider<RoomReminderDataSource> roomReminderDataSourceProvider;

  private Provider<ReminderRepository> reminderRepositoryProvider;

  private Provider<EpgApi> provideEpgApiProvider;

  private Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private Provider<DetailsLiveTvViewModel> detailsLiveTvViewModelProvider;

  private Provider<TvGuideViewModel> tvGuideViewModelProvider;

  private Provider<FavoriteTvGuideViewModel> favoriteTvGuideViewModelProvider;

  private Provider<GridMovieViewModel> gridMovieViewModelProvider;

  private Provider<DetailsSportEventViewModel> detailsSportEventViewModelProvider;

  private Provider<GridTvShowViewModel> gridTvShowViewModelProvider;

  private Provider<LinkViewModel> linkViewModelProvider;

  private Provider<SearchApi> provideSearchApiProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<SearchMovieViewModel> searchMovieViewModelProvider;

  private Provider<SearchTvShowViewModel> searchTvShowViewModelProvider;

  private Provider<SearchSportEventViewModel> searchSportEventViewModelProvider;

  private Provider<SearchLiveTvViewModel> searchLiveTvViewModelProvider;

  private Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider;

  private Provider<SportEventDownloadRepository> sportEventDownloadRepositoryProvider;

  private Provider<SearchHistoryDao> searchHistoryDaoProvider;

  private Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private Provider<FavoriteCoordinatorViewModel> favoriteCoordinatorViewModelProvider;

  private Provider<GetFavoritePagingItemsUseCase<Movie>> getFavoritePagingItemsUseCaseProvider;

  private Provider<EpisodeRemoteKeyDao> episodeRemoteKeyDaoProvider;

  private Provider<BaseFavoritePagingLoadDao<Episode>> episodeFavoritePagingLoadProvider;

  private Provider<LoadFavoritePagingItemsDaoHelper<Episode>> loadFavoritePagingItemsDaoHelperProvider;

  // FavoriteRepository is cached and shared by nine view models: the four favorite list view
  // models, the four update-favorite view models and the favorite episode view model.
  private Provider<FavoriteRepository> favoriteRepositoryProvider;

  private Provider<FavoriteMovieViewModel> favoriteMovieViewModelProvider;

  private Provider<GetFavoritePagingItemsUseCase<TvShow>> getFavoritePagingItemsUseCaseProvider2;

  private Provider<FavoriteTvShowViewModel> favoriteTvShowViewModelProvider;

  private Provider<GetFavoritePagingItemsUseCase<SportEvent>> getFavoritePagingItemsUseCaseProvider3;

  private Provider<FavoriteSportEventViewModel> favoriteSportEventViewModelProvider;

  private Provider<GetFavoritePagingItemsUseCase<LiveTv>> getFavoritePagingItemsUseCaseProvider4;

  private Provider<FavoriteLiveTvViewModel> favoriteLiveTvViewModelProvider;

  private Provider<RecentApi> provideRecentApiProvider;

  // RecentRepository is cached. The four per-type recent view models and RecentViewModel all read
  // this one instance.
  private Provider<RecentRepository> recentRepositoryProvider;

  private Provider<RecentMovieViewModel> recentMovieViewModelProvider;

  private Provider<RecentTvShowViewModel> recentTvShowViewModelProvider;

  private Provider<RecentSportEventViewModel> recentSportEventViewModelProvider;

  private Provider<RecentLiveTvViewModel> recentLiveTvViewModelProvider;

  private Provider<RecentViewModel> recentViewModelProvider;

  private Provider<VlcPlayerViewModel> vlcPlayerViewModelProvider;

  private Provider<DeepLinkViewModel> deepLinkViewModelProvider;

  private Provider<UpdateRepository> updateRepositoryProvider;

  // There are two version-name Providers. The first comes straight from AppModule. The second is
  // WebServiceModule's, built from SharedPreferenceUtil and the first. Only the second reaches
  // ChangelogRepository, and nothing else here reads the first.
  private Provider<String> provideVersionNameProvider;

  private Provider<String> provideVersionNameProvider2;

  private Provider<String> provideChangelogFileProvider;

  private Provider<String> provideRecentChangelogsFileProvider;

  // GetChangelogUrlAction comes from AppModule rather than from a core module, and
  // ChangelogRepository is its only consumer.
  private Provider<GetChangelogUrlAction> provideGetChangelogUrlActionProvider;

  private Provider<Retrofit> provideChangelogRetrofitProvider;

  private Provider<ChangelogApi> provideChangelogApiProvider;

  private Provider<ChangelogDao> changelogDaoProvider;

  private Provider<ChangelogRepository> changelogRepositoryProvider;

  private Provider<UpdateViewModel> updateViewModelProvider;

  private Provider<UpdateFavoriteMovieViewModel> updateFavoriteMovieViewModelProvider;

  private Provider<UpdateFavoriteTvShowViewModel> updateFavoriteTvShowViewModelProvider;

  private Provider<UpdateFavoriteLiveTvViewModel> updateFavoriteLiveTvViewModelProvider;

  private Provider<UpdateFavoriteSportEventViewModel> updateFavoriteSportEventViewModelProvider;

  private Provider<SaveHistoryMovieViewModel> saveHistoryMovieViewModelProvider;

  private Provider<SaveHistoryTvShowEpisodeViewModel> saveHistoryTvShowEpisodeViewModelProvider;

  private Provider<SaveHistorySportEventViewModel> saveHistorySportEventViewModelProvider;

  private Provider<MediaMovieViewModel> mediaMovieViewModelProvider;

  private Provider<MediaTvShowViewModel> mediaTvShowViewModelProvider;

  private Provider<MediaLiveTvViewModel> mediaLiveTvViewModelProvider;

  private Provider<MediaSportEventViewModel> mediaSportEventViewModelProvider;

  private Provider<FavoriteTvShowEpisodeViewModel> favoriteTvShowEpisodeViewModelProvider;

  private Provider<SearchHistoryViewModel> searchHistoryViewModelProvider;

  private Provider<SearchMovieCategoryViewModel> searchMovieCategoryViewModelProvider;

  private Provider<SearchTvShowCategoryViewModel> searchTvShowCategoryViewModelProvider;

  private Provider<SearchLiveTvCategoryViewModel> searchLiveTvCategoryViewModelProvider;

  private Provider<SearchSportEventCategoryViewModel> searchSportEventCategoryViewModelProvider;

  private Provider<GridLiveTvViewModel> gridLiveTvViewModelProvider;

  private Provider<GridSportEventViewModel> gridSportEventViewModelProvider;

  // The constructor is private, so a component can only come from Builder.build(). By then all
  // three module arguments are non-null: AppModule is required, and the other two are supplied or
  // defaulted.
  private DaggerAppComponent(AppModule appModuleParam, DataBaseModule dataBaseModuleParam,
      MediaPlayerModule mediaPlayerModuleParam) {

    // The initialize methods run in order: each reads Provider fields that the earlier ones
    // assign. Reversing them would hand null Providers to the factories.
    initialize(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam);
    initialize2(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam);
    initialize3(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam);

  }

  // Each call returns a fresh Builder. Each component built from one has its own set of cached
  // objects, so two components would hold two AppDatabase instances and two ExoPlayers.
  public static Builder builder() {
    return new Builder();
  }

  // Fills the Provider fields in dependency order. Each *_Factory.create call captures the
  // Provider references it is given at that moment, so a field must be assigned before any line
  // that passes it on.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
      final MediaPlayerModule mediaPlayerModuleParam) {
    // The HTTP stack comes first. The logger feeds the logging interceptor, and that one cached
    // interceptor is reused by the plain client, the main client and the redirect client.
    this.providePrettyPrintLoggerProvider = DoubleCheck.provider(WebServiceModule_ProvidePrettyPrintLoggerFactory.create());
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(WebServiceModule_ProvideLoggingInterceptorFactory.create(providePrettyPrintLoggerProvider));
    this.providePlainOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvidePlainOkHttpClientFactory.create(provideLoggingInterceptorProvider));
    this.provideScalarsConverterFactoryProvider = DoubleCheck.provider(WebServiceModule_ProvideScalarsConverterFactoryFactory.create());
    this.providePlainApiProvider = DoubleCheck.provider(WebServiceModule_ProvidePlainApiFactory.create(providePlainOkHttpClientProvider, provideScalarsConverterFactoryProvider));
    this.providePlainResponseApiProvider = DoubleCheck.provider(WebServiceModule_ProvidePlainResponseApiFactory.create(providePlainApiProvider));
    // This is not cached, but its factory holds the AppModule argument, so every Context consumer
    // below reaches that same module instance.
    this.getContextProvider = AppModule_GetContextFactory.create(appModuleParam);
    // CacheUtils and SharedPreferenceUtil are plain factories over the Context Provider. A new
    // instance is built for each consumer, when that consumer is first created.
    this.cacheUtilsProvider = CacheUtils_Factory.create(getContextProvider);
    this.sharedPreferenceUtilProvider = SharedPreferenceUtil_Factory.create(getContextProvider);
    this.linkRepositoryProvider = LinkRepository_Factory.create(providePlainResponseApiProvider, cacheUtilsProvider, sharedPreferenceUtilProvider);
    this.provideGsonConverterFactoryProvider = DoubleCheck.provider(WebServiceModule_ProvideGsonConverterFactoryFactory.create());
    this.provideDomainApiProvider = DoubleCheck.provider(WebServiceModule_ProvideDomainApiFactory.create(providePlainOkHttpClientProvider, provideGsonConverterFactoryProvider));
    this.provideDomainResponseApiProvider = DoubleCheck.provider(WebServiceModule_ProvideDomainResponseApiFactory.create(provideDomainApiProvider));
    this.provideKeyStoreProvider = DoubleCheck.provider(WebServiceModule_ProvideKeyStoreFactory.create(getContextProvider));
    this.customTrustManagerProvider = CustomTrustManager_Factory.create(provideKeyStoreProvider);
    this.customSSLSocketFactoryProvider = DoubleCheck.provider(CustomSSLSocketFactory_Factory.create(customTrustManagerProvider));
    this.headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptor_Factory.create());
    this.httpUrlInterceptorProvider = DoubleCheck.provider(HttpUrlInterceptor_Factory.create());
    // Nothing on this line runs the socket factory. The key store, trust manager and socket
    // factory are built on the first get() of the main client, unless StartupShowApp injection has
    // already forced them.
    this.provideOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideOkHttpClientFactory.create(customSSLSocketFactoryProvider, provideLoggingInterceptorProvider, headerInterceptorProvider, httpUrlInterceptorProvider));
    this.provideApiProvider = DoubleCheck.provider(WebServiceModule_ProvideApiFactory.create(provideOkHttpClientProvider, provideGsonConverterFactoryProvider));
    this.provideUserApiProvider = DoubleCheck.provider(WebServiceModule_ProvideUserApiFactory.create(provideApiProvider));
    this.httpRedirectInterceptorProvider = DoubleCheck.provider(HttpRedirectInterceptor_Factory.create());
    // The redirect client receives five Providers, three of them the same cached interceptors
    // given to the main client. Its argument order differs from the main client's call because
    // each call follows its own module method's parameter list.
    this.provideRedirectOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideRedirectOkHttpClientFactory.create(customSSLSocketFactoryProvider, provideLoggingInterceptorProvider, httpUrlInterceptorProvider, httpRedirectInterceptorProvider, headerInterceptorProvider));
    this.provideRedirectApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRedirectApiFactory.create(provideRedirectOkHttpClientProvider, provideGsonConverterFactoryProvider));
    this.provideRedirectUserApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRedirectUserApiFactory.create(provideRedirectApiProvider));
    // The DataBaseModule factories take the module instance, unlike the WebServiceModule ones.
    // That is why the Builder must supply or default a DataBaseModule, while a WebServiceModule
    // argument is dropped.
    this.provideDbProvider = DoubleCheck.provider(DataBaseModule_ProvideDbFactory.create(dataBaseModuleParam, getContextProvider));
    // The user DAO is cached. The cached UserRepository is its only consumer here.
    this.userDaoProvider = DoubleCheck.provider(DataBaseModule_UserDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    // The download DAOs are not cached. The movie one, for example, is read by AppDatabaseHelper,
    // MovieDownloadRepository and HistoryRepository, and each of those gets it through a separate
    // call into DataBaseModule.
    this.movieDownloadDaoProvider = DataBaseModule_MovieDownloadDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.tvShowDownloadDaoProvider = DataBaseModule_TvShowDownloadDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.episodeDownloadDaoProvider = DataBaseModule_EpisodeDownloadDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    // Each category DAO serves two consumers: AppDatabaseHelper and the content repository of the
    // same type.
    this.movieCategoryDaoProvider = DataBaseModule_MovieCategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.tvShowCategoryDaoProvider = DataBaseModule_TvShowCategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.sportEventCategoryDaoProvider = DataBaseModule_SportEventCategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.liveTvCategoryDaoProvider = DataBaseModule_LiveTvCategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.appDatabaseHelperProvider = AppDatabaseHelper_Factory.create(provideDbProvider, movieDownloadDaoProvider, tvShowDownloadDaoProvider, episodeDownloadDaoProvider, movieCategoryDaoProvider, tvShowCategoryDaoProvider, sportEventCategoryDaoProvider, liveTvCategoryDaoProvider);
    // This call takes seven dependencies in parameter order. provideUserApiProvider and
    // provideRedirectUserApiProvider are both Provider<UserApi>. Their positions are the only
    // thing that routes one to the direct path and the other to the redirect path, and swapping
    // them would still compile.
    this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(provideDomainResponseApiProvider, provideUserApiProvider, provideRedirectUserApiProvider, userDaoProvider, appDatabaseHelperProvider, cacheUtilsProvider, sharedPreferenceUtilProvider));
    this.provideApplicationIdProvider = AppModule_ProvideApplicationIdFactory.create(appModuleParam);
    // The domain URL and fallback URL come from separate factories over the same application id
    // Provider. LoginByRemoteDomainUseCase receives them first and second, in that order.
    this.provideDomainUrlProvider = WebServiceModule_ProvideDomainUrlFactory.create(provideApplicationIdProvider);
    this.provideFallbackDomainUrlProvider = WebServiceModule_ProvideFallbackDomainUrlFactory.create(provideApplicationIdProvider);
    // The login use case is not cached. The error, login and splash view models each build their
    // own, and all three share the cached UserRepository underneath.
    this.loginByRemoteDomainUseCaseProvider = LoginByRemoteDomainUseCase_Factory.create(provideDomainUrlProvider, provideFallbackDomainUrlProvider, userRepositoryProvider);
    // The feature flags Retrofit is given only the Gson converter and no OkHttpClient Provider.
    // Which client it uses is therefore decided inside WebServiceModule, not by any of the clients
    // wired above.
    this.provideFeatureFlagsRetrofitProvider = DoubleCheck.provider(WebServiceModule_ProvideFeatureFlagsRetrofitFactory.create(provideGsonConverterFactoryProvider));
    this.provideFeatureFlagsApiProvider = DoubleCheck.provider(WebServiceModule_ProvideFeatureFlagsApiFactory.create(provideFeatureFlagsRetrofitProvider));
    this.provideProfileApiProvider = DoubleCheck.provider(WebServiceModule_ProvideProfileApiFactory.create(provideApiProvider));
    // The profile DAO is cached, and SettingsRepository is its only consumer.
    this.profileDaoProvider = DoubleCheck.provider(DataBaseModule_ProfileDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    this.provideInfoApiProvider = DoubleCheck.provider(WebServiceModule_ProvideInfoApiFactory.create(provideApiProvider));
    // SettingsRepository is cached, and every view model Provider field below takes it. Any state
    // it holds is therefore shared across all screens for the component's lifetime.
    this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepository_Factory.create(provideFeatureFlagsApiProvider, provideProfileApiProvider, profileDaoProvider, provideInfoApiProvider, sharedPreferenceUtilProvider));
    // The dispatchers Provider comes from a static create() with no arguments at each call site.
    // It depends on no field, so it can appear anywhere in the initialize order.
    this.errorViewModelProvider = ErrorViewModel_Factory.create(linkRepositoryProvider, userRepositoryProvider, loginByRemoteDomainUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.loginViewModelProvider = LoginViewModel_Factory.create(userRepositoryProvider, loginByRemoteDomainUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.splashViewModelProvider = SplashViewModel_Factory.create(userRepositoryProvider, linkRepositoryProvider, loginByRemoteDomainUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.categoryCoordinatorViewModelProvider = CategoryCoordinatorViewModel_Factory.create(settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Each API derived from the main Retrofit is cached, so there is one instance per API
    // interface per component.
    this.provideFavoriteApiProvider = DoubleCheck.provider(WebServiceModule_ProvideFavoriteApiFactory.create(provideApiProvider));
    this.providePlayApiProvider = DoubleCheck.provider(WebServiceModule_ProvidePlayApiFactory.create(provideApiProvider));
    this.provideSubtitlesApiProvider = DoubleCheck.provider(WebServiceModule_ProvideSubtitlesApiFactory.create(provideApiProvider));
    this.movieAndCrossRefDaoProvider = DataBaseModule_MovieAndCrossRefDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.movieDaoProvider = DataBaseModule_MovieDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.movieRemoteKeyDaoProvider = DataBaseModule_MovieRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    // The transaction manager is not cached. Each repository that takes it gets one from
    // DataBaseModule over the single cached database.
    this.provideTransactionManagerProvider = DataBaseModule_ProvideTransactionManagerFactory.create(dataBaseModuleParam, provideDbProvider);
    // The paging-by-category DAO is derived from the cross-reference DAO through a DataBaseModule
    // method, not from the database directly. Neither it nor the helper wrapping it is cached, but
    // the cached repository resolves each of them only once.
    this.moviePagingLoadByCategoryProvider = DataBaseModule_MoviePagingLoadByCategoryFactory.create(dataBaseModuleParam, movieAndCrossRefDaoProvider);
    this.loadPagingItemsByCategoryDaoHelperProvider = LoadPagingItemsByCategoryDaoHelper_Factory.create(moviePagingLoadByCategoryProvider);
    this.movieFavoritePagingLoadProvider = DataBaseModule_MovieFavoritePagingLoadFactory.create(dataBaseModuleParam, movieDaoProvider);
    this.loadFavoritePagingItemsDaoHelperProvider2 = LoadFavoritePagingItemsDaoHelper_Factory.create(movieFavoritePagingLoadProvider);
    // MovieRepository is cached. The home, grid, settings, deep-link, media and search-category
    // view models and the generic movie use cases all share this one instance. Its twelve
    // arguments include the movie paging helpers assembled on the lines just above.
    this.movieRepositoryProvider = DoubleCheck.provider(MovieRepository_Factory.create(provideFavoriteApiProvider, provideInfoApiProvider, providePlayApiProvider, provideSubtitlesApiProvider, movieAndCrossRefDaoProvider, movieCategoryDaoProvider, movieDaoProvider, movieRemoteKeyDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadPagingItemsByCategoryDaoHelperProvider, loadFavoritePagingItemsDaoHelperProvider2));
    // The use case factories are generic. movieRepositoryProvider is passed as a raw Provider
    // because its declared Provider<MovieRepository> is not the parameter type the factory
    // expects. The same cast repeats for the TV show, sport event and live TV chains.
    this.getPagingItemsByCategoryUseCaseProvider = GetPagingItemsByCategoryUseCase_Factory.create((Provider) movieRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getCategoriesUseCaseProvider = GetCategoriesUseCase_Factory.create((Provider) movieRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The paged-categories use case takes the categories use case Provider as well as the
    // repository. Neither use case is cached, so each get() builds a new GetCategoriesUseCase
    // inside a new GetPagedCategoriesUseCase.
    this.getPagedCategoriesUseCaseProvider = GetPagedCategoriesUseCase_Factory.create(getCategoriesUseCaseProvider, (Provider) movieRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.homeMovieViewModelProvider = HomeMovieViewModel_Factory.create(getPagingItemsByCategoryUseCaseProvider, getPagedCategoriesUseCaseProvider, (javax.inject.Provider) movieRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // DetailsMovieViewModel takes this download repository, not MovieRepository. The download
    // repository reads the movie and movie download DAOs directly and reuses the cached info, play
    // and subtitles APIs.
    this.movieDownloadRepositoryProvider = DoubleCheck.provider(MovieDownloadRepository_Factory.create(provideInfoApiProvider, providePlayApiProvider, movieDaoProvider, movieDownloadDaoProvider, provideSubtitlesApiProvider, sharedPreferenceUtilProvider));
    this.detailsMovieViewModelProvider = DetailsMovieViewModel_Factory.create(movieDownloadRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.provideDefaultRenderersFactoryProvider = MediaPlayerModule_ProvideDefaultRenderersFactoryFactory.create(mediaPlayerModuleParam, getContextProvider);
    // The track selection factory is cached, and its only consumer is the default track selector
    // at the start of initialize2. The player chain is split across the two methods at this point.
    this.provideTrackSelectionFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideTrackSelectionFactoryFactory.create(mediaPlayerModuleParam));
  }

  // This method covers the player stack, then the TV show, sport event and live TV chains,
  // reminders and the TV guide. It ends with the search API that initialize3 starts from.
  @SuppressWarnings("unchecked")
  private void initialize2(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
      final MediaPlayerModule mediaPlayerModuleParam) {
    // The default track selector is cached and is handed to both the ExoPlayer and
    // SubtitlesManager, so both hold the same DefaultTrackSelector instance.
    this.provideDefaultTrackSelectorProvider = DoubleCheck.provider(MediaPlayerModule_ProvideDefaultTrackSelectorFactory.create(mediaPlayerModuleParam, getContextProvider, provideTrackSelectionFactoryProvider));
    // LoadControl is not cached. It is read only when the cached player is first built, so one
    // LoadControl ends up inside the player.
    this.provideLoadControlProvider = MediaPlayerModule_ProvideLoadControlFactory.create(mediaPlayerModuleParam);
    // The player is built on the first get() of this Provider. That happens only through
    // ExoPlayerManager and then PlayerManager, whose sole consumer here is PlayerViewModel.
    // Building the component alone creates no player.
    this.provideVideoExoPlayerProvider = DoubleCheck.provider(MediaPlayerModule_ProvideVideoExoPlayerFactory.create(mediaPlayerModuleParam, getContextProvider, provideDefaultRenderersFactoryProvider, provideDefaultTrackSelectorProvider, provideLoadControlProvider));
    this.exoPlayerManagerProvider = DoubleCheck.provider(ExoPlayerManager_Factory.create(provideVideoExoPlayerProvider));
    // SubtitlesManager is not cached. Its only consumer is the cached PlayerManager, so one
    // manager exists per component.
    this.subtitlesManagerProvider = SubtitlesManager_Factory.create(provideDefaultTrackSelectorProvider);
    this.provideDefaultBandwidthMeterProvider = DoubleCheck.provider(MediaPlayerModule_ProvideDefaultBandwidthMeterFactory.create(mediaPlayerModuleParam, getContextProvider));
    // The HTTP data source factory is cached and shared. The default data source factory wraps it
    // for progressive and HLS media, and the single-sample factory uses it directly for
    // SubtitleSourceUtils.
    this.provideHttpDataSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideHttpDataSourceFactoryFactory.create(mediaPlayerModuleParam));
    // The default data source factory is cached and combines the Context, the bandwidth meter and
    // the HTTP factory. Both media source factories below receive this same instance.
    this.provideDefaultDataSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory.create(mediaPlayerModuleParam, getContextProvider, provideDefaultBandwidthMeterProvider, provideHttpDataSourceFactoryProvider));
    this.provideProgressiveMediaSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory.create(mediaPlayerModuleParam, provideDefaultDataSourceFactoryProvider));
    this.provideHlsMediaSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory.create(mediaPlayerModuleParam, provideDefaultDataSourceFactoryProvider));
    // MediaSourceUtils is cached and holds both the progressive and HLS factories. Those two
    // factories share one DefaultDataSourceFactory, and through it one bandwidth meter.
    this.mediaSourceUtilsProvider = DoubleCheck.provider(MediaSourceUtils_Factory.create(provideProgressiveMediaSourceFactoryProvider, provideHlsMediaSourceFactoryProvider));
    // This factory is not cached. Its only consumer, SubtitleSourceUtils, is resolved only by the
    // cached PlayerManager, so it is built once.
    this.provideSingleSampleMediaSourceFactoryProvider = MediaPlayerModule_ProvideSingleSampleMediaSourceFactoryFactory.create(mediaPlayerModuleParam, provideHttpDataSourceFactoryProvider);
    this.subtitleSourceUtilsProvider = SubtitleSourceUtils_Factory.create(provideSingleSampleMediaSourceFactoryProvider);
    // PlayerManager ties together the player manager, the subtitles manager and the two source
    // utilities. Because it is cached, it is the single point through which every PlayerViewModel
    // reaches the player.
    this.playerManagerProvider = DoubleCheck.provider(PlayerManager_Factory.create(exoPlayerManagerProvider, subtitlesManagerProvider, mediaSourceUtilsProvider, subtitleSourceUtilsProvider));
    this.playerViewModelProvider = PlayerViewModel_Factory.create(playerManagerProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The TV show chain mirrors the movie chain in initialize, with an episode DAO added.
    // TvShowRepository uses the by-category helper 2 and the favorite helper 3.
    this.tvShowAndCrossRefDaoProvider = DataBaseModule_TvShowAndCrossRefDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.tvShowRemoteKeyDaoProvider = DataBaseModule_TvShowRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.tvShowDaoProvider = DataBaseModule_TvShowDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.episodeDaoProvider = DataBaseModule_EpisodeDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.tvShowPagingLoadByCategoryProvider = DataBaseModule_TvShowPagingLoadByCategoryFactory.create(dataBaseModuleParam, tvShowAndCrossRefDaoProvider);
    this.loadPagingItemsByCategoryDaoHelperProvider2 = LoadPagingItemsByCategoryDaoHelper_Factory.create(tvShowPagingLoadByCategoryProvider);
    this.tvShowFavoritePagingLoadProvider = DataBaseModule_TvShowFavoritePagingLoadFactory.create(dataBaseModuleParam, tvShowDaoProvider);
    this.loadFavoritePagingItemsDaoHelperProvider3 = LoadFavoritePagingItemsDaoHelper_Factory.create(tvShowFavoritePagingLoadProvider);
    // TvShowRepository is cached and takes fourteen arguments. Besides the paging helpers, these
    // include the episode DAO and the TV show download DAO, which it shares with the download and
    // history repositories.
    this.tvShowRepositoryProvider = DoubleCheck.provider(TvShowRepository_Factory.create(provideFavoriteApiProvider, provideInfoApiProvider, providePlayApiProvider, provideSubtitlesApiProvider, tvShowAndCrossRefDaoProvider, tvShowCategoryDaoProvider, tvShowRemoteKeyDaoProvider, tvShowDaoProvider, episodeDaoProvider, tvShowDownloadDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadPagingItemsByCategoryDaoHelperProvider2, loadFavoritePagingItemsDaoHelperProvider3));
    this.getPagingItemsByCategoryUseCaseProvider2 = GetPagingItemsByCategoryUseCase_Factory.create((Provider) tvShowRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getCategoriesUseCaseProvider2 = GetCategoriesUseCase_Factory.create((Provider) tvShowRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getPagedCategoriesUseCaseProvider2 = GetPagedCategoriesUseCase_Factory.create(getCategoriesUseCaseProvider2, (Provider) tvShowRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.homeTvShowViewModelProvider = HomeTvShowViewModel_Factory.create(getPagingItemsByCategoryUseCaseProvider2, getPagedCategoriesUseCaseProvider2, (javax.inject.Provider) tvShowRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.provideHistoryApiProvider = DoubleCheck.provider(WebServiceModule_ProvideHistoryApiFactory.create(provideApiProvider));
    // The sport event DAO is cached, one of only three cached DAOs. The history, sport event,
    // search, favorite and recent repositories, along with the sport event favorite paging DAO,
    // all share it.
    this.sportEventDaoProvider = DoubleCheck.provider(DataBaseModule_SportEventDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    this.sportEventDownloadDaoProvider = DataBaseModule_SportEventDownloadDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    // HistoryRepository spans several content types. It takes the movie, TV show, episode and
    // sport event DAOs, the movie, episode and sport event download DAOs, and the transaction
    // manager. Its history API is also shared with SearchHistoryRepository in initialize3.
    this.historyRepositoryProvider = DoubleCheck.provider(HistoryRepository_Factory.create(provideHistoryApiProvider, movieDaoProvider, movieDownloadDaoProvider, tvShowDaoProvider, episodeDaoProvider, episodeDownloadDaoProvider, sportEventDaoProvider, sportEventDownloadDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider));
    // DetailsTvShowViewModel takes both the TV show and history repositories.
    // DetailsMovieViewModel, by contrast, takes the movie download repository.
    this.detailsTvShowViewModelProvider = DetailsTvShowViewModel_Factory.create(tvShowRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.sportAndEventCrossRefDaoProvider = DataBaseModule_SportAndEventCrossRefDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.sportEventRemoteKeyDaoProvider = DataBaseModule_SportEventRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.sportEventPagingLoadByCategoryProvider = DataBaseModule_SportEventPagingLoadByCategoryFactory.create(dataBaseModuleParam, sportAndEventCrossRefDaoProvider);
    this.loadPagingItemsByCategoryDaoHelperProvider3 = LoadPagingItemsByCategoryDaoHelper_Factory.create(sportEventPagingLoadByCategoryProvider);
    this.sportEventFavoritePagingLoadProvider = DataBaseModule_SportEventFavoritePagingLoadFactory.create(dataBaseModuleParam, sportEventDaoProvider);
    this.loadFavoritePagingItemsDaoHelperProvider4 = LoadFavoritePagingItemsDaoHelper_Factory.create(sportEventFavoritePagingLoadProvider);
    // SportEventRepository takes no subtitles API, unlike the movie and TV show repositories. It
    // receives the sport event download DAO directly.
    this.sportEventRepositoryProvider = DoubleCheck.provider(SportEventRepository_Factory.create(provideFavoriteApiProvider, provideInfoApiProvider, providePlayApiProvider, sportAndEventCrossRefDaoProvider, sportEventCategoryDaoProvider, sportEventDaoProvider, sportEventDownloadDaoProvider, sportEventRemoteKeyDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadPagingItemsByCategoryDaoHelperProvider3, loadFavoritePagingItemsDaoHelperProvider4));
    // Sport events use their own headered paging use case instead of the generic by-category and
    // paged-categories pair. The cached repository is passed here without a raw cast.
    this.getPagingSportEventWithHeadersUseCaseProvider = GetPagingSportEventWithHeadersUseCase_Factory.create(sportEventRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.homeSportEventViewModelProvider = HomeSportEventViewModel_Factory.create(sportEventRepositoryProvider, getPagingSportEventWithHeadersUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.liveTvAndCrossRefDaoProvider = DataBaseModule_LiveTvAndCrossRefDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.liveTvDaoProvider = DataBaseModule_LiveTvDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.liveTvRemoteKeyDaoProvider = DataBaseModule_LiveTvRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.liveTvPagingLoadByCategoryProvider = DataBaseModule_LiveTvPagingLoadByCategoryFactory.create(dataBaseModuleParam, liveTvAndCrossRefDaoProvider);
    this.loadPagingItemsByCategoryDaoHelperProvider4 = LoadPagingItemsByCategoryDaoHelper_Factory.create(liveTvPagingLoadByCategoryProvider);
    this.liveTvFavoritePagingLoadProvider = DataBaseModule_LiveTvFavoritePagingLoadFactory.create(dataBaseModuleParam, liveTvDaoProvider);
    this.loadFavoritePagingItemsDaoHelperProvider5 = LoadFavoritePagingItemsDaoHelper_Factory.create(liveTvFavoritePagingLoadProvider);
    // The argument order differs from the movie and TV show repositories (info, play, favorite
    // here). Each position must match LiveTvRepository's constructor, not its siblings'
    // constructors.
    this.liveTvRepositoryProvider = LiveTvRepository_Factory.create(provideInfoApiProvider, providePlayApiProvider, provideFavoriteApiProvider, liveTvAndCrossRefDaoProvider, liveTvCategoryDaoProvider, liveTvDaoProvider, liveTvRemoteKeyDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadPagingItemsByCategoryDaoHelperProvider4, loadFavoritePagingItemsDaoHelperProvider5);
    this.getPagingItemsByCategoryUseCaseProvider3 = GetPagingItemsByCategoryUseCase_Factory.create((Provider) liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getCategoriesUseCaseProvider3 = GetCategoriesUseCase_Factory.create((Provider) liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Live TV has its own paged-categories use case, fed by the generic categories use case built
    // just above and by the repository.
    this.getLiveTvPagedCategoriesUseCaseProvider = GetLiveTvPagedCategoriesUseCase_Factory.create(getCategoriesUseCaseProvider3, (javax.inject.Provider) liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getLiveTvWithHeaderUseCaseProvider = GetLiveTvWithHeaderUseCase_Factory.create(liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // HomeLiveTvViewModel reaches liveTvRepositoryProvider directly and through three use cases.
    // Because the repository is not cached, one view model resolves it five times: once directly,
    // once in the paging use case, twice in the paged-categories use case (directly and through
    // its categories use case), and once in the header use case.
    this.homeLiveTvViewModelProvider = HomeLiveTvViewModel_Factory.create(liveTvRepositoryProvider, getPagingItemsByCategoryUseCaseProvider3, getLiveTvPagedCategoriesUseCaseProvider, getLiveTvWithHeaderUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.provideReminderApiProvider = DoubleCheck.provider(WebServiceModule_ProvideReminderApiFactory.create(provideApiProvider));
    this.retrofitReminderDataSourceProvider = RetrofitReminderDataSource_Factory.create(provideReminderApiProvider);
    this.reminderDaoProvider = DataBaseModule_ReminderDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.roomReminderDataSourceProvider = RoomReminderDataSource_Factory.create(reminderDaoProvider);
    // ReminderRepository takes its remote data source (over ReminderApi) and its local data source
    // (over ReminderDao) as raw Providers. Neither data source nor the repository is cached, so
    // each consumer gets a new set.
    this.reminderRepositoryProvider = ReminderRepository_Factory.create((javax.inject.Provider) retrofitReminderDataSourceProvider, (javax.inject.Provider) roomReminderDataSourceProvider, sharedPreferenceUtilProvider);
    this.provideEpgApiProvider = DoubleCheck.provider(WebServiceModule_ProvideEpgApiFactory.create(provideApiProvider));
    // TvGuideRepository is not cached and shares the live TV DAO with the live TV repository. The
    // details live TV, guide, favorite guide and media live TV view models each build their own.
    this.tvGuideRepositoryProvider = TvGuideRepository_Factory.create(provideEpgApiProvider, provideInfoApiProvider, provideFavoriteApiProvider, liveTvDaoProvider, sharedPreferenceUtilProvider);
    this.detailsLiveTvViewModelProvider = DetailsLiveTvViewModel_Factory.create(reminderRepositoryProvider, tvGuideRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.tvGuideViewModelProvider = TvGuideViewModel_Factory.create(tvGuideRepositoryProvider, liveTvRepositoryProvider, reminderRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteTvGuideViewModelProvider = FavoriteTvGuideViewModel_Factory.create(tvGuideRepositoryProvider, liveTvRepositoryProvider, reminderRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The grid view models reuse the paging use case Providers from the home chains rather than
    // new ones. The unsuffixed Provider is for Movie, and 2 is for TvShow.
    this.gridMovieViewModelProvider = GridMovieViewModel_Factory.create(movieRepositoryProvider, getPagingItemsByCategoryUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.detailsSportEventViewModelProvider = DetailsSportEventViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.gridTvShowViewModelProvider = GridTvShowViewModel_Factory.create(tvShowRepositoryProvider, getPagingItemsByCategoryUseCaseProvider2, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.linkViewModelProvider = LinkViewModel_Factory.create(linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // This is assigned last here because initialize3 opens with SearchRepository, which needs it.
    this.provideSearchApiProvider = DoubleCheck.provider(WebServiceModule_ProvideSearchApiFactory.create(provideApiProvider));
  }

  // This method builds the search, download, favorite, recent, update and changelog pieces and the
  // remaining view models. After it returns, every field read by
  // mapOfClassOfAndProviderOfViewModel is set.
  @SuppressWarnings("unchecked")
  private void initialize3(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
      final MediaPlayerModule mediaPlayerModuleParam) {
    // SearchRepository is cached. Besides the search API, it takes the movie, TV show, sport event
    // and live TV DAOs and the transaction manager.
    this.searchRepositoryProvider = DoubleCheck.provider(SearchRepository_Factory.create(provideSearchApiProvider, movieDaoProvider, tvShowDaoProvider, sportEventDaoProvider, liveTvDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider));
    this.searchMovieViewModelProvider = SearchMovieViewModel_Factory.create(searchRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchTvShowViewModelProvider = SearchTvShowViewModel_Factory.create(searchRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The sport event search view model is the only search result view model that also takes a
    // content repository.
    this.searchSportEventViewModelProvider = SearchSportEventViewModel_Factory.create(searchRepositoryProvider, sportEventRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchLiveTvViewModelProvider = SearchLiveTvViewModel_Factory.create(searchRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // TvShowDownloadRepository is cached. Its nine dependencies include both the TV show and
    // episode download DAOs and the transaction manager.
    this.tvShowDownloadRepositoryProvider = DoubleCheck.provider(TvShowDownloadRepository_Factory.create(provideInfoApiProvider, providePlayApiProvider, tvShowDaoProvider, episodeDaoProvider, provideSubtitlesApiProvider, tvShowDownloadDaoProvider, episodeDownloadDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider));
    // SportEventDownloadRepository needs only its DAO and SharedPreferenceUtil, with no API,
    // unlike the movie and TV show download repositories.
    this.sportEventDownloadRepositoryProvider = DoubleCheck.provider(SportEventDownloadRepository_Factory.create(sportEventDownloadDaoProvider, sharedPreferenceUtilProvider));
    this.searchHistoryDaoProvider = DataBaseModule_SearchHistoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    // SearchHistoryRepository is not cached. It takes the search history DAO and the cached
    // history API, the same one HistoryRepository holds.
    this.searchHistoryRepositoryProvider = SearchHistoryRepository_Factory.create(searchHistoryDaoProvider, provideHistoryApiProvider, sharedPreferenceUtilProvider);
    // SettingsViewModel draws the widest set of dependencies here. It takes the user, link and
    // search history repositories, all four content repositories, all three download repositories
    // and the settings repository, each in its fixed position.
    this.settingsViewModelProvider = SettingsViewModel_Factory.create(userRepositoryProvider, linkRepositoryProvider, movieRepositoryProvider, tvShowRepositoryProvider, sportEventRepositoryProvider, liveTvRepositoryProvider, movieDownloadRepositoryProvider, tvShowDownloadRepositoryProvider, sportEventDownloadRepositoryProvider, searchHistoryRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteCoordinatorViewModelProvider = FavoriteCoordinatorViewModel_Factory.create(settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getFavoritePagingItemsUseCaseProvider = GetFavoritePagingItemsUseCase_Factory.create((Provider) movieRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.episodeRemoteKeyDaoProvider = DataBaseModule_EpisodeRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.episodeFavoritePagingLoadProvider = DataBaseModule_EpisodeFavoritePagingLoadFactory.create(dataBaseModuleParam, episodeDaoProvider);
    this.loadFavoritePagingItemsDaoHelperProvider = LoadFavoritePagingItemsDaoHelper_Factory.create(episodeFavoritePagingLoadProvider);
    // FavoriteRepository is cached and spans every content type. It alone receives the episode
    // remote-key DAO and the Episode favorite helper, which is the unsuffixed
    // loadFavoritePagingItemsDaoHelperProvider.
    this.favoriteRepositoryProvider = DoubleCheck.provider(FavoriteRepository_Factory.create(provideFavoriteApiProvider, movieDaoProvider, tvShowDaoProvider, episodeDaoProvider, episodeRemoteKeyDaoProvider, liveTvDaoProvider, sportEventDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadFavoritePagingItemsDaoHelperProvider));
    // Each favorite view model pairs a type-specific favorite paging use case with the shared
    // FavoriteRepository. The settings and favorite repository arguments come in a different order
    // for the movie view model than for the others. The compiler catches a mix-up here because the
    // two types differ.
    this.favoriteMovieViewModelProvider = FavoriteMovieViewModel_Factory.create(getFavoritePagingItemsUseCaseProvider, settingsRepositoryProvider, favoriteRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getFavoritePagingItemsUseCaseProvider2 = GetFavoritePagingItemsUseCase_Factory.create((Provider) tvShowRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteTvShowViewModelProvider = FavoriteTvShowViewModel_Factory.create(getFavoritePagingItemsUseCaseProvider2, favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getFavoritePagingItemsUseCaseProvider3 = GetFavoritePagingItemsUseCase_Factory.create((Provider) sportEventRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteSportEventViewModelProvider = FavoriteSportEventViewModel_Factory.create(getFavoritePagingItemsUseCaseProvider3, sportEventRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getFavoritePagingItemsUseCaseProvider4 = GetFavoritePagingItemsUseCase_Factory.create((Provider) liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteLiveTvViewModelProvider = FavoriteLiveTvViewModel_Factory.create(getFavoritePagingItemsUseCaseProvider4, liveTvRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.provideRecentApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRecentApiFactory.create(provideApiProvider));
    // RecentRepository is cached. Besides the recent API, it takes the movie, TV show, live TV and
    // sport event DAOs and the sport event download DAO.
    this.recentRepositoryProvider = DoubleCheck.provider(RecentRepository_Factory.create(provideRecentApiProvider, movieDaoProvider, tvShowDaoProvider, liveTvDaoProvider, sportEventDaoProvider, sportEventDownloadDaoProvider, sharedPreferenceUtilProvider));
    this.recentMovieViewModelProvider = RecentMovieViewModel_Factory.create(settingsRepositoryProvider, recentRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.recentTvShowViewModelProvider = RecentTvShowViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.recentSportEventViewModelProvider = RecentSportEventViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.recentLiveTvViewModelProvider = RecentLiveTvViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.recentViewModelProvider = RecentViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // VlcPlayerViewModel is the only view model Provider field without a dispatchers Provider. It
    // takes just the Context and settings, and has no link to the cached ExoPlayer stack.
    this.vlcPlayerViewModelProvider = VlcPlayerViewModel_Factory.create(getContextProvider, settingsRepositoryProvider);
    // DeepLinkViewModel takes the movie, TV show and user repositories, all of them cached, so it
    // works against the same instances as the screens.
    this.deepLinkViewModelProvider = DeepLinkViewModel_Factory.create(movieRepositoryProvider, tvShowRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // UpdateRepository, like LinkRepository, uses PlainApi over the plain client, so its requests
    // skip the SSL socket factory and the header and URL interceptors.
    this.updateRepositoryProvider = UpdateRepository_Factory.create(providePlainResponseApiProvider, sharedPreferenceUtilProvider);
    this.provideVersionNameProvider = AppModule_ProvideVersionNameFactory.create(appModuleParam);
    // The changelog chain starts here. Its inputs are a version name, two changelog file names and
    // the URL action. Three of them are Strings, so their positions in ChangelogRepository's call
    // must match its constructor exactly.
    this.provideVersionNameProvider2 = WebServiceModule_ProvideVersionNameFactory.create(sharedPreferenceUtilProvider, provideVersionNameProvider);
    this.provideChangelogFileProvider = AppModule_ProvideChangelogFileFactory.create(appModuleParam);
    this.provideRecentChangelogsFileProvider = AppModule_ProvideRecentChangelogsFileFactory.create(appModuleParam);
    this.provideGetChangelogUrlActionProvider = AppModule_ProvideGetChangelogUrlActionFactory.create(appModuleParam);
    // Like the feature flags Retrofit, the changelog Retrofit receives only the Gson converter,
    // and its client is chosen inside WebServiceModule.
    this.provideChangelogRetrofitProvider = DoubleCheck.provider(WebServiceModule_ProvideChangelogRetrofitFactory.create(provideGsonConverterFactoryProvider));
    this.provideChangelogApiProvider = DoubleCheck.provider(WebServiceModule_ProvideChangelogApiFactory.create(provideChangelogRetrofitProvider));
    // ChangelogDao is not cached, and neither is ChangelogRepository. Each UpdateViewModel
    // therefore gets a fresh repository over a fresh DAO from the one database.
    this.changelogDaoProvider = DataBaseModule_ChangelogDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.changelogRepositoryProvider = ChangelogRepository_Factory.create(provideVersionNameProvider2, provideChangelogFileProvider, provideRecentChangelogsFileProvider, provideGetChangelogUrlActionProvider, provideChangelogApiProvider, changelogDaoProvider, sharedPreferenceUtilProvider);
    // UpdateViewModel pairs the update and changelog repositories, neither of them cached.
    this.updateViewModelProvider = UpdateViewModel_Factory.create(updateRepositoryProvider, changelogRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The four update-favorite view models have identical dependencies and differ only in class.
    // Each therefore needs its own key in the map, or they would collide.
    this.updateFavoriteMovieViewModelProvider = UpdateFavoriteMovieViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.updateFavoriteTvShowViewModelProvider = UpdateFavoriteTvShowViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.updateFavoriteLiveTvViewModelProvider = UpdateFavoriteLiveTvViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.updateFavoriteSportEventViewModelProvider = UpdateFavoriteSportEventViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.saveHistoryMovieViewModelProvider = SaveHistoryMovieViewModel_Factory.create(historyRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The episode history view model is the only save-history view model that also takes a content
    // repository, TvShowRepository.
    this.saveHistoryTvShowEpisodeViewModelProvider = SaveHistoryTvShowEpisodeViewModel_Factory.create(tvShowRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.saveHistorySportEventViewModelProvider = SaveHistorySportEventViewModel_Factory.create(historyRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.mediaMovieViewModelProvider = MediaMovieViewModel_Factory.create(movieRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.mediaTvShowViewModelProvider = MediaTvShowViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The live TV media view model adds TvGuideRepository to the usual repository-and-settings
    // pair, so each instance builds its own live TV and guide repositories.
    this.mediaLiveTvViewModelProvider = MediaLiveTvViewModel_Factory.create(liveTvRepositoryProvider, tvGuideRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.mediaSportEventViewModelProvider = MediaSportEventViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteTvShowEpisodeViewModelProvider = FavoriteTvShowEpisodeViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchHistoryViewModelProvider = SearchHistoryViewModel_Factory.create(searchHistoryRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchMovieCategoryViewModelProvider = SearchMovieCategoryViewModel_Factory.create(movieRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchTvShowCategoryViewModelProvider = SearchTvShowCategoryViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchLiveTvCategoryViewModelProvider = SearchLiveTvCategoryViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchSportEventCategoryViewModelProvider = SearchSportEventCategoryViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.gridLiveTvViewModelProvider = GridLiveTvViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // This is the last assignment. The view model map reads these fields, so any new view model
    // Provider must be assigned somewhere in the three initialize methods before the map is built.
    this.gridSportEventViewModelProvider = GridSportEventViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
  }

  // Java picks the overload from the static type at the call site. Each overload delegates to a
  // private method that sets members and returns the same instance.
  @Override
  public void inject(StartupShowApp app) {
    injectStartupShowApp(app);
  }

  @Override
  public void inject(AbsActivity absActivity) {
    injectAbsActivity(absActivity);
  }

  // SplashActivity and LoginActivity have their own entry points but go through the same
  // AbsActivity member injector, so they receive only the view model factory.
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(AbsFragment absFragment) {
    injectAbsFragment(absFragment);
  }

  // The get() here forces the cached socket factory to be built during application injection, and
  // with it the key store and trust manager. The instance stored in the application is the same
  // one the main and redirect OkHttpClients later receive, since all of them read this one
  // DoubleCheck Provider.
  private StartupShowApp injectStartupShowApp(StartupShowApp instance) {
    StartupShowApp_MembersInjector.injectSslSocketFactory(instance, customSSLSocketFactoryProvider.get());
    return instance;
  }

  private AbsActivity injectAbsActivity(AbsActivity instance) {
    // Each call to appViewModelFactory() builds a new map and a new AppViewModelFactory, so every
    // activity injection gets its own factory object. The Providers inside it are the shared
    // fields.
    AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    return instance;
  }

  private AbsFragment injectAbsFragment(AbsFragment instance) {
    // Fragments go through AbsFragment's member injector. The factory they receive is built by the
    // same method as the activities' factory, with an identical map.
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    return instance;
  }

  // The map is keyed by the exact view model class. None of the view model Providers is cached, so
  // each get() on a map value builds a new view model. The repositories and managers it receives
  // still follow their own caching.
  @SuppressWarnings("rawtypes")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    // The expected size of 57 matches the number of put calls below. It is only a capacity hint:
    // adding a view model without changing it still works. Guava's build() throws
    // IllegalArgumentException if the same class is put twice, so every key must appear once.
    // TimerViewModel and SearchSharedViewModel take no dependencies, so their factories are
    // created inline on each build rather than stored in fields.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(57).put(ErrorViewModel.class, (Provider) errorViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(CategoryCoordinatorViewModel.class, (Provider) categoryCoordinatorViewModelProvider).put(HomeMovieViewModel.class, (Provider) homeMovieViewModelProvider).put(DetailsMovieViewModel.class, (Provider) detailsMovieViewModelProvider).put(PlayerViewModel.class, (Provider) playerViewModelProvider).put(HomeTvShowViewModel.class, (Provider) homeTvShowViewModelProvider).put(DetailsTvShowViewModel.class, (Provider) detailsTvShowViewModelProvider).put(HomeSportEventViewModel.class, (Provider) homeSportEventViewModelProvider).put(HomeLiveTvViewModel.class, (Provider) homeLiveTvViewModelProvider).put(DetailsLiveTvViewModel.class, (Provider) detailsLiveTvViewModelProvider).put(TvGuideViewModel.class, (Provider) tvGuideViewModelProvider).put(FavoriteTvGuideViewModel.class, (Provider) favoriteTvGuideViewModelProvider).put(GridMovieViewModel.class, (Provider) gridMovieViewModelProvider).put(DetailsSportEventViewModel.class, (Provider) detailsSportEventViewModelProvider).put(GridTvShowViewModel.class, (Provider) gridTvShowViewModelProvider).put(LinkViewModel.class, (Provider) linkViewModelProvider).put(SearchMovieViewModel.class, (Provider) searchMovieViewModelProvider).put(SearchTvShowViewModel.class, (Provider) searchTvShowViewModelProvider).put(SearchSportEventViewModel.class, (Provider) searchSportEventViewModelProvider).put(SearchLiveTvViewModel.class, (Provider) searchLiveTvViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FavoriteCoordinatorViewModel.class, (Provider) favoriteCoordinatorViewModelProvider).put(FavoriteMovieViewModel.class, (Provider) favoriteMovieViewModelProvider).put(FavoriteTvShowViewModel.class, (Provider) favoriteTvShowViewModelProvider).put(FavoriteSportEventViewModel.class, (Provider) favoriteSportEventViewModelProvider).put(FavoriteLiveTvViewModel.class, (Provider) favoriteLiveTvViewModelProvider).put(RecentMovieViewModel.class, (Provider) recentMovieViewModelProvider).put(RecentTvShowViewModel.class, (Provider) recentTvShowViewModelProvider).put(RecentSportEventViewModel.class, (Provider) recentSportEventViewModelProvider).put(RecentLiveTvViewModel.class, (Provider) recentLiveTvViewModelProvider).put(RecentViewModel.class, (Provider) recentViewModelProvider).put(VlcPlayerViewModel.class, (Provider) vlcPlayerViewModelProvider).put(DeepLinkViewModel.class, (Provider) deepLinkViewModelProvider).put(UpdateViewModel.class, (Provider) updateViewModelProvider).put(TimerViewModel.class, (Provider) TimerViewModel_Factory.create()).put(UpdateFavoriteMovieViewModel.class, (Provider) updateFavoriteMovieViewModelProvider).put(UpdateFavoriteTvShowViewModel.class, (Provider) updateFavoriteTvShowViewModelProvider).put(UpdateFavoriteLiveTvViewModel.class, (Provider) updateFavoriteLiveTvViewModelProvider).put(UpdateFavoriteSportEventViewModel.class, (Provider) updateFavoriteSportEventViewModelProvider).put(SaveHistoryMovieViewModel.class, (Provider) saveHistoryMovieViewModelProvider).put(SaveHistoryTvShowEpisodeViewModel.class, (Provider) saveHistoryTvShowEpisodeViewModelProvider).put(SaveHistorySportEventViewModel.class, (Provider) saveHistorySportEventViewModelProvider).put(MediaMovieViewModel.class, (Provider) mediaMovieViewModelProvider).put(MediaTvShowViewModel.class, (Provider) mediaTvShowViewModelProvider).put(MediaLiveTvViewModel.class, (Provider) mediaLiveTvViewModelProvider).put(MediaSportEventViewModel.class, (Provider) mediaSportEventViewModelProvider).put(FavoriteTvShowEpisodeViewModel.class, (Provider) favoriteTvShowEpisodeViewModelProvider).put(SearchSharedViewModel.class, (Provider) SearchSharedViewModel_Factory.create()).put(SearchHistoryViewModel.class, (Provider) searchHistoryViewModelProvider).put(SearchMovieCategoryViewModel.class, (Provider) searchMovieCategoryViewModelProvider).put(SearchTvShowCategoryViewModel.class, (Provider) searchTvShowCategoryViewModelProvider).put(SearchLiveTvCategoryViewModel.class, (Provider) searchLiveTvCategoryViewModelProvider).put(SearchSportEventCategoryViewModel.class, (Provider) searchSportEventCategoryViewModelProvider).put(GridLiveTvViewModel.class, (Provider) gridLiveTvViewModelProvider).put(GridSportEventViewModel.class, (Provider) gridSportEventViewModelProvider).build();
  }

  // This method is not cached. A new factory and map are built on each call, which happens only at
  // injection time, after all three initialize methods have run.
  private AppViewModelFactory appViewModelFactory() {
    return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  // The Builder collects module instances before construction. Only AppModule is mandatory. The
  // database and media player modules fall back to default instances, and the core and web service
  // modules are accepted but not kept.
  public static final class Builder {
    private AppModule appModule;

    private DataBaseModule dataBaseModule;

    private MediaPlayerModule mediaPlayerModule;

    /**
     * The constructor is private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once if null is passed. If this setter is never
     * called, build() reports the missing module instead.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * This method is deprecated and inert. The argument is null-checked and then dropped, because
     * no factory call in this component takes a CoreModule instance.
     */
    @Deprecated
    public Builder coreModule(CoreModule coreModule) {
      Preconditions.checkNotNull(coreModule);
      return this;
    }

    /**
     * This setter replaces the default DataBaseModule that build() would create. The given
     * instance is passed to every DAO, database and transaction manager factory.
     */
    public Builder dataBaseModule(DataBaseModule dataBaseModule) {
      this.dataBaseModule = Preconditions.checkNotNull(dataBaseModule);
      return this;
    }

    /**
     * This works like coreModule. Every WebServiceModule factory above is created without a module
     * instance, so the argument is only checked for null.
     */
    @Deprecated
    public Builder webServiceModule(WebServiceModule webServiceModule) {
      Preconditions.checkNotNull(webServiceModule);
      return this;
    }

    /**
     * A MediaPlayerModule given here replaces the default one. It is passed to every
     * MediaPlayerModule factory in initialize and initialize2.
     */
    public Builder mediaPlayerModule(MediaPlayerModule mediaPlayerModule) {
      this.mediaPlayerModule = Preconditions.checkNotNull(mediaPlayerModule);
      return this;
    }

    public AppComponent build() {
      // This throws IllegalStateException if appModule was never set. Unlike the other two
      // modules, no default is created for it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // A default is created only when the setter was not called. A module that was set explicitly
      // is kept as given.
      if (dataBaseModule == null) {
        this.dataBaseModule = new DataBaseModule();
      }
      if (mediaPlayerModule == null) {
        this.mediaPlayerModule = new MediaPlayerModule();
      }
      // Each build() creates a new component. Calling it twice on the same Builder gives two
      // components that share the module instances but not their cached objects.
      return new DaggerAppComponent(appModule, dataBaseModule, mediaPlayerModule);
    }
  }
}
