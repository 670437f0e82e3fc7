/*
 * Reads and writes Changelog rows in the changelogs table through Room, with every operation run
 * as a suspending call via CoroutinesRoom.execute. Both insert methods share one insertion adapter
 * whose statement replaces conflicting rows, and each wraps its work in an explicit transaction.
 * Both queries look up column indexes by name and then rebuild Changelog objects field by field,
 * turning SQL NULL into Java null. The two list-valued fields are stored as text: the same
 * Converters instance serializes them in bind and parses them back when reading, so the two
 * directions must agree on the format.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.Changelog;
import io.norvaza.data.response.changelog.DescriptionResponse;
import io.norvaza.data.response.changelog.FeatureResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ChangelogDao_Impl implements ChangelogDao {
  /**
   * Shared by the insertion adapter, both queries and the transactions opened in the insert
   * methods.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert overloads, so the compiled INSERT
   * statement is shared rather than prepared per call.
   */
  private final EntityInsertionAdapter<Changelog> __insertionAdapterOfChangelog;

  /**
   * The one converter used by bind and by both read paths; the text it writes for descriptions and
   * features must parse back into equal lists, or stored changelogs will not read back as they
   * were saved.
   */
  private final Converters converters = new Converters();

  public ChangelogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChangelog = new EntityInsertionAdapter<Changelog>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a conflict on a unique or primary key delete the old row and insert
        // this one instead of failing, so saving a changelog again overwrites it. The six
        // placeholders are filled by position in bind, in this column order.
        return "INSERT OR REPLACE INTO `changelogs` (`versionNumber`,`release_date`,`main_screen_image_url`,`main_screen_description`,`description_screens`,`features`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Changelog value) {
        if (value.getVersionNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVersionNumber());
        }
        if (value.getReleaseDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReleaseDate());
        }
        if (value.getMainScreenImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMainScreenImageUrl());
        }
        if (value.getMainScreenDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMainScreenDescription());
        }
        // The description-screen list goes into column 5 as one string; if the converter returns
        // null, the column is stored as NULL.
        final String _tmp = converters.fromDescriptionScreenList(value.getDescriptionScreens());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The feature list is stored the same way, in column 6.
        final String _tmp_1 = converters.fromFeatureList(value.getFeatures());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
  }

  @Override
  public Object insert(final Changelog item, final Continuation<? super Unit> continuation) {
    // The true flag marks this as a transactional call. setTransactionSuccessful is reached only
    // if the insert returns, so endTransaction in finally commits on success and rolls back if
    // insert throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChangelog.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Collection<? extends Changelog> items,
      final Continuation<? super Unit> continuation) {
    // All items are written in one transaction, so a failure on any item rolls back the whole
    // batch; an empty collection commits with no rows changed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChangelog.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation continuation) {
    // The query has no ORDER BY, so callers should not rely on the order of the returned list. An
    // empty table yields an empty list, not null.
    final String _sql = "SELECT * FROM changelogs";
    // The statement comes from Room's pool with zero bind arguments; the finally block inside call
    // releases it after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The cancellation signal lets a running query be aborted when the calling coroutine is
    // cancelled; false means no transaction is opened for this read.
    final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<List<Changelog>>() {
      @Override
      public List<Changelog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before the loop; if the table lacks a column
          // this throws instead of reading the wrong field.
          final int _cursorIndexOfVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "versionNumber");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
          final int _cursorIndexOfMainScreenImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "main_screen_image_url");
          final int _cursorIndexOfMainScreenDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "main_screen_description");
          final int _cursorIndexOfDescriptionScreens = CursorUtil.getColumnIndexOrThrow(_cursor, "description_screens");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          // Presized to the row count, so the list does not need to grow while rows are added.
          final List<Changelog> _result = new ArrayList<Changelog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Changelog _item;
            final String _tmpVersionNumber;
            // isNull is checked first so that a SQL NULL becomes null explicitly, rather than
            // depending on what getString returns.
            if (_cursor.isNull(_cursorIndexOfVersionNumber)) {
              _tmpVersionNumber = null;
            } else {
              _tmpVersionNumber = _cursor.getString(_cursorIndexOfVersionNumber);
            }
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            final String _tmpMainScreenImageUrl;
            if (_cursor.isNull(_cursorIndexOfMainScreenImageUrl)) {
              _tmpMainScreenImageUrl = null;
            } else {
              _tmpMainScreenImageUrl = _cursor.getString(_cursorIndexOfMainScreenImageUrl);
            }
            final String _tmpMainScreenDescription;
            if (_cursor.isNull(_cursorIndexOfMainScreenDescription)) {
              _tmpMainScreenDescription = null;
            } else {
              _tmpMainScreenDescription = _cursor.getString(_cursorIndexOfMainScreenDescription);
            }
            final List<DescriptionResponse> _tmpDescriptionScreens;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDescriptionScreens)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDescriptionScreens);
            }
            // The stored text, possibly null, goes straight to the converter, which decides what a
            // missing or empty value becomes.
            _tmpDescriptionScreens = converters.toDescriptionScreenList(_tmp);
            final List<FeatureResponse> _tmpFeatures;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFeatures);
            }
            _tmpFeatures = converters.toFeatureList(_tmp_1);
            // Arguments follow the same field order that bind uses when writing.
            _item = new Changelog(_tmpVersionNumber,_tmpReleaseDate,_tmpMainScreenImageUrl,_tmpMainScreenDescription,_tmpDescriptionScreens,_tmpFeatures);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even if mapping throws, for
          // example when a converter cannot parse the stored text.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final String id, final Continuation<? super Changelog> continuation) {
    final String _sql = "SELECT * FROM changelogs WHERE versionNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<Changelog>() {
      @Override
      public Changelog call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "versionNumber");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
          final int _cursorIndexOfMainScreenImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "main_screen_image_url");
          final int _cursorIndexOfMainScreenDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "main_screen_description");
          final int _cursorIndexOfDescriptionScreens = CursorUtil.getColumnIndexOrThrow(_cursor, "description_screens");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final Changelog _result;
          // Only the first row is read; if several rows shared the same versionNumber, the rest
          // would be ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpVersionNumber;
            if (_cursor.isNull(_cursorIndexOfVersionNumber)) {
              _tmpVersionNumber = null;
            } else {
              _tmpVersionNumber = _cursor.getString(_cursorIndexOfVersionNumber);
            }
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            final String _tmpMainScreenImageUrl;
            if (_cursor.isNull(_cursorIndexOfMainScreenImageUrl)) {
              _tmpMainScreenImageUrl = null;
            } else {
              _tmpMainScreenImageUrl = _cursor.getString(_cursorIndexOfMainScreenImageUrl);
            }
            final String _tmpMainScreenDescription;
            if (_cursor.isNull(_cursorIndexOfMainScreenDescription)) {
              _tmpMainScreenDescription = null;
            } else {
              _tmpMainScreenDescription = _cursor.getString(_cursorIndexOfMainScreenDescription);
            }
            final List<DescriptionResponse> _tmpDescriptionScreens;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDescriptionScreens)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDescriptionScreens);
            }
            _tmpDescriptionScreens = converters.toDescriptionScreenList(_tmp);
            final List<FeatureResponse> _tmpFeatures;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFeatures);
            }
            _tmpFeatures = converters.toFeatureList(_tmp_1);
            _result = new Changelog(_tmpVersionNumber,_tmpReleaseDate,_tmpMainScreenImageUrl,_tmpMainScreenDescription,_tmpDescriptionScreens,_tmpFeatures);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list, so the database is asked to supply no external type converters for this
   * DAO; the Converters it uses is built in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
