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
import io.norvaza.data.entity.crossref.category.LiveTvAndLiveTvCategoryCrossReference;
import io.norvaza.data.entity.livetv.LiveTv;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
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
public final class LiveTvAndCrossRefDao_Impl implements LiveTvAndCrossRefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LiveTv> __insertionAdapterOfLiveTv;

  private final EntityDeletionOrUpdateAdapter<LiveTv> __updateAdapterOfLiveTv;

  private final EntityInsertionAdapter<LiveTvAndLiveTvCategoryCrossReference> __insertionAdapterOfLiveTvAndLiveTvCategoryCrossReference;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final Converters __converters = new Converters();

  public LiveTvAndCrossRefDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveTv = new EntityInsertionAdapter<LiveTv>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `live_tvs` (`live_tv_id`,`live_tv_title`,`live_image`,`live_favorite`,`programs`,`now_program_title`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LiveTv entity) {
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
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final String _tmp_1 = __converters.fromProgramsList(entity.getPrograms());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getNowProgramTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNowProgramTitle());
        }
      }
    };
    this.__updateAdapterOfLiveTv = new EntityDeletionOrUpdateAdapter<LiveTv>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `live_tvs` SET `live_tv_id` = ?,`live_tv_title` = ?,`live_image` = ?,`live_favorite` = ?,`programs` = ?,`now_program_title` = ? WHERE `live_tv_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LiveTv entity) {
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
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final String _tmp_1 = __converters.fromProgramsList(entity.getPrograms());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getNowProgramTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNowProgramTitle());
        }
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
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
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM live_tv_cross_ref";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final LiveTv item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLiveTv.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Collection items, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLiveTv.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final LiveTv item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLiveTv.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Collection<? extends LiveTv> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLiveTv.handleMultiple(items);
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
  public void insertItemAndCrossReference(final List items, final String categoryId) {
    __db.beginTransaction();
    try {
      LiveTvAndCrossRefDao.super.insertItemAndCrossReference(items, categoryId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PagingSource<Integer, LiveTv> getPagingItemsByCategory(final String categoryId) {
    final String _sql = "SELECT live_tvs.* FROM live_tvs INNER JOIN live_tv_cross_ref ON live_tvs.live_tv_id = live_tv_cross_ref.live_tv_id WHERE live_tv_cross_ref.category_id = ? ORDER BY live_tv_cross_ref.cross_ref_pk";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    return new LimitOffsetPagingSource<LiveTv>(_statement, __db, "live_tv_cross_ref", "live_tvs") {
      @Override
      @NonNull
      protected List<LiveTv> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "live_tv_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "live_tv_title");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "live_image");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "live_favorite");
        final int _cursorIndexOfPrograms = CursorUtil.getColumnIndexOrThrow(cursor, "programs");
        final int _cursorIndexOfNowProgramTitle = CursorUtil.getColumnIndexOrThrow(cursor, "now_program_title");
        final List<LiveTv> _result = new ArrayList<LiveTv>(cursor.getCount());
        while (cursor.moveToNext()) {
          final LiveTv _item;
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
          final boolean _tmpIsFavorite;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp != 0;
          final List<LiveTv.Program> _tmpPrograms;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfPrograms)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfPrograms);
          }
          _tmpPrograms = __converters.toProgramsList(_tmp_1);
          final String _tmpNowProgramTitle;
          if (cursor.isNull(_cursorIndexOfNowProgramTitle)) {
            _tmpNowProgramTitle = null;
          } else {
            _tmpNowProgramTitle = cursor.getString(_cursorIndexOfNowProgramTitle);
          }
          _item = new LiveTv(_tmpId,_tmpTitle,_tmpImageUrl,_tmpIsFavorite,_tmpPrograms,_tmpNowProgramTitle);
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
