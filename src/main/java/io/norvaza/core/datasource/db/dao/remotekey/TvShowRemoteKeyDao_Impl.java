/*
 * Writes and reads paging keys for TV shows in the `tv_show_key` table through Room, with each
 * method taking a Continuation and returning the coroutine result. Both insert overloads share one
 * insertion adapter whose statement is INSERT OR REPLACE, so a row that conflicts with an existing
 * row on a unique or primary key replaces it. Each insert runs in its own transaction through
 * CoroutinesRoom.execute. get binds one id, reads at most one row and turns it into a
 * TvShowRemoteKey, or returns null when no row matches.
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

import io.norvaza.data.entity.key.TvShowRemoteKey;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TvShowRemoteKeyDao_Impl implements TvShowRemoteKeyDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<TvShowRemoteKey> insertionAdapterOfTvShowRemoteKey;

  public TvShowRemoteKeyDao_Impl(RoomDatabase db) {
    this.db = db;
    // Built once per DAO and reused by both insert overloads; bind fills placeholders 1 to 3 in
    // the same order as the column list id, prev_key, next_key.
    this.insertionAdapterOfTvShowRemoteKey = new EntityInsertionAdapter<TvShowRemoteKey>(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tv_show_key` (`id`,`prev_key`,`next_key`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TvShowRemoteKey value) {
        // Each nullable field binds SQL NULL instead of passing null to bindString or bindLong;
        // for example, a key with prevKey null and nextKey 3 binds NULL at 2 and 3 at 3.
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
  public Object insert(final TvShowRemoteKey item,
      final Continuation<? super Unit> completion) {
    // The true flag tells Room this block runs a transaction.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must run before endTransaction for the write to commit; if
        // insert throws, the finally block ends the transaction without it and the write is rolled
        // back.
        db.beginTransaction();
        try {
          insertionAdapterOfTvShowRemoteKey.insert(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object insert(final Collection<? extends TvShowRemoteKey> items,
      final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The whole collection is written in one transaction, so a failure partway leaves none
          // of the items stored; an empty collection commits without writing anything.
          insertionAdapterOfTvShowRemoteKey.insert(items);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object get(final String id, final Continuation<? super TvShowRemoteKey> completion) {
    final String _sql = "SELECT * FROM tv_show_key WHERE id = ?";
    // acquire hands out a pooled statement sized for one argument; it is released in the finally
    // block below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and in SQL `id = NULL` matches no row, so get then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal is passed to execute so that the query can be cancelled along with the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<TvShowRemoteKey>() {
      @Override
      public TvShowRemoteKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // These lookups throw if the result lacks any of the three columns, rather than reading
          // a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_key");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "next_key");
          final TvShowRemoteKey _result;
          // Only the first row is read; an empty result gives a null key instead of an exception.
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
              // The stored key is read back with getInt and boxed into an Integer for the entity
              // constructor.
              _tmpPrevKey = _cursor.getInt(_cursorIndexOfPrevKey);
            }
            final Integer _tmpNextKey;
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null;
            } else {
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            _result = new TvShowRemoteKey(_tmpId,_tmpPrevKey,_tmpNextKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally frees both even when mapping
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  // The entity needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
