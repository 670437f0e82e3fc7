package io.norvaza.tvplayberry.di.component;

import android.app.Application;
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
import io.norvaza.core.datasource.db.dao.CategoryDao;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.SearchHistoryDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.UserDao;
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
import io.norvaza.core.datasource.repository.SearchHistoryRepository;
import io.norvaza.core.datasource.repository.SearchHistoryRepository_Factory;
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
import io.norvaza.core.datasource.utils.HttpGZipInterceptor;
import io.norvaza.core.datasource.utils.HttpGZipInterceptor_Factory;
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor;
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor_Factory;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor_Factory;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil_Factory;
import io.norvaza.core.datasource.ws.api.EpgApi;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.HistoryApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlainApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.RecentApi;
import io.norvaza.core.datasource.ws.api.SearchApi;
import io.norvaza.core.datasource.ws.api.SideLinkApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;
import io.norvaza.core.datasource.ws.api.UserApi;
import io.norvaza.core.datasource.ws.api.XmlApi;
import io.norvaza.core.di.module.CoreModule;
import io.norvaza.core.di.module.DataBaseModule;
import io.norvaza.core.di.module.DataBaseModule_CategoryDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_ProvideDbFactory;
import io.norvaza.core.di.module.DataBaseModule_SearchHistoryDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_SportEventDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowDaoFactory;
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
import io.norvaza.core.di.module.WebServiceModule_ProvideEpgApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideFavoriteApiFactory;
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
import io.norvaza.core.di.module.WebServiceModule_ProvideRecentApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRedirectApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRedirectOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRedirectUserApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideScalarsConverterFactoryFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideSearchApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideSideApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideSideLinkApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideSideOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideSubtitlesApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideUserApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideXmlConverterFactoryFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideXmlOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideXmlResponseApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideZippedApiFactory;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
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
import io.norvaza.core.viewmodel.DownloadViewModel;
import io.norvaza.core.viewmodel.DownloadViewModel_Factory;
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
import io.norvaza.tvplayberry.StartupShowApp;
import io.norvaza.tvplayberry.StartupShowApp_MembersInjector;
import io.norvaza.tvplayberry.di.module.AppModule;
import io.norvaza.tvplayberry.di.module.AppModule_GetAppFactory;
import io.norvaza.tvplayberry.di.module.AppModule_GetContextFactory;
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
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Object graph behind AppComponent. Each dependency is held as a Provider field. A Provider
 * wrapped in DoubleCheck.provider builds its value once, on the first get(), and returns that same
 * instance for the life of this component. A Provider left unwrapped builds a new instance on
 * every get(). Whether a type is shared or per-use is decided only by that wrapping, so adding or
 * removing DoubleCheck changes sharing for every consumer downstream.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> getAppProvider;

  private Provider<AppDatabase> provideDbProvider;

  private Provider<Context> getContextProvider;

  private Provider<LiveTvDao> liveTvDaoProvider;

  private Provider<CategoryDao> categoryDaoProvider;

  private Provider<CacheUtils> cacheUtilsProvider;

  private Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  private Provider<LinkRepository> linkRepositoryProvider;

  private Provider<KeyStore> provideKeyStoreProvider;

  private Provider<CustomTrustManager> customTrustManagerProvider;

  private Provider<CustomSSLSocketFactory> customSSLSocketFactoryProvider;

  private Provider<HttpLoggingInterceptor.Logger> providePrettyPrintLoggerProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<OkHttpClient> providePlainOkHttpClientProvider;

  private Provider<ScalarsConverterFactory> provideScalarsConverterFactoryProvider;

  private Provider<Retrofit> providePlainApiProvider;

  private Provider<PlainApi> providePlainResponseApiProvider;

  private Provider<HttpGZipInterceptor> httpGZipInterceptorProvider;

  private Provider<OkHttpClient> provideXmlOkHttpClientProvider;

  private Provider<SimpleXmlConverterFactory> provideXmlConverterFactoryProvider;

  private Provider<Retrofit> provideZippedApiProvider;

  private Provider<XmlApi> provideXmlResponseApiProvider;

  private Provider<HttpUrlInterceptor> httpUrlInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  private Provider<Retrofit> provideApiProvider;

  private Provider<UserApi> provideUserApiProvider;

  private Provider<HttpRedirectInterceptor> httpRedirectInterceptorProvider;

  private Provider<OkHttpClient> provideRedirectOkHttpClientProvider;

  private Provider<Retrofit> provideRedirectApiProvider;

  private Provider<UserApi> provideRedirectUserApiProvider;

  private Provider<UserDao> userDaoProvider;

  private Provider<MovieDao> movieDaoProvider;

  private Provider<TvShowDao> tvShowDaoProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<ErrorViewModel> errorViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  private Provider<CategoryCoordinatorViewModel> categoryCoordinatorViewModelProvider;

  private Provider<InfoApi> provideInfoApiProvider;

  private Provider<SearchApi> provideSearchApiProvider;

  private Provider<PlayApi> providePlayApiProvider;

  private Provider<SubtitlesApi> provideSubtitlesApiProvider;

  private Provider<MovieRepository> movieRepositoryProvider;

  private Provider<HomeMovieViewModel> homeMovieViewModelProvider;

  private Provider<DetailsMovieViewModel> detailsMovieViewModelProvider;

  private Provider<DefaultRenderersFactory> provideDefaultRenderersFactoryProvider;

  private Provider<AdaptiveTrackSelection.Factory> provideTrackSelectionFactoryProvider;

  private Provider<DefaultTrackSelector> provideDefaultTrackSelectorProvider;

  private Provider<LoadControl> provideLoadControlProvider;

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

  private Provider<PlayerViewModel> playerViewModelProvider;

  private Provider<TvShowRepository> tvShowRepositoryProvider;

  private Provider<HomeTvShowViewModel> homeTvShowViewModelProvider;

  private Provider<DetailsTvShowViewModel> detailsTvShowViewModelProvider;

  private Provider<SportEventDao> sportEventDaoProvider;

  private Provider<SportEventRepository> sportEventRepositoryProvider;

  private Provider<HomeSportEventViewModel> homeSportEventViewModelProvider;

  private Provider<LiveTvRepository> liveTvRepositoryProvider;

  private Provider<HomeLiveTvViewModel> homeLiveTvViewModelProvider;

  private Provider<EpgApi> provideEpgApiProvider;

  private Provider<OkHttpClient> provideSideOkHttpClientProvider;

  private Provider<Retrofit> provideSideApiProvider;

  private Provider<SideLinkApi> provideSideLinkApiProvider;

  private Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private Provider<DetailsLiveTvViewModel> detailsLiveTvViewModelProvider;

  private Provider<FavoriteTvGuideViewModel> favoriteTvGuideViewModelProvider;

  private Provider<FavoriteApi> provideFavoriteApiProvider;

  private Provider<FavoriteRepository> favoriteRepositoryProvider;

  private Provider<TvGuideViewModel> tvGuideViewModelProvider;

  private Provider<GridMovieViewModel> gridMovieViewModelProvider;

  private Provider<DetailsSportEventViewModel> detailsSportEventViewModelProvider;

  private Provider<GridTvShowViewModel> gridTvShowViewModelProvider;

  private Provider<LinkViewModel> linkViewModelProvider;

  private Provider<SearchMovieViewModel> searchMovieViewModelProvider;

  private Provider<SearchTvShowViewModel> searchTvShowViewModelProvider;

  private Provider<SearchSportEventViewModel> searchSportEventViewModelProvider;

  private Provider<SearchLiveTvViewModel> searchLiveTvViewModelProvider;

  private Provider<SearchHistoryDao> searchHistoryDaoProvider;

  private Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private Provider<DownloadViewModel> downloadViewModelProvider;

  private Provider<FavoriteCoordinatorViewModel> favoriteCoordinatorViewModelProvider;

  private Provider<FavoriteMovieViewModel> favoriteMovieViewModelProvider;

  private Provider<FavoriteTvShowViewModel> favoriteTvShowViewModelProvider;

  private Provider<FavoriteSportEventViewModel> favoriteSportEventViewModelProvider;

  private Provider<FavoriteLiveTvViewModel> favoriteLiveTvViewModelProvider;

  private Provider<RecentApi> provideRecentApiProvider;

  private Provider<RecentRepository> recentRepositoryProvider;

  private Provider<RecentMovieViewModel> recentMovieViewModelProvider;

  private Provider<RecentTvShowViewModel> recentTvShowViewModelProvider;

  private Provider<RecentSportEventViewModel> recentSportEventViewModelProvider;

  private Provider<RecentLiveTvViewModel> recentLiveTvViewModelProvider;

  private Provider<RecentViewModel> recentViewModelProvider;

  private Provider<VlcPlayerViewModel> vlcPlayerViewModelProvider;

  private Provider<DeepLinkViewModel> deepLinkViewModelProvider;

  private Provider<UpdateRepository> updateRepositoryProvider;

  private Provider<UpdateViewModel> updateViewModelProvider;

  private Provider<UpdateFavoriteMovieViewModel> updateFavoriteMovieViewModelProvider;

  private Provider<UpdateFavoriteTvShowViewModel> updateFavoriteTvShowViewModelProvider;

  private Provider<UpdateFavoriteLiveTvViewModel> updateFavoriteLiveTvViewModelProvider;

  private Provider<UpdateFavoriteSportEventViewModel> updateFavoriteSportEventViewModelProvider;

  private Provider<HistoryApi> provideHistoryApiProvider;

  private Provider<HistoryRepository> historyRepositoryProvider;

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

  // Only the Builder calls this. It always passes non-null modules, because build() fills in
  // defaults first. Nothing is created here beyond Provider objects: the database, HTTP clients
  // and player are only built when something first calls get().
  private DaggerAppComponent(AppModule appModuleParam, DataBaseModule dataBaseModuleParam,
      MediaPlayerModule mediaPlayerModuleParam) {

    // initialize must run before initialize2. initialize2 reads fields that initialize assigns,
    // such as provideRecentApiProvider, settingsRepositoryProvider and the DAO providers.
    // Reversing the calls would hand null Providers to the factories.
    initialize(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam);
    initialize2(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam);

  }

  // Builder is the only way to obtain this component.
  public static Builder builder() {
    return new Builder();
  }

  // Fills the first half of the Provider fields in dependency order. Each *_Factory.create call
  // captures the Provider references it is given at that moment. A field must therefore be
  // assigned before any line that passes it on. For example, provideDbProvider must be set before
  // the DAO providers, or they would capture null and fail on their first get().
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
      final MediaPlayerModule mediaPlayerModuleParam) {
    this.getAppProvider = AppModule_GetAppFactory.create(appModuleParam);
    // The database is memoized, so every DAO and repository below works against one AppDatabase
    // instance. It is opened on the first get(), not when the component is built.
    this.provideDbProvider = DoubleCheck.provider(DataBaseModule_ProvideDbFactory.create(dataBaseModuleParam, getAppProvider));
    this.getContextProvider = AppModule_GetContextFactory.create(appModuleParam);
    this.liveTvDaoProvider = DoubleCheck.provider(DataBaseModule_LiveTvDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    this.categoryDaoProvider = DoubleCheck.provider(DataBaseModule_CategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    // CacheUtils and SharedPreferenceUtil are unscoped: each repository or view model that asks
    // for one receives its own new instance.
    this.cacheUtilsProvider = CacheUtils_Factory.create(getContextProvider);
    this.sharedPreferenceUtilProvider = SharedPreferenceUtil_Factory.create(getContextProvider);
    // The KeyStore and the socket factory are memoized, but CustomTrustManager between them is
    // not. It is still built only once in practice, because its only consumer here is the memoized
    // socket factory.
    this.provideKeyStoreProvider = DoubleCheck.provider(WebServiceModule_ProvideKeyStoreFactory.create(getContextProvider));
    this.customTrustManagerProvider = CustomTrustManager_Factory.create(provideKeyStoreProvider);
    // This single socket-factory instance is shared by the main and redirect OkHttp clients and is
    // also injected into StartupShowApp.
    this.customSSLSocketFactoryProvider = DoubleCheck.provider(CustomSSLSocketFactory_Factory.create(customTrustManagerProvider));
    this.providePrettyPrintLoggerProvider = DoubleCheck.provider(WebServiceModule_ProvidePrettyPrintLoggerFactory.create());
    // One logging interceptor instance is shared by the plain, main, redirect and side OkHttp
    // clients. A change to its level or logger therefore affects all four.
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(WebServiceModule_ProvideLoggingInterceptorFactory.create(providePrettyPrintLoggerProvider));
    // The plain client gets only the logging interceptor; it does not receive
    // customSSLSocketFactoryProvider. It backs PlainApi, which LinkRepository, UserRepository and
    // UpdateRepository use.
    this.providePlainOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvidePlainOkHttpClientFactory.create(provideLoggingInterceptorProvider));
    this.provideScalarsConverterFactoryProvider = DoubleCheck.provider(WebServiceModule_ProvideScalarsConverterFactoryFactory.create());
    this.providePlainApiProvider = DoubleCheck.provider(WebServiceModule_ProvidePlainApiFactory.create(providePlainOkHttpClientProvider, provideScalarsConverterFactoryProvider));
    this.providePlainResponseApiProvider = DoubleCheck.provider(WebServiceModule_ProvidePlainResponseApiFactory.create(providePlainApiProvider));
    // The XML client gets only the gzip interceptor. It has no logging interceptor and no custom
    // socket factory. Only XmlApi is built on it.
    this.httpGZipInterceptorProvider = DoubleCheck.provider(HttpGZipInterceptor_Factory.create());
    this.provideXmlOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideXmlOkHttpClientFactory.create(httpGZipInterceptorProvider));
    this.provideXmlConverterFactoryProvider = DoubleCheck.provider(WebServiceModule_ProvideXmlConverterFactoryFactory.create());
    this.provideZippedApiProvider = DoubleCheck.provider(WebServiceModule_ProvideZippedApiFactory.create(provideXmlOkHttpClientProvider, provideXmlConverterFactoryProvider));
    this.provideXmlResponseApiProvider = DoubleCheck.provider(WebServiceModule_ProvideXmlResponseApiFactory.create(provideZippedApiProvider));
    // LinkRepository is unscoped. Every view model that takes one (error, splash, link, settings)
    // gets its own instance, so state held in a LinkRepository is not shared between them.
    this.linkRepositoryProvider = LinkRepository_Factory.create(providePlainResponseApiProvider, provideXmlResponseApiProvider, liveTvDaoProvider, categoryDaoProvider, cacheUtilsProvider, sharedPreferenceUtilProvider);
    this.httpUrlInterceptorProvider = DoubleCheck.provider(HttpUrlInterceptor_Factory.create());
    // Main client used by provideApiProvider. Most JSON APIs below (user, info, search, play,
    // subtitles, EPG, favorite, recent, history) come from that one Retrofit instance. The
    // interceptor arguments must stay in this order to match the factory's parameters.
    this.provideOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideOkHttpClientFactory.create(customSSLSocketFactoryProvider, provideLoggingInterceptorProvider, httpUrlInterceptorProvider));
    this.provideGsonConverterFactoryProvider = DoubleCheck.provider(WebServiceModule_ProvideGsonConverterFactoryFactory.create());
    this.provideApiProvider = DoubleCheck.provider(WebServiceModule_ProvideApiFactory.create(provideOkHttpClientProvider, provideGsonConverterFactoryProvider));
    this.provideUserApiProvider = DoubleCheck.provider(WebServiceModule_ProvideUserApiFactory.create(provideApiProvider));
    this.httpRedirectInterceptorProvider = DoubleCheck.provider(HttpRedirectInterceptor_Factory.create());
    // Redirect client takes the same socket factory, logging and URL interceptors as the main
    // client, plus HttpRedirectInterceptor. The interceptor instances themselves are shared with
    // the main client, not copied.
    this.provideRedirectOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideRedirectOkHttpClientFactory.create(customSSLSocketFactoryProvider, provideLoggingInterceptorProvider, httpUrlInterceptorProvider, httpRedirectInterceptorProvider));
    this.provideRedirectApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRedirectApiFactory.create(provideRedirectOkHttpClientProvider, provideGsonConverterFactoryProvider));
    // This is a second, separate UserApi built over the redirect Retrofit. UserRepository receives
    // both this one and provideUserApiProvider.
    this.provideRedirectUserApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRedirectUserApiFactory.create(provideRedirectApiProvider));
    this.userDaoProvider = DoubleCheck.provider(DataBaseModule_UserDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    this.movieDaoProvider = DoubleCheck.provider(DataBaseModule_MovieDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    this.tvShowDaoProvider = DoubleCheck.provider(DataBaseModule_TvShowDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    // UserRepository is memoized, so login state it holds is seen by every view model that depends
    // on it. It also receives AppDatabase itself in addition to the individual DAOs.
    this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(providePlainResponseApiProvider, provideUserApiProvider, provideRedirectUserApiProvider, categoryDaoProvider, userDaoProvider, movieDaoProvider, tvShowDaoProvider, provideDbProvider, cacheUtilsProvider, sharedPreferenceUtilProvider));
    // SettingsRepository is memoized. Nearly every view model takes it, so all screens read the
    // same settings instance.
    this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepository_Factory.create(getContextProvider, sharedPreferenceUtilProvider));
    // View model providers are unscoped: each get() builds a new view model. How long a view model
    // lives is therefore decided by the ViewModelStore that AppViewModelFactory is used with, not
    // by this component.
    this.errorViewModelProvider = ErrorViewModel_Factory.create(getContextProvider, linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider);
    this.loginViewModelProvider = LoginViewModel_Factory.create(userRepositoryProvider, settingsRepositoryProvider);
    this.splashViewModelProvider = SplashViewModel_Factory.create(userRepositoryProvider, linkRepositoryProvider, settingsRepositoryProvider);
    this.categoryCoordinatorViewModelProvider = CategoryCoordinatorViewModel_Factory.create(settingsRepositoryProvider);
    this.provideInfoApiProvider = DoubleCheck.provider(WebServiceModule_ProvideInfoApiFactory.create(provideApiProvider));
    this.provideSearchApiProvider = DoubleCheck.provider(WebServiceModule_ProvideSearchApiFactory.create(provideApiProvider));
    this.providePlayApiProvider = DoubleCheck.provider(WebServiceModule_ProvidePlayApiFactory.create(provideApiProvider));
    this.provideSubtitlesApiProvider = DoubleCheck.provider(WebServiceModule_ProvideSubtitlesApiFactory.create(provideApiProvider));
    this.movieRepositoryProvider = DoubleCheck.provider(MovieRepository_Factory.create(provideInfoApiProvider, provideSearchApiProvider, providePlayApiProvider, provideSubtitlesApiProvider, categoryDaoProvider, movieDaoProvider, sharedPreferenceUtilProvider));
    this.homeMovieViewModelProvider = HomeMovieViewModel_Factory.create(movieRepositoryProvider, settingsRepositoryProvider);
    this.detailsMovieViewModelProvider = DetailsMovieViewModel_Factory.create(movieRepositoryProvider, settingsRepositoryProvider);
    // The renderers factory and load control are unscoped. They are still built only once, because
    // their only consumer is the memoized SimpleExoPlayer below.
    this.provideDefaultRenderersFactoryProvider = MediaPlayerModule_ProvideDefaultRenderersFactoryFactory.create(mediaPlayerModuleParam, getContextProvider);
    this.provideTrackSelectionFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideTrackSelectionFactoryFactory.create(mediaPlayerModuleParam));
    // The track selector is memoized because the player and SubtitlesManager must see the same
    // DefaultTrackSelector instance.
    this.provideDefaultTrackSelectorProvider = DoubleCheck.provider(MediaPlayerModule_ProvideDefaultTrackSelectorFactory.create(mediaPlayerModuleParam, getContextProvider, provideTrackSelectionFactoryProvider));
    this.provideLoadControlProvider = MediaPlayerModule_ProvideLoadControlFactory.create(mediaPlayerModuleParam);
    // One SimpleExoPlayer for the whole component. ExoPlayerManager and PlayerManager are memoized
    // on top of it, so every PlayerViewModel drives this same player instance.
    this.provideVideoExoPlayerProvider = DoubleCheck.provider(MediaPlayerModule_ProvideVideoExoPlayerFactory.create(mediaPlayerModuleParam, getContextProvider, provideDefaultRenderersFactoryProvider, provideDefaultTrackSelectorProvider, provideLoadControlProvider));
    this.exoPlayerManagerProvider = DoubleCheck.provider(ExoPlayerManager_Factory.create(provideVideoExoPlayerProvider));
    // SubtitlesManager, SingleSampleMediaSource.Factory and SubtitleSourceUtils are unscoped. They
    // reach the app only through the memoized PlayerManager, so each is built once.
    this.subtitlesManagerProvider = SubtitlesManager_Factory.create(provideDefaultTrackSelectorProvider);
    this.provideDefaultBandwidthMeterProvider = DoubleCheck.provider(MediaPlayerModule_ProvideDefaultBandwidthMeterFactory.create(mediaPlayerModuleParam, getContextProvider));
    // The HTTP data source factory is memoized and used in two places: inside
    // DefaultDataSourceFactory for progressive and HLS media, and directly for single-sample
    // subtitle sources.
    this.provideHttpDataSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideHttpDataSourceFactoryFactory.create(mediaPlayerModuleParam));
    this.provideDefaultDataSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory.create(mediaPlayerModuleParam, getContextProvider, provideDefaultBandwidthMeterProvider, provideHttpDataSourceFactoryProvider));
    this.provideProgressiveMediaSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory.create(mediaPlayerModuleParam, provideDefaultDataSourceFactoryProvider));
    this.provideHlsMediaSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory.create(mediaPlayerModuleParam, provideDefaultDataSourceFactoryProvider));
    this.mediaSourceUtilsProvider = DoubleCheck.provider(MediaSourceUtils_Factory.create(provideProgressiveMediaSourceFactoryProvider, provideHlsMediaSourceFactoryProvider));
    this.provideSingleSampleMediaSourceFactoryProvider = MediaPlayerModule_ProvideSingleSampleMediaSourceFactoryFactory.create(mediaPlayerModuleParam, provideHttpDataSourceFactoryProvider);
    this.subtitleSourceUtilsProvider = SubtitleSourceUtils_Factory.create(provideSingleSampleMediaSourceFactoryProvider);
    // The four arguments must stay in the order the PlayerManager factory declares them.
    this.playerManagerProvider = DoubleCheck.provider(PlayerManager_Factory.create(exoPlayerManagerProvider, subtitlesManagerProvider, mediaSourceUtilsProvider, subtitleSourceUtilsProvider));
    this.playerViewModelProvider = PlayerViewModel_Factory.create(playerManagerProvider, settingsRepositoryProvider);
    this.tvShowRepositoryProvider = DoubleCheck.provider(TvShowRepository_Factory.create(provideInfoApiProvider, provideSearchApiProvider, providePlayApiProvider, provideSubtitlesApiProvider, categoryDaoProvider, tvShowDaoProvider, sharedPreferenceUtilProvider));
    this.homeTvShowViewModelProvider = HomeTvShowViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider);
    this.detailsTvShowViewModelProvider = DetailsTvShowViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider);
    this.sportEventDaoProvider = DoubleCheck.provider(DataBaseModule_SportEventDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    this.sportEventRepositoryProvider = DoubleCheck.provider(SportEventRepository_Factory.create(provideInfoApiProvider, provideSearchApiProvider, providePlayApiProvider, categoryDaoProvider, sportEventDaoProvider, sharedPreferenceUtilProvider));
    this.homeSportEventViewModelProvider = HomeSportEventViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider);
    // LiveTvRepository is unscoped, unlike the movie, TV show and sport event repositories. Each
    // live-TV view model, the settings view model and the TV guide view models get separate
    // instances.
    this.liveTvRepositoryProvider = LiveTvRepository_Factory.create(provideInfoApiProvider, provideSearchApiProvider, providePlayApiProvider, categoryDaoProvider, liveTvDaoProvider, sharedPreferenceUtilProvider);
    this.homeLiveTvViewModelProvider = HomeLiveTvViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider);
    this.provideEpgApiProvider = DoubleCheck.provider(WebServiceModule_ProvideEpgApiFactory.create(provideApiProvider));
    // The side client gets only the logging interceptor. Its Retrofit reuses the shared Gson
    // converter, and only SideLinkApi is built on it.
    this.provideSideOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideSideOkHttpClientFactory.create(provideLoggingInterceptorProvider));
    this.provideSideApiProvider = DoubleCheck.provider(WebServiceModule_ProvideSideApiFactory.create(provideSideOkHttpClientProvider, provideGsonConverterFactoryProvider));
    this.provideSideLinkApiProvider = DoubleCheck.provider(WebServiceModule_ProvideSideLinkApiFactory.create(provideSideApiProvider));
    // TvGuideRepository is unscoped, so the guide, details and media live-TV view models each hold
    // their own instance.
    this.tvGuideRepositoryProvider = TvGuideRepository_Factory.create(provideEpgApiProvider, provideSideLinkApiProvider, sharedPreferenceUtilProvider);
    this.detailsLiveTvViewModelProvider = DetailsLiveTvViewModel_Factory.create(tvGuideRepositoryProvider, settingsRepositoryProvider);
    this.provideFavoriteApiProvider = DoubleCheck.provider(WebServiceModule_ProvideFavoriteApiFactory.create(provideApiProvider));
    // FavoriteRepository is memoized. Favourite changes made through one view model go to the same
    // instance the other favourite view models read.
    this.favoriteRepositoryProvider = DoubleCheck.provider(FavoriteRepository_Factory.create(provideFavoriteApiProvider, movieDaoProvider, tvShowDaoProvider, liveTvDaoProvider, sportEventDaoProvider, sharedPreferenceUtilProvider));
    this.favoriteTvGuideViewModelProvider = FavoriteTvGuideViewModel_Factory.create(favoriteRepositoryProvider, tvGuideRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider);
    this.tvGuideViewModelProvider = TvGuideViewModel_Factory.create(tvGuideRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider);
    this.gridMovieViewModelProvider = GridMovieViewModel_Factory.create(movieRepositoryProvider, settingsRepositoryProvider);
    this.detailsSportEventViewModelProvider = DetailsSportEventViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider);
    this.gridTvShowViewModelProvider = GridTvShowViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider);
    this.linkViewModelProvider = LinkViewModel_Factory.create(linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider);
    this.searchMovieViewModelProvider = SearchMovieViewModel_Factory.create(movieRepositoryProvider, settingsRepositoryProvider);
    this.searchTvShowViewModelProvider = SearchTvShowViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider);
    this.searchSportEventViewModelProvider = SearchSportEventViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider);
    this.searchLiveTvViewModelProvider = SearchLiveTvViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider);
    this.searchHistoryDaoProvider = DoubleCheck.provider(DataBaseModule_SearchHistoryDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    // SearchHistoryRepository is unscoped. The settings and search-history view models each get
    // their own instance over the shared DAO.
    this.searchHistoryRepositoryProvider = SearchHistoryRepository_Factory.create(searchHistoryDaoProvider, sharedPreferenceUtilProvider);
    this.settingsViewModelProvider = SettingsViewModel_Factory.create(userRepositoryProvider, linkRepositoryProvider, liveTvRepositoryProvider, searchHistoryRepositoryProvider, settingsRepositoryProvider);
    this.downloadViewModelProvider = DownloadViewModel_Factory.create(tvShowRepositoryProvider, movieRepositoryProvider, settingsRepositoryProvider);
    this.favoriteCoordinatorViewModelProvider = FavoriteCoordinatorViewModel_Factory.create(settingsRepositoryProvider);
    this.favoriteMovieViewModelProvider = FavoriteMovieViewModel_Factory.create(settingsRepositoryProvider, favoriteRepositoryProvider);
    this.favoriteTvShowViewModelProvider = FavoriteTvShowViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider);
    this.favoriteSportEventViewModelProvider = FavoriteSportEventViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider);
    this.favoriteLiveTvViewModelProvider = FavoriteLiveTvViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider);
    // Assigned last in initialize because initialize2 starts by reading it for RecentRepository.
    this.provideRecentApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRecentApiFactory.create(provideApiProvider));
  }

  // Second half of the Provider setup. It may only read fields that initialize has already
  // assigned, and it must keep the same rule: assign a field before passing it on.
  @SuppressWarnings("unchecked")
  private void initialize2(final AppModule appModuleParam,
      final DataBaseModule dataBaseModuleParam, final MediaPlayerModule mediaPlayerModuleParam) {
    // Recent and history repositories are memoized and reuse the DAOs built in initialize. They
    // must stay after those DAO providers.
    this.recentRepositoryProvider = DoubleCheck.provider(RecentRepository_Factory.create(provideRecentApiProvider, movieDaoProvider, tvShowDaoProvider, liveTvDaoProvider, sportEventDaoProvider, sharedPreferenceUtilProvider));
    this.recentMovieViewModelProvider = RecentMovieViewModel_Factory.create(settingsRepositoryProvider, recentRepositoryProvider);
    this.recentTvShowViewModelProvider = RecentTvShowViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider);
    this.recentSportEventViewModelProvider = RecentSportEventViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider);
    this.recentLiveTvViewModelProvider = RecentLiveTvViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider);
    this.recentViewModelProvider = RecentViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider);
    this.vlcPlayerViewModelProvider = VlcPlayerViewModel_Factory.create(getContextProvider, settingsRepositoryProvider);
    this.deepLinkViewModelProvider = DeepLinkViewModel_Factory.create(movieRepositoryProvider, tvShowRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider);
    // UpdateRepository is unscoped and reuses the memoized PlainApi.
    this.updateRepositoryProvider = UpdateRepository_Factory.create(providePlainResponseApiProvider, sharedPreferenceUtilProvider);
    this.updateViewModelProvider = UpdateViewModel_Factory.create(updateRepositoryProvider, settingsRepositoryProvider);
    this.updateFavoriteMovieViewModelProvider = UpdateFavoriteMovieViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider);
    this.updateFavoriteTvShowViewModelProvider = UpdateFavoriteTvShowViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider);
    this.updateFavoriteLiveTvViewModelProvider = UpdateFavoriteLiveTvViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider);
    this.updateFavoriteSportEventViewModelProvider = UpdateFavoriteSportEventViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider);
    this.provideHistoryApiProvider = DoubleCheck.provider(WebServiceModule_ProvideHistoryApiFactory.create(provideApiProvider));
    this.historyRepositoryProvider = DoubleCheck.provider(HistoryRepository_Factory.create(provideHistoryApiProvider, movieDaoProvider, tvShowDaoProvider, sportEventDaoProvider, sharedPreferenceUtilProvider));
    this.saveHistoryMovieViewModelProvider = SaveHistoryMovieViewModel_Factory.create(historyRepositoryProvider, settingsRepositoryProvider);
    // This is the only history view model that also needs TvShowRepository. Its argument order
    // must match the factory.
    this.saveHistoryTvShowEpisodeViewModelProvider = SaveHistoryTvShowEpisodeViewModel_Factory.create(tvShowRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider);
    this.saveHistorySportEventViewModelProvider = SaveHistorySportEventViewModel_Factory.create(historyRepositoryProvider, settingsRepositoryProvider);
    this.mediaMovieViewModelProvider = MediaMovieViewModel_Factory.create(movieRepositoryProvider, settingsRepositoryProvider);
    this.mediaTvShowViewModelProvider = MediaTvShowViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider);
    this.mediaLiveTvViewModelProvider = MediaLiveTvViewModel_Factory.create(liveTvRepositoryProvider, tvGuideRepositoryProvider, settingsRepositoryProvider);
    this.mediaSportEventViewModelProvider = MediaSportEventViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider);
    this.favoriteTvShowEpisodeViewModelProvider = FavoriteTvShowEpisodeViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider);
    this.searchHistoryViewModelProvider = SearchHistoryViewModel_Factory.create(searchHistoryRepositoryProvider, settingsRepositoryProvider);
    this.searchMovieCategoryViewModelProvider = SearchMovieCategoryViewModel_Factory.create(movieRepositoryProvider, settingsRepositoryProvider);
    this.searchTvShowCategoryViewModelProvider = SearchTvShowCategoryViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider);
    this.searchLiveTvCategoryViewModelProvider = SearchLiveTvCategoryViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider);
    this.searchSportEventCategoryViewModelProvider = SearchSportEventCategoryViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider);
    this.gridLiveTvViewModelProvider = GridLiveTvViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider);
    this.gridSportEventViewModelProvider = GridSportEventViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider);
  }

  // The inject overloads are chosen by the argument's static type at compile time. A
  // SplashActivity held in an AbsActivity variable goes to inject(AbsActivity).
  @Override
  public void inject(StartupShowApp app) {
    injectStartupShowApp(app);
  }

  @Override
  public void inject(AbsActivity absActivity) {
    injectAbsActivity(absActivity);
  }

  // SplashActivity and LoginActivity receive only the field that AbsActivity_MembersInjector sets:
  // the view model factory.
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

  // StartupShowApp receives the same memoized socket factory that the main and redirect OkHttp
  // clients use. The first call here builds it, along with the KeyStore and the trust manager.
  private StartupShowApp injectStartupShowApp(StartupShowApp instance) {
    StartupShowApp_MembersInjector.injectSslSocketFactory(instance, customSSLSocketFactoryProvider.get());
    return instance;
  }

  // Every inject call builds a new AppViewModelFactory with a new map. The Providers inside are
  // the shared fields, so memoized dependencies stay shared across all these factories.
  private AbsActivity injectAbsActivity(AbsActivity instance) {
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
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    return instance;
  }

  // Maps each ViewModel class to the Provider that builds it. The (Provider) raw casts are needed
  // because Java generics are invariant: a Provider<ErrorViewModel> is not a Provider<ViewModel>.
  // This is also why raw types and unchecked warnings are suppressed.
  @SuppressWarnings("rawtypes")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    // The expected size of 58 matches the number of put calls below. It is only a capacity hint:
    // adding a view model without changing it still works. Guava's build() throws
    // IllegalArgumentException if the same class is put twice, so every key must appear once.
    // TimerViewModel and SearchSharedViewModel take no dependencies, so their factories are
    // created inline on each build rather than stored in fields.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(58).put(ErrorViewModel.class, (Provider) errorViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(CategoryCoordinatorViewModel.class, (Provider) categoryCoordinatorViewModelProvider).put(HomeMovieViewModel.class, (Provider) homeMovieViewModelProvider).put(DetailsMovieViewModel.class, (Provider) detailsMovieViewModelProvider).put(PlayerViewModel.class, (Provider) playerViewModelProvider).put(HomeTvShowViewModel.class, (Provider) homeTvShowViewModelProvider).put(DetailsTvShowViewModel.class, (Provider) detailsTvShowViewModelProvider).put(HomeSportEventViewModel.class, (Provider) homeSportEventViewModelProvider).put(HomeLiveTvViewModel.class, (Provider) homeLiveTvViewModelProvider).put(DetailsLiveTvViewModel.class, (Provider) detailsLiveTvViewModelProvider).put(TvGuideViewModel.class, (Provider) tvGuideViewModelProvider).put(FavoriteTvGuideViewModel.class, (Provider) favoriteTvGuideViewModelProvider).put(GridMovieViewModel.class, (Provider) gridMovieViewModelProvider).put(DetailsSportEventViewModel.class, (Provider) detailsSportEventViewModelProvider).put(GridTvShowViewModel.class, (Provider) gridTvShowViewModelProvider).put(LinkViewModel.class, (Provider) linkViewModelProvider).put(SearchMovieViewModel.class, (Provider) searchMovieViewModelProvider).put(SearchTvShowViewModel.class, (Provider) searchTvShowViewModelProvider).put(SearchSportEventViewModel.class, (Provider) searchSportEventViewModelProvider).put(SearchLiveTvViewModel.class, (Provider) searchLiveTvViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(DownloadViewModel.class, (Provider) downloadViewModelProvider).put(FavoriteCoordinatorViewModel.class, (Provider) favoriteCoordinatorViewModelProvider).put(FavoriteMovieViewModel.class, (Provider) favoriteMovieViewModelProvider).put(FavoriteTvShowViewModel.class, (Provider) favoriteTvShowViewModelProvider).put(FavoriteSportEventViewModel.class, (Provider) favoriteSportEventViewModelProvider).put(FavoriteLiveTvViewModel.class, (Provider) favoriteLiveTvViewModelProvider).put(RecentMovieViewModel.class, (Provider) recentMovieViewModelProvider).put(RecentTvShowViewModel.class, (Provider) recentTvShowViewModelProvider).put(RecentSportEventViewModel.class, (Provider) recentSportEventViewModelProvider).put(RecentLiveTvViewModel.class, (Provider) recentLiveTvViewModelProvider).put(RecentViewModel.class, (Provider) recentViewModelProvider).put(VlcPlayerViewModel.class, (Provider) vlcPlayerViewModelProvider).put(DeepLinkViewModel.class, (Provider) deepLinkViewModelProvider).put(UpdateViewModel.class, (Provider) updateViewModelProvider).put(TimerViewModel.class, (Provider) TimerViewModel_Factory.create()).put(UpdateFavoriteMovieViewModel.class, (Provider) updateFavoriteMovieViewModelProvider).put(UpdateFavoriteTvShowViewModel.class, (Provider) updateFavoriteTvShowViewModelProvider).put(UpdateFavoriteLiveTvViewModel.class, (Provider) updateFavoriteLiveTvViewModelProvider).put(UpdateFavoriteSportEventViewModel.class, (Provider) updateFavoriteSportEventViewModelProvider).put(SaveHistoryMovieViewModel.class, (Provider) saveHistoryMovieViewModelProvider).put(SaveHistoryTvShowEpisodeViewModel.class, (Provider) saveHistoryTvShowEpisodeViewModelProvider).put(SaveHistorySportEventViewModel.class, (Provider) saveHistorySportEventViewModelProvider).put(MediaMovieViewModel.class, (Provider) mediaMovieViewModelProvider).put(MediaTvShowViewModel.class, (Provider) mediaTvShowViewModelProvider).put(MediaLiveTvViewModel.class, (Provider) mediaLiveTvViewModelProvider).put(MediaSportEventViewModel.class, (Provider) mediaSportEventViewModelProvider).put(FavoriteTvShowEpisodeViewModel.class, (Provider) favoriteTvShowEpisodeViewModelProvider).put(SearchSharedViewModel.class, (Provider) SearchSharedViewModel_Factory.create()).put(SearchHistoryViewModel.class, (Provider) searchHistoryViewModelProvider).put(SearchMovieCategoryViewModel.class, (Provider) searchMovieCategoryViewModelProvider).put(SearchTvShowCategoryViewModel.class, (Provider) searchTvShowCategoryViewModelProvider).put(SearchLiveTvCategoryViewModel.class, (Provider) searchLiveTvCategoryViewModelProvider).put(SearchSportEventCategoryViewModel.class, (Provider) searchSportEventCategoryViewModelProvider).put(GridLiveTvViewModel.class, (Provider) gridLiveTvViewModelProvider).put(GridSportEventViewModel.class, (Provider) gridSportEventViewModelProvider).build();
  }

  // A new factory is created per call, so injected activities and fragments never share an
  // AppViewModelFactory instance.
  private AppViewModelFactory appViewModelFactory() {
    return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  // Collects the modules for the component. Only AppModule is required; the others fall back to
  // instances created with their no-argument constructors.
  public static final class Builder {
    private AppModule appModule;

    private DataBaseModule dataBaseModule;

    private MediaPlayerModule mediaPlayerModule;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException at once rather than later in build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The module is null-checked and then discarded. Nothing in this component reads a CoreModule
     * instance, so calling this has no effect beyond the null check.
     */
    @Deprecated
    public Builder coreModule(CoreModule coreModule) {
      Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder dataBaseModule(DataBaseModule dataBaseModule) {
      this.dataBaseModule = Preconditions.checkNotNull(dataBaseModule);
      return this;
    }

    /**
     * Same as coreModule: the argument is only null-checked. WebServiceModule factories above are
     * all called without a module instance.
     */
    @Deprecated
    public Builder webServiceModule(WebServiceModule webServiceModule) {
      Preconditions.checkNotNull(webServiceModule);
      return this;
    }

    public Builder mediaPlayerModule(MediaPlayerModule mediaPlayerModule) {
      this.mediaPlayerModule = Preconditions.checkNotNull(mediaPlayerModule);
      return this;
    }

    /**
     * Each call creates a separate component with its own set of memoized instances. That means a
     * second database handle, a second set of HTTP clients and a second player, so it should be
     * built once and kept.
     */
    public AppComponent build() {
      // Throws IllegalStateException if appModule(...) was never called, because the context and
      // application providers depend on it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Defaults are assigned back to the Builder fields. A second build() call reuses these same
      // module instances, though the component it returns is still new.
      if (dataBaseModule == null) {
        this.dataBaseModule = new DataBaseModule();
      }
      if (mediaPlayerModule == null) {
        this.mediaPlayerModule = new MediaPlayerModule();
      }
      return new DaggerAppComponent(appModule, dataBaseModule, mediaPlayerModule);
    }
  }
}
