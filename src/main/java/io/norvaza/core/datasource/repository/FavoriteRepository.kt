/*
 * Keeps a user's favourite movies, TV shows, live channels and sport events in step between the
 * favourites web API and the local Room tables, and remembers per-category sort choices in shared
 * preferences. Adding and removing a favourite both build a SmartUpdater from an API helper, a DAO
 * helper and a flag-flipping revert function, then run it on the IO dispatcher. Range loaders
 * build a SwitchLoader that, depending on fetch, takes a page from the network and saves it, or
 * reads the stored favourites at the same offset and limit. Episode feeds are exposed as Paging 3
 * flows: one backed by the database through a remote mediator, one read straight from the network.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao
import io.norvaza.core.datasource.db.helper.UpdateLiveTvFavoriteDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.mapper.TvShowEpisodeMapper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemsDaoHelper
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.ws.helper.TvShowEpisodesRangeApiHelper
import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.db.dao.base.BaseItemDao
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.mapper.MovieListMapper
import io.norvaza.core.datasource.mapper.SportEventMapper
import io.norvaza.core.datasource.mapper.TvShowListMapper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.helper.PagingApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvFavoritePagingApiHelper
import io.norvaza.core.datasource.ws.helper.MovieFavoritePagingApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventFavoritePagingApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowFavoritePagingApiHelper
import io.norvaza.core.utils.orderToQuery
import io.norvaza.core.utils.sortTypeToQuery
import io.norvaza.core.datasource.ws.helper.LastEpisodesPagingApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvFavoriteDeleteApiHelper
import io.norvaza.core.datasource.ws.helper.MovieFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.MovieFavoriteDeleteApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventFavoriteDeleteApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowFavoriteDeleteApiHelper
import io.norvaza.core.paging3.mediator.SimpleRemoteMediator
import io.norvaza.core.paging3.pagingsource.LastEpisodesPagingSource
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.episodeRemoteKeysParser
import io.norvaza.data.interfaces.Favorable
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * A single instance is shared, so the preference-backed sort properties and the injected helper
 * below are the same for every caller.
 */
@Singleton
class FavoriteRepository @Inject constructor(
    private val favoriteApi: FavoriteApi,
    private val movieDao: MovieDao,
    private val tvShowDao: TvShowDao,
    private val episodeDao: EpisodeDao,
    private val episodeRemoteKeyDao: EpisodeRemoteKeyDao,
    private val liveTvDao: LiveTvDao,
    private val sportEventDao: SportEventDao,
    private val transactionManager: ITransactionManager,
    sharedPreferenceUtil: SharedPreferenceUtil,
) : AbsRepository(sharedPreferenceUtil), FavoriteRepo {

  /**
   * Preference keys under which the favourite sort choices are stored; renaming one makes the
   * saved choice unreadable and the getter falls back to its default.
   */
  companion object {
    private const val MOVIE_ORDER_ID = "MOVIE_ORDER_ID"
    private const val TVSHOW_ORDER_ID = "TVSHOW_ORDER_ID"
    private const val SPORT_EVENT_ORDER_ID = "SPORT_EVENT_ORDER_ID"
    private const val CHANNELS_ORDER_ID = "CHANNELS_ORDER_ID"
    private const val CHANNELS_SORT_TYPE_ID = "CHANNELS_SORT_TYPE_ID"
  }

  /**
   * Set by field injection after construction, so it must be filled before the paging source
   * factory in getFavoriteLastEpisodeRange first runs.
   */
  @Inject
  lateinit var episodeFavoritePagingItems: LoadFavoritePagingItemsDaoHelper<Episode>

  /**
   * Reads through the preferences of AbsRepository on every access, with no cached copy; when
   * nothing is stored or loading yields null, the order is ALPHABET.
   */
  var favoriteMovieOrder: SortOrders
    get() = sharedPreferenceUtil.loadObject(MOVIE_ORDER_ID, SortOrders::class.java) ?: SortOrders.ALPHABET
    set(value) {
      sharedPreferenceUtil.insertObject(MOVIE_ORDER_ID, value, true)
    }

  var favoriteTvShowOrder: SortOrders
    get() = sharedPreferenceUtil.loadObject(TVSHOW_ORDER_ID, SortOrders::class.java) ?: SortOrders.ALPHABET
    set(value) {
      sharedPreferenceUtil.insertObject(TVSHOW_ORDER_ID, value, true)
    }

  /**
   * Unlike the other categories, sport events fall back to RELEASE_DATE rather than ALPHABET.
   */
  var favoriteSportEventOrder: SortOrders
    get() = sharedPreferenceUtil.loadObject(SPORT_EVENT_ORDER_ID, SortOrders::class.java) ?: SortOrders.RELEASE_DATE
    set(value) {
      sharedPreferenceUtil.insertObject(SPORT_EVENT_ORDER_ID, value, true)
    }

  var favoriteLiveTvOrder: SortOrders
    get() = sharedPreferenceUtil.loadObject(CHANNELS_ORDER_ID, SortOrders::class.java) ?: SortOrders.ALPHABET
    set(value) {
      sharedPreferenceUtil.insertObject(CHANNELS_ORDER_ID, value, true)
    }

  /**
   * Read only by getFavoriteLiveTvRange, which sends it with every channel page request; the
   * default is ASC.
   */
  var favoriteLiveTvSortType: SortType
    get() = sharedPreferenceUtil.loadObject(CHANNELS_SORT_TYPE_ID, SortType::class.java) ?: SortType.ASC
    set(value) {
      sharedPreferenceUtil.insertObject(CHANNELS_SORT_TYPE_ID, value, true)
    }

  /**
   * The item is handed to SmartUpdater together with the revert function, which flips isFavorite
   * on whatever item it is given. Add and remove differ only in their API helper; each works on
   * dispatcherIO.
   */
  override suspend fun addToFavorite(movie: Movie): StatefulData<Movie> = withContext(dispatcherIO) {
    SmartUpdater(
      MovieFavoriteAddApiHelper(favoriteApi, authorizationToken, activeProfileId, movie.id),
      UpdateSingleItemDaoHelper(movieDao),
      getRevertFunction(movie)
    ).update(movie)
  }

  override suspend fun addToFavorite(tvShow: TvShow): StatefulData<TvShow> = withContext(dispatcherIO) {
    SmartUpdater(
      TvShowFavoriteAddApiHelper(favoriteApi, authorizationToken, activeProfileId, tvShow.id),
      UpdateSingleItemDaoHelper(tvShowDao),
      getRevertFunction(tvShow)
    ).update(tvShow)
  }

  /**
   * Channels use their own favourite DAO helper instead of UpdateSingleItemDaoHelper, in both add
   * and remove.
   */
  override suspend fun addToFavorite(liveTv: LiveTv): StatefulData<LiveTv> = withContext(dispatcherIO) {
    SmartUpdater(
      LiveTvFavoriteAddApiHelper(favoriteApi, authorizationToken, activeProfileId, liveTv.id),
      UpdateLiveTvFavoriteDaoHelper(liveTvDao),
      getRevertFunction(liveTv)
    ).update(liveTv)
  }

  override suspend fun addToFavorite(sportEvent: SportEvent): StatefulData<SportEvent> = withContext(dispatcherIO) {
    SmartUpdater(
      SportEventFavoriteAddApiHelper(favoriteApi, authorizationToken, activeProfileId, sportEvent.id),
      UpdateSingleItemDaoHelper(sportEventDao),
      getRevertFunction(sportEvent)
    ).update(sportEvent)
  }

  /**
   * Same DAO helper and revert function as addToFavorite; only the delete API helper differs, so
   * the flag handling must match between the pair.
   */
  override suspend fun removeFromFavorite(movie: Movie): StatefulData<Movie> = withContext(dispatcherIO) {
    SmartUpdater(
      MovieFavoriteDeleteApiHelper(favoriteApi, authorizationToken, activeProfileId, movie.id),
      UpdateSingleItemDaoHelper(movieDao),
      getRevertFunction(movie)
    ).update(movie)
  }

  override suspend fun removeFromFavorite(tvShow: TvShow): StatefulData<TvShow> = withContext(dispatcherIO) {
    SmartUpdater(
      TvShowFavoriteDeleteApiHelper(favoriteApi, authorizationToken, activeProfileId, tvShow.id),
      UpdateSingleItemDaoHelper(tvShowDao),
      getRevertFunction(tvShow)
    ).update(tvShow)
  }

  override suspend fun removeFromFavorite(liveTv: LiveTv): StatefulData<LiveTv> = withContext(dispatcherIO) {
    SmartUpdater(
      LiveTvFavoriteDeleteApiHelper(favoriteApi, authorizationToken, activeProfileId, liveTv.id),
      UpdateLiveTvFavoriteDaoHelper(liveTvDao),
      getRevertFunction(liveTv)
    ).update(liveTv)
  }

  override suspend fun removeFromFavorite(sportEvent: SportEvent): StatefulData<SportEvent> = withContext(dispatcherIO) {
    SmartUpdater(
      SportEventFavoriteDeleteApiHelper(favoriteApi, authorizationToken, activeProfileId, sportEvent.id),
      UpdateSingleItemDaoHelper(sportEventDao),
      getRevertFunction(sportEvent)
    ).update(sportEvent)
  }

  /**
   * One page of the favourite shows' episodes, for the TV's positional source. Pages are saved
   * into the episode table; without fetch the stored episodes of the stored favourite shows, at
   * the same offset and limit, are read first.
   */
  suspend fun getFavoriteTvShowEpisodeRange(limit: Int, offset: Int, fetch: Boolean): StatefulData<List<Episode>> =
    withContext(dispatcherIO) {
      // SwitchLoader receives the mapper, the network source, the saver and the stored-page
      // reader, and fetch decides the path. The API helper takes offset before limit, the reverse
      // of this method's parameters.
      SwitchLoader(
        TvShowEpisodeMapper,
        TvShowEpisodesRangeApiHelper(favoriteApi, authorizationToken, activeProfileId, offset, limit),
        SaveItemsDaoHelper(episodeDao),
        object : LoadDaoHelper<List<Episode>> {
          override suspend fun load(): List<Episode> {
            // Favourite show ids come from the stored shows, so episodes of a show not yet saved
            // as favourite are left out of the stored page.
            val favoriteIds = tvShowDao.getAll().filter { it.isFavorite }.map { it.id }
            // Paging is applied after filtering: with offset 20 and limit 10 this returns filtered
            // episodes 21 to 30, and an empty list when 20 or fewer match.
            return episodeDao.getAll().filter { it.tvShowId in favoriteIds }.drop(offset).take(limit)
          }
        },
        fetch
      ).load()
    }

  /**
   * One page of the favourite movies, TV shows, channels or sport events in [order], for the TV's
   * positional sources, in the form of [getFavoriteTvShowEpisodeRange] over the paging helpers.
   */
  suspend fun getFavoriteMovieRange(limit: Int, offset: Int, order: SortOrders, fetch: Boolean): StatefulData<List<Movie>> =
    favoriteRange(MovieListMapper, MovieFavoritePagingApiHelper(favoriteApi, activeProfileId, authorizationToken, orderToQuery(order)), movieDao, limit, offset, fetch)

  /**
   * The paging helpers take the profile id before the token, the reverse of the add and delete
   * helpers, so the argument order must be kept.
   */
  suspend fun getFavoriteTvShowRange(limit: Int, offset: Int, order: SortOrders, fetch: Boolean): StatefulData<List<TvShow>> =
    favoriteRange(TvShowListMapper, TvShowFavoritePagingApiHelper(favoriteApi, activeProfileId, authorizationToken, orderToQuery(order)), tvShowDao, limit, offset, fetch)

  /**
   * The order comes from the parameter, not from favoriteLiveTvOrder, while the sort type is read
   * from preferences at call time.
   */
  suspend fun getFavoriteLiveTvRange(limit: Int, offset: Int, order: SortOrders, fetch: Boolean): StatefulData<List<LiveTv>> =
    favoriteRange(LiveTvMapper, LiveTvFavoritePagingApiHelper(favoriteApi, activeProfileId, authorizationToken, orderToQuery(order), sortTypeToQuery(favoriteLiveTvSortType)), liveTvDao, limit, offset, fetch)

  suspend fun getFavoriteSportEventRange(limit: Int, offset: Int, order: SortOrders, fetch: Boolean): StatefulData<List<SportEvent>> =
    favoriteRange(SportEventMapper, SportEventFavoritePagingApiHelper(favoriteApi, activeProfileId, authorizationToken, orderToQuery(order)), sportEventDao, limit, offset, fetch)

  // The paging helper's page at offset and limit, saved to the item's table; the stored page is the
  // table's favourites at the same offset and limit.
  private suspend fun <R, T : Favorable> favoriteRange(
    mapper: Mapper<R, List<T>>, helper: PagingApiHelper<R>, dao: BaseItemDao<T>, limit: Int, offset: Int, fetch: Boolean
  ): StatefulData<List<T>> = withContext(dispatcherIO) {
    // The anonymous ApiHelper binds this call's offset and limit to the paging helper, so
    // SwitchLoader can call load with no arguments. The stored reader filters on isFavorite only;
    // order reaches only the network request.
    SwitchLoader(
      mapper,
      object : ApiHelper<R> { override suspend fun load() = helper.load(offset, limit) },
      SaveItemsDaoHelper<T, T>(dao),
      object : LoadDaoHelper<List<T>> { override suspend fun load() = dao.getAll().filter { it.isFavorite }.drop(offset).take(limit) },
      fetch
    ).load()
  }

  /**
   * Opt-in is needed because RemoteMediator belongs to Paging's experimental API. The mediator
   * loads pages of last episodes, maps them, and stores them with their remote keys through the
   * DAO helper, which holds the transaction manager.
   */
  @OptIn(ExperimentalPagingApi::class)
  fun getFavoriteLastEpisodeRange(pagingConfig: PagingConfig): Flow<PagingData<Episode>> = Pager(
    config = pagingConfig,
    remoteMediator = SimpleRemoteMediator(
      TvShowEpisodeMapper,
      LastEpisodesPagingApiHelper(favoriteApi, activeProfileId, authorizationToken),
      BasePagingItemDaoHelper(episodeDao, episodeRemoteKeyDao, transactionManager),
      episodeRemoteKeyDao,
      ::episodeRemoteKeysParser
    )
  ) {
    // Pager calls this factory again after each invalidation and needs a fresh PagingSource every
    // time, so load is called per factory run.
    episodeFavoritePagingItems.load()
  }.flow

  /**
   * With no remote mediator and a source reading straight from the network, pages here are never
   * written to the episode table.
   */
  fun getMobileLastEpisodeRange(pagingConfig: PagingConfig): Flow<PagingData<EpisodeDownload>> = Pager(
    config = pagingConfig,
    pagingSourceFactory = {
      LastEpisodesPagingSource(LastEpisodesPagingApiHelper(favoriteApi, activeProfileId, authorizationToken))
    }
  ).flow

  // Toggles the favorite flag of the item passed to the returned function
  private fun <T : Favorable> getRevertFunction(item: T): (T) -> T = {
    it.apply {
      // apply changes the given instance in place and returns it, so a favourite of true becomes
      // false, and a second call restores true.
      isFavorite = !isFavorite
    }
  }

}
