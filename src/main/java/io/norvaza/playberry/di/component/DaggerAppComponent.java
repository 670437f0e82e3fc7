/*
 * Builds and holds the application's object graph with Dagger. A static factory creates one
 * component per call, and its constructor wires every provider field in seven ordered initialize
 * steps before anything is requested. Providers wrapped in DoubleCheck build one instance lazily
 * and share it within the component: the database, the OkHttp clients, the Retrofit APIs and most
 * repositories. The other providers build a new object on each get(). Callers reach the graph
 * through the accessor methods, the view model map behind AppViewModelFactory, the worker map
 * behind StartupWorkerFactory, and the inject methods that fill fields of an activity, a fragment,
 * the push service and the application.
 */
package io.norvaza.playberry.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.google.common.collect.ImmutableMap;
import com.tonyodev.fetch2.Fetch;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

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
import io.norvaza.core.datasource.repository.CrossPlatformLoginRepository;
import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.FavoriteRepository_Factory;
import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.HistoryRepository_Factory;
import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.LinkRepository_Factory;
import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.LiveTvRepository_Factory;
import io.norvaza.core.datasource.repository.LiveTvRepository_MembersInjector;
import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.MovieRepository_Factory;
import io.norvaza.core.datasource.repository.NewsRepository;
import io.norvaza.core.datasource.repository.NewsRepository_Factory;
import io.norvaza.core.datasource.repository.ProfileRepository;
import io.norvaza.core.datasource.repository.ProfileRepository_Factory;
import io.norvaza.core.datasource.repository.RatingRepository;
import io.norvaza.core.datasource.repository.RatingRepository_Factory;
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
import io.norvaza.core.datasource.repository.interfaces.CrossPlatformLoginRepo;
import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo;
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.LinkRepo;
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo;
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.MovieRepo;
import io.norvaza.core.datasource.repository.interfaces.ProfileRepo;
import io.norvaza.core.datasource.repository.interfaces.RatingRepo;
import io.norvaza.core.datasource.repository.interfaces.ReminderRepo;
import io.norvaza.core.datasource.repository.interfaces.SearchHistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.SearchRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo;
import io.norvaza.core.datasource.repository.interfaces.TvGuideRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo;
import io.norvaza.core.datasource.repository.interfaces.UserRepo;
import io.norvaza.core.datasource.source.reminder.RetrofitReminderDataSource;
import io.norvaza.core.datasource.source.reminder.RetrofitReminderDataSource_Factory;
import io.norvaza.core.datasource.source.reminder.RoomReminderDataSource;
import io.norvaza.core.datasource.source.reminder.RoomReminderDataSource_Factory;
import io.norvaza.core.datasource.utils.CrossPlatformLoginInterceptor;
import io.norvaza.core.datasource.utils.CrossPlatformLoginInterceptor_Factory;
import io.norvaza.core.datasource.utils.HeaderInterceptor;
import io.norvaza.core.datasource.utils.HeaderInterceptor_Factory;
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor;
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor_Factory;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor_Factory;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil_Factory;
import io.norvaza.core.datasource.ws.api.ChangelogApi;
import io.norvaza.core.datasource.ws.api.CrossPlatformLoginApi;
import io.norvaza.core.datasource.ws.api.DomainApi;
import io.norvaza.core.datasource.ws.api.EpgApi;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi;
import io.norvaza.core.datasource.ws.api.HistoryApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.NewsApi;
import io.norvaza.core.datasource.ws.api.PlainApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.ProfileApi;
import io.norvaza.core.datasource.ws.api.QRCodeApi;
import io.norvaza.core.datasource.ws.api.RatingApi;
import io.norvaza.core.datasource.ws.api.RecentApi;
import io.norvaza.core.datasource.ws.api.ReminderApi;
import io.norvaza.core.datasource.ws.api.SearchApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;
import io.norvaza.core.datasource.ws.api.UserApi;
import io.norvaza.core.di.actions.general.FakePlayerAction;
import io.norvaza.core.di.actions.general.GetChangelogUrlAction;
import io.norvaza.core.di.actions.general.GoToConcreteChangelogAction;
import io.norvaza.core.di.actions.general.GoToHomeAction;
import io.norvaza.core.di.actions.general.ProfileNavigationAction;
import io.norvaza.core.di.actions.mobile.AuthOnTvScreenAction;
import io.norvaza.core.di.actions.mobile.DeleteDownloadsAction;
import io.norvaza.core.di.actions.mobile.DownloadEpisodeAction;
import io.norvaza.core.di.actions.mobile.DownloadSportEventAction;
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction;
import io.norvaza.core.di.actions.mobile.GoToDetailsAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.actions.mobile.GoToOldSpeedTestMobileAction;
import io.norvaza.core.di.actions.mobile.GoToProfilesAction;
import io.norvaza.core.di.actions.mobile.GoToSearchCategoryAction;
import io.norvaza.core.di.actions.mobile.IntentActivityClassAction;
import io.norvaza.core.di.actions.mobile.PhoneFakeScreenAction;
import io.norvaza.core.di.actions.mobile.PhoneLoginScreenActions;
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction;
import io.norvaza.core.di.actions.mobile.PlayMovieAction;
import io.norvaza.core.di.actions.mobile.PlaySportEventAction;
import io.norvaza.core.di.actions.mobile.PlayTvShowAction;
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction;
import io.norvaza.core.di.module.CoreDependencyModule_Companion_ProvideDispatchersFactory;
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
import io.norvaza.core.di.module.MediaPlayerModule_ProvideUserAgentFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideChangelogApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideChangelogRetrofitFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideCrossPlatformLoginApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideCrossPlatformLoginOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideCrossPlatformLoginRetrofitFactory;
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
import io.norvaza.core.di.module.WebServiceModule_ProvideNewsApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePlainApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePlainOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePlainResponseApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePlayApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePrettyPrintLoggerFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideProfileApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideQRCodeApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideQRCodeOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideQRCodeResponseApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRatingApiFactory;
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
import io.norvaza.core.utils.CacheUtils;
import io.norvaza.core.utils.CacheUtils_Factory;
import io.norvaza.core.utils.NetworkChecker;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;
import io.norvaza.core.utils.coroutines.CoroutineSchedulersImpl;
import io.norvaza.core.utils.coroutines.CoroutineSchedulersImpl_Factory;
import io.norvaza.core.viewmodel.ChangelogViewModel;
import io.norvaza.core.viewmodel.ChangelogViewModel_Factory;
import io.norvaza.core.viewmodel.DeepLinkViewModel;
import io.norvaza.core.viewmodel.DeepLinkViewModel_Factory;
import io.norvaza.core.viewmodel.ErrorViewModel;
import io.norvaza.core.viewmodel.ErrorViewModel_Factory;
import io.norvaza.core.viewmodel.FavoriteCoordinatorViewModel;
import io.norvaza.core.viewmodel.FavoriteCoordinatorViewModel_Factory;
import io.norvaza.core.viewmodel.LinkViewModel;
import io.norvaza.core.viewmodel.LinkViewModel_Factory;
import io.norvaza.core.viewmodel.SettingsViewModel;
import io.norvaza.core.viewmodel.SettingsViewModel_Factory;
import io.norvaza.core.viewmodel.SharedLiveTvViewModel;
import io.norvaza.core.viewmodel.SharedLiveTvViewModel_Factory;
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
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel;
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteLastEpisodeViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteLastEpisodeViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowEpisodeDownloadViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowEpisodeDownloadViewModel_Factory;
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
import io.norvaza.core.viewmodel.news.NewsViewModel;
import io.norvaza.core.viewmodel.news.NewsViewModel_Factory;
import io.norvaza.core.viewmodel.profile.ProfileViewModel;
import io.norvaza.core.viewmodel.profile.ProfileViewModel_Factory;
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
import io.norvaza.core.viewmodel.reminder.ReminderViewModel;
import io.norvaza.core.viewmodel.reminder.ReminderViewModel_Factory;
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel;
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.category.SearchLiveTvCategoryViewModel;
import io.norvaza.core.viewmodel.search.category.SearchLiveTvCategoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.category.SearchMovieCategoryViewModel;
import io.norvaza.core.viewmodel.search.category.SearchMovieCategoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.category.SearchSportEventCategoryViewModel;
import io.norvaza.core.viewmodel.search.category.SearchSportEventCategoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.category.SearchTvShowCategoryViewModel;
import io.norvaza.core.viewmodel.search.category.SearchTvShowCategoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.result.SearchAllViewModel;
import io.norvaza.core.viewmodel.search.result.SearchAllViewModel_Factory;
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
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieDownloadViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowDownloadViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieDownloadViewModel;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieViewModel;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieViewModel_Factory;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowDownloadViewModel;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowViewModel;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.userevents.CategoryCoordinatorViewModel;
import io.norvaza.core.viewmodel.userevents.CategoryCoordinatorViewModel_Factory;
import io.norvaza.data.entity.SportEvent;
import io.norvaza.data.entity.livetv.LiveTv;
import io.norvaza.data.entity.movie.Movie;
import io.norvaza.data.entity.tvshow.Episode;
import io.norvaza.data.entity.tvshow.TvShow;
import io.norvaza.downloads.manager.StartupDownloadManager_Factory;
import io.norvaza.phonecoreui.AbsActivity_MembersInjector;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.playberry.StartupShowApp;
import io.norvaza.playberry.StartupShowApp_MembersInjector;
import io.norvaza.playberry.background.notifications.PushService;
import io.norvaza.playberry.background.notifications.PushService_MembersInjector;
import io.norvaza.playberry.background.workers.ChildWorkerFactory;
import io.norvaza.playberry.background.workers.DeleteDownloadsWorker;
import io.norvaza.playberry.background.workers.DeleteDownloadsWorker_Factory_Factory;
import io.norvaza.playberry.background.workers.DeleteLostDownloadsWorker;
import io.norvaza.playberry.background.workers.DeleteLostDownloadsWorker_Factory_Factory;
import io.norvaza.playberry.background.workers.DeleteNotFinishedDownloadsWorker;
import io.norvaza.playberry.background.workers.DeleteNotFinishedDownloadsWorker_Factory_Factory;
import io.norvaza.playberry.background.workers.PauseAllDownloadsWorker;
import io.norvaza.playberry.background.workers.PauseAllDownloadsWorker_Factory_Factory;
import io.norvaza.playberry.background.workers.SubtitlesDownloadWorker;
import io.norvaza.playberry.background.workers.SubtitlesDownloadWorker_Factory_Factory;
import io.norvaza.playberry.background.workers.UpdateDownloadPausedStatusWorker;
import io.norvaza.playberry.background.workers.UpdateDownloadPausedStatusWorker_Factory_Factory;
import io.norvaza.playberry.di.PhoneSettingsActionImpl;
import io.norvaza.playberry.di.StartupWorkerFactory;
import io.norvaza.playberry.di.action.AuthOnTvScreenActionImpl;
import io.norvaza.playberry.di.action.DeleteDownloadsActionImpl;
import io.norvaza.playberry.di.action.DownloadEpisodeActionImpl;
import io.norvaza.playberry.di.action.DownloadSportEventActionImpl;
import io.norvaza.playberry.di.action.DownloadUtilsActionImpl;
import io.norvaza.playberry.di.action.FakePlayerActionImpl;
import io.norvaza.playberry.di.action.GetChangelogUrlActionImpl;
import io.norvaza.playberry.di.action.GetChangelogUrlActionImpl_Factory;
import io.norvaza.playberry.di.action.GoToConcreteChangelogActionImpl;
import io.norvaza.playberry.di.action.GoToDetailsActionImpl;
import io.norvaza.playberry.di.action.GoToHomeActionImpl;
import io.norvaza.playberry.di.action.GoToLoginActionImpl;
import io.norvaza.playberry.di.action.GoToLoginActionImpl_Factory;
import io.norvaza.playberry.di.action.GoToProfilesActionImpl;
import io.norvaza.playberry.di.action.GoToSearchCategoryActionImpl;
import io.norvaza.playberry.di.action.GoToSpeedTestActionImpl;
import io.norvaza.playberry.di.action.IntentActivityClassActionImpl;
import io.norvaza.playberry.di.action.PhoneFakeScreenActionImpl;
import io.norvaza.playberry.di.action.PhoneLoginScreenActionsImpl;
import io.norvaza.playberry.di.action.PlayMovieActionImpl;
import io.norvaza.playberry.di.action.PlaySportEventActionImpl;
import io.norvaza.playberry.di.action.PlayTvShowActionImpl;
import io.norvaza.playberry.di.action.PlayVODActionImpl;
import io.norvaza.playberry.di.action.ProfileNavigationActionImpl;
import io.norvaza.playberry.di.module.AppModule;
import io.norvaza.playberry.di.module.AppModule_ProvideApplicationIdFactory;
import io.norvaza.playberry.di.module.AppModule_ProvideChangelogFileFactory;
import io.norvaza.playberry.di.module.AppModule_ProvideFetchFactory;
import io.norvaza.playberry.di.module.AppModule_ProvideRecentChangelogsFileFactory;
import io.norvaza.playberry.di.module.AppModule_ProvideVersionNameFactory;
import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity;
import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity_MembersInjector;
import io.norvaza.playberry.ui.fragment.home.HomeFragment;

import java.security.KeyStore;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Entry point only: it holds no state, and its private constructor leaves the static factory()
 * method as the only way to reach a component.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Returns a new, stateless Factory on each call. The factory turns an application Context into a
   * component; it keeps nothing between calls.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Implements the component's factory contract with a single create method. Each create call
   * builds fresh module instances and a fresh AppComponentImpl, so two calls give two independent
   * graphs whose DoubleCheck singletons are not shared. Example: two components would each open
   * their own database provider and each build their own main OkHttp client.
   */
  private static final class Factory implements AppComponent.Factory {
    /**
     * Rejects a null context with the NullPointerException thrown by Preconditions before any
     * module or provider exists, so a missing context fails at creation instead of later inside a
     * provider. Example: create(null) throws at once, while create(app) returns a component whose
     * getContext() returns app itself.
     */
    @Override
    public AppComponent create(Context applicationContext) {
      Preconditions.checkNotNull(applicationContext);
      // The three modules are built with their no-argument constructors here, so the caller cannot
      // supply or replace them; whatever they provide is fixed by their own classes.
      return new AppComponentImpl(new AppModule(), new DataBaseModule(), new MediaPlayerModule(), applicationContext);
    }
  }

  /**
   * Holds every provider for one graph. Provider fields are assigned only during the constructor's
   * initialize steps and are not reassigned later. After construction the only changing state is
   * the cached instance inside each DoubleCheck wrapper, filled on its first get().
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Kept as a field because NetworkChecker, SharedPreferenceUtil and CacheUtils are built from
     * it after construction, when the constructor parameters are out of scope. getContext() also
     * returns this same object.
     */
    private final Context applicationContext;

    /**
     * DataBaseModule is the only module kept as a field, because the DAO helper methods, such as
     * searchHistoryDao(), call its static provision methods with this instance at request time.
     * AppModule and MediaPlayerModule are used only inside the initialize steps and are not
     * retained.
     */
    private final DataBaseModule dataBaseModule;

    /**
     * Memoized. This Retrofit is built from the shared Gson converter alone, with none of the
     * OkHttp clients wired in this class, and it serves only the feature flags API.
     */
    private Provider<Retrofit> provideFeatureFlagsRetrofitProvider;

    /**
     * Memoized feature flags API. Its one consumer here is the settings repository.
     */
    private Provider<FeatureFlagsApi> provideFeatureFlagsApiProvider;

    /**
     * Memoized. This one Gson converter is shared by all seven Gson-based Retrofit builders in
     * this graph: main, feature flags, cross-platform login, domain, redirect, changelog and QR
     * code. Only the plain-text Retrofit uses the scalars converter instead.
     */
    private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

    /**
     * Memoized main Retrofit, built from the main OkHttp client and Gson. The profile, info, play,
     * subtitles, user, history, favourite, rating, search, reminder, EPG, recent and news APIs are
     * all created from it, so they share one client and one set of interceptors.
     */
    private Provider<Retrofit> provideApiProvider;

    /**
     * Memoized main OkHttp client. It combines the custom SSL socket factory, the logging
     * interceptor, and the header and URL interceptors. Those same memoized interceptor instances
     * are reused by the redirect client.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Memoized socket factory, so the main OkHttp client, the redirect OkHttp client and the
     * application filled by injectStartupShowApp all receive the same instance.
     */
    private Provider<CustomSSLSocketFactory> customSSLSocketFactoryProvider;

    /**
     * Not memoized, but it is passed only to the socket factory provider, which is memoized;
     * nothing else in this class reads it.
     */
    private Provider<CustomTrustManager> customTrustManagerProvider;

    /**
     * Memoized key store, built from the application context. Its one consumer is the trust
     * manager provider.
     */
    private Provider<KeyStore> provideKeyStoreProvider;

    /**
     * Wraps the constructor's context in InstanceFactory, so every get() returns that same object.
     * The database, key store, Fetch, user agent, SharedPreferenceUtil and CacheUtils providers
     * all read it.
     */
    private Provider<Context> applicationContextProvider;

    /**
     * Memoized. The one logging interceptor is attached to every OkHttp client built here: main,
     * cross-platform login, plain, redirect and QR code.
     */
    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    /**
     * Memoized logger that the logging interceptor is built with. No other provider takes it.
     */
    private Provider<HttpLoggingInterceptor.Logger> providePrettyPrintLoggerProvider;

    /**
     * Memoized. Only the main and redirect clients take this header interceptor; the plain, login
     * and QR code clients are built without it.
     */
    private Provider<HeaderInterceptor> headerInterceptorProvider;

    /**
     * Memoized URL interceptor. Like the header interceptor, only the main and redirect clients
     * receive it.
     */
    private Provider<HttpUrlInterceptor> httpUrlInterceptorProvider;

    private Provider<ProfileApi> provideProfileApiProvider;

    /**
     * Memoized profile DAO. Only three DAO providers in this class are wrapped in DoubleCheck:
     * profile, user and sport event.
     */
    private Provider<ProfileDao> profileDaoProvider;

    /**
     * Memoized Room database from DataBaseModule. Every DAO provider and every DAO helper method
     * in this class draws from this one instance, so the whole graph shares a single database.
     */
    private Provider<AppDatabase> provideDbProvider;

    private Provider<InfoApi> provideInfoApiProvider;

    /**
     * Not memoized: each get() constructs a new SharedPreferenceUtil from the application context,
     * just as the sharedPreferenceUtil() helper does.
     */
    private Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

    /**
     * Memoized settings repository. Every view model in the map except the timer and news view
     * models takes it, so all of them share this one instance.
     */
    private Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * Memoized Fetch client from AppModule. All six worker factories receive this same instance.
     */
    private Provider<Fetch> provideFetchProvider;

    /**
     * Not memoized: each get() asks DataBaseModule again, against the one shared database. The
     * episode, TV show and movie DAO providers and the other download DAO providers follow the
     * same pattern.
     */
    private Provider<MovieDownloadDao> movieDownloadDaoProvider;

    private Provider<EpisodeDownloadDao> episodeDownloadDaoProvider;

    private Provider<PlayApi> providePlayApiProvider;

    private Provider<MovieDao> movieDaoProvider;

    private Provider<TvShowDao> tvShowDaoProvider;

    private Provider<EpisodeDao> episodeDaoProvider;

    private Provider<SubtitlesApi> provideSubtitlesApiProvider;

    private Provider<TvShowDownloadDao> tvShowDownloadDaoProvider;

    /**
     * Not memoized, so each consumer, such as the TV show download, favourite, search and history
     * repositories, receives its own transaction manager object built over the one database.
     */
    private Provider<ITransactionManager> provideTransactionManagerProvider;

    /**
     * Memoized. It is shared by five of the six worker factories (all except the lost-downloads
     * worker), by the settings and episode-download view models, and by getTvShowDownloadRepo().
     */
    private Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider;

    /**
     * Memoized. It is shared by the same five worker factories as the TV show download repository,
     * by the movie details and settings view models, and by getMovieDownloadRepo().
     */
    private Provider<MovieDownloadRepository> movieDownloadRepositoryProvider;

    /**
     * Provider of the subtitles worker's factory, the value stored under SubtitlesDownloadWorker
     * in the worker map. It is not memoized, so each get() gives a new factory.
     */
    private Provider<SubtitlesDownloadWorker.Factory> factoryProvider;

    private Provider<SportEventDownloadDao> sportEventDownloadDaoProvider;

    /**
     * factoryProvider2 to factoryProvider6 pair with DeleteLostDownloadsWorker,
     * DeleteDownloadsWorker, DeleteNotFinishedDownloadsWorker, PauseAllDownloadsWorker and
     * UpdateDownloadPausedStatusWorker, in that order, matching the puts in the worker map. None
     * is memoized.
     */
    private Provider<DeleteLostDownloadsWorker.Factory> factoryProvider2;

    /**
     * Memoized sport event download repository, built only from its DAO and shared preferences.
     * Three worker factories, the settings view model and getSportEventDownloadRepo() share it.
     */
    private Provider<SportEventDownloadRepository> sportEventDownloadRepositoryProvider;

    private Provider<DeleteDownloadsWorker.Factory> factoryProvider3;

    private Provider<DeleteNotFinishedDownloadsWorker.Factory> factoryProvider4;

    private Provider<PauseAllDownloadsWorker.Factory> factoryProvider5;

    private Provider<UpdateDownloadPausedStatusWorker.Factory> factoryProvider6;

    /**
     * Memoized, so MediaPlayerModule computes the user agent string from the application context
     * at most once per component.
     */
    private Provider<String> provideUserAgentProvider;

    private Provider<CrossPlatformLoginInterceptor> crossPlatformLoginInterceptorProvider;

    /**
     * Memoized client for cross-platform login. It has the logging interceptor and its own login
     * interceptor, without the custom SSL socket factory or the header and URL interceptors of the
     * main client.
     */
    private Provider<OkHttpClient> provideCrossPlatformLoginOkHttpClientProvider;

    private Provider<Retrofit> provideCrossPlatformLoginRetrofitProvider;

    private Provider<CrossPlatformLoginApi> provideCrossPlatformLoginApiProvider;

    /**
     * Memoized plain client whose only input is the logging interceptor. Both the domain Retrofit
     * and the plain-text Retrofit are built on it.
     */
    private Provider<OkHttpClient> providePlainOkHttpClientProvider;

    private Provider<DomainApi> provideDomainResponseApiProvider;

    /**
     * Despite its name, this field holds the Retrofit built from the plain client and Gson; the
     * DomainApi object itself sits in provideDomainResponseApiProvider.
     */
    private Provider<Retrofit> provideDomainApiProvider;

    private Provider<UserApi> provideUserApiProvider;

    private Provider<HttpRedirectInterceptor> httpRedirectInterceptorProvider;

    /**
     * Memoized redirect client. It takes the main client's SSL socket factory, logging, URL and
     * header interceptors, and adds the redirect interceptor.
     */
    private Provider<OkHttpClient> provideRedirectOkHttpClientProvider;

    /**
     * UserApi built on the redirect Retrofit. It is a second UserApi beside
     * provideUserApiProvider, and the user repository receives both.
     */
    private Provider<UserApi> provideRedirectUserApiProvider;

    private Provider<Retrofit> provideRedirectApiProvider;

    private Provider<UserDao> userDaoProvider;

    private Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider;

    private Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider;

    private Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider;

    private Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider;

    /**
     * Not memoized. Each get() builds a helper over the shared database, the three download DAOs
     * and the four category DAOs.
     */
    private Provider<AppDatabaseHelper> appDatabaseHelperProvider;

    private Provider<CacheUtils> cacheUtilsProvider;

    /**
     * Memoized user repository. It is fed by the domain API, the main and redirect user APIs, the
     * user DAO, the database helper, cache utilities and shared preferences.
     */
    private Provider<UserRepository> userRepositoryProvider;

    private Provider<HistoryApi> provideHistoryApiProvider;

    private Provider<FavoriteApi> provideFavoriteApiProvider;

    private Provider<EpisodeRemoteKeyDao> episodeRemoteKeyDaoProvider;

    private Provider<LiveTvDao> liveTvDaoProvider;

    /**
     * Memoized, unlike the other content DAOs. The favourite, search, history, recent and sport
     * event repositories therefore share one sport event DAO instance.
     */
    private Provider<SportEventDao> sportEventDaoProvider;

    private Provider<BaseFavoritePagingLoadDao<Episode>> episodeFavoritePagingLoadProvider;

    /**
     * Wraps the favourite episode paging DAO. Its one consumer is the favourite repository; the
     * movie, TV show, sport event and live TV helpers are numbered 2 to 5 below.
     */
    private Provider<LoadFavoritePagingItemsDaoHelper<Episode>> loadFavoritePagingItemsDaoHelperProvider;

    /**
     * Memoized favourite repository. It is shared by the favourite list and update-favourite view
     * models and by getFavoriteRepo().
     */
    private Provider<FavoriteRepository> favoriteRepositoryProvider;

    private Provider<RatingApi> provideRatingApiProvider;

    private Provider<RatingRepository> ratingRepositoryProvider;

    private Provider<SearchApi> provideSearchApiProvider;

    private Provider<SearchRepository> searchRepositoryProvider;

    private Provider<ScalarsConverterFactory> provideScalarsConverterFactoryProvider;

    /**
     * Memoized Retrofit that pairs the plain client with the scalars converter. The plain-text
     * API, and through it the link and update repositories, use it.
     */
    private Provider<Retrofit> providePlainApiProvider;

    private Provider<PlainApi> providePlainResponseApiProvider;

    /**
     * Not memoized, so the error, splash, link and settings view models each get their own link
     * repository.
     */
    private Provider<LinkRepository> linkRepositoryProvider;

    /**
     * Both this URL and the fallback URL below are derived from the application id. Neither
     * provider is memoized, so each get() recomputes the string through WebServiceModule.
     */
    private Provider<String> provideDomainUrlProvider;

    private Provider<String> provideApplicationIdProvider;

    private Provider<String> provideFallbackDomainUrlProvider;

    /**
     * Not memoized use case that reads the primary and fallback domain URLs and the user
     * repository. The error and splash view models each build their own.
     */
    private Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider;

    /**
     * No view model provider in this class is memoized. Each get() builds a new view model, while
     * memoized inputs inside it, such as the settings and user repositories, are the same objects
     * across view models.
     */
    private Provider<ErrorViewModel> errorViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<CategoryCoordinatorViewModel> categoryCoordinatorViewModelProvider;

    private Provider<MovieAndCrossRefDao> movieAndCrossRefDaoProvider;

    private Provider<MovieRemoteKeyDao> movieRemoteKeyDaoProvider;

    private Provider<BasePagingLoadByCategoryDao<Movie>> moviePagingLoadByCategoryProvider;

    /**
     * Paging by category for movies: the movie cross-reference DAO feeds the paging DAO above,
     * which this helper wraps for the movie repository.
     */
    private Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> loadPagingItemsByCategoryDaoHelperProvider;

    private Provider<BaseFavoritePagingLoadDao<Movie>> movieFavoritePagingLoadProvider;

    private Provider<LoadFavoritePagingItemsDaoHelper<Movie>> loadFavoritePagingItemsDaoHelperProvider2;

    /**
     * Memoized movie repository. The movie use cases, the home, grid, settings, deep link and
     * movie category search view models, and getMovieRepo() all receive this one instance.
     */
    private Provider<MovieRepository> movieRepositoryProvider;

    private Provider<GetPagingItemsByCategoryUseCase<Movie>> getPagingItemsByCategoryUseCaseProvider;

    private Provider<GetCategoriesUseCase<Movie>> getCategoriesUseCaseProvider;

    /**
     * Takes the categories use case provider as well as the movie repository; both are shown being
     * wired in initialize3.
     */
    private Provider<GetPagedCategoriesUseCase<Movie>> getPagedCategoriesUseCaseProvider;

    private Provider<HomeMovieViewModel> homeMovieViewModelProvider;

    private Provider<DetailsMovieViewModel> detailsMovieViewModelProvider;

    private Provider<TvShowAndCrossRefDao> tvShowAndCrossRefDaoProvider;

    private Provider<TvShowRemoteKeyDao> tvShowRemoteKeyDaoProvider;

    private Provider<BasePagingLoadByCategoryDao<TvShow>> tvShowPagingLoadByCategoryProvider;

    private Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> loadPagingItemsByCategoryDaoHelperProvider2;

    private Provider<BaseFavoritePagingLoadDao<TvShow>> tvShowFavoritePagingLoadProvider;

    private Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> loadFavoritePagingItemsDaoHelperProvider3;

    /**
     * Memoized TV show repository. It is shared by the TV show use cases; the home, grid, details,
     * settings, deep link, last-episode, episode-download and category search view models; and
     * getTvShowRepo().
     */
    private Provider<TvShowRepository> tvShowRepositoryProvider;

    private Provider<GetPagingItemsByCategoryUseCase<TvShow>> getPagingItemsByCategoryUseCaseProvider2;

    private Provider<GetCategoriesUseCase<TvShow>> getCategoriesUseCaseProvider2;

    private Provider<GetPagedCategoriesUseCase<TvShow>> getPagedCategoriesUseCaseProvider2;

    private Provider<HomeTvShowViewModel> homeTvShowViewModelProvider;

    /**
     * Memoized history repository. It combines the history API with the movie, TV show, episode
     * and sport event DAOs and the movie, episode and sport event download DAOs.
     */
    private Provider<HistoryRepository> historyRepositoryProvider;

    private Provider<DetailsTvShowViewModel> detailsTvShowViewModelProvider;

    private Provider<SportEventAndCrossRefDao> sportAndEventCrossRefDaoProvider;

    private Provider<SportEventRemoteKeyDao> sportEventRemoteKeyDaoProvider;

    private Provider<BasePagingLoadByCategoryDao<SportEvent>> sportEventPagingLoadByCategoryProvider;

    private Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> loadPagingItemsByCategoryDaoHelperProvider3;

    private Provider<BaseFavoritePagingLoadDao<SportEvent>> sportEventFavoritePagingLoadProvider;

    private Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> loadFavoritePagingItemsDaoHelperProvider4;

    /**
     * Memoized sport event repository. Its inputs are the favourite, info and play APIs, the sport
     * event DAOs, and the by-category and favourite paging helpers.
     */
    private Provider<SportEventRepository> sportEventRepositoryProvider;

    /**
     * The sport event home takes this headers use case instead of the category use cases that the
     * movie and TV show homes take.
     */
    private Provider<GetPagingSportEventWithHeadersUseCase> getPagingSportEventWithHeadersUseCaseProvider;

    private Provider<HomeSportEventViewModel> homeSportEventViewModelProvider;

    private Provider<LiveTvAndCrossRefDao> liveTvAndCrossRefDaoProvider;

    private Provider<LiveTvRemoteKeyDao> liveTvRemoteKeyDaoProvider;

    private Provider<BasePagingLoadByCategoryDao<LiveTv>> liveTvPagingLoadByCategoryProvider;

    private Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> loadPagingItemsByCategoryDaoHelperProvider4;

    private Provider<BaseFavoritePagingLoadDao<LiveTv>> liveTvFavoritePagingLoadProvider;

    private Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> loadFavoritePagingItemsDaoHelperProvider5;

    /**
     * Not memoized, unlike the movie, TV show and sport event repositories. Every get() builds a
     * new LiveTvRepository, so each live TV view model and use case holds its own instance.
     */
    private Provider<LiveTvRepository> liveTvRepositoryProvider;

    private Provider<GetPagingItemsByCategoryUseCase<LiveTv>> getPagingItemsByCategoryUseCaseProvider3;

    private Provider<GetCategoriesUseCase<LiveTv>> getCategoriesUseCaseProvider3;

    /**
     * Live TV has its own paged categories use case type rather than the generic
     * GetPagedCategoriesUseCase used for movies and TV shows.
     */
    private Provider<GetLiveTvPagedCategoriesUseCase> getLiveTvPagedCategoriesUseCaseProvider;

    private Provider<GetLiveTvWithHeaderUseCase> getLiveTvWithHeaderUseCaseProvider;

    private Provider<HomeLiveTvViewModel> homeLiveTvViewModelProvider;

    private Provider<ReminderApi> provideReminderApiProvider;

    private Provider<RetrofitReminderDataSource> retrofitReminderDataSourceProvider;

    private Provider<ReminderDao> reminderDaoProvider;

    private Provider<RoomReminderDataSource> roomReminderDataSourceProvider;

    /**
     * Reminder data comes from two sources: a Retrofit source over the reminder API and a Room
     * source over the reminder DAO. Only the reminder API is memoized; the two sources and this
     * repository are rebuilt on each get().
     */
    private Provider<ReminderRepository> reminderRepositoryProvider;

    private Provider<EpgApi> provideEpgApiProvider;

    /**
     * Not memoized TV guide repository built from the EPG, info and favourite APIs, the live TV
     * DAO and shared preferences.
     */
    private Provider<TvGuideRepository> tvGuideRepositoryProvider;

    private Provider<DetailsLiveTvViewModel> detailsLiveTvViewModelProvider;

    private Provider<TvGuideViewModel> tvGuideViewModelProvider;

    private Provider<FavoriteTvGuideViewModel> favoriteTvGuideViewModelProvider;

    private Provider<GridMovieViewModel> gridMovieViewModelProvider;

    private Provider<GridTvShowViewModel> gridTvShowViewModelProvider;

    private Provider<LinkViewModel> linkViewModelProvider;

    private Provider<SearchAllViewModel> searchAllViewModelProvider;

    private Provider<SearchMovieViewModel> searchMovieViewModelProvider;

    private Provider<SearchTvShowViewModel> searchTvShowViewModelProvider;

    private Provider<SearchSportEventViewModel> searchSportEventViewModelProvider;

    private Provider<SearchLiveTvViewModel> searchLiveTvViewModelProvider;

    private Provider<SearchHistoryDao> searchHistoryDaoProvider;

    /**
     * Not memoized, so the settings and search history view models each get a new search history
     * repository.
     */
    private Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<FavoriteCoordinatorViewModel> favoriteCoordinatorViewModelProvider;

    /**
     * The four GetFavoritePagingItemsUseCase providers that follow differ only in the repository
     * they wrap: movie, TV show, sport event and live TV, numbered 1 to 4.
     */
    private Provider<GetFavoritePagingItemsUseCase<Movie>> getFavoritePagingItemsUseCaseProvider;

    private Provider<FavoriteMovieViewModel> favoriteMovieViewModelProvider;

    private Provider<GetFavoritePagingItemsUseCase<TvShow>> getFavoritePagingItemsUseCaseProvider2;

    private Provider<FavoriteTvShowViewModel> favoriteTvShowViewModelProvider;

    private Provider<GetFavoritePagingItemsUseCase<SportEvent>> getFavoritePagingItemsUseCaseProvider3;

    private Provider<FavoriteSportEventViewModel> favoriteSportEventViewModelProvider;

    private Provider<GetFavoritePagingItemsUseCase<LiveTv>> getFavoritePagingItemsUseCaseProvider4;

    private Provider<FavoriteLiveTvViewModel> favoriteLiveTvViewModelProvider;

    private Provider<RecentApi> provideRecentApiProvider;

    /**
     * Memoized recent repository. All five recent view models share it.
     */
    private Provider<RecentRepository> recentRepositoryProvider;

    private Provider<RecentMovieViewModel> recentMovieViewModelProvider;

    private Provider<RecentTvShowViewModel> recentTvShowViewModelProvider;

    private Provider<RecentSportEventViewModel> recentSportEventViewModelProvider;

    private Provider<RecentLiveTvViewModel> recentLiveTvViewModelProvider;

    private Provider<RecentViewModel> recentViewModelProvider;

    private Provider<DeepLinkViewModel> deepLinkViewModelProvider;

    /**
     * Not memoized update repository, built on the plain-text API and shared preferences.
     */
    private Provider<UpdateRepository> updateRepositoryProvider;

    /**
     * The version name from AppModule. WebServiceModule derives provideVersionNameProvider2 from
     * it and shared preferences, and getVersionName() returns that derived value, not this one.
     */
    private Provider<String> provideVersionNameProvider;

    private Provider<String> provideVersionNameProvider2;

    private Provider<String> provideChangelogFileProvider;

    private Provider<String> provideRecentChangelogsFileProvider;

    /**
     * Memoized changelog Retrofit created from the Gson converter alone, with no OkHttp client
     * from this class passed in.
     */
    private Provider<Retrofit> provideChangelogRetrofitProvider;

    private Provider<ChangelogApi> provideChangelogApiProvider;

    private Provider<ChangelogDao> changelogDaoProvider;

    /**
     * Not memoized, so the update and changelog view models each get their own changelog
     * repository.
     */
    private Provider<ChangelogRepository> changelogRepositoryProvider;

    private Provider<UpdateViewModel> updateViewModelProvider;

    private Provider<UpdateFavoriteMovieViewModel> updateFavoriteMovieViewModelProvider;

    private Provider<UpdateFavoriteMovieDownloadViewModel> updateFavoriteMovieDownloadViewModelProvider;

    private Provider<UpdateFavoriteTvShowViewModel> updateFavoriteTvShowViewModelProvider;

    private Provider<UpdateFavoriteTvShowDownloadViewModel> updateFavoriteTvShowDownloadViewModelProvider;

    private Provider<UpdateFavoriteLiveTvViewModel> updateFavoriteLiveTvViewModelProvider;

    private Provider<UpdateFavoriteSportEventViewModel> updateFavoriteSportEventViewModelProvider;

    private Provider<FavoriteLastEpisodeViewModel> favoriteLastEpisodeViewModelProvider;

    private Provider<FavoriteTvShowEpisodeDownloadViewModel> favoriteTvShowEpisodeDownloadViewModelProvider;

    private Provider<SearchHistoryViewModel> searchHistoryViewModelProvider;

    private Provider<SearchMovieCategoryViewModel> searchMovieCategoryViewModelProvider;

    private Provider<SearchTvShowCategoryViewModel> searchTvShowCategoryViewModelProvider;

    private Provider<SearchLiveTvCategoryViewModel> searchLiveTvCategoryViewModelProvider;

    private Provider<SearchSportEventCategoryViewModel> searchSportEventCategoryViewModelProvider;

    private Provider<GridLiveTvViewModel> gridLiveTvViewModelProvider;

    private Provider<GridSportEventViewModel> gridSportEventViewModelProvider;

    private Provider<SharedLiveTvViewModel> sharedLiveTvViewModelProvider;

    private Provider<UpdateRatingMovieViewModel> updateRatingMovieViewModelProvider;

    private Provider<UpdateRatingTvShowViewModel> updateRatingTvShowViewModelProvider;

    private Provider<UpdateRatingMovieDownloadViewModel> updateRatingMovieDownloadViewModelProvider;

    private Provider<UpdateRatingTvShowDownloadViewModel> updateRatingTvShowDownloadViewModelProvider;

    /**
     * Not memoized profile repository that feeds ProfileViewModel. PushService and
     * getProfileRepo() use the profileRepository() helper instead, which also builds a fresh one.
     */
    private Provider<ProfileRepository> profileRepositoryProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<ChangelogViewModel> changelogViewModelProvider;

    private Provider<ReminderViewModel> reminderViewModelProvider;

    private Provider<NewsApi> provideNewsApiProvider;

    /**
     * Memoized QR code client whose only input is the logging interceptor.
     */
    private Provider<OkHttpClient> provideQRCodeOkHttpClientProvider;

    private Provider<Retrofit> provideQRCodeApiProvider;

    private Provider<QRCodeApi> provideQRCodeResponseApiProvider;

    /**
     * Not memoized news repository that combines the news API with the QR code response API.
     */
    private Provider<NewsRepository> newsRepositoryProvider;

    private Provider<NewsViewModel> newsViewModelProvider;

    /**
     * Memoized schedulers object returned by getSchedulers(). The view models here take their
     * dispatchers from CoreDependencyModule's factory instead.
     */
    private Provider<CoroutineSchedulersImpl> coroutineSchedulersImplProvider;

    /**
     * Stores the two fields read after construction, then runs the seven initialize steps in
     * order. The order is required: each step passes provider fields set by earlier steps into new
     * factories. Java passes a field's current value, so running a step early would hand those
     * factories null instead of a provider. The database, clients and repositories themselves are
     * first built on their first get(), not here.
     */
    private AppComponentImpl(AppModule appModuleParam, DataBaseModule dataBaseModuleParam,
        MediaPlayerModule mediaPlayerModuleParam, Context applicationContextParam) {
      this.applicationContext = applicationContextParam;
      this.dataBaseModule = dataBaseModuleParam;
      initialize(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam, applicationContextParam);
      // initialize2 reads the main API, database, Fetch, context, logging, Gson, socket factory,
      // interceptor, DAO and preference providers, all of which initialize has set.
      initialize2(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam, applicationContextParam);
      // initialize3 needs the redirect client, plain client, domain and user APIs, transaction
      // manager and subtitles API from initialize2, plus the settings repository from initialize.
      initialize3(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam, applicationContextParam);
      // initialize4 needs the movie repository and use cases, the favourite and history APIs, and
      // the category and sport event DAOs from initialize3, plus the movie download repository
      // from initialize2.
      initialize4(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam, applicationContextParam);
      // initialize5 needs the live TV, TV show and sport event stacks from initialize4, and the
      // search, link, user and favourite repositories from initialize3.
      initialize5(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam, applicationContextParam);
      // initialize6 needs the recent and search history repositories from initialize5, the live TV
      // repository from initialize4, and the plain-text API and TV show download repository from
      // earlier steps.
      initialize6(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam, applicationContextParam);
      // initialize7 needs the rating repository and application id from initialize3, the reminder
      // repository from initialize5, and the changelog repository and both version names from
      // initialize6.
      initialize7(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam, applicationContextParam);
    }

    /**
     * Builds a new AppViewModelFactory around a freshly built view model map on each call.
     * PlayerActivity and HomeFragment each receive their own factory object, though the memoized
     * inputs behind the map's providers are shared.
     */
    private AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(getViewModelMap());
    }

    /**
     * Builds a new NetworkChecker over the application context on each call. Only PlayerActivity
     * injection asks for one.
     */
    private NetworkChecker networkChecker() {
      return new NetworkChecker(applicationContext);
    }

    /**
     * Builds a new SharedPreferenceUtil on each call. The private helpers below call it directly
     * instead of sharedPreferenceUtilProvider; either route yields a fresh object.
     */
    private SharedPreferenceUtil sharedPreferenceUtil() {
      return new SharedPreferenceUtil(applicationContext);
    }

    /**
     * Builds a new ProfileRepository on each call from the memoized profile API and profile DAO
     * and a fresh SharedPreferenceUtil.
     */
    private ProfileRepository profileRepository() {
      return new ProfileRepository(provideProfileApiProvider.get(), profileDaoProvider.get(), sharedPreferenceUtil());
    }

    /**
     * Maps each of the six worker classes to the provider of its child factory. The raw casts let
     * a provider typed to a concrete worker's Factory fill a slot typed
     * Provider<ChildWorkerFactory>. ImmutableMap.build() would throw IllegalArgumentException if
     * one class were put twice. A new map is built on every call, but its values are the same
     * provider fields set in initialize2.
     */
    private Map<Class<? extends ListenableWorker>, javax.inject.Provider<ChildWorkerFactory>> mapOfClassOfAndProviderOfChildWorkerFactory(
        ) {
      // Example: a lookup of DeleteDownloadsWorker.class yields factoryProvider3, whose get()
      // builds a new factory. That factory holds the memoized Fetch, a download manager factory
      // and the three memoized download repositories.
      return ImmutableMap.<Class<? extends ListenableWorker>, javax.inject.Provider<ChildWorkerFactory>>builderWithExpectedSize(6).put(SubtitlesDownloadWorker.class, (javax.inject.Provider) factoryProvider).put(DeleteLostDownloadsWorker.class, (javax.inject.Provider) factoryProvider2).put(DeleteDownloadsWorker.class, (javax.inject.Provider) factoryProvider3).put(DeleteNotFinishedDownloadsWorker.class, (javax.inject.Provider) factoryProvider4).put(PauseAllDownloadsWorker.class, (javax.inject.Provider) factoryProvider5).put(UpdateDownloadPausedStatusWorker.class, (javax.inject.Provider) factoryProvider6).build();
    }

    /**
     * Wraps the six-entry worker map in a new StartupWorkerFactory; injectStartupShowApp is the
     * only caller.
     */
    private StartupWorkerFactory startupWorkerFactory() {
      return new StartupWorkerFactory(mapOfClassOfAndProviderOfChildWorkerFactory());
    }

    /**
     * Builds a new repository on each call over the memoized cross-platform login API; it backs
     * getCrossPlatformLoginRepo().
     */
    private CrossPlatformLoginRepository crossPlatformLoginRepository() {
      return new CrossPlatformLoginRepository(provideCrossPlatformLoginApiProvider.get());
    }

    /**
     * Obtains a search history DAO from DataBaseModule at request time, using the memoized
     * database; this is why dataBaseModule is kept as a field.
     */
    private SearchHistoryDao searchHistoryDao() {
      return DataBaseModule_SearchHistoryDaoFactory.searchHistoryDao(dataBaseModule, provideDbProvider.get());
    }

    /**
     * Builds a new repository on each call for getSearchHistoryRepo(). View models use
     * searchHistoryRepositoryProvider, which also builds fresh, so the two routes never hand out
     * the same instance.
     */
    private SearchHistoryRepository searchHistoryRepository() {
      return new SearchHistoryRepository(searchHistoryDao(), provideHistoryApiProvider.get(), sharedPreferenceUtil());
    }

    /**
     * Builds a new CacheUtils from the application context on each call; the link repository
     * helper is its one caller.
     */
    private CacheUtils cacheUtils() {
      return new CacheUtils(applicationContext);
    }

    /**
     * Builds a new link repository on each call for getLinkRepo(), over the memoized plain-text
     * API.
     */
    private LinkRepository linkRepository() {
      return new LinkRepository(providePlainResponseApiProvider.get(), cacheUtils(), sharedPreferenceUtil());
    }

    /**
     * This helper and the three that follow mirror the live TV DAO providers in initialize4, but
     * they call DataBaseModule directly each time against the shared database. They serve only
     * liveTvRepository() and its helpers.
     */
    private LiveTvAndCrossRefDao liveTvAndCrossRefDao() {
      return DataBaseModule_LiveTvAndCrossRefDaoFactory.liveTvAndCrossRefDao(dataBaseModule, provideDbProvider.get());
    }

    private LiveTvCategoryAndCrossRefDao liveTvCategoryAndCrossRefDao() {
      return DataBaseModule_LiveTvCategoryDaoFactory.liveTvCategoryDao(dataBaseModule, provideDbProvider.get());
    }

    private LiveTvDao liveTvDao() {
      return DataBaseModule_LiveTvDaoFactory.liveTvDao(dataBaseModule, provideDbProvider.get());
    }

    private LiveTvRemoteKeyDao liveTvRemoteKeyDao() {
      return DataBaseModule_LiveTvRemoteKeyDaoFactory.liveTvRemoteKeyDao(dataBaseModule, provideDbProvider.get());
    }

    /**
     * Transaction manager for liveTvRepository(), taken from the module over the same database as
     * provideTransactionManagerProvider.
     */
    private ITransactionManager iTransactionManager() {
      return DataBaseModule_ProvideTransactionManagerFactory.provideTransactionManager(dataBaseModule, provideDbProvider.get());
    }

    /**
     * Builds the by-category paging DAO for live TV on a newly obtained cross-reference DAO; the
     * helper below wraps it.
     */
    private BasePagingLoadByCategoryDao<LiveTv> basePagingLoadByCategoryDaoOfLiveTv() {
      return DataBaseModule_LiveTvPagingLoadByCategoryFactory.liveTvPagingLoadByCategory(dataBaseModule, liveTvAndCrossRefDao());
    }

    /**
     * Wraps the live TV paging DAO; injectLiveTvRepository sets it on the repository after
     * construction.
     */
    private LoadPagingItemsByCategoryDaoHelper<LiveTv> loadPagingItemsByCategoryDaoHelperOfLiveTv(
        ) {
      return new LoadPagingItemsByCategoryDaoHelper<LiveTv>(basePagingLoadByCategoryDaoOfLiveTv());
    }

    /**
     * Favourite paging DAO for live TV, built from a newly obtained live TV DAO; the helper below
     * wraps it.
     */
    private BaseFavoritePagingLoadDao<LiveTv> baseFavoritePagingLoadDaoOfLiveTv() {
      return DataBaseModule_LiveTvFavoritePagingLoadFactory.liveTvFavoritePagingLoad(dataBaseModule, liveTvDao());
    }

    /**
     * Wraps the favourite paging DAO; injectLiveTvRepository sets it on the repository after
     * construction.
     */
    private LoadFavoritePagingItemsDaoHelper<LiveTv> loadFavoritePagingItemsDaoHelperOfLiveTv() {
      return new LoadFavoritePagingItemsDaoHelper<LiveTv>(baseFavoritePagingLoadDaoOfLiveTv());
    }

    /**
     * Builds a new LiveTvRepository in two phases: newInstance receives the nine constructor
     * values, then injectLiveTvRepository sets the by-category and favourite paging helpers
     * through member injection. getLiveTvRepo() returns this result, so each call yields a
     * repository separate from those liveTvRepositoryProvider gives the view models.
     */
    private LiveTvRepository liveTvRepository() {
      return injectLiveTvRepository(LiveTvRepository_Factory.newInstance(provideInfoApiProvider.get(), providePlayApiProvider.get(), provideFavoriteApiProvider.get(), liveTvAndCrossRefDao(), liveTvCategoryAndCrossRefDao(), liveTvDao(), liveTvRemoteKeyDao(), iTransactionManager(), sharedPreferenceUtil()));
    }

    /**
     * Builds a new TV guide repository on each call for getTvGuideRepo(). It uses the memoized
     * EPG, info and favourite APIs with a newly obtained live TV DAO.
     */
    private TvGuideRepository tvGuideRepository() {
      return new TvGuideRepository(provideEpgApiProvider.get(), provideInfoApiProvider.get(), provideFavoriteApiProvider.get(), liveTvDao(), sharedPreferenceUtil());
    }

    /**
     * Builds a new Retrofit reminder source on each call over the memoized reminder API.
     */
    private RetrofitReminderDataSource retrofitReminderDataSource() {
      return new RetrofitReminderDataSource(provideReminderApiProvider.get());
    }

    /**
     * Obtains a reminder DAO from DataBaseModule over the shared database, for the Room reminder
     * source.
     */
    private ReminderDao reminderDao() {
      return DataBaseModule_ReminderDaoFactory.reminderDao(dataBaseModule, provideDbProvider.get());
    }

    /**
     * Builds a new Room reminder source on each call over a newly obtained reminder DAO.
     */
    private RoomReminderDataSource roomReminderDataSource() {
      return new RoomReminderDataSource(reminderDao());
    }

    /**
     * Combines newly built Retrofit and Room reminder sources with a fresh SharedPreferenceUtil;
     * getReminderRepo() returns this new repository on each call.
     */
    private ReminderRepository reminderRepository() {
      return new ReminderRepository(retrofitReminderDataSource(), roomReminderDataSource(), sharedPreferenceUtil());
    }

    /**
     * Built from the memoized settings repository. This is the only action in this class that
     * takes an input; every other action getter constructs its implementation with no arguments.
     */
    private DownloadEpisodeActionImpl downloadEpisodeActionImpl() {
      return new DownloadEpisodeActionImpl(settingsRepositoryProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
        final MediaPlayerModule mediaPlayerModuleParam, final Context applicationContextParam) {
      // The Gson converter provider is assigned inside this argument, before the feature flags
      // Retrofit takes it; the main Retrofit a few lines later reads the same field.
      this.provideFeatureFlagsRetrofitProvider = DoubleCheck.provider(WebServiceModule_ProvideFeatureFlagsRetrofitFactory.create(provideGsonConverterFactoryProvider = DoubleCheck.provider(WebServiceModule_ProvideGsonConverterFactoryFactory.create())));
      this.provideFeatureFlagsApiProvider = DoubleCheck.provider(WebServiceModule_ProvideFeatureFlagsApiFactory.create(provideFeatureFlagsRetrofitProvider));
      // Evaluated innermost first: the context is wrapped, the key store is built from it, the
      // trust manager from the key store, and the socket factory from the trust manager. Each
      // intermediate provider is stored in its field along the way.
      this.customSSLSocketFactoryProvider = DoubleCheck.provider(CustomSSLSocketFactory_Factory.create(customTrustManagerProvider = CustomTrustManager_Factory.create(provideKeyStoreProvider = DoubleCheck.provider(WebServiceModule_ProvideKeyStoreFactory.create(applicationContextProvider = InstanceFactory.create(applicationContextParam))))));
      // The logger provider is assigned inside the argument, so the logging interceptor and its
      // logger are both set by this one statement.
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(WebServiceModule_ProvideLoggingInterceptorFactory.create(providePrettyPrintLoggerProvider = DoubleCheck.provider(WebServiceModule_ProvidePrettyPrintLoggerFactory.create())));
      this.headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptor_Factory.create());
      this.httpUrlInterceptorProvider = DoubleCheck.provider(HttpUrlInterceptor_Factory.create());
      // Reads the socket factory, logging interceptor and the two interceptor fields set just
      // above; moving this line earlier would pass null for them.
      this.provideOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideOkHttpClientFactory.create(customSSLSocketFactoryProvider, provideLoggingInterceptorProvider, headerInterceptorProvider, httpUrlInterceptorProvider));
      this.provideApiProvider = DoubleCheck.provider(WebServiceModule_ProvideApiFactory.create(provideOkHttpClientProvider, provideGsonConverterFactoryProvider));
      this.provideProfileApiProvider = DoubleCheck.provider(WebServiceModule_ProvideProfileApiFactory.create(provideApiProvider));
      // provideDbProvider is created inside this argument, so the database provider first exists
      // here; every later DAO provider, in this step and the next six, reads this field.
      this.profileDaoProvider = DoubleCheck.provider(DataBaseModule_ProfileDaoFactory.create(dataBaseModuleParam, provideDbProvider = DoubleCheck.provider(DataBaseModule_ProvideDbFactory.create(dataBaseModuleParam, applicationContextProvider))));
      this.provideInfoApiProvider = DoubleCheck.provider(WebServiceModule_ProvideInfoApiFactory.create(provideApiProvider));
      this.sharedPreferenceUtilProvider = SharedPreferenceUtil_Factory.create(applicationContextProvider);
      // The settings repository joins the feature flags, profile and info APIs with the profile
      // DAO and a preferences provider.
      this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepository_Factory.create(provideFeatureFlagsApiProvider, provideProfileApiProvider, profileDaoProvider, provideInfoApiProvider, sharedPreferenceUtilProvider));
      // Fetch is built by AppModule from the application context and memoized, so all download
      // workers share one client.
      this.provideFetchProvider = DoubleCheck.provider(AppModule_ProvideFetchFactory.create(appModuleParam, applicationContextProvider));
      this.movieDownloadDaoProvider = DataBaseModule_MovieDownloadDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.episodeDownloadDaoProvider = DataBaseModule_EpisodeDownloadDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.providePlayApiProvider = DoubleCheck.provider(WebServiceModule_ProvidePlayApiFactory.create(provideApiProvider));
      this.tvShowDaoProvider = DataBaseModule_TvShowDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.episodeDaoProvider = DataBaseModule_EpisodeDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    }

    /**
     * Adds the subtitles API, the three download repositories and all six worker factories, then
     * the user agent and the cross-platform login, plain, domain and redirect network stacks.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
        final MediaPlayerModule mediaPlayerModuleParam, final Context applicationContextParam) {
      this.provideSubtitlesApiProvider = DoubleCheck.provider(WebServiceModule_ProvideSubtitlesApiFactory.create(provideApiProvider));
      this.tvShowDownloadDaoProvider = DataBaseModule_TvShowDownloadDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.provideTransactionManagerProvider = DataBaseModule_ProvideTransactionManagerFactory.create(dataBaseModuleParam, provideDbProvider);
      // The TV show download repository takes both content DAOs and both download DAOs it needs,
      // plus the subtitles API and a transaction manager provider.
      this.tvShowDownloadRepositoryProvider = DoubleCheck.provider(TvShowDownloadRepository_Factory.create(provideInfoApiProvider, providePlayApiProvider, tvShowDaoProvider, episodeDaoProvider, provideSubtitlesApiProvider, tvShowDownloadDaoProvider, episodeDownloadDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider));
      this.movieDaoProvider = DataBaseModule_MovieDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.movieDownloadRepositoryProvider = DoubleCheck.provider(MovieDownloadRepository_Factory.create(provideInfoApiProvider, providePlayApiProvider, movieDaoProvider, movieDownloadDaoProvider, provideSubtitlesApiProvider, sharedPreferenceUtilProvider));
      // The subtitles worker factory gets its own StartupDownloadManager factory object; each
      // worker line that needs one calls create() separately rather than sharing a single factory.
      this.factoryProvider = SubtitlesDownloadWorker_Factory_Factory.create(provideFetchProvider, StartupDownloadManager_Factory.create(), movieDownloadDaoProvider, episodeDownloadDaoProvider, tvShowDownloadRepositoryProvider, movieDownloadRepositoryProvider);
      this.sportEventDownloadDaoProvider = DataBaseModule_SportEventDownloadDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      // The lost-downloads worker takes the three download DAOs directly instead of the download
      // repositories the other workers use.
      this.factoryProvider2 = DeleteLostDownloadsWorker_Factory_Factory.create(provideFetchProvider, movieDownloadDaoProvider, episodeDownloadDaoProvider, sportEventDownloadDaoProvider);
      this.sportEventDownloadRepositoryProvider = DoubleCheck.provider(SportEventDownloadRepository_Factory.create(sportEventDownloadDaoProvider, sharedPreferenceUtilProvider));
      // The delete, delete-not-finished and pause-all workers take identical inputs: Fetch, a
      // download manager factory and the three download repositories. The paused-status worker
      // below takes the same set without the download manager.
      this.factoryProvider3 = DeleteDownloadsWorker_Factory_Factory.create(provideFetchProvider, StartupDownloadManager_Factory.create(), tvShowDownloadRepositoryProvider, movieDownloadRepositoryProvider, sportEventDownloadRepositoryProvider);
      this.factoryProvider4 = DeleteNotFinishedDownloadsWorker_Factory_Factory.create(provideFetchProvider, StartupDownloadManager_Factory.create(), tvShowDownloadRepositoryProvider, movieDownloadRepositoryProvider, sportEventDownloadRepositoryProvider);
      this.factoryProvider5 = PauseAllDownloadsWorker_Factory_Factory.create(provideFetchProvider, StartupDownloadManager_Factory.create(), tvShowDownloadRepositoryProvider, movieDownloadRepositoryProvider, sportEventDownloadRepositoryProvider);
      this.factoryProvider6 = UpdateDownloadPausedStatusWorker_Factory_Factory.create(provideFetchProvider, tvShowDownloadRepositoryProvider, movieDownloadRepositoryProvider, sportEventDownloadRepositoryProvider);
      // Only this statement in the class uses mediaPlayerModuleParam.
      this.provideUserAgentProvider = DoubleCheck.provider(MediaPlayerModule_ProvideUserAgentFactory.create(mediaPlayerModuleParam, applicationContextProvider));
      this.crossPlatformLoginInterceptorProvider = DoubleCheck.provider(CrossPlatformLoginInterceptor_Factory.create());
      // The login client is built from the shared logging interceptor plus the login interceptor;
      // the Retrofit and API on the next two lines stack on it in that order.
      this.provideCrossPlatformLoginOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideCrossPlatformLoginOkHttpClientFactory.create(provideLoggingInterceptorProvider, crossPlatformLoginInterceptorProvider));
      this.provideCrossPlatformLoginRetrofitProvider = DoubleCheck.provider(WebServiceModule_ProvideCrossPlatformLoginRetrofitFactory.create(provideCrossPlatformLoginOkHttpClientProvider, provideGsonConverterFactoryProvider));
      this.provideCrossPlatformLoginApiProvider = DoubleCheck.provider(WebServiceModule_ProvideCrossPlatformLoginApiFactory.create(provideCrossPlatformLoginRetrofitProvider));
      this.providePlainOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvidePlainOkHttpClientFactory.create(provideLoggingInterceptorProvider));
      // The domain Retrofit is built on the plain client with Gson; the DomainApi on the next line
      // is created from it and later feeds the user repository.
      this.provideDomainApiProvider = DoubleCheck.provider(WebServiceModule_ProvideDomainApiFactory.create(providePlainOkHttpClientProvider, provideGsonConverterFactoryProvider));
      this.provideDomainResponseApiProvider = DoubleCheck.provider(WebServiceModule_ProvideDomainResponseApiFactory.create(provideDomainApiProvider));
      this.provideUserApiProvider = DoubleCheck.provider(WebServiceModule_ProvideUserApiFactory.create(provideApiProvider));
      this.httpRedirectInterceptorProvider = DoubleCheck.provider(HttpRedirectInterceptor_Factory.create());
      // The redirect client reuses the memoized socket factory and the three interceptors shared
      // with the main client, and adds the redirect interceptor.
      this.provideRedirectOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideRedirectOkHttpClientFactory.create(customSSLSocketFactoryProvider, provideLoggingInterceptorProvider, httpUrlInterceptorProvider, httpRedirectInterceptorProvider, headerInterceptorProvider));
    }

    /**
     * Builds the redirect user API, user DAO and user repository, the favourite, rating, search
     * and link layers, the domain-login use case, the first three view model providers, and the
     * movie repository with its use cases.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
        final MediaPlayerModule mediaPlayerModuleParam, final Context applicationContextParam) {
      this.provideRedirectApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRedirectApiFactory.create(provideRedirectOkHttpClientProvider, provideGsonConverterFactoryProvider));
      this.provideRedirectUserApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRedirectUserApiFactory.create(provideRedirectApiProvider));
      this.userDaoProvider = DoubleCheck.provider(DataBaseModule_UserDaoFactory.create(dataBaseModuleParam, provideDbProvider));
      this.movieCategoryDaoProvider = DataBaseModule_MovieCategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.tvShowCategoryDaoProvider = DataBaseModule_TvShowCategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.sportEventCategoryDaoProvider = DataBaseModule_SportEventCategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.liveTvCategoryDaoProvider = DataBaseModule_LiveTvCategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      // The database helper gathers the shared database, the three download DAOs and the four
      // category DAOs; the user repository is its one consumer.
      this.appDatabaseHelperProvider = AppDatabaseHelper_Factory.create(provideDbProvider, movieDownloadDaoProvider, tvShowDownloadDaoProvider, episodeDownloadDaoProvider, movieCategoryDaoProvider, tvShowCategoryDaoProvider, sportEventCategoryDaoProvider, liveTvCategoryDaoProvider);
      this.cacheUtilsProvider = CacheUtils_Factory.create(applicationContextProvider);
      // Needs the domain response API and both user APIs from initialize2 and the redirect user
      // API from this step, which is why it comes after them.
      this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(provideDomainResponseApiProvider, provideUserApiProvider, provideRedirectUserApiProvider, userDaoProvider, appDatabaseHelperProvider, cacheUtilsProvider, sharedPreferenceUtilProvider));
      this.provideHistoryApiProvider = DoubleCheck.provider(WebServiceModule_ProvideHistoryApiFactory.create(provideApiProvider));
      this.provideFavoriteApiProvider = DoubleCheck.provider(WebServiceModule_ProvideFavoriteApiFactory.create(provideApiProvider));
      this.episodeRemoteKeyDaoProvider = DataBaseModule_EpisodeRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.liveTvDaoProvider = DataBaseModule_LiveTvDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.sportEventDaoProvider = DoubleCheck.provider(DataBaseModule_SportEventDaoFactory.create(dataBaseModuleParam, provideDbProvider));
      // Favourite episodes are paged through a DAO built from the episode DAO and wrapped by a
      // helper, which the favourite repository below receives.
      this.episodeFavoritePagingLoadProvider = DataBaseModule_EpisodeFavoritePagingLoadFactory.create(dataBaseModuleParam, episodeDaoProvider);
      this.loadFavoritePagingItemsDaoHelperProvider = LoadFavoritePagingItemsDaoHelper_Factory.create(episodeFavoritePagingLoadProvider);
      // The favourite repository spans the movie, TV show, episode, live TV and sport event DAOs,
      // plus the episode remote-key DAO and the favourite episode paging helper.
      this.favoriteRepositoryProvider = DoubleCheck.provider(FavoriteRepository_Factory.create(provideFavoriteApiProvider, movieDaoProvider, tvShowDaoProvider, episodeDaoProvider, episodeRemoteKeyDaoProvider, liveTvDaoProvider, sportEventDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadFavoritePagingItemsDaoHelperProvider));
      this.provideRatingApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRatingApiFactory.create(provideApiProvider));
      this.ratingRepositoryProvider = DoubleCheck.provider(RatingRepository_Factory.create(provideRatingApiProvider, movieDaoProvider, tvShowDaoProvider, sharedPreferenceUtilProvider));
      this.provideSearchApiProvider = DoubleCheck.provider(WebServiceModule_ProvideSearchApiFactory.create(provideApiProvider));
      this.searchRepositoryProvider = DoubleCheck.provider(SearchRepository_Factory.create(provideSearchApiProvider, movieDaoProvider, tvShowDaoProvider, sportEventDaoProvider, liveTvDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider));
      this.provideScalarsConverterFactoryProvider = DoubleCheck.provider(WebServiceModule_ProvideScalarsConverterFactoryFactory.create());
      // The plain-text Retrofit pairs the plain client with the scalars converter; the plain-text
      // API on the next line is created from it.
      this.providePlainApiProvider = DoubleCheck.provider(WebServiceModule_ProvidePlainApiFactory.create(providePlainOkHttpClientProvider, provideScalarsConverterFactoryProvider));
      this.providePlainResponseApiProvider = DoubleCheck.provider(WebServiceModule_ProvidePlainResponseApiFactory.create(providePlainApiProvider));
      this.linkRepositoryProvider = LinkRepository_Factory.create(providePlainResponseApiProvider, cacheUtilsProvider, sharedPreferenceUtilProvider);
      // provideApplicationIdProvider is assigned inside this argument, so the fallback URL below
      // and the changelog view model in initialize7 can read it.
      this.provideDomainUrlProvider = WebServiceModule_ProvideDomainUrlFactory.create(provideApplicationIdProvider = AppModule_ProvideApplicationIdFactory.create(appModuleParam));
      this.provideFallbackDomainUrlProvider = WebServiceModule_ProvideFallbackDomainUrlFactory.create(provideApplicationIdProvider);
      this.loginByRemoteDomainUseCaseProvider = LoginByRemoteDomainUseCase_Factory.create(provideDomainUrlProvider, provideFallbackDomainUrlProvider, userRepositoryProvider);
      // The error and splash view models take the same five inputs, with the user and link
      // repositories in swapped order.
      this.errorViewModelProvider = ErrorViewModel_Factory.create(linkRepositoryProvider, userRepositoryProvider, loginByRemoteDomainUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.splashViewModelProvider = SplashViewModel_Factory.create(userRepositoryProvider, linkRepositoryProvider, loginByRemoteDomainUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.categoryCoordinatorViewModelProvider = CategoryCoordinatorViewModel_Factory.create(settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.movieAndCrossRefDaoProvider = DataBaseModule_MovieAndCrossRefDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.movieRemoteKeyDaoProvider = DataBaseModule_MovieRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      // The movie cross-reference DAO feeds the by-category paging DAO, which the helper on the
      // next line wraps for the movie repository.
      this.moviePagingLoadByCategoryProvider = DataBaseModule_MoviePagingLoadByCategoryFactory.create(dataBaseModuleParam, movieAndCrossRefDaoProvider);
      this.loadPagingItemsByCategoryDaoHelperProvider = LoadPagingItemsByCategoryDaoHelper_Factory.create(moviePagingLoadByCategoryProvider);
      this.movieFavoritePagingLoadProvider = DataBaseModule_MovieFavoritePagingLoadFactory.create(dataBaseModuleParam, movieDaoProvider);
      this.loadFavoritePagingItemsDaoHelperProvider2 = LoadFavoritePagingItemsDaoHelper_Factory.create(movieFavoritePagingLoadProvider);
      // Twelve inputs: four APIs, four movie DAOs, a transaction manager, preferences, and the
      // by-category and favourite paging helpers built just above.
      this.movieRepositoryProvider = DoubleCheck.provider(MovieRepository_Factory.create(provideFavoriteApiProvider, provideInfoApiProvider, providePlayApiProvider, provideSubtitlesApiProvider, movieAndCrossRefDaoProvider, movieCategoryDaoProvider, movieDaoProvider, movieRemoteKeyDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadPagingItemsByCategoryDaoHelperProvider, loadFavoritePagingItemsDaoHelperProvider2));
      // The raw cast lets the movie repository provider fill a parameter whose declared provider
      // type differs from Provider<MovieRepository>. The same cast recurs wherever a repository
      // provider feeds a use case.
      this.getPagingItemsByCategoryUseCaseProvider = GetPagingItemsByCategoryUseCase_Factory.create((javax.inject.Provider) movieRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.getCategoriesUseCaseProvider = GetCategoriesUseCase_Factory.create((javax.inject.Provider) movieRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      // The paged categories use case receives the categories use case provider set on the
      // previous line as well as the repository.
      this.getPagedCategoriesUseCaseProvider = GetPagedCategoriesUseCase_Factory.create(getCategoriesUseCaseProvider, (javax.inject.Provider) movieRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    }

    /**
     * Builds the home and details view models for movies and TV shows, the TV show and history
     * repositories, the sport event stack, and the live TV repository with its use cases.
     */
    @SuppressWarnings("unchecked")
    private void initialize4(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
        final MediaPlayerModule mediaPlayerModuleParam, final Context applicationContextParam) {
      // Home movie takes the paging and paged-categories use cases from initialize3, plus the
      // movie and settings repositories.
      this.homeMovieViewModelProvider = HomeMovieViewModel_Factory.create(getPagingItemsByCategoryUseCaseProvider, getPagedCategoriesUseCaseProvider, (javax.inject.Provider) movieRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      // Details movie takes the memoized movie download repository rather than the movie
      // repository.
      this.detailsMovieViewModelProvider = DetailsMovieViewModel_Factory.create(movieDownloadRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.tvShowAndCrossRefDaoProvider = DataBaseModule_TvShowAndCrossRefDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.tvShowRemoteKeyDaoProvider = DataBaseModule_TvShowRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.tvShowPagingLoadByCategoryProvider = DataBaseModule_TvShowPagingLoadByCategoryFactory.create(dataBaseModuleParam, tvShowAndCrossRefDaoProvider);
      this.loadPagingItemsByCategoryDaoHelperProvider2 = LoadPagingItemsByCategoryDaoHelper_Factory.create(tvShowPagingLoadByCategoryProvider);
      this.tvShowFavoritePagingLoadProvider = DataBaseModule_TvShowFavoritePagingLoadFactory.create(dataBaseModuleParam, tvShowDaoProvider);
      this.loadFavoritePagingItemsDaoHelperProvider3 = LoadFavoritePagingItemsDaoHelper_Factory.create(tvShowFavoritePagingLoadProvider);
      // Fourteen inputs, including the TV show download DAO and the episode DAO alongside the TV
      // show cross-reference, category, remote-key and paging helpers.
      this.tvShowRepositoryProvider = DoubleCheck.provider(TvShowRepository_Factory.create(provideFavoriteApiProvider, provideInfoApiProvider, providePlayApiProvider, provideSubtitlesApiProvider, tvShowAndCrossRefDaoProvider, tvShowCategoryDaoProvider, tvShowRemoteKeyDaoProvider, tvShowDaoProvider, episodeDaoProvider, tvShowDownloadDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadPagingItemsByCategoryDaoHelperProvider2, loadFavoritePagingItemsDaoHelperProvider3));
      this.getPagingItemsByCategoryUseCaseProvider2 = GetPagingItemsByCategoryUseCase_Factory.create((javax.inject.Provider) tvShowRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.getCategoriesUseCaseProvider2 = GetCategoriesUseCase_Factory.create((javax.inject.Provider) tvShowRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.getPagedCategoriesUseCaseProvider2 = GetPagedCategoriesUseCase_Factory.create(getCategoriesUseCaseProvider2, (javax.inject.Provider) tvShowRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.homeTvShowViewModelProvider = HomeTvShowViewModel_Factory.create(getPagingItemsByCategoryUseCaseProvider2, getPagedCategoriesUseCaseProvider2, (javax.inject.Provider) tvShowRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.historyRepositoryProvider = DoubleCheck.provider(HistoryRepository_Factory.create(provideHistoryApiProvider, movieDaoProvider, movieDownloadDaoProvider, tvShowDaoProvider, episodeDaoProvider, episodeDownloadDaoProvider, sportEventDaoProvider, sportEventDownloadDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider));
      // Details TV show takes the history repository built on the line above, so that line must
      // stay before this one.
      this.detailsTvShowViewModelProvider = DetailsTvShowViewModel_Factory.create(tvShowRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.sportAndEventCrossRefDaoProvider = DataBaseModule_SportAndEventCrossRefDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.sportEventRemoteKeyDaoProvider = DataBaseModule_SportEventRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.sportEventPagingLoadByCategoryProvider = DataBaseModule_SportEventPagingLoadByCategoryFactory.create(dataBaseModuleParam, sportAndEventCrossRefDaoProvider);
      this.loadPagingItemsByCategoryDaoHelperProvider3 = LoadPagingItemsByCategoryDaoHelper_Factory.create(sportEventPagingLoadByCategoryProvider);
      this.sportEventFavoritePagingLoadProvider = DataBaseModule_SportEventFavoritePagingLoadFactory.create(dataBaseModuleParam, sportEventDaoProvider);
      this.loadFavoritePagingItemsDaoHelperProvider4 = LoadFavoritePagingItemsDaoHelper_Factory.create(sportEventFavoritePagingLoadProvider);
      // Combines the sport event cross-reference, category, main, download and remote-key DAOs
      // with the by-category and favourite paging helpers built above.
      this.sportEventRepositoryProvider = DoubleCheck.provider(SportEventRepository_Factory.create(provideFavoriteApiProvider, provideInfoApiProvider, providePlayApiProvider, sportAndEventCrossRefDaoProvider, sportEventCategoryDaoProvider, sportEventDaoProvider, sportEventDownloadDaoProvider, sportEventRemoteKeyDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadPagingItemsByCategoryDaoHelperProvider3, loadFavoritePagingItemsDaoHelperProvider4));
      // This use case takes the memoized sport event repository directly, without a raw cast.
      this.getPagingSportEventWithHeadersUseCaseProvider = GetPagingSportEventWithHeadersUseCase_Factory.create(sportEventRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.homeSportEventViewModelProvider = HomeSportEventViewModel_Factory.create(sportEventRepositoryProvider, getPagingSportEventWithHeadersUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.liveTvAndCrossRefDaoProvider = DataBaseModule_LiveTvAndCrossRefDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.liveTvRemoteKeyDaoProvider = DataBaseModule_LiveTvRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.liveTvPagingLoadByCategoryProvider = DataBaseModule_LiveTvPagingLoadByCategoryFactory.create(dataBaseModuleParam, liveTvAndCrossRefDaoProvider);
      this.loadPagingItemsByCategoryDaoHelperProvider4 = LoadPagingItemsByCategoryDaoHelper_Factory.create(liveTvPagingLoadByCategoryProvider);
      this.liveTvFavoritePagingLoadProvider = DataBaseModule_LiveTvFavoritePagingLoadFactory.create(dataBaseModuleParam, liveTvDaoProvider);
      this.loadFavoritePagingItemsDaoHelperProvider5 = LoadFavoritePagingItemsDaoHelper_Factory.create(liveTvFavoritePagingLoadProvider);
      // Eleven inputs, including the two paging helpers. liveTvRepository() instead passes nine
      // values to newInstance and sets those helpers by member injection. This provider is not
      // memoized.
      this.liveTvRepositoryProvider = LiveTvRepository_Factory.create(provideInfoApiProvider, providePlayApiProvider, provideFavoriteApiProvider, liveTvAndCrossRefDaoProvider, liveTvCategoryDaoProvider, liveTvDaoProvider, liveTvRemoteKeyDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadPagingItemsByCategoryDaoHelperProvider4, loadFavoritePagingItemsDaoHelperProvider5);
      this.getPagingItemsByCategoryUseCaseProvider3 = GetPagingItemsByCategoryUseCase_Factory.create((javax.inject.Provider) liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.getCategoriesUseCaseProvider3 = GetCategoriesUseCase_Factory.create((javax.inject.Provider) liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      // Live TV's paged categories use case takes the categories use case provider from the
      // previous line and a raw-cast repository provider.
      this.getLiveTvPagedCategoriesUseCaseProvider = GetLiveTvPagedCategoriesUseCase_Factory.create(getCategoriesUseCaseProvider3, (javax.inject.Provider) liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    }

    /**
     * Builds the live TV home, reminder, TV guide, grid, link, search, settings and favourite view
     * models and their repositories, ending with the recent repository.
     */
    @SuppressWarnings("unchecked")
    private void initialize5(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
        final MediaPlayerModule mediaPlayerModuleParam, final Context applicationContextParam) {
      this.getLiveTvWithHeaderUseCaseProvider = GetLiveTvWithHeaderUseCase_Factory.create(liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      // Home live TV takes the repository and all three live TV use cases, so each view model it
      // builds pulls several new LiveTvRepository instances from the unmemoized provider.
      this.homeLiveTvViewModelProvider = HomeLiveTvViewModel_Factory.create(liveTvRepositoryProvider, getPagingItemsByCategoryUseCaseProvider3, getLiveTvPagedCategoriesUseCaseProvider, getLiveTvWithHeaderUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      // The reminder API provider is assigned inside this argument and memoized; the Retrofit
      // reminder source wraps it without being memoized itself.
      this.retrofitReminderDataSourceProvider = RetrofitReminderDataSource_Factory.create(provideReminderApiProvider = DoubleCheck.provider(WebServiceModule_ProvideReminderApiFactory.create(provideApiProvider)));
      this.reminderDaoProvider = DataBaseModule_ReminderDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.roomReminderDataSourceProvider = RoomReminderDataSource_Factory.create(reminderDaoProvider);
      // Raw casts let the two concrete reminder source providers fill the repository's source
      // parameters.
      this.reminderRepositoryProvider = ReminderRepository_Factory.create((javax.inject.Provider) retrofitReminderDataSourceProvider, (javax.inject.Provider) roomReminderDataSourceProvider, sharedPreferenceUtilProvider);
      this.provideEpgApiProvider = DoubleCheck.provider(WebServiceModule_ProvideEpgApiFactory.create(provideApiProvider));
      this.tvGuideRepositoryProvider = TvGuideRepository_Factory.create(provideEpgApiProvider, provideInfoApiProvider, provideFavoriteApiProvider, liveTvDaoProvider, sharedPreferenceUtilProvider);
      // Details live TV takes the reminder and TV guide repositories built just above, plus the
      // live TV repository from initialize4.
      this.detailsLiveTvViewModelProvider = DetailsLiveTvViewModel_Factory.create(reminderRepositoryProvider, tvGuideRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.tvGuideViewModelProvider = TvGuideViewModel_Factory.create(tvGuideRepositoryProvider, liveTvRepositoryProvider, reminderRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.favoriteTvGuideViewModelProvider = FavoriteTvGuideViewModel_Factory.create(tvGuideRepositoryProvider, liveTvRepositoryProvider, reminderRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.gridMovieViewModelProvider = GridMovieViewModel_Factory.create(movieRepositoryProvider, getPagingItemsByCategoryUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.gridTvShowViewModelProvider = GridTvShowViewModel_Factory.create(tvShowRepositoryProvider, getPagingItemsByCategoryUseCaseProvider2, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.linkViewModelProvider = LinkViewModel_Factory.create(linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.searchAllViewModelProvider = SearchAllViewModel_Factory.create(searchRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.searchMovieViewModelProvider = SearchMovieViewModel_Factory.create(searchRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.searchTvShowViewModelProvider = SearchTvShowViewModel_Factory.create(searchRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      // The sport event search view model also takes the sport event repository; the other search
      // result view models take only the search and settings repositories.
      this.searchSportEventViewModelProvider = SearchSportEventViewModel_Factory.create(searchRepositoryProvider, sportEventRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.searchLiveTvViewModelProvider = SearchLiveTvViewModel_Factory.create(searchRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.searchHistoryDaoProvider = DataBaseModule_SearchHistoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      this.searchHistoryRepositoryProvider = SearchHistoryRepository_Factory.create(searchHistoryDaoProvider, provideHistoryApiProvider, sharedPreferenceUtilProvider);
      // The settings view model takes eleven repositories plus a dispatcher source, spanning user,
      // link, all four content types, the three download repositories, search history and
      // settings.
      this.settingsViewModelProvider = SettingsViewModel_Factory.create(userRepositoryProvider, linkRepositoryProvider, movieRepositoryProvider, tvShowRepositoryProvider, sportEventRepositoryProvider, liveTvRepositoryProvider, movieDownloadRepositoryProvider, tvShowDownloadRepositoryProvider, sportEventDownloadRepositoryProvider, searchHistoryRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.favoriteCoordinatorViewModelProvider = FavoriteCoordinatorViewModel_Factory.create(settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.getFavoritePagingItemsUseCaseProvider = GetFavoritePagingItemsUseCase_Factory.create((javax.inject.Provider) movieRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      // Each favourite list view model takes its type's favourite paging use case from the line
      // above and the shared favourite repository.
      this.favoriteMovieViewModelProvider = FavoriteMovieViewModel_Factory.create(getFavoritePagingItemsUseCaseProvider, settingsRepositoryProvider, favoriteRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.getFavoritePagingItemsUseCaseProvider2 = GetFavoritePagingItemsUseCase_Factory.create((javax.inject.Provider) tvShowRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.favoriteTvShowViewModelProvider = FavoriteTvShowViewModel_Factory.create(getFavoritePagingItemsUseCaseProvider2, favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.getFavoritePagingItemsUseCaseProvider3 = GetFavoritePagingItemsUseCase_Factory.create((javax.inject.Provider) sportEventRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.favoriteSportEventViewModelProvider = FavoriteSportEventViewModel_Factory.create(getFavoritePagingItemsUseCaseProvider3, sportEventRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.getFavoritePagingItemsUseCaseProvider4 = GetFavoritePagingItemsUseCase_Factory.create((javax.inject.Provider) liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.favoriteLiveTvViewModelProvider = FavoriteLiveTvViewModel_Factory.create(getFavoritePagingItemsUseCaseProvider4, liveTvRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.provideRecentApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRecentApiFactory.create(provideApiProvider));
      // The recent repository reads the recent API and the movie, TV show, live TV and sport event
      // DAOs, plus the sport event download DAO.
      this.recentRepositoryProvider = DoubleCheck.provider(RecentRepository_Factory.create(provideRecentApiProvider, movieDaoProvider, tvShowDaoProvider, liveTvDaoProvider, sportEventDaoProvider, sportEventDownloadDaoProvider, sharedPreferenceUtilProvider));
    }

    /**
     * Builds the recent, deep link and update view models, the version name and changelog chain,
     * the update-favourite and last-episode view models, and the category search, grid and shared
     * live TV view models.
     */
    @SuppressWarnings("unchecked")
    private void initialize6(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
        final MediaPlayerModule mediaPlayerModuleParam, final Context applicationContextParam) {
      this.recentMovieViewModelProvider = RecentMovieViewModel_Factory.create(settingsRepositoryProvider, recentRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.recentTvShowViewModelProvider = RecentTvShowViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.recentSportEventViewModelProvider = RecentSportEventViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.recentLiveTvViewModelProvider = RecentLiveTvViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.recentViewModelProvider = RecentViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      // Deep link takes the movie, TV show, user and settings repositories.
      this.deepLinkViewModelProvider = DeepLinkViewModel_Factory.create(movieRepositoryProvider, tvShowRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.updateRepositoryProvider = UpdateRepository_Factory.create(providePlainResponseApiProvider, sharedPreferenceUtilProvider);
      this.provideVersionNameProvider = AppModule_ProvideVersionNameFactory.create(appModuleParam);
      // The version name returned by getVersionName() comes from this provider, which combines
      // shared preferences with AppModule's version name.
      this.provideVersionNameProvider2 = WebServiceModule_ProvideVersionNameFactory.create(sharedPreferenceUtilProvider, provideVersionNameProvider);
      this.provideChangelogFileProvider = AppModule_ProvideChangelogFileFactory.create(appModuleParam);
      this.provideRecentChangelogsFileProvider = AppModule_ProvideRecentChangelogsFileFactory.create(appModuleParam);
      // Only the shared Gson converter is passed to the changelog Retrofit; the changelog API on
      // the next line is created from it.
      this.provideChangelogRetrofitProvider = DoubleCheck.provider(WebServiceModule_ProvideChangelogRetrofitFactory.create(provideGsonConverterFactoryProvider));
      this.provideChangelogApiProvider = DoubleCheck.provider(WebServiceModule_ProvideChangelogApiFactory.create(provideChangelogRetrofitProvider));
      this.changelogDaoProvider = DataBaseModule_ChangelogDaoFactory.create(dataBaseModuleParam, provideDbProvider);
      // GetChangelogUrlActionImpl_Factory is raw-cast and passed as a provider, so the changelog
      // repository receives its own provider of the action rather than the object returned by
      // getGetChangelogUrlAction().
      this.changelogRepositoryProvider = ChangelogRepository_Factory.create(provideVersionNameProvider2, provideChangelogFileProvider, provideRecentChangelogsFileProvider, (javax.inject.Provider) GetChangelogUrlActionImpl_Factory.create(), provideChangelogApiProvider, changelogDaoProvider, sharedPreferenceUtilProvider);
      this.updateViewModelProvider = UpdateViewModel_Factory.create(updateRepositoryProvider, changelogRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.updateFavoriteMovieViewModelProvider = UpdateFavoriteMovieViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.updateFavoriteMovieDownloadViewModelProvider = UpdateFavoriteMovieDownloadViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.updateFavoriteTvShowViewModelProvider = UpdateFavoriteTvShowViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.updateFavoriteTvShowDownloadViewModelProvider = UpdateFavoriteTvShowDownloadViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.updateFavoriteLiveTvViewModelProvider = UpdateFavoriteLiveTvViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.updateFavoriteSportEventViewModelProvider = UpdateFavoriteSportEventViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.favoriteLastEpisodeViewModelProvider = FavoriteLastEpisodeViewModel_Factory.create(tvShowRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      // The raw cast lets the memoized TV show download repository provider fill the view model's
      // download repository parameter.
      this.favoriteTvShowEpisodeDownloadViewModelProvider = FavoriteTvShowEpisodeDownloadViewModel_Factory.create(tvShowRepositoryProvider, favoriteRepositoryProvider, (javax.inject.Provider) tvShowDownloadRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.searchHistoryViewModelProvider = SearchHistoryViewModel_Factory.create(searchHistoryRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.searchMovieCategoryViewModelProvider = SearchMovieCategoryViewModel_Factory.create(movieRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.searchTvShowCategoryViewModelProvider = SearchTvShowCategoryViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.searchLiveTvCategoryViewModelProvider = SearchLiveTvCategoryViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.searchSportEventCategoryViewModelProvider = SearchSportEventCategoryViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.gridLiveTvViewModelProvider = GridLiveTvViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.gridSportEventViewModelProvider = GridSportEventViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.sharedLiveTvViewModelProvider = SharedLiveTvViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    }

    /**
     * Builds the rating, profile, changelog, reminder and news view models with the QR code
     * network stack, and ends with the schedulers provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize7(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
        final MediaPlayerModule mediaPlayerModuleParam, final Context applicationContextParam) {
      this.updateRatingMovieViewModelProvider = UpdateRatingMovieViewModel_Factory.create(ratingRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.updateRatingTvShowViewModelProvider = UpdateRatingTvShowViewModel_Factory.create(ratingRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.updateRatingMovieDownloadViewModelProvider = UpdateRatingMovieDownloadViewModel_Factory.create(ratingRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.updateRatingTvShowDownloadViewModelProvider = UpdateRatingTvShowDownloadViewModel_Factory.create(ratingRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      // Same inputs as profileRepository(), but wrapped as a factory so ProfileViewModel builds a
      // new repository on each get().
      this.profileRepositoryProvider = ProfileRepository_Factory.create(provideProfileApiProvider, profileDaoProvider, sharedPreferenceUtilProvider);
      this.profileViewModelProvider = ProfileViewModel_Factory.create(profileRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      // The changelog view model takes both version names, AppModule's and the derived one, along
      // with the application id.
      this.changelogViewModelProvider = ChangelogViewModel_Factory.create(changelogRepositoryProvider, provideVersionNameProvider, provideApplicationIdProvider, provideVersionNameProvider2, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.reminderViewModelProvider = ReminderViewModel_Factory.create(reminderRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
      this.provideNewsApiProvider = DoubleCheck.provider(WebServiceModule_ProvideNewsApiFactory.create(provideApiProvider));
      this.provideQRCodeOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideQRCodeOkHttpClientFactory.create(provideLoggingInterceptorProvider));
      // The QR code Retrofit pairs the QR client with the shared Gson converter; the response API
      // on the next line is created from it.
      this.provideQRCodeApiProvider = DoubleCheck.provider(WebServiceModule_ProvideQRCodeApiFactory.create(provideQRCodeOkHttpClientProvider, provideGsonConverterFactoryProvider));
      this.provideQRCodeResponseApiProvider = DoubleCheck.provider(WebServiceModule_ProvideQRCodeResponseApiFactory.create(provideQRCodeApiProvider));
      this.newsRepositoryProvider = NewsRepository_Factory.create(provideNewsApiProvider, provideQRCodeResponseApiProvider, sharedPreferenceUtilProvider);
      // The news view model takes only the news repository: no settings repository and no
      // dispatcher source.
      this.newsViewModelProvider = NewsViewModel_Factory.create(newsRepositoryProvider);
      this.coroutineSchedulersImplProvider = DoubleCheck.provider(CoroutineSchedulersImpl_Factory.create());
    }

    /**
     * Delegates to injectPlayerActivity, which sets fields on the given activity in place. The
     * returned reference is dropped because the target has already been changed.
     */
    @Override
    public void inject(PlayerActivity target) {
      injectPlayerActivity(target);
    }

    /**
     * Delegates to injectHomeFragment, which sets the login action provider and view model factory
     * on the fragment in place.
     */
    @Override
    public void inject(HomeFragment target) {
      injectHomeFragment(target);
    }

    /**
     * Delegates to injectPushService, which gives the service the shared settings repository and a
     * new profile repository.
     */
    @Override
    public void inject(PushService target) {
      injectPushService(target);
    }

    /**
     * Delegates to injectStartupShowApp, which gives the application the shared SSL socket factory
     * and a new worker factory.
     */
    @Override
    public void inject(StartupShowApp target) {
      injectStartupShowApp(target);
    }

    /**
     * Returns the context passed to create, the same object applicationContextProvider hands out.
     */
    @Override
    public Context getContext() {
      return applicationContext;
    }

    /**
     * Returns the derived version name from WebServiceModule, recomputed on each call because its
     * provider is not memoized.
     */
    @Override
    public String getVersionName() {
      return provideVersionNameProvider2.get();
    }

    /**
     * Recomputed by AppModule on each call; it is the same source the domain URLs are derived
     * from.
     */
    @Override
    public String getApplicationId() {
      return provideApplicationIdProvider.get();
    }

    /**
     * Not memoized; AppModule supplies the changelog file name on each call.
     */
    @Override
    public String getChangelogFile() {
      return provideChangelogFileProvider.get();
    }

    @Override
    public String getRecentChangelogsFile() {
      return provideRecentChangelogsFileProvider.get();
    }

    /**
     * Builds a new cross-platform login repository on every call.
     */
    @Override
    public CrossPlatformLoginRepo getCrossPlatformLoginRepo() {
      return crossPlatformLoginRepository();
    }

    /**
     * Returns the memoized settings repository, the same instance the view models and PushService
     * receive.
     */
    @Override
    public SettingsRepo getSettingRepo() {
      return settingsRepositoryProvider.get();
    }

    /**
     * Returns the memoized user repository shared with the error, splash, link, settings and deep
     * link view models.
     */
    @Override
    public UserRepo getUserRepo() {
      return userRepositoryProvider.get();
    }

    /**
     * Builds a new search history repository on each call, separate from those the view models
     * get.
     */
    @Override
    public SearchHistoryRepo getSearchHistoryRepo() {
      return searchHistoryRepository();
    }

    /**
     * The favourite, rating and search getters here return their memoized instances, shared with
     * the view models.
     */
    @Override
    public FavoriteRepo getFavoriteRepo() {
      return favoriteRepositoryProvider.get();
    }

    @Override
    public RatingRepo getRatingRepo() {
      return ratingRepositoryProvider.get();
    }

    @Override
    public SearchRepo getSearchRepo() {
      return searchRepositoryProvider.get();
    }

    /**
     * Builds a new immutable map of 58 entries on every call, matching the expected size given to
     * the builder. Keys are view model classes; values are their providers, widened to
     * Provider<ViewModel> by raw casts. Only TimerViewModel's provider is created inline, so it is
     * a new factory object each time. Example: HomeMovieViewModel.class maps to
     * homeMovieViewModelProvider, whose get() builds a view model from the movie use cases and the
     * memoized movie and settings repositories.
     */
    @Override
    public Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> getViewModelMap() {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builderWithExpectedSize(58).put(ErrorViewModel.class, (javax.inject.Provider) errorViewModelProvider).put(SplashViewModel.class, (javax.inject.Provider) splashViewModelProvider).put(CategoryCoordinatorViewModel.class, (javax.inject.Provider) categoryCoordinatorViewModelProvider).put(HomeMovieViewModel.class, (javax.inject.Provider) homeMovieViewModelProvider).put(DetailsMovieViewModel.class, (javax.inject.Provider) detailsMovieViewModelProvider).put(HomeTvShowViewModel.class, (javax.inject.Provider) homeTvShowViewModelProvider).put(DetailsTvShowViewModel.class, (javax.inject.Provider) detailsTvShowViewModelProvider).put(HomeSportEventViewModel.class, (javax.inject.Provider) homeSportEventViewModelProvider).put(HomeLiveTvViewModel.class, (javax.inject.Provider) homeLiveTvViewModelProvider).put(DetailsLiveTvViewModel.class, (javax.inject.Provider) detailsLiveTvViewModelProvider).put(TvGuideViewModel.class, (javax.inject.Provider) tvGuideViewModelProvider).put(FavoriteTvGuideViewModel.class, (javax.inject.Provider) favoriteTvGuideViewModelProvider).put(GridMovieViewModel.class, (javax.inject.Provider) gridMovieViewModelProvider).put(GridTvShowViewModel.class, (javax.inject.Provider) gridTvShowViewModelProvider).put(LinkViewModel.class, (javax.inject.Provider) linkViewModelProvider).put(SearchAllViewModel.class, (javax.inject.Provider) searchAllViewModelProvider).put(SearchMovieViewModel.class, (javax.inject.Provider) searchMovieViewModelProvider).put(SearchTvShowViewModel.class, (javax.inject.Provider) searchTvShowViewModelProvider).put(SearchSportEventViewModel.class, (javax.inject.Provider) searchSportEventViewModelProvider).put(SearchLiveTvViewModel.class, (javax.inject.Provider) searchLiveTvViewModelProvider).put(SettingsViewModel.class, (javax.inject.Provider) settingsViewModelProvider).put(FavoriteCoordinatorViewModel.class, (javax.inject.Provider) favoriteCoordinatorViewModelProvider).put(FavoriteMovieViewModel.class, (javax.inject.Provider) favoriteMovieViewModelProvider).put(FavoriteTvShowViewModel.class, (javax.inject.Provider) favoriteTvShowViewModelProvider).put(FavoriteSportEventViewModel.class, (javax.inject.Provider) favoriteSportEventViewModelProvider).put(FavoriteLiveTvViewModel.class, (javax.inject.Provider) favoriteLiveTvViewModelProvider).put(RecentMovieViewModel.class, (javax.inject.Provider) recentMovieViewModelProvider).put(RecentTvShowViewModel.class, (javax.inject.Provider) recentTvShowViewModelProvider).put(RecentSportEventViewModel.class, (javax.inject.Provider) recentSportEventViewModelProvider).put(RecentLiveTvViewModel.class, (javax.inject.Provider) recentLiveTvViewModelProvider).put(RecentViewModel.class, (javax.inject.Provider) recentViewModelProvider).put(DeepLinkViewModel.class, (javax.inject.Provider) deepLinkViewModelProvider).put(UpdateViewModel.class, (javax.inject.Provider) updateViewModelProvider).put(TimerViewModel.class, (javax.inject.Provider) TimerViewModel_Factory.create()).put(UpdateFavoriteMovieViewModel.class, (javax.inject.Provider) updateFavoriteMovieViewModelProvider).put(UpdateFavoriteMovieDownloadViewModel.class, (javax.inject.Provider) updateFavoriteMovieDownloadViewModelProvider).put(UpdateFavoriteTvShowViewModel.class, (javax.inject.Provider) updateFavoriteTvShowViewModelProvider).put(UpdateFavoriteTvShowDownloadViewModel.class, (javax.inject.Provider) updateFavoriteTvShowDownloadViewModelProvider).put(UpdateFavoriteLiveTvViewModel.class, (javax.inject.Provider) updateFavoriteLiveTvViewModelProvider).put(UpdateFavoriteSportEventViewModel.class, (javax.inject.Provider) updateFavoriteSportEventViewModelProvider).put(FavoriteLastEpisodeViewModel.class, (javax.inject.Provider) favoriteLastEpisodeViewModelProvider).put(FavoriteTvShowEpisodeDownloadViewModel.class, (javax.inject.Provider) favoriteTvShowEpisodeDownloadViewModelProvider).put(SearchHistoryViewModel.class, (javax.inject.Provider) searchHistoryViewModelProvider).put(SearchMovieCategoryViewModel.class, (javax.inject.Provider) searchMovieCategoryViewModelProvider).put(SearchTvShowCategoryViewModel.class, (javax.inject.Provider) searchTvShowCategoryViewModelProvider).put(SearchLiveTvCategoryViewModel.class, (javax.inject.Provider) searchLiveTvCategoryViewModelProvider).put(SearchSportEventCategoryViewModel.class, (javax.inject.Provider) searchSportEventCategoryViewModelProvider).put(GridLiveTvViewModel.class, (javax.inject.Provider) gridLiveTvViewModelProvider).put(GridSportEventViewModel.class, (javax.inject.Provider) gridSportEventViewModelProvider).put(SharedLiveTvViewModel.class, (javax.inject.Provider) sharedLiveTvViewModelProvider).put(UpdateRatingMovieViewModel.class, (javax.inject.Provider) updateRatingMovieViewModelProvider).put(UpdateRatingTvShowViewModel.class, (javax.inject.Provider) updateRatingTvShowViewModelProvider).put(UpdateRatingMovieDownloadViewModel.class, (javax.inject.Provider) updateRatingMovieDownloadViewModelProvider).put(UpdateRatingTvShowDownloadViewModel.class, (javax.inject.Provider) updateRatingTvShowDownloadViewModelProvider).put(ProfileViewModel.class, (javax.inject.Provider) profileViewModelProvider).put(ChangelogViewModel.class, (javax.inject.Provider) changelogViewModelProvider).put(ReminderViewModel.class, (javax.inject.Provider) reminderViewModelProvider).put(NewsViewModel.class, (javax.inject.Provider) newsViewModelProvider).build();
    }

    /**
     * Returns a new GoToLoginActionImpl on each call. The action getters in this class follow the
     * same pattern, except getDownloadEpisodeAction, which passes the settings repository.
     */
    @Override
    public GoToLoginAction getGoToLoginAction() {
      return new GoToLoginActionImpl();
    }

    @Override
    public ProfileNavigationAction getProfileNavigationAction() {
      return new ProfileNavigationActionImpl();
    }

    @Override
    public FakePlayerAction getFakePlayerAction() {
      return new FakePlayerActionImpl();
    }

    @Override
    public GoToConcreteChangelogAction getGoToConcreteChangelogAction() {
      return new GoToConcreteChangelogActionImpl();
    }

    @Override
    public GetChangelogUrlAction getGetChangelogUrlAction() {
      // A new action object on each call; the changelog repository gets its action through its own
      // factory instead.
      return new GetChangelogUrlActionImpl();
    }

    @Override
    public PhoneLoginScreenActions getPhoneLoginScreenActions() {
      return new PhoneLoginScreenActionsImpl();
    }

    @Override
    public PhoneFakeScreenAction getPhoneFakeScreenAction() {
      return new PhoneFakeScreenActionImpl();
    }

    @Override
    public PhoneSettingsAction getPhoneSettingsAction() {
      return new PhoneSettingsActionImpl();
    }

    @Override
    public AuthOnTvScreenAction getAuthOnTvScreenAction() {
      return new AuthOnTvScreenActionImpl();
    }

    /**
     * Builds a new link repository on each call, while the view models get theirs from
     * linkRepositoryProvider.
     */
    @Override
    public LinkRepo getLinkRepo() {
      return linkRepository();
    }

    /**
     * Builds a new profile repository on each call through profileRepository().
     */
    @Override
    public ProfileRepo getProfileRepo() {
      return profileRepository();
    }

    /**
     * The movie, movie download and TV show getters return their memoized instances, shared with
     * the view models.
     */
    @Override
    public MovieRepo getMovieRepo() {
      return movieRepositoryProvider.get();
    }

    @Override
    public MovieDownloadRepo getMovieDownloadRepo() {
      return movieDownloadRepositoryProvider.get();
    }

    @Override
    public TvShowRepo getTvShowRepo() {
      return tvShowRepositoryProvider.get();
    }

    /**
     * Despite the method name ending in Provider, it returns an action object: a new
     * GoToSpeedTestActionImpl on each call.
     */
    @Override
    public GoToOldSpeedTestMobileAction getGoToOldSpeedTestMobileActionProvider() {
      return new GoToSpeedTestActionImpl();
    }

    @Override
    public TvShowDownloadRepo getTvShowDownloadRepo() {
      return tvShowDownloadRepositoryProvider.get();
    }

    /**
     * Builds a new live TV repository on each call through liveTvRepository(), including its two
     * member-injected paging helpers.
     */
    @Override
    public LiveTvRepo getLiveTvRepo() {
      return liveTvRepository();
    }

    /**
     * Builds a new TV guide repository on each call.
     */
    @Override
    public TvGuideRepo getTvGuideRepo() {
      return tvGuideRepository();
    }

    /**
     * Builds a new reminder repository, with newly built data sources, on each call.
     */
    @Override
    public ReminderRepo getReminderRepo() {
      return reminderRepository();
    }

    /**
     * The sport event and sport event download getters return memoized instances shared across the
     * graph.
     */
    @Override
    public SportEventRepo getSportEventRepo() {
      return sportEventRepositoryProvider.get();
    }

    @Override
    public SportEventDownloadRepo getSportEventDownloadRepo() {
      return sportEventDownloadRepositoryProvider.get();
    }

    /**
     * Returns the one memoized schedulers instance of this component.
     */
    @Override
    public CoroutineSchedulers getSchedulers() {
      return coroutineSchedulersImplProvider.get();
    }

    /**
     * Returns the memoized history repository, the same one the TV show details view model
     * receives.
     */
    @Override
    public HistoryRepo getHistoryRepo() {
      return historyRepositoryProvider.get();
    }

    @Override
    public GoToHomeAction getGoToHomeAction() {
      return new GoToHomeActionImpl();
    }

    /**
     * The only action getter that routes through a helper, because its implementation needs the
     * memoized settings repository.
     */
    @Override
    public DownloadEpisodeAction getDownloadEpisodeAction() {
      return downloadEpisodeActionImpl();
    }

    @Override
    public IntentActivityClassAction getIntentActivityClassAction() {
      return new IntentActivityClassActionImpl();
    }

    @Override
    public PlayVODNavigationAction getPlayVODAction() {
      return new PlayVODActionImpl();
    }

    @Override
    public GoToDetailsAction getGoToDetailsAction() {
      return new GoToDetailsActionImpl();
    }

    @Override
    public GoToSearchCategoryAction getGoToSearchCategoryAction() {
      return new GoToSearchCategoryActionImpl();
    }

    @Override
    public DeleteDownloadsAction getDeleteDownloadsAction() {
      return new DeleteDownloadsActionImpl();
    }

    @Override
    public DownloadUtilsAction getDownloadUtilsAction() {
      return new DownloadUtilsActionImpl();
    }

    @Override
    public GoToProfilesAction getGoToProfilesAction() {
      return new GoToProfilesActionImpl();
    }

    @Override
    public PlayTvShowAction getPlayTvShowAction() {
      return new PlayTvShowActionImpl();
    }

    @Override
    public PlayMovieAction getPlayMovieAction() {
      return new PlayMovieActionImpl();
    }

    @Override
    public PlaySportEventAction getPlaySportEventAction() {
      return new PlaySportEventActionImpl();
    }

    @Override
    public DownloadSportEventAction getDownloadSportEventAction() {
      return new DownloadSportEventActionImpl();
    }

    /**
     * Fills the activity in three steps: a new AppViewModelFactory and a GoToLoginAction provider
     * through the AbsActivity injector, then a new NetworkChecker through the activity's own
     * injector. The login action is passed as a raw-cast provider from its factory, not as an
     * instance.
     */
    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      AbsActivity_MembersInjector.injectGoToLoginAction(instance, (javax.inject.Provider) GoToLoginActionImpl_Factory.create());
      PlayerActivity_MembersInjector.injectNetworkChecker(instance, networkChecker());
      return instance;
    }

    /**
     * Sets the same two members the activity gets from AbsActivity, here through the AbsFragment
     * injector: the login action provider and a new AppViewModelFactory.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, (javax.inject.Provider) GoToLoginActionImpl_Factory.create());
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    /**
     * The settings repository is the shared memoized one, while the profile repository is a new
     * instance built for this service.
     */
    private PushService injectPushService(PushService instance) {
      PushService_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
      PushService_MembersInjector.injectProfileRepository(instance, profileRepository());
      return instance;
    }

    /**
     * Gives the application the same memoized SSL socket factory that the main and redirect OkHttp
     * clients are built with, and a new StartupWorkerFactory over the six-entry worker map.
     */
    private StartupShowApp injectStartupShowApp(StartupShowApp instance) {
      StartupShowApp_MembersInjector.injectSslSocketFactory(instance, customSSLSocketFactoryProvider.get());
      StartupShowApp_MembersInjector.injectWorkerFactory(instance, startupWorkerFactory());
      return instance;
    }

    /**
     * Completes a LiveTvRepository made by newInstance by setting its by-category and favourite
     * paging helpers, each built fresh over newly obtained live TV DAOs, then returns the same
     * object.
     */
    private LiveTvRepository injectLiveTvRepository(LiveTvRepository instance) {
      LiveTvRepository_MembersInjector.injectLiveTvPagingItemsByCategory(instance, loadPagingItemsByCategoryDaoHelperOfLiveTv());
      LiveTvRepository_MembersInjector.injectLiveTvFavoritePagingItems(instance, loadFavoritePagingItemsDaoHelperOfLiveTv());
      return instance;
    }
  }
}
