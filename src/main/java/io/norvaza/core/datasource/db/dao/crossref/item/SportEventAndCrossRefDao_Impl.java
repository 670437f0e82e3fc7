package io.norvaza.core.datasource.db.dao.crossref.item;

import android.database.Cursor;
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
import androidx.sqlite.db.SupportSQLiteStatement;
import io.norvaza.data.Converters;
import io.norvaza.data.entity.SportEvent;
import io.norvaza.data.entity.category.base.Category;
import io.norvaza.data.entity.crossref.category.SportEventAndSportEventCategoryCrossReference;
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

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class SportEventAndCrossRefDao_Impl implements SportEventAndCrossRefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SportEvent> __insertionAdapterOfSportEvent;

  private final EntityDeletionOrUpdateAdapter<SportEvent> __updateAdapterOfSportEvent;

  private final EntityInsertionAdapter<SportEventAndSportEventCategoryCrossReference> __insertionAdapterOfSportEventAndSportEventCategoryCrossReference;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final Converters __converters = new Converters();

  public SportEventAndCrossRefDao_Impl(@NonNull final RoomDatabase __db) {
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
    this.__insertionAdapterOfSportEventAndSportEventCategoryCrossReference = new EntityInsertionAdapter<SportEventAndSportEventCategoryCrossReference>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `sport_event_cross_ref` (`category_id`,`sport_event_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportEventAndSportEventCategoryCrossReference entity) {
        if (entity.getCategoryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCategoryId());
        }
        if (entity.getSportEventId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSportEventId());
        }
        statement.bindLong(3, entity.getPrimaryKey());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sport_event_cross_ref";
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
  public Object insertCrossReference(final Collection<? extends SportEventAndSportEventCategoryCrossReference> crossRefs, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEventAndSportEventCategoryCrossReference.insert(crossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertItemAndCrossReference(final List<? extends SportEvent> items, final String categoryId) {
    __db.beginTransaction();
    try {
      SportEventAndCrossRefDao.super.insertItemAndCrossReference(items, categoryId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PagingSource<Integer, SportEvent> getPagingItemsByCategory(final String categoryId) {
    final String _sql = "SELECT sport_events.* FROM sport_events INNER JOIN sport_event_cross_ref ON sport_events.sport_event_id = sport_event_cross_ref.sport_event_id WHERE sport_event_cross_ref.category_id = ? ORDER BY sport_event_cross_ref.cross_ref_pk";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    return new LimitOffsetPagingSource<SportEvent>(_statement, __db, "sport_event_cross_ref", "sport_events") {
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
