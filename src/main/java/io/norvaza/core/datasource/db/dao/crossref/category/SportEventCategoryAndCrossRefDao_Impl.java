package io.norvaza.core.datasource.db.dao.crossref.category;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.norvaza.data.Converters;
import io.norvaza.data.entity.SportEvent;
import io.norvaza.data.entity.category.SportEventCategory;
import io.norvaza.data.entity.category.base.Category;
import io.norvaza.data.entity.crossref.category.SportEventAndSportEventCategoryCrossReference;
import io.norvaza.data.relation.category.SportEventCategoryAndSportEvents;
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
public final class SportEventCategoryAndCrossRefDao_Impl implements SportEventCategoryAndCrossRefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SportEventCategory> __insertionAdapterOfSportEventCategory;

  private final EntityDeletionOrUpdateAdapter<SportEventCategory> __updateAdapterOfSportEventCategory;

  private final EntityInsertionAdapter<SportEventAndSportEventCategoryCrossReference> __insertionAdapterOfSportEventAndSportEventCategoryCrossReference;

  private final Converters __converters = new Converters();

  public SportEventCategoryAndCrossRefDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEventCategory = new EntityInsertionAdapter<SportEventCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `sport_event_category` (`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`,`category_has_items`,`trial_access_type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportEventCategory entity) {
        final Category _tmpCategory = entity.getCategory();
        if (_tmpCategory.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmpCategory.getId());
        }
        if (_tmpCategory.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpCategory.getTitle());
        }
        statement.bindLong(3, _tmpCategory.getIndex());
        if (_tmpCategory.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpCategory.getImageUrl());
        }
        if (_tmpCategory.getBannerUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpCategory.getBannerUrl());
        }
        final int _tmp = _tmpCategory.isGenre() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = _tmpCategory.getHasItems() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        if (_tmpCategory.getTrialAccessType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmpCategory.getTrialAccessType());
        }
      }
    };
    this.__updateAdapterOfSportEventCategory = new EntityDeletionOrUpdateAdapter<SportEventCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `sport_event_category` SET `category_id` = ?,`category_title` = ?,`category_index` = ?,`category_image` = ?,`category_banner` = ?,`category_is_genre` = ?,`category_enabled` = ?,`category_has_items` = ?,`trial_access_type` = ? WHERE `category_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportEventCategory entity) {
        final Category _tmpCategory = entity.getCategory();
        if (_tmpCategory.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmpCategory.getId());
        }
        if (_tmpCategory.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpCategory.getTitle());
        }
        statement.bindLong(3, _tmpCategory.getIndex());
        if (_tmpCategory.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpCategory.getImageUrl());
        }
        if (_tmpCategory.getBannerUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpCategory.getBannerUrl());
        }
        final int _tmp = _tmpCategory.isGenre() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = _tmpCategory.getHasItems() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        if (_tmpCategory.getTrialAccessType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmpCategory.getTrialAccessType());
        }
        if (entity.getCategory().getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCategory().getId());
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
  }

  @Override
  public Object insert(final SportEventCategory item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEventCategory.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Collection<? extends SportEventCategory> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEventCategory.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SportEventCategory item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSportEventCategory.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Collection<? extends SportEventCategory> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSportEventCategory.handleMultiple(items);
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
  public Object getAll(final Continuation $completion) {
    final String _sql = "SELECT * FROM sport_event_category ORDER BY category_index";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEventCategory>>() {
      @Override
      @NonNull
      public List<SportEventCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final List<SportEventCategory> _result = new ArrayList<SportEventCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEventCategory _item;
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
            _tmpCategoryIsGenre = _tmp != 0;
            final boolean _tmpCategoryIsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
            _tmpCategoryIsEnabled = _tmp_1 != 0;
            final boolean _tmpCategoryHasItems;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
            _tmpCategoryHasItems = _tmp_2 != 0;
            final Integer _tmpCategoryTrialAccessType;
            if (_cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
              _tmpCategoryTrialAccessType = null;
            } else {
              _tmpCategoryTrialAccessType = _cursor.getInt(_cursorIndexOfCategoryTrialAccessType);
            }
            final Category _tmpCategory = new Category(_tmpCategoryId,_tmpCategoryTitle,_tmpCategoryIndex,_tmpCategoryImageUrl,_tmpCategoryBannerUrl,_tmpCategoryIsGenre,_tmpCategoryIsEnabled,_tmpCategoryHasItems,_tmpCategoryTrialAccessType);
            _item = new SportEventCategory(_tmpCategory);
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
    _stringBuilder.append("SELECT * FROM sport_event_category WHERE category_id IN (");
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEventCategory>>() {
      @Override
      @NonNull
      public List<SportEventCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final List<SportEventCategory> _result = new ArrayList<SportEventCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEventCategory _item;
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
            _tmpCategoryIsGenre = _tmp != 0;
            final boolean _tmpCategoryIsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
            _tmpCategoryIsEnabled = _tmp_1 != 0;
            final boolean _tmpCategoryHasItems;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
            _tmpCategoryHasItems = _tmp_2 != 0;
            final Integer _tmpCategoryTrialAccessType;
            if (_cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
              _tmpCategoryTrialAccessType = null;
            } else {
              _tmpCategoryTrialAccessType = _cursor.getInt(_cursorIndexOfCategoryTrialAccessType);
            }
            final Category _tmpCategory = new Category(_tmpCategoryId,_tmpCategoryTitle,_tmpCategoryIndex,_tmpCategoryImageUrl,_tmpCategoryBannerUrl,_tmpCategoryIsGenre,_tmpCategoryIsEnabled,_tmpCategoryHasItems,_tmpCategoryTrialAccessType);
            _item = new SportEventCategory(_tmpCategory);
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
  public Object getCategoryWithItems(final String categoryId, final Continuation<? super SportEventCategoryAndSportEvents> $completion) {
    final String _sql = "SELECT * FROM sport_event_category WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<SportEventCategoryAndSportEvents>() {
      @Override
      @NonNull
      public SportEventCategoryAndSportEvents call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
                final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
                final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
                final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
                final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
                final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
                final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
                final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
                final int _cursorIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
            final SportEventCategoryAndSportEvents _result;
            if (_cursor.moveToFirst()) {
              final SportEventCategory _tmpCategoryEntity;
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
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpCategoryIsGenre = _tmp != 0;
              final boolean _tmpCategoryIsEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpCategoryIsEnabled = _tmp_1 != 0;
              final boolean _tmpCategoryHasItems;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
              _tmpCategoryHasItems = _tmp_2 != 0;
              final Integer _tmpCategoryTrialAccessType;
              if (_cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
                _tmpCategoryTrialAccessType = null;
              } else {
                _tmpCategoryTrialAccessType = _cursor.getInt(_cursorIndexOfCategoryTrialAccessType);
              }
              final Category _tmpCategory = new Category(_tmpCategoryId,_tmpCategoryTitle,_tmpCategoryIndex,_tmpCategoryImageUrl,_tmpCategoryBannerUrl,_tmpCategoryIsGenre,_tmpCategoryIsEnabled,_tmpCategoryHasItems,_tmpCategoryTrialAccessType);
              _tmpCategoryEntity = new SportEventCategory(_tmpCategory);
              final String _itemsSql = "SELECT sport_events.* FROM sport_events INNER JOIN sport_event_cross_ref ON sport_events.sport_event_id = sport_event_cross_ref.sport_event_id WHERE sport_event_cross_ref.category_id = ? ORDER BY sport_event_cross_ref.cross_ref_pk";
              final RoomSQLiteQuery _itemsStatement = RoomSQLiteQuery.acquire(_itemsSql, 1);
              _itemsStatement.bindString(1, categoryId);
              final Cursor _itemsCursor = DBUtil.query(__db, _itemsStatement, false, null);
              final List<SportEvent> _tmpItems;
              try {
                final int _itemIndexOfId = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "sport_event_id");
                final int _itemIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "sport_event_title");
                final int _itemIndexOfDate = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "sport_event_date");
                final int _itemIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "sport_event_duration");
                final int _itemIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "sport_event_progress");
                final int _itemIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "sport_event_favorite");
                final int _itemIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "category_id");
                final int _itemIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "category_title");
                final int _itemIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "category_index");
                final int _itemIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "category_image");
                final int _itemIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "category_banner");
                final int _itemIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "category_is_genre");
                final int _itemIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "category_enabled");
                final int _itemIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "category_has_items");
                final int _itemIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "trial_access_type");
                final List<SportEvent> _items = new ArrayList<SportEvent>(_itemsCursor.getCount());
                while (_itemsCursor.moveToNext()) {
                  final SportEvent _item;
                  final String _itmId;
                  if (_itemsCursor.isNull(_itemIndexOfId)) {
                    _itmId = null;
                  } else {
                    _itmId = _itemsCursor.getString(_itemIndexOfId);
                  }
                  final String _itmTitle;
                  if (_itemsCursor.isNull(_itemIndexOfTitle)) {
                    _itmTitle = null;
                  } else {
                    _itmTitle = _itemsCursor.getString(_itemIndexOfTitle);
                  }
                  final Date _itmDate;
                  final Long _itm;
                  if (_itemsCursor.isNull(_itemIndexOfDate)) {
                    _itm = null;
                  } else {
                    _itm = _itemsCursor.getLong(_itemIndexOfDate);
                  }
                  _itmDate = __converters.toDate(_itm);
                  final long _itmDuration;
                  _itmDuration = _itemsCursor.getLong(_itemIndexOfDuration);
                  final long _itmProgress;
                  _itmProgress = _itemsCursor.getLong(_itemIndexOfProgress);
                  final boolean _itmIsFavorite;
                  final int _itm_1;
                  _itm_1 = _itemsCursor.getInt(_itemIndexOfIsFavorite);
                  _itmIsFavorite = _itm_1 != 0;
                  final Category _itmCategory;
                  if (_itemsCursor.isNull(_itemIndexOfCategoryId) && _itemsCursor.isNull(_itemIndexOfCategoryTitle) && _itemsCursor.isNull(_itemIndexOfCategoryIndex) && _itemsCursor.isNull(_itemIndexOfCategoryImageUrl) && _itemsCursor.isNull(_itemIndexOfCategoryBannerUrl) && _itemsCursor.isNull(_itemIndexOfCategoryIsGenre) && _itemsCursor.isNull(_itemIndexOfCategoryIsEnabled) && _itemsCursor.isNull(_itemIndexOfCategoryHasItems) && _itemsCursor.isNull(_itemIndexOfCategoryTrialAccessType)) {
                    _itmCategory = null;
                  } else {
                    final String _itmCategoryId;
                    if (_itemsCursor.isNull(_itemIndexOfCategoryId)) {
                      _itmCategoryId = null;
                    } else {
                      _itmCategoryId = _itemsCursor.getString(_itemIndexOfCategoryId);
                    }
                    final String _itmCategoryTitle;
                    if (_itemsCursor.isNull(_itemIndexOfCategoryTitle)) {
                      _itmCategoryTitle = null;
                    } else {
                      _itmCategoryTitle = _itemsCursor.getString(_itemIndexOfCategoryTitle);
                    }
                    final int _itmCategoryIndex;
                    _itmCategoryIndex = _itemsCursor.getInt(_itemIndexOfCategoryIndex);
                    final String _itmCategoryImageUrl;
                    if (_itemsCursor.isNull(_itemIndexOfCategoryImageUrl)) {
                      _itmCategoryImageUrl = null;
                    } else {
                      _itmCategoryImageUrl = _itemsCursor.getString(_itemIndexOfCategoryImageUrl);
                    }
                    final String _itmCategoryBannerUrl;
                    if (_itemsCursor.isNull(_itemIndexOfCategoryBannerUrl)) {
                      _itmCategoryBannerUrl = null;
                    } else {
                      _itmCategoryBannerUrl = _itemsCursor.getString(_itemIndexOfCategoryBannerUrl);
                    }
                    final boolean _itmCategoryIsGenre;
                    final int _itm_2;
                    _itm_2 = _itemsCursor.getInt(_itemIndexOfCategoryIsGenre);
                    _itmCategoryIsGenre = _itm_2 != 0;
                    final boolean _itmCategoryIsEnabled;
                    final int _itm_3;
                    _itm_3 = _itemsCursor.getInt(_itemIndexOfCategoryIsEnabled);
                    _itmCategoryIsEnabled = _itm_3 != 0;
                    final boolean _itmCategoryHasItems;
                    final int _itm_4;
                    _itm_4 = _itemsCursor.getInt(_itemIndexOfCategoryHasItems);
                    _itmCategoryHasItems = _itm_4 != 0;
                    final Integer _itmCategoryTrialAccessType;
                    if (_itemsCursor.isNull(_itemIndexOfCategoryTrialAccessType)) {
                      _itmCategoryTrialAccessType = null;
                    } else {
                      _itmCategoryTrialAccessType = _itemsCursor.getInt(_itemIndexOfCategoryTrialAccessType);
                    }
                    _itmCategory = new Category(_itmCategoryId,_itmCategoryTitle,_itmCategoryIndex,_itmCategoryImageUrl,_itmCategoryBannerUrl,_itmCategoryIsGenre,_itmCategoryIsEnabled,_itmCategoryHasItems,_itmCategoryTrialAccessType);
                  }
                  _item = new SportEvent(_itmId,_itmTitle,_itmDate,_itmDuration,_itmProgress,_itmIsFavorite,_itmCategory);
                  _items.add(_item);
                }
                _tmpItems = _items;
              } finally {
                _itemsCursor.close();
                _itemsStatement.release();
              }
              _result = new SportEventCategoryAndSportEvents(_tmpCategoryEntity, _tmpItems);
            } else {
              _result = null;
            }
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
