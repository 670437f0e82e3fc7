/*
 * Persists TV show rows in the tv_shows table through Room. Write methods bind a TvShow to 35
 * column parameters, flattening four nested value objects into their own column groups, and run
 * inside a transaction on a coroutine. Read methods run SELECT queries and map each cursor row
 * back into a TvShow, returned as a suspend result, a Flow or a PagingSource. One Converters
 * instance serves every bind and read, converting the audio list, age rating, watched status and
 * episode dates to and from column values. getWithEpisodes runs a second query over the episodes
 * table, groups the results by show id and pairs them with the show.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.tvshow.Coordinates;
import io.norvaza.data.entity.tvshow.Episode;
import io.norvaza.data.entity.tvshow.LastWatchedEpisode;
import io.norvaza.data.entity.tvshow.LooksWatchedEpisodes;
import io.norvaza.data.entity.tvshow.TvShow;
import io.norvaza.data.entity.tvshow.WatchedStatus;
import io.norvaza.data.enumes.AgeRating;
import io.norvaza.data.relation.tvshow.TvShowAndEpisodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements TvShowDao over one RoomDatabase. Every field is final and set in the constructor, so
 * the adapters, shared statements and converter are created once per instance and reused by every
 * call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TvShowDao_Impl implements TvShowDao {
  // The database that every adapter, shared statement and query in this class is built on. Write
  // methods begin and end transactions on it directly, and read methods pass it to DBUtil.query
  // and CoroutinesRoom.
  private final RoomDatabase __db;

  // Used only by the two insert methods. Its statement is INSERT OR REPLACE, so inserting a show
  // whose tv_show_id already exists replaces the whole stored row with the new object's columns
  // instead of raising a uniqueness error.
  private final EntityInsertionAdapter<TvShow> __insertionAdapterOfTvShow;

  // Used by both delete methods. It binds only the id, so the other fields of the TvShow passed in
  // have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<TvShow> __deletionAdapterOfTvShow;

  // Used by both update methods. It rewrites all 35 columns of the row whose tv_show_id matches
  // the object's id. Under OR ABORT, a constraint failure aborts that statement.
  private final EntityDeletionOrUpdateAdapter<TvShow> __updateAdapterOfTvShow;

  // Reusable DELETE with no WHERE clause, acquired and released by clear().
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Reusable three-parameter UPDATE of the two subtitle columns, used only by
  // updateDefaultSubtitles.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultSubtitles;

  // Reusable UPDATE of the two coordinate columns, used only by updateTvShowRecentEpisode.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTvShowRecentEpisode;

  // Reusable UPDATE of the three last-episode columns. Its caller, updateLastWatchedEpisode, is
  // the only partial update here that returns a row count.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastWatchedEpisode;

  // One converter instance for both binding and reading. A value written through fromStringList,
  // fromAgeRating or fromWatchedStatus is therefore read back through the matching to-method of
  // the same object.
  private final Converters __converters = new Converters();

  // Builds every adapter and shared statement up front. The code here supplies only query text and
  // binding logic; nothing in the constructor executes SQL itself.
  public TvShowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind fills parameters 1 to 35 in exactly the column order of the INSERT text. Adding or
    // moving a column means changing both the column list and every index in bind.
    this.__insertionAdapterOfTvShow = new EntityInsertionAdapter<TvShow>(__db) {
      @Override
      protected String createQuery() {
        // Thirty-five columns and thirty-five placeholders. The columns from last_episode_season
        // onward hold the flattened fields of the nested LastWatchedEpisode, Coordinates,
        // SubtitlesIdentity and LooksWatchedEpisodes objects, not rows of other tables.
        return "INSERT OR REPLACE INTO `tv_shows` (`tv_show_id`,`tv_show_title`,`tv_show_image`,`tv_show_banner`,`tv_show_duration`,`tv_show_description`,`tv_show_year`,`tv_show_rating`,`tv_show_votes`,`tv_show_creator`,`tv_show_writer`,`tv_show_cast`,`tv_show_audio`,`tv_show_director`,`tv_show_genres`,`tv_show_trailer`,`tv_show_favorite`,`tv_show_user_rating`,`tv_show_age_rating`,`seasons_count`,`watched_status`,`last_episode_season`,`last_episode_episodes`,`last_episode`,`season_coordinate`,`episode_coordinate`,`subtitlesIndex`,`subtitlesName`,`episodes`,`fullWatchedEpisodes`,`season`,`episode`,`seconds`,`watched`,`looksWatched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TvShow value) {
        // Each nullable reference field follows the same pattern. A null value binds SQL NULL and
        // a non-null value binds its string or number, so absence is never stored as a placeholder
        // string or number.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBannerUrl());
        }
        // Nullable whole-number fields such as duration, release year and vote count are bound as
        // 64-bit integers through bindLong.
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDuration());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getReleaseYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getReleaseYear());
        }
        // The rating is bound as a double. Readers take it back with getFloat, and every float
        // converts to a double exactly, so a value such as 7.3f comes back as the same float.
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCast());
        }
        // The audio list has no direct column type, so the converter turns it into one string. If
        // the converter returns null, column 13 gets NULL, and readers pass that null back to
        // toStringList.
        final String _tmp;
        _tmp = __converters.fromStringList(value.getAudio());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        if (value.getDirector() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDirector());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTrailerUrl());
        }
        // The favorite flag has no null branch: true is stored as 1 and false as 0.
        // getFavoritePagingSource's tv_show_favorite = 1 filter relies on this encoding.
        final int _tmp_1;
        _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        // A null user rating stays NULL rather than becoming 0, so readers can tell a missing
        // rating from a rating of zero.
        if (value.getUserRating() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getUserRating());
        }
        // Age rating and watched status both go through the converter into text. A null converter
        // result becomes NULL, and readers hand it back to the converter's matching to-method.
        final String _tmp_2;
        _tmp_2 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        // seasons_count is bound without a null check, unlike the nullable fields around it.
        stmt.bindLong(20, value.getSeasonsCount());
        final String _tmp_3;
        _tmp_3 = __converters.fromWatchedStatus(value.getWatchedStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        // The last-watched object occupies columns 22 to 24, and a null object writes NULL to all
        // three. Readers rebuild the object whenever at least one of these columns is non-NULL. So
        // a stored object of season 0, 0 episodes and last episode 0 comes back as an object, not
        // as null.
        final LastWatchedEpisode _tmpLastWatchedEpisode = value.getLastWatchedEpisode();
        if (_tmpLastWatchedEpisode != null) {
          // The three values are bound in the order season, episodes, last episode.
          // updateLastWatchedEpisode writes the same columns in the same order.
          stmt.bindLong(22, _tmpLastWatchedEpisode.getSeason());
          stmt.bindLong(23, _tmpLastWatchedEpisode.getEpisodes());
          stmt.bindLong(24, _tmpLastWatchedEpisode.getLastEpisode());
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // Recent-episode coordinates use columns 25 and 26 under the same all-NULL rule.
        // updateTvShowRecentEpisode overwrites exactly this pair without touching the rest of the
        // row.
        final Coordinates _tmpRecentEpisodeCoordinates = value.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          stmt.bindLong(25, _tmpRecentEpisodeCoordinates.getSeason());
          stmt.bindLong(26, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // Default subtitles take columns 27 and 28. The index is always bound when the object
        // exists, but the name may be NULL on its own. A subtitle with index 3 and no name is
        // stored as (3, NULL) and is still read back as an object.
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          stmt.bindLong(27, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // This group fills columns 29 to 35. When the object exists, episodes and
        // fullWatchedEpisodes are bound unconditionally, while season, episode and seconds are
        // nullable integers that keep their NULLs.
        final LooksWatchedEpisodes _tmpLooksWatchedEpisodes = value.getLooksWatchedEpisodes();
        if (_tmpLooksWatchedEpisodes != null) {
          stmt.bindLong(29, _tmpLooksWatchedEpisodes.getEpisodes());
          stmt.bindLong(30, _tmpLooksWatchedEpisodes.getFullWatchedEpisodes());
          if (_tmpLooksWatchedEpisodes.getSeason() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindLong(31, _tmpLooksWatchedEpisodes.getSeason());
          }
          if (_tmpLooksWatchedEpisodes.getEpisode() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpLooksWatchedEpisodes.getEpisode());
          }
          if (_tmpLooksWatchedEpisodes.getSeconds() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmpLooksWatchedEpisodes.getSeconds());
          }
          // A nullable Boolean maps to three states: null becomes NULL, true becomes 1 and false
          // becomes 0. Readers reverse this with "!= 0", so 1 reads as true, 0 as false and NULL
          // as null.
          final Integer _tmp_4;
          if (_tmpLooksWatchedEpisodes.getWatched() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpLooksWatchedEpisodes.getWatched() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindLong(34, _tmp_4);
          }
          // looksWatched uses the same three-state encoding as watched, in column 35.
          final Integer _tmp_5;
          if (_tmpLooksWatchedEpisodes.getLooksWatched() == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpLooksWatchedEpisodes.getLooksWatched() ? 1 : 0;
          }
          if (_tmp_5 == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindLong(35, _tmp_5);
          }
        } else {
          // A missing group writes NULL into all seven columns. This is the only stored state that
          // readers turn back into a null LooksWatchedEpisodes.
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
      }
    };
    // Builds the statement both delete methods use. Only the primary key identifies the row.
    this.__deletionAdapterOfTvShow = new EntityDeletionOrUpdateAdapter<TvShow>(__db) {
      @Override
      protected String createQuery() {
        // Matching on tv_show_id alone means a TvShow whose id has no stored row deletes nothing
        // and raises no error.
        return "DELETE FROM `tv_shows` WHERE `tv_show_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TvShow value) {
        // A null id binds NULL, and "tv_show_id = NULL" is never true in SQL, so deleting a show
        // with a null id removes no rows.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The update adapter repeats the insertion binding for parameters 1 to 35 and binds the id
    // again as parameter 36 for the WHERE clause.
    this.__updateAdapterOfTvShow = new EntityDeletionOrUpdateAdapter<TvShow>(__db) {
      @Override
      protected String createQuery() {
        // tv_show_id is both set and matched, with the same value in both places, so an update
        // never moves a row to a new key. If no stored row has that id, this statement inserts
        // nothing.
        return "UPDATE OR ABORT `tv_shows` SET `tv_show_id` = ?,`tv_show_title` = ?,`tv_show_image` = ?,`tv_show_banner` = ?,`tv_show_duration` = ?,`tv_show_description` = ?,`tv_show_year` = ?,`tv_show_rating` = ?,`tv_show_votes` = ?,`tv_show_creator` = ?,`tv_show_writer` = ?,`tv_show_cast` = ?,`tv_show_audio` = ?,`tv_show_director` = ?,`tv_show_genres` = ?,`tv_show_trailer` = ?,`tv_show_favorite` = ?,`tv_show_user_rating` = ?,`tv_show_age_rating` = ?,`seasons_count` = ?,`watched_status` = ?,`last_episode_season` = ?,`last_episode_episodes` = ?,`last_episode` = ?,`season_coordinate` = ?,`episode_coordinate` = ?,`subtitlesIndex` = ?,`subtitlesName` = ?,`episodes` = ?,`fullWatchedEpisodes` = ?,`season` = ?,`episode` = ?,`seconds` = ?,`watched` = ?,`looksWatched` = ? WHERE `tv_show_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TvShow value) {
        // These bindings must match the insertion adapter's in order and conversion. Otherwise an
        // updated row would hold fields in different columns than an inserted one.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBannerUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDuration());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getReleaseYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getReleaseYear());
        }
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCast());
        }
        // As on insert, the shared converter serializes the audio list, so both paths store the
        // same text form and readers parse either one the same way.
        final String _tmp;
        _tmp = __converters.fromStringList(value.getAudio());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        if (value.getDirector() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDirector());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTrailerUrl());
        }
        // Favorite is again written as 1 or 0, so changing the flag through update keeps the
        // favorites paging query in step.
        final int _tmp_1;
        _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.getUserRating() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getUserRating());
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        stmt.bindLong(20, value.getSeasonsCount());
        final String _tmp_3;
        _tmp_3 = __converters.fromWatchedStatus(value.getWatchedStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        // The nested groups are flattened exactly as on insert. Setting one of them to null on the
        // object and then updating clears all of that group's columns in the stored row.
        final LastWatchedEpisode _tmpLastWatchedEpisode = value.getLastWatchedEpisode();
        if (_tmpLastWatchedEpisode != null) {
          stmt.bindLong(22, _tmpLastWatchedEpisode.getSeason());
          stmt.bindLong(23, _tmpLastWatchedEpisode.getEpisodes());
          stmt.bindLong(24, _tmpLastWatchedEpisode.getLastEpisode());
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final Coordinates _tmpRecentEpisodeCoordinates = value.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          stmt.bindLong(25, _tmpRecentEpisodeCoordinates.getSeason());
          stmt.bindLong(26, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          stmt.bindLong(27, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        final LooksWatchedEpisodes _tmpLooksWatchedEpisodes = value.getLooksWatchedEpisodes();
        if (_tmpLooksWatchedEpisodes != null) {
          stmt.bindLong(29, _tmpLooksWatchedEpisodes.getEpisodes());
          stmt.bindLong(30, _tmpLooksWatchedEpisodes.getFullWatchedEpisodes());
          if (_tmpLooksWatchedEpisodes.getSeason() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindLong(31, _tmpLooksWatchedEpisodes.getSeason());
          }
          if (_tmpLooksWatchedEpisodes.getEpisode() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpLooksWatchedEpisodes.getEpisode());
          }
          if (_tmpLooksWatchedEpisodes.getSeconds() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmpLooksWatchedEpisodes.getSeconds());
          }
          final Integer _tmp_4;
          if (_tmpLooksWatchedEpisodes.getWatched() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpLooksWatchedEpisodes.getWatched() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindLong(34, _tmp_4);
          }
          final Integer _tmp_5;
          if (_tmpLooksWatchedEpisodes.getLooksWatched() == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpLooksWatchedEpisodes.getLooksWatched() ? 1 : 0;
          }
          if (_tmp_5 == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindLong(35, _tmp_5);
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        // Parameter 36 is the WHERE key, bound from the same getter as parameter 1. An object with
        // id "abc" therefore produces SET tv_show_id = 'abc' … WHERE tv_show_id = 'abc'.
        if (value.getId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getId());
        }
      }
    };
    // The shared statement's SQL is compiled once and handed out through acquire. clear() releases
    // it after each use so the next call can take it again.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every tv_shows row is removed. The statement names only the
        // tv_shows table.
        final String _query = "DELETE FROM tv_shows";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDefaultSubtitles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameter order is subtitle index, subtitle name, then show id.
        // updateDefaultSubtitles binds in this order even though its own signature lists the id
        // first.
        final String _query = "UPDATE tv_shows \n"
                + "            SET subtitlesIndex = ?, subtitlesName = ?\n"
                + "            WHERE tv_show_id = ?\n"
                + "            ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTvShowRecentEpisode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the season coordinate and 2 is the episode coordinate, filled from
        // updateTvShowRecentEpisode's seasonNumber and episodeNumber; the id fills parameter 3.
        final String _query = "UPDATE tv_shows\n"
                + "            SET season_coordinate = ?, episode_coordinate = ?\n"
                + "            WHERE tv_show_id = ?\n"
                + "            ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastWatchedEpisode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The newlines and indentation are only whitespace inside the SQL. The four parameters are
        // season, episodes, last episode, then id.
        final String _query = "\n"
                + "        UPDATE tv_shows\n"
                + "        SET last_episode_season = ?, \n"
                + "            last_episode_episodes = ?, \n"
                + "            last_episode = ?\n"
                + "        WHERE tv_show_id = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  // Hands the insert to CoroutinesRoom.execute with the transactional flag set. The caller
  // suspends until the callable finishes and then resumes with Unit.
  @Override
  public Object insert(final TvShow item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The begin, mark-successful, end sequence makes the write atomic. If the adapter throws,
        // setTransactionSuccessful is skipped, and endTransaction in the finally block rolls the
        // insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShow.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All items are inserted in one transaction, so if the third of five items fails, none of the
  // five stay inserted. An empty collection inserts nothing and commits an empty transaction.
  @Override
  public Object insert(final Collection<? extends TvShow> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShow.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the row whose id matches the item. The affected-row count from handle is discarded, so
  // the caller cannot tell whether a row existed.
  @Override
  public Object delete(final TvShow item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTvShow.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handleMultiple deletes each item by its id inside the single transaction. A failure partway
  // through rolls back the deletions already made in the batch.
  @Override
  public Object delete(final Collection<? extends TvShow> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTvShow.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites the whole stored row from the item. A field left null on the object overwrites the
  // stored value with NULL. To change one column without rewriting the others, use the partial
  // updates further down.
  @Override
  public Object update(final TvShow item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShow.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Each item is matched by its own id. Items with no stored row change nothing, and the batch
  // commits or rolls back as a whole.
  @Override
  public Object update(final Collection<? extends TvShow> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShow.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empties the tv_shows table inside a transaction and resumes the caller with Unit.
  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally
        // block. It goes back to the shared slot even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of removed rows is discarded; clear reports only that it finished.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  // Partial update that writes only subtitlesIndex and subtitlesName for one show, leaving every
  // other column as stored.
  @Override
  public Object updateDefaultSubtitles(final String id, final Integer subtitlesIndex,
      final String subtitlesName, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefaultSubtitles.acquire();
        int _argIndex = 1;
        // A null index is written as NULL. If the name is also null, both columns are NULL and
        // readers return a null default-subtitles object. If only the index is null, readers still
        // build an object and read the NULL index column through getInt.
        if (subtitlesIndex == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, subtitlesIndex);
        }
        _argIndex = 2;
        if (subtitlesName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, subtitlesName);
        }
        // The id fills the WHERE placeholder, so it is bound last. A null id binds NULL and
        // matches no row.
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // The update runs in its own transaction, and the affected-row count is discarded.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDefaultSubtitles.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores the season and episode of the show's recent episode in the coordinate columns, without
  // touching the other columns.
  @Override
  public Object updateTvShowRecentEpisode(final String tvShowId, final int seasonNumber,
      final int episodeNumber, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTvShowRecentEpisode.acquire();
        int _argIndex = 1;
        // Both numbers are primitive ints and are always bound as values. After a successful call,
        // the row reads back a non-null Coordinates object.
        _stmt.bindLong(_argIndex, seasonNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, episodeNumber);
        _argIndex = 3;
        if (tvShowId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tvShowId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateTvShowRecentEpisode.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes the three last-episode columns for one show and resumes the caller with the number of
  // rows changed.
  @Override
  public Object updateLastWatchedEpisode(final String tvShowId, final int season,
      final int episodes, final int lastEpisode, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastWatchedEpisode.acquire();
        int _argIndex = 1;
        // Three primitive ints are bound, so after a successful call the row reads back a non-null
        // LastWatchedEpisode.
        _stmt.bindLong(_argIndex, season);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, episodes);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, lastEpisode);
        _argIndex = 4;
        if (tvShowId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tvShowId);
        }
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the affected-row count, boxed to Integer. It is 0 when
            // no row has the given id, which lets the caller detect a missing show.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateLastWatchedEpisode.release(_stmt);
        }
      }
    }, continuation);
  }

  // Loads one show by id on a coroutine. The result is null when no row has that id.
  @Override
  public Object get(final String id, final Continuation<? super TvShow> continuation) {
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_id = ?";
    // acquire takes a query object sized for one argument from Room's pool. It is released in the
    // finally block below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cancellation signal is passed to CoroutinesRoom.execute so the read can be cancelled
    // along with the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a plain read that needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TvShow>() {
      @Override
      public TvShow call() throws Exception {
        // The false flag asks DBUtil for the cursor as it is, without copying it first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column name rather than position, because SELECT * returns
          // columns in table order. A missing column throws instead of silently reading the wrong
          // field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_audio");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
          final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
          final int _cursorIndexOfWatchedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_status");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeason_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final int _cursorIndexOfEpisodes_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes");
          final int _cursorIndexOfFullWatchedEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "fullWatchedEpisodes");
          final int _cursorIndexOfSeason_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "looksWatched");
          final TvShow _result;
          // Only the first row is mapped. With no matching row, the method returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfCast);
            }
            // Audio is read as raw text, or null, and then toStringList rebuilds the list.
            final List<String> _tmpAudio;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAudio);
            }
            _tmpAudio = __converters.toStringList(_tmp);
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
            }
            // Any non-zero integer reads as favorite. Writes in this class store only 0 or 1.
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            // A NULL age rating reaches toAgeRating as null; what that produces is up to the
            // converter.
            final AgeRating _tmpAgeRating;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_2);
            final int _tmpSeasonsCount;
            _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
            final WatchedStatus _tmpWatchedStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWatchedStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWatchedStatus);
            }
            _tmpWatchedStatus = __converters.toWatchedStatus(_tmp_3);
            // LastWatchedEpisode is rebuilt unless all three columns are NULL. If only
            // last_episode_season holds 2, an object is still created with season 2, and its other
            // two fields are read through getInt from NULL columns.
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            if (!(_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              final int _tmpEpisodes;
              _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
            } else {
              _tmpLastWatchedEpisode = null;
            }
            // Coordinates are rebuilt under the same rule over two columns. A row updated by
            // updateTvShowRecentEpisode always has both columns set.
            final Coordinates _tmpRecentEpisodeCoordinates;
            if (!(_cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode))) {
              final int _tmpSeason_1;
              _tmpSeason_1 = _cursor.getInt(_cursorIndexOfSeason_1);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
            } else {
              _tmpRecentEpisodeCoordinates = null;
            }
            // A subtitles object exists when either the index or the name is non-NULL. Its name
            // stays null when only the index is set.
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if (!(_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
              final String _tmpSubtitlesName;
              if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpSubtitlesName = null;
              } else {
                _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
              }
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            } else {
              _tmpDefaultSubtitles = null;
            }
            // LooksWatchedEpisodes is null only when all seven columns are NULL. A row where only
            // seconds holds 120 still yields an object, with seconds 120 and its other nullable
            // fields null.
            final LooksWatchedEpisodes _tmpLooksWatchedEpisodes;
            if (!(_cursor.isNull(_cursorIndexOfEpisodes_1) && _cursor.isNull(_cursorIndexOfFullWatchedEpisodes) && _cursor.isNull(_cursorIndexOfSeason_2) && _cursor.isNull(_cursorIndexOfEpisode_1) && _cursor.isNull(_cursorIndexOfSeconds) && _cursor.isNull(_cursorIndexOfWatched) && _cursor.isNull(_cursorIndexOfLooksWatched))) {
              final int _tmpEpisodes_1;
              _tmpEpisodes_1 = _cursor.getInt(_cursorIndexOfEpisodes_1);
              final int _tmpFullWatchedEpisodes;
              _tmpFullWatchedEpisodes = _cursor.getInt(_cursorIndexOfFullWatchedEpisodes);
              final Integer _tmpSeason_2;
              if (_cursor.isNull(_cursorIndexOfSeason_2)) {
                _tmpSeason_2 = null;
              } else {
                _tmpSeason_2 = _cursor.getInt(_cursorIndexOfSeason_2);
              }
              final Integer _tmpEpisode_1;
              if (_cursor.isNull(_cursorIndexOfEpisode_1)) {
                _tmpEpisode_1 = null;
              } else {
                _tmpEpisode_1 = _cursor.getInt(_cursorIndexOfEpisode_1);
              }
              final Integer _tmpSeconds;
              if (_cursor.isNull(_cursorIndexOfSeconds)) {
                _tmpSeconds = null;
              } else {
                _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
              }
              // A NULL watched column gives a null Boolean. Otherwise 0 gives false and any other
              // value gives true.
              final Boolean _tmpWatched;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfWatched)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfWatched);
              }
              if (_tmp_4 == null) {
                _tmpWatched = null;
              } else {
                _tmpWatched = _tmp_4 != 0;
              }
              final Boolean _tmpLooksWatched;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfLooksWatched);
              }
              if (_tmp_5 == null) {
                _tmpLooksWatched = null;
              } else {
                _tmpLooksWatched = _tmp_5 != 0;
              }
              _tmpLooksWatchedEpisodes = new LooksWatchedEpisodes(_tmpEpisodes_1,_tmpFullWatchedEpisodes,_tmpSeason_2,_tmpEpisode_1,_tmpSeconds,_tmpWatched,_tmpLooksWatched);
            } else {
              _tmpLooksWatchedEpisodes = null;
            }
            // The constructor takes fields in a different order than the columns: coordinates come
            // before last-watched, followed by age rating, seasons count, looks-watched and
            // finally watched status. Changing the constructor means changing every mapping call
            // in this class.
            _result = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount,_tmpLooksWatchedEpisodes,_tmpWatchedStatus);
            // Default subtitles are not a constructor argument, so they are applied through the
            // setter right after construction.
            _result.setDefaultSubtitles(_tmpDefaultSubtitles);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to its pool whether mapping succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads every show whose id is in the collection, building the IN list when the method is
  // called.
  @Override
  public Object get(final Collection<String> ids,
      final Continuation<? super List<? extends TvShow>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_shows WHERE tv_show_id IN (");
    final int _inputSize = ids.size();
    // One placeholder is added per id, so three ids give "IN (?,?,?)". The SQL and bindings are
    // fixed before the callable runs, so later changes to the collection have no effect on the
    // query.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the id count; the leading 0 stands for other parameters, and this
    // query has none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in the collection's iteration order. A repeated id binds the same value twice
    // but does not duplicate its row in the result.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShow>>() {
      @Override
      public List<TvShow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          // Column indices are resolved once, before the row loop, and reused for every row.
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_audio");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
          final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
          final int _cursorIndexOfWatchedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_status");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeason_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final int _cursorIndexOfEpisodes_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes");
          final int _cursorIndexOfFullWatchedEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "fullWatchedEpisodes");
          final int _cursorIndexOfSeason_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "looksWatched");
          // The list is presized to the row count. Its order is the order SQLite returns rows, not
          // the order of the requested ids.
          final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
          // moveToNext from the starting position visits each row once. An empty cursor yields an
          // empty list, never null.
          while (_cursor.moveToNext()) {
            final TvShow _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfCast);
            }
            final List<String> _tmpAudio;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAudio);
            }
            // toStringList is called once per row on that row's audio text.
            _tmpAudio = __converters.toStringList(_tmp);
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            final AgeRating _tmpAgeRating;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_2);
            final int _tmpSeasonsCount;
            _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
            final WatchedStatus _tmpWatchedStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWatchedStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWatchedStatus);
            }
            _tmpWatchedStatus = __converters.toWatchedStatus(_tmp_3);
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            // Each nested group is rebuilt or left null per row, so one result list can mix shows
            // that have a last-watched episode with shows that do not.
            if (!(_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              final int _tmpEpisodes;
              _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
            } else {
              _tmpLastWatchedEpisode = null;
            }
            final Coordinates _tmpRecentEpisodeCoordinates;
            if (!(_cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode))) {
              final int _tmpSeason_1;
              _tmpSeason_1 = _cursor.getInt(_cursorIndexOfSeason_1);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
            } else {
              _tmpRecentEpisodeCoordinates = null;
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if (!(_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
              final String _tmpSubtitlesName;
              if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpSubtitlesName = null;
              } else {
                _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
              }
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            } else {
              _tmpDefaultSubtitles = null;
            }
            final LooksWatchedEpisodes _tmpLooksWatchedEpisodes;
            if (!(_cursor.isNull(_cursorIndexOfEpisodes_1) && _cursor.isNull(_cursorIndexOfFullWatchedEpisodes) && _cursor.isNull(_cursorIndexOfSeason_2) && _cursor.isNull(_cursorIndexOfEpisode_1) && _cursor.isNull(_cursorIndexOfSeconds) && _cursor.isNull(_cursorIndexOfWatched) && _cursor.isNull(_cursorIndexOfLooksWatched))) {
              final int _tmpEpisodes_1;
              _tmpEpisodes_1 = _cursor.getInt(_cursorIndexOfEpisodes_1);
              final int _tmpFullWatchedEpisodes;
              _tmpFullWatchedEpisodes = _cursor.getInt(_cursorIndexOfFullWatchedEpisodes);
              final Integer _tmpSeason_2;
              if (_cursor.isNull(_cursorIndexOfSeason_2)) {
                _tmpSeason_2 = null;
              } else {
                _tmpSeason_2 = _cursor.getInt(_cursorIndexOfSeason_2);
              }
              final Integer _tmpEpisode_1;
              if (_cursor.isNull(_cursorIndexOfEpisode_1)) {
                _tmpEpisode_1 = null;
              } else {
                _tmpEpisode_1 = _cursor.getInt(_cursorIndexOfEpisode_1);
              }
              final Integer _tmpSeconds;
              if (_cursor.isNull(_cursorIndexOfSeconds)) {
                _tmpSeconds = null;
              } else {
                _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
              }
              final Boolean _tmpWatched;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfWatched)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfWatched);
              }
              if (_tmp_4 == null) {
                _tmpWatched = null;
              } else {
                _tmpWatched = _tmp_4 != 0;
              }
              final Boolean _tmpLooksWatched;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfLooksWatched);
              }
              if (_tmp_5 == null) {
                _tmpLooksWatched = null;
              } else {
                _tmpLooksWatched = _tmp_5 != 0;
              }
              _tmpLooksWatchedEpisodes = new LooksWatchedEpisodes(_tmpEpisodes_1,_tmpFullWatchedEpisodes,_tmpSeason_2,_tmpEpisode_1,_tmpSeconds,_tmpWatched,_tmpLooksWatched);
            } else {
              _tmpLooksWatchedEpisodes = null;
            }
            // Each row becomes a new TvShow through the same constructor order as in get(id).
            _item_1 = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount,_tmpLooksWatchedEpisodes,_tmpWatchedStatus);
            _item_1.setDefaultSubtitles(_tmpDefaultSubtitles);
            // The show is added after its default subtitles are set, so list entries are complete
            // when the callable returns.
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads every row of tv_shows with no filter and no ORDER BY, so the whole table is built into
  // one in-memory list.
  @Override
  public Object getAll(final Continuation<? super List<? extends TvShow>> continuation) {
    final String _sql = "SELECT * FROM tv_shows";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShow>>() {
      @Override
      public List<TvShow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_audio");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
          final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
          final int _cursorIndexOfWatchedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_status");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeason_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final int _cursorIndexOfEpisodes_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes");
          final int _cursorIndexOfFullWatchedEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "fullWatchedEpisodes");
          final int _cursorIndexOfSeason_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "looksWatched");
          // An empty table gives an empty list.
          final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TvShow _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfCast);
            }
            final List<String> _tmpAudio;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAudio);
            }
            _tmpAudio = __converters.toStringList(_tmp);
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            final AgeRating _tmpAgeRating;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_2);
            final int _tmpSeasonsCount;
            _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
            final WatchedStatus _tmpWatchedStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWatchedStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWatchedStatus);
            }
            _tmpWatchedStatus = __converters.toWatchedStatus(_tmp_3);
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            // A show that never had a last-watched episode stores NULL in all three columns and
            // comes back with a null one here.
            if (!(_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              final int _tmpEpisodes;
              _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
            } else {
              _tmpLastWatchedEpisode = null;
            }
            final Coordinates _tmpRecentEpisodeCoordinates;
            if (!(_cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode))) {
              final int _tmpSeason_1;
              _tmpSeason_1 = _cursor.getInt(_cursorIndexOfSeason_1);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
            } else {
              _tmpRecentEpisodeCoordinates = null;
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if (!(_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
              final String _tmpSubtitlesName;
              if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpSubtitlesName = null;
              } else {
                _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
              }
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            } else {
              _tmpDefaultSubtitles = null;
            }
            final LooksWatchedEpisodes _tmpLooksWatchedEpisodes;
            if (!(_cursor.isNull(_cursorIndexOfEpisodes_1) && _cursor.isNull(_cursorIndexOfFullWatchedEpisodes) && _cursor.isNull(_cursorIndexOfSeason_2) && _cursor.isNull(_cursorIndexOfEpisode_1) && _cursor.isNull(_cursorIndexOfSeconds) && _cursor.isNull(_cursorIndexOfWatched) && _cursor.isNull(_cursorIndexOfLooksWatched))) {
              final int _tmpEpisodes_1;
              _tmpEpisodes_1 = _cursor.getInt(_cursorIndexOfEpisodes_1);
              final int _tmpFullWatchedEpisodes;
              _tmpFullWatchedEpisodes = _cursor.getInt(_cursorIndexOfFullWatchedEpisodes);
              final Integer _tmpSeason_2;
              if (_cursor.isNull(_cursorIndexOfSeason_2)) {
                _tmpSeason_2 = null;
              } else {
                _tmpSeason_2 = _cursor.getInt(_cursorIndexOfSeason_2);
              }
              final Integer _tmpEpisode_1;
              if (_cursor.isNull(_cursorIndexOfEpisode_1)) {
                _tmpEpisode_1 = null;
              } else {
                _tmpEpisode_1 = _cursor.getInt(_cursorIndexOfEpisode_1);
              }
              final Integer _tmpSeconds;
              if (_cursor.isNull(_cursorIndexOfSeconds)) {
                _tmpSeconds = null;
              } else {
                _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
              }
              final Boolean _tmpWatched;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfWatched)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfWatched);
              }
              if (_tmp_4 == null) {
                _tmpWatched = null;
              } else {
                _tmpWatched = _tmp_4 != 0;
              }
              final Boolean _tmpLooksWatched;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfLooksWatched);
              }
              if (_tmp_5 == null) {
                _tmpLooksWatched = null;
              } else {
                _tmpLooksWatched = _tmp_5 != 0;
              }
              _tmpLooksWatchedEpisodes = new LooksWatchedEpisodes(_tmpEpisodes_1,_tmpFullWatchedEpisodes,_tmpSeason_2,_tmpEpisode_1,_tmpSeconds,_tmpWatched,_tmpLooksWatched);
            } else {
              _tmpLooksWatchedEpisodes = null;
            }
            // Same constructor order as the other readers. Any change to TvShow's constructor has
            // to be mirrored here as well.
            _item = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount,_tmpLooksWatchedEpisodes,_tmpWatchedStatus);
            _item.setDefaultSubtitles(_tmpDefaultSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Matches titles with SQL LIKE against the keyword exactly as given; the method adds no
  // wildcards.
  @Override
  public Object search(final String keyword, final Continuation<? super List<? extends TvShow>> continuation) {
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_title LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The caller supplies any % or _ wildcards. "%star%" matches any title containing "star",
      // while "star" alone matches only a title equal to it, ignoring ASCII case under SQLite's
      // default LIKE. A null keyword binds NULL, which matches nothing.
      _statement.bindString(_argIndex, keyword);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShow>>() {
      @Override
      public List<TvShow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_audio");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
          final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
          final int _cursorIndexOfWatchedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_status");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeason_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final int _cursorIndexOfEpisodes_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes");
          final int _cursorIndexOfFullWatchedEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "fullWatchedEpisodes");
          final int _cursorIndexOfSeason_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "looksWatched");
          // The result holds one TvShow per matching row, in database order, and is empty when
          // nothing matches.
          final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TvShow _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfCast);
            }
            final List<String> _tmpAudio;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAudio);
            }
            _tmpAudio = __converters.toStringList(_tmp);
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            final AgeRating _tmpAgeRating;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_2);
            final int _tmpSeasonsCount;
            _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
            final WatchedStatus _tmpWatchedStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWatchedStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWatchedStatus);
            }
            _tmpWatchedStatus = __converters.toWatchedStatus(_tmp_3);
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            if (!(_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              final int _tmpEpisodes;
              _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
            } else {
              _tmpLastWatchedEpisode = null;
            }
            final Coordinates _tmpRecentEpisodeCoordinates;
            if (!(_cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode))) {
              final int _tmpSeason_1;
              _tmpSeason_1 = _cursor.getInt(_cursorIndexOfSeason_1);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
            } else {
              _tmpRecentEpisodeCoordinates = null;
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if (!(_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
              final String _tmpSubtitlesName;
              if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpSubtitlesName = null;
              } else {
                _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
              }
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            } else {
              _tmpDefaultSubtitles = null;
            }
            final LooksWatchedEpisodes _tmpLooksWatchedEpisodes;
            if (!(_cursor.isNull(_cursorIndexOfEpisodes_1) && _cursor.isNull(_cursorIndexOfFullWatchedEpisodes) && _cursor.isNull(_cursorIndexOfSeason_2) && _cursor.isNull(_cursorIndexOfEpisode_1) && _cursor.isNull(_cursorIndexOfSeconds) && _cursor.isNull(_cursorIndexOfWatched) && _cursor.isNull(_cursorIndexOfLooksWatched))) {
              final int _tmpEpisodes_1;
              _tmpEpisodes_1 = _cursor.getInt(_cursorIndexOfEpisodes_1);
              final int _tmpFullWatchedEpisodes;
              _tmpFullWatchedEpisodes = _cursor.getInt(_cursorIndexOfFullWatchedEpisodes);
              final Integer _tmpSeason_2;
              if (_cursor.isNull(_cursorIndexOfSeason_2)) {
                _tmpSeason_2 = null;
              } else {
                _tmpSeason_2 = _cursor.getInt(_cursorIndexOfSeason_2);
              }
              final Integer _tmpEpisode_1;
              if (_cursor.isNull(_cursorIndexOfEpisode_1)) {
                _tmpEpisode_1 = null;
              } else {
                _tmpEpisode_1 = _cursor.getInt(_cursorIndexOfEpisode_1);
              }
              final Integer _tmpSeconds;
              if (_cursor.isNull(_cursorIndexOfSeconds)) {
                _tmpSeconds = null;
              } else {
                _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
              }
              final Boolean _tmpWatched;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfWatched)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfWatched);
              }
              if (_tmp_4 == null) {
                _tmpWatched = null;
              } else {
                _tmpWatched = _tmp_4 != 0;
              }
              final Boolean _tmpLooksWatched;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfLooksWatched);
              }
              if (_tmp_5 == null) {
                _tmpLooksWatched = null;
              } else {
                _tmpLooksWatched = _tmp_5 != 0;
              }
              _tmpLooksWatchedEpisodes = new LooksWatchedEpisodes(_tmpEpisodes_1,_tmpFullWatchedEpisodes,_tmpSeason_2,_tmpEpisode_1,_tmpSeconds,_tmpWatched,_tmpLooksWatched);
            } else {
              _tmpLooksWatchedEpisodes = null;
            }
            _item = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount,_tmpLooksWatchedEpisodes,_tmpWatchedStatus);
            _item.setDefaultSubtitles(_tmpDefaultSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a PagingSource that loads favorite shows page by page with LIMIT and OFFSET over this
  // query. The source is invalidated when tv_shows changes.
  @Override
  public PagingSource<Integer, TvShow> getFavoritePagingSource() {
    // Favorites are stored as 1, so "= 1" selects exactly the rows written with isFavorite true.
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table names are registered with the paging source, so any write to tv_shows invalidates
    // it and the pager reloads.
    final String[] _tableNames = new String[] {"tv_shows"};
    return new LimitOffsetPagingSource<TvShow>(_statement, __db, _tableNames) {
      @Override
      protected List<TvShow> convertRows(final Cursor cursor) {
        // Indices are resolved on each call, because every page arrives as a new cursor.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_title");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_image");
        final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_banner");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_duration");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_description");
        final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_year");
        final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_rating");
        final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_votes");
        final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_creator");
        final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_writer");
        final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_cast");
        final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_audio");
        final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_director");
        final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_genres");
        final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_trailer");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_favorite");
        final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_user_rating");
        final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_age_rating");
        final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(cursor, "seasons_count");
        final int _cursorIndexOfWatchedStatus = CursorUtil.getColumnIndexOrThrow(cursor, "watched_status");
        final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(cursor, "last_episode_season");
        final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(cursor, "last_episode_episodes");
        final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(cursor, "last_episode");
        final int _cursorIndexOfSeason_1 = CursorUtil.getColumnIndexOrThrow(cursor, "season_coordinate");
        final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(cursor, "episode_coordinate");
        final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitlesIndex");
        final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(cursor, "subtitlesName");
        final int _cursorIndexOfEpisodes_1 = CursorUtil.getColumnIndexOrThrow(cursor, "episodes");
        final int _cursorIndexOfFullWatchedEpisodes = CursorUtil.getColumnIndexOrThrow(cursor, "fullWatchedEpisodes");
        final int _cursorIndexOfSeason_2 = CursorUtil.getColumnIndexOrThrow(cursor, "season");
        final int _cursorIndexOfEpisode_1 = CursorUtil.getColumnIndexOrThrow(cursor, "episode");
        final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
        final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(cursor, "watched");
        final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(cursor, "looksWatched");
        final List<TvShow> _result = new ArrayList<TvShow>(cursor.getCount());
        // Rows are mapped in cursor order, so a page keeps the order of the underlying query.
        while(cursor.moveToNext()) {
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpImageUrl;
          if (cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpBannerUrl;
          if (cursor.isNull(_cursorIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = cursor.getString(_cursorIndexOfBannerUrl);
          }
          final long _tmpDuration;
          _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final Integer _tmpReleaseYear;
          if (cursor.isNull(_cursorIndexOfReleaseYear)) {
            _tmpReleaseYear = null;
          } else {
            _tmpReleaseYear = cursor.getInt(_cursorIndexOfReleaseYear);
          }
          final Float _tmpImdbRating;
          if (cursor.isNull(_cursorIndexOfImdbRating)) {
            _tmpImdbRating = null;
          } else {
            _tmpImdbRating = cursor.getFloat(_cursorIndexOfImdbRating);
          }
          final Integer _tmpImdbVotes;
          if (cursor.isNull(_cursorIndexOfImdbVotes)) {
            _tmpImdbVotes = null;
          } else {
            _tmpImdbVotes = cursor.getInt(_cursorIndexOfImdbVotes);
          }
          final String _tmpCreator;
          if (cursor.isNull(_cursorIndexOfCreator)) {
            _tmpCreator = null;
          } else {
            _tmpCreator = cursor.getString(_cursorIndexOfCreator);
          }
          final String _tmpWriter;
          if (cursor.isNull(_cursorIndexOfWriter)) {
            _tmpWriter = null;
          } else {
            _tmpWriter = cursor.getString(_cursorIndexOfWriter);
          }
          final String _tmpCast;
          if (cursor.isNull(_cursorIndexOfCast)) {
            _tmpCast = null;
          } else {
            _tmpCast = cursor.getString(_cursorIndexOfCast);
          }
          final List<String> _tmpAudio;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfAudio)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfAudio);
          }
          _tmpAudio = __converters.toStringList(_tmp);
          final String _tmpDirector;
          if (cursor.isNull(_cursorIndexOfDirector)) {
            _tmpDirector = null;
          } else {
            _tmpDirector = cursor.getString(_cursorIndexOfDirector);
          }
          final String _tmpGenres;
          if (cursor.isNull(_cursorIndexOfGenres)) {
            _tmpGenres = null;
          } else {
            _tmpGenres = cursor.getString(_cursorIndexOfGenres);
          }
          final String _tmpTrailerUrl;
          if (cursor.isNull(_cursorIndexOfTrailerUrl)) {
            _tmpTrailerUrl = null;
          } else {
            _tmpTrailerUrl = cursor.getString(_cursorIndexOfTrailerUrl);
          }
          final boolean _tmpIsFavorite;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_1 != 0;
          final Integer _tmpUserRating;
          if (cursor.isNull(_cursorIndexOfUserRating)) {
            _tmpUserRating = null;
          } else {
            _tmpUserRating = cursor.getInt(_cursorIndexOfUserRating);
          }
          final AgeRating _tmpAgeRating;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfAgeRating)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfAgeRating);
          }
          _tmpAgeRating = __converters.toAgeRating(_tmp_2);
          final int _tmpSeasonsCount;
          _tmpSeasonsCount = cursor.getInt(_cursorIndexOfSeasonsCount);
          final WatchedStatus _tmpWatchedStatus;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfWatchedStatus)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfWatchedStatus);
          }
          _tmpWatchedStatus = __converters.toWatchedStatus(_tmp_3);
          final LastWatchedEpisode _tmpLastWatchedEpisode;
          if (!(cursor.isNull(_cursorIndexOfSeason) && cursor.isNull(_cursorIndexOfEpisodes) && cursor.isNull(_cursorIndexOfLastEpisode))) {
            final int _tmpSeason;
            _tmpSeason = cursor.getInt(_cursorIndexOfSeason);
            final int _tmpEpisodes;
            _tmpEpisodes = cursor.getInt(_cursorIndexOfEpisodes);
            final int _tmpLastEpisode;
            _tmpLastEpisode = cursor.getInt(_cursorIndexOfLastEpisode);
            _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
          } else {
            _tmpLastWatchedEpisode = null;
          }
          final Coordinates _tmpRecentEpisodeCoordinates;
          if (!(cursor.isNull(_cursorIndexOfSeason_1) && cursor.isNull(_cursorIndexOfEpisode))) {
            final int _tmpSeason_1;
            _tmpSeason_1 = cursor.getInt(_cursorIndexOfSeason_1);
            final int _tmpEpisode;
            _tmpEpisode = cursor.getInt(_cursorIndexOfEpisode);
            _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
          } else {
            _tmpRecentEpisodeCoordinates = null;
          }
          final SubtitlesIdentity _tmpDefaultSubtitles;
          if (!(cursor.isNull(_cursorIndexOfSubtitlesIndex) && cursor.isNull(_cursorIndexOfSubtitlesName))) {
            final int _tmpSubtitlesIndex;
            _tmpSubtitlesIndex = cursor.getInt(_cursorIndexOfSubtitlesIndex);
            final String _tmpSubtitlesName;
            if (cursor.isNull(_cursorIndexOfSubtitlesName)) {
              _tmpSubtitlesName = null;
            } else {
              _tmpSubtitlesName = cursor.getString(_cursorIndexOfSubtitlesName);
            }
            _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
          } else {
            _tmpDefaultSubtitles = null;
          }
          final LooksWatchedEpisodes _tmpLooksWatchedEpisodes;
          if (!(cursor.isNull(_cursorIndexOfEpisodes_1) && cursor.isNull(_cursorIndexOfFullWatchedEpisodes) && cursor.isNull(_cursorIndexOfSeason_2) && cursor.isNull(_cursorIndexOfEpisode_1) && cursor.isNull(_cursorIndexOfSeconds) && cursor.isNull(_cursorIndexOfWatched) && cursor.isNull(_cursorIndexOfLooksWatched))) {
            final int _tmpEpisodes_1;
            _tmpEpisodes_1 = cursor.getInt(_cursorIndexOfEpisodes_1);
            final int _tmpFullWatchedEpisodes;
            _tmpFullWatchedEpisodes = cursor.getInt(_cursorIndexOfFullWatchedEpisodes);
            final Integer _tmpSeason_2;
            if (cursor.isNull(_cursorIndexOfSeason_2)) {
              _tmpSeason_2 = null;
            } else {
              _tmpSeason_2 = cursor.getInt(_cursorIndexOfSeason_2);
            }
            final Integer _tmpEpisode_1;
            if (cursor.isNull(_cursorIndexOfEpisode_1)) {
              _tmpEpisode_1 = null;
            } else {
              _tmpEpisode_1 = cursor.getInt(_cursorIndexOfEpisode_1);
            }
            final Integer _tmpSeconds;
            if (cursor.isNull(_cursorIndexOfSeconds)) {
              _tmpSeconds = null;
            } else {
              _tmpSeconds = cursor.getInt(_cursorIndexOfSeconds);
            }
            final Boolean _tmpWatched;
            final Integer _tmp_4;
            if (cursor.isNull(_cursorIndexOfWatched)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = cursor.getInt(_cursorIndexOfWatched);
            }
            if (_tmp_4 == null) {
              _tmpWatched = null;
            } else {
              _tmpWatched = _tmp_4 != 0;
            }
            final Boolean _tmpLooksWatched;
            final Integer _tmp_5;
            if (cursor.isNull(_cursorIndexOfLooksWatched)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = cursor.getInt(_cursorIndexOfLooksWatched);
            }
            if (_tmp_5 == null) {
              _tmpLooksWatched = null;
            } else {
              _tmpLooksWatched = _tmp_5 != 0;
            }
            _tmpLooksWatchedEpisodes = new LooksWatchedEpisodes(_tmpEpisodes_1,_tmpFullWatchedEpisodes,_tmpSeason_2,_tmpEpisode_1,_tmpSeconds,_tmpWatched,_tmpLooksWatched);
          } else {
            _tmpLooksWatchedEpisodes = null;
          }
          // The page's item is built with the same constructor order and subtitle setter as the
          // other readers.
          final TvShow _item = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount,_tmpLooksWatchedEpisodes,_tmpWatchedStatus);
          _item.setDefaultSubtitles(_tmpDefaultSubtitles);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Returns a Flow that re-runs the lookup whenever tv_shows changes. It emits the current show,
  // or null once the show no longer exists.
  @Override
  public Flow<TvShow> getTvShowFlow(final String tvShowId) {
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tvShowId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tvShowId);
    }
    // The false flag runs each query outside a transaction. The string array names the table whose
    // changes trigger a new run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tv_shows"}, new Callable<TvShow>() {
      @Override
      public TvShow call() throws Exception {
        // The same statement serves every re-run, so only the cursor is closed here. The statement
        // stays bound to tvShowId for the whole lifetime of the flow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_audio");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
          final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
          final int _cursorIndexOfWatchedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_status");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeason_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final int _cursorIndexOfEpisodes_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes");
          final int _cursorIndexOfFullWatchedEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "fullWatchedEpisodes");
          final int _cursorIndexOfSeason_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "looksWatched");
          final TvShow _result;
          // As in get(id), a missing row yields null, so collectors receive null after the show is
          // deleted.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfCast);
            }
            final List<String> _tmpAudio;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAudio);
            }
            _tmpAudio = __converters.toStringList(_tmp);
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            final String _tmpTrailerUrl;
            if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
              _tmpTrailerUrl = null;
            } else {
              _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            final AgeRating _tmpAgeRating;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_2);
            final int _tmpSeasonsCount;
            _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
            final WatchedStatus _tmpWatchedStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWatchedStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWatchedStatus);
            }
            _tmpWatchedStatus = __converters.toWatchedStatus(_tmp_3);
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            if (!(_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              final int _tmpEpisodes;
              _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
            } else {
              _tmpLastWatchedEpisode = null;
            }
            final Coordinates _tmpRecentEpisodeCoordinates;
            if (!(_cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode))) {
              final int _tmpSeason_1;
              _tmpSeason_1 = _cursor.getInt(_cursorIndexOfSeason_1);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
            } else {
              _tmpRecentEpisodeCoordinates = null;
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if (!(_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
              final String _tmpSubtitlesName;
              if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpSubtitlesName = null;
              } else {
                _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
              }
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            } else {
              _tmpDefaultSubtitles = null;
            }
            final LooksWatchedEpisodes _tmpLooksWatchedEpisodes;
            if (!(_cursor.isNull(_cursorIndexOfEpisodes_1) && _cursor.isNull(_cursorIndexOfFullWatchedEpisodes) && _cursor.isNull(_cursorIndexOfSeason_2) && _cursor.isNull(_cursorIndexOfEpisode_1) && _cursor.isNull(_cursorIndexOfSeconds) && _cursor.isNull(_cursorIndexOfWatched) && _cursor.isNull(_cursorIndexOfLooksWatched))) {
              final int _tmpEpisodes_1;
              _tmpEpisodes_1 = _cursor.getInt(_cursorIndexOfEpisodes_1);
              final int _tmpFullWatchedEpisodes;
              _tmpFullWatchedEpisodes = _cursor.getInt(_cursorIndexOfFullWatchedEpisodes);
              final Integer _tmpSeason_2;
              if (_cursor.isNull(_cursorIndexOfSeason_2)) {
                _tmpSeason_2 = null;
              } else {
                _tmpSeason_2 = _cursor.getInt(_cursorIndexOfSeason_2);
              }
              final Integer _tmpEpisode_1;
              if (_cursor.isNull(_cursorIndexOfEpisode_1)) {
                _tmpEpisode_1 = null;
              } else {
                _tmpEpisode_1 = _cursor.getInt(_cursorIndexOfEpisode_1);
              }
              final Integer _tmpSeconds;
              if (_cursor.isNull(_cursorIndexOfSeconds)) {
                _tmpSeconds = null;
              } else {
                _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
              }
              final Boolean _tmpWatched;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfWatched)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfWatched);
              }
              if (_tmp_4 == null) {
                _tmpWatched = null;
              } else {
                _tmpWatched = _tmp_4 != 0;
              }
              final Boolean _tmpLooksWatched;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfLooksWatched);
              }
              if (_tmp_5 == null) {
                _tmpLooksWatched = null;
              } else {
                _tmpLooksWatched = _tmp_5 != 0;
              }
              _tmpLooksWatchedEpisodes = new LooksWatchedEpisodes(_tmpEpisodes_1,_tmpFullWatchedEpisodes,_tmpSeason_2,_tmpEpisode_1,_tmpSeconds,_tmpWatched,_tmpLooksWatched);
            } else {
              _tmpLooksWatchedEpisodes = null;
            }
            _result = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount,_tmpLooksWatchedEpisodes,_tmpWatchedStatus);
            _result.setDefaultSubtitles(_tmpDefaultSubtitles);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement cannot be released after a single run, because later emissions reuse it. It
      // goes back to the pool only when the callable object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one show together with all its episodes. Both tables are read inside one transaction, so
  // the episodes belong to the same state as the show row.
  @Override
  public Object getWithEpisodes(final String id,
      final Continuation<? super TvShowAndEpisodes> continuation) {
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag runs the callable in a transaction context; the explicit begin and end calls
    // below open and close the transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TvShowAndEpisodes>() {
      @Override
      public TvShowAndEpisodes call() throws Exception {
        // The transaction is entered before either query, and only reads run inside it.
        __db.beginTransaction();
        try {
          // This call passes true for the copy flag, unlike the plain reads. The cursor is walked
          // twice: first to collect keys, then to map the row.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
            final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
            final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
            final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
            final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
            final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
            final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
            final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_audio");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
            final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_user_rating");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_age_rating");
            final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
            final int _cursorIndexOfWatchedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_status");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
            final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
            final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
            final int _cursorIndexOfSeason_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
            final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
            final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            final int _cursorIndexOfEpisodes_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes");
            final int _cursorIndexOfFullWatchedEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "fullWatchedEpisodes");
            final int _cursorIndexOfSeason_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
            final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
            final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "looksWatched");
            // The map is keyed by show id. The first pass seeds one empty list per id, so a show
            // with no episodes still gets an empty list rather than null.
            final ArrayMap<String, ArrayList<Episode>> _collectionEpisodes = new ArrayMap<String, ArrayList<Episode>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              // Rows with a NULL id get no map entry, which keeps NULL out of the episode query's
              // IN list.
              if (_tmpKey != null) {
                if (!_collectionEpisodes.containsKey(_tmpKey)) {
                  _collectionEpisodes.put(_tmpKey, new ArrayList<Episode>());
                }
              }
            }
            // Rewinds the cursor before the second pass; moveToFirst below then reads the show
            // row.
            _cursor.moveToPosition(-1);
            // Fills each seeded list in place with the episodes whose episode_tv_show_id equals
            // its key.
            __fetchRelationshipepisodesAsioNorvazaDataEntityTvshowEpisode(_collectionEpisodes);
            final TvShowAndEpisodes _result;
            // The row is mapped as in get(id). With no row the result is null, but the transaction
            // still commits.
            if (_cursor.moveToFirst()) {
              final TvShow _tmpTvShow;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpBannerUrl;
              if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
                _tmpBannerUrl = null;
              } else {
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
              }
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final Integer _tmpReleaseYear;
              if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
                _tmpReleaseYear = null;
              } else {
                _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
              }
              final Float _tmpImdbRating;
              if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                _tmpImdbRating = null;
              } else {
                _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
              }
              final Integer _tmpImdbVotes;
              if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                _tmpImdbVotes = null;
              } else {
                _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
              }
              final String _tmpCreator;
              if (_cursor.isNull(_cursorIndexOfCreator)) {
                _tmpCreator = null;
              } else {
                _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
              }
              final String _tmpWriter;
              if (_cursor.isNull(_cursorIndexOfWriter)) {
                _tmpWriter = null;
              } else {
                _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
              }
              final String _tmpCast;
              if (_cursor.isNull(_cursorIndexOfCast)) {
                _tmpCast = null;
              } else {
                _tmpCast = _cursor.getString(_cursorIndexOfCast);
              }
              final List<String> _tmpAudio;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfAudio)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfAudio);
              }
              _tmpAudio = __converters.toStringList(_tmp);
              final String _tmpDirector;
              if (_cursor.isNull(_cursorIndexOfDirector)) {
                _tmpDirector = null;
              } else {
                _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
              }
              final String _tmpGenres;
              if (_cursor.isNull(_cursorIndexOfGenres)) {
                _tmpGenres = null;
              } else {
                _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
              }
              final String _tmpTrailerUrl;
              if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
                _tmpTrailerUrl = null;
              } else {
                _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
              }
              final boolean _tmpIsFavorite;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp_1 != 0;
              final Integer _tmpUserRating;
              if (_cursor.isNull(_cursorIndexOfUserRating)) {
                _tmpUserRating = null;
              } else {
                _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
              }
              final AgeRating _tmpAgeRating;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfAgeRating);
              }
              _tmpAgeRating = __converters.toAgeRating(_tmp_2);
              final int _tmpSeasonsCount;
              _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
              final WatchedStatus _tmpWatchedStatus;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfWatchedStatus)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfWatchedStatus);
              }
              _tmpWatchedStatus = __converters.toWatchedStatus(_tmp_3);
              final LastWatchedEpisode _tmpLastWatchedEpisode;
              if (!(_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode))) {
                final int _tmpSeason;
                _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                final int _tmpEpisodes;
                _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
                final int _tmpLastEpisode;
                _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
                _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
              } else {
                _tmpLastWatchedEpisode = null;
              }
              final Coordinates _tmpRecentEpisodeCoordinates;
              if (!(_cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode))) {
                final int _tmpSeason_1;
                _tmpSeason_1 = _cursor.getInt(_cursorIndexOfSeason_1);
                final int _tmpEpisode;
                _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
              } else {
                _tmpRecentEpisodeCoordinates = null;
              }
              final SubtitlesIdentity _tmpDefaultSubtitles;
              if (!(_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
                final int _tmpSubtitlesIndex;
                _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                final String _tmpSubtitlesName;
                if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                  _tmpSubtitlesName = null;
                } else {
                  _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                }
                _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
              } else {
                _tmpDefaultSubtitles = null;
              }
              final LooksWatchedEpisodes _tmpLooksWatchedEpisodes;
              if (!(_cursor.isNull(_cursorIndexOfEpisodes_1) && _cursor.isNull(_cursorIndexOfFullWatchedEpisodes) && _cursor.isNull(_cursorIndexOfSeason_2) && _cursor.isNull(_cursorIndexOfEpisode_1) && _cursor.isNull(_cursorIndexOfSeconds) && _cursor.isNull(_cursorIndexOfWatched) && _cursor.isNull(_cursorIndexOfLooksWatched))) {
                final int _tmpEpisodes_1;
                _tmpEpisodes_1 = _cursor.getInt(_cursorIndexOfEpisodes_1);
                final int _tmpFullWatchedEpisodes;
                _tmpFullWatchedEpisodes = _cursor.getInt(_cursorIndexOfFullWatchedEpisodes);
                final Integer _tmpSeason_2;
                if (_cursor.isNull(_cursorIndexOfSeason_2)) {
                  _tmpSeason_2 = null;
                } else {
                  _tmpSeason_2 = _cursor.getInt(_cursorIndexOfSeason_2);
                }
                final Integer _tmpEpisode_1;
                if (_cursor.isNull(_cursorIndexOfEpisode_1)) {
                  _tmpEpisode_1 = null;
                } else {
                  _tmpEpisode_1 = _cursor.getInt(_cursorIndexOfEpisode_1);
                }
                final Integer _tmpSeconds;
                if (_cursor.isNull(_cursorIndexOfSeconds)) {
                  _tmpSeconds = null;
                } else {
                  _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
                }
                final Boolean _tmpWatched;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfWatched)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfWatched);
                }
                if (_tmp_4 == null) {
                  _tmpWatched = null;
                } else {
                  _tmpWatched = _tmp_4 != 0;
                }
                final Boolean _tmpLooksWatched;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfLooksWatched);
                }
                if (_tmp_5 == null) {
                  _tmpLooksWatched = null;
                } else {
                  _tmpLooksWatched = _tmp_5 != 0;
                }
                _tmpLooksWatchedEpisodes = new LooksWatchedEpisodes(_tmpEpisodes_1,_tmpFullWatchedEpisodes,_tmpSeason_2,_tmpEpisode_1,_tmpSeconds,_tmpWatched,_tmpLooksWatched);
              } else {
                _tmpLooksWatchedEpisodes = null;
              }
              _tmpTvShow = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount,_tmpLooksWatchedEpisodes,_tmpWatchedStatus);
              _tmpTvShow.setDefaultSubtitles(_tmpDefaultSubtitles);
              final ArrayList<Episode> _tmpEpisodesCollection;
              // The show's id is read again to find its episode list. A NULL id has no map entry,
              // so it gets a new empty list.
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                // For a non-null id the list always exists, because the first pass created it.
                _tmpEpisodesCollection = _collectionEpisodes.get(_tmpKey_1);
              } else {
                _tmpEpisodesCollection = new ArrayList<Episode>();
              }
              // Pairs the mapped show with its list. The list comes from the map, so it holds the
              // episodes added by the relationship fetch.
              _result = new TvShowAndEpisodes(_tmpTvShow,_tmpEpisodesCollection);
            } else {
              _result = null;
            }
            // The transaction is marked successful even though nothing was written, so
            // endTransaction commits rather than rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor and query object are released before the transaction ends in the outer
            // finally block.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Fills the episode lists in the given map, keyed by show id, with rows from the episodes table.
  // It returns nothing and works only by adding to the lists already stored in the map.
  private void __fetchRelationshipepisodesAsioNorvazaDataEntityTvshowEpisode(
      final ArrayMap<String, ArrayList<Episode>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // MAX_BIND_PARAMETER_CNT caps the placeholders in one statement. A larger map, say 1500 ids,
    // is split by RelationUtil into smaller maps, and each one is passed back into this method so
    // every query stays under the limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The smaller maps hold the same list objects as the original map, so episodes added through
      // them appear in the caller's lists.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipepisodesAsioNorvazaDataEntityTvshowEpisode(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named explicitly, so their positions are fixed at 0 to 13. The hard-coded
    // indices below depend on this order.
    _stringBuilder.append("SELECT `episode_title`,`episode_tv_show_id`,`episode_season`,`episode_number`,`id`,`episode_description`,`episode_duration`,`episode_date`,`episode_image`,`episode_tv_show_title`,`episode_tv_show_image`,`tv_show_banner_url`,`episode_progress`,`looks_watched` FROM `episodes` WHERE `episode_tv_show_id` IN (");
    // One placeholder per key, so two shows give "IN (?,?)".
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Keys are bound in key-set order; order does not matter for IN.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name. If it is missing, the method returns and every list
      // stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "episode_tv_show_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions matching the SELECT list: title is 0 and looks_watched is 13. Moving a
      // column in the query means renumbering these.
      final int _cursorIndexOfTitle = 0;
      final int _cursorIndexOfTvShowId = 1;
      final int _cursorIndexOfSeason = 2;
      final int _cursorIndexOfNumber = 3;
      final int _cursorIndexOfId = 4;
      final int _cursorIndexOfDescription = 5;
      final int _cursorIndexOfDuration = 6;
      final int _cursorIndexOfDate = 7;
      final int _cursorIndexOfImageUrl = 8;
      final int _cursorIndexOfTvShowTitle = 9;
      final int _cursorIndexOfTvShowImageUrl = 10;
      final int _cursorIndexOfBannerUrl = 11;
      final int _cursorIndexOfProgress = 12;
      final int _cursorIndexOfLooksWatched = 13;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows whose show id is NULL, or has no list in the map, are skipped.
        if (_tmpKey != null) {
          // Episode rows with the same show id all append to the same list, in the order the query
          // returns them.
          final ArrayList<Episode> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Episode _item_1;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpTvShowId;
            if (_cursor.isNull(_cursorIndexOfTvShowId)) {
              _tmpTvShowId = null;
            } else {
              _tmpTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
            }
            final int _tmpSeason;
            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            // The episode date is stored as a nullable integer. toDate turns it into a Date and
            // receives null when the column is NULL.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmpDate;
            _tmpDate = __converters.toDate(_tmp);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpTvShowTitle;
            if (_cursor.isNull(_cursorIndexOfTvShowTitle)) {
              _tmpTvShowTitle = null;
            } else {
              _tmpTvShowTitle = _cursor.getString(_cursorIndexOfTvShowTitle);
            }
            final String _tmpTvShowImageUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowImageUrl)) {
              _tmpTvShowImageUrl = null;
            } else {
              _tmpTvShowImageUrl = _cursor.getString(_cursorIndexOfTvShowImageUrl);
            }
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            // looks_watched has three states, NULL, 0 or non-zero, which map to null, false and
            // true.
            final Boolean _tmpLooksWatched;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLooksWatched);
            }
            if (_tmp_1 == null) {
              _tmpLooksWatched = null;
            } else {
              _tmpLooksWatched = _tmp_1 != 0;
            }
            // The constructor order differs from the column order: the show id and episode id come
            // after progress. The banner URL is not an argument, so it is set right after through
            // the setter.
            _item_1 = new Episode(_tmpTitle,_tmpSeason,_tmpNumber,_tmpDescription,_tmpDuration,_tmpDate,_tmpImageUrl,_tmpTvShowTitle,_tmpTvShowImageUrl,_tmpProgress,_tmpTvShowId,_tmpId,_tmpLooksWatched);
            _item_1.setTvShowBannerUrl(_cursor.isNull(_cursorIndexOfBannerUrl) ? null : _cursor.getString(_cursorIndexOfBannerUrl));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reports no converter classes that must be supplied from outside; this DAO creates its own
  // Converters in a field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
