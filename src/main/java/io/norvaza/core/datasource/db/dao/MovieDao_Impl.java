package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.norvaza.data.Converters;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.movie.Movie;
import io.norvaza.data.enumes.AgeRating;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieDao_Impl implements MovieDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  private final EntityDeletionOrUpdateAdapter<Movie> __deletionAdapterOfMovie;

  private final EntityDeletionOrUpdateAdapter<Movie> __updateAdapterOfMovie;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultSubtitles;

  private final Converters __converters = new Converters();

  public MovieDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `movies` (`movie_id`,`movie_title`,`movie_image`,`movie_banner`,`movie_duration`,`movie_description`,`movie_year`,`movie_rating`,`movie_votes`,`movie_creator`,`movie_writer`,`movie_cast`,`movie_audio`,`movie_director`,`movie_genres`,`movie_trailer`,`movie_progress`,`movie_user_rating`,`movie_favorite`,`movie_age_rating`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Movie entity) {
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
        statement.bindLong(17, entity.getProgress());
        if (entity.getUserRating() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getUserRating());
        }
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(19, _tmp_1);
        final String _tmp_2 = __converters.fromAgeRating(entity.getAgeRating());
        if (_tmp_2 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_2);
        }
        final SubtitlesIdentity _tmpDefaultSubtitles = entity.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          statement.bindLong(21, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
        }
      }
    };
    this.__deletionAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `movies` WHERE `movie_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Movie entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `movies` SET `movie_id` = ?,`movie_title` = ?,`movie_image` = ?,`movie_banner` = ?,`movie_duration` = ?,`movie_description` = ?,`movie_year` = ?,`movie_rating` = ?,`movie_votes` = ?,`movie_creator` = ?,`movie_writer` = ?,`movie_cast` = ?,`movie_audio` = ?,`movie_director` = ?,`movie_genres` = ?,`movie_trailer` = ?,`movie_progress` = ?,`movie_user_rating` = ?,`movie_favorite` = ?,`movie_age_rating` = ?,`subtitlesIndex` = ?,`subtitlesName` = ? WHERE `movie_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Movie entity) {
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
        statement.bindLong(17, entity.getProgress());
        if (entity.getUserRating() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getUserRating());
        }
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(19, _tmp_1);
        final String _tmp_2 = __converters.fromAgeRating(entity.getAgeRating());
        if (_tmp_2 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_2);
        }
        final SubtitlesIdentity _tmpDefaultSubtitles = entity.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          statement.bindLong(21, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
        }
        if (entity.getId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM movies";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE movies SET movie_progress = ? WHERE movie_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDefaultSubtitles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE movies SET subtitlesIndex = ?, subtitlesName = ? WHERE movie_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Movie item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMovie.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Collection<? extends Movie> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMovie.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Movie item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMovie.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Collection<? extends Movie> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMovie.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Movie item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMovie.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Collection<? extends Movie> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMovie.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final String id, final Continuation<? super Movie> $completion) {
    final String _sql = "SELECT * FROM movies WHERE movie_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Movie>() {
      @Override
      @NonNull
      public Movie call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_audio");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_user_rating");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_age_rating");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final Movie _result;
          if (_cursor.moveToFirst()) {
            final Movie _item;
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
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final AgeRating _tmpAgeRating;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_2);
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
            _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,_tmpDefaultSubtitles,_tmpAgeRating);
            _result = _item;
          } else {
            _result = null;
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
  public Object get(final Collection<String> ids, final Continuation<? super List<? extends Movie>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM movies WHERE movie_id IN (");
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Movie>>() {
      @Override
      @NonNull
      public List<? extends Movie> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_audio");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_user_rating");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_age_rating");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Movie _item;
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
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final AgeRating _tmpAgeRating;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_2);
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
            _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,_tmpDefaultSubtitles,_tmpAgeRating);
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
  public Object getAll(final Continuation<? super List<? extends Movie>> $completion) {
    final String _sql = "SELECT * FROM movies";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Movie>>() {
      @Override
      @NonNull
      public List<? extends Movie> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_audio");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_user_rating");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_age_rating");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Movie _item;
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
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final AgeRating _tmpAgeRating;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_2);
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
            _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,_tmpDefaultSubtitles,_tmpAgeRating);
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
  public PagingSource<Integer, Movie> getFavoritePagingSource() {
    final String _sql = "SELECT * FROM movies WHERE movie_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<Movie>(_statement, __db, "movies") {
      @Override
      @NonNull
      protected List<Movie> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "movie_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "movie_title");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "movie_image");
        final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(cursor, "movie_banner");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "movie_duration");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "movie_description");
        final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(cursor, "movie_year");
        final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(cursor, "movie_rating");
        final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(cursor, "movie_votes");
        final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(cursor, "movie_creator");
        final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(cursor, "movie_writer");
        final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(cursor, "movie_cast");
        final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(cursor, "movie_audio");
        final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(cursor, "movie_director");
        final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "movie_genres");
        final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(cursor, "movie_trailer");
        final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "movie_progress");
        final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(cursor, "movie_user_rating");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "movie_favorite");
        final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(cursor, "movie_age_rating");
        final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitlesIndex");
        final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(cursor, "subtitlesName");
        final List<Movie> _result = new ArrayList<Movie>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Movie _item;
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
          final long _tmpProgress;
          _tmpProgress = cursor.getLong(_cursorIndexOfProgress);
          final Integer _tmpUserRating;
          if (cursor.isNull(_cursorIndexOfUserRating)) {
            _tmpUserRating = null;
          } else {
            _tmpUserRating = cursor.getInt(_cursorIndexOfUserRating);
          }
          final boolean _tmpIsFavorite;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_1 != 0;
          final AgeRating _tmpAgeRating;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfAgeRating)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfAgeRating);
          }
          _tmpAgeRating = __converters.toAgeRating(_tmp_2);
          final SubtitlesIdentity _tmpDefaultSubtitles;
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
          _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,_tmpDefaultSubtitles,_tmpAgeRating);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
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
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object search(final String keyword, final Continuation<? super List<? extends Movie>> $completion) {
    final String _sql = "SELECT * FROM movies WHERE movie_title like '%' || ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Movie>>() {
      @Override
      @NonNull
      public List<? extends Movie> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_audio");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_user_rating");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_age_rating");
          final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Movie _item;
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
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final AgeRating _tmpAgeRating;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _tmpAgeRating = __converters.toAgeRating(_tmp_2);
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
            _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,_tmpDefaultSubtitles,_tmpAgeRating);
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
  public Object updateProgress(final String id, final long progress, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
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
          __preparedStmtOfUpdateProgress.release(_stmt);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
