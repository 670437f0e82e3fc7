package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import androidx.sqlite.db.SupportSQLiteStatement;
import io.norvaza.data.Converters;
import io.norvaza.data.entity.tvshow.Episode;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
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
public final class EpisodeDao_Impl implements EpisodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Episode> __insertionAdapterOfEpisode;

  private final EntityDeletionOrUpdateAdapter<Episode> __updateAdapterOfEpisode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final Converters __converters = new Converters();

  public EpisodeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisode = new EntityInsertionAdapter<Episode>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `episodes` (`episode_title`,`episode_tv_show_id`,`episode_season`,`episode_number`,`id`,`episode_description`,`episode_duration`,`episode_date`,`episode_image`,`episode_tv_show_title`,`episode_tv_show_image`,`tv_show_banner_url`,`episode_progress`,`looks_watched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Episode entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getTvShowId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTvShowId());
        }
        statement.bindLong(3, entity.getSeasonNumber());
        statement.bindLong(4, entity.getEpisodeNumber());
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getId());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        statement.bindLong(7, entity.getDuration());
        final Long _tmp = __converters.fromDate(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImageUrl());
        }
        if (entity.getTvShowTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTvShowTitle());
        }
        if (entity.getTvShowImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTvShowImageUrl());
        }
        if (entity.getTvShowBannerUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTvShowBannerUrl());
        }
        statement.bindLong(13, entity.getProgress());
        final Integer _tmp_1 = entity.getLooksWatched() == null ? null : (entity.getLooksWatched() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfEpisode = new EntityDeletionOrUpdateAdapter<Episode>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `episodes` SET `episode_title` = ?,`episode_tv_show_id` = ?,`episode_season` = ?,`episode_number` = ?,`id` = ?,`episode_description` = ?,`episode_duration` = ?,`episode_date` = ?,`episode_image` = ?,`episode_tv_show_title` = ?,`episode_tv_show_image` = ?,`tv_show_banner_url` = ?,`episode_progress` = ?,`looks_watched` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Episode entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getTvShowId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTvShowId());
        }
        statement.bindLong(3, entity.getSeasonNumber());
        statement.bindLong(4, entity.getEpisodeNumber());
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getId());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        statement.bindLong(7, entity.getDuration());
        final Long _tmp = __converters.fromDate(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImageUrl());
        }
        if (entity.getTvShowTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTvShowTitle());
        }
        if (entity.getTvShowImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTvShowImageUrl());
        }
        if (entity.getTvShowBannerUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTvShowBannerUrl());
        }
        statement.bindLong(13, entity.getProgress());
        final Integer _tmp_1 = entity.getLooksWatched() == null ? null : (entity.getLooksWatched() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_1);
        }
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE episodes SET episode_progress = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM episodes";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Episode item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEpisode.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Collection<? extends Episode> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEpisode.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Episode item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEpisode.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Collection<? extends Episode> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEpisode.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Episode>> getEpisodeFromSeason(final int number, final String id) {
    final String _sql = "SELECT * FROM episodes WHERE episode_season = ? AND episode_tv_show_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, number);
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"episodes"}, new Callable<List<Episode>>() {
      @Override
      @Nullable
      public List<Episode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_season");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_duration");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_date");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_image");
          final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_title");
          final int _cursorIndexOfTvShowImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_image");
          final int _cursorIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner_url");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_progress");
          final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "looks_watched");
          final List<Episode> _result = new ArrayList<Episode>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Episode _item;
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
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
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
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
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
            final String _tmpTvShowBannerUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowBannerUrl)) {
              _tmpTvShowBannerUrl = null;
            } else {
              _tmpTvShowBannerUrl = _cursor.getString(_cursorIndexOfTvShowBannerUrl);
            }
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final Boolean _tmpLooksWatched;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLooksWatched);
            }
            _tmpLooksWatched = _tmp_1 == null ? null : _tmp_1 != 0;
            _item = new Episode(_tmpTitle,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpDescription,_tmpDuration,_tmpDate,_tmpImageUrl,_tmpTvShowTitle,_tmpTvShowImageUrl,_tmpProgress,_tmpTvShowId,_tmpId,_tmpLooksWatched);
            _item.setTvShowBannerUrl(_tmpTvShowBannerUrl);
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
  public PagingSource<Integer, Episode> getFavoritePagingSource() {
    final String _sql = "SELECT * FROM episodes WHERE episode_progress > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<Episode>(_statement, __db, "episodes") {
      @Override
      @NonNull
      protected List<Episode> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "episode_title");
        final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(cursor, "episode_tv_show_id");
        final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(cursor, "episode_season");
        final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "episode_number");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "episode_description");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "episode_duration");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "episode_date");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "episode_image");
        final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(cursor, "episode_tv_show_title");
        final int _cursorIndexOfTvShowImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "episode_tv_show_image");
        final int _cursorIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(cursor, "tv_show_banner_url");
        final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "episode_progress");
        final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(cursor, "looks_watched");
        final List<Episode> _result = new ArrayList<Episode>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Episode _item;
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpTvShowId;
          if (cursor.isNull(_cursorIndexOfTvShowId)) {
            _tmpTvShowId = null;
          } else {
            _tmpTvShowId = cursor.getString(_cursorIndexOfTvShowId);
          }
          final int _tmpSeasonNumber;
          _tmpSeasonNumber = cursor.getInt(_cursorIndexOfSeasonNumber);
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = cursor.getInt(_cursorIndexOfEpisodeNumber);
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final long _tmpDuration;
          _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
          final Date _tmpDate;
          final Long _tmp;
          if (cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = cursor.getLong(_cursorIndexOfDate);
          }
          _tmpDate = __converters.toDate(_tmp);
          final String _tmpImageUrl;
          if (cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpTvShowTitle;
          if (cursor.isNull(_cursorIndexOfTvShowTitle)) {
            _tmpTvShowTitle = null;
          } else {
            _tmpTvShowTitle = cursor.getString(_cursorIndexOfTvShowTitle);
          }
          final String _tmpTvShowImageUrl;
          if (cursor.isNull(_cursorIndexOfTvShowImageUrl)) {
            _tmpTvShowImageUrl = null;
          } else {
            _tmpTvShowImageUrl = cursor.getString(_cursorIndexOfTvShowImageUrl);
          }
          final String _tmpTvShowBannerUrl;
          if (cursor.isNull(_cursorIndexOfTvShowBannerUrl)) {
            _tmpTvShowBannerUrl = null;
          } else {
            _tmpTvShowBannerUrl = cursor.getString(_cursorIndexOfTvShowBannerUrl);
          }
          final long _tmpProgress;
          _tmpProgress = cursor.getLong(_cursorIndexOfProgress);
          final Boolean _tmpLooksWatched;
          final Integer _tmp_1;
          if (cursor.isNull(_cursorIndexOfLooksWatched)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getInt(_cursorIndexOfLooksWatched);
          }
          _tmpLooksWatched = _tmp_1 == null ? null : _tmp_1 != 0;
          _item = new Episode(_tmpTitle,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpDescription,_tmpDuration,_tmpDate,_tmpImageUrl,_tmpTvShowTitle,_tmpTvShowImageUrl,_tmpProgress,_tmpTvShowId,_tmpId,_tmpLooksWatched);
          _item.setTvShowBannerUrl(_tmpTvShowBannerUrl);
          _result.add(_item);
        }
        return _result;
      }
    };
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
  public Object getAll(final Continuation<? super List<? extends Episode>> $completion) {
    final String _sql = "SELECT * FROM episodes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Episode>>() {
      @Override
      @NonNull
      public List<? extends Episode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_season");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_duration");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_date");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_image");
          final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_title");
          final int _cursorIndexOfTvShowImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_image");
          final int _cursorIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner_url");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_progress");
          final int _cursorIndexOfLooksWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "looks_watched");
          final List<Episode> _result = new ArrayList<Episode>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Episode _item;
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
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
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
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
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
            final String _tmpTvShowBannerUrl;
            if (_cursor.isNull(_cursorIndexOfTvShowBannerUrl)) {
              _tmpTvShowBannerUrl = null;
            } else {
              _tmpTvShowBannerUrl = _cursor.getString(_cursorIndexOfTvShowBannerUrl);
            }
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final Boolean _tmpLooksWatched;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLooksWatched);
            }
            _tmpLooksWatched = _tmp_1 == null ? null : _tmp_1 != 0;
            _item = new Episode(_tmpTitle,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpDescription,_tmpDuration,_tmpDate,_tmpImageUrl,_tmpTvShowTitle,_tmpTvShowImageUrl,_tmpProgress,_tmpTvShowId,_tmpId,_tmpLooksWatched);
            _item.setTvShowBannerUrl(_tmpTvShowBannerUrl);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
