/*
 * Opens the app's Room database and hands its DAOs to Dagger, first bringing any older on-disk
 * schema up to date through a chain of SQL migrations. provideDb builds the single AppDatabase
 * with every Migration object from the companion registered and destructive fallback enabled.
 * Every other provider takes that AppDatabase and returns one of its DAOs, the database itself as
 * a transaction manager, or a DAO re-typed as a generic paging interface. The migrations run only
 * when Room opens a file whose stored version is older than the one AppDatabase declares, and
 * their combined end state must match the schema Room derives from the entities. Consumers never
 * touch the builder; asking Dagger for any DAO or loader pulls the database through provideDb
 * first.
 */
package io.norvaza.core.di.module

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import dagger.Module
import dagger.Provides

import io.norvaza.core.datasource.db.AppDatabase
import io.norvaza.core.datasource.db.ITransactionManager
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
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao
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
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow

import javax.inject.Singleton

@Module
class DataBaseModule {
    /**
     * Room keys each Migration by the start and end versions passed to its constructor; the field
     * names only describe those pairs. Statements in a migrate body run in the order written.
     * After the last step Room compares the resulting tables, columns and foreign keys with the
     * schema it generates from the entities, and throws if they differ.
     */
    companion object {
        val MIGRATION_7_8 = object : Migration(7, 8) {
            // migrate receives the raw SupportSQLiteDatabase rather than AppDatabase, so each step
            // is plain SQL written against the tables as they stand at its start version.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing episode rows read NULL in the new banner column until they are written
                // again.
                database.execSQL("ALTER TABLE episodes ADD COLUMN tv_show_banner_url TEXT")
            }
        }

        /**
         * Adds banner and genre-flag columns to the four category tables and to sport_events, then
         * creates the search history table. SQLite accepts ADD COLUMN with NOT NULL only when a
         * non-null default is given, which is why the category genre flags carry DEFAULT 1; every
         * category stored before the upgrade therefore reads as a genre.
         */
        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE movie_category ADD COLUMN category_banner TEXT")

                database.execSQL("ALTER TABLE tv_show_category ADD COLUMN category_banner TEXT")

                database.execSQL("ALTER TABLE live_tv_category ADD COLUMN category_banner TEXT")

                database.execSQL("ALTER TABLE sport_event_category ADD COLUMN category_banner TEXT")

                database.execSQL("ALTER TABLE sport_events ADD COLUMN category_banner TEXT")

                database.execSQL("ALTER TABLE movie_category ADD COLUMN category_is_genre INTEGER NOT NULL DEFAULT 1")

                database.execSQL("ALTER TABLE tv_show_category ADD COLUMN category_is_genre INTEGER NOT NULL DEFAULT 1")

                database.execSQL("ALTER TABLE live_tv_category ADD COLUMN category_is_genre INTEGER NOT NULL DEFAULT 1")

                database.execSQL("ALTER TABLE sport_event_category ADD COLUMN category_is_genre INTEGER NOT NULL DEFAULT 1")

                // Unlike the category tables, this flag on sport_events is nullable and has no
                // default, so events stored before the upgrade hold NULL here rather than 1.
                database.execSQL("ALTER TABLE sport_events ADD COLUMN category_is_genre INTEGER")

                // The composite key allows one row per keyword and type pair. The same keyword
                // saved under two different types keeps two rows, while a second insert of an
                // identical pair hits the primary key instead of adding a duplicate.
                database.execSQL(
                    """CREATE TABLE search_requests (
    search_keyword TEXT NOT NULL,
    timestamp INTEGER NOT NULL,
    type TEXT NOT NULL,
    PRIMARY KEY (search_keyword, type) 
)"""
                )
            }
        }

        /**
         * IF NOT EXISTS lets this step pass on a file that already has a profiles table instead of
         * failing on the CREATE.
         */
        val MIGRATION_13_16 = object : Migration(13, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS profiles (id INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL, avatarUrl TEXT NOT NULL)")
            }
        }

        /**
         * Adds season counters, replaces the three old category join tables with new cross_ref
         * tables that carry a surrogate key, and creates one remote key table per paged item type.
         * Room takes this as a single jump from 16 to 30.
         */
        val MIGRATION_16_30 = object : Migration(16, 30) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Shows already stored, downloaded or not, get seasons_count 0, because a NOT NULL
                // column added to a table with rows needs a default to fill them.
                database.execSQL(
                    """ALTER TABLE tv_shows_downloads 
ADD COLUMN seasons_count INTEGER NOT NULL DEFAULT (0)"""
                )
                database.execSQL(
                    """ALTER TABLE tv_shows
ADD COLUMN seasons_count INTEGER NOT NULL DEFAULT (0)"""
                )
                // Each old join table is replaced in the same order: create the new table, create
                // its indexes, copy the pairs across, then drop the old table. The unique index
                // exists before the copy, so a category and movie pair listed twice in the old
                // table makes the INSERT fail and the whole migration throw. Both foreign keys
                // cascade deletes, so removing a movie or a category removes its join rows while
                // foreign keys are enforced.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS movie_cross_ref (
    cross_ref_pk INTEGER PRIMARY KEY NOT NULL DEFAULT (0),
    movie_id TEXT NOT NULL,
    category_id TEXT NOT NULL,
    
    FOREIGN KEY(category_id) REFERENCES movie_category(category_id) 
    ON UPDATE NO ACTION ON DELETE CASCADE,
    
    FOREIGN KEY(movie_id) REFERENCES movies(movie_id)
    ON UPDATE NO ACTION ON DELETE CASCADE
)"""
                )

                // The unique index keeps each movie at most once per category. Because category_id
                // is its leading column, it can also serve lookups by category alone.
                database.execSQL(
                    """CREATE UNIQUE INDEX IF NOT EXISTS
index_movie_cross_ref_category_id_movie_id
ON movie_cross_ref (category_id, movie_id)"""
                )
                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS
index_movie_cross_ref_category_id
ON movie_cross_ref (category_id)"""
                )
                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS
index_movie_cross_ref_movie_id
ON movie_cross_ref (movie_id)"""
                )
                // Only category_id and movie_id are named, so cross_ref_pk is not carried over
                // from the old table and is left to SQLite for every copied row.
                database.execSQL(
                    """INSERT INTO movie_cross_ref(category_id, movie_id)
SELECT category_id, movie_id FROM movie_and_movie_category_cross_reference"""
                )
                // The drop must come after the copy above, which reads from this table. IF EXISTS
                // only keeps the DROP itself from failing.
                database.execSQL("DROP TABLE IF EXISTS movie_and_movie_category_cross_reference")
                // Same shape as movie_cross_ref, except that cross_ref_pk has no DEFAULT. Deleting
                // a show or a category cascades to its join rows here too.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS tv_show_cross_ref (
    cross_ref_pk INTEGER PRIMARY KEY NOT NULL,
    tv_show_id TEXT NOT NULL,
    category_id TEXT NOT NULL,
    
    FOREIGN KEY(tv_show_id) REFERENCES tv_shows(tv_show_id)
    ON UPDATE NO ACTION ON DELETE CASCADE,

    FOREIGN KEY(category_id) REFERENCES tv_show_category(category_id) 
    ON UPDATE NO ACTION ON DELETE CASCADE                        
)"""
                )

                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS
index_tv_show_cross_ref_tv_show_id
ON tv_show_cross_ref (tv_show_id)"""
                )
                database.execSQL(
                    """CREATE UNIQUE INDEX IF NOT EXISTS
index_tv_show_cross_ref_category_id_tv_show_id
ON tv_show_cross_ref (category_id, tv_show_id)"""
                )
                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS
index_tv_show_cross_ref_category_id
ON tv_show_cross_ref (category_id)"""
                )
                // The copy follows the same rule as for movies: it runs after the unique index
                // exists, so a duplicate category and show pair aborts the step.
                database.execSQL(
                    """INSERT INTO tv_show_cross_ref(category_id, tv_show_id)
SELECT category_id, tv_show_id FROM tv_show_and_tv_show_category_cross_reference"""
                )
                database.execSQL("DROP TABLE IF EXISTS tv_show_and_tv_show_category_cross_reference")

                // Columns here are declared in a different order than in the other cross_ref
                // tables. That does not affect the copy below, because its INSERT names the target
                // columns.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS sport_event_cross_ref (
    sport_event_id TEXT NOT NULL,
    cross_ref_pk INTEGER PRIMARY KEY NOT NULL,
    category_id TEXT NOT NULL,
    
    FOREIGN KEY(sport_event_id) REFERENCES sport_events(sport_event_id)
    ON UPDATE NO ACTION ON DELETE CASCADE,

    FOREIGN KEY(category_id) REFERENCES sport_event_category(category_id) 
    ON UPDATE NO ACTION ON DELETE CASCADE                        
)"""
                )

                database.execSQL(
                    """CREATE UNIQUE INDEX IF NOT EXISTS
index_sport_event_cross_ref_category_id_sport_event_id
ON sport_event_cross_ref (category_id, sport_event_id)"""
                )
                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS
index_sport_event_cross_ref_category_id
ON sport_event_cross_ref (category_id)"""
                )
                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS
index_sport_event_cross_ref_sport_event_id
ON sport_event_cross_ref (sport_event_id)"""
                )
                // Copies sport event pairs under the same unique (category_id, sport_event_id)
                // rule, then the old table is dropped.
                database.execSQL(
                    """INSERT INTO sport_event_cross_ref(category_id, sport_event_id)
SELECT category_id, sport_event_id FROM sport_event_and_sport_event_category_cross_reference"""
                )
                database.execSQL("DROP TABLE IF EXISTS sport_event_and_sport_event_category_cross_reference")

                // Each remote key table holds at most one row per item id, with both page keys
                // nullable. ON UPDATE CASCADE rewrites the key's id when the referenced item id
                // changes, and ON DELETE CASCADE removes the key together with its item.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS tv_show_key (
    id TEXT PRIMARY KEY NOT NULL,
    prev_key INTEGER,
    next_key INTEGER,
    
    FOREIGN KEY(id) REFERENCES tv_shows(tv_show_id)
    ON UPDATE CASCADE ON DELETE CASCADE
)"""
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS movie_key (
    id TEXT PRIMARY KEY NOT NULL,
    prev_key INTEGER,
    next_key INTEGER,
    
    FOREIGN KEY(id) REFERENCES movies(movie_id)
    ON UPDATE CASCADE ON DELETE CASCADE
)"""
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS sport_event_key (
    id TEXT PRIMARY KEY NOT NULL,
    prev_key INTEGER,
    next_key INTEGER,
    
    FOREIGN KEY(id) REFERENCES sport_events(sport_event_id)
    ON UPDATE CASCADE ON DELETE CASCADE
)"""
                )

                // episode_key points at episodes(id), the column that MIGRATION_38_39 later
                // rebuilds with composed values.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS episode_key (
    id TEXT PRIMARY KEY NOT NULL,
    prev_key INTEGER,
    next_key INTEGER,
    
    FOREIGN KEY(id) REFERENCES episodes(id)
    ON UPDATE CASCADE ON DELETE CASCADE
)"""
                )
            }
        }

        /**
         * Adds nullable user ratings to movies and shows and to their download tables; rows stored
         * before the upgrade read NULL.
         */
        val MIGRATION_30_31 = object : Migration(30, 31) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE movies ADD COLUMN movie_user_rating INTEGER")
                database.execSQL("ALTER TABLE movies_downloads ADD COLUMN movie_user_rating INTEGER")
                database.execSQL("ALTER TABLE tv_shows ADD COLUMN tv_show_user_rating INTEGER")
                database.execSQL("ALTER TABLE tv_shows_downloads ADD COLUMN tv_show_user_rating INTEGER")
            }
        }

        /**
         * Does for live TV what MIGRATION_16_30 did for the other three item types. It builds
         * live_tv_cross_ref with its indexes, copies the old join pairs, drops the old join table,
         * and adds the live TV remote key table.
         */
        val MIGRATION_31_32 = object : Migration(31, 32) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS live_tv_cross_ref (
    cross_ref_pk INTEGER PRIMARY KEY NOT NULL DEFAULT (0),
    live_tv_id TEXT NOT NULL,
    category_id TEXT NOT NULL,
    
    FOREIGN KEY(category_id) REFERENCES live_tv_category(category_id) 
    ON UPDATE NO ACTION ON DELETE CASCADE,
    
    FOREIGN KEY(live_tv_id) REFERENCES live_tvs(live_tv_id)
    ON UPDATE NO ACTION ON DELETE CASCADE
)"""
                )

                database.execSQL(
                    """CREATE UNIQUE INDEX IF NOT EXISTS
index_live_tv_cross_ref_category_id_live_tv_id
ON live_tv_cross_ref (category_id, live_tv_id)"""
                )
                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS
index_live_tv_cross_ref_category_id
ON live_tv_cross_ref (category_id)"""
                )
                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS
index_live_tv_cross_ref_live_tv_id
ON live_tv_cross_ref (live_tv_id)"""
                )
                // The unique (category_id, live_tv_id) index already exists at this point, so a
                // pair duplicated in the old table aborts this step, as in the earlier copies.
                database.execSQL(
                    """INSERT INTO live_tv_cross_ref(category_id, live_tv_id)
SELECT category_id, live_tv_id FROM live_tv_and_live_tv_category_cross_reference"""
                )
                database.execSQL("DROP TABLE IF EXISTS live_tv_and_live_tv_category_cross_reference")

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS live_tv_key (
    id TEXT PRIMARY KEY NOT NULL,
    prev_key INTEGER,
    next_key INTEGER,
    
    FOREIGN KEY(id) REFERENCES live_tvs(live_tv_id)
    ON UPDATE CASCADE ON DELETE CASCADE
)"""
                )
            }
        }

        val MIGRATION_32_33 = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // programs is NOT NULL, so every channel stored before the upgrade receives the
                // column default.
                database.execSQL("ALTER TABLE live_tvs ADD COLUMN programs TEXT DEFAULT '' NOT NULL")
            }
        }

        val MIGRATION_33_34 = object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The three nullable last-episode columns are added in the same form to tv_shows
                // and tv_shows_downloads.
                database.execSQL("ALTER TABLE tv_shows ADD COLUMN last_episode_season INTEGER")
                database.execSQL("ALTER TABLE tv_shows ADD COLUMN last_episode_episodes INTEGER")
                database.execSQL("ALTER TABLE tv_shows ADD COLUMN last_episode INTEGER")

                database.execSQL("ALTER TABLE tv_shows_downloads ADD COLUMN last_episode_season INTEGER")
                database.execSQL("ALTER TABLE tv_shows_downloads ADD COLUMN last_episode_episodes INTEGER")
                database.execSQL("ALTER TABLE tv_shows_downloads ADD COLUMN last_episode INTEGER")
            }
        }

        val MIGRATION_34_35 = object : Migration(34, 35) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Search rows already stored receive the column default. The primary key from
                // MIGRATION_8_9 stays on keyword and type, so this id column plays no part in
                // uniqueness.
                database.execSQL("ALTER TABLE search_requests ADD COLUMN id TEXT DEFAULT '' NOT NULL")
            }
        }

        /**
         * Each reminder references one profile through profile_number and one user through
         * user_id. ON DELETE CASCADE on both means deleting either parent row also deletes its
         * reminders.
         */
        val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS reminders (
    id TEXT PRIMARY KEY NOT NULL,
    user_id TEXT NOT NULL,
    profile_number INTEGER NOT NULL,
    epg_id TEXT NOT NULL,
    epg_title TEXT NOT NULL,
    epg_image_url TEXT,
    program_title TEXT,
    program_description TEXT,
    start_time INTEGER,
    stop_time INTEGER,
    
    FOREIGN KEY (profile_number) REFERENCES profiles (id)
    ON DELETE CASCADE,
    FOREIGN KEY (user_id) REFERENCES user (id)
    ON DELETE CASCADE
)"""
                )
            }
        }

        val MIGRATION_36_37 = object : Migration(36, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The NOT NULL DEFAULT 0 gives every existing user 0 for on_vip_servers.
                // MIGRATION_49_50 later copies this column into the rebuilt user table, keeping
                // the same constraint.
                database.execSQL("ALTER TABLE user ADD COLUMN on_vip_servers INTEGER DEFAULT 0 NOT NULL")
            }
        }

        val MIGRATION_37_38 = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // allow_download gets the same NOT NULL DEFAULT 0 treatment and is likewise
                // carried through the user rebuild in MIGRATION_49_50.
                database.execSQL("ALTER TABLE user ADD COLUMN allow_download INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * A primary key cannot be swapped with ALTER TABLE, so each episode table is rebuilt. The
         * steps are: create a temp table, copy rows into it with the new id, drop the original,
         * rename the temp table into its place, and re-create the index. Each step depends on the
         * one before it.
         */
        val MIGRATION_38_39 = object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds the episode tables with ids composed of show id, season and episode number
                database.execSQL(
                    """CREATE TABLE temp_episode(
    episode_title TEXT NOT NULL,
    episode_tv_show_id TEXT NOT NULL,
    episode_season INTEGER NOT NULL,
    episode_number INTEGER NOT NULL,
    id TEXT PRIMARY KEY NOT NULL,
    episode_description TEXT,
    episode_duration INTEGER NOT NULL,
    episode_date INTEGER,
    episode_image TEXT,
    episode_tv_show_title TEXT NOT NULL,
    episode_tv_show_image TEXT,
    tv_show_banner_url TEXT,
    episode_progress INTEGER NOT NULL,
    looks_watched INTEGER
)"""
                )
                // The id is built by concatenation. For example, a row with episode_tv_show_id
                // "show1", season 2 and number 5 gets "show1 season 2 episode 5". Since id is the
                // primary key, two old rows sharing show, season and number would collide and the
                // INSERT would throw. Every other column is copied unchanged.
                database.execSQL(
                    """INSERT INTO temp_episode(
    episode_title,
    episode_tv_show_id,
    episode_season,
    episode_number,
    id,
    episode_description,
    episode_duration,
    episode_date,
    episode_image,
    episode_tv_show_title,
    episode_tv_show_image,
    tv_show_banner_url,
    episode_progress,
    looks_watched
)
SELECT
    episode_title,
    episode_tv_show_id,
    episode_season,
    episode_number,
    episode_tv_show_id || ' season ' || episode_season || ' episode ' || episode_number,
    episode_description,
    episode_duration,
    episode_date,
    episode_image,
    episode_tv_show_title,
    episode_tv_show_image,
    tv_show_banner_url,
    episode_progress,
    looks_watched
FROM episodes"""
                )
                // Dropping episodes also drops its index, which is why the index is created again
                // on the renamed table. The DROP has to come before the RENAME, because the temp
                // table takes over the old name.
                database.execSQL("DROP TABLE episodes")
                database.execSQL("ALTER TABLE temp_episode RENAME TO episodes")
                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS
index_episodes_episode_tv_show_id
ON episodes (episode_tv_show_id)"""
                )

                // Rebuilds episodes_downloads the same way, with the composed value going into
                // episode_id, plus the download fields. Its foreign key to tv_shows_downloads
                // cascades both updates and deletes from the parent show row.
                database.execSQL(
                    """CREATE TABLE temp_episode_download(
    episode_title TEXT NOT NULL,
    episode_tv_show_id TEXT NOT NULL,
    episode_season INTEGER NOT NULL,
    episode_number INTEGER NOT NULL,
    episode_id TEXT PRIMARY KEY NOT NULL,
    episode_description TEXT,
    episode_duration INTEGER NOT NULL,
    episode_date INTEGER,
    episode_image TEXT,
    episode_tv_show_title TEXT NOT NULL,
    episode_tv_show_image TEXT,
    tv_show_banner_url TEXT,
    episode_progress INTEGER NOT NULL,
    looks_watched INTEGER,
    download_id INTEGER,
    path TEXT,
    size INTEGER,
    total_size INTEGER,
    status TEXT NOT NULL,
    
    FOREIGN KEY (episode_tv_show_id) REFERENCES tv_shows_downloads (tv_show_id)
    ON DELETE CASCADE ON UPDATE CASCADE
)"""
                )
                // Uses the same id formula as the episodes copy, so an episode present in both
                // tables ends up with equal ids in each when its show id, season and number match.
                database.execSQL(
                    """INSERT INTO temp_episode_download(
    episode_title,
    episode_tv_show_id,
    episode_season,
    episode_number,
    episode_id,
    episode_description,
    episode_duration,
    episode_date,
    episode_image,
    episode_tv_show_title,
    episode_tv_show_image,
    tv_show_banner_url,
    episode_progress,
    looks_watched,
    download_id,
    path,
    size,
    total_size,
    status
)
SELECT
    episode_title,
    episode_tv_show_id,
    episode_season,
    episode_number,
    episode_tv_show_id || ' season ' || episode_season || ' episode ' || episode_number,
    episode_description,
    episode_duration,
    episode_date,
    episode_image,
    episode_tv_show_title,
    episode_tv_show_image,
    tv_show_banner_url,
    episode_progress,
    looks_watched,
    download_id,
    path,
    size,
    total_size,
    status
FROM episodes_downloads"""
                )
                // As with episodes, the index is lost with the dropped table and is re-created on
                // the renamed one.
                database.execSQL("DROP TABLE episodes_downloads")
                database.execSQL("ALTER TABLE temp_episode_download RENAME TO episodes_downloads")
                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS
index_episodes_downloads_episode_tv_show_id
ON episodes_downloads (episode_tv_show_id)"""
                )
            }
        }

        /**
         * Adds nullable audio-language and category-filter columns to profiles, and a NOT NULL
         * audio column to movies, tv_shows and their download tables. trimIndent only strips the
         * shared leading whitespace from the raw strings, so each call still sends one ALTER
         * statement.
         */
        val MIGRATION_39_42 = object : Migration(39, 42) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
               ALTER TABLE profiles ADD COLUMN defaultAudioLanguage TEXT
            """.trimIndent()
                )
                database.execSQL(
                    """
               ALTER TABLE profiles ADD COLUMN enabledAudioLanguages TEXT
            """.trimIndent()
                )
                database.execSQL(
                    """
               ALTER TABLE profiles ADD COLUMN sportEventCategories TEXT
            """.trimIndent()
                )
                database.execSQL(
                    """
               ALTER TABLE profiles ADD COLUMN liveTvCategories TEXT
            """.trimIndent()
                )
                database.execSQL(
                    """
               ALTER TABLE profiles ADD COLUMN vodCategories TEXT
            """.trimIndent()
                )
                // isUseAudioFilter has DEFAULT 0 but no NOT NULL. Existing profiles read 0, while
                // later inserts may still store NULL.
                database.execSQL(
                    """
               ALTER TABLE profiles ADD COLUMN isUseAudioFilter INTEGER DEFAULT 0
            """.trimIndent()
                )
                // These audio columns are NOT NULL, so they must carry the default that existing
                // movie and show rows receive.
                database.execSQL(
                    """
                ALTER TABLE movies ADD COLUMN movie_audio TEXT DEFAULT '' NOT NULL
                """.trimIndent()
                )
                database.execSQL(
                    """
                ALTER TABLE movies_downloads ADD COLUMN movie_audio TEXT DEFAULT '' NOT NULL
                """.trimIndent()
                )
                database.execSQL(
                    """
                ALTER TABLE tv_shows ADD COLUMN tv_show_audio TEXT DEFAULT '' NOT NULL
                """.trimIndent()
                )
                database.execSQL(
                    """
                ALTER TABLE tv_shows_downloads ADD COLUMN tv_show_audio TEXT DEFAULT '' NOT NULL
                """.trimIndent()
                )
            }
        }
        val MIGRATION_42_43 = object : Migration(42, 43) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every profile stored before the upgrade becomes type 'regular', and
                // date_of_birth stays NULL until written.
                database.execSQL(
                    """
                   ALTER TABLE profiles ADD COLUMN type TEXT DEFAULT 'regular' NOT NULL
                """.trimIndent()
                )
                database.execSQL(
                    """
                   ALTER TABLE profiles ADD COLUMN date_of_birth INTEGER DEFAULT NULL
                """.trimIndent()
                )
            }
        }
        /**
         * The category tables get a NOT NULL has-items flag set to 1 for every existing row. On
         * sport_events the same column is nullable, yet existing events still receive 1 from its
         * default.
         */
        val MIGRATION_43_44 = object : Migration(43, 44) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                   ALTER TABLE movie_category ADD COLUMN category_has_items INTEGER DEFAULT 1 NOT NULL
                """.trimIndent()
                )
                database.execSQL(
                    """
                   ALTER TABLE tv_show_category ADD COLUMN category_has_items INTEGER DEFAULT 1 NOT NULL
                """.trimIndent()
                )
                database.execSQL(
                    """
                   ALTER TABLE sport_event_category ADD COLUMN category_has_items INTEGER DEFAULT 1 NOT NULL
                """.trimIndent()
                )
                database.execSQL(
                    """
                   ALTER TABLE live_tv_category ADD COLUMN category_has_items INTEGER DEFAULT 1 NOT NULL
                """.trimIndent()
                )
                database.execSQL(
                    """
                   ALTER TABLE sport_events ADD COLUMN category_has_items INTEGER DEFAULT 1
                """.trimIndent()
                )
            }
        }
        /**
         * Creates the sport event downloads table with category fields stored inline on each row
         * and no foreign keys. Deleting a category row therefore leaves downloaded events
         * untouched.
         */
        val MIGRATION_44_45 = object : Migration(44, 45) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS sport_events_download(
    sport_event_id TEXT PRIMARY KEY NOT NULL,
    sport_event_title TEXT NOT NULL,
    sport_event_date INTEGER,
    sport_event_duration INTEGER NOT NULL,
    sport_event_progress INTEGER NOT NULL,
    sport_event_favorite INTEGER NOT NULL,
    category_id TEXT,
    category_title TEXT,
    category_index INTEGER,
    category_image TEXT,
    category_banner TEXT,
    category_is_genre INTEGER, 
    category_enabled INTEGER,
    category_has_items INTEGER DEFAULT 1,
    download_id INTEGER,
    path TEXT,
    size INTEGER,
    total_size INTEGER,
    status TEXT NOT NULL
)"""
                )
            }
        }
        /**
         * Adds seven nullable INTEGER columns to tv_shows. trimIndent leaves these single-line
         * strings unchanged.
         */
        val MIGRATION_45_46 = object : Migration(45, 46) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""ALTER TABLE tv_shows ADD COLUMN episodes INTEGER""".trimIndent())
                database.execSQL("""ALTER TABLE tv_shows ADD COLUMN fullWatchedEpisodes INTEGER""".trimIndent())
                database.execSQL("""ALTER TABLE tv_shows ADD COLUMN season INTEGER""".trimIndent())
                database.execSQL("""ALTER TABLE tv_shows ADD COLUMN episode INTEGER""".trimIndent())
                database.execSQL("""ALTER TABLE tv_shows ADD COLUMN seconds INTEGER""".trimIndent())
                database.execSQL("""ALTER TABLE tv_shows ADD COLUMN watched INTEGER""".trimIndent())
                database.execSQL("""ALTER TABLE tv_shows ADD COLUMN looksWatched INTEGER""".trimIndent())
            }
        }

        val MIGRATION_46_47 = object : Migration(46, 47) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // isAutoStartLiveTv defaults to 0 for existing profiles but stays nullable, and
                // auto_start_live_tv_id starts as NULL.
                database.execSQL("""ALTER TABLE profiles ADD COLUMN isAutoStartLiveTv INTEGER DEFAULT 0""".trimIndent())
                database.execSQL("""ALTER TABLE profiles ADD COLUMN auto_start_live_tv_id TEXT""".trimIndent())
            }
        }

        val MIGRATION_47_48 = object : Migration(47, 48) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Shows stored before the upgrade all start with watched_status 'not_watched',
                // because the NOT NULL column needs a default.
                database.execSQL("""ALTER TABLE tv_shows ADD COLUMN watched_status TEXT DEFAULT 'not_watched' NOT NULL""".trimIndent())
            }
        }

        val MIGRATION_48_49 = object : Migration(48, 49) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // now_program_title is NOT NULL, so channels already stored receive the column
                // default.
                database.execSQL("""ALTER TABLE live_tvs ADD COLUMN now_program_title TEXT DEFAULT '' NOT NULL""".trimIndent())
            }
        }
        /**
         * Rebuilds user so that four text columns move under display_ names: reseller,
         * reseller_website, account_type and country are copied into display_reseller,
         * display_reseller_website, display_account_type and display_country. Any old column not
         * listed in temp_user is lost when the old table is dropped.
         */
        val MIGRATION_49_50 = object : Migration(49, 50) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE temp_user(
    id INTEGER PRIMARY KEY,
    username TEXT,
    registered_date TEXT,
    expiration_date TEXT,
    expiration_timestamp INTEGER,
    display_reseller TEXT,
    display_reseller_website TEXT,
    display_account_type TEXT,
    ip TEXT,
    display_country TEXT,
    on_vip_servers INTEGER DEFAULT 0 NOT NULL,
    allow_download INTEGER DEFAULT 0 NOT NULL
)"""
                )
                // Take a user whose old account_type held some text. After this copy that text
                // sits in display_account_type, while the account_type column added further down
                // is a new INTEGER that reads NULL for the same user.
                database.execSQL(
                    """INSERT INTO temp_user(
    id,
    username ,
    registered_date,
    expiration_date,
    expiration_timestamp,
    display_reseller,
    display_reseller_website,
    display_account_type,
    ip,
    display_country,
    on_vip_servers,
    allow_download
)
SELECT
    id,
    username,
    registered_date,
    expiration_date,
    expiration_timestamp,
    reseller,
    reseller_website,
    account_type,
    ip,
    country,
    on_vip_servers,
    allow_download
FROM user    """             )
                // DROP must precede RENAME so the temp table can take the name user. Every column
                // added afterwards is nullable without a default, so existing users read NULL in
                // each.
                database.execSQL("DROP TABLE user")
                database.execSQL("ALTER TABLE temp_user RENAME TO user")
                database.execSQL("ALTER TABLE user ADD COLUMN free_access INTEGER")
                database.execSQL("ALTER TABLE user ADD COLUMN active INTEGER")
                database.execSQL("ALTER TABLE user ADD COLUMN owner INTEGER")
                database.execSQL("ALTER TABLE user ADD COLUMN account_type INTEGER")
                database.execSQL("ALTER TABLE user ADD COLUMN account_name TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN registered_timestamp INTEGER")
                database.execSQL("ALTER TABLE user ADD COLUMN display_username TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN display_registered_date TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN display_expiration_date TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN display_ip TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN geo_ip TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN geo_as_value TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN geo_country TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN geo_country_name TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN geo_city_name TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN geo_timezone TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN geo_latitude TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN geo_longitude TEXT")
            }
        }

        /**
         * Adds nullable trial_access_type to four category tables, sport_events and
         * sport_events_download. That last table only exists from MIGRATION_44_45 on, and every
         * upgrade path reaching this step has already run that migration.
         */
        val MIGRATION_50_51 = object : Migration(50, 51) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""ALTER TABLE movie_category ADD COLUMN trial_access_type INTEGER""".trimIndent())
                database.execSQL("""ALTER TABLE tv_show_category ADD COLUMN trial_access_type INTEGER""".trimIndent())
                database.execSQL("""ALTER TABLE sport_event_category ADD COLUMN trial_access_type INTEGER""".trimIndent())
                database.execSQL("""ALTER TABLE live_tv_category ADD COLUMN trial_access_type INTEGER""".trimIndent())
                database.execSQL("""ALTER TABLE sport_events ADD COLUMN trial_access_type INTEGER""".trimIndent())
                database.execSQL("""ALTER TABLE sport_events_download ADD COLUMN trial_access_type INTEGER""".trimIndent())
            }
        }

        val MIGRATION_51_52 = object : Migration(51, 52) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both avatar columns start NULL on profiles stored before the upgrade.
                database.execSQL("ALTER TABLE profiles ADD COLUMN newAvatarId INTEGER DEFAULT NULL")
                database.execSQL("ALTER TABLE profiles ADD COLUMN newAvatarUrl TEXT DEFAULT NULL")
            }
        }

        val MIGRATION_52_53 = object : Migration(52, 53) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The changelogs table is keyed by versionNumber, so it holds one row per version
                // string. Every other column is NOT NULL, so an insert must supply all of them.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `changelogs` (
                        `versionNumber` TEXT NOT NULL,
                        `release_date` TEXT NOT NULL,
                        `main_screen_image_url` TEXT NOT NULL,
                        `main_screen_description` TEXT NOT NULL,
                        `description_screens` TEXT NOT NULL,
                        `features` TEXT NOT NULL,
                        PRIMARY KEY(`versionNumber`)
                    )
                    """.trimIndent()
                )
            }
        }

        val MIGRATION_53_54 = object : Migration(53, 54) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // profileBackendId is nullable with no default, so existing profiles read NULL.
                db.execSQL("ALTER TABLE profiles ADD COLUMN profileBackendId INTEGER")
            }
        }

        val MIGRATION_54_55 = object : Migration(54, 55) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // created_at starts NULL for every profile stored before this version.
                db.execSQL("ALTER TABLE profiles ADD COLUMN created_at INTEGER DEFAULT NULL")
            }
        }
    }

    @Provides
    @Singleton
    fun provideDb(context: Context): AppDatabase {
        // When opening, Room reads the file's stored version and chains migrations. From the
        // current version it picks the registered migration that reaches furthest without passing
        // the target, then repeats from there; a file at 13, for example, runs 13_16, then 16_30,
        // then each single step upward. Because of fallbackToDestructiveMigration, a version with
        // no migration starting from it (such as 10 or 40), or a downgrade, makes Room drop and
        // recreate all tables, losing stored rows instead of failing to open.
        return Room.databaseBuilder(context, AppDatabase::class.java, "startup.db")
            .addMigrations(
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_13_16,
                MIGRATION_16_30,
                MIGRATION_30_31,
                MIGRATION_31_32,
                MIGRATION_32_33,
                MIGRATION_33_34,
                MIGRATION_34_35,
                MIGRATION_35_36,
                MIGRATION_36_37,
                MIGRATION_37_38,
                MIGRATION_38_39,
                MIGRATION_39_42,
                MIGRATION_42_43,
                MIGRATION_43_44,
                MIGRATION_44_45,
                MIGRATION_45_46,
                MIGRATION_46_47,
                MIGRATION_47_48,
                MIGRATION_48_49,
                MIGRATION_49_50,
                MIGRATION_50_51,
                MIGRATION_51_52,
                MIGRATION_52_53,
                MIGRATION_53_54,
                MIGRATION_54_55
            )
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Returns the same AppDatabase as the DAOs use, so transactions and DAO calls act on one
     * database. No cast is needed because AppDatabase is a subtype of ITransactionManager.
     */
    @Provides
    fun provideTransactionManager(app: AppDatabase): ITransactionManager = app

    /**
     * Each unscoped DAO provider just asks the singleton database for its DAO, and Dagger calls
     * that getter again at every injection point.
     */
    @Provides
    fun searchHistoryDao(db: AppDatabase): SearchHistoryDao = db.searchHistoryDao()

    @Singleton
    @Provides
    fun userDao(db: AppDatabase): UserDao = db.userDao()

    @Provides
    fun movieDownloadDao(db: AppDatabase): MovieDownloadDao = db.movieDownloadDao()

    @Provides
    fun episodeDownloadDao(db: AppDatabase): EpisodeDownloadDao = db.episodeDownloadDao()

    @Provides
    fun tvShowDownloadDao(db: AppDatabase): TvShowDownloadDao = db.tvShowDownloadDao()

    @Provides
    fun sportEventDownloadDao(db: AppDatabase): SportEventDownloadDao = db.sportEventDownloadDao()

    @Provides
    fun movieDao(db: AppDatabase): MovieDao = db.movieDao()

    @Provides
    fun episodeDao(db: AppDatabase): EpisodeDao = db.episodeDao()

    @Provides
    fun episodeRemoteKeyDao(db: AppDatabase): EpisodeRemoteKeyDao = db.episodeRemoteKeyDao()

    @Provides
    fun tvShowDao(db: AppDatabase): TvShowDao = db.tvShowDao()

    @Singleton
    @Provides
    fun sportEventDao(db: AppDatabase): SportEventDao = db.sportEventDao()

    @Provides
    fun sportEventRemoteKeyDao(db: AppDatabase): SportEventRemoteKeyDao =
        db.sportEventRemoteKeyDao()

    @Provides
    fun movieRemoteKeyDao(db: AppDatabase): MovieRemoteKeyDao = db.movieRemoteKeyDao()

    @Provides
    fun tvShowRemoteKeyDao(db: AppDatabase): TvShowRemoteKeyDao = db.tvShowRemoteKeyDao()

    @Provides
    fun liveTvDao(db: AppDatabase): LiveTvDao = db.liveTvDao()

    @Provides
    fun liveTvRemoteKeyDao(db: AppDatabase): LiveTvRemoteKeyDao = db.liveTvRemoteKeyDao()

    @Provides
    fun movieCategoryDao(db: AppDatabase): MovieCategoryAndCrossRefDao = db.movieCategoryDao()

    @Provides
    fun tvShowCategoryDao(db: AppDatabase): TvShowCategoryAndCrossRefDao = db.tvShowCategoryDao()

    @Provides
    fun sportEventCategoryDao(db: AppDatabase): SportEventCategoryAndCrossRefDao =
        db.sportEventCategoryDao()

    @Provides
    fun liveTvCategoryDao(db: AppDatabase): LiveTvCategoryAndCrossRefDao = db.liveTvCategoryDao()

    @Singleton
    @Provides
    fun profileDao(db: AppDatabase): ProfileDao = db.profileDao()

    @Provides
    fun movieAndCrossRefDao(db: AppDatabase): MovieAndCrossRefDao = db.movieAndCrossRefDao()

    @Provides
    fun tvShowAndCrossRefDao(db: AppDatabase): TvShowAndCrossRefDao = db.tvShowAndCrossRefDao()

    @Provides
    fun sportAndEventCrossRefDao(db: AppDatabase): SportEventAndCrossRefDao =
        db.sportAndEventCrossRefDao()

    @Provides
    fun liveTvAndCrossRefDao(db: AppDatabase): LiveTvAndCrossRefDao = db.liveTvAndCrossRefDao()

    @Provides
    fun reminderDao(db: AppDatabase): ReminderDao = db.reminderDao()

    @Provides
    fun changelogDao(db: AppDatabase): ChangelogDao = db.changelogDao()

    /**
     * Re-types the cross-ref DAO as the generic by-category loader, so consumers can depend on
     * BasePagingLoadByCategoryDao<Movie>. The cast checks only the raw interface at run time
     * because the type argument is erased. If MovieAndCrossRefDao did not implement it, the cast
     * would throw ClassCastException when Dagger first calls this provider. The next three
     * providers follow the same pattern for their own item types.
     */
    @Provides
    fun moviePagingLoadByCategory(dao: MovieAndCrossRefDao): BasePagingLoadByCategoryDao<Movie> =
        dao as BasePagingLoadByCategoryDao<Movie>

    @Provides
    fun sportEventPagingLoadByCategory(dao: SportEventAndCrossRefDao): BasePagingLoadByCategoryDao<SportEvent> =
        dao as BasePagingLoadByCategoryDao<SportEvent>

    @Provides
    fun tvShowPagingLoadByCategory(dao: TvShowAndCrossRefDao): BasePagingLoadByCategoryDao<TvShow> =
        dao as BasePagingLoadByCategoryDao<TvShow>

    @Provides
    fun liveTvPagingLoadByCategory(dao: LiveTvAndCrossRefDao): BasePagingLoadByCategoryDao<LiveTv> =
        dao as BasePagingLoadByCategoryDao<LiveTv>


    /**
     * Favorites use the same pattern: a consumer asking for BaseFavoritePagingLoadDao<Movie>
     * receives the MovieDao object itself, obtained through the unscoped movieDao provider.
     */
    @Provides
    fun movieFavoritePagingLoad(dao: MovieDao): BaseFavoritePagingLoadDao<Movie> =
        dao as BaseFavoritePagingLoadDao<Movie>

    @Provides
    fun tvShowFavoritePagingLoad(dao: TvShowDao): BaseFavoritePagingLoadDao<TvShow> =
        dao as BaseFavoritePagingLoadDao<TvShow>

    @Provides
    fun sportEventFavoritePagingLoad(dao: SportEventDao): BaseFavoritePagingLoadDao<SportEvent> =
        dao as BaseFavoritePagingLoadDao<SportEvent>

    /**
     * Episodes get a favorites loader but no by-category loader. Among the generic providers, only
     * movies, shows, sport events and live TV have both.
     */
    @Provides
    fun episodeFavoritePagingLoad(dao: EpisodeDao): BaseFavoritePagingLoadDao<Episode> =
        dao as BaseFavoritePagingLoadDao<Episode>

    @Provides
    fun liveTvFavoritePagingLoad(dao: LiveTvDao): BaseFavoritePagingLoadDao<LiveTv> =
        dao as BaseFavoritePagingLoadDao<LiveTv>

}
