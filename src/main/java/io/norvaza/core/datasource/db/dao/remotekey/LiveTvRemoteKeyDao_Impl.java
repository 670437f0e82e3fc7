/*
 * Upserts and looks up live TV paging keys in the live_tv_key table through Room; each row is an
 * id with a nullable previous and next key. Both insert overloads write through one shared
 * insertion adapter built in the constructor, and get reads back at most one row by id. All three
 * methods hand their work to CoroutinesRoom.execute and complete through the Continuation, so they
 * must be awaited from a coroutine. Writes are transactional; the read is not and can be
 * cancelled.
 */
package io.norvaza.core.datasource.db.dao.remotekey;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.entity.key.LiveTvRemoteKey;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveTvRemoteKeyDao_Impl implements LiveTvRemoteKeyDao {
  // Database used for every statement and transaction in this class; the adapter is created
  // against it too.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<LiveTvRemoteKey> insertionAdapterOfLiveTvRemoteKey;

  public LiveTvRemoteKeyDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfLiveTvRemoteKey = new EntityInsertionAdapter<LiveTvRemoteKey>(db) {
      @Override
      protected String createQuery() {
        // A row that conflicts on a unique constraint is replaced, so storing a key for an id that
        // is already present overwrites its prev and next keys.
        return "INSERT OR REPLACE INTO `live_tv_key` (`id`,`prev_key`,`next_key`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LiveTvRemoteKey value) {
        // Binding follows the column list order: id at 1, prev_key at 2 and next_key at 3. A null
        // field becomes SQL NULL, and a prevKey of 5 binds as the long 5L.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPrevKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPrevKey());
        }
        if (value.getNextKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getNextKey());
        }
      }
    };
  }

  @Override
  public Object insert(final LiveTvRemoteKey item,
      final Continuation<? super Unit> completion) {
    // The true flag marks a write. The insert is committed only after setTransactionSuccessful
    // runs; if insert throws, the finally block ends the transaction without it and the write is
    // discarded.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfLiveTvRemoteKey.insert(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object insert(final Collection<? extends LiveTvRemoteKey> items,
      final Continuation<? super Unit> completion) {
    // One transaction covers the whole batch, so either every item in the call is stored or none
    // is.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfLiveTvRemoteKey.insert(items);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object get(final String id, final Continuation<? super LiveTvRemoteKey> completion) {
    final String _sql = "SELECT * FROM live_tv_key WHERE id = ?";
    // The statement is a pooled query with a single argument and has to be released after use,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null binds NULL; the comparison id = NULL matches no row in SQL, so the call yields
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Cancelling the awaiting coroutine fires this signal and stops the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<LiveTvRemoteKey>() {
      @Override
      public LiveTvRemoteKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Each column index is found by name once and throws if the column is absent from the
          // result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_key");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "next_key");
          final LiveTvRemoteKey _result;
          // At most the first row is turned into a key, and an empty result gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpPrevKey;
            if (_cursor.isNull(_cursorIndexOfPrevKey)) {
              _tmpPrevKey = null;
            } else {
              // getInt reads the stored number and autoboxes it; a NULL column stays null rather
              // than becoming 0.
              _tmpPrevKey = _cursor.getInt(_cursorIndexOfPrevKey);
            }
            final Integer _tmpNextKey;
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null;
            } else {
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            _result = new LiveTvRemoteKey(_tmpId,_tmpPrevKey,_tmpNextKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the statement run even when reading fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  // No type converters are needed, since each column maps to a String or an Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
