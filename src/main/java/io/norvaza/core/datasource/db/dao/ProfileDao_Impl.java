package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.norvaza.data.Converters;
import io.norvaza.data.entity.profile.Profile;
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
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  private final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;

  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAutoStartLiveTv;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final Converters __converters = new Converters();

  public ProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`avatarUrl`,`type`,`created_at`,`date_of_birth`,`auto_start_live_tv_id`,`newAvatarId`,`newAvatarUrl`,`profileBackendId`,`defaultAudioLanguage`,`enabledAudioLanguages`,`sportEventCategories`,`liveTvCategories`,`vodCategories`,`isUseAudioFilter`,`isAutoStartLiveTv`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Profile entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAvatarUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAvatarUrl());
        }
        final String _tmp = __converters.fromProfileType(entity.getProfileType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final Long _tmp_1 = __converters.fromDate(entity.getDateOfCreation());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Long _tmp_2 = __converters.fromDate(entity.getDateOfBirth());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        if (entity.getAutoStartLiveTvId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAutoStartLiveTvId());
        }
        final Profile.NewAvatar _tmpNewAvatar = entity.getNewAvatar();
        if (_tmpNewAvatar != null) {
          statement.bindLong(8, _tmpNewAvatar.getNewAvatarId());
          if (_tmpNewAvatar.getNewAvatarUrl() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpNewAvatar.getNewAvatarUrl());
          }
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
        }
        final Profile.ProfileSettings _tmpSettings = entity.getSettings();
        if (_tmpSettings != null) {
          if (_tmpSettings.getProfileBackendId() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpSettings.getProfileBackendId());
          }
          if (_tmpSettings.getDefaultAudioLanguage() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpSettings.getDefaultAudioLanguage());
          }
          final String _tmp_3 = __converters.fromStringList(_tmpSettings.getEnabledAudioLanguages());
          if (_tmp_3 == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmp_3);
          }
          final String _tmp_4 = __converters.fromIntList(_tmpSettings.getSportEventCategories());
          if (_tmp_4 == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmp_4);
          }
          final String _tmp_5 = __converters.fromIntList(_tmpSettings.getLiveTvCategories());
          if (_tmp_5 == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmp_5);
          }
          final String _tmp_6 = __converters.fromIntList(_tmpSettings.getVodCategories());
          if (_tmp_6 == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmp_6);
          }
          final int _tmp_7 = _tmpSettings.isUseAudioFilter() ? 1 : 0;
          statement.bindLong(16, _tmp_7);
          final int _tmp_8 = _tmpSettings.isAutoStartLiveTv() ? 1 : 0;
          statement.bindLong(17, _tmp_8);
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
      }
    };
    this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `profiles` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Profile entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`name` = ?,`avatarUrl` = ?,`type` = ?,`created_at` = ?,`date_of_birth` = ?,`auto_start_live_tv_id` = ?,`newAvatarId` = ?,`newAvatarUrl` = ?,`profileBackendId` = ?,`defaultAudioLanguage` = ?,`enabledAudioLanguages` = ?,`sportEventCategories` = ?,`liveTvCategories` = ?,`vodCategories` = ?,`isUseAudioFilter` = ?,`isAutoStartLiveTv` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Profile entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAvatarUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAvatarUrl());
        }
        final String _tmp = __converters.fromProfileType(entity.getProfileType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final Long _tmp_1 = __converters.fromDate(entity.getDateOfCreation());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Long _tmp_2 = __converters.fromDate(entity.getDateOfBirth());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        if (entity.getAutoStartLiveTvId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAutoStartLiveTvId());
        }
        final Profile.NewAvatar _tmpNewAvatar = entity.getNewAvatar();
        if (_tmpNewAvatar != null) {
          statement.bindLong(8, _tmpNewAvatar.getNewAvatarId());
          if (_tmpNewAvatar.getNewAvatarUrl() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpNewAvatar.getNewAvatarUrl());
          }
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
        }
        final Profile.ProfileSettings _tmpSettings = entity.getSettings();
        if (_tmpSettings != null) {
          if (_tmpSettings.getProfileBackendId() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpSettings.getProfileBackendId());
          }
          if (_tmpSettings.getDefaultAudioLanguage() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpSettings.getDefaultAudioLanguage());
          }
          final String _tmp_3 = __converters.fromStringList(_tmpSettings.getEnabledAudioLanguages());
          if (_tmp_3 == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmp_3);
          }
          final String _tmp_4 = __converters.fromIntList(_tmpSettings.getSportEventCategories());
          if (_tmp_4 == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmp_4);
          }
          final String _tmp_5 = __converters.fromIntList(_tmpSettings.getLiveTvCategories());
          if (_tmp_5 == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmp_5);
          }
          final String _tmp_6 = __converters.fromIntList(_tmpSettings.getVodCategories());
          if (_tmp_6 == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmp_6);
          }
          final int _tmp_7 = _tmpSettings.isUseAudioFilter() ? 1 : 0;
          statement.bindLong(16, _tmp_7);
          final int _tmp_8 = _tmpSettings.isAutoStartLiveTv() ? 1 : 0;
          statement.bindLong(17, _tmp_8);
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
        statement.bindLong(18, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateAutoStartLiveTv = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE profiles SET auto_start_live_tv_id = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM profiles";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Profile item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProfile.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Collection<? extends Profile> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProfile.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Profile item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfProfile.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Collection<? extends Profile> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfProfile.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Profile item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfProfile.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Collection<? extends Profile> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfProfile.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Profile>> getAllProfileFlow() {
    final String _sql = "SELECT * FROM profiles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profiles"}, new Callable<List<Profile>>() {
      @Override
      @Nullable
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDateOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
          final int _cursorIndexOfAutoStartLiveTvId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_start_live_tv_id");
          final int _cursorIndexOfNewAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "newAvatarId");
          final int _cursorIndexOfNewAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newAvatarUrl");
          final int _cursorIndexOfProfileBackendId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileBackendId");
          final int _cursorIndexOfDefaultAudioLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAudioLanguage");
          final int _cursorIndexOfEnabledAudioLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledAudioLanguages");
          final int _cursorIndexOfSportEventCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "sportEventCategories");
          final int _cursorIndexOfLiveTvCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "liveTvCategories");
          final int _cursorIndexOfVodCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "vodCategories");
          final int _cursorIndexOfIsUseAudioFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseAudioFilter");
          final int _cursorIndexOfIsAutoStartLiveTv = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoStartLiveTv");
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Profile _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final Profile.ProfileType _tmpProfileType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProfileType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProfileType);
            }
            _tmpProfileType = __converters.toProfileType(_tmp);
            final Date _tmpDateOfCreation;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateOfCreation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateOfCreation);
            }
            _tmpDateOfCreation = __converters.toDate(_tmp_1);
            final Date _tmpDateOfBirth;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            _tmpDateOfBirth = __converters.toDate(_tmp_2);
            final String _tmpAutoStartLiveTvId;
            if (_cursor.isNull(_cursorIndexOfAutoStartLiveTvId)) {
              _tmpAutoStartLiveTvId = null;
            } else {
              _tmpAutoStartLiveTvId = _cursor.getString(_cursorIndexOfAutoStartLiveTvId);
            }
            final Profile.NewAvatar _tmpNewAvatar;
            if (_cursor.isNull(_cursorIndexOfNewAvatarId) && _cursor.isNull(_cursorIndexOfNewAvatarUrl)) {
              _tmpNewAvatar = null;
            } else {
              final int _tmpNewAvatarId;
              _tmpNewAvatarId = _cursor.getInt(_cursorIndexOfNewAvatarId);
              final String _tmpNewAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfNewAvatarUrl)) {
                _tmpNewAvatarUrl = null;
              } else {
                _tmpNewAvatarUrl = _cursor.getString(_cursorIndexOfNewAvatarUrl);
              }
              _tmpNewAvatar = new Profile.NewAvatar(_tmpNewAvatarId,_tmpNewAvatarUrl);
            }
            final Profile.ProfileSettings _tmpSettings;
            if (_cursor.isNull(_cursorIndexOfProfileBackendId) && _cursor.isNull(_cursorIndexOfDefaultAudioLanguage) && _cursor.isNull(_cursorIndexOfEnabledAudioLanguages) && _cursor.isNull(_cursorIndexOfSportEventCategories) && _cursor.isNull(_cursorIndexOfLiveTvCategories) && _cursor.isNull(_cursorIndexOfVodCategories) && _cursor.isNull(_cursorIndexOfIsUseAudioFilter) && _cursor.isNull(_cursorIndexOfIsAutoStartLiveTv)) {
              _tmpSettings = null;
            } else {
              final Integer _tmpProfileBackendId;
              if (_cursor.isNull(_cursorIndexOfProfileBackendId)) {
                _tmpProfileBackendId = null;
              } else {
                _tmpProfileBackendId = _cursor.getInt(_cursorIndexOfProfileBackendId);
              }
              final String _tmpDefaultAudioLanguage;
              if (_cursor.isNull(_cursorIndexOfDefaultAudioLanguage)) {
                _tmpDefaultAudioLanguage = null;
              } else {
                _tmpDefaultAudioLanguage = _cursor.getString(_cursorIndexOfDefaultAudioLanguage);
              }
              final List<String> _tmpEnabledAudioLanguages;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfEnabledAudioLanguages)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfEnabledAudioLanguages);
              }
              _tmpEnabledAudioLanguages = __converters.toStringList(_tmp_3);
              final List<Integer> _tmpSportEventCategories;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfSportEventCategories)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSportEventCategories);
              }
              _tmpSportEventCategories = __converters.toIntList(_tmp_4);
              final List<Integer> _tmpLiveTvCategories;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLiveTvCategories)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfLiveTvCategories);
              }
              _tmpLiveTvCategories = __converters.toIntList(_tmp_5);
              final List<Integer> _tmpVodCategories;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfVodCategories)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfVodCategories);
              }
              _tmpVodCategories = __converters.toIntList(_tmp_6);
              final boolean _tmpIsUseAudioFilter;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsUseAudioFilter);
              _tmpIsUseAudioFilter = _tmp_7 != 0;
              final boolean _tmpIsAutoStartLiveTv;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsAutoStartLiveTv);
              _tmpIsAutoStartLiveTv = _tmp_8 != 0;
              _tmpSettings = new Profile.ProfileSettings(_tmpProfileBackendId,_tmpDefaultAudioLanguage,_tmpEnabledAudioLanguages,_tmpSportEventCategories,_tmpLiveTvCategories,_tmpVodCategories,_tmpIsUseAudioFilter,_tmpIsAutoStartLiveTv);
            }
            _item = new Profile(_tmpId,_tmpName,_tmpAvatarUrl,_tmpNewAvatar,_tmpProfileType,_tmpDateOfCreation,_tmpDateOfBirth,_tmpAutoStartLiveTvId,_tmpSettings);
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

  @Override
  public Object getProfile(final int id, final Continuation<? super Profile> $completion) {
    final String _sql = "SELECT * FROM profiles WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Profile>() {
      @Override
      @NonNull
      public Profile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDateOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
          final int _cursorIndexOfAutoStartLiveTvId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_start_live_tv_id");
          final int _cursorIndexOfNewAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "newAvatarId");
          final int _cursorIndexOfNewAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newAvatarUrl");
          final int _cursorIndexOfProfileBackendId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileBackendId");
          final int _cursorIndexOfDefaultAudioLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAudioLanguage");
          final int _cursorIndexOfEnabledAudioLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledAudioLanguages");
          final int _cursorIndexOfSportEventCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "sportEventCategories");
          final int _cursorIndexOfLiveTvCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "liveTvCategories");
          final int _cursorIndexOfVodCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "vodCategories");
          final int _cursorIndexOfIsUseAudioFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseAudioFilter");
          final int _cursorIndexOfIsAutoStartLiveTv = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoStartLiveTv");
          final Profile _result;
          if (_cursor.moveToFirst()) {
            final Profile _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final Profile.ProfileType _tmpProfileType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProfileType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProfileType);
            }
            _tmpProfileType = __converters.toProfileType(_tmp);
            final Date _tmpDateOfCreation;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateOfCreation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateOfCreation);
            }
            _tmpDateOfCreation = __converters.toDate(_tmp_1);
            final Date _tmpDateOfBirth;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            _tmpDateOfBirth = __converters.toDate(_tmp_2);
            final String _tmpAutoStartLiveTvId;
            if (_cursor.isNull(_cursorIndexOfAutoStartLiveTvId)) {
              _tmpAutoStartLiveTvId = null;
            } else {
              _tmpAutoStartLiveTvId = _cursor.getString(_cursorIndexOfAutoStartLiveTvId);
            }
            final Profile.NewAvatar _tmpNewAvatar;
            if (_cursor.isNull(_cursorIndexOfNewAvatarId) && _cursor.isNull(_cursorIndexOfNewAvatarUrl)) {
              _tmpNewAvatar = null;
            } else {
              final int _tmpNewAvatarId;
              _tmpNewAvatarId = _cursor.getInt(_cursorIndexOfNewAvatarId);
              final String _tmpNewAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfNewAvatarUrl)) {
                _tmpNewAvatarUrl = null;
              } else {
                _tmpNewAvatarUrl = _cursor.getString(_cursorIndexOfNewAvatarUrl);
              }
              _tmpNewAvatar = new Profile.NewAvatar(_tmpNewAvatarId,_tmpNewAvatarUrl);
            }
            final Profile.ProfileSettings _tmpSettings;
            if (_cursor.isNull(_cursorIndexOfProfileBackendId) && _cursor.isNull(_cursorIndexOfDefaultAudioLanguage) && _cursor.isNull(_cursorIndexOfEnabledAudioLanguages) && _cursor.isNull(_cursorIndexOfSportEventCategories) && _cursor.isNull(_cursorIndexOfLiveTvCategories) && _cursor.isNull(_cursorIndexOfVodCategories) && _cursor.isNull(_cursorIndexOfIsUseAudioFilter) && _cursor.isNull(_cursorIndexOfIsAutoStartLiveTv)) {
              _tmpSettings = null;
            } else {
              final Integer _tmpProfileBackendId;
              if (_cursor.isNull(_cursorIndexOfProfileBackendId)) {
                _tmpProfileBackendId = null;
              } else {
                _tmpProfileBackendId = _cursor.getInt(_cursorIndexOfProfileBackendId);
              }
              final String _tmpDefaultAudioLanguage;
              if (_cursor.isNull(_cursorIndexOfDefaultAudioLanguage)) {
                _tmpDefaultAudioLanguage = null;
              } else {
                _tmpDefaultAudioLanguage = _cursor.getString(_cursorIndexOfDefaultAudioLanguage);
              }
              final List<String> _tmpEnabledAudioLanguages;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfEnabledAudioLanguages)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfEnabledAudioLanguages);
              }
              _tmpEnabledAudioLanguages = __converters.toStringList(_tmp_3);
              final List<Integer> _tmpSportEventCategories;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfSportEventCategories)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSportEventCategories);
              }
              _tmpSportEventCategories = __converters.toIntList(_tmp_4);
              final List<Integer> _tmpLiveTvCategories;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLiveTvCategories)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfLiveTvCategories);
              }
              _tmpLiveTvCategories = __converters.toIntList(_tmp_5);
              final List<Integer> _tmpVodCategories;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfVodCategories)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfVodCategories);
              }
              _tmpVodCategories = __converters.toIntList(_tmp_6);
              final boolean _tmpIsUseAudioFilter;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsUseAudioFilter);
              _tmpIsUseAudioFilter = _tmp_7 != 0;
              final boolean _tmpIsAutoStartLiveTv;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsAutoStartLiveTv);
              _tmpIsAutoStartLiveTv = _tmp_8 != 0;
              _tmpSettings = new Profile.ProfileSettings(_tmpProfileBackendId,_tmpDefaultAudioLanguage,_tmpEnabledAudioLanguages,_tmpSportEventCategories,_tmpLiveTvCategories,_tmpVodCategories,_tmpIsUseAudioFilter,_tmpIsAutoStartLiveTv);
            }
            _item = new Profile(_tmpId,_tmpName,_tmpAvatarUrl,_tmpNewAvatar,_tmpProfileType,_tmpDateOfCreation,_tmpDateOfBirth,_tmpAutoStartLiveTvId,_tmpSettings);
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
  public Object checkSelectedProfileStillExist(final int id, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT CASE WHEN EXISTS (SELECT * FROM profiles WHERE id = ?) THEN 1 ELSE 0 END AS item_exists";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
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
    final String _sql = "SELECT * FROM profiles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Profile>>() {
      @Override
      @NonNull
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDateOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
          final int _cursorIndexOfAutoStartLiveTvId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_start_live_tv_id");
          final int _cursorIndexOfNewAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "newAvatarId");
          final int _cursorIndexOfNewAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newAvatarUrl");
          final int _cursorIndexOfProfileBackendId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileBackendId");
          final int _cursorIndexOfDefaultAudioLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAudioLanguage");
          final int _cursorIndexOfEnabledAudioLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledAudioLanguages");
          final int _cursorIndexOfSportEventCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "sportEventCategories");
          final int _cursorIndexOfLiveTvCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "liveTvCategories");
          final int _cursorIndexOfVodCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "vodCategories");
          final int _cursorIndexOfIsUseAudioFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseAudioFilter");
          final int _cursorIndexOfIsAutoStartLiveTv = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoStartLiveTv");
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Profile _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final Profile.ProfileType _tmpProfileType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProfileType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProfileType);
            }
            _tmpProfileType = __converters.toProfileType(_tmp);
            final Date _tmpDateOfCreation;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateOfCreation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateOfCreation);
            }
            _tmpDateOfCreation = __converters.toDate(_tmp_1);
            final Date _tmpDateOfBirth;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            _tmpDateOfBirth = __converters.toDate(_tmp_2);
            final String _tmpAutoStartLiveTvId;
            if (_cursor.isNull(_cursorIndexOfAutoStartLiveTvId)) {
              _tmpAutoStartLiveTvId = null;
            } else {
              _tmpAutoStartLiveTvId = _cursor.getString(_cursorIndexOfAutoStartLiveTvId);
            }
            final Profile.NewAvatar _tmpNewAvatar;
            if (_cursor.isNull(_cursorIndexOfNewAvatarId) && _cursor.isNull(_cursorIndexOfNewAvatarUrl)) {
              _tmpNewAvatar = null;
            } else {
              final int _tmpNewAvatarId;
              _tmpNewAvatarId = _cursor.getInt(_cursorIndexOfNewAvatarId);
              final String _tmpNewAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfNewAvatarUrl)) {
                _tmpNewAvatarUrl = null;
              } else {
                _tmpNewAvatarUrl = _cursor.getString(_cursorIndexOfNewAvatarUrl);
              }
              _tmpNewAvatar = new Profile.NewAvatar(_tmpNewAvatarId,_tmpNewAvatarUrl);
            }
            final Profile.ProfileSettings _tmpSettings;
            if (_cursor.isNull(_cursorIndexOfProfileBackendId) && _cursor.isNull(_cursorIndexOfDefaultAudioLanguage) && _cursor.isNull(_cursorIndexOfEnabledAudioLanguages) && _cursor.isNull(_cursorIndexOfSportEventCategories) && _cursor.isNull(_cursorIndexOfLiveTvCategories) && _cursor.isNull(_cursorIndexOfVodCategories) && _cursor.isNull(_cursorIndexOfIsUseAudioFilter) && _cursor.isNull(_cursorIndexOfIsAutoStartLiveTv)) {
              _tmpSettings = null;
            } else {
              final Integer _tmpProfileBackendId;
              if (_cursor.isNull(_cursorIndexOfProfileBackendId)) {
                _tmpProfileBackendId = null;
              } else {
                _tmpProfileBackendId = _cursor.getInt(_cursorIndexOfProfileBackendId);
              }
              final String _tmpDefaultAudioLanguage;
              if (_cursor.isNull(_cursorIndexOfDefaultAudioLanguage)) {
                _tmpDefaultAudioLanguage = null;
              } else {
                _tmpDefaultAudioLanguage = _cursor.getString(_cursorIndexOfDefaultAudioLanguage);
              }
              final List<String> _tmpEnabledAudioLanguages;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfEnabledAudioLanguages)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfEnabledAudioLanguages);
              }
              _tmpEnabledAudioLanguages = __converters.toStringList(_tmp_3);
              final List<Integer> _tmpSportEventCategories;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfSportEventCategories)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSportEventCategories);
              }
              _tmpSportEventCategories = __converters.toIntList(_tmp_4);
              final List<Integer> _tmpLiveTvCategories;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLiveTvCategories)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfLiveTvCategories);
              }
              _tmpLiveTvCategories = __converters.toIntList(_tmp_5);
              final List<Integer> _tmpVodCategories;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfVodCategories)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfVodCategories);
              }
              _tmpVodCategories = __converters.toIntList(_tmp_6);
              final boolean _tmpIsUseAudioFilter;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsUseAudioFilter);
              _tmpIsUseAudioFilter = _tmp_7 != 0;
              final boolean _tmpIsAutoStartLiveTv;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsAutoStartLiveTv);
              _tmpIsAutoStartLiveTv = _tmp_8 != 0;
              _tmpSettings = new Profile.ProfileSettings(_tmpProfileBackendId,_tmpDefaultAudioLanguage,_tmpEnabledAudioLanguages,_tmpSportEventCategories,_tmpLiveTvCategories,_tmpVodCategories,_tmpIsUseAudioFilter,_tmpIsAutoStartLiveTv);
            }
            _item = new Profile(_tmpId,_tmpName,_tmpAvatarUrl,_tmpNewAvatar,_tmpProfileType,_tmpDateOfCreation,_tmpDateOfBirth,_tmpAutoStartLiveTvId,_tmpSettings);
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
  public Object updateAutoStartLiveTv(final int id, final String autoStartLiveTvId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAutoStartLiveTv.acquire();
        int _argIndex = 1;
        if (autoStartLiveTvId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, autoStartLiveTvId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfUpdateAutoStartLiveTv.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateProfilesCache(final List<Profile> profiles, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ProfileDao.super.updateProfilesCache(profiles, __cont), $completion);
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
