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
import io.norvaza.data.entity.SportEvent;
import io.norvaza.data.entity.category.base.Category;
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

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class SportEventDao_Impl implements SportEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SportEvent> __insertionAdapterOfSportEvent;

  private final EntityDeletionOrUpdateAdapter<SportEvent> __deletionAdapterOfSportEvent;

  private final EntityDeletionOrUpdateAdapter<SportEvent> __updateAdapterOfSportEvent;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final Converters __converters = new Converters();

  public SportEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEvent = new EntityInsertionAdapter<SportEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `sport_events` (`sport_event_id`,`sport_event_title`,`sport_event_date`,`sport_event_duration`,`sport_event_progress`,`sport_event_favorite`,`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`,`category_has_items`,`trial_access_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportEvent entity) {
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
        final Long _tmp = __converters.fromDate(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindLong(4, entity.getDuration());
        statement.bindLong(5, entity.getProgress());
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final Category _tmpCategory = entity.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpCategory.getTitle());
          }
          statement.bindLong(9, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpCategory.getImageUrl());
          }
          if (_tmpCategory.getBannerUrl() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpCategory.getBannerUrl());
          }
          final int _tmp_2 = _tmpCategory.isGenre() ? 1 : 0;
          statement.bindLong(12, _tmp_2);
          final int _tmp_3 = _tmpCategory.isEnabled() ? 1 : 0;
          statement.bindLong(13, _tmp_3);
          final int _tmp_4 = _tmpCategory.getHasItems() ? 1 : 0;
          statement.bindLong(14, _tmp_4);
          if (_tmpCategory.getTrialAccessType() == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmpCategory.getTrialAccessType());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    this.__deletionAdapterOfSportEvent = new EntityDeletionOrUpdateAdapter<SportEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `sport_events` WHERE `sport_event_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportEvent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSportEvent = new EntityDeletionOrUpdateAdapter<SportEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `sport_events` SET `sport_event_id` = ?,`sport_event_title` = ?,`sport_event_date` = ?,`sport_event_duration` = ?,`sport_event_progress` = ?,`sport_event_favorite` = ?,`category_id` = ?,`category_title` = ?,`category_index` = ?,`category_image` = ?,`category_banner` = ?,`category_is_genre` = ?,`category_enabled` = ?,`category_has_items` = ?,`trial_access_type` = ? WHERE `sport_event_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportEvent entity) {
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
        final Long _tmp = __converters.fromDate(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindLong(4, entity.getDuration());
        statement.bindLong(5, entity.getProgress());
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final Category _tmpCategory = entity.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpCategory.getTitle());
          }
          statement.bindLong(9, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpCategory.getImageUrl());
          }
          if (_tmpCategory.getBannerUrl() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpCategory.getBannerUrl());
          }
          final int _tmp_2 = _tmpCategory.isGenre() ? 1 : 0;
          statement.bindLong(12, _tmp_2);
          final int _tmp_3 = _tmpCategory.isEnabled() ? 1 : 0;
          statement.bindLong(13, _tmp_3);
          final int _tmp_4 = _tmpCategory.getHasItems() ? 1 : 0;
          statement.bindLong(14, _tmp_4);
          if (_tmpCategory.getTrialAccessType() == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmpCategory.getTrialAccessType());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
        if (entity.getId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sport_events";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE sport_events SET sport_event_progress = ? WHERE sport_event_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SportEvent item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEvent.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Collection<? extends SportEvent> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEvent.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final SportEvent item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSportEvent.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Collection<? extends SportEvent> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSportEvent.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SportEvent item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSportEvent.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Collection<? extends SportEvent> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSportEvent.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final String id, final Continuation<? super SportEvent> $completion) {
    final String _sql = "SELECT * FROM sport_events WHERE sport_event_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SportEvent>() {
      @Override
      @NonNull
      public SportEvent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final SportEvent _result;
          if (_cursor.moveToFirst()) {
            final SportEvent _item;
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
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __converters.toDate(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final Category _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryBannerUrl) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled) && _cursor.isNull(_cursorIndexOfCategoryHasItems) && _cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
              _tmpCategory = null;
            } else {
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpCategoryTitle;
              if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
                _tmpCategoryTitle = null;
              } else {
                _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              }
              final int _tmpCategoryIndex;
              _tmpCategoryIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpCategoryImageUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
                _tmpCategoryImageUrl = null;
              } else {
                _tmpCategoryImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              }
              final String _tmpCategoryBannerUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryBannerUrl)) {
                _tmpCategoryBannerUrl = null;
              } else {
                _tmpCategoryBannerUrl = _cursor.getString(_cursorIndexOfCategoryBannerUrl);
              }
              final boolean _tmpCategoryIsGenre;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpCategoryIsGenre = _tmp_2 != 0;
              final boolean _tmpCategoryIsEnabled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpCategoryIsEnabled = _tmp_3 != 0;
              final boolean _tmpCategoryHasItems;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
              _tmpCategoryHasItems = _tmp_4 != 0;
              final Integer _tmpCategoryTrialAccessType;
              if (_cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
                _tmpCategoryTrialAccessType = null;
              } else {
                _tmpCategoryTrialAccessType = _cursor.getInt(_cursorIndexOfCategoryTrialAccessType);
              }
              _tmpCategory = new Category(_tmpCategoryId,_tmpCategoryTitle,_tmpCategoryIndex,_tmpCategoryImageUrl,_tmpCategoryBannerUrl,_tmpCategoryIsGenre,_tmpCategoryIsEnabled,_tmpCategoryHasItems,_tmpCategoryTrialAccessType);
            }
            _item = new SportEvent(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpIsFavorite,_tmpCategory);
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
  public Object get(final Collection<String> ids, final Continuation<? super List<? extends SportEvent>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sport_events WHERE sport_event_id IN (");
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends SportEvent>>() {
      @Override
      @NonNull
      public List<? extends SportEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final List<SportEvent> _result = new ArrayList<SportEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEvent _item;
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
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __converters.toDate(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final Category _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryBannerUrl) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled) && _cursor.isNull(_cursorIndexOfCategoryHasItems) && _cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
              _tmpCategory = null;
            } else {
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpCategoryTitle;
              if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
                _tmpCategoryTitle = null;
              } else {
                _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              }
              final int _tmpCategoryIndex;
              _tmpCategoryIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpCategoryImageUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
                _tmpCategoryImageUrl = null;
              } else {
                _tmpCategoryImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              }
              final String _tmpCategoryBannerUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryBannerUrl)) {
                _tmpCategoryBannerUrl = null;
              } else {
                _tmpCategoryBannerUrl = _cursor.getString(_cursorIndexOfCategoryBannerUrl);
              }
              final boolean _tmpCategoryIsGenre;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpCategoryIsGenre = _tmp_2 != 0;
              final boolean _tmpCategoryIsEnabled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpCategoryIsEnabled = _tmp_3 != 0;
              final boolean _tmpCategoryHasItems;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
              _tmpCategoryHasItems = _tmp_4 != 0;
              final Integer _tmpCategoryTrialAccessType;
              if (_cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
                _tmpCategoryTrialAccessType = null;
              } else {
                _tmpCategoryTrialAccessType = _cursor.getInt(_cursorIndexOfCategoryTrialAccessType);
              }
              _tmpCategory = new Category(_tmpCategoryId,_tmpCategoryTitle,_tmpCategoryIndex,_tmpCategoryImageUrl,_tmpCategoryBannerUrl,_tmpCategoryIsGenre,_tmpCategoryIsEnabled,_tmpCategoryHasItems,_tmpCategoryTrialAccessType);
            }
            _item = new SportEvent(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpIsFavorite,_tmpCategory);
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
  public Object getAll(final Continuation<? super List<? extends SportEvent>> $completion) {
    final String _sql = "SELECT * FROM sport_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends SportEvent>>() {
      @Override
      @NonNull
      public List<? extends SportEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final List<SportEvent> _result = new ArrayList<SportEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEvent _item;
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
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __converters.toDate(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final Category _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryBannerUrl) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled) && _cursor.isNull(_cursorIndexOfCategoryHasItems) && _cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
              _tmpCategory = null;
            } else {
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpCategoryTitle;
              if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
                _tmpCategoryTitle = null;
              } else {
                _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              }
              final int _tmpCategoryIndex;
              _tmpCategoryIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpCategoryImageUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
                _tmpCategoryImageUrl = null;
              } else {
                _tmpCategoryImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              }
              final String _tmpCategoryBannerUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryBannerUrl)) {
                _tmpCategoryBannerUrl = null;
              } else {
                _tmpCategoryBannerUrl = _cursor.getString(_cursorIndexOfCategoryBannerUrl);
              }
              final boolean _tmpCategoryIsGenre;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpCategoryIsGenre = _tmp_2 != 0;
              final boolean _tmpCategoryIsEnabled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpCategoryIsEnabled = _tmp_3 != 0;
              final boolean _tmpCategoryHasItems;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
              _tmpCategoryHasItems = _tmp_4 != 0;
              final Integer _tmpCategoryTrialAccessType;
              if (_cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
                _tmpCategoryTrialAccessType = null;
              } else {
                _tmpCategoryTrialAccessType = _cursor.getInt(_cursorIndexOfCategoryTrialAccessType);
              }
              _tmpCategory = new Category(_tmpCategoryId,_tmpCategoryTitle,_tmpCategoryIndex,_tmpCategoryImageUrl,_tmpCategoryBannerUrl,_tmpCategoryIsGenre,_tmpCategoryIsEnabled,_tmpCategoryHasItems,_tmpCategoryTrialAccessType);
            }
            _item = new SportEvent(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpIsFavorite,_tmpCategory);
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
  public PagingSource<Integer, SportEvent> getFavoritePagingSource() {
    final String _sql = "SELECT * FROM sport_events WHERE sport_event_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<SportEvent>(_statement, __db, "sport_events") {
      @Override
      @NonNull
      protected List<SportEvent> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "sport_event_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "sport_event_title");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "sport_event_date");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "sport_event_duration");
        final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "sport_event_progress");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "sport_event_favorite");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
        final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(cursor, "category_title");
        final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_index");
        final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "category_image");
        final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(cursor, "category_banner");
        final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(cursor, "category_is_genre");
        final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "category_enabled");
        final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(cursor, "category_has_items");
        final int _cursorIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(cursor, "trial_access_type");
        final List<SportEvent> _result = new ArrayList<SportEvent>(cursor.getCount());
        while (cursor.moveToNext()) {
          final SportEvent _item;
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
          final Date _tmpDate;
          final Long _tmp;
          if (cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = cursor.getLong(_cursorIndexOfDate);
          }
          _tmpDate = __converters.toDate(_tmp);
          final long _tmpDuration;
          _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
          final long _tmpProgress;
          _tmpProgress = cursor.getLong(_cursorIndexOfProgress);
          final boolean _tmpIsFavorite;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_1 != 0;
          final Category _tmpCategory;
          if (cursor.isNull(_cursorIndexOfCategoryId) && cursor.isNull(_cursorIndexOfCategoryTitle) && cursor.isNull(_cursorIndexOfCategoryIndex) && cursor.isNull(_cursorIndexOfCategoryImageUrl) && cursor.isNull(_cursorIndexOfCategoryBannerUrl) && cursor.isNull(_cursorIndexOfCategoryIsGenre) && cursor.isNull(_cursorIndexOfCategoryIsEnabled) && cursor.isNull(_cursorIndexOfCategoryHasItems) && cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
            _tmpCategory = null;
          } else {
            final String _tmpCategoryId;
            if (cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpCategoryTitle;
            if (cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpCategoryTitle = null;
            } else {
              _tmpCategoryTitle = cursor.getString(_cursorIndexOfCategoryTitle);
            }
            final int _tmpCategoryIndex;
            _tmpCategoryIndex = cursor.getInt(_cursorIndexOfCategoryIndex);
            final String _tmpCategoryImageUrl;
            if (cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
              _tmpCategoryImageUrl = null;
            } else {
              _tmpCategoryImageUrl = cursor.getString(_cursorIndexOfCategoryImageUrl);
            }
            final String _tmpCategoryBannerUrl;
            if (cursor.isNull(_cursorIndexOfCategoryBannerUrl)) {
              _tmpCategoryBannerUrl = null;
            } else {
              _tmpCategoryBannerUrl = cursor.getString(_cursorIndexOfCategoryBannerUrl);
            }
            final boolean _tmpCategoryIsGenre;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfCategoryIsGenre);
            _tmpCategoryIsGenre = _tmp_2 != 0;
            final boolean _tmpCategoryIsEnabled;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(_cursorIndexOfCategoryIsEnabled);
            _tmpCategoryIsEnabled = _tmp_3 != 0;
            final boolean _tmpCategoryHasItems;
            final int _tmp_4;
            _tmp_4 = cursor.getInt(_cursorIndexOfCategoryHasItems);
            _tmpCategoryHasItems = _tmp_4 != 0;
            final Integer _tmpCategoryTrialAccessType;
            if (cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
              _tmpCategoryTrialAccessType = null;
            } else {
              _tmpCategoryTrialAccessType = cursor.getInt(_cursorIndexOfCategoryTrialAccessType);
            }
            _tmpCategory = new Category(_tmpCategoryId,_tmpCategoryTitle,_tmpCategoryIndex,_tmpCategoryImageUrl,_tmpCategoryBannerUrl,_tmpCategoryIsGenre,_tmpCategoryIsEnabled,_tmpCategoryHasItems,_tmpCategoryTrialAccessType);
          }
          _item = new SportEvent(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpIsFavorite,_tmpCategory);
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
  public Object search(final String keyword, final Continuation<? super List<? extends SportEvent>> $completion) {
    final String _sql = "SELECT * FROM sport_events WHERE sport_event_title like '%' || ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends SportEvent>>() {
      @Override
      @NonNull
      public List<? extends SportEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final List<SportEvent> _result = new ArrayList<SportEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEvent _item;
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
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __converters.toDate(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final Category _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryBannerUrl) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled) && _cursor.isNull(_cursorIndexOfCategoryHasItems) && _cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
              _tmpCategory = null;
            } else {
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpCategoryTitle;
              if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
                _tmpCategoryTitle = null;
              } else {
                _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              }
              final int _tmpCategoryIndex;
              _tmpCategoryIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpCategoryImageUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
                _tmpCategoryImageUrl = null;
              } else {
                _tmpCategoryImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              }
              final String _tmpCategoryBannerUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryBannerUrl)) {
                _tmpCategoryBannerUrl = null;
              } else {
                _tmpCategoryBannerUrl = _cursor.getString(_cursorIndexOfCategoryBannerUrl);
              }
              final boolean _tmpCategoryIsGenre;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpCategoryIsGenre = _tmp_2 != 0;
              final boolean _tmpCategoryIsEnabled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpCategoryIsEnabled = _tmp_3 != 0;
              final boolean _tmpCategoryHasItems;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
              _tmpCategoryHasItems = _tmp_4 != 0;
              final Integer _tmpCategoryTrialAccessType;
              if (_cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
                _tmpCategoryTrialAccessType = null;
              } else {
                _tmpCategoryTrialAccessType = _cursor.getInt(_cursorIndexOfCategoryTrialAccessType);
              }
              _tmpCategory = new Category(_tmpCategoryId,_tmpCategoryTitle,_tmpCategoryIndex,_tmpCategoryImageUrl,_tmpCategoryBannerUrl,_tmpCategoryIsGenre,_tmpCategoryIsEnabled,_tmpCategoryHasItems,_tmpCategoryTrialAccessType);
            }
            _item = new SportEvent(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpIsFavorite,_tmpCategory);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
