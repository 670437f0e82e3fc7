/*
 * Drives the repositories end to end. Before each test, startStandIn starts the web service and a
 * Retrofit instance is built from WebServiceModule's provider functions; after each test the
 * database is closed and the service stopped. Most tests first call login, which a later
 * UserRepository reads the token from. Each test then builds a repository from the module APIs and
 * in-memory DAOs and checks both the returned StatefulData and what landed in the database. The
 * M3U and live TV merge tests use no service at all.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.room.Room
import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.certificate.CustomSSLSocketFactory
import io.norvaza.core.certificate.CustomTrustManager
import io.norvaza.core.datasource.db.AppDatabase
import io.norvaza.core.datasource.db.helper.AppDatabaseHelper
import io.norvaza.core.datasource.mapper.M3uMapper
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository
import io.norvaza.core.datasource.utils.HeaderInterceptor
import io.norvaza.core.datasource.utils.HttpUrlInterceptor
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.CacheUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.profile.AvatarCategory
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.entity.news.NewsType
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.mergeLiveTvCategories
import io.norvaza.data.response.profile.AvatarResponse
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import java.lang.reflect.Proxy
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * The repositories against the stand-in web service and an in-memory Room database, wired with the
 * same module functions that the Dagger graph calls.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    private lateinit var standIn: WebServiceStandIn
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = SharedPreferenceUtil(context)
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Built in start, once the service is running.
     */
    private lateinit var retrofit: Retrofit

    @Before
    fun start() {
        standIn = startStandIn()
        WebServiceModule.host = ""
        val logging = WebServiceModule.provideLoggingInterceptor(WebServiceModule.providePrettyPrintLogger())
        // Wraps a CustomTrustManager built over the key store that the module loads from the
        // context.
        val ssl = CustomSSLSocketFactory(CustomTrustManager(WebServiceModule.provideKeyStore(context)))
        // The client carries the logging, header and URL interceptors, in the order the module
        // function takes them.
        val client = WebServiceModule.provideOkHttpClient(ssl, logging, HeaderInterceptor(), HttpUrlInterceptor())
        retrofit = WebServiceModule.provideApi(client, WebServiceModule.provideGsonConverterFactory())
    }

    @After
    fun stop() {
        db.close()
        stopStandIn(standIn)
    }

    /**
     * The domain API goes over a separate plain client without the SSL factory or the header
     * interceptors; the user API is passed twice, once for each of the two API parameters.
     */
    private fun userRepository(): UserRepository {
        val userApi = WebServiceModule.provideUserApi(retrofit)
        return UserRepository(
            WebServiceModule.provideDomainApi(WebServiceModule.providePlainOkHttpClient(
                WebServiceModule.provideLoggingInterceptor(WebServiceModule.providePrettyPrintLogger())),
                WebServiceModule.provideGsonConverterFactory()).create(io.norvaza.core.datasource.ws.api.DomainApi::class.java),
            userApi, userApi, db.userDao(),
            AppDatabaseHelper(db, db.movieDownloadDao(), db.tvShowDownloadDao(), db.episodeDownloadDao(), db.movieCategoryDao(),
                db.tvShowCategoryDao(), db.sportEventCategoryDao(), db.liveTvCategoryDao()),
            CacheUtils(context), prefs
        )
    }

    /**
     * saveService runs before login, and the default demo credentials succeed against the service.
     */
    private fun login(username: String = "demo", password: String = "demo123") = runBlocking {
        val users = userRepository()
        users.saveService("tv.norvaza.example")
        users.login(Credentials(username, password))
    }

    private fun movieRepository() = MovieRepository(
        WebServiceModule.provideFavoriteApi(retrofit), WebServiceModule.provideInfoApi(retrofit),
        WebServiceModule.providePlayApi(retrofit), WebServiceModule.provideSubtitlesApi(retrofit),
        db.movieAndCrossRefDao(), db.movieCategoryDao(), db.movieDao(), db.movieRemoteKeyDao(), db, prefs
    )

    private fun favoriteRepository() = FavoriteRepository(WebServiceModule.provideFavoriteApi(retrofit), db.movieDao(),
        db.tvShowDao(), db.episodeDao(), db.episodeRemoteKeyDao(), db.liveTvDao(), db.sportEventDao(), db, prefs)

    /**
     * Fetches the categories from the service and returns the first movie of the first category,
     * with language limits switched off.
     */
    private suspend fun firstMovie() = movieRepository().let { repo ->
        repo.getCategoryMovieRange(repo.getCategories(true).data!!.first(), 1, 0, useLangLimits = QueryApiToggle.FALSE.value)
    }.data!!.first()

    @Test
    fun loginStoresTheTokenAndTheUserComesBackFromTheService() = runBlocking {
        val login = login()
        assertEquals(State.SUCCESS, login.state)
        val users = userRepository()
        // endsWith is used because the stored value may carry more than the bare token; a new
        // repository must still read it back.
        assertTrue(users.authorizationToken.endsWith(login.data!!.token))

        val user = users.user(fetch = true)
        assertEquals(State.SUCCESS, user.state)
        assertEquals("demo", user.data!!.username)
        // Fetching the user also caches it, so userDao returns the same id.
        assertEquals(user.data.id, db.userDao().get()!!.id)
    }

    @Test
    fun aWrongPasswordIsAnAuthError() {
        // login wraps its own runBlocking, and a failure comes back as ERROR state rather than as
        // an exception.
        val login = login(password = "wrong")
        assertEquals(State.ERROR, login.state)
        assertTrue(login.error is DataErrorType.AuthError)
    }

    @Test
    fun categoriesAndAPageOfTheirMoviesAreServedAndKept() = runBlocking {
        login()
        val movies = MovieRepository(
            WebServiceModule.provideFavoriteApi(retrofit), WebServiceModule.provideInfoApi(retrofit),
            WebServiceModule.providePlayApi(retrofit), WebServiceModule.provideSubtitlesApi(retrofit),
            db.movieAndCrossRefDao(), db.movieCategoryDao(), db.movieDao(), db.movieRemoteKeyDao(), db, prefs
        )
        val categories = movies.getCategories(fetch = true)
        assertEquals(State.SUCCESS, categories.state)
        val category = categories.data!!.first()
        // The second call reads from the cache and must give the same ids in the same order.
        assertEquals(categories.data.map { it.id }, movies.getCategories(fetch = false).data!!.map { it.id })

        val page = movies.getCategoryMovieRange(category, limit = 2, offset = 0, useLangLimits = QueryApiToggle.FALSE.value)
        assertEquals(State.SUCCESS, page.state)
        // limit 2 caps the page at two movies, and the category must have at least one.
        assertTrue(page.data!!.size in 1..2)
        val cached = movies.getCategoryMovieRange(category, 2, 0, fetch = false, useLangLimits = QueryApiToggle.FALSE.value)
        // Only the set of ids is compared, since the order of the cached page is not asserted.
        assertEquals(page.data.map { it.id }.sorted(), cached.data!!.map { it.id }.sorted())
    }

    @Test
    fun aSearchFindsMoviesAndTheQueryLandsInTheHistory() = runBlocking {
        login()
        val movies = db.movieDao()
        val search = SearchRepository(WebServiceModule.provideSearchApi(retrofit), movies, db.tvShowDao(),
            db.sportEventDao(), db.liveTvDao(), db, prefs)
        val any = WebServiceModule.provideInfoApi(retrofit)
        // The title of a real movie supplies the search term, so the test does not depend on fixed
        // catalogue data.
        val title = MovieRepository(WebServiceModule.provideFavoriteApi(retrofit), any,
            WebServiceModule.providePlayApi(retrofit), WebServiceModule.provideSubtitlesApi(retrofit),
            db.movieAndCrossRefDao(), db.movieCategoryDao(), movies, db.movieRemoteKeyDao(), db, prefs)
            .let { repo -> repo.getCategoryMovieRange(repo.getCategories(true).data!!.first(), 1, 0, useLangLimits = "0") }
            .data!!.first().title
        // Only the first word is searched, so a match relies on the search finding partial titles.
        val keyword = title.split(" ").first()

        val found = search.searchMovies(keyword)
        assertEquals(State.SUCCESS, found.state)
        assertTrue(found.data!!.any { it.title == title })

        val history = SearchHistoryRepository(db.searchHistoryDao(), WebServiceModule.provideHistoryApi(retrofit), prefs)
        // The search just made is expected to reach the server's history, and refreshing pulls it
        // back; case is ignored in the comparison.
        val requests = history.refreshHistory(SearchType.MOVIE)
        assertEquals(State.SUCCESS, requests.state)
        assertTrue(requests.data!!.any { it.searchKeyword.equals(keyword, ignoreCase = true) })
    }

    @Test
    fun aNewProfileIsCreatedOnTheServiceAndCached() = runBlocking {
        login()
        val profiles = ProfileRepository(WebServiceModule.provideProfileApi(retrofit), db.profileDao(), prefs)
        val before = profiles.loadProfiles().size
        // The first profile type, with no date of birth.
        val created = profiles.createProfile("Kid", 1, Profile.ProfileType.values().first(), null)
        assertEquals(State.SUCCESS, created.state)
        assertEquals("Kid", db.profileDao().getProfile(created.data!!.id).name)
        assertEquals(before + 1, profiles.loadProfiles().size)
    }

    @Test
    fun aKidsDateOfBirthKeepsThePickedDayWestOfUtc() = runBlocking {
        login()
        val zone = TimeZone.getDefault()
        // The default zone is moved west of UTC for this test only, and finally restores it so
        // that other tests run unchanged.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // The date picker hands over the picked day at midnight UTC.
            val picked = TimeUtils.getDate("2015-06-01", TimeUtils.HYPHENFORMAT)
            val created = ProfileRepository(WebServiceModule.provideProfileApi(retrofit), db.profileDao(), prefs)
                .createProfile("Kid", 1, Profile.ProfileType.KIDS, picked)
            // The picked UTC midnight falls on the evening before in that zone; the stored date
            // must still be the same instant, not shifted a day.
            assertEquals(picked, db.profileDao().getProfile(created.data!!.id).dateOfBirth)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun avatarsRefreshedAfterScrollingComeOnceEachInOrder() = runBlocking {
        login()
        // Twenty categories with ids 1 to 20 and no avatars.
        val all = (1..20).map { AvatarResponse.Category(it, "c$it", AvatarResponse.Avatars(emptyList())) }
        // A proxy answers every ProfileApi call with a slice of that list, reading the second
        // argument as the offset and the third as the count; for example, 10 and 5 give ids 11 to
        // 15.
        val api = Proxy.newProxyInstance(ProfileApi::class.java.classLoader, arrayOf(ProfileApi::class.java)) { _, _, args ->
            NetworkResponse.Success<AvatarResponse, ResponseError>(AvatarResponse(all.drop(args[1] as Int).take(args[2] as Int)))
        } as ProfileApi
        // The presenter ignores events; it exists only to hold the loaded items and to take index
        // access.
        val presenter = object : PagingDataPresenter<AvatarCategory>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<AvatarCategory>) {}
        }
        // collectLatest lets each new PagingData from a refresh replace the previous one.
        val job = launch { ProfileRepository(api, db.profileDao(), prefs).loadAvatars().collectLatest { presenter.collectFrom(it) } }
        // Reading presenter[index] marks the item as seen, which makes paging load around it; this
        // waits up to 100 yields for the item to arrive, and the loop after it scrolls through the
        // first ten.
        suspend fun show(index: Int) = repeat(100) { if (presenter.size > index) { presenter[index]; return } else yield() }
        (0..9).forEach { show(it) }
        // Refreshing after the scroll is the case under test; the yields let the reload settle
        // before the first and last items are read again.
        presenter.refresh()
        repeat(100) { yield() }
        show(0)
        show(presenter.size - 1)
        repeat(100) { yield() }
        val ids = presenter.snapshot().items.map { it.id }
        job.cancel()
        // The ids must form one ascending run without gaps or repeats, for example 1, 2, 3 and
        // never 1, 2, 2, 3.
        assertEquals((ids.first()..ids.last()).toList(), ids)
    }

    @Test
    fun aFavouriteIsKeptOnTheServiceAndInTheCache() = runBlocking {
        login()
        val movie = firstMovie()
        val favorites = FavoriteRepository(WebServiceModule.provideFavoriteApi(retrofit), db.movieDao(), db.tvShowDao(),
            db.episodeDao(), db.episodeRemoteKeyDao(), db.liveTvDao(), db.sportEventDao(), db, prefs)
        // The flag is set on the object before it is sent, and the same flag is cleared before the
        // removal.
        movie.isFavorite = true
        assertEquals(State.SUCCESS, favorites.addToFavorite(movie).state)
        // getMovieById must report the favourite from the service, and the DAO must hold it too.
        assertTrue(movieRepository().getMovieById(movie.id).data!!.isFavorite)
        assertTrue(db.movieDao().get(movie.id).isFavorite)

        movie.isFavorite = false
        assertEquals(State.SUCCESS, favorites.removeFromFavorite(movie).state)
        assertEquals(false, movieRepository().getMovieById(movie.id).data!!.isFavorite)
    }

    @Test
    fun aStoredFavouriteMoviePageHoldsTheFavouritesAtItsOffset() = runBlocking {
        login()
        // b and c are favourites; in alphabetical order, offset 1 with limit 1 skips b and leaves
        // c, read from the database only because fetch is false.
        db.movieDao().insert(listOf(Movie("a", "A"), Movie("b", "B", isFavorite = true), Movie("c", "C", isFavorite = true)))
        val page = favoriteRepository().getFavoriteMovieRange(limit = 1, offset = 1, order = SortOrders.ALPHABET, fetch = false)
        assertEquals(listOf("c"), page.data!!.map { it.id })
    }

    @Test
    fun aStoredFavouriteEpisodePageHoldsTheFavouriteShowsEpisodesAtItsOffset() = runBlocking {
        login()
        db.tvShowDao().insert(listOf(TvShow("s1", "S1", isFavorite = true), TvShow("s2", "S2")))
        // s1 is the only favourite show and has two episodes; offset 1 with limit 1 gives its
        // second episode, while the s2 episode with the same E1 code is left out.
        db.episodeDao().insert(listOf(Episode("E1", "s2", 1, 1, tvShowTitle = "S2"), Episode("E1", "s1", 1, 1, tvShowTitle = "S1"),
            Episode("E2", "s1", 1, 2, tvShowTitle = "S1")))
        val page = favoriteRepository().getFavoriteTvShowEpisodeRange(limit = 1, offset = 1, fetch = false)
        assertEquals(listOf("s1 season 1 episode 2"), page.data!!.map { it.id })
    }

    @Test
    fun aWatchedPositionReachesTheServiceAndTheCache() = runBlocking {
        login()
        val movie = firstMovie()
        movie.progress = 90_000L
        val history = HistoryRepository(WebServiceModule.provideHistoryApi(retrofit), db.movieDao(), db.movieDownloadDao(),
            db.tvShowDao(), db.episodeDao(), db.episodeDownloadDao(), db.sportEventDao(), db.sportEventDownloadDao(), db, prefs)
        // The position must reach the DAO and also come back from the service through
        // getMovieById.
        assertEquals(State.SUCCESS, history.updateProgress(movie).state)
        assertEquals(90_000L, db.movieDao().get(movie.id).progress)
        assertEquals(90_000L, movieRepository().getMovieById(movie.id).data!!.progress)
    }

    @Test
    fun theAccountsNewsComeWithTheirPayload() = runBlocking {
        login()
        // The QR code API uses its own client built by the module, apart from the main Retrofit
        // instance.
        val news = NewsRepository(WebServiceModule.provideNewsApi(retrofit),
            WebServiceModule.provideQRCodeApi(WebServiceModule.provideQRCodeOkHttpClient(
                WebServiceModule.provideLoggingInterceptor(WebServiceModule.providePrettyPrintLogger())),
                WebServiceModule.provideGsonConverterFactory()).create(io.norvaza.core.datasource.ws.api.QRCodeApi::class.java),
            prefs).getNews()
        assertEquals(State.SUCCESS, news.state)
        // single requires exactly one news item of each type.
        val qr = news.data!!.single { it.type == NewsType.QR_CODE }
        assertTrue(qr.payload.startsWith("http") && qr.qrCodeUrl.isEmpty())
        assertEquals("", news.data.single { it.type == NewsType.STANDARD }.payload)
    }

    @Test
    fun aChannelsGuideComesWithItsPrograms() = runBlocking {
        login()
        val guide = TvGuideRepository(WebServiceModule.provideEpgApi(retrofit), WebServiceModule.provideInfoApi(retrofit),
            WebServiceModule.provideFavoriteApi(retrofit), db.liveTvDao(), prefs)
        // The channel id is asked for with fetch set, so the guide comes from the service.
        val channel = guide.getEpgById("norvaza-news", fetch = true)
        assertEquals(State.SUCCESS, channel.state)
        assertEquals("norvaza-news", channel.data!!.id)
        // At least one program must have that title and a start time.
        assertTrue(channel.data.programs.any { it.title == "News Today" && it.start != null })
    }

    @Test
    fun aDownloadRecordIsMergedIntoTheServicesDetails() = runBlocking {
        login()
        val movie = firstMovie()
        val downloads = MovieDownloadRepository(WebServiceModule.provideInfoApi(retrofit), WebServiceModule.providePlayApi(retrofit),
            db.movieDao(), db.movieDownloadDao(), WebServiceModule.provideSubtitlesApi(retrofit), prefs)
        val record = MovieDownload(id = movie.id, title = movie.title, pathToFile = "/films/${movie.id}.mp4",
            status = Downloadable.Status.SUCCESS)
        // Saving a download record reports true.
        assertEquals(true, downloads.saveMovieDownload(record).data)

        // The merged movie takes its title from the service details and its path and status from
        // the stored record.
        val merged = downloads.getFullMovieById(movie.id, fetch = true)
        assertEquals(State.SUCCESS, merged.state)
        assertEquals(movie.title, merged.data!!.title)
        assertEquals("/films/${movie.id}.mp4", merged.data.pathToFile)
        assertEquals(Downloadable.Status.SUCCESS, merged.data.status)
        // The first emission of the cold flow must list only this download.
        assertEquals(listOf(movie.id), downloads.getAllDownloadMoviesColdFlow().first().map { it.id })
    }

    @Test
    fun anM3uTitleLosesItsTvgIdAndATitleThatIsTheIdStaysWhole() {
        // In the first entry the title ends with its tvg-id in parentheses, which is stripped; in
        // the second the title equals the tvg-id and must stay whole.
        val playlist = """
            #EXTM3U
            #EXTINF:-1 tvg-id="cnn.us" group-title="News",CNN (cnn.us)
            http://h/1.m3u8
            #EXTINF:-1 tvg-id="BBC One" group-title="News",BBC One
            http://h/2.m3u8
        """.trimIndent()
        // Both entries share one group-title, so the mapper returns a single group.
        assertEquals(listOf("CNN", "BBC One"), M3uMapper.fromRequestToResult(playlist).single().items.map { it.title })
    }

    @Test
    fun liveTvCategoriesMergeWithACacheThatLacksOneOfThem() {
        // What LiveTvRepository.getCategories merges when the service has a category that the cache has not seen.
        val merged = mergeLiveTvCategories(
            server = listOf(LiveTvCategory(Category("1", "News", 0)), LiveTvCategory(Category("2", "Sport", 1))),
            cache = listOf(LiveTvCategory(Category("1", "News", 0, isEnabled = false)))
        )
        // Category 1 keeps the disabled flag from the cache, while category 2, which is absent
        // from the cache, comes through enabled; merged may be null, hence the assertion.
        assertEquals(listOf(false, true), merged!!.map { it.category.isEnabled })
    }
}
