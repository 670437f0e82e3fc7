/*
 * Stores TV shows and their links to categories in a Room database, and reads them back page by
 * page for one category. Each adapter pairs a SQL template with a bind routine. The routine maps a
 * TvShow's plain fields and four embedded objects onto 35 numbered parameters, and convertRows
 * reverses that mapping column by column. The suspend writes run through CoroutinesRoom.execute
 * and open their own transaction. insertItemAndCrossReference instead runs the interface's default
 * method inside a transaction on the caller's thread. One shared Converters instance turns the
 * audio list, age rating and watched status into strings on the way in and back on the way out.
 */
package io.norvaza.core.datasource.db.dao.crossref.item;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.crossref.category.TvShowAndTvShowCategoryCrossReference;
import io.norvaza.data.entity.tvshow.Coordinates;
import io.norvaza.data.entity.tvshow.LastWatchedEpisode;
import io.norvaza.data.entity.tvshow.LooksWatchedEpisodes;
import io.norvaza.data.entity.tvshow.TvShow;
import io.norvaza.data.entity.tvshow.WatchedStatus;
import io.norvaza.data.enumes.AgeRating;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TvShowAndCrossRefDao_Impl implements TvShowAndCrossRefDao {
  /**
   * Every adapter, shared statement and paging source below is built on this handle, and all
   * transactions are opened and closed through it.
   */
  private final RoomDatabase __db;

  /**
   * Used only by the single-item insert. Its statement uses OR REPLACE, so a row that clashes on a
   * unique constraint is removed and rewritten with every column taken from the new TvShow.
   */
  private final EntityInsertionAdapter<TvShow> __insertionAdapterOfTvShow;

  /**
   * Used only by the collection insert. Its statement uses OR IGNORE, so a show that clashes with
   * a stored row is skipped and the stored row keeps all its values, including watch progress and
   * favorite flag.
   */
  private final EntityInsertionAdapter<TvShow> __insertionAdapterOfTvShow_1;

  /**
   * Writes category links. The key is passed through nullif so that an unset key of 0 is not
   * stored as a literal 0.
   */
  private final EntityInsertionAdapter<TvShowAndTvShowCategoryCrossReference> __insertionAdapterOfTvShowAndTvShowCategoryCrossReference;

  /**
   * Rewrites all 35 columns of the row whose tv_show_id equals the item's id. Because it is an
   * update, it never creates a row.
   */
  private final EntityDeletionOrUpdateAdapter<TvShow> __updateAdapterOfTvShow;

  /**
   * Shared by every bind routine and by convertRows, so a value is always encoded and decoded by
   * the same methods.
   */
  private final Converters __converters = new Converters();

  /**
   * A statement that is reused across clear calls. Callers must acquire it and then release it
   * again, as clear does.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds every adapter eagerly against the given database, so the SQL templates exist before any
   * DAO method runs.
   */
  public TvShowAndCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTvShow = new EntityInsertionAdapter<TvShow>(__db) {
      @Override
      protected String createQuery() {
        // Each placeholder's position is the bind index used below. For example, parameter 13 is
        // tv_show_audio, 22 to 24 are the last-episode fields, and 29 to 35 are the looks-watched
        // fields. The column list, this bind order, the update statement and convertRows must all
        // change together.
        return "INSERT OR REPLACE INTO `tv_shows` (`tv_show_id`,`tv_show_title`,`tv_show_image`,`tv_show_banner`,`tv_show_duration`,`tv_show_description`,`tv_show_year`,`tv_show_rating`,`tv_show_votes`,`tv_show_creator`,`tv_show_writer`,`tv_show_cast`,`tv_show_audio`,`tv_show_director`,`tv_show_genres`,`tv_show_trailer`,`tv_show_favorite`,`tv_show_user_rating`,`tv_show_age_rating`,`seasons_count`,`watched_status`,`last_episode_season`,`last_episode_episodes`,`last_episode`,`season_coordinate`,`episode_coordinate`,`subtitlesIndex`,`subtitlesName`,`episodes`,`fullWatchedEpisodes`,`season`,`episode`,`seconds`,`watched`,`looksWatched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TvShow value) {
        // Nullable strings take bindNull, because SupportSQLiteStatement.bindString takes a
        // non-null value. The same check-then-bind shape repeats for every nullable field.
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
          // The stored value is read back with getLong and no null check. A duration bound here as
          // NULL therefore comes back as 0.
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
          stmt.bindLong(7, value.getReleaseYear().intValue());
        }
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          // The rating is widened from float to double for binding, so 7.5f is stored as 7.5. The
          // read path narrows it again with getFloat.
          stmt.bindDouble(8, value.getImdbRating().floatValue());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes().intValue());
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
        // The audio list is stored as the single string that Converters.fromStringList produces. A
        // null result from the converter becomes SQL NULL.
        final String _tmp = __converters.fromStringList(value.getAudio());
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
        // The favorite flag is a primitive boolean, stored as 1 for true and 0 for false, so it is
        // never NULL.
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.getUserRating() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getUserRating().intValue());
        }
        // The age rating and, below, the watched status are stored as strings made by Converters.
        // If the converter returns null, the column is NULL.
        final String _tmp_2 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        // seasonsCount is primitive, so it is always bound as a number, with no null branch.
        stmt.bindLong(20, value.getSeasonsCount());
        final String _tmp_3 = __converters.fromWatchedStatus(value.getWatchedStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        // A null LastWatchedEpisode writes NULL into all three of its columns. convertRows turns
        // the group back into null only when all three are NULL.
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
        // The recent-episode coordinates follow the same rule: both columns are NULL when the
        // object is null, and both are filled when it is set.
        final Coordinates _tmpRecentEpisodeCoordinates = value.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          stmt.bindLong(25, _tmpRecentEpisodeCoordinates.getSeason());
          stmt.bindLong(26, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // When the subtitles object exists, its index is always bound, but its name may still be
        // NULL on its own. When the object is null, both columns are NULL.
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
        // The looks-watched group spans parameters 29 to 35. Its two counts are primitive, while
        // season, episode and seconds may be NULL one by one.
        final LooksWatchedEpisodes _tmpLooksWatchedEpisodes = value.getLooksWatchedEpisodes();
        if (_tmpLooksWatchedEpisodes != null) {
          stmt.bindLong(29, _tmpLooksWatchedEpisodes.getEpisodes());
          stmt.bindLong(30, _tmpLooksWatchedEpisodes.getFullWatchedEpisodes());
          if (_tmpLooksWatchedEpisodes.getSeason() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindLong(31, _tmpLooksWatchedEpisodes.getSeason().intValue());
          }
          if (_tmpLooksWatchedEpisodes.getEpisode() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpLooksWatchedEpisodes.getEpisode().intValue());
          }
          if (_tmpLooksWatchedEpisodes.getSeconds() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmpLooksWatchedEpisodes.getSeconds().intValue());
          }
          // Boolean fields that can be null are kept as three states in the column: null becomes
          // NULL, true becomes 1 and false becomes 0.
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
      }
    };
    // Binds exactly as the replacing adapter does; only the conflict clause in the SQL differs.
    this.__insertionAdapterOfTvShow_1 = new EntityInsertionAdapter<TvShow>(__db) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, a clash does not throw and does not stop the batch. The clashing row is
        // left out and the next item is inserted.
        return "INSERT OR IGNORE INTO `tv_shows` (`tv_show_id`,`tv_show_title`,`tv_show_image`,`tv_show_banner`,`tv_show_duration`,`tv_show_description`,`tv_show_year`,`tv_show_rating`,`tv_show_votes`,`tv_show_creator`,`tv_show_writer`,`tv_show_cast`,`tv_show_audio`,`tv_show_director`,`tv_show_genres`,`tv_show_trailer`,`tv_show_favorite`,`tv_show_user_rating`,`tv_show_age_rating`,`seasons_count`,`watched_status`,`last_episode_season`,`last_episode_episodes`,`last_episode`,`season_coordinate`,`episode_coordinate`,`subtitlesIndex`,`subtitlesName`,`episodes`,`fullWatchedEpisodes`,`season`,`episode`,`seconds`,`watched`,`looksWatched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TvShow value) {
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
          stmt.bindLong(7, value.getReleaseYear().intValue());
        }
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getImdbRating().floatValue());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes().intValue());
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
        // Audio is encoded through the same converter as the replacing adapter, so rows written by
        // either adapter decode the same way.
        final String _tmp = __converters.fromStringList(value.getAudio());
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
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.getUserRating() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getUserRating().intValue());
        }
        final String _tmp_2 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        stmt.bindLong(20, value.getSeasonsCount());
        final String _tmp_3 = __converters.fromWatchedStatus(value.getWatchedStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        // Null embedded objects become groups of NULL columns here too. This keeps rows written by
        // either insert readable by convertRows.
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
            stmt.bindLong(31, _tmpLooksWatchedEpisodes.getSeason().intValue());
          }
          if (_tmpLooksWatchedEpisodes.getEpisode() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpLooksWatchedEpisodes.getEpisode().intValue());
          }
          if (_tmpLooksWatchedEpisodes.getSeconds() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmpLooksWatchedEpisodes.getSeconds().intValue());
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
      }
    };
    // Adapter for the link table that ties a show id to a category id.
    this.__insertionAdapterOfTvShowAndTvShowCategoryCrossReference = new EntityInsertionAdapter<TvShowAndTvShowCategoryCrossReference>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound key of 0 into NULL, while any other key is stored as given and,
        // under OR REPLACE, overwrites the link that already holds it. getPagingItemsByCategory
        // orders by this key, so the key values set the order of shows within a category.
        return "INSERT OR REPLACE INTO `tv_show_cross_ref` (`category_id`,`tv_show_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TvShowAndTvShowCategoryCrossReference value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getTvShowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTvShowId());
        }
        // The key is a primitive and is always bound; 0 is the value that nullif above turns into
        // NULL.
        stmt.bindLong(3, value.getPrimaryKey());
      }
    };
    // UPDATE OR ABORT means a constraint violation throws. The caller's transaction is then rolled
    // back, because setTransactionSuccessful is never reached.
    this.__updateAdapterOfTvShow = new EntityDeletionOrUpdateAdapter<TvShow>(__db) {
      @Override
      protected String createQuery() {
        // The statement has 36 placeholders: 35 for the SET list and a last one for the WHERE key.
        // tv_show_id is also in the SET list, but it is set to the same id it is matched by.
        return "UPDATE OR ABORT `tv_shows` SET `tv_show_id` = ?,`tv_show_title` = ?,`tv_show_image` = ?,`tv_show_banner` = ?,`tv_show_duration` = ?,`tv_show_description` = ?,`tv_show_year` = ?,`tv_show_rating` = ?,`tv_show_votes` = ?,`tv_show_creator` = ?,`tv_show_writer` = ?,`tv_show_cast` = ?,`tv_show_audio` = ?,`tv_show_director` = ?,`tv_show_genres` = ?,`tv_show_trailer` = ?,`tv_show_favorite` = ?,`tv_show_user_rating` = ?,`tv_show_age_rating` = ?,`seasons_count` = ?,`watched_status` = ?,`last_episode_season` = ?,`last_episode_episodes` = ?,`last_episode` = ?,`season_coordinate` = ?,`episode_coordinate` = ?,`subtitlesIndex` = ?,`subtitlesName` = ?,`episodes` = ?,`fullWatchedEpisodes` = ?,`season` = ?,`episode` = ?,`seconds` = ?,`watched` = ?,`looksWatched` = ? WHERE `tv_show_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TvShow value) {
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
          stmt.bindLong(7, value.getReleaseYear().intValue());
        }
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getImdbRating().floatValue());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes().intValue());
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
        final String _tmp = __converters.fromStringList(value.getAudio());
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
        // The update stores the same encodings as the inserts, so a row keeps one format no matter
        // which path last wrote it.
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.getUserRating() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getUserRating().intValue());
        }
        final String _tmp_2 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        stmt.bindLong(20, value.getSeasonsCount());
        final String _tmp_3 = __converters.fromWatchedStatus(value.getWatchedStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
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
            stmt.bindLong(31, _tmpLooksWatchedEpisodes.getSeason().intValue());
          }
          if (_tmpLooksWatchedEpisodes.getEpisode() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpLooksWatchedEpisodes.getEpisode().intValue());
          }
          if (_tmpLooksWatchedEpisodes.getSeconds() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmpLooksWatchedEpisodes.getSeconds().intValue());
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
        // The WHERE parameter comes from the same getId as parameter 1, so the row is updated in
        // place. A null id binds NULL, and tv_show_id = NULL is never true in SQL, so no row
        // changes.
        if (value.getId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getId());
        }
      }
    };
    // Removes every row from tv_shows. Nothing in this statement deletes rows from
    // tv_show_cross_ref.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tv_shows";
        return _query;
      }
    };
  }

  /**
   * CoroutinesRoom.execute, with its second argument set to true, runs the callable in a way that
   * allows a write transaction and suspends the coroutine until it finishes. The result is Unit.
   */
  @Override
  public Object insert(final TvShow item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, so endTransaction in the
        // finally block rolls the write back. The same pattern wraps every write below.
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

  /**
   * Unlike the single-item insert, this uses the OR IGNORE adapter. Inserting [A, B] when A
   * already exists leaves the stored A untouched and adds only B.
   */
  @Override
  public Object insert(final Collection<? extends TvShow> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole collection goes into one transaction. An exception partway through undoes
          // the rows already written from this collection, and an empty collection commits
          // nothing.
          __insertionAdapterOfTvShow_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes all links in one transaction through the replacing adapter, so a link whose key already
   * exists is overwritten.
   */
  @Override
  public Object insertCrossReference(final Collection<? extends TvShowAndTvShowCategoryCrossReference> crossRefs,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShowAndTvShowCategoryCrossReference.insert(crossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * handle returns the number of rows changed, but it is dropped here. An id that matches no row
   * finishes with no error and no effect.
   */
  @Override
  public Object update(final TvShow item, Continuation<? super Unit> continuation) {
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

  @Override
  public Object update(final Collection<? extends TvShow> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each item is bound and run in turn inside one transaction. If any update throws, all
          // of them roll back.
          __updateAdapterOfTvShow.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the interface's default method on the calling thread, not through CoroutinesRoom. The
   * transaction makes everything that method writes commit together or roll back together.
   */
  @Override
  public void insertItemAndCrossReference(final List<? extends TvShow> items, final String categoryId) {
    __db.beginTransaction();
    try {
      // A failure thrown from the default method skips setTransactionSuccessful, so its partial
      // writes are undone in the finally block.
      TvShowAndCrossRefDao.super.insertItemAndCrossReference(items, categoryId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction opens and released in an outer finally after
   * it closes. The shared statement therefore returns for reuse even when the delete throws.
   */
  @Override
  public Object clear(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count is discarded. Clearing an empty table still succeeds.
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

  /**
   * Joins each link row of the given category to its show. Shows without a link to that category
   * never appear, and a show linked twice to the category appears twice.
   */
  @Override
  public PagingSource<Integer, TvShow> getPagingItemsByCategory(final String categoryId) {
    // SELECT * returns tv_show_id from both tables. The join condition makes the two values equal,
    // so whichever one the cursor index resolves to yields the same id.
    final String _sql = "\n"
            + "        SELECT * FROM tv_show_cross_ref\n"
            + "        INNER JOIN tv_shows ON tv_shows.tv_show_id = tv_show_cross_ref.tv_show_id\n"
            + "        WHERE tv_show_cross_ref.category_id = ?\n"
            + "        ORDER BY tv_show_cross_ref.cross_ref_pk\n"
            + "        ";
    // The statement comes from Room's query pool, sized for one argument, and the paging source
    // takes ownership of it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null categoryId binds NULL. category_id = NULL is never true, so the pages come back
    // empty.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // LimitOffsetPagingSource runs this query with LIMIT and OFFSET for each page. Listing both
    // table names lets a change in either table invalidate the source, so the pages reload.
    return new LimitOffsetPagingSource<TvShow>(_statement, __db, "tv_show_cross_ref","tv_shows") {
      @Override
      protected List<TvShow> convertRows(Cursor cursor) {
        // Column positions are looked up by name once per page, before the row loop. A column
        // missing from the result throws at once instead of yielding wrong values.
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
        // The list is sized from the cursor's row count, so a page of 20 rows allocates 20 slots
        // up front.
        final List<TvShow> _result = new ArrayList<TvShow>(cursor.getCount());
        // The cursor starts before its first row, so moveToNext both advances and tells when the
        // rows are used up.
        while(cursor.moveToNext()) {
          final TvShow _item;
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
          // No isNull check here, so a NULL duration reads as 0.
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
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfAudio)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfAudio);
          }
          // The stored string is decoded back to the list by the converter paired with
          // fromStringList. A NULL column hands it null.
          final List<String> _tmpAudio = __converters.toStringList(_tmp);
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
          // Any nonzero stored value means true, so 1 reads as favorite and 0 does not.
          _tmp_1 = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_1 != 0;
          final Integer _tmpUserRating;
          if (cursor.isNull(_cursorIndexOfUserRating)) {
            _tmpUserRating = null;
          } else {
            _tmpUserRating = cursor.getInt(_cursorIndexOfUserRating);
          }
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfAgeRating)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfAgeRating);
          }
          final AgeRating _tmpAgeRating = __converters.toAgeRating(_tmp_2);
          final int _tmpSeasonsCount;
          // Read with no null check, so a NULL seasons_count would read as 0.
          _tmpSeasonsCount = cursor.getInt(_cursorIndexOfSeasonsCount);
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfWatchedStatus)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfWatchedStatus);
          }
          final WatchedStatus _tmpWatchedStatus = __converters.toWatchedStatus(_tmp_3);
          final LastWatchedEpisode _tmpLastWatchedEpisode;
          // The object is null only if all three columns are NULL. For example, season 2 with the
          // other two columns NULL gives LastWatchedEpisode(2, 0, 0), because getInt returns 0 for
          // NULL.
          if (cursor.isNull(_cursorIndexOfSeason) && cursor.isNull(_cursorIndexOfEpisodes) && cursor.isNull(_cursorIndexOfLastEpisode)) {
            _tmpLastWatchedEpisode = null;
          } else {
            final int _tmpSeason;
            _tmpSeason = cursor.getInt(_cursorIndexOfSeason);
            final int _tmpEpisodes;
            _tmpEpisodes = cursor.getInt(_cursorIndexOfEpisodes);
            final int _tmpLastEpisode;
            _tmpLastEpisode = cursor.getInt(_cursorIndexOfLastEpisode);
            _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisodes,_tmpLastEpisode);
          }
          final Coordinates _tmpRecentEpisodeCoordinates;
          // If either coordinate column holds a value, a Coordinates object is built, and a NULL
          // partner reads as 0.
          if (cursor.isNull(_cursorIndexOfSeason_1) && cursor.isNull(_cursorIndexOfEpisode)) {
            _tmpRecentEpisodeCoordinates = null;
          } else {
            final int _tmpSeason_1;
            _tmpSeason_1 = cursor.getInt(_cursorIndexOfSeason_1);
            final int _tmpEpisode;
            _tmpEpisode = cursor.getInt(_cursorIndexOfEpisode);
            _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode);
          }
          final SubtitlesIdentity _tmpDefaultSubtitles;
          // A stored name with a NULL index still builds the object, with index 0 and that name.
          if (cursor.isNull(_cursorIndexOfSubtitlesIndex) && cursor.isNull(_cursorIndexOfSubtitlesName)) {
            _tmpDefaultSubtitles = null;
          } else {
            final int _tmpSubtitlesIndex;
            _tmpSubtitlesIndex = cursor.getInt(_cursorIndexOfSubtitlesIndex);
            final String _tmpSubtitlesName;
            if (cursor.isNull(_cursorIndexOfSubtitlesName)) {
              _tmpSubtitlesName = null;
            } else {
              _tmpSubtitlesName = cursor.getString(_cursorIndexOfSubtitlesName);
            }
            _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
          }
          final LooksWatchedEpisodes _tmpLooksWatchedEpisodes;
          // The looks-watched object is null only when all seven columns are NULL. Any one value
          // rebuilds it: its primitive counts default to 0 and its nullable fields stay null.
          if (cursor.isNull(_cursorIndexOfEpisodes_1) && cursor.isNull(_cursorIndexOfFullWatchedEpisodes) && cursor.isNull(_cursorIndexOfSeason_2) && cursor.isNull(_cursorIndexOfEpisode_1) && cursor.isNull(_cursorIndexOfSeconds) && cursor.isNull(_cursorIndexOfWatched) && cursor.isNull(_cursorIndexOfLooksWatched)) {
            _tmpLooksWatchedEpisodes = null;
          } else {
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
            // The three-state read mirrors the bind: NULL gives null, 0 gives false, and any other
            // number gives true.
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
          }
          // The arguments follow TvShow's constructor order, not the column order. Coordinates
          // come before the last watched episode, and the age rating comes after the user rating.
          _item = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpUserRating,_tmpRecentEpisodeCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount,_tmpLooksWatchedEpisodes,_tmpWatchedStatus);
          // The default subtitles are not a constructor argument, so they are set on the built
          // object before it is added.
          _item.setDefaultSubtitles(_tmpDefaultSubtitles);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Returns an empty list: this DAO needs no converter instance from the database builder, because
   * it creates its own Converters in a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
