/*
 * Declares the app's Room database as one abstract accessor per DAO: content DAOs, category and
 * item cross-reference DAOs, download DAOs, remote-key DAOs, and reminder and search-history DAOs.
 * It also implements ITransactionManager, so code that holds only that interface can run a suspend
 * block touching several of these DAOs as one database transaction.
 */
package io.norvaza.core.datasource.db

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import io.norvaza.core.datasource.db.dao.ChangelogDao
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.db.dao.ReminderDao
import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.UserDao
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao

/**
 * Abstract, so it is never created directly; every DAO accessor and the RoomDatabase machinery
 * come from a concrete implementation.
 */
abstract class AppDatabase : RoomDatabase(), ITransactionManager {
    abstract fun changelogDao(): ChangelogDao
    abstract fun movieDao(): MovieDao
    abstract fun tvShowDao(): TvShowDao
    abstract fun episodeDao(): EpisodeDao
    abstract fun liveTvDao(): LiveTvDao
    abstract fun sportEventDao(): SportEventDao
    abstract fun userDao(): UserDao
    abstract fun profileDao(): ProfileDao

    /**
     * Category and item cross-reference DAOs come in pairs for movies, TV shows, live TV and sport
     * events; episodes have neither.
     */
    abstract fun movieCategoryDao(): MovieCategoryAndCrossRefDao
    abstract fun movieAndCrossRefDao(): MovieAndCrossRefDao
    abstract fun tvShowCategoryDao(): TvShowCategoryAndCrossRefDao
    abstract fun tvShowAndCrossRefDao(): TvShowAndCrossRefDao
    abstract fun liveTvCategoryDao(): LiveTvCategoryAndCrossRefDao
    abstract fun liveTvAndCrossRefDao(): LiveTvAndCrossRefDao
    abstract fun sportEventCategoryDao(): SportEventCategoryAndCrossRefDao
    abstract fun sportAndEventCrossRefDao(): SportEventAndCrossRefDao
    /**
     * Download DAOs exist for movies, TV shows, episodes and sport events, but not for live TV.
     */
    abstract fun movieDownloadDao(): MovieDownloadDao
    abstract fun tvShowDownloadDao(): TvShowDownloadDao
    abstract fun episodeDownloadDao(): EpisodeDownloadDao
    abstract fun sportEventDownloadDao(): SportEventDownloadDao

    /**
     * Remote-key DAOs cover the same content types as the content DAOs above, including episodes
     * and live TV, but not users, profiles or the changelog.
     */
    abstract fun movieRemoteKeyDao(): MovieRemoteKeyDao
    abstract fun tvShowRemoteKeyDao(): TvShowRemoteKeyDao
    abstract fun episodeRemoteKeyDao(): EpisodeRemoteKeyDao
    abstract fun liveTvRemoteKeyDao(): LiveTvRemoteKeyDao
    abstract fun sportEventRemoteKeyDao(): SportEventRemoteKeyDao

    abstract fun reminderDao(): ReminderDao
    abstract fun searchHistoryDao(): SearchHistoryDao

    /**
     * Room's withTransaction suspends until the block finishes. It commits when action returns and
     * rolls back when action throws, then rethrows the exception. A call made while a transaction
     * is already open in the same coroutine joins that transaction, so an inner failure also rolls
     * back the outer work.
     */
    override suspend fun runInTransaction(action: suspend () -> Unit) {
        // action runs in the transaction's coroutine context, so the DAO suspend calls inside it
        // use the transaction's connection.
        withTransaction { action.invoke() }
    }
}
