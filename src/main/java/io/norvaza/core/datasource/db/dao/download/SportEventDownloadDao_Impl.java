package io.norvaza.core.datasource.db.dao.download;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.norvaza.data.Converters;
import io.norvaza.data.entity.category.base.Category;
import io.norvaza.data.entity.download.sport.SportEventDownload;
import io.norvaza.data.interfaces.Downloadable;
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
public final class SportEventDownloadDao_Impl implements SportEventDownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SportEventDownload> __insertionAdapterOfSportEventDownload;

  private final EntityDeletionOrUpdateAdapter<SportEventDownload> __deletionAdapterOfSportEventDownload;

  private final EntityDeletionOrUpdateAdapter<SportEventDownload> __updateAdapterOfSportEventDownload;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final Converters __converters = new Converters();

  public SportEventDownloadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEventDownload = new EntityInsertionAdapter<SportEventDownload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `sport_events_download` (`sport_event_id`,`sport_event_title`,`sport_event_date`,`sport_event_duration`,`sport_event_progress`,`sport_event_favorite`,`download_id`,`path`,`size`,`total_size`,`status`,`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`,`category_has_items`,`trial_access_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportEventDownload entity) {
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
        if (entity.getDownloadId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDownloadId());
        }
        if (entity.getPathToFile() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPathToFile());
        }
        if (entity.getByteSize() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getByteSize());
        }
        if (entity.getTotalByteSize() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getTotalByteSize());
        }
        final String _tmp_2 = __converters.fromStatus(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        final Category _tmpCategory = entity.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpCategory.getTitle());
          }
          statement.bindLong(14, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpCategory.getImageUrl());
          }
          if (_tmpCategory.getBannerUrl() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpCategory.getBannerUrl());
          }
          final int _tmp_3 = _tmpCategory.isGenre() ? 1 : 0;
          statement.bindLong(17, _tmp_3);
          final int _tmp_4 = _tmpCategory.isEnabled() ? 1 : 0;
          statement.bindLong(18, _tmp_4);
          final int _tmp_5 = _tmpCategory.getHasItems() ? 1 : 0;
          statement.bindLong(19, _tmp_5);
          if (_tmpCategory.getTrialAccessType() == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmpCategory.getTrialAccessType());
          }
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
        }
      }
    };
    this.__deletionAdapterOfSportEventDownload = new EntityDeletionOrUpdateAdapter<SportEventDownload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `sport_events_download` WHERE `sport_event_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportEventDownload entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSportEventDownload = new EntityDeletionOrUpdateAdapter<SportEventDownload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `sport_events_download` SET `sport_event_id` = ?,`sport_event_title` = ?,`sport_event_date` = ?,`sport_event_duration` = ?,`sport_event_progress` = ?,`sport_event_favorite` = ?,`download_id` = ?,`path` = ?,`size` = ?,`total_size` = ?,`status` = ?,`category_id` = ?,`category_title` = ?,`category_index` = ?,`category_image` = ?,`category_banner` = ?,`category_is_genre` = ?,`category_enabled` = ?,`category_has_items` = ?,`trial_access_type` = ? WHERE `sport_event_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportEventDownload entity) {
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
        if (entity.getDownloadId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDownloadId());
        }
        if (entity.getPathToFile() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPathToFile());
        }
        if (entity.getByteSize() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getByteSize());
        }
        if (entity.getTotalByteSize() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getTotalByteSize());
        }
        final String _tmp_2 = __converters.fromStatus(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        final Category _tmpCategory = entity.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpCategory.getTitle());
          }
          statement.bindLong(14, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpCategory.getImageUrl());
          }
          if (_tmpCategory.getBannerUrl() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpCategory.getBannerUrl());
          }
          final int _tmp_3 = _tmpCategory.isGenre() ? 1 : 0;
          statement.bindLong(17, _tmp_3);
          final int _tmp_4 = _tmpCategory.isEnabled() ? 1 : 0;
          statement.bindLong(18, _tmp_4);
          final int _tmp_5 = _tmpCategory.getHasItems() ? 1 : 0;
          statement.bindLong(19, _tmp_5);
          if (_tmpCategory.getTrialAccessType() == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmpCategory.getTrialAccessType());
          }
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
        }
        if (entity.getId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE sport_events_download SET sport_event_progress = ? WHERE sport_event_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SportEventDownload item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEventDownload.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Collection<? extends SportEventDownload> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEventDownload.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final SportEventDownload item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSportEventDownload.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Collection<? extends SportEventDownload> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSportEventDownload.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SportEventDownload item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSportEventDownload.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Collection<? extends SportEventDownload> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSportEventDownload.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final String id, final Continuation<? super SportEventDownload> $completion) {
    final String _sql = "SELECT * FROM sport_events_download WHERE sport_event_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SportEventDownload>() {
      @Override
      @NonNull
      public SportEventDownload call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final SportEventDownload _result;
          if (_cursor.moveToFirst()) {
            final SportEventDownload _item;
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
            final Long _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            final String _tmpPathToFile;
            if (_cursor.isNull(_cursorIndexOfPathToFile)) {
              _tmpPathToFile = null;
            } else {
              _tmpPathToFile = _cursor.getString(_cursorIndexOfPathToFile);
            }
            final Long _tmpByteSize;
            if (_cursor.isNull(_cursorIndexOfByteSize)) {
              _tmpByteSize = null;
            } else {
              _tmpByteSize = _cursor.getLong(_cursorIndexOfByteSize);
            }
            final Long _tmpTotalByteSize;
            if (_cursor.isNull(_cursorIndexOfTotalByteSize)) {
              _tmpTotalByteSize = null;
            } else {
              _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalByteSize);
            }
            final Downloadable.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.toStatus(_tmp_2);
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
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpCategoryIsGenre = _tmp_3 != 0;
              final boolean _tmpCategoryIsEnabled;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpCategoryIsEnabled = _tmp_4 != 0;
              final boolean _tmpCategoryHasItems;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
              _tmpCategoryHasItems = _tmp_5 != 0;
              final Integer _tmpCategoryTrialAccessType;
              if (_cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
                _tmpCategoryTrialAccessType = null;
              } else {
                _tmpCategoryTrialAccessType = _cursor.getInt(_cursorIndexOfCategoryTrialAccessType);
              }
              _tmpCategory = new Category(_tmpCategoryId,_tmpCategoryTitle,_tmpCategoryIndex,_tmpCategoryImageUrl,_tmpCategoryBannerUrl,_tmpCategoryIsGenre,_tmpCategoryIsEnabled,_tmpCategoryHasItems,_tmpCategoryTrialAccessType);
            }
            _item = new SportEventDownload(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpIsFavorite,_tmpCategory);
            _item.setDownloadId(_tmpDownloadId);
            _item.setPathToFile(_tmpPathToFile);
            _item.setByteSize(_tmpByteSize);
            _item.setTotalByteSize(_tmpTotalByteSize);
            _item.setStatus(_tmpStatus);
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
  public Object getAll(final Continuation $completion) {
    final String _sql = "SELECT * FROM sport_events_download";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEventDownload>>() {
      @Override
      @NonNull
      public List<SportEventDownload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final List<SportEventDownload> _result = new ArrayList<SportEventDownload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEventDownload _item;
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
            final Long _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            final String _tmpPathToFile;
            if (_cursor.isNull(_cursorIndexOfPathToFile)) {
              _tmpPathToFile = null;
            } else {
              _tmpPathToFile = _cursor.getString(_cursorIndexOfPathToFile);
            }
            final Long _tmpByteSize;
            if (_cursor.isNull(_cursorIndexOfByteSize)) {
              _tmpByteSize = null;
            } else {
              _tmpByteSize = _cursor.getLong(_cursorIndexOfByteSize);
            }
            final Long _tmpTotalByteSize;
            if (_cursor.isNull(_cursorIndexOfTotalByteSize)) {
              _tmpTotalByteSize = null;
            } else {
              _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalByteSize);
            }
            final Downloadable.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.toStatus(_tmp_2);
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
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpCategoryIsGenre = _tmp_3 != 0;
              final boolean _tmpCategoryIsEnabled;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpCategoryIsEnabled = _tmp_4 != 0;
              final boolean _tmpCategoryHasItems;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
              _tmpCategoryHasItems = _tmp_5 != 0;
              final Integer _tmpCategoryTrialAccessType;
              if (_cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
                _tmpCategoryTrialAccessType = null;
              } else {
                _tmpCategoryTrialAccessType = _cursor.getInt(_cursorIndexOfCategoryTrialAccessType);
              }
              _tmpCategory = new Category(_tmpCategoryId,_tmpCategoryTitle,_tmpCategoryIndex,_tmpCategoryImageUrl,_tmpCategoryBannerUrl,_tmpCategoryIsGenre,_tmpCategoryIsEnabled,_tmpCategoryHasItems,_tmpCategoryTrialAccessType);
            }
            _item = new SportEventDownload(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpIsFavorite,_tmpCategory);
            _item.setDownloadId(_tmpDownloadId);
            _item.setPathToFile(_tmpPathToFile);
            _item.setByteSize(_tmpByteSize);
            _item.setTotalByteSize(_tmpTotalByteSize);
            _item.setStatus(_tmpStatus);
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
  public Object getSportEventByIds(final List<String> ids, final Continuation<? super List<SportEventDownload>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sport_events_download WHERE sport_event_id IN(");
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEventDownload>>() {
      @Override
      @NonNull
      public List<SportEventDownload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final List<SportEventDownload> _result = new ArrayList<SportEventDownload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEventDownload _item;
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
            final Long _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            final String _tmpPathToFile;
            if (_cursor.isNull(_cursorIndexOfPathToFile)) {
              _tmpPathToFile = null;
            } else {
              _tmpPathToFile = _cursor.getString(_cursorIndexOfPathToFile);
            }
            final Long _tmpByteSize;
            if (_cursor.isNull(_cursorIndexOfByteSize)) {
              _tmpByteSize = null;
            } else {
              _tmpByteSize = _cursor.getLong(_cursorIndexOfByteSize);
            }
            final Long _tmpTotalByteSize;
            if (_cursor.isNull(_cursorIndexOfTotalByteSize)) {
              _tmpTotalByteSize = null;
            } else {
              _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalByteSize);
            }
            final Downloadable.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.toStatus(_tmp_2);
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
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpCategoryIsGenre = _tmp_3 != 0;
              final boolean _tmpCategoryIsEnabled;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpCategoryIsEnabled = _tmp_4 != 0;
              final boolean _tmpCategoryHasItems;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
              _tmpCategoryHasItems = _tmp_5 != 0;
              final Integer _tmpCategoryTrialAccessType;
              if (_cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
                _tmpCategoryTrialAccessType = null;
              } else {
                _tmpCategoryTrialAccessType = _cursor.getInt(_cursorIndexOfCategoryTrialAccessType);
              }
              _tmpCategory = new Category(_tmpCategoryId,_tmpCategoryTitle,_tmpCategoryIndex,_tmpCategoryImageUrl,_tmpCategoryBannerUrl,_tmpCategoryIsGenre,_tmpCategoryIsEnabled,_tmpCategoryHasItems,_tmpCategoryTrialAccessType);
            }
            _item = new SportEventDownload(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpIsFavorite,_tmpCategory);
            _item.setDownloadId(_tmpDownloadId);
            _item.setPathToFile(_tmpPathToFile);
            _item.setByteSize(_tmpByteSize);
            _item.setTotalByteSize(_tmpTotalByteSize);
            _item.setStatus(_tmpStatus);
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
  public Flow<List<SportEventDownload>> getAllSportEventDownloadsFlow() {
    final String _sql = "SELECT * FROM sport_events_download";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sport_events_download"}, new Callable<List<SportEventDownload>>() {
      @Override
      @Nullable
      public List<SportEventDownload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfCategoryTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final List<SportEventDownload> _result = new ArrayList<SportEventDownload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEventDownload _item;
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
            final Long _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            final String _tmpPathToFile;
            if (_cursor.isNull(_cursorIndexOfPathToFile)) {
              _tmpPathToFile = null;
            } else {
              _tmpPathToFile = _cursor.getString(_cursorIndexOfPathToFile);
            }
            final Long _tmpByteSize;
            if (_cursor.isNull(_cursorIndexOfByteSize)) {
              _tmpByteSize = null;
            } else {
              _tmpByteSize = _cursor.getLong(_cursorIndexOfByteSize);
            }
            final Long _tmpTotalByteSize;
            if (_cursor.isNull(_cursorIndexOfTotalByteSize)) {
              _tmpTotalByteSize = null;
            } else {
              _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalByteSize);
            }
            final Downloadable.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.toStatus(_tmp_2);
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
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpCategoryIsGenre = _tmp_3 != 0;
              final boolean _tmpCategoryIsEnabled;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpCategoryIsEnabled = _tmp_4 != 0;
              final boolean _tmpCategoryHasItems;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
              _tmpCategoryHasItems = _tmp_5 != 0;
              final Integer _tmpCategoryTrialAccessType;
              if (_cursor.isNull(_cursorIndexOfCategoryTrialAccessType)) {
                _tmpCategoryTrialAccessType = null;
              } else {
                _tmpCategoryTrialAccessType = _cursor.getInt(_cursorIndexOfCategoryTrialAccessType);
              }
              _tmpCategory = new Category(_tmpCategoryId,_tmpCategoryTitle,_tmpCategoryIndex,_tmpCategoryImageUrl,_tmpCategoryBannerUrl,_tmpCategoryIsGenre,_tmpCategoryIsEnabled,_tmpCategoryHasItems,_tmpCategoryTrialAccessType);
            }
            _item = new SportEventDownload(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpIsFavorite,_tmpCategory);
            _item.setDownloadId(_tmpDownloadId);
            _item.setPathToFile(_tmpPathToFile);
            _item.setByteSize(_tmpByteSize);
            _item.setTotalByteSize(_tmpTotalByteSize);
            _item.setStatus(_tmpStatus);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
