/*
 * Implements the app's Room database: it defines a 27-table SQLite schema at version 55, checks an
 * existing file against that schema when it is opened, and hands out 27 lazily built DAO
 * instances. Room drives it through the open helper built in createOpenHelper. Its delegate
 * creates the tables on a fresh file and drops them for a destructive migration. On every open it
 * turns on foreign-key enforcement and invalidation tracking, and it validates each table column
 * by column. The same table set is named in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table added to or removed from one of them
 * has to change in all five.
 */
package io.norvaza.core.datasource.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.norvaza.core.datasource.db.dao.ChangelogDao;
import io.norvaza.core.datasource.db.dao.ChangelogDao_Impl;
import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.EpisodeDao_Impl;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.LiveTvDao_Impl;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.MovieDao_Impl;
import io.norvaza.core.datasource.db.dao.ProfileDao;
import io.norvaza.core.datasource.db.dao.ProfileDao_Impl;
import io.norvaza.core.datasource.db.dao.ReminderDao;
import io.norvaza.core.datasource.db.dao.ReminderDao_Impl;
import io.norvaza.core.datasource.db.dao.SearchHistoryDao;
import io.norvaza.core.datasource.db.dao.SearchHistoryDao_Impl;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.SportEventDao_Impl;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.TvShowDao_Impl;
import io.norvaza.core.datasource.db.dao.UserDao;
import io.norvaza.core.datasource.db.dao.UserDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao_Impl;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao_Impl;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao_Impl;
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao;
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao_Impl;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao_Impl;
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao_Impl;
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao_Impl;
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao_Impl;
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao_Impl;
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database Room builds for AppDatabase; the two suppressed warning kinds cover unchecked
 * generic casts and deprecated Room calls in the bodies below. Apart from what RoomDatabase itself
 * holds, its only state is the 27 DAO fields, each null until its accessor first runs and then
 * fixed for the life of this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile because its accessor reads it outside any lock. Under the Java
  // memory model, volatile guarantees that a thread seeing a non-null reference also sees the
  // fully constructed DAO, which a plain field would not guarantee.
  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile UserDao _userDao;

  private volatile ProfileDao _profileDao;

  private volatile MovieDownloadDao _movieDownloadDao;

  private volatile EpisodeDownloadDao _episodeDownloadDao;

  private volatile TvShowDownloadDao _tvShowDownloadDao;

  private volatile SportEventDownloadDao _sportEventDownloadDao;

  private volatile MovieDao _movieDao;

  private volatile EpisodeDao _episodeDao;

  private volatile TvShowDao _tvShowDao;

  private volatile SportEventDao _sportEventDao;

  private volatile LiveTvDao _liveTvDao;

  private volatile ReminderDao _reminderDao;

  // The four category DAO fields are returned by accessors named movieCategoryDao,
  // tvShowCategoryDao, sportEventCategoryDao and liveTvCategoryDao, not by names built from these
  // fields, so search for those method names when tracing callers.
  private volatile MovieCategoryAndCrossRefDao _movieCategoryAndCrossRefDao;

  private volatile TvShowCategoryAndCrossRefDao _tvShowCategoryAndCrossRefDao;

  private volatile SportEventCategoryAndCrossRefDao _sportEventCategoryAndCrossRefDao;

  private volatile LiveTvCategoryAndCrossRefDao _liveTvCategoryAndCrossRefDao;

  // The four item cross-reference DAOs; the sport one is returned by sportAndEventCrossRefDao,
  // whose word order differs from both this field and its type.
  private volatile MovieAndCrossRefDao _movieAndCrossRefDao;

  private volatile TvShowAndCrossRefDao _tvShowAndCrossRefDao;

  private volatile SportEventAndCrossRefDao _sportEventAndCrossRefDao;

  private volatile LiveTvAndCrossRefDao _liveTvAndCrossRefDao;

  // The five remote-key DAOs match by name the tables tv_show_key, sport_event_key, movie_key,
  // episode_key and live_tv_key, each of which holds a nullable prev_key and next_key per item id.
  private volatile TvShowRemoteKeyDao _tvShowRemoteKeyDao;

  private volatile SportEventRemoteKeyDao _sportEventRemoteKeyDao;

  private volatile MovieRemoteKeyDao _movieRemoteKeyDao;

  private volatile EpisodeRemoteKeyDao _episodeRemoteKeyDao;

  private volatile LiveTvRemoteKeyDao _liveTvRemoteKeyDao;

  // The changelog DAO, last of the 27; every field here has exactly one accessor below and one
  // entry in getRequiredTypeConverters, and a new DAO needs all three.
  private volatile ChangelogDao _changelogDao;

  // Room calls this while initializing the database object. It builds the SQLite open helper whose
  // callback is a RoomOpenHelper wrapping the delegate below, so every creation, upgrade,
  // downgrade and open of the file passes through that delegate. Name, context and helper factory
  // all come from the supplied configuration, so a different file name or an in-memory database
  // needs no change here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 55 is the schema version Room keeps in the file's user_version. When an existing
    // file reports another version, RoomOpenHelper applies the configuration's migrations or,
    // where destructive fallback is allowed, calls dropAllTables and then createAllTables. Two
    // strings follow this delegate: the identity hash, which must equal the value inserted into
    // room_master_table, and a legacy hash for files written by older Room releases. Any schema
    // change needs a new version and new hashes together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(55) {
      // Runs on a brand-new file, and again after dropAllTables during a destructive migration,
      // building the whole version-55 schema in one pass. Every statement uses IF NOT EXISTS, so a
      // table or index already present is left alone instead of raising an error. The final
      // room_master_table row records the schema identity that later opens compare against.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is the pair (search_keyword, type), not id. For example ('news', 'A')
        // and ('news', 'B') are two separate rows, while a second ('news', 'A') collides with the
        // first and is resolved by whatever conflict strategy the DAO uses. The id column is
        // required but carries no uniqueness.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_requests` (`id` TEXT NOT NULL, `search_keyword` TEXT NOT NULL, `type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`search_keyword`, `type`))");
        // id is declared INTEGER and is the only primary-key column, so SQLite makes it an alias
        // of the rowid: inserting a row with id NULL gets a newly assigned integer rather than a
        // stored NULL. Apart from id, only allow_download and on_vip_servers are NOT NULL; every
        // display_ and geo_ text may be absent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER, `free_access` INTEGER, `username` TEXT, `active` INTEGER, `owner` INTEGER, `account_type` INTEGER, `account_name` TEXT, `ip` TEXT, `registered_date` TEXT, `expiration_date` TEXT, `registered_timestamp` INTEGER, `expiration_timestamp` INTEGER, `allow_download` INTEGER NOT NULL, `on_vip_servers` INTEGER NOT NULL, `display_username` TEXT, `display_registered_date` TEXT, `display_expiration_date` TEXT, `display_reseller` TEXT, `display_reseller_website` TEXT, `display_account_type` TEXT, `display_ip` TEXT, `display_country` TEXT, `geo_ip` TEXT, `geo_as_value` TEXT, `geo_country` TEXT, `geo_country_name` TEXT, `geo_city_name` TEXT, `geo_timezone` TEXT, `geo_latitude` TEXT, `geo_longitude` TEXT, PRIMARY KEY(`id`))");
        // id is an INTEGER NOT NULL primary key, so it is the rowid, and reminders.profile_number
        // points at it. Values such as enabledAudioLanguages, vodCategories or liveTvCategories
        // each live in one TEXT column, so any structure inside them is encoded on the entity
        // side, not by this schema. name, avatarUrl and type are the only required texts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `type` TEXT NOT NULL, `created_at` INTEGER, `date_of_birth` INTEGER, `auto_start_live_tv_id` TEXT, `newAvatarId` INTEGER, `newAvatarUrl` TEXT, `profileBackendId` INTEGER, `defaultAudioLanguage` TEXT, `enabledAudioLanguages` TEXT, `sportEventCategories` TEXT, `liveTvCategories` TEXT, `vodCategories` TEXT, `isUseAudioFilter` INTEGER, `isAutoStartLiveTv` INTEGER, PRIMARY KEY(`id`))");
        // Holds a full copy of the movie columns plus download_id, path, size, total_size and
        // status, keyed by movie_id alone, so a movie has at most one row here. No foreign key
        // ties it to movies, so deleting or clearing catalog movies leaves these rows in place;
        // status is the only required download column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movies_downloads` (`movie_id` TEXT NOT NULL, `movie_title` TEXT NOT NULL, `movie_image` TEXT, `movie_banner` TEXT, `movie_duration` INTEGER NOT NULL, `movie_description` TEXT, `movie_year` INTEGER, `movie_rating` REAL, `movie_votes` INTEGER, `movie_creator` TEXT, `movie_writer` TEXT, `movie_cast` TEXT, `movie_director` TEXT, `movie_genres` TEXT, `movie_audio` TEXT NOT NULL, `movie_trailer` TEXT, `movie_progress` INTEGER NOT NULL, `movie_user_rating` INTEGER, `movie_favorite` INTEGER NOT NULL, `movie_age_rating` TEXT NOT NULL, `download_id` INTEGER, `path` TEXT, `size` INTEGER, `total_size` INTEGER, `status` TEXT NOT NULL, `subtitlesIndex` INTEGER, `subtitlesName` TEXT, PRIMARY KEY(`movie_id`))");
        // Catalog movies keyed by movie_id. This is the parent of movie_cross_ref and movie_key,
        // whose rows are removed by cascade when a movie row is deleted. Its column order differs
        // from movies_downloads (movie_audio comes before movie_director), which validation
        // ignores because it compares columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`movie_id` TEXT NOT NULL, `movie_title` TEXT NOT NULL, `movie_image` TEXT, `movie_banner` TEXT, `movie_duration` INTEGER NOT NULL, `movie_description` TEXT, `movie_year` INTEGER, `movie_rating` REAL, `movie_votes` INTEGER, `movie_creator` TEXT, `movie_writer` TEXT, `movie_cast` TEXT, `movie_audio` TEXT NOT NULL, `movie_director` TEXT, `movie_genres` TEXT, `movie_trailer` TEXT, `movie_progress` INTEGER NOT NULL, `movie_user_rating` INTEGER, `movie_favorite` INTEGER NOT NULL, `movie_age_rating` TEXT NOT NULL, `subtitlesIndex` INTEGER, `subtitlesName` TEXT, PRIMARY KEY(`movie_id`))");
        // Parent of episodes_downloads. With enforcement on, deleting a row here deletes every
        // downloaded episode whose episode_tv_show_id matches, and changing tv_show_id rewrites
        // that column in those episodes. Like movies_downloads, it has no link to the catalog
        // tv_shows table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_shows_downloads` (`tv_show_id` TEXT NOT NULL, `tv_show_title` TEXT NOT NULL, `tv_show_image` TEXT, `tv_show_banner` TEXT, `tv_show_duration` INTEGER NOT NULL, `tv_show_description` TEXT, `tv_show_year` INTEGER, `tv_show_rating` REAL, `tv_show_votes` INTEGER, `tv_show_creator` TEXT, `tv_show_writer` TEXT, `tv_show_cast` TEXT, `tv_show_audio` TEXT NOT NULL, `tv_show_director` TEXT, `tv_show_genres` TEXT, `tv_show_trailer` TEXT, `tv_show_favorite` INTEGER NOT NULL, `tv_show_user_rating` INTEGER, `tv_show_age_rating` TEXT NOT NULL, `seasons_count` INTEGER NOT NULL, `last_episode_season` INTEGER, `last_episode_episodes` INTEGER, `last_episode` INTEGER, `season_coordinate` INTEGER, `episode_coordinate` INTEGER, `subtitlesIndex` INTEGER, `subtitlesName` TEXT, PRIMARY KEY(`tv_show_id`))");
        // Catalog TV shows, with watch-progress columns that the download copy lacks; of those
        // additions, only watched_status is required. Parent of tv_show_cross_ref and tv_show_key.
        // No foreign key links the episodes table to it, so deleting a show here leaves its
        // episodes rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_shows` (`tv_show_id` TEXT NOT NULL, `tv_show_title` TEXT NOT NULL, `tv_show_image` TEXT, `tv_show_banner` TEXT, `tv_show_duration` INTEGER NOT NULL, `tv_show_description` TEXT, `tv_show_year` INTEGER, `tv_show_rating` REAL, `tv_show_votes` INTEGER, `tv_show_creator` TEXT, `tv_show_writer` TEXT, `tv_show_cast` TEXT, `tv_show_audio` TEXT NOT NULL, `tv_show_director` TEXT, `tv_show_genres` TEXT, `tv_show_trailer` TEXT, `tv_show_favorite` INTEGER NOT NULL, `tv_show_user_rating` INTEGER, `tv_show_age_rating` TEXT NOT NULL, `seasons_count` INTEGER NOT NULL, `watched_status` TEXT NOT NULL, `last_episode_season` INTEGER, `last_episode_episodes` INTEGER, `last_episode` INTEGER, `season_coordinate` INTEGER, `episode_coordinate` INTEGER, `subtitlesIndex` INTEGER, `subtitlesName` TEXT, `episodes` INTEGER, `fullWatchedEpisodes` INTEGER, `season` INTEGER, `episode` INTEGER, `seconds` INTEGER, `watched` INTEGER, `looksWatched` INTEGER, PRIMARY KEY(`tv_show_id`))");
        // Keyed by episode_id. While foreign keys are enforced, inserting a row whose
        // episode_tv_show_id has no tv_shows_downloads row fails, so the show's download row must
        // be written before its episodes. ON UPDATE CASCADE and ON DELETE CASCADE keep these rows
        // tied to that parent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episodes_downloads` (`episode_title` TEXT NOT NULL, `episode_tv_show_id` TEXT NOT NULL, `episode_season` INTEGER NOT NULL, `episode_number` INTEGER NOT NULL, `episode_id` TEXT NOT NULL, `episode_description` TEXT, `episode_duration` INTEGER NOT NULL, `episode_date` INTEGER, `episode_image` TEXT, `episode_tv_show_title` TEXT NOT NULL, `episode_tv_show_image` TEXT, `tv_show_banner_url` TEXT, `episode_progress` INTEGER NOT NULL, `looks_watched` INTEGER, `download_id` INTEGER, `path` TEXT, `size` INTEGER, `total_size` INTEGER, `status` TEXT NOT NULL, PRIMARY KEY(`episode_id`), FOREIGN KEY(`episode_tv_show_id`) REFERENCES `tv_shows_downloads`(`tv_show_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Index on the child column of the foreign key. SQLite uses it to find the matching
        // episodes when a tv_shows_downloads row is deleted or re-keyed, instead of scanning the
        // table. The same index is expected in onValidateSchema, so its name, column and
        // uniqueness must change in both places together.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_downloads_episode_tv_show_id` ON `episodes_downloads` (`episode_tv_show_id`)");
        // Catalog episodes keyed by id, not episode_id as in the download table, and grouped by
        // episode_tv_show_id without any foreign key. Parent of episode_key, whose rows follow
        // changes to and deletions of id by cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`episode_title` TEXT NOT NULL, `episode_tv_show_id` TEXT NOT NULL, `episode_season` INTEGER NOT NULL, `episode_number` INTEGER NOT NULL, `id` TEXT NOT NULL, `episode_description` TEXT, `episode_duration` INTEGER NOT NULL, `episode_date` INTEGER, `episode_image` TEXT, `episode_tv_show_title` TEXT NOT NULL, `episode_tv_show_image` TEXT, `tv_show_banner_url` TEXT, `episode_progress` INTEGER NOT NULL, `looks_watched` INTEGER, PRIMARY KEY(`id`))");
        // Non-unique because many episodes share one show id; it lets the episodes of one show be
        // found without a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_episode_tv_show_id` ON `episodes` (`episode_tv_show_id`)");
        // Each sport event carries one category's fields, category_id through trial_access_type,
        // as nullable columns, so an event without a category stores NULL in all nine. These
        // copies are independent of sport_event_category rows; the link to that table is kept in
        // sport_event_cross_ref.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_events` (`sport_event_id` TEXT NOT NULL, `sport_event_title` TEXT NOT NULL, `sport_event_date` INTEGER, `sport_event_duration` INTEGER NOT NULL, `sport_event_progress` INTEGER NOT NULL, `sport_event_favorite` INTEGER NOT NULL, `category_id` TEXT, `category_title` TEXT, `category_index` INTEGER, `category_image` TEXT, `category_banner` TEXT, `category_is_genre` INTEGER, `category_enabled` INTEGER, `category_has_items` INTEGER, `trial_access_type` INTEGER, PRIMARY KEY(`sport_event_id`))");
        // Download copy of a sport event: the same nullable category columns plus download_id,
        // path, size, total_size and a required status. No foreign key connects it to
        // sport_events, so either table can be emptied without touching the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_events_download` (`sport_event_id` TEXT NOT NULL, `sport_event_title` TEXT NOT NULL, `sport_event_date` INTEGER, `sport_event_duration` INTEGER NOT NULL, `sport_event_progress` INTEGER NOT NULL, `sport_event_favorite` INTEGER NOT NULL, `download_id` INTEGER, `path` TEXT, `size` INTEGER, `total_size` INTEGER, `status` TEXT NOT NULL, `category_id` TEXT, `category_title` TEXT, `category_index` INTEGER, `category_image` TEXT, `category_banner` TEXT, `category_is_genre` INTEGER, `category_enabled` INTEGER, `category_has_items` INTEGER, `trial_access_type` INTEGER, PRIMARY KEY(`sport_event_id`))");
        // programs and now_program_title are required TEXT columns, so every channel row must
        // supply both. Parent of live_tv_cross_ref and live_tv_key, which lose their rows when a
        // channel is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tvs` (`live_tv_id` TEXT NOT NULL, `live_tv_title` TEXT NOT NULL, `live_image` TEXT, `live_favorite` INTEGER NOT NULL, `programs` TEXT NOT NULL, `now_program_title` TEXT NOT NULL, PRIMARY KEY(`live_tv_id`))");
        // Both foreign keys delete by cascade, so removing a user row or a profiles row removes
        // every reminder that points at it. ON UPDATE NO ACTION means a changed parent id is not
        // copied into reminders; with enforcement on, the update fails if reminders would be left
        // pointing at an id that no longer exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reminders` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `profile_number` INTEGER NOT NULL, `epg_id` TEXT NOT NULL, `epg_title` TEXT NOT NULL, `epg_image_url` TEXT, `program_description` TEXT, `program_title` TEXT, `start_time` INTEGER, `stop_time` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`profile_number`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Category rows keyed by category_id. Here category_index, category_is_genre,
        // category_enabled and category_has_items are required, although the same columns are
        // nullable in sport_events. Deleting a category removes its movie_cross_ref rows by
        // cascade; the next three category tables repeat this exact layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movie_category` (`category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_index` INTEGER NOT NULL, `category_image` TEXT, `category_banner` TEXT, `category_is_genre` INTEGER NOT NULL, `category_enabled` INTEGER NOT NULL, `category_has_items` INTEGER NOT NULL, `trial_access_type` INTEGER, PRIMARY KEY(`category_id`))");
        // Same shape as movie_category; its only dependant is tv_show_cross_ref.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_show_category` (`category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_index` INTEGER NOT NULL, `category_image` TEXT, `category_banner` TEXT, `category_is_genre` INTEGER NOT NULL, `category_enabled` INTEGER NOT NULL, `category_has_items` INTEGER NOT NULL, `trial_access_type` INTEGER, PRIMARY KEY(`category_id`))");
        // Same shape again; parent of sport_event_cross_ref and unrelated to the category copies
        // stored inside sport_events rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_event_category` (`category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_index` INTEGER NOT NULL, `category_image` TEXT, `category_banner` TEXT, `category_is_genre` INTEGER NOT NULL, `category_enabled` INTEGER NOT NULL, `category_has_items` INTEGER NOT NULL, `trial_access_type` INTEGER, PRIMARY KEY(`category_id`))");
        // Same shape; parent of live_tv_cross_ref.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tv_category` (`category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_index` INTEGER NOT NULL, `category_image` TEXT, `category_banner` TEXT, `category_is_genre` INTEGER NOT NULL, `category_enabled` INTEGER NOT NULL, `category_has_items` INTEGER NOT NULL, `trial_access_type` INTEGER, PRIMARY KEY(`category_id`))");
        // Many-to-many link between movie categories and movies. cross_ref_pk is an AUTOINCREMENT
        // rowid, so every inserted link gets a new number that SQLite never reuses, while the real
        // identity of a link is the (category_id, movie_id) pair held unique by the next index.
        // Both references cascade on delete, so removing either the category or the movie removes
        // the link.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movie_cross_ref` (`category_id` TEXT NOT NULL, `movie_id` TEXT NOT NULL, `cross_ref_pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `movie_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`movie_id`) REFERENCES `movies`(`movie_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique pair index: inserting (c1, m1) a second time violates it, so the DAO's conflict
        // strategy decides whether the duplicate is rejected, ignored or replaced. Because
        // category_id leads, it also serves lookups by category alone.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_movie_cross_ref_category_id_movie_id` ON `movie_cross_ref` (`category_id`, `movie_id`)");
        // Separate non-unique index on category_id; validation expects it by this definition, so
        // dropping it here without also dropping it from the expected indices below makes new
        // installs fail validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movie_cross_ref_category_id` ON `movie_cross_ref` (`category_id`)");
        // Index on movie_id, which lets a movie deletion find the links to cascade without a table
        // scan and lets queries go from a movie to its categories.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_movie_cross_ref_movie_id` ON `movie_cross_ref` (`movie_id`)");
        // Same link structure for TV shows: one row per (category_id, tv_show_id) pair, removed
        // when either the tv_show_category row or the tv_shows row it names is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_show_cross_ref` (`category_id` TEXT NOT NULL, `tv_show_id` TEXT NOT NULL, `cross_ref_pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `tv_show_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tv_show_id`) REFERENCES `tv_shows`(`tv_show_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Allows a show to sit in several categories, one row each with a distinct category_id,
        // but never twice in the same category.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tv_show_cross_ref_category_id_tv_show_id` ON `tv_show_cross_ref` (`category_id`, `tv_show_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tv_show_cross_ref_category_id` ON `tv_show_cross_ref` (`category_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tv_show_cross_ref_tv_show_id` ON `tv_show_cross_ref` (`tv_show_id`)");
        // Link between sport event categories and sport_events rows, with the same auto-numbered
        // key, unique pair and cascading deletes as the movie and TV show links.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_event_cross_ref` (`category_id` TEXT NOT NULL, `sport_event_id` TEXT NOT NULL, `cross_ref_pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `sport_event_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`sport_event_id`) REFERENCES `sport_events`(`sport_event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sport_event_cross_ref_category_id_sport_event_id` ON `sport_event_cross_ref` (`category_id`, `sport_event_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sport_event_cross_ref_category_id` ON `sport_event_cross_ref` (`category_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sport_event_cross_ref_sport_event_id` ON `sport_event_cross_ref` (`sport_event_id`)");
        // Link between live TV categories and channels; deleting a channel in live_tvs drops its
        // category links and its live_tv_key row in the same delete.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tv_cross_ref` (`category_id` TEXT NOT NULL, `live_tv_id` TEXT NOT NULL, `cross_ref_pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `live_tv_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`live_tv_id`) REFERENCES `live_tvs`(`live_tv_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_live_tv_cross_ref_category_id_live_tv_id` ON `live_tv_cross_ref` (`category_id`, `live_tv_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_live_tv_cross_ref_category_id` ON `live_tv_cross_ref` (`category_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_live_tv_cross_ref_live_tv_id` ON `live_tv_cross_ref` (`live_tv_id`)");
        // One paging key row per TV show. id is both the primary key and a foreign key to
        // tv_shows.tv_show_id, so a key row can exist only for a stored show, follows it when its
        // id changes and disappears when it is deleted. prev_key and next_key are nullable, so
        // NULL is a legal value for either.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_show_key` (`id` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `tv_shows`(`tv_show_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same one-to-one key layout, tied to sport_events.sport_event_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_event_key` (`id` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `sport_events`(`sport_event_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same layout, tied to movies.movie_id; clearing the movies table with enforcement on
        // empties this table as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movie_key` (`id` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `movies`(`movie_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // episode_key references episodes.id, the one item table whose key column is not prefixed
        // with its item name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episode_key` (`id` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `episodes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same layout, tied to live_tvs.live_tv_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tv_key` (`id` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `live_tvs`(`live_tv_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Keyed by versionNumber stored as TEXT, so uniqueness is by exact text: two spellings of
        // one version count as two rows. Every column is required, including description_screens
        // and features, each a single TEXT value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `changelogs` (`versionNumber` TEXT NOT NULL, `release_date` TEXT NOT NULL, `main_screen_image_url` TEXT NOT NULL, `main_screen_description` TEXT NOT NULL, `description_screens` TEXT NOT NULL, `features` TEXT NOT NULL, PRIMARY KEY(`versionNumber`))");
        // Room's own bookkeeping table. It is not an entity and is left out of validation,
        // dropAllTables, clearAllTables and the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the fixed row Room reads on every open. INSERT OR REPLACE
        // keeps exactly one row even when createAllTables runs again after a destructive drop. The
        // string must equal the identity hash passed to RoomOpenHelper, or later opens fail Room's
        // integrity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71bc3eecc014f85bea210d072a50c7b3')");
      }

      // Used when RoomOpenHelper performs a destructive migration. It drops each of the 27 entity
      // tables but leaves room_master_table, whose row createAllTables then overwrites.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drop from failing on an older file that never had some of these
        // tables, such as one predating the remote-key or changelog tables.
        _db.execSQL("DROP TABLE IF EXISTS `search_requests`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `movies_downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `movies`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_shows_downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_shows`");
        _db.execSQL("DROP TABLE IF EXISTS `episodes_downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `episodes`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_events`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_events_download`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tvs`");
        _db.execSQL("DROP TABLE IF EXISTS `reminders`");
        _db.execSQL("DROP TABLE IF EXISTS `movie_category`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_show_category`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_event_category`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tv_category`");
        _db.execSQL("DROP TABLE IF EXISTS `movie_cross_ref`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_show_cross_ref`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_event_cross_ref`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tv_cross_ref`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_show_key`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_event_key`");
        _db.execSQL("DROP TABLE IF EXISTS `movie_key`");
        _db.execSQL("DROP TABLE IF EXISTS `episode_key`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tv_key`");
        _db.execSQL("DROP TABLE IF EXISTS `changelogs`");
        // After the tables are gone, each RoomDatabase.Callback registered on the builder is told
        // through onDestructiveMigration so app code can react to the data loss; the null check
        // covers a builder with no callbacks.
        if (mCallbacks != null) {
          // The size is read once and the list is walked by index, the same loop shape used by
          // onCreate and onOpen below.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables on a new file. It only forwards to the
      // app's callbacks, so code in a callback's onCreate already sees the full schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration and after RoomOpenHelper has checked
      // the stored identity hash.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in RoomDatabase's mDatabase field first, so the steps and
        // callbacks that follow see an open connection through the database object.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection so that writes to the tables named
        // in createInvalidationTracker reach observers; doing it before the app callbacks means
        // writes made in those callbacks are already tracked.
        internalInitInvalidationTracker(_db);
        // App callbacks receive a connection with foreign keys on and tracking in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // RoomOpenHelper calls this before running migrations. It removes any triggers Room uses to
      // keep full-text-search tables in sync, so migration statements cannot fire them. This
      // schema declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // For each table, in the order of createAllTables, rebuilds the expected description
      // (columns, foreign keys, indices) and compares it with what TableInfo.read finds in the
      // file, returning at the first table that differs. RoomOpenHelper calls this after creating
      // or migrating the file and aborts the open when the result is false.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Maps are sized to the column count. Each TableInfo.Column takes name, declared type, NOT
        // NULL flag, position in the primary key (0 when not part of it) and default value. Here
        // search_keyword is 1 and type is 2, matching PRIMARY KEY(search_keyword, type) in that
        // order, while id and timestamp are 0.
        final HashMap<String, TableInfo.Column> _columnsSearchRequests = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchRequests.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRequests.put("search_keyword", new TableInfo.Column("search_keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRequests.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRequests.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets because search_requests has no foreign keys or indices. An index in the file
        // but missing from this set fails the comparison, and so does the reverse.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchRequests = new TableInfo("search_requests", _columnsSearchRequests, _foreignKeysSearchRequests, _indicesSearchRequests);
        final TableInfo _existingSearchRequests = TableInfo.read(_db, "search_requests");
        // The message names the table, its entity class and both descriptions, so a failed
        // migration can be diagnosed from the exception text alone; tables after the first
        // mismatch are not checked.
        if (!_infoSearchRequests.equals(_existingSearchRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "search_requests(io.norvaza.data.entity.SearchRequest).\n"
                  + " Expected:\n" + _infoSearchRequests + "\n"
                  + " Found:\n" + _existingSearchRequests);
        }
        // user.id is the primary key (position 1) while its NOT NULL flag is false, matching the
        // nullable INTEGER column in createAllTables. It is the only primary-key column in this
        // schema that allows NULL, and changing either side alone fails validation.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(30);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("free_access", new TableInfo.Column("free_access", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("owner", new TableInfo.Column("owner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("account_type", new TableInfo.Column("account_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("account_name", new TableInfo.Column("account_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("registered_date", new TableInfo.Column("registered_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("registered_timestamp", new TableInfo.Column("registered_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("expiration_timestamp", new TableInfo.Column("expiration_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // allow_download and on_vip_servers are the only required user columns, so an entity field
        // behind them cannot be left null; the remaining 28 columns may be NULL.
        _columnsUser.put("allow_download", new TableInfo.Column("allow_download", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("on_vip_servers", new TableInfo.Column("on_vip_servers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("display_username", new TableInfo.Column("display_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("display_registered_date", new TableInfo.Column("display_registered_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("display_expiration_date", new TableInfo.Column("display_expiration_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("display_reseller", new TableInfo.Column("display_reseller", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("display_reseller_website", new TableInfo.Column("display_reseller_website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("display_account_type", new TableInfo.Column("display_account_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("display_ip", new TableInfo.Column("display_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("display_country", new TableInfo.Column("display_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("geo_ip", new TableInfo.Column("geo_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("geo_as_value", new TableInfo.Column("geo_as_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("geo_country", new TableInfo.Column("geo_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("geo_country_name", new TableInfo.Column("geo_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("geo_city_name", new TableInfo.Column("geo_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("geo_timezone", new TableInfo.Column("geo_timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("geo_latitude", new TableInfo.Column("geo_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("geo_longitude", new TableInfo.Column("geo_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(io.norvaza.data.entity.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // 17 columns with a single key on id. No foreign key is declared for profiles itself even
        // though reminders point at it, because a reference is described only on the referencing
        // table.
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(17);
        _columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("date_of_birth", new TableInfo.Column("date_of_birth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("auto_start_live_tv_id", new TableInfo.Column("auto_start_live_tv_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("newAvatarId", new TableInfo.Column("newAvatarId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("newAvatarUrl", new TableInfo.Column("newAvatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("profileBackendId", new TableInfo.Column("profileBackendId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("defaultAudioLanguage", new TableInfo.Column("defaultAudioLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("enabledAudioLanguages", new TableInfo.Column("enabledAudioLanguages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("sportEventCategories", new TableInfo.Column("sportEventCategories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("liveTvCategories", new TableInfo.Column("liveTvCategories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("vodCategories", new TableInfo.Column("vodCategories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("isUseAudioFilter", new TableInfo.Column("isUseAudioFilter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("isAutoStartLiveTv", new TableInfo.Column("isAutoStartLiveTv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.read(_db, "profiles");
        if (!_infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "profiles(io.norvaza.data.entity.profile.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        // 27 expected columns. The order of the put calls does not matter: columns are compared by
        // name, type affinity, NOT NULL flag and key position, not by their place in the table.
        final HashMap<String, TableInfo.Column> _columnsMoviesDownloads = new HashMap<String, TableInfo.Column>(27);
        _columnsMoviesDownloads.put("movie_id", new TableInfo.Column("movie_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_title", new TableInfo.Column("movie_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_image", new TableInfo.Column("movie_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_banner", new TableInfo.Column("movie_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_duration", new TableInfo.Column("movie_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_description", new TableInfo.Column("movie_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_year", new TableInfo.Column("movie_year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_rating", new TableInfo.Column("movie_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_votes", new TableInfo.Column("movie_votes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_creator", new TableInfo.Column("movie_creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_writer", new TableInfo.Column("movie_writer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_cast", new TableInfo.Column("movie_cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_director", new TableInfo.Column("movie_director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_genres", new TableInfo.Column("movie_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_audio", new TableInfo.Column("movie_audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_trailer", new TableInfo.Column("movie_trailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_progress", new TableInfo.Column("movie_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_user_rating", new TableInfo.Column("movie_user_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_favorite", new TableInfo.Column("movie_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("movie_age_rating", new TableInfo.Column("movie_age_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("download_id", new TableInfo.Column("download_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("total_size", new TableInfo.Column("total_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("subtitlesIndex", new TableInfo.Column("subtitlesIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesDownloads.put("subtitlesName", new TableInfo.Column("subtitlesName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices: download copies stand alone, and movie_id, the primary key,
        // is their only lookup key.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoviesDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoviesDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoviesDownloads = new TableInfo("movies_downloads", _columnsMoviesDownloads, _foreignKeysMoviesDownloads, _indicesMoviesDownloads);
        final TableInfo _existingMoviesDownloads = TableInfo.read(_db, "movies_downloads");
        if (!_infoMoviesDownloads.equals(_existingMoviesDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "movies_downloads(io.norvaza.data.entity.download.movie.MovieDownload).\n"
                  + " Expected:\n" + _infoMoviesDownloads + "\n"
                  + " Found:\n" + _existingMoviesDownloads);
        }
        // Catalog movie layout. movie_rating is expected as REAL, so a column declared with a
        // different type affinity would fail the match even if its values looked the same.
        final HashMap<String, TableInfo.Column> _columnsMovies = new HashMap<String, TableInfo.Column>(22);
        _columnsMovies.put("movie_id", new TableInfo.Column("movie_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_title", new TableInfo.Column("movie_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_image", new TableInfo.Column("movie_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_banner", new TableInfo.Column("movie_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_duration", new TableInfo.Column("movie_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_description", new TableInfo.Column("movie_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_year", new TableInfo.Column("movie_year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_rating", new TableInfo.Column("movie_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_votes", new TableInfo.Column("movie_votes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_creator", new TableInfo.Column("movie_creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_writer", new TableInfo.Column("movie_writer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_cast", new TableInfo.Column("movie_cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_audio", new TableInfo.Column("movie_audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_director", new TableInfo.Column("movie_director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_genres", new TableInfo.Column("movie_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_trailer", new TableInfo.Column("movie_trailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_progress", new TableInfo.Column("movie_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_user_rating", new TableInfo.Column("movie_user_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_favorite", new TableInfo.Column("movie_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_age_rating", new TableInfo.Column("movie_age_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("subtitlesIndex", new TableInfo.Column("subtitlesIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("subtitlesName", new TableInfo.Column("subtitlesName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovies = new TableInfo("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies);
        final TableInfo _existingMovies = TableInfo.read(_db, "movies");
        if (!_infoMovies.equals(_existingMovies)) {
          return new RoomOpenHelper.ValidationResult(false, "movies(io.norvaza.data.entity.movie.Movie).\n"
                  + " Expected:\n" + _infoMovies + "\n"
                  + " Found:\n" + _existingMovies);
        }
        // 27 columns like the catalog show table but without watched_status and the trailing
        // watch-progress fields, and with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsTvShowsDownloads = new HashMap<String, TableInfo.Column>(27);
        _columnsTvShowsDownloads.put("tv_show_id", new TableInfo.Column("tv_show_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_title", new TableInfo.Column("tv_show_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_image", new TableInfo.Column("tv_show_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_banner", new TableInfo.Column("tv_show_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_duration", new TableInfo.Column("tv_show_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_description", new TableInfo.Column("tv_show_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_year", new TableInfo.Column("tv_show_year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_rating", new TableInfo.Column("tv_show_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_votes", new TableInfo.Column("tv_show_votes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_creator", new TableInfo.Column("tv_show_creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_writer", new TableInfo.Column("tv_show_writer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_cast", new TableInfo.Column("tv_show_cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_audio", new TableInfo.Column("tv_show_audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_director", new TableInfo.Column("tv_show_director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_genres", new TableInfo.Column("tv_show_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_trailer", new TableInfo.Column("tv_show_trailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_favorite", new TableInfo.Column("tv_show_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_user_rating", new TableInfo.Column("tv_show_user_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("tv_show_age_rating", new TableInfo.Column("tv_show_age_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("seasons_count", new TableInfo.Column("seasons_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("last_episode_season", new TableInfo.Column("last_episode_season", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("last_episode_episodes", new TableInfo.Column("last_episode_episodes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("last_episode", new TableInfo.Column("last_episode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("season_coordinate", new TableInfo.Column("season_coordinate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("episode_coordinate", new TableInfo.Column("episode_coordinate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("subtitlesIndex", new TableInfo.Column("subtitlesIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowsDownloads.put("subtitlesName", new TableInfo.Column("subtitlesName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShowsDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvShowsDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvShowsDownloads = new TableInfo("tv_shows_downloads", _columnsTvShowsDownloads, _foreignKeysTvShowsDownloads, _indicesTvShowsDownloads);
        final TableInfo _existingTvShowsDownloads = TableInfo.read(_db, "tv_shows_downloads");
        if (!_infoTvShowsDownloads.equals(_existingTvShowsDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_shows_downloads(io.norvaza.data.entity.download.tvshow.TvShowDownload).\n"
                  + " Expected:\n" + _infoTvShowsDownloads + "\n"
                  + " Found:\n" + _existingTvShowsDownloads);
        }
        // 35 columns, the widest table. The seven trailing fields from episodes to looksWatched
        // are nullable, while watched_status is a required addition compared with
        // tv_shows_downloads.
        final HashMap<String, TableInfo.Column> _columnsTvShows = new HashMap<String, TableInfo.Column>(35);
        _columnsTvShows.put("tv_show_id", new TableInfo.Column("tv_show_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_title", new TableInfo.Column("tv_show_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_image", new TableInfo.Column("tv_show_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_banner", new TableInfo.Column("tv_show_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_duration", new TableInfo.Column("tv_show_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_description", new TableInfo.Column("tv_show_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_year", new TableInfo.Column("tv_show_year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_rating", new TableInfo.Column("tv_show_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_votes", new TableInfo.Column("tv_show_votes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_creator", new TableInfo.Column("tv_show_creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_writer", new TableInfo.Column("tv_show_writer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_cast", new TableInfo.Column("tv_show_cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_audio", new TableInfo.Column("tv_show_audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_director", new TableInfo.Column("tv_show_director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_genres", new TableInfo.Column("tv_show_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_trailer", new TableInfo.Column("tv_show_trailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_favorite", new TableInfo.Column("tv_show_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_user_rating", new TableInfo.Column("tv_show_user_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("tv_show_age_rating", new TableInfo.Column("tv_show_age_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("seasons_count", new TableInfo.Column("seasons_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("watched_status", new TableInfo.Column("watched_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("last_episode_season", new TableInfo.Column("last_episode_season", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("last_episode_episodes", new TableInfo.Column("last_episode_episodes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("last_episode", new TableInfo.Column("last_episode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("season_coordinate", new TableInfo.Column("season_coordinate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("episode_coordinate", new TableInfo.Column("episode_coordinate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("subtitlesIndex", new TableInfo.Column("subtitlesIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("subtitlesName", new TableInfo.Column("subtitlesName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("episodes", new TableInfo.Column("episodes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("fullWatchedEpisodes", new TableInfo.Column("fullWatchedEpisodes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("episode", new TableInfo.Column("episode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("seconds", new TableInfo.Column("seconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("watched", new TableInfo.Column("watched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShows.put("looksWatched", new TableInfo.Column("looksWatched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvShows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvShows = new TableInfo("tv_shows", _columnsTvShows, _foreignKeysTvShows, _indicesTvShows);
        final TableInfo _existingTvShows = TableInfo.read(_db, "tv_shows");
        if (!_infoTvShows.equals(_existingTvShows)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_shows(io.norvaza.data.entity.tvshow.TvShow).\n"
                  + " Expected:\n" + _infoTvShows + "\n"
                  + " Found:\n" + _existingTvShows);
        }
        // Keyed by episode_id (position 1); episode_tv_show_id is required but is not part of the
        // key, only the local side of the foreign key below.
        final HashMap<String, TableInfo.Column> _columnsEpisodesDownloads = new HashMap<String, TableInfo.Column>(19);
        _columnsEpisodesDownloads.put("episode_title", new TableInfo.Column("episode_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_tv_show_id", new TableInfo.Column("episode_tv_show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_season", new TableInfo.Column("episode_season", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_number", new TableInfo.Column("episode_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_id", new TableInfo.Column("episode_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_description", new TableInfo.Column("episode_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_duration", new TableInfo.Column("episode_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_date", new TableInfo.Column("episode_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_image", new TableInfo.Column("episode_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_tv_show_title", new TableInfo.Column("episode_tv_show_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_tv_show_image", new TableInfo.Column("episode_tv_show_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("tv_show_banner_url", new TableInfo.Column("tv_show_banner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("episode_progress", new TableInfo.Column("episode_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("looks_watched", new TableInfo.Column("looks_watched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("download_id", new TableInfo.Column("download_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("total_size", new TableInfo.Column("total_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesDownloads.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A foreign key is described as referenced table, on-delete action, on-update action,
        // local columns and referenced columns. So "CASCADE", "CASCADE" here matches ON UPDATE
        // CASCADE ON DELETE CASCADE, while the reminder and cross-reference checks below pass
        // "CASCADE", "NO ACTION" for ON DELETE CASCADE with ON UPDATE NO ACTION.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodesDownloads = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEpisodesDownloads.add(new TableInfo.ForeignKey("tv_shows_downloads", "CASCADE", "CASCADE", Arrays.asList("episode_tv_show_id"), Arrays.asList("tv_show_id")));
        // An index is described by name, unique flag, column list and sort orders. The flag,
        // columns and ascending order must agree with the CREATE INDEX statement for the table to
        // match.
        final HashSet<TableInfo.Index> _indicesEpisodesDownloads = new HashSet<TableInfo.Index>(1);
        _indicesEpisodesDownloads.add(new TableInfo.Index("index_episodes_downloads_episode_tv_show_id", false, Arrays.asList("episode_tv_show_id"), Arrays.asList("ASC")));
        final TableInfo _infoEpisodesDownloads = new TableInfo("episodes_downloads", _columnsEpisodesDownloads, _foreignKeysEpisodesDownloads, _indicesEpisodesDownloads);
        final TableInfo _existingEpisodesDownloads = TableInfo.read(_db, "episodes_downloads");
        if (!_infoEpisodesDownloads.equals(_existingEpisodesDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "episodes_downloads(io.norvaza.data.entity.download.tvshow.EpisodeDownload).\n"
                  + " Expected:\n" + _infoEpisodesDownloads + "\n"
                  + " Found:\n" + _existingEpisodesDownloads);
        }
        // The key column here is id, not episode_id. The table has its show-id index but no
        // foreign key, matching the create statement.
        final HashMap<String, TableInfo.Column> _columnsEpisodes = new HashMap<String, TableInfo.Column>(14);
        _columnsEpisodes.put("episode_title", new TableInfo.Column("episode_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_tv_show_id", new TableInfo.Column("episode_tv_show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_season", new TableInfo.Column("episode_season", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_number", new TableInfo.Column("episode_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_description", new TableInfo.Column("episode_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_duration", new TableInfo.Column("episode_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_date", new TableInfo.Column("episode_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_image", new TableInfo.Column("episode_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_tv_show_title", new TableInfo.Column("episode_tv_show_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_tv_show_image", new TableInfo.Column("episode_tv_show_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("tv_show_banner_url", new TableInfo.Column("tv_show_banner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_progress", new TableInfo.Column("episode_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("looks_watched", new TableInfo.Column("looks_watched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodes = new HashSet<TableInfo.Index>(1);
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_episode_tv_show_id", false, Arrays.asList("episode_tv_show_id"), Arrays.asList("ASC")));
        final TableInfo _infoEpisodes = new TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final TableInfo _existingEpisodes = TableInfo.read(_db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "episodes(io.norvaza.data.entity.tvshow.Episode).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        // All nine category and trial columns are nullable here, unlike in the category tables, so
        // an event may carry no category at all.
        final HashMap<String, TableInfo.Column> _columnsSportEvents = new HashMap<String, TableInfo.Column>(15);
        _columnsSportEvents.put("sport_event_id", new TableInfo.Column("sport_event_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("sport_event_title", new TableInfo.Column("sport_event_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("sport_event_date", new TableInfo.Column("sport_event_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("sport_event_duration", new TableInfo.Column("sport_event_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("sport_event_progress", new TableInfo.Column("sport_event_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("sport_event_favorite", new TableInfo.Column("sport_event_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_title", new TableInfo.Column("category_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_index", new TableInfo.Column("category_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_banner", new TableInfo.Column("category_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_is_genre", new TableInfo.Column("category_is_genre", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("category_has_items", new TableInfo.Column("category_has_items", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEvents.put("trial_access_type", new TableInfo.Column("trial_access_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportEvents = new TableInfo("sport_events", _columnsSportEvents, _foreignKeysSportEvents, _indicesSportEvents);
        final TableInfo _existingSportEvents = TableInfo.read(_db, "sport_events");
        if (!_infoSportEvents.equals(_existingSportEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_events(io.norvaza.data.entity.SportEvent).\n"
                  + " Expected:\n" + _infoSportEvents + "\n"
                  + " Found:\n" + _existingSportEvents);
        }
        // 20 columns: the sport event fields, the five download fields with status required, and
        // the same nullable category block.
        final HashMap<String, TableInfo.Column> _columnsSportEventsDownload = new HashMap<String, TableInfo.Column>(20);
        _columnsSportEventsDownload.put("sport_event_id", new TableInfo.Column("sport_event_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("sport_event_title", new TableInfo.Column("sport_event_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("sport_event_date", new TableInfo.Column("sport_event_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("sport_event_duration", new TableInfo.Column("sport_event_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("sport_event_progress", new TableInfo.Column("sport_event_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("sport_event_favorite", new TableInfo.Column("sport_event_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("download_id", new TableInfo.Column("download_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("total_size", new TableInfo.Column("total_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("category_title", new TableInfo.Column("category_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("category_index", new TableInfo.Column("category_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("category_banner", new TableInfo.Column("category_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("category_is_genre", new TableInfo.Column("category_is_genre", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("category_has_items", new TableInfo.Column("category_has_items", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventsDownload.put("trial_access_type", new TableInfo.Column("trial_access_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEventsDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportEventsDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportEventsDownload = new TableInfo("sport_events_download", _columnsSportEventsDownload, _foreignKeysSportEventsDownload, _indicesSportEventsDownload);
        final TableInfo _existingSportEventsDownload = TableInfo.read(_db, "sport_events_download");
        if (!_infoSportEventsDownload.equals(_existingSportEventsDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_events_download(io.norvaza.data.entity.download.sport.SportEventDownload).\n"
                  + " Expected:\n" + _infoSportEventsDownload + "\n"
                  + " Found:\n" + _existingSportEventsDownload);
        }
        // Six columns. Besides the id and title, programs and now_program_title are the required
        // texts, and live_favorite is the only required integer.
        final HashMap<String, TableInfo.Column> _columnsLiveTvs = new HashMap<String, TableInfo.Column>(6);
        _columnsLiveTvs.put("live_tv_id", new TableInfo.Column("live_tv_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvs.put("live_tv_title", new TableInfo.Column("live_tv_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvs.put("live_image", new TableInfo.Column("live_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvs.put("live_favorite", new TableInfo.Column("live_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvs.put("programs", new TableInfo.Column("programs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvs.put("now_program_title", new TableInfo.Column("now_program_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTvs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTvs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTvs = new TableInfo("live_tvs", _columnsLiveTvs, _foreignKeysLiveTvs, _indicesLiveTvs);
        final TableInfo _existingLiveTvs = TableInfo.read(_db, "live_tvs");
        if (!_infoLiveTvs.equals(_existingLiveTvs)) {
          return new RoomOpenHelper.ValidationResult(false, "live_tvs(io.norvaza.data.entity.livetv.LiveTv).\n"
                  + " Expected:\n" + _infoLiveTvs + "\n"
                  + " Found:\n" + _existingLiveTvs);
        }
        // profile_number is an INTEGER pointing at profiles.id. The two foreign keys go into a
        // set, so the order of the add calls does not matter to the comparison.
        final HashMap<String, TableInfo.Column> _columnsReminders = new HashMap<String, TableInfo.Column>(10);
        _columnsReminders.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("profile_number", new TableInfo.Column("profile_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("epg_id", new TableInfo.Column("epg_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("epg_title", new TableInfo.Column("epg_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("epg_image_url", new TableInfo.Column("epg_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("program_description", new TableInfo.Column("program_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("program_title", new TableInfo.Column("program_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("start_time", new TableInfo.Column("start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminders.put("stop_time", new TableInfo.Column("stop_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminders = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysReminders.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        _foreignKeysReminders.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", Arrays.asList("profile_number"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesReminders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminders = new TableInfo("reminders", _columnsReminders, _foreignKeysReminders, _indicesReminders);
        final TableInfo _existingReminders = TableInfo.read(_db, "reminders");
        if (!_infoReminders.equals(_existingReminders)) {
          return new RoomOpenHelper.ValidationResult(false, "reminders(io.norvaza.data.entity.Reminder).\n"
                  + " Expected:\n" + _infoReminders + "\n"
                  + " Found:\n" + _existingReminders);
        }
        // Expected layout of movie_category. The four required integer columns here must stay NOT
        // NULL in createAllTables too, or the flags no longer match.
        final HashMap<String, TableInfo.Column> _columnsMovieCategory = new HashMap<String, TableInfo.Column>(9);
        _columnsMovieCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_banner", new TableInfo.Column("category_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_is_genre", new TableInfo.Column("category_is_genre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("category_has_items", new TableInfo.Column("category_has_items", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCategory.put("trial_access_type", new TableInfo.Column("trial_access_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovieCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovieCategory = new TableInfo("movie_category", _columnsMovieCategory, _foreignKeysMovieCategory, _indicesMovieCategory);
        final TableInfo _existingMovieCategory = TableInfo.read(_db, "movie_category");
        if (!_infoMovieCategory.equals(_existingMovieCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "movie_category(io.norvaza.data.entity.category.MovieCategory).\n"
                  + " Expected:\n" + _infoMovieCategory + "\n"
                  + " Found:\n" + _existingMovieCategory);
        }
        // Identical column list for tv_show_category; only the table name and the entity class in
        // the message differ.
        final HashMap<String, TableInfo.Column> _columnsTvShowCategory = new HashMap<String, TableInfo.Column>(9);
        _columnsTvShowCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_banner", new TableInfo.Column("category_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_is_genre", new TableInfo.Column("category_is_genre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("category_has_items", new TableInfo.Column("category_has_items", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCategory.put("trial_access_type", new TableInfo.Column("trial_access_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShowCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvShowCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvShowCategory = new TableInfo("tv_show_category", _columnsTvShowCategory, _foreignKeysTvShowCategory, _indicesTvShowCategory);
        final TableInfo _existingTvShowCategory = TableInfo.read(_db, "tv_show_category");
        if (!_infoTvShowCategory.equals(_existingTvShowCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_show_category(io.norvaza.data.entity.category.TvShowCategory).\n"
                  + " Expected:\n" + _infoTvShowCategory + "\n"
                  + " Found:\n" + _existingTvShowCategory);
        }
        // Identical column list for sport_event_category.
        final HashMap<String, TableInfo.Column> _columnsSportEventCategory = new HashMap<String, TableInfo.Column>(9);
        _columnsSportEventCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_banner", new TableInfo.Column("category_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_is_genre", new TableInfo.Column("category_is_genre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("category_has_items", new TableInfo.Column("category_has_items", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCategory.put("trial_access_type", new TableInfo.Column("trial_access_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEventCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportEventCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportEventCategory = new TableInfo("sport_event_category", _columnsSportEventCategory, _foreignKeysSportEventCategory, _indicesSportEventCategory);
        final TableInfo _existingSportEventCategory = TableInfo.read(_db, "sport_event_category");
        if (!_infoSportEventCategory.equals(_existingSportEventCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_event_category(io.norvaza.data.entity.category.SportEventCategory).\n"
                  + " Expected:\n" + _infoSportEventCategory + "\n"
                  + " Found:\n" + _existingSportEventCategory);
        }
        // Identical column list for live_tv_category, the last of the four category tables.
        final HashMap<String, TableInfo.Column> _columnsLiveTvCategory = new HashMap<String, TableInfo.Column>(9);
        _columnsLiveTvCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_banner", new TableInfo.Column("category_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_is_genre", new TableInfo.Column("category_is_genre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("category_has_items", new TableInfo.Column("category_has_items", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCategory.put("trial_access_type", new TableInfo.Column("trial_access_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTvCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTvCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTvCategory = new TableInfo("live_tv_category", _columnsLiveTvCategory, _foreignKeysLiveTvCategory, _indicesLiveTvCategory);
        final TableInfo _existingLiveTvCategory = TableInfo.read(_db, "live_tv_category");
        if (!_infoLiveTvCategory.equals(_existingLiveTvCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "live_tv_category(io.norvaza.data.entity.category.LiveTvCategory).\n"
                  + " Expected:\n" + _infoLiveTvCategory + "\n"
                  + " Found:\n" + _existingLiveTvCategory);
        }
        // cross_ref_pk is the only key column (position 1); category_id and movie_id are plain
        // required columns. Pair uniqueness is expressed only through the unique index expected
        // below.
        final HashMap<String, TableInfo.Column> _columnsMovieCrossRef = new HashMap<String, TableInfo.Column>(3);
        _columnsMovieCrossRef.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCrossRef.put("movie_id", new TableInfo.Column("movie_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieCrossRef.put("cross_ref_pk", new TableInfo.Column("cross_ref_pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Two cascading references, one for each side of the link.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieCrossRef = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMovieCrossRef.add(new TableInfo.ForeignKey("movie_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysMovieCrossRef.add(new TableInfo.ForeignKey("movies", "CASCADE", "NO ACTION", Arrays.asList("movie_id"), Arrays.asList("movie_id")));
        // Three indices: the unique pair, then category_id and movie_id on their own. Validation
        // fails if the file lacks any one of them.
        final HashSet<TableInfo.Index> _indicesMovieCrossRef = new HashSet<TableInfo.Index>(3);
        _indicesMovieCrossRef.add(new TableInfo.Index("index_movie_cross_ref_category_id_movie_id", true, Arrays.asList("category_id", "movie_id"), Arrays.asList("ASC", "ASC")));
        _indicesMovieCrossRef.add(new TableInfo.Index("index_movie_cross_ref_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesMovieCrossRef.add(new TableInfo.Index("index_movie_cross_ref_movie_id", false, Arrays.asList("movie_id"), Arrays.asList("ASC")));
        final TableInfo _infoMovieCrossRef = new TableInfo("movie_cross_ref", _columnsMovieCrossRef, _foreignKeysMovieCrossRef, _indicesMovieCrossRef);
        final TableInfo _existingMovieCrossRef = TableInfo.read(_db, "movie_cross_ref");
        if (!_infoMovieCrossRef.equals(_existingMovieCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "movie_cross_ref(io.norvaza.data.entity.crossref.category.MovieAndMovieCategoryCrossReference).\n"
                  + " Expected:\n" + _infoMovieCrossRef + "\n"
                  + " Found:\n" + _existingMovieCrossRef);
        }
        // TV show links: same three columns, two cascading references and three indices as the
        // movie links, with tv_show_id in place of movie_id.
        final HashMap<String, TableInfo.Column> _columnsTvShowCrossRef = new HashMap<String, TableInfo.Column>(3);
        _columnsTvShowCrossRef.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCrossRef.put("tv_show_id", new TableInfo.Column("tv_show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowCrossRef.put("cross_ref_pk", new TableInfo.Column("cross_ref_pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShowCrossRef = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTvShowCrossRef.add(new TableInfo.ForeignKey("tv_show_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysTvShowCrossRef.add(new TableInfo.ForeignKey("tv_shows", "CASCADE", "NO ACTION", Arrays.asList("tv_show_id"), Arrays.asList("tv_show_id")));
        final HashSet<TableInfo.Index> _indicesTvShowCrossRef = new HashSet<TableInfo.Index>(3);
        _indicesTvShowCrossRef.add(new TableInfo.Index("index_tv_show_cross_ref_category_id_tv_show_id", true, Arrays.asList("category_id", "tv_show_id"), Arrays.asList("ASC", "ASC")));
        _indicesTvShowCrossRef.add(new TableInfo.Index("index_tv_show_cross_ref_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesTvShowCrossRef.add(new TableInfo.Index("index_tv_show_cross_ref_tv_show_id", false, Arrays.asList("tv_show_id"), Arrays.asList("ASC")));
        final TableInfo _infoTvShowCrossRef = new TableInfo("tv_show_cross_ref", _columnsTvShowCrossRef, _foreignKeysTvShowCrossRef, _indicesTvShowCrossRef);
        final TableInfo _existingTvShowCrossRef = TableInfo.read(_db, "tv_show_cross_ref");
        if (!_infoTvShowCrossRef.equals(_existingTvShowCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_show_cross_ref(io.norvaza.data.entity.crossref.category.TvShowAndTvShowCategoryCrossReference).\n"
                  + " Expected:\n" + _infoTvShowCrossRef + "\n"
                  + " Found:\n" + _existingTvShowCrossRef);
        }
        // Sport event links, checked the same way with sport_event_id as the item column.
        final HashMap<String, TableInfo.Column> _columnsSportEventCrossRef = new HashMap<String, TableInfo.Column>(3);
        _columnsSportEventCrossRef.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCrossRef.put("sport_event_id", new TableInfo.Column("sport_event_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventCrossRef.put("cross_ref_pk", new TableInfo.Column("cross_ref_pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEventCrossRef = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSportEventCrossRef.add(new TableInfo.ForeignKey("sport_event_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysSportEventCrossRef.add(new TableInfo.ForeignKey("sport_events", "CASCADE", "NO ACTION", Arrays.asList("sport_event_id"), Arrays.asList("sport_event_id")));
        final HashSet<TableInfo.Index> _indicesSportEventCrossRef = new HashSet<TableInfo.Index>(3);
        _indicesSportEventCrossRef.add(new TableInfo.Index("index_sport_event_cross_ref_category_id_sport_event_id", true, Arrays.asList("category_id", "sport_event_id"), Arrays.asList("ASC", "ASC")));
        _indicesSportEventCrossRef.add(new TableInfo.Index("index_sport_event_cross_ref_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesSportEventCrossRef.add(new TableInfo.Index("index_sport_event_cross_ref_sport_event_id", false, Arrays.asList("sport_event_id"), Arrays.asList("ASC")));
        final TableInfo _infoSportEventCrossRef = new TableInfo("sport_event_cross_ref", _columnsSportEventCrossRef, _foreignKeysSportEventCrossRef, _indicesSportEventCrossRef);
        final TableInfo _existingSportEventCrossRef = TableInfo.read(_db, "sport_event_cross_ref");
        if (!_infoSportEventCrossRef.equals(_existingSportEventCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_event_cross_ref(io.norvaza.data.entity.crossref.category.SportEventAndSportEventCategoryCrossReference).\n"
                  + " Expected:\n" + _infoSportEventCrossRef + "\n"
                  + " Found:\n" + _existingSportEventCrossRef);
        }
        // Live TV links, the last cross-reference table checked.
        final HashMap<String, TableInfo.Column> _columnsLiveTvCrossRef = new HashMap<String, TableInfo.Column>(3);
        _columnsLiveTvCrossRef.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCrossRef.put("live_tv_id", new TableInfo.Column("live_tv_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvCrossRef.put("cross_ref_pk", new TableInfo.Column("cross_ref_pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTvCrossRef = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysLiveTvCrossRef.add(new TableInfo.ForeignKey("live_tv_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysLiveTvCrossRef.add(new TableInfo.ForeignKey("live_tvs", "CASCADE", "NO ACTION", Arrays.asList("live_tv_id"), Arrays.asList("live_tv_id")));
        final HashSet<TableInfo.Index> _indicesLiveTvCrossRef = new HashSet<TableInfo.Index>(3);
        _indicesLiveTvCrossRef.add(new TableInfo.Index("index_live_tv_cross_ref_category_id_live_tv_id", true, Arrays.asList("category_id", "live_tv_id"), Arrays.asList("ASC", "ASC")));
        _indicesLiveTvCrossRef.add(new TableInfo.Index("index_live_tv_cross_ref_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesLiveTvCrossRef.add(new TableInfo.Index("index_live_tv_cross_ref_live_tv_id", false, Arrays.asList("live_tv_id"), Arrays.asList("ASC")));
        final TableInfo _infoLiveTvCrossRef = new TableInfo("live_tv_cross_ref", _columnsLiveTvCrossRef, _foreignKeysLiveTvCrossRef, _indicesLiveTvCrossRef);
        final TableInfo _existingLiveTvCrossRef = TableInfo.read(_db, "live_tv_cross_ref");
        if (!_infoLiveTvCrossRef.equals(_existingLiveTvCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "live_tv_cross_ref(io.norvaza.data.entity.crossref.category.LiveTvAndLiveTvCategoryCrossReference).\n"
                  + " Expected:\n" + _infoLiveTvCrossRef + "\n"
                  + " Found:\n" + _existingLiveTvCrossRef);
        }
        // In the key tables, id is both the primary key and the local column of the foreign key,
        // and the reference cascades on delete and on update, as in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTvShowKey = new HashMap<String, TableInfo.Column>(3);
        _columnsTvShowKey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowKey.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTvShowKey.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShowKey = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTvShowKey.add(new TableInfo.ForeignKey("tv_shows", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("tv_show_id")));
        final HashSet<TableInfo.Index> _indicesTvShowKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvShowKey = new TableInfo("tv_show_key", _columnsTvShowKey, _foreignKeysTvShowKey, _indicesTvShowKey);
        final TableInfo _existingTvShowKey = TableInfo.read(_db, "tv_show_key");
        if (!_infoTvShowKey.equals(_existingTvShowKey)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_show_key(io.norvaza.data.entity.key.TvShowRemoteKey).\n"
                  + " Expected:\n" + _infoTvShowKey + "\n"
                  + " Found:\n" + _existingTvShowKey);
        }
        // The sport event key table references sport_events.sport_event_id.
        final HashMap<String, TableInfo.Column> _columnsSportEventKey = new HashMap<String, TableInfo.Column>(3);
        _columnsSportEventKey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventKey.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportEventKey.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEventKey = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSportEventKey.add(new TableInfo.ForeignKey("sport_events", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("sport_event_id")));
        final HashSet<TableInfo.Index> _indicesSportEventKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportEventKey = new TableInfo("sport_event_key", _columnsSportEventKey, _foreignKeysSportEventKey, _indicesSportEventKey);
        final TableInfo _existingSportEventKey = TableInfo.read(_db, "sport_event_key");
        if (!_infoSportEventKey.equals(_existingSportEventKey)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_event_key(io.norvaza.data.entity.key.SportEventRemoteKey).\n"
                  + " Expected:\n" + _infoSportEventKey + "\n"
                  + " Found:\n" + _existingSportEventKey);
        }
        // The movie key table references movies.movie_id.
        final HashMap<String, TableInfo.Column> _columnsMovieKey = new HashMap<String, TableInfo.Column>(3);
        _columnsMovieKey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieKey.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieKey.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieKey = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMovieKey.add(new TableInfo.ForeignKey("movies", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("movie_id")));
        final HashSet<TableInfo.Index> _indicesMovieKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovieKey = new TableInfo("movie_key", _columnsMovieKey, _foreignKeysMovieKey, _indicesMovieKey);
        final TableInfo _existingMovieKey = TableInfo.read(_db, "movie_key");
        if (!_infoMovieKey.equals(_existingMovieKey)) {
          return new RoomOpenHelper.ValidationResult(false, "movie_key(io.norvaza.data.entity.key.MovieRemoteKey).\n"
                  + " Expected:\n" + _infoMovieKey + "\n"
                  + " Found:\n" + _existingMovieKey);
        }
        // The episode key table references episodes.id.
        final HashMap<String, TableInfo.Column> _columnsEpisodeKey = new HashMap<String, TableInfo.Column>(3);
        _columnsEpisodeKey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeKey.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeKey.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeKey = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEpisodeKey.add(new TableInfo.ForeignKey("episodes", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEpisodeKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeKey = new TableInfo("episode_key", _columnsEpisodeKey, _foreignKeysEpisodeKey, _indicesEpisodeKey);
        final TableInfo _existingEpisodeKey = TableInfo.read(_db, "episode_key");
        if (!_infoEpisodeKey.equals(_existingEpisodeKey)) {
          return new RoomOpenHelper.ValidationResult(false, "episode_key(io.norvaza.data.entity.key.EpisodeRemoteKey).\n"
                  + " Expected:\n" + _infoEpisodeKey + "\n"
                  + " Found:\n" + _existingEpisodeKey);
        }
        // The live TV key table references live_tvs.live_tv_id.
        final HashMap<String, TableInfo.Column> _columnsLiveTvKey = new HashMap<String, TableInfo.Column>(3);
        _columnsLiveTvKey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvKey.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTvKey.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTvKey = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLiveTvKey.add(new TableInfo.ForeignKey("live_tvs", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("live_tv_id")));
        final HashSet<TableInfo.Index> _indicesLiveTvKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTvKey = new TableInfo("live_tv_key", _columnsLiveTvKey, _foreignKeysLiveTvKey, _indicesLiveTvKey);
        final TableInfo _existingLiveTvKey = TableInfo.read(_db, "live_tv_key");
        if (!_infoLiveTvKey.equals(_existingLiveTvKey)) {
          return new RoomOpenHelper.ValidationResult(false, "live_tv_key(io.norvaza.data.entity.key.LiveTvRemoteKey).\n"
                  + " Expected:\n" + _infoLiveTvKey + "\n"
                  + " Found:\n" + _existingLiveTvKey);
        }
        // Six required TEXT columns keyed by versionNumber, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsChangelogs = new HashMap<String, TableInfo.Column>(6);
        _columnsChangelogs.put("versionNumber", new TableInfo.Column("versionNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogs.put("release_date", new TableInfo.Column("release_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogs.put("main_screen_image_url", new TableInfo.Column("main_screen_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogs.put("main_screen_description", new TableInfo.Column("main_screen_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogs.put("description_screens", new TableInfo.Column("description_screens", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogs.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChangelogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChangelogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChangelogs = new TableInfo("changelogs", _columnsChangelogs, _foreignKeysChangelogs, _indicesChangelogs);
        final TableInfo _existingChangelogs = TableInfo.read(_db, "changelogs");
        if (!_infoChangelogs.equals(_existingChangelogs)) {
          return new RoomOpenHelper.ValidationResult(false, "changelogs(io.norvaza.data.entity.Changelog).\n"
                  + " Expected:\n" + _infoChangelogs + "\n"
                  + " Found:\n" + _existingChangelogs);
        }
        // Reached only when all 27 tables matched; the null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Empty: no work is needed after migrations, and no FTS triggers removed in onPreMigrate
      // need to be rebuilt because none are declared.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "71bc3eecc014f85bea210d072a50c7b3", "17254c8a2a643f68e78e581c29680ed6");
    // The helper configuration takes the Android context, the file name from the Room
    // configuration and the RoomOpenHelper callback; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so a custom SQLite implementation can be
    // plugged in there. The returned helper opens the file lazily on the first getWritableDatabase
    // or getReadableDatabase call, which is when the callbacks above run.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every entity table for the invalidation tracker, which records writes to them and tells
  // observing queries to re-run. A table missing from this list never triggers re-queries of
  // observers that depend on it. The empty maps mean there are no FTS shadow tables and no views
  // to map to base tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All 27 entity names, the same set as in createAllTables; room_master_table is left out.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_requests","user","profiles","movies_downloads","movies","tv_shows_downloads","tv_shows","episodes_downloads","episodes","sport_events","sport_events_download","live_tvs","reminders","movie_category","tv_show_category","sport_event_category","live_tv_category","movie_cross_ref","tv_show_cross_ref","sport_event_cross_ref","live_tv_cross_ref","tv_show_key","sport_event_key","movie_key","episode_key","live_tv_key","changelogs");
  }

  // Deletes every row from the 27 entity tables in one transaction, keeping the schema and
  // room_master_table. assertNotMainThread throws when called on the main thread unless the
  // builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database opens the file if no connection exists yet, which can run the
    // create, migrate and open callbacks before any delete executes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and every delete already run is
      // rolled back, so the tables are never left half cleared.
      super.beginTransaction();
      // Defers foreign-key checks until commit, so the DELETE order cannot cause an intermediate
      // failure, and by commit every table is empty. Cascades still run: emptying user already
      // removes reminder rows before the reminders DELETE runs. The setting lasts only until this
      // transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `search_requests`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `movies_downloads`");
      _db.execSQL("DELETE FROM `movies`");
      _db.execSQL("DELETE FROM `tv_shows_downloads`");
      _db.execSQL("DELETE FROM `tv_shows`");
      _db.execSQL("DELETE FROM `episodes_downloads`");
      _db.execSQL("DELETE FROM `episodes`");
      _db.execSQL("DELETE FROM `sport_events`");
      _db.execSQL("DELETE FROM `sport_events_download`");
      _db.execSQL("DELETE FROM `live_tvs`");
      _db.execSQL("DELETE FROM `reminders`");
      _db.execSQL("DELETE FROM `movie_category`");
      _db.execSQL("DELETE FROM `tv_show_category`");
      _db.execSQL("DELETE FROM `sport_event_category`");
      _db.execSQL("DELETE FROM `live_tv_category`");
      _db.execSQL("DELETE FROM `movie_cross_ref`");
      _db.execSQL("DELETE FROM `tv_show_cross_ref`");
      _db.execSQL("DELETE FROM `sport_event_cross_ref`");
      _db.execSQL("DELETE FROM `live_tv_cross_ref`");
      _db.execSQL("DELETE FROM `tv_show_key`");
      _db.execSQL("DELETE FROM `sport_event_key`");
      _db.execSQL("DELETE FROM `movie_key`");
      _db.execSQL("DELETE FROM `episode_key`");
      _db.execSQL("DELETE FROM `live_tv_key`");
      _db.execSQL("DELETE FROM `changelogs`");
      // Marks the work for commit; endTransaction in the finally block commits or rolls back
      // depending on whether this line was reached.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, so the transaction started above is never left open on this
      // connection.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when clearAllTables was
      // called within an enclosing transaction that is still open. Otherwise VACUUM rebuilds the
      // file and returns the freed pages to the file system.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation lists as required, for
  // Room to match at initialization against the converters supplied to the builder. Every one of
  // the 27 DAO types has an entry, in the same order as the fields.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieDownloadDao.class, MovieDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeDownloadDao.class, EpisodeDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvShowDownloadDao.class, TvShowDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportEventDownloadDao.class, SportEventDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieDao.class, MovieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeDao.class, EpisodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvShowDao.class, TvShowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportEventDao.class, SportEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveTvDao.class, LiveTvDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReminderDao.class, ReminderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieCategoryAndCrossRefDao.class, MovieCategoryAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvShowCategoryAndCrossRefDao.class, TvShowCategoryAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportEventCategoryAndCrossRefDao.class, SportEventCategoryAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveTvCategoryAndCrossRefDao.class, LiveTvCategoryAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieAndCrossRefDao.class, MovieAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvShowAndCrossRefDao.class, TvShowAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportEventAndCrossRefDao.class, SportEventAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveTvAndCrossRefDao.class, LiveTvAndCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvShowRemoteKeyDao.class, TvShowRemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportEventRemoteKeyDao.class, SportEventRemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieRemoteKeyDao.class, MovieRemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeRemoteKeyDao.class, EpisodeRemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveTvRemoteKeyDao.class, LiveTvRemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChangelogDao.class, ChangelogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs exist, so the set is empty and the builder needs no spec instances.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list because no automatic migrations are declared. Bringing an older file to
  // version 55 therefore relies on the migrations or fallback chosen in the configuration.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Lazy DAO accessor using double-checked locking. The volatile field is read once without
  // locking, and only if it is still null does the thread lock the database object, test again and
  // construct. The second test matters because two threads can both pass the first; without it
  // each would build its own instance and callers could hold different DAOs.
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        // Only the first thread to reach this point with the field still null builds the instance;
        // later arrivals find it set and skip construction.
        if(_searchHistoryDao == null) {
          // The implementation receives this database object, so the DAO works against this
          // database instance.
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  // Same pattern. Every accessor locks the same monitor, the database object itself, so the first
  // creation of different DAOs is serialized across all 27 methods; once a field is set, the
  // unlocked path returns without contention.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Repeated calls return the identical ProfileDao for the life of this database object, so
  // callers may keep the reference or call the accessor each time with the same result.
  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  // Nothing in this class resets the field to null, so the same DAO instance stays cached for as
  // long as this database object exists.
  @Override
  public MovieDownloadDao movieDownloadDao() {
    if (_movieDownloadDao != null) {
      return _movieDownloadDao;
    } else {
      synchronized(this) {
        if(_movieDownloadDao == null) {
          _movieDownloadDao = new MovieDownloadDao_Impl(this);
        }
        return _movieDownloadDao;
      }
    }
  }

  // Returning from inside the synchronized block reads the field while the lock is held, so the
  // value returned is the one stored by this thread or an earlier one.
  @Override
  public EpisodeDownloadDao episodeDownloadDao() {
    if (_episodeDownloadDao != null) {
      return _episodeDownloadDao;
    } else {
      synchronized(this) {
        if(_episodeDownloadDao == null) {
          _episodeDownloadDao = new EpisodeDownloadDao_Impl(this);
        }
        return _episodeDownloadDao;
      }
    }
  }

  @Override
  public TvShowDownloadDao tvShowDownloadDao() {
    if (_tvShowDownloadDao != null) {
      return _tvShowDownloadDao;
    } else {
      synchronized(this) {
        if(_tvShowDownloadDao == null) {
          _tvShowDownloadDao = new TvShowDownloadDao_Impl(this);
        }
        return _tvShowDownloadDao;
      }
    }
  }

  @Override
  public SportEventDownloadDao sportEventDownloadDao() {
    if (_sportEventDownloadDao != null) {
      return _sportEventDownloadDao;
    } else {
      synchronized(this) {
        if(_sportEventDownloadDao == null) {
          _sportEventDownloadDao = new SportEventDownloadDao_Impl(this);
        }
        return _sportEventDownloadDao;
      }
    }
  }

  // After the first call, the null test before the lock is the usual path: one volatile read and
  // no locking.
  @Override
  public MovieDao movieDao() {
    if (_movieDao != null) {
      return _movieDao;
    } else {
      synchronized(this) {
        if(_movieDao == null) {
          _movieDao = new MovieDao_Impl(this);
        }
        return _movieDao;
      }
    }
  }

  @Override
  public EpisodeDao episodeDao() {
    if (_episodeDao != null) {
      return _episodeDao;
    } else {
      synchronized(this) {
        if(_episodeDao == null) {
          _episodeDao = new EpisodeDao_Impl(this);
        }
        return _episodeDao;
      }
    }
  }

  @Override
  public TvShowDao tvShowDao() {
    if (_tvShowDao != null) {
      return _tvShowDao;
    } else {
      synchronized(this) {
        if(_tvShowDao == null) {
          _tvShowDao = new TvShowDao_Impl(this);
        }
        return _tvShowDao;
      }
    }
  }

  @Override
  public SportEventDao sportEventDao() {
    if (_sportEventDao != null) {
      return _sportEventDao;
    } else {
      synchronized(this) {
        if(_sportEventDao == null) {
          _sportEventDao = new SportEventDao_Impl(this);
        }
        return _sportEventDao;
      }
    }
  }

  @Override
  public LiveTvDao liveTvDao() {
    if (_liveTvDao != null) {
      return _liveTvDao;
    } else {
      synchronized(this) {
        if(_liveTvDao == null) {
          _liveTvDao = new LiveTvDao_Impl(this);
        }
        return _liveTvDao;
      }
    }
  }

  @Override
  public ReminderDao reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDao_Impl(this);
        }
        return _reminderDao;
      }
    }
  }

  // The method name movieCategoryDao differs from the returned type MovieCategoryAndCrossRefDao
  // and from its field; callers reach this DAO by the name declared in AppDatabase.
  @Override
  public MovieCategoryAndCrossRefDao movieCategoryDao() {
    if (_movieCategoryAndCrossRefDao != null) {
      return _movieCategoryAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_movieCategoryAndCrossRefDao == null) {
          _movieCategoryAndCrossRefDao = new MovieCategoryAndCrossRefDao_Impl(this);
        }
        return _movieCategoryAndCrossRefDao;
      }
    }
  }

  // Named like movieCategoryDao: tvShowCategoryDao returns the TvShowCategoryAndCrossRefDao held
  // in its own field.
  @Override
  public TvShowCategoryAndCrossRefDao tvShowCategoryDao() {
    if (_tvShowCategoryAndCrossRefDao != null) {
      return _tvShowCategoryAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_tvShowCategoryAndCrossRefDao == null) {
          _tvShowCategoryAndCrossRefDao = new TvShowCategoryAndCrossRefDao_Impl(this);
        }
        return _tvShowCategoryAndCrossRefDao;
      }
    }
  }

  @Override
  public SportEventCategoryAndCrossRefDao sportEventCategoryDao() {
    if (_sportEventCategoryAndCrossRefDao != null) {
      return _sportEventCategoryAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_sportEventCategoryAndCrossRefDao == null) {
          _sportEventCategoryAndCrossRefDao = new SportEventCategoryAndCrossRefDao_Impl(this);
        }
        return _sportEventCategoryAndCrossRefDao;
      }
    }
  }

  @Override
  public LiveTvCategoryAndCrossRefDao liveTvCategoryDao() {
    if (_liveTvCategoryAndCrossRefDao != null) {
      return _liveTvCategoryAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_liveTvCategoryAndCrossRefDao == null) {
          _liveTvCategoryAndCrossRefDao = new LiveTvCategoryAndCrossRefDao_Impl(this);
        }
        return _liveTvCategoryAndCrossRefDao;
      }
    }
  }

  @Override
  public MovieAndCrossRefDao movieAndCrossRefDao() {
    if (_movieAndCrossRefDao != null) {
      return _movieAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_movieAndCrossRefDao == null) {
          _movieAndCrossRefDao = new MovieAndCrossRefDao_Impl(this);
        }
        return _movieAndCrossRefDao;
      }
    }
  }

  @Override
  public TvShowAndCrossRefDao tvShowAndCrossRefDao() {
    if (_tvShowAndCrossRefDao != null) {
      return _tvShowAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_tvShowAndCrossRefDao == null) {
          _tvShowAndCrossRefDao = new TvShowAndCrossRefDao_Impl(this);
        }
        return _tvShowAndCrossRefDao;
      }
    }
  }

  // Exposed as sportAndEventCrossRefDao, a word order that matches neither the type
  // SportEventAndCrossRefDao nor its field. Renaming it means changing the abstract declaration in
  // AppDatabase as well.
  @Override
  public SportEventAndCrossRefDao sportAndEventCrossRefDao() {
    if (_sportEventAndCrossRefDao != null) {
      return _sportEventAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_sportEventAndCrossRefDao == null) {
          _sportEventAndCrossRefDao = new SportEventAndCrossRefDao_Impl(this);
        }
        return _sportEventAndCrossRefDao;
      }
    }
  }

  @Override
  public LiveTvAndCrossRefDao liveTvAndCrossRefDao() {
    if (_liveTvAndCrossRefDao != null) {
      return _liveTvAndCrossRefDao;
    } else {
      synchronized(this) {
        if(_liveTvAndCrossRefDao == null) {
          _liveTvAndCrossRefDao = new LiveTvAndCrossRefDao_Impl(this);
        }
        return _liveTvAndCrossRefDao;
      }
    }
  }

  // First of the five remote-key accessors; each has its own field and construction, so building
  // one never builds another.
  @Override
  public TvShowRemoteKeyDao tvShowRemoteKeyDao() {
    if (_tvShowRemoteKeyDao != null) {
      return _tvShowRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_tvShowRemoteKeyDao == null) {
          _tvShowRemoteKeyDao = new TvShowRemoteKeyDao_Impl(this);
        }
        return _tvShowRemoteKeyDao;
      }
    }
  }

  @Override
  public SportEventRemoteKeyDao sportEventRemoteKeyDao() {
    if (_sportEventRemoteKeyDao != null) {
      return _sportEventRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_sportEventRemoteKeyDao == null) {
          _sportEventRemoteKeyDao = new SportEventRemoteKeyDao_Impl(this);
        }
        return _sportEventRemoteKeyDao;
      }
    }
  }

  @Override
  public MovieRemoteKeyDao movieRemoteKeyDao() {
    if (_movieRemoteKeyDao != null) {
      return _movieRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_movieRemoteKeyDao == null) {
          _movieRemoteKeyDao = new MovieRemoteKeyDao_Impl(this);
        }
        return _movieRemoteKeyDao;
      }
    }
  }

  @Override
  public EpisodeRemoteKeyDao episodeRemoteKeyDao() {
    if (_episodeRemoteKeyDao != null) {
      return _episodeRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_episodeRemoteKeyDao == null) {
          _episodeRemoteKeyDao = new EpisodeRemoteKeyDao_Impl(this);
        }
        return _episodeRemoteKeyDao;
      }
    }
  }

  @Override
  public LiveTvRemoteKeyDao liveTvRemoteKeyDao() {
    if (_liveTvRemoteKeyDao != null) {
      return _liveTvRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_liveTvRemoteKeyDao == null) {
          _liveTvRemoteKeyDao = new LiveTvRemoteKeyDao_Impl(this);
        }
        return _liveTvRemoteKeyDao;
      }
    }
  }

  // Last accessor. Like the others it takes the database-wide lock only on its first call, and
  // afterwards returns the cached ChangelogDao through the volatile read alone.
  @Override
  public ChangelogDao changelogDao() {
    if (_changelogDao != null) {
      return _changelogDao;
    } else {
      synchronized(this) {
        if(_changelogDao == null) {
          _changelogDao = new ChangelogDao_Impl(this);
        }
        return _changelogDao;
      }
    }
  }
}
