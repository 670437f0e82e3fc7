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
import io.norvaza.data.entity.category.LiveTvCategory;
import io.norvaza.data.entity.category.base.Category;
import io.norvaza.data.entity.crossref.category.LiveTvAndLiveTvCategoryCrossReference;
import io.norvaza.data.entity.livetv.LiveTv;
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs;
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
public final class LiveTvCategoryAndCrossRefDao_Impl implements LiveTvCategoryAndCrossRefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LiveTvCategory> __insertionAdapterOfLiveTvCategory;

  private final EntityDeletionOrUpdateAdapter<LiveTvCategory> __updateAdapterOfLiveTvCategory;

  private final EntityInsertionAdapter<LiveTvAndLiveTvCategoryCrossReference> __insertionAdapterOfLiveTvAndLiveTvCategoryCrossReference;

  private final Converters __converters = new Converters();

  public LiveTvCategoryAndCrossRefDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveTvCategory = new EntityInsertionAdapter<LiveTvCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `live_tv_category` (`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`,`category_has_items`,`trial_access_type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LiveTvCategory entity) {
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
    this.__updateAdapterOfLiveTvCategory = new EntityDeletionOrUpdateAdapter<LiveTvCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `live_tv_category` SET `category_id` = ?,`category_title` = ?,`category_index` = ?,`category_image` = ?,`category_banner` = ?,`category_is_genre` = ?,`category_enabled` = ?,`category_has_items` = ?,`trial_access_type` = ? WHERE `category_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LiveTvCategory entity) {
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
    this.__insertionAdapterOfLiveTvAndLiveTvCategoryCrossReference = new EntityInsertionAdapter<LiveTvAndLiveTvCategoryCrossReference>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `live_tv_cross_ref` (`category_id`,`live_tv_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LiveTvAndLiveTvCategoryCrossReference entity) {
        if (entity.getCategoryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCategoryId());
        }
        if (entity.getLiveTvId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLiveTvId());
        }
        statement.bindLong(3, entity.getPrimaryKey());
      }
    };
  }

  @Override
  public Object insert(final LiveTvCategory item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLiveTvCategory.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Collection<? extends LiveTvCategory> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLiveTvCategory.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final LiveTvCategory item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLiveTvCategory.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Collection<? extends LiveTvCategory> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLiveTvCategory.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCrossReference(final Collection<? extends LiveTvAndLiveTvCategoryCrossReference> crossRefs, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLiveTvAndLiveTvCategoryCrossReference.insert(crossRefs);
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
    final String _sql = "SELECT * FROM live_tv_category ORDER BY category_index";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveTvCategory>>() {
      @Override
      @NonNull
      public List<LiveTvCategory> call() throws Exception {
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
          final List<LiveTvCategory> _result = new ArrayList<LiveTvCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LiveTvCategory _item;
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
            _item = new LiveTvCategory(_tmpCategory);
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
    _stringBuilder.append("SELECT * FROM live_tv_category WHERE category_id IN (");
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveTvCategory>>() {
      @Override
      @NonNull
      public List<LiveTvCategory> call() throws Exception {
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
          final List<LiveTvCategory> _result = new ArrayList<LiveTvCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LiveTvCategory _item;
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
            _item = new LiveTvCategory(_tmpCategory);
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
  public Object getCategoryWithItems(final String categoryId, final Continuation<? super LiveTvCategoryAndLiveTvs> $completion) {
    final String _sql = "SELECT * FROM live_tv_category WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<LiveTvCategoryAndLiveTvs>() {
      @Override
      @NonNull
      public LiveTvCategoryAndLiveTvs call() throws Exception {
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
            final LiveTvCategoryAndLiveTvs _result;
            if (_cursor.moveToFirst()) {
              final LiveTvCategory _tmpCategoryEntity;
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
              _tmpCategoryEntity = new LiveTvCategory(_tmpCategory);
              final String _itemsSql = "SELECT live_tvs.* FROM live_tvs INNER JOIN live_tv_cross_ref ON live_tvs.live_tv_id = live_tv_cross_ref.live_tv_id WHERE live_tv_cross_ref.category_id = ? ORDER BY live_tv_cross_ref.cross_ref_pk";
              final RoomSQLiteQuery _itemsStatement = RoomSQLiteQuery.acquire(_itemsSql, 1);
              _itemsStatement.bindString(1, categoryId);
              final Cursor _itemsCursor = DBUtil.query(__db, _itemsStatement, false, null);
              final List<LiveTv> _tmpItems;
              try {
                final int _itemIndexOfId = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "live_tv_id");
                final int _itemIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "live_tv_title");
                final int _itemIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "live_image");
                final int _itemIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "live_favorite");
                final int _itemIndexOfPrograms = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "programs");
                final int _itemIndexOfNowProgramTitle = CursorUtil.getColumnIndexOrThrow(_itemsCursor, "now_program_title");
                final List<LiveTv> _items = new ArrayList<LiveTv>(_itemsCursor.getCount());
                while (_itemsCursor.moveToNext()) {
                  final LiveTv _item;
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
                  final String _itmImageUrl;
                  if (_itemsCursor.isNull(_itemIndexOfImageUrl)) {
                    _itmImageUrl = null;
                  } else {
                    _itmImageUrl = _itemsCursor.getString(_itemIndexOfImageUrl);
                  }
                  final boolean _itmIsFavorite;
                  final int _itm;
                  _itm = _itemsCursor.getInt(_itemIndexOfIsFavorite);
                  _itmIsFavorite = _itm != 0;
                  final List<LiveTv.Program> _itmPrograms;
                  final String _itm_1;
                  if (_itemsCursor.isNull(_itemIndexOfPrograms)) {
                    _itm_1 = null;
                  } else {
                    _itm_1 = _itemsCursor.getString(_itemIndexOfPrograms);
                  }
                  _itmPrograms = __converters.toProgramsList(_itm_1);
                  final String _itmNowProgramTitle;
                  if (_itemsCursor.isNull(_itemIndexOfNowProgramTitle)) {
                    _itmNowProgramTitle = null;
                  } else {
                    _itmNowProgramTitle = _itemsCursor.getString(_itemIndexOfNowProgramTitle);
                  }
                  _item = new LiveTv(_itmId,_itmTitle,_itmImageUrl,_itmIsFavorite,_itmPrograms,_itmNowProgramTitle);
                  _items.add(_item);
                }
                _tmpItems = _items;
              } finally {
                _itemsCursor.close();
                _itemsStatement.release();
              }
              _result = new LiveTvCategoryAndLiveTvs(_tmpCategoryEntity, _tmpItems);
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
