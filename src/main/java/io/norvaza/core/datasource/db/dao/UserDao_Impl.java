/*
 * Persists and reads user account records through Room on Android, backed by a `user` table with
 * thirty columns. The constructor builds one insertion adapter whose statement writes every column
 * with INSERT OR REPLACE, taking values from a User and its nested Display and Geo objects in a
 * fixed positional order. Both insert methods run that adapter inside a write transaction on
 * Room's coroutine executor. get runs SELECT * and rebuilds a User, Display and Geo from the first
 * row, or yields null when the table is empty. Bind positions, column names and constructor
 * argument orders must all change together.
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

import io.norvaza.data.entity.user.User;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * Every operation uses this database: the insertion adapter compiles its statement against it,
   * the inserts open transactions on it, and get queries it.
   */
  private final RoomDatabase db;

  /**
   * Created once in the constructor and reused by both insert methods; it compiles the SQL from
   * createQuery and calls bind for each entity before executing.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Builds the adapter only; no query runs here, so constructing the DAO does not touch the
   * database.
   */
  public UserDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE means a row that conflicts with a uniqueness constraint of the table
        // is deleted and the new row written, instead of the insert failing; the thirty
        // placeholders are filled by position in bind, so the column list and the bind indices
        // must stay in step.
        return "INSERT OR REPLACE INTO `user` (`id`,`free_access`,`username`,`active`,`owner`,`account_type`,`account_name`,`ip`,`registered_date`,`expiration_date`,`registered_timestamp`,`expiration_timestamp`,`allow_download`,`on_vip_servers`,`display_username`,`display_registered_date`,`display_expiration_date`,`display_reseller`,`display_reseller_website`,`display_account_type`,`display_ip`,`display_country`,`geo_ip`,`geo_as_value`,`geo_country`,`geo_country_name`,`geo_city_name`,`geo_timezone`,`geo_latitude`,`geo_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // SQLite has no boolean type, so a nullable Boolean is kept as three states: null becomes
        // NULL, true becomes 1 and false becomes 0; for example freeAccess true binds 1 at
        // position 2.
        final Integer _tmp;
        final Boolean _tmpFreeAccess = value.getFreeAccess();
        if (_tmpFreeAccess == null) {
          _tmp = null;
        } else {
          _tmp = _tmpFreeAccess ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        // Same three-state mapping as free_access, here for active at position 4.
        final Integer _tmp_1;
        final Boolean _tmpActive = value.getActive();
        if (_tmpActive == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmpActive ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // Owner and account type are numeric and bound as integers; account name and the date
        // strings that follow are bound as text exactly as held, with no parsing.
        if (value.getOwner() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getOwner());
        }
        if (value.getAccountType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAccountType());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAccountName());
        }
        if (value.getIp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIp());
        }
        if (value.getRegisteredDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRegisteredDate());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExpirationDate());
        }
        // Timestamps are bound as 64-bit integers; their unit is whatever the User holds, and
        // nothing here converts it.
        if (value.getRegisteredTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getRegisteredTimestamp());
        }
        if (value.getExpirationTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getExpirationTimestamp());
        }
        // allowDownload and onVipServers have no null branch, so these two columns always receive
        // 0 or 1 and never NULL.
        final int _tmp_2;
        _tmp_2 = value.getAllowDownload() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getOnVipServers() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        // The nested Display is read with no null check, so a User must carry a non-null Display
        // here, or the first getter call throws NullPointerException before the insert runs.
        final User.Display _tmpDisplay = value.getDisplay();
        if (_tmpDisplay.getUsername() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmpDisplay.getUsername());
        }
        if (_tmpDisplay.getRegisteredDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmpDisplay.getRegisteredDate());
        }
        if (_tmpDisplay.getExpirationDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmpDisplay.getExpirationDate());
        }
        if (_tmpDisplay.getReseller() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmpDisplay.getReseller());
        }
        if (_tmpDisplay.getResellerWebsite() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmpDisplay.getResellerWebsite());
        }
        if (_tmpDisplay.getAccountType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpDisplay.getAccountType());
        }
        if (_tmpDisplay.getIp() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpDisplay.getIp());
        }
        if (_tmpDisplay.getCountry() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpDisplay.getCountry());
        }
        // Geo is read the same way as Display and must also be non-null; its eight fields fill
        // positions 23 to 30.
        final User.Geo _tmpGeo = value.getGeo();
        if (_tmpGeo.getIp() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmpGeo.getIp());
        }
        if (_tmpGeo.getAsValue() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmpGeo.getAsValue());
        }
        if (_tmpGeo.getCountry() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmpGeo.getCountry());
        }
        if (_tmpGeo.getCountryName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmpGeo.getCountryName());
        }
        if (_tmpGeo.getCityName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmpGeo.getCityName());
        }
        if (_tmpGeo.getTimezone() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmpGeo.getTimezone());
        }
        // Latitude and longitude are bound as text, not as numbers, so they are read back as
        // strings in get.
        if (_tmpGeo.getLatitude() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmpGeo.getLatitude());
        }
        if (_tmpGeo.getLongitude() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmpGeo.getLongitude());
        }
      }
    };
  }

  @Override
  public Object insert(final User item, final Continuation<? super Unit> $completion) {
    // The true flag marks this work as a transaction, so Room runs it on its transaction executor
    // rather than on the caller's thread.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The success flag is set only after the insert returns; if the insert throws, the finally
        // block ends the transaction without it and the write is rolled back.
        db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes all items in one transaction, so either every row is stored or none is; an empty
   * collection writes no rows and still commits.
   */
  @Override
  public Object insert(final Collection<? extends User> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The adapter binds and executes its one compiled statement once per item, in the
          // iteration order of the collection.
          __insertionAdapterOfUser.insert(items);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final Continuation<? super User> $completion) {
    // Has no WHERE or LIMIT; all rows are selected, but only the first one the cursor returns is
    // mapped, so with several rows the result depends on SQLite's row order.
    final String _sql = "SELECT * FROM user";
    // A pooled statement with zero arguments; it is returned to the pool by release in the finally
    // block, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine be passed to the query running on the database
    // executor.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read runs outside a transaction, on Room's query executor.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Each column position is looked up by name once before reading; getColumnIndexOrThrow
          // throws IllegalArgumentException if a column is absent, so a table missing any of these
          // thirty columns fails here instead of returning a partial User.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFreeAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "free_access");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfRegisteredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_date");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final int _cursorIndexOfRegisteredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_timestamp");
          final int _cursorIndexOfExpirationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_timestamp");
          final int _cursorIndexOfAllowDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_download");
          final int _cursorIndexOfOnVipServers = CursorUtil.getColumnIndexOrThrow(_cursor, "on_vip_servers");
          final int _cursorIndexOfDisplayUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "display_username");
          final int _cursorIndexOfDisplayRegisteredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "display_registered_date");
          final int _cursorIndexOfDisplayExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "display_expiration_date");
          final int _cursorIndexOfDisplayReseller = CursorUtil.getColumnIndexOrThrow(_cursor, "display_reseller");
          final int _cursorIndexOfDisplayResellerWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "display_reseller_website");
          final int _cursorIndexOfDisplayAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_account_type");
          final int _cursorIndexOfDisplayIp = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ip");
          final int _cursorIndexOfDisplayCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "display_country");
          final int _cursorIndexOfGeoIp = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_ip");
          final int _cursorIndexOfGeoAsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_as_value");
          final int _cursorIndexOfGeoCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_country");
          final int _cursorIndexOfGeoCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_country_name");
          final int _cursorIndexOfGeoCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_city_name");
          final int _cursorIndexOfGeoTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_timezone");
          final int _cursorIndexOfGeoLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_latitude");
          final int _cursorIndexOfGeoLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_longitude");
          final User _result;
          // moveToFirst returns false on an empty cursor, which is how an empty table turns into a
          // null result instead of an exception.
          if (_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Boolean _tmpFreeAccess;
            final Integer _tmp;
            // Reverses the boolean storage of bind: NULL stays null and any nonzero integer counts
            // as true, so a stored 2 reads back as true and 0 as false.
            if (_cursor.isNull(_cursorIndexOfFreeAccess)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFreeAccess);
            }
            if (_tmp == null) {
              _tmpFreeAccess = null;
            } else {
              _tmpFreeAccess = _tmp != 0;
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final Boolean _tmpActive;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            }
            if (_tmp_1 == null) {
              _tmpActive = null;
            } else {
              _tmpActive = _tmp_1 != 0;
            }
            final Integer _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
            }
            final Integer _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            }
            final String _tmpAccountName;
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final String _tmpRegisteredDate;
            if (_cursor.isNull(_cursorIndexOfRegisteredDate)) {
              _tmpRegisteredDate = null;
            } else {
              _tmpRegisteredDate = _cursor.getString(_cursorIndexOfRegisteredDate);
            }
            final String _tmpExpirationDate;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmpExpirationDate = null;
            } else {
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            final Long _tmpRegisteredTimestamp;
            if (_cursor.isNull(_cursorIndexOfRegisteredTimestamp)) {
              _tmpRegisteredTimestamp = null;
            } else {
              _tmpRegisteredTimestamp = _cursor.getLong(_cursorIndexOfRegisteredTimestamp);
            }
            final Long _tmpExpirationTimestamp;
            if (_cursor.isNull(_cursorIndexOfExpirationTimestamp)) {
              _tmpExpirationTimestamp = null;
            } else {
              _tmpExpirationTimestamp = _cursor.getLong(_cursorIndexOfExpirationTimestamp);
            }
            final boolean _tmpAllowDownload;
            // These two columns are read with no null check, matching bind, which always writes 0
            // or 1 to them.
            _tmpAllowDownload = _cursor.getInt(_cursorIndexOfAllowDownload) != 0;
            final boolean _tmpOnVipServers;
            _tmpOnVipServers = _cursor.getInt(_cursorIndexOfOnVipServers) != 0;
            // The suffixed local names keep the Display and Geo values apart from the top-level
            // fields that share a name, such as username, ip and country.
            final String _tmpUsername_1;
            if (_cursor.isNull(_cursorIndexOfDisplayUsername)) {
              _tmpUsername_1 = null;
            } else {
              _tmpUsername_1 = _cursor.getString(_cursorIndexOfDisplayUsername);
            }
            final String _tmpRegisteredDate_1;
            if (_cursor.isNull(_cursorIndexOfDisplayRegisteredDate)) {
              _tmpRegisteredDate_1 = null;
            } else {
              _tmpRegisteredDate_1 = _cursor.getString(_cursorIndexOfDisplayRegisteredDate);
            }
            final String _tmpExpirationDate_1;
            if (_cursor.isNull(_cursorIndexOfDisplayExpirationDate)) {
              _tmpExpirationDate_1 = null;
            } else {
              _tmpExpirationDate_1 = _cursor.getString(_cursorIndexOfDisplayExpirationDate);
            }
            final String _tmpReseller;
            if (_cursor.isNull(_cursorIndexOfDisplayReseller)) {
              _tmpReseller = null;
            } else {
              _tmpReseller = _cursor.getString(_cursorIndexOfDisplayReseller);
            }
            final String _tmpResellerWebsite;
            if (_cursor.isNull(_cursorIndexOfDisplayResellerWebsite)) {
              _tmpResellerWebsite = null;
            } else {
              _tmpResellerWebsite = _cursor.getString(_cursorIndexOfDisplayResellerWebsite);
            }
            final String _tmpAccountType_1;
            if (_cursor.isNull(_cursorIndexOfDisplayAccountType)) {
              _tmpAccountType_1 = null;
            } else {
              _tmpAccountType_1 = _cursor.getString(_cursorIndexOfDisplayAccountType);
            }
            final String _tmpIp_1;
            if (_cursor.isNull(_cursorIndexOfDisplayIp)) {
              _tmpIp_1 = null;
            } else {
              _tmpIp_1 = _cursor.getString(_cursorIndexOfDisplayIp);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfDisplayCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfDisplayCountry);
            }
            // Display is built from the eight display_ columns in the argument order of its
            // constructor; reordering that constructor's parameters requires reordering this call.
            final User.Display _tmpDisplay = new User.Display(_tmpUsername_1,_tmpRegisteredDate_1,_tmpExpirationDate_1,_tmpReseller,_tmpResellerWebsite,_tmpAccountType_1,_tmpIp_1,_tmpCountry);
            final String _tmpIp_2;
            if (_cursor.isNull(_cursorIndexOfGeoIp)) {
              _tmpIp_2 = null;
            } else {
              _tmpIp_2 = _cursor.getString(_cursorIndexOfGeoIp);
            }
            final String _tmpAsValue;
            if (_cursor.isNull(_cursorIndexOfGeoAsValue)) {
              _tmpAsValue = null;
            } else {
              _tmpAsValue = _cursor.getString(_cursorIndexOfGeoAsValue);
            }
            final String _tmpCountry_1;
            if (_cursor.isNull(_cursorIndexOfGeoCountry)) {
              _tmpCountry_1 = null;
            } else {
              _tmpCountry_1 = _cursor.getString(_cursorIndexOfGeoCountry);
            }
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfGeoCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfGeoCountryName);
            }
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfGeoCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfGeoCityName);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfGeoTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfGeoTimezone);
            }
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfGeoLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfGeoLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfGeoLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfGeoLongitude);
            }
            // Geo is rebuilt the same way from the eight geo_ columns, with latitude and longitude
            // kept as strings.
            final User.Geo _tmpGeo = new User.Geo(_tmpIp_2,_tmpAsValue,_tmpCountry_1,_tmpCountryName,_tmpCityName,_tmpTimezone,_tmpLatitude,_tmpLongitude);
            // The sixteen arguments follow the User constructor order, with the nested Display and
            // Geo passed last; a change to that constructor has to be mirrored here.
            _result = new User(_tmpId,_tmpFreeAccess,_tmpUsername,_tmpActive,_tmpOwner,_tmpAccountType,_tmpAccountName,_tmpIp,_tmpRegisteredDate,_tmpExpirationDate,_tmpRegisteredTimestamp,_tmpExpirationTimestamp,_tmpAllowDownload,_tmpOnVipServers,_tmpDisplay,_tmpGeo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, and both happen in
          // finally, so a mapping exception cannot leak either one.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list because every field maps straight to an integer or text column, so no
   * type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
