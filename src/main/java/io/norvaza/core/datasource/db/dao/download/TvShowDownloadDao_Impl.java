package io.norvaza.core.datasource.db.dao.download;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.norvaza.data.Converters;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.download.tvshow.EpisodeDownload;
import io.norvaza.data.entity.download.tvshow.TvShowDownload;
import io.norvaza.data.entity.tvshow.Coordinates;
import io.norvaza.data.entity.tvshow.LastWatchedEpisode;
import io.norvaza.data.enumes.AgeRating;
import io.norvaza.data.interfaces.Downloadable;
import io.norvaza.data.relation.download.TvShowDownloadAndEpisodeDownloads;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class TvShowDownloadDao_Impl implements TvShowDownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TvShowDownload> __insertionAdapterOfTvShowDownload;

  private final EntityDeletionOrUpdateAdapter<TvShowDownload> __deletionAdapterOfTvShowDownload;

  private final EntityDeletionOrUpdateAdapter<TvShowDownload> __updateAdapterOfTvShowDownload;

  private final EntityUpsertionAdapter<TvShowDownload> __upsertionAdapterOfTvShowDownload;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultSubtitles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTvShowById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTvShowRecentEpisode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastWatchedEpisode;

  private final Converters __converters = new Converters();

  public TvShowDownloadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTvShowDownload = new EntityInsertionAdapter<TvShowDownload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `tv_shows_downloads` (`tv_show_id`,`tv_show_title`,`tv_show_image`,`tv_show_banner`,`tv_show_duration`,`tv_show_description`,`tv_show_year`,`tv_show_rating`,`tv_show_votes`,`tv_show_creator`,`tv_show_writer`,`tv_show_cast`,`tv_show_audio`,`tv_show_director`,`tv_show_genres`,`tv_show_trailer`,`tv_show_favorite`,`tv_show_user_rating`,`tv_show_age_rating`,`seasons_count`,`last_episode_season`,`last_episode_episodes`,`last_episode`,`season_coordinate`,`episode_coordinate`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TvShowDownload entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageUrl());
        }
        if (entity.getBannerUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBannerUrl());
        }
        statement.bindLong(5, entity.getDuration());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        if (entity.getReleaseYear() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getReleaseYear());
        }
        if (entity.getImdbRating() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getImdbRating());
        }
        if (entity.getImdbVotes() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getImdbVotes());
        }
        if (entity.getCreator() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCreator());
        }
        if (entity.getWriter() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getWriter());
        }
        if (entity.getCast() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCast());
        }
        final String _tmp = __converters.fromStringList(entity.getAudio());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        if (entity.getDirector() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDirector());
        }
        if (entity.getGenres() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getGenres());
        }
        if (entity.getTrailerUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTrailerUrl());
        }
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        if (entity.getUserRating() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getUserRating());
        }
        final String _tmp_2 = __converters.fromAgeRating(entity.getAgeRating());
        if (_tmp_2 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_2);
        }
        statement.bindLong(20, entity.getSeasonsCount());
        final LastWatchedEpisode _tmpLastWatchedEpisode = entity.getLastWatchedEpisode();
        if (_tmpLastWatchedEpisode != null) {
          statement.bindLong(21, _tmpLastWatchedEpisode.getSeason());
          statement.bindLong(22, _tmpLastWatchedEpisode.getEpisodes());
          statement.bindLong(23, _tmpLastWatchedEpisode.getLastEpisode());
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
        }
        final Coordinates _tmpRecentEpisodeCoordinates = entity.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          statement.bindLong(24, _tmpRecentEpisodeCoordinates.getSeason());
          statement.bindLong(25, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          statement.bindNull(24);
          statement.bindNull(25);
        }
        final SubtitlesIdentity _tmpDefaultSubtitles = entity.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          statement.bindLong(26, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          statement.bindNull(26);
          statement.bindNull(27);
        }
      }
    };
    this.__deletionAdapterOfTvShowDownload = new EntityDeletionOrUpdateAdapter<TvShowDownload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `tv_shows_downloads` WHERE `tv_show_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TvShowDownload entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfTvShowDownload = new EntityDeletionOrUpdateAdapter<TvShowDownload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `tv_shows_downloads` SET `tv_show_id` = ?,`tv_show_title` = ?,`tv_show_image` = ?,`tv_show_banner` = ?,`tv_show_duration` = ?,`tv_show_description` = ?,`tv_show_year` = ?,`tv_show_rating` = ?,`tv_show_votes` = ?,`tv_show_creator` = ?,`tv_show_writer` = ?,`tv_show_cast` = ?,`tv_show_audio` = ?,`tv_show_director` = ?,`tv_show_genres` = ?,`tv_show_trailer` = ?,`tv_show_favorite` = ?,`tv_show_user_rating` = ?,`tv_show_age_rating` = ?,`seasons_count` = ?,`last_episode_season` = ?,`last_episode_episodes` = ?,`last_episode` = ?,`season_coordinate` = ?,`episode_coordinate` = ?,`subtitlesIndex` = ?,`subtitlesName` = ? WHERE `tv_show_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TvShowDownload entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageUrl());
        }
        if (entity.getBannerUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBannerUrl());
        }
        statement.bindLong(5, entity.getDuration());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        if (entity.getReleaseYear() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getReleaseYear());
        }
        if (entity.getImdbRating() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getImdbRating());
        }
        if (entity.getImdbVotes() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getImdbVotes());
        }
        if (entity.getCreator() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCreator());
        }
        if (entity.getWriter() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getWriter());
        }
        if (entity.getCast() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCast());
        }
        final String _tmp = __converters.fromStringList(entity.getAudio());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        if (entity.getDirector() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDirector());
        }
        if (entity.getGenres() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getGenres());
        }
        if (entity.getTrailerUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTrailerUrl());
        }
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        if (entity.getUserRating() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getUserRating());
        }
        final String _tmp_2 = __converters.fromAgeRating(entity.getAgeRating());
        if (_tmp_2 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_2);
        }
        statement.bindLong(20, entity.getSeasonsCount());
        final LastWatchedEpisode _tmpLastWatchedEpisode = entity.getLastWatchedEpisode();
        if (_tmpLastWatchedEpisode != null) {
          statement.bindLong(21, _tmpLastWatchedEpisode.getSeason());
          statement.bindLong(22, _tmpLastWatchedEpisode.getEpisodes());
          statement.bindLong(23, _tmpLastWatchedEpisode.getLastEpisode());
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
        }
        final Coordinates _tmpRecentEpisodeCoordinates = entity.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          statement.bindLong(24, _tmpRecentEpisodeCoordinates.getSeason());
          statement.bindLong(25, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          statement.bindNull(24);
          statement.bindNull(25);
        }
        final SubtitlesIdentity _tmpDefaultSubtitles = entity.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          statement.bindLong(26, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          statement.bindNull(26);
          statement.bindNull(27);
        }
        if (entity.getId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getId());
        }
      }
    };
    this.__upsertionAdapterOfTvShowDownload = new EntityUpsertionAdapter<TvShowDownload>(__insertionAdapterOfTvShowDownload, __updateAdapterOfTvShowDownload);
    this.__preparedStmtOfUpdateDefaultSubtitles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tv_shows_downloads SET subtitlesIndex = ?, subtitlesName = ? WHERE tv_show_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTvShowById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tv_shows_downloads WHERE tv_show_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTvShowRecentEpisode = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tv_shows_downloads SET season_coordinate = ?, episode_coordinate = ? WHERE tv_show_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastWatchedEpisode = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tv_shows_downloads SET last_episode_episodes = ?, last_episode_season = ?, last_episode = ? WHERE tv_show_id = ? AND NOT EXISTS(SELECT ss.episode_id FROM episodes_downloads ss WHERE ss.episode_tv_show_id = ? AND ss.episode_season = ? AND ss.episode_number = ? + 1)";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final TvShowDownload item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfTvShowDownload.upsert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Collection<? extends TvShowDownload> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfTvShowDownload.upsert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final TvShowDownload item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTvShowDownload.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Collection<? extends TvShowDownload> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTvShowDownload.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final TvShowDownload item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShowDownload.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Collection<? extends TvShowDownload> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShowDownload.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation $completion) {
    final String _sql = "SELECT * FROM tv_shows_downloads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShowDownload>>() {
      @Override
      @NonNull
      public List<TvShowDownload> call() throws Exception {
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
          final int _cursorIndexOfLastSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfLastEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<TvShowDownload> _result = new ArrayList<TvShowDownload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TvShowDownload _item;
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
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            if (_cursor.isNull(_cursorIndexOfLastSeason) && _cursor.isNull(_cursorIndexOfLastEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode)) {
              _tmpLastWatchedEpisode = null;
            } else {
              final int _tmpLastSeason;
              _tmpLastSeason = _cursor.getInt(_cursorIndexOfLastSeason);
              final int _tmpLastEpisodes;
              _tmpLastEpisodes = _cursor.getInt(_cursorIndexOfLastEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpLastSeason,_tmpLastEpisodes,_tmpLastEpisode);
            }
            final Coordinates _tmpRecentEpisodeCoordinates;
            if (_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpRecentEpisodeCoordinates = null;
            } else {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason,_tmpEpisode);
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
              _tmpDefaultSubtitles = null;
            } else {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
              final String _tmpSubtitlesName;
              if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpSubtitlesName = null;
              } else {
                _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
              }
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            }
            _item = new TvShowDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpRecentEpisodeCoordinates,_tmpAgeRating,_tmpUserRating,_tmpSeasonsCount,_tmpLastWatchedEpisode);
            _item.setDefaultSubtitles(_tmpDefaultSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final Collection ids, final Continuation $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_shows_downloads WHERE tv_show_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Object _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, (String) _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShowDownload>>() {
      @Override
      @NonNull
      public List<TvShowDownload> call() throws Exception {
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
          final int _cursorIndexOfLastSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfLastEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<TvShowDownload> _result = new ArrayList<TvShowDownload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TvShowDownload _item;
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
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            if (_cursor.isNull(_cursorIndexOfLastSeason) && _cursor.isNull(_cursorIndexOfLastEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode)) {
              _tmpLastWatchedEpisode = null;
            } else {
              final int _tmpLastSeason;
              _tmpLastSeason = _cursor.getInt(_cursorIndexOfLastSeason);
              final int _tmpLastEpisodes;
              _tmpLastEpisodes = _cursor.getInt(_cursorIndexOfLastEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpLastSeason,_tmpLastEpisodes,_tmpLastEpisode);
            }
            final Coordinates _tmpRecentEpisodeCoordinates;
            if (_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpRecentEpisodeCoordinates = null;
            } else {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason,_tmpEpisode);
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
              _tmpDefaultSubtitles = null;
            } else {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
              final String _tmpSubtitlesName;
              if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpSubtitlesName = null;
              } else {
                _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
              }
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            }
            _item = new TvShowDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpRecentEpisodeCoordinates,_tmpAgeRating,_tmpUserRating,_tmpSeasonsCount,_tmpLastWatchedEpisode);
            _item.setDefaultSubtitles(_tmpDefaultSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTvShowsByIdsFlow(final List<String> ids, final Continuation<? super List<TvShowDownloadAndEpisodeDownloads>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_shows_downloads WHERE tv_show_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<TvShowDownloadAndEpisodeDownloads>>() {
      @Override
      @NonNull
      public List<TvShowDownloadAndEpisodeDownloads> call() throws Exception {
        __db.beginTransaction();
        try {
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
              final int _cursorIndexOfLastSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
              final int _cursorIndexOfLastEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
              final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
              final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
              final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
              final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
              final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            final List<TvShowDownloadAndEpisodeDownloads> _list = new ArrayList<TvShowDownloadAndEpisodeDownloads>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TvShowDownload _tmpTvShow;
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
              final LastWatchedEpisode _tmpLastWatchedEpisode;
              if (_cursor.isNull(_cursorIndexOfLastSeason) && _cursor.isNull(_cursorIndexOfLastEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode)) {
                _tmpLastWatchedEpisode = null;
              } else {
                final int _tmpLastSeason;
                _tmpLastSeason = _cursor.getInt(_cursorIndexOfLastSeason);
                final int _tmpLastEpisodes;
                _tmpLastEpisodes = _cursor.getInt(_cursorIndexOfLastEpisodes);
                final int _tmpLastEpisode;
                _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
                _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpLastSeason,_tmpLastEpisodes,_tmpLastEpisode);
              }
              final Coordinates _tmpRecentEpisodeCoordinates;
              if (_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisode)) {
                _tmpRecentEpisodeCoordinates = null;
              } else {
                final int _tmpSeason;
                _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                final int _tmpEpisode;
                _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason,_tmpEpisode);
              }
              final SubtitlesIdentity _tmpDefaultSubtitles;
              if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpDefaultSubtitles = null;
              } else {
                final int _tmpSubtitlesIndex;
                _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                final String _tmpSubtitlesName;
                if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                  _tmpSubtitlesName = null;
                } else {
                  _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                }
                _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
              }
              _tmpTvShow = new TvShowDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpRecentEpisodeCoordinates,_tmpAgeRating,_tmpUserRating,_tmpSeasonsCount,_tmpLastWatchedEpisode);
              _tmpTvShow.setDefaultSubtitles(_tmpDefaultSubtitles);
              final String _episodesSql = "SELECT * FROM episodes_downloads WHERE episode_tv_show_id = ?";
              final RoomSQLiteQuery _episodesStatement = RoomSQLiteQuery.acquire(_episodesSql, 1);
              _episodesStatement.bindString(1, _tmpTvShow.getId());
              final Cursor _episodesCursor = DBUtil.query(__db, _episodesStatement, false, null);
              final List<EpisodeDownload> _tmpEpisodes;
              try {
                final int _episodeIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_title");
                final int _episodeIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_tv_show_id");
                final int _episodeIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_season");
                final int _episodeIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_number");
                final int _episodeIndexOfId = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_id");
                final int _episodeIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_description");
                final int _episodeIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_duration");
                final int _episodeIndexOfDate = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_date");
                final int _episodeIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_image");
                final int _episodeIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_tv_show_title");
                final int _episodeIndexOfTvShowImageUrl = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_tv_show_image");
                final int _episodeIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "tv_show_banner_url");
                final int _episodeIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_progress");
                final int _episodeIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "looks_watched");
                final int _episodeIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "download_id");
                final int _episodeIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "path");
                final int _episodeIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "size");
                final int _episodeIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "total_size");
                final int _episodeIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "status");
                final List<EpisodeDownload> _episodes = new ArrayList<EpisodeDownload>(_episodesCursor.getCount());
                while (_episodesCursor.moveToNext()) {
                  final EpisodeDownload _item;
                  final String _epiTitle;
                  if (_episodesCursor.isNull(_episodeIndexOfTitle)) {
                    _epiTitle = null;
                  } else {
                    _epiTitle = _episodesCursor.getString(_episodeIndexOfTitle);
                  }
                  final String _epiTvShowId;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowId)) {
                    _epiTvShowId = null;
                  } else {
                    _epiTvShowId = _episodesCursor.getString(_episodeIndexOfTvShowId);
                  }
                  final int _epiSeasonNumber;
                  _epiSeasonNumber = _episodesCursor.getInt(_episodeIndexOfSeasonNumber);
                  final int _epiEpisodeNumber;
                  _epiEpisodeNumber = _episodesCursor.getInt(_episodeIndexOfEpisodeNumber);
                  final String _epiId;
                  if (_episodesCursor.isNull(_episodeIndexOfId)) {
                    _epiId = null;
                  } else {
                    _epiId = _episodesCursor.getString(_episodeIndexOfId);
                  }
                  final String _epiDescription;
                  if (_episodesCursor.isNull(_episodeIndexOfDescription)) {
                    _epiDescription = null;
                  } else {
                    _epiDescription = _episodesCursor.getString(_episodeIndexOfDescription);
                  }
                  final long _epiDuration;
                  _epiDuration = _episodesCursor.getLong(_episodeIndexOfDuration);
                  final Date _epiDate;
                  final Long _epi;
                  if (_episodesCursor.isNull(_episodeIndexOfDate)) {
                    _epi = null;
                  } else {
                    _epi = _episodesCursor.getLong(_episodeIndexOfDate);
                  }
                  _epiDate = __converters.toDate(_epi);
                  final String _epiImageUrl;
                  if (_episodesCursor.isNull(_episodeIndexOfImageUrl)) {
                    _epiImageUrl = null;
                  } else {
                    _epiImageUrl = _episodesCursor.getString(_episodeIndexOfImageUrl);
                  }
                  final String _epiTvShowTitle;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowTitle)) {
                    _epiTvShowTitle = null;
                  } else {
                    _epiTvShowTitle = _episodesCursor.getString(_episodeIndexOfTvShowTitle);
                  }
                  final String _epiTvShowImageUrl;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowImageUrl)) {
                    _epiTvShowImageUrl = null;
                  } else {
                    _epiTvShowImageUrl = _episodesCursor.getString(_episodeIndexOfTvShowImageUrl);
                  }
                  final String _epiTvShowBannerUrl;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowBannerUrl)) {
                    _epiTvShowBannerUrl = null;
                  } else {
                    _epiTvShowBannerUrl = _episodesCursor.getString(_episodeIndexOfTvShowBannerUrl);
                  }
                  final long _epiProgress;
                  _epiProgress = _episodesCursor.getLong(_episodeIndexOfProgress);
                  final Boolean _epiLooksWatched;
                  final Integer _epi_1;
                  if (_episodesCursor.isNull(_episodeIndexOfLooksWatched)) {
                    _epi_1 = null;
                  } else {
                    _epi_1 = _episodesCursor.getInt(_episodeIndexOfLooksWatched);
                  }
                  _epiLooksWatched = _epi_1 == null ? null : _epi_1 != 0;
                  final Long _epiDownloadId;
                  if (_episodesCursor.isNull(_episodeIndexOfDownloadId)) {
                    _epiDownloadId = null;
                  } else {
                    _epiDownloadId = _episodesCursor.getLong(_episodeIndexOfDownloadId);
                  }
                  final String _epiPathToFile;
                  if (_episodesCursor.isNull(_episodeIndexOfPathToFile)) {
                    _epiPathToFile = null;
                  } else {
                    _epiPathToFile = _episodesCursor.getString(_episodeIndexOfPathToFile);
                  }
                  final Long _epiByteSize;
                  if (_episodesCursor.isNull(_episodeIndexOfByteSize)) {
                    _epiByteSize = null;
                  } else {
                    _epiByteSize = _episodesCursor.getLong(_episodeIndexOfByteSize);
                  }
                  final Long _epiTotalByteSize;
                  if (_episodesCursor.isNull(_episodeIndexOfTotalByteSize)) {
                    _epiTotalByteSize = null;
                  } else {
                    _epiTotalByteSize = _episodesCursor.getLong(_episodeIndexOfTotalByteSize);
                  }
                  final Downloadable.Status _epiStatus;
                  final String _epi_2;
                  if (_episodesCursor.isNull(_episodeIndexOfStatus)) {
                    _epi_2 = null;
                  } else {
                    _epi_2 = _episodesCursor.getString(_episodeIndexOfStatus);
                  }
                  _epiStatus = __converters.toStatus(_epi_2);
                  _item = new EpisodeDownload(_epiTitle,_epiSeasonNumber,_epiEpisodeNumber,_epiDescription,_epiDuration,_epiDate,_epiImageUrl,_epiTvShowTitle,_epiTvShowImageUrl,_epiProgress,_epiTvShowId,_epiId,_epiLooksWatched);
                  _item.setTvShowBannerUrl(_epiTvShowBannerUrl);
                  _item.setDownloadId(_epiDownloadId);
                  _item.setPathToFile(_epiPathToFile);
                  _item.setByteSize(_epiByteSize);
                  _item.setTotalByteSize(_epiTotalByteSize);
                  _item.setStatus(_epiStatus);
                  _episodes.add(_item);
                }
                _tmpEpisodes = _episodes;
              } finally {
                _episodesCursor.close();
                _episodesStatement.release();
              }
              _list.add(new TvShowDownloadAndEpisodeDownloads(_tmpTvShow, _tmpEpisodes));
            }
            final List<TvShowDownloadAndEpisodeDownloads> _result = _list;
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDefaultSubtitles(final String id, final Integer subtitlesIndex, final String subtitlesName, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefaultSubtitles.acquire();
        int _argIndex = 1;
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
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateDefaultSubtitles.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getWithEpisodes(final String id, final Continuation<? super TvShowDownloadAndEpisodeDownloads> $completion) {
    final String _sql = "SELECT * FROM tv_shows_downloads WHERE tv_show_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TvShowDownloadAndEpisodeDownloads>() {
      @Override
      @NonNull
      public TvShowDownloadAndEpisodeDownloads call() throws Exception {
        __db.beginTransaction();
        try {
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
              final int _cursorIndexOfLastSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
              final int _cursorIndexOfLastEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
              final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
              final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
              final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
              final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
              final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            final List<TvShowDownloadAndEpisodeDownloads> _list = new ArrayList<TvShowDownloadAndEpisodeDownloads>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TvShowDownload _tmpTvShow;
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
              final LastWatchedEpisode _tmpLastWatchedEpisode;
              if (_cursor.isNull(_cursorIndexOfLastSeason) && _cursor.isNull(_cursorIndexOfLastEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode)) {
                _tmpLastWatchedEpisode = null;
              } else {
                final int _tmpLastSeason;
                _tmpLastSeason = _cursor.getInt(_cursorIndexOfLastSeason);
                final int _tmpLastEpisodes;
                _tmpLastEpisodes = _cursor.getInt(_cursorIndexOfLastEpisodes);
                final int _tmpLastEpisode;
                _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
                _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpLastSeason,_tmpLastEpisodes,_tmpLastEpisode);
              }
              final Coordinates _tmpRecentEpisodeCoordinates;
              if (_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisode)) {
                _tmpRecentEpisodeCoordinates = null;
              } else {
                final int _tmpSeason;
                _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                final int _tmpEpisode;
                _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason,_tmpEpisode);
              }
              final SubtitlesIdentity _tmpDefaultSubtitles;
              if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpDefaultSubtitles = null;
              } else {
                final int _tmpSubtitlesIndex;
                _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                final String _tmpSubtitlesName;
                if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                  _tmpSubtitlesName = null;
                } else {
                  _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                }
                _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
              }
              _tmpTvShow = new TvShowDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpRecentEpisodeCoordinates,_tmpAgeRating,_tmpUserRating,_tmpSeasonsCount,_tmpLastWatchedEpisode);
              _tmpTvShow.setDefaultSubtitles(_tmpDefaultSubtitles);
              final String _episodesSql = "SELECT * FROM episodes_downloads WHERE episode_tv_show_id = ?";
              final RoomSQLiteQuery _episodesStatement = RoomSQLiteQuery.acquire(_episodesSql, 1);
              _episodesStatement.bindString(1, _tmpTvShow.getId());
              final Cursor _episodesCursor = DBUtil.query(__db, _episodesStatement, false, null);
              final List<EpisodeDownload> _tmpEpisodes;
              try {
                final int _episodeIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_title");
                final int _episodeIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_tv_show_id");
                final int _episodeIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_season");
                final int _episodeIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_number");
                final int _episodeIndexOfId = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_id");
                final int _episodeIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_description");
                final int _episodeIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_duration");
                final int _episodeIndexOfDate = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_date");
                final int _episodeIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_image");
                final int _episodeIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_tv_show_title");
                final int _episodeIndexOfTvShowImageUrl = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_tv_show_image");
                final int _episodeIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "tv_show_banner_url");
                final int _episodeIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_progress");
                final int _episodeIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "looks_watched");
                final int _episodeIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "download_id");
                final int _episodeIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "path");
                final int _episodeIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "size");
                final int _episodeIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "total_size");
                final int _episodeIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "status");
                final List<EpisodeDownload> _episodes = new ArrayList<EpisodeDownload>(_episodesCursor.getCount());
                while (_episodesCursor.moveToNext()) {
                  final EpisodeDownload _item;
                  final String _epiTitle;
                  if (_episodesCursor.isNull(_episodeIndexOfTitle)) {
                    _epiTitle = null;
                  } else {
                    _epiTitle = _episodesCursor.getString(_episodeIndexOfTitle);
                  }
                  final String _epiTvShowId;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowId)) {
                    _epiTvShowId = null;
                  } else {
                    _epiTvShowId = _episodesCursor.getString(_episodeIndexOfTvShowId);
                  }
                  final int _epiSeasonNumber;
                  _epiSeasonNumber = _episodesCursor.getInt(_episodeIndexOfSeasonNumber);
                  final int _epiEpisodeNumber;
                  _epiEpisodeNumber = _episodesCursor.getInt(_episodeIndexOfEpisodeNumber);
                  final String _epiId;
                  if (_episodesCursor.isNull(_episodeIndexOfId)) {
                    _epiId = null;
                  } else {
                    _epiId = _episodesCursor.getString(_episodeIndexOfId);
                  }
                  final String _epiDescription;
                  if (_episodesCursor.isNull(_episodeIndexOfDescription)) {
                    _epiDescription = null;
                  } else {
                    _epiDescription = _episodesCursor.getString(_episodeIndexOfDescription);
                  }
                  final long _epiDuration;
                  _epiDuration = _episodesCursor.getLong(_episodeIndexOfDuration);
                  final Date _epiDate;
                  final Long _epi;
                  if (_episodesCursor.isNull(_episodeIndexOfDate)) {
                    _epi = null;
                  } else {
                    _epi = _episodesCursor.getLong(_episodeIndexOfDate);
                  }
                  _epiDate = __converters.toDate(_epi);
                  final String _epiImageUrl;
                  if (_episodesCursor.isNull(_episodeIndexOfImageUrl)) {
                    _epiImageUrl = null;
                  } else {
                    _epiImageUrl = _episodesCursor.getString(_episodeIndexOfImageUrl);
                  }
                  final String _epiTvShowTitle;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowTitle)) {
                    _epiTvShowTitle = null;
                  } else {
                    _epiTvShowTitle = _episodesCursor.getString(_episodeIndexOfTvShowTitle);
                  }
                  final String _epiTvShowImageUrl;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowImageUrl)) {
                    _epiTvShowImageUrl = null;
                  } else {
                    _epiTvShowImageUrl = _episodesCursor.getString(_episodeIndexOfTvShowImageUrl);
                  }
                  final String _epiTvShowBannerUrl;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowBannerUrl)) {
                    _epiTvShowBannerUrl = null;
                  } else {
                    _epiTvShowBannerUrl = _episodesCursor.getString(_episodeIndexOfTvShowBannerUrl);
                  }
                  final long _epiProgress;
                  _epiProgress = _episodesCursor.getLong(_episodeIndexOfProgress);
                  final Boolean _epiLooksWatched;
                  final Integer _epi_1;
                  if (_episodesCursor.isNull(_episodeIndexOfLooksWatched)) {
                    _epi_1 = null;
                  } else {
                    _epi_1 = _episodesCursor.getInt(_episodeIndexOfLooksWatched);
                  }
                  _epiLooksWatched = _epi_1 == null ? null : _epi_1 != 0;
                  final Long _epiDownloadId;
                  if (_episodesCursor.isNull(_episodeIndexOfDownloadId)) {
                    _epiDownloadId = null;
                  } else {
                    _epiDownloadId = _episodesCursor.getLong(_episodeIndexOfDownloadId);
                  }
                  final String _epiPathToFile;
                  if (_episodesCursor.isNull(_episodeIndexOfPathToFile)) {
                    _epiPathToFile = null;
                  } else {
                    _epiPathToFile = _episodesCursor.getString(_episodeIndexOfPathToFile);
                  }
                  final Long _epiByteSize;
                  if (_episodesCursor.isNull(_episodeIndexOfByteSize)) {
                    _epiByteSize = null;
                  } else {
                    _epiByteSize = _episodesCursor.getLong(_episodeIndexOfByteSize);
                  }
                  final Long _epiTotalByteSize;
                  if (_episodesCursor.isNull(_episodeIndexOfTotalByteSize)) {
                    _epiTotalByteSize = null;
                  } else {
                    _epiTotalByteSize = _episodesCursor.getLong(_episodeIndexOfTotalByteSize);
                  }
                  final Downloadable.Status _epiStatus;
                  final String _epi_2;
                  if (_episodesCursor.isNull(_episodeIndexOfStatus)) {
                    _epi_2 = null;
                  } else {
                    _epi_2 = _episodesCursor.getString(_episodeIndexOfStatus);
                  }
                  _epiStatus = __converters.toStatus(_epi_2);
                  _item = new EpisodeDownload(_epiTitle,_epiSeasonNumber,_epiEpisodeNumber,_epiDescription,_epiDuration,_epiDate,_epiImageUrl,_epiTvShowTitle,_epiTvShowImageUrl,_epiProgress,_epiTvShowId,_epiId,_epiLooksWatched);
                  _item.setTvShowBannerUrl(_epiTvShowBannerUrl);
                  _item.setDownloadId(_epiDownloadId);
                  _item.setPathToFile(_epiPathToFile);
                  _item.setByteSize(_epiByteSize);
                  _item.setTotalByteSize(_epiTotalByteSize);
                  _item.setStatus(_epiStatus);
                  _episodes.add(_item);
                }
                _tmpEpisodes = _episodes;
              } finally {
                _episodesCursor.close();
                _episodesStatement.release();
              }
              _list.add(new TvShowDownloadAndEpisodeDownloads(_tmpTvShow, _tmpEpisodes));
            }
            final TvShowDownloadAndEpisodeDownloads _result = _list.isEmpty() ? null : _list.get(0);
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllWithEpisodes(final Continuation<? super List<TvShowDownloadAndEpisodeDownloads>> $completion) {
    final String _sql = "SELECT * FROM tv_shows_downloads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<TvShowDownloadAndEpisodeDownloads>>() {
      @Override
      @NonNull
      public List<TvShowDownloadAndEpisodeDownloads> call() throws Exception {
        __db.beginTransaction();
        try {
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
              final int _cursorIndexOfLastSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
              final int _cursorIndexOfLastEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
              final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
              final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
              final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
              final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
              final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            final List<TvShowDownloadAndEpisodeDownloads> _list = new ArrayList<TvShowDownloadAndEpisodeDownloads>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TvShowDownload _tmpTvShow;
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
              final LastWatchedEpisode _tmpLastWatchedEpisode;
              if (_cursor.isNull(_cursorIndexOfLastSeason) && _cursor.isNull(_cursorIndexOfLastEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode)) {
                _tmpLastWatchedEpisode = null;
              } else {
                final int _tmpLastSeason;
                _tmpLastSeason = _cursor.getInt(_cursorIndexOfLastSeason);
                final int _tmpLastEpisodes;
                _tmpLastEpisodes = _cursor.getInt(_cursorIndexOfLastEpisodes);
                final int _tmpLastEpisode;
                _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
                _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpLastSeason,_tmpLastEpisodes,_tmpLastEpisode);
              }
              final Coordinates _tmpRecentEpisodeCoordinates;
              if (_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisode)) {
                _tmpRecentEpisodeCoordinates = null;
              } else {
                final int _tmpSeason;
                _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                final int _tmpEpisode;
                _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason,_tmpEpisode);
              }
              final SubtitlesIdentity _tmpDefaultSubtitles;
              if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpDefaultSubtitles = null;
              } else {
                final int _tmpSubtitlesIndex;
                _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                final String _tmpSubtitlesName;
                if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                  _tmpSubtitlesName = null;
                } else {
                  _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                }
                _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
              }
              _tmpTvShow = new TvShowDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpRecentEpisodeCoordinates,_tmpAgeRating,_tmpUserRating,_tmpSeasonsCount,_tmpLastWatchedEpisode);
              _tmpTvShow.setDefaultSubtitles(_tmpDefaultSubtitles);
              final String _episodesSql = "SELECT * FROM episodes_downloads WHERE episode_tv_show_id = ?";
              final RoomSQLiteQuery _episodesStatement = RoomSQLiteQuery.acquire(_episodesSql, 1);
              _episodesStatement.bindString(1, _tmpTvShow.getId());
              final Cursor _episodesCursor = DBUtil.query(__db, _episodesStatement, false, null);
              final List<EpisodeDownload> _tmpEpisodes;
              try {
                final int _episodeIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_title");
                final int _episodeIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_tv_show_id");
                final int _episodeIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_season");
                final int _episodeIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_number");
                final int _episodeIndexOfId = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_id");
                final int _episodeIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_description");
                final int _episodeIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_duration");
                final int _episodeIndexOfDate = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_date");
                final int _episodeIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_image");
                final int _episodeIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_tv_show_title");
                final int _episodeIndexOfTvShowImageUrl = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_tv_show_image");
                final int _episodeIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "tv_show_banner_url");
                final int _episodeIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_progress");
                final int _episodeIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "looks_watched");
                final int _episodeIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "download_id");
                final int _episodeIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "path");
                final int _episodeIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "size");
                final int _episodeIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "total_size");
                final int _episodeIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "status");
                final List<EpisodeDownload> _episodes = new ArrayList<EpisodeDownload>(_episodesCursor.getCount());
                while (_episodesCursor.moveToNext()) {
                  final EpisodeDownload _item;
                  final String _epiTitle;
                  if (_episodesCursor.isNull(_episodeIndexOfTitle)) {
                    _epiTitle = null;
                  } else {
                    _epiTitle = _episodesCursor.getString(_episodeIndexOfTitle);
                  }
                  final String _epiTvShowId;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowId)) {
                    _epiTvShowId = null;
                  } else {
                    _epiTvShowId = _episodesCursor.getString(_episodeIndexOfTvShowId);
                  }
                  final int _epiSeasonNumber;
                  _epiSeasonNumber = _episodesCursor.getInt(_episodeIndexOfSeasonNumber);
                  final int _epiEpisodeNumber;
                  _epiEpisodeNumber = _episodesCursor.getInt(_episodeIndexOfEpisodeNumber);
                  final String _epiId;
                  if (_episodesCursor.isNull(_episodeIndexOfId)) {
                    _epiId = null;
                  } else {
                    _epiId = _episodesCursor.getString(_episodeIndexOfId);
                  }
                  final String _epiDescription;
                  if (_episodesCursor.isNull(_episodeIndexOfDescription)) {
                    _epiDescription = null;
                  } else {
                    _epiDescription = _episodesCursor.getString(_episodeIndexOfDescription);
                  }
                  final long _epiDuration;
                  _epiDuration = _episodesCursor.getLong(_episodeIndexOfDuration);
                  final Date _epiDate;
                  final Long _epi;
                  if (_episodesCursor.isNull(_episodeIndexOfDate)) {
                    _epi = null;
                  } else {
                    _epi = _episodesCursor.getLong(_episodeIndexOfDate);
                  }
                  _epiDate = __converters.toDate(_epi);
                  final String _epiImageUrl;
                  if (_episodesCursor.isNull(_episodeIndexOfImageUrl)) {
                    _epiImageUrl = null;
                  } else {
                    _epiImageUrl = _episodesCursor.getString(_episodeIndexOfImageUrl);
                  }
                  final String _epiTvShowTitle;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowTitle)) {
                    _epiTvShowTitle = null;
                  } else {
                    _epiTvShowTitle = _episodesCursor.getString(_episodeIndexOfTvShowTitle);
                  }
                  final String _epiTvShowImageUrl;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowImageUrl)) {
                    _epiTvShowImageUrl = null;
                  } else {
                    _epiTvShowImageUrl = _episodesCursor.getString(_episodeIndexOfTvShowImageUrl);
                  }
                  final String _epiTvShowBannerUrl;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowBannerUrl)) {
                    _epiTvShowBannerUrl = null;
                  } else {
                    _epiTvShowBannerUrl = _episodesCursor.getString(_episodeIndexOfTvShowBannerUrl);
                  }
                  final long _epiProgress;
                  _epiProgress = _episodesCursor.getLong(_episodeIndexOfProgress);
                  final Boolean _epiLooksWatched;
                  final Integer _epi_1;
                  if (_episodesCursor.isNull(_episodeIndexOfLooksWatched)) {
                    _epi_1 = null;
                  } else {
                    _epi_1 = _episodesCursor.getInt(_episodeIndexOfLooksWatched);
                  }
                  _epiLooksWatched = _epi_1 == null ? null : _epi_1 != 0;
                  final Long _epiDownloadId;
                  if (_episodesCursor.isNull(_episodeIndexOfDownloadId)) {
                    _epiDownloadId = null;
                  } else {
                    _epiDownloadId = _episodesCursor.getLong(_episodeIndexOfDownloadId);
                  }
                  final String _epiPathToFile;
                  if (_episodesCursor.isNull(_episodeIndexOfPathToFile)) {
                    _epiPathToFile = null;
                  } else {
                    _epiPathToFile = _episodesCursor.getString(_episodeIndexOfPathToFile);
                  }
                  final Long _epiByteSize;
                  if (_episodesCursor.isNull(_episodeIndexOfByteSize)) {
                    _epiByteSize = null;
                  } else {
                    _epiByteSize = _episodesCursor.getLong(_episodeIndexOfByteSize);
                  }
                  final Long _epiTotalByteSize;
                  if (_episodesCursor.isNull(_episodeIndexOfTotalByteSize)) {
                    _epiTotalByteSize = null;
                  } else {
                    _epiTotalByteSize = _episodesCursor.getLong(_episodeIndexOfTotalByteSize);
                  }
                  final Downloadable.Status _epiStatus;
                  final String _epi_2;
                  if (_episodesCursor.isNull(_episodeIndexOfStatus)) {
                    _epi_2 = null;
                  } else {
                    _epi_2 = _episodesCursor.getString(_episodeIndexOfStatus);
                  }
                  _epiStatus = __converters.toStatus(_epi_2);
                  _item = new EpisodeDownload(_epiTitle,_epiSeasonNumber,_epiEpisodeNumber,_epiDescription,_epiDuration,_epiDate,_epiImageUrl,_epiTvShowTitle,_epiTvShowImageUrl,_epiProgress,_epiTvShowId,_epiId,_epiLooksWatched);
                  _item.setTvShowBannerUrl(_epiTvShowBannerUrl);
                  _item.setDownloadId(_epiDownloadId);
                  _item.setPathToFile(_epiPathToFile);
                  _item.setByteSize(_epiByteSize);
                  _item.setTotalByteSize(_epiTotalByteSize);
                  _item.setStatus(_epiStatus);
                  _episodes.add(_item);
                }
                _tmpEpisodes = _episodes;
              } finally {
                _episodesCursor.close();
                _episodesStatement.release();
              }
              _list.add(new TvShowDownloadAndEpisodeDownloads(_tmpTvShow, _tmpEpisodes));
            }
            final List<TvShowDownloadAndEpisodeDownloads> _result = _list;
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TvShowDownloadAndEpisodeDownloads>> getAllWithEpisodesFlow() {
    final String _sql = "SELECT * FROM tv_shows_downloads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"episodes_downloads", "tv_shows_downloads"}, new Callable<List<TvShowDownloadAndEpisodeDownloads>>() {
      @Override
      @Nullable
      public List<TvShowDownloadAndEpisodeDownloads> call() throws Exception {
        __db.beginTransaction();
        try {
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
              final int _cursorIndexOfLastSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
              final int _cursorIndexOfLastEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
              final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
              final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
              final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
              final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
              final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            final List<TvShowDownloadAndEpisodeDownloads> _list = new ArrayList<TvShowDownloadAndEpisodeDownloads>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TvShowDownload _tmpTvShow;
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
              final LastWatchedEpisode _tmpLastWatchedEpisode;
              if (_cursor.isNull(_cursorIndexOfLastSeason) && _cursor.isNull(_cursorIndexOfLastEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode)) {
                _tmpLastWatchedEpisode = null;
              } else {
                final int _tmpLastSeason;
                _tmpLastSeason = _cursor.getInt(_cursorIndexOfLastSeason);
                final int _tmpLastEpisodes;
                _tmpLastEpisodes = _cursor.getInt(_cursorIndexOfLastEpisodes);
                final int _tmpLastEpisode;
                _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
                _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpLastSeason,_tmpLastEpisodes,_tmpLastEpisode);
              }
              final Coordinates _tmpRecentEpisodeCoordinates;
              if (_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisode)) {
                _tmpRecentEpisodeCoordinates = null;
              } else {
                final int _tmpSeason;
                _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                final int _tmpEpisode;
                _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason,_tmpEpisode);
              }
              final SubtitlesIdentity _tmpDefaultSubtitles;
              if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpDefaultSubtitles = null;
              } else {
                final int _tmpSubtitlesIndex;
                _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                final String _tmpSubtitlesName;
                if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                  _tmpSubtitlesName = null;
                } else {
                  _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                }
                _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
              }
              _tmpTvShow = new TvShowDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpRecentEpisodeCoordinates,_tmpAgeRating,_tmpUserRating,_tmpSeasonsCount,_tmpLastWatchedEpisode);
              _tmpTvShow.setDefaultSubtitles(_tmpDefaultSubtitles);
              final String _episodesSql = "SELECT * FROM episodes_downloads WHERE episode_tv_show_id = ?";
              final RoomSQLiteQuery _episodesStatement = RoomSQLiteQuery.acquire(_episodesSql, 1);
              _episodesStatement.bindString(1, _tmpTvShow.getId());
              final Cursor _episodesCursor = DBUtil.query(__db, _episodesStatement, false, null);
              final List<EpisodeDownload> _tmpEpisodes;
              try {
                final int _episodeIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_title");
                final int _episodeIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_tv_show_id");
                final int _episodeIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_season");
                final int _episodeIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_number");
                final int _episodeIndexOfId = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_id");
                final int _episodeIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_description");
                final int _episodeIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_duration");
                final int _episodeIndexOfDate = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_date");
                final int _episodeIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_image");
                final int _episodeIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_tv_show_title");
                final int _episodeIndexOfTvShowImageUrl = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_tv_show_image");
                final int _episodeIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "tv_show_banner_url");
                final int _episodeIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "episode_progress");
                final int _episodeIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "looks_watched");
                final int _episodeIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "download_id");
                final int _episodeIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "path");
                final int _episodeIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "size");
                final int _episodeIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "total_size");
                final int _episodeIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_episodesCursor, "status");
                final List<EpisodeDownload> _episodes = new ArrayList<EpisodeDownload>(_episodesCursor.getCount());
                while (_episodesCursor.moveToNext()) {
                  final EpisodeDownload _item;
                  final String _epiTitle;
                  if (_episodesCursor.isNull(_episodeIndexOfTitle)) {
                    _epiTitle = null;
                  } else {
                    _epiTitle = _episodesCursor.getString(_episodeIndexOfTitle);
                  }
                  final String _epiTvShowId;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowId)) {
                    _epiTvShowId = null;
                  } else {
                    _epiTvShowId = _episodesCursor.getString(_episodeIndexOfTvShowId);
                  }
                  final int _epiSeasonNumber;
                  _epiSeasonNumber = _episodesCursor.getInt(_episodeIndexOfSeasonNumber);
                  final int _epiEpisodeNumber;
                  _epiEpisodeNumber = _episodesCursor.getInt(_episodeIndexOfEpisodeNumber);
                  final String _epiId;
                  if (_episodesCursor.isNull(_episodeIndexOfId)) {
                    _epiId = null;
                  } else {
                    _epiId = _episodesCursor.getString(_episodeIndexOfId);
                  }
                  final String _epiDescription;
                  if (_episodesCursor.isNull(_episodeIndexOfDescription)) {
                    _epiDescription = null;
                  } else {
                    _epiDescription = _episodesCursor.getString(_episodeIndexOfDescription);
                  }
                  final long _epiDuration;
                  _epiDuration = _episodesCursor.getLong(_episodeIndexOfDuration);
                  final Date _epiDate;
                  final Long _epi;
                  if (_episodesCursor.isNull(_episodeIndexOfDate)) {
                    _epi = null;
                  } else {
                    _epi = _episodesCursor.getLong(_episodeIndexOfDate);
                  }
                  _epiDate = __converters.toDate(_epi);
                  final String _epiImageUrl;
                  if (_episodesCursor.isNull(_episodeIndexOfImageUrl)) {
                    _epiImageUrl = null;
                  } else {
                    _epiImageUrl = _episodesCursor.getString(_episodeIndexOfImageUrl);
                  }
                  final String _epiTvShowTitle;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowTitle)) {
                    _epiTvShowTitle = null;
                  } else {
                    _epiTvShowTitle = _episodesCursor.getString(_episodeIndexOfTvShowTitle);
                  }
                  final String _epiTvShowImageUrl;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowImageUrl)) {
                    _epiTvShowImageUrl = null;
                  } else {
                    _epiTvShowImageUrl = _episodesCursor.getString(_episodeIndexOfTvShowImageUrl);
                  }
                  final String _epiTvShowBannerUrl;
                  if (_episodesCursor.isNull(_episodeIndexOfTvShowBannerUrl)) {
                    _epiTvShowBannerUrl = null;
                  } else {
                    _epiTvShowBannerUrl = _episodesCursor.getString(_episodeIndexOfTvShowBannerUrl);
                  }
                  final long _epiProgress;
                  _epiProgress = _episodesCursor.getLong(_episodeIndexOfProgress);
                  final Boolean _epiLooksWatched;
                  final Integer _epi_1;
                  if (_episodesCursor.isNull(_episodeIndexOfLooksWatched)) {
                    _epi_1 = null;
                  } else {
                    _epi_1 = _episodesCursor.getInt(_episodeIndexOfLooksWatched);
                  }
                  _epiLooksWatched = _epi_1 == null ? null : _epi_1 != 0;
                  final Long _epiDownloadId;
                  if (_episodesCursor.isNull(_episodeIndexOfDownloadId)) {
                    _epiDownloadId = null;
                  } else {
                    _epiDownloadId = _episodesCursor.getLong(_episodeIndexOfDownloadId);
                  }
                  final String _epiPathToFile;
                  if (_episodesCursor.isNull(_episodeIndexOfPathToFile)) {
                    _epiPathToFile = null;
                  } else {
                    _epiPathToFile = _episodesCursor.getString(_episodeIndexOfPathToFile);
                  }
                  final Long _epiByteSize;
                  if (_episodesCursor.isNull(_episodeIndexOfByteSize)) {
                    _epiByteSize = null;
                  } else {
                    _epiByteSize = _episodesCursor.getLong(_episodeIndexOfByteSize);
                  }
                  final Long _epiTotalByteSize;
                  if (_episodesCursor.isNull(_episodeIndexOfTotalByteSize)) {
                    _epiTotalByteSize = null;
                  } else {
                    _epiTotalByteSize = _episodesCursor.getLong(_episodeIndexOfTotalByteSize);
                  }
                  final Downloadable.Status _epiStatus;
                  final String _epi_2;
                  if (_episodesCursor.isNull(_episodeIndexOfStatus)) {
                    _epi_2 = null;
                  } else {
                    _epi_2 = _episodesCursor.getString(_episodeIndexOfStatus);
                  }
                  _epiStatus = __converters.toStatus(_epi_2);
                  _item = new EpisodeDownload(_epiTitle,_epiSeasonNumber,_epiEpisodeNumber,_epiDescription,_epiDuration,_epiDate,_epiImageUrl,_epiTvShowTitle,_epiTvShowImageUrl,_epiProgress,_epiTvShowId,_epiId,_epiLooksWatched);
                  _item.setTvShowBannerUrl(_epiTvShowBannerUrl);
                  _item.setDownloadId(_epiDownloadId);
                  _item.setPathToFile(_epiPathToFile);
                  _item.setByteSize(_epiByteSize);
                  _item.setTotalByteSize(_epiTotalByteSize);
                  _item.setStatus(_epiStatus);
                  _episodes.add(_item);
                }
                _tmpEpisodes = _episodes;
              } finally {
                _episodesCursor.close();
                _episodesStatement.release();
              }
              _list.add(new TvShowDownloadAndEpisodeDownloads(_tmpTvShow, _tmpEpisodes));
            }
            final List<TvShowDownloadAndEpisodeDownloads> _result = _list;
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<TvShowDownload>> getAllTvShowsFlow() {
    final String _sql = "SELECT * FROM tv_shows_downloads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tv_shows_downloads"}, new Callable<List<TvShowDownload>>() {
      @Override
      @Nullable
      public List<TvShowDownload> call() throws Exception {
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
          final int _cursorIndexOfLastSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_season");
          final int _cursorIndexOfLastEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_episodes");
          final int _cursorIndexOfLastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<TvShowDownload> _result = new ArrayList<TvShowDownload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TvShowDownload _item;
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
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            if (_cursor.isNull(_cursorIndexOfLastSeason) && _cursor.isNull(_cursorIndexOfLastEpisodes) && _cursor.isNull(_cursorIndexOfLastEpisode)) {
              _tmpLastWatchedEpisode = null;
            } else {
              final int _tmpLastSeason;
              _tmpLastSeason = _cursor.getInt(_cursorIndexOfLastSeason);
              final int _tmpLastEpisodes;
              _tmpLastEpisodes = _cursor.getInt(_cursorIndexOfLastEpisodes);
              final int _tmpLastEpisode;
              _tmpLastEpisode = _cursor.getInt(_cursorIndexOfLastEpisode);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpLastSeason,_tmpLastEpisodes,_tmpLastEpisode);
            }
            final Coordinates _tmpRecentEpisodeCoordinates;
            if (_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpRecentEpisodeCoordinates = null;
            } else {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              _tmpRecentEpisodeCoordinates = new Coordinates(_tmpSeason,_tmpEpisode);
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
              _tmpDefaultSubtitles = null;
            } else {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
              final String _tmpSubtitlesName;
              if (_cursor.isNull(_cursorIndexOfSubtitlesName)) {
                _tmpSubtitlesName = null;
              } else {
                _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
              }
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            }
            _item = new TvShowDownload(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpIsFavorite,_tmpRecentEpisodeCoordinates,_tmpAgeRating,_tmpUserRating,_tmpSeasonsCount,_tmpLastWatchedEpisode);
            _item.setDefaultSubtitles(_tmpDefaultSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteTvShowById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTvShowById.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfDeleteTvShowById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTvShowRecentEpisode(final String tvShowId, final int seasonNumber, final int episodeNumber, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTvShowRecentEpisode.acquire();
        int _argIndex = 1;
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
    }, $completion);
  }

  @Override
  public Object deleteTvShowsByIds(final List<String> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tv_shows_downloads WHERE tv_show_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLastWatchedEpisode(final String tvShowId, final int season, final int episodes, final int lastEpisode, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastWatchedEpisode.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, episodes);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, season);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, lastEpisode);
        _argIndex = 4;
        if (tvShowId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tvShowId);
        }
        _argIndex = 5;
        if (tvShowId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tvShowId);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, season);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, lastEpisode);
        try {
          __db.beginTransaction();
          try {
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
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
