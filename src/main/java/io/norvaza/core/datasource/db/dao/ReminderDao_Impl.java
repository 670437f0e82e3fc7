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
import io.norvaza.data.entity.Reminder;
import io.norvaza.data.entity.profile.Profile;
import io.norvaza.data.relation.reminder.ProfileAndReminders;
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
public final class ReminderDao_Impl implements ReminderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Reminder> __insertionAdapterOfReminder;

  private final EntityDeletionOrUpdateAdapter<Reminder> __deletionAdapterOfReminder;

  private final EntityDeletionOrUpdateAdapter<Reminder> __updateAdapterOfReminder;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReminder;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfClearProfileReminders;

  private final Converters __converters = new Converters();

  public ReminderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminder = new EntityInsertionAdapter<Reminder>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `reminders` (`id`,`user_id`,`profile_number`,`epg_id`,`epg_title`,`epg_image_url`,`program_description`,`program_title`,`start_time`,`stop_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Reminder entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        statement.bindLong(3, entity.getProfileNumber());
        if (entity.getEpgId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEpgId());
        }
        if (entity.getEpgTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEpgTitle());
        }
        if (entity.getEpgImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEpgImageUrl());
        }
        if (entity.getProgramDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProgramDescription());
        }
        if (entity.getProgramTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getProgramTitle());
        }
        final Long _tmp = __converters.fromDate(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final Long _tmp_1 = __converters.fromDate(entity.getStopTime());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfReminder = new EntityDeletionOrUpdateAdapter<Reminder>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `reminders` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Reminder entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfReminder = new EntityDeletionOrUpdateAdapter<Reminder>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `reminders` SET `id` = ?,`user_id` = ?,`profile_number` = ?,`epg_id` = ?,`epg_title` = ?,`epg_image_url` = ?,`program_description` = ?,`program_title` = ?,`start_time` = ?,`stop_time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Reminder entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        statement.bindLong(3, entity.getProfileNumber());
        if (entity.getEpgId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEpgId());
        }
        if (entity.getEpgTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEpgTitle());
        }
        if (entity.getEpgImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEpgImageUrl());
        }
        if (entity.getProgramDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProgramDescription());
        }
        if (entity.getProgramTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getProgramTitle());
        }
        final Long _tmp = __converters.fromDate(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final Long _tmp_1 = __converters.fromDate(entity.getStopTime());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteReminder = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM reminders WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM reminders";
        return _query;
      }
    };
    this.__preparedStmtOfClearProfileReminders = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM reminders WHERE profile_number = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Reminder item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReminder.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Collection<? extends Reminder> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReminder.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Reminder item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfReminder.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Collection<? extends Reminder> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfReminder.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Reminder item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfReminder.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Collection<? extends Reminder> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfReminder.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateReminderCache(final List<Reminder> reminders, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReminderDao.super.updateReminderCache(reminders, __cont), $completion);
  }

  @Override
  public Object updateProfileRemindersCache(final int profileId, final List<Reminder> reminders, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReminderDao.super.updateProfileRemindersCache(profileId, reminders, __cont), $completion);
  }

  @Override
  public Flow<List<Reminder>> getProfileAndRemindersFlow(final int id) {
    final String _sql = "SELECT reminders.* FROM reminders JOIN profiles ON reminders.profile_number = profiles.id WHERE profiles.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reminders", "profiles"}, new Callable<List<Reminder>>() {
      @Override
      @Nullable
      public List<Reminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_number");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_id");
          final int _cursorIndexOfEpgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_title");
          final int _cursorIndexOfEpgImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_image_url");
          final int _cursorIndexOfProgramDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
          final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_time");
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reminder _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpProfileNumber;
            _tmpProfileNumber = _cursor.getInt(_cursorIndexOfProfileNumber);
            final String _tmpEpgId;
            if (_cursor.isNull(_cursorIndexOfEpgId)) {
              _tmpEpgId = null;
            } else {
              _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
            }
            final String _tmpEpgTitle;
            if (_cursor.isNull(_cursorIndexOfEpgTitle)) {
              _tmpEpgTitle = null;
            } else {
              _tmpEpgTitle = _cursor.getString(_cursorIndexOfEpgTitle);
            }
            final String _tmpEpgImageUrl;
            if (_cursor.isNull(_cursorIndexOfEpgImageUrl)) {
              _tmpEpgImageUrl = null;
            } else {
              _tmpEpgImageUrl = _cursor.getString(_cursorIndexOfEpgImageUrl);
            }
            final String _tmpProgramDescription;
            if (_cursor.isNull(_cursorIndexOfProgramDescription)) {
              _tmpProgramDescription = null;
            } else {
              _tmpProgramDescription = _cursor.getString(_cursorIndexOfProgramDescription);
            }
            final String _tmpProgramTitle;
            if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
              _tmpProgramTitle = null;
            } else {
              _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
            }
            final Date _tmpStartTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            }
            _tmpStartTime = __converters.toDate(_tmp);
            final Date _tmpStopTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStopTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStopTime);
            }
            _tmpStopTime = __converters.toDate(_tmp_1);
            _item = new Reminder(_tmpId,_tmpUserId,_tmpProfileNumber,_tmpEpgId,_tmpEpgTitle,_tmpEpgImageUrl,_tmpProgramDescription,_tmpProgramTitle,_tmpStartTime,_tmpStopTime);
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
  public Object getProfileAndReminders(final int id, final Continuation<? super ProfileAndReminders> $completion) {
    final String _sql = "SELECT * FROM profiles WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ProfileAndReminders>() {
      @Override
      @NonNull
      public ProfileAndReminders call() throws Exception {
        __db.beginTransaction();
        try {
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
            final ProfileAndReminders _result;
            if (_cursor.moveToFirst()) {
              final Profile _tmpProfile;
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
              _tmpProfile = new Profile(_tmpId,_tmpName,_tmpAvatarUrl,_tmpNewAvatar,_tmpProfileType,_tmpDateOfCreation,_tmpDateOfBirth,_tmpAutoStartLiveTvId,_tmpSettings);
              final String _remindersSql = "SELECT * FROM reminders WHERE profile_number = ?";
              final RoomSQLiteQuery _remindersStatement = RoomSQLiteQuery.acquire(_remindersSql, 1);
              _remindersStatement.bindLong(1, _tmpProfile.getId());
              final Cursor _remindersCursor = DBUtil.query(__db, _remindersStatement, false, null);
              final List<Reminder> _tmpReminders;
              try {
                final int _reminderIndexOfId = CursorUtil.getColumnIndexOrThrow(_remindersCursor, "id");
                final int _reminderIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_remindersCursor, "user_id");
                final int _reminderIndexOfProfileNumber = CursorUtil.getColumnIndexOrThrow(_remindersCursor, "profile_number");
                final int _reminderIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_remindersCursor, "epg_id");
                final int _reminderIndexOfEpgTitle = CursorUtil.getColumnIndexOrThrow(_remindersCursor, "epg_title");
                final int _reminderIndexOfEpgImageUrl = CursorUtil.getColumnIndexOrThrow(_remindersCursor, "epg_image_url");
                final int _reminderIndexOfProgramDescription = CursorUtil.getColumnIndexOrThrow(_remindersCursor, "program_description");
                final int _reminderIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_remindersCursor, "program_title");
                final int _reminderIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_remindersCursor, "start_time");
                final int _reminderIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_remindersCursor, "stop_time");
                final List<Reminder> _reminders = new ArrayList<Reminder>(_remindersCursor.getCount());
                while (_remindersCursor.moveToNext()) {
                  final Reminder _item;
                  final String _remId;
                  if (_remindersCursor.isNull(_reminderIndexOfId)) {
                    _remId = null;
                  } else {
                    _remId = _remindersCursor.getString(_reminderIndexOfId);
                  }
                  final String _remUserId;
                  if (_remindersCursor.isNull(_reminderIndexOfUserId)) {
                    _remUserId = null;
                  } else {
                    _remUserId = _remindersCursor.getString(_reminderIndexOfUserId);
                  }
                  final int _remProfileNumber;
                  _remProfileNumber = _remindersCursor.getInt(_reminderIndexOfProfileNumber);
                  final String _remEpgId;
                  if (_remindersCursor.isNull(_reminderIndexOfEpgId)) {
                    _remEpgId = null;
                  } else {
                    _remEpgId = _remindersCursor.getString(_reminderIndexOfEpgId);
                  }
                  final String _remEpgTitle;
                  if (_remindersCursor.isNull(_reminderIndexOfEpgTitle)) {
                    _remEpgTitle = null;
                  } else {
                    _remEpgTitle = _remindersCursor.getString(_reminderIndexOfEpgTitle);
                  }
                  final String _remEpgImageUrl;
                  if (_remindersCursor.isNull(_reminderIndexOfEpgImageUrl)) {
                    _remEpgImageUrl = null;
                  } else {
                    _remEpgImageUrl = _remindersCursor.getString(_reminderIndexOfEpgImageUrl);
                  }
                  final String _remProgramDescription;
                  if (_remindersCursor.isNull(_reminderIndexOfProgramDescription)) {
                    _remProgramDescription = null;
                  } else {
                    _remProgramDescription = _remindersCursor.getString(_reminderIndexOfProgramDescription);
                  }
                  final String _remProgramTitle;
                  if (_remindersCursor.isNull(_reminderIndexOfProgramTitle)) {
                    _remProgramTitle = null;
                  } else {
                    _remProgramTitle = _remindersCursor.getString(_reminderIndexOfProgramTitle);
                  }
                  final Date _remStartTime;
                  final Long _rem;
                  if (_remindersCursor.isNull(_reminderIndexOfStartTime)) {
                    _rem = null;
                  } else {
                    _rem = _remindersCursor.getLong(_reminderIndexOfStartTime);
                  }
                  _remStartTime = __converters.toDate(_rem);
                  final Date _remStopTime;
                  final Long _rem_1;
                  if (_remindersCursor.isNull(_reminderIndexOfStopTime)) {
                    _rem_1 = null;
                  } else {
                    _rem_1 = _remindersCursor.getLong(_reminderIndexOfStopTime);
                  }
                  _remStopTime = __converters.toDate(_rem_1);
                  _item = new Reminder(_remId,_remUserId,_remProfileNumber,_remEpgId,_remEpgTitle,_remEpgImageUrl,_remProgramDescription,_remProgramTitle,_remStartTime,_remStopTime);
                  _reminders.add(_item);
                }
                _tmpReminders = _reminders;
              } finally {
                _remindersCursor.close();
                _remindersStatement.release();
              }
              _result = new ProfileAndReminders(_tmpProfile, _tmpReminders);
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

  @Override
  public Object getAll(final Continuation $completion) {
    final String _sql = "SELECT * FROM reminders";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Reminder>>() {
      @Override
      @NonNull
      public List<Reminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_number");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_id");
          final int _cursorIndexOfEpgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_title");
          final int _cursorIndexOfEpgImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_image_url");
          final int _cursorIndexOfProgramDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
          final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_time");
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reminder _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpProfileNumber;
            _tmpProfileNumber = _cursor.getInt(_cursorIndexOfProfileNumber);
            final String _tmpEpgId;
            if (_cursor.isNull(_cursorIndexOfEpgId)) {
              _tmpEpgId = null;
            } else {
              _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
            }
            final String _tmpEpgTitle;
            if (_cursor.isNull(_cursorIndexOfEpgTitle)) {
              _tmpEpgTitle = null;
            } else {
              _tmpEpgTitle = _cursor.getString(_cursorIndexOfEpgTitle);
            }
            final String _tmpEpgImageUrl;
            if (_cursor.isNull(_cursorIndexOfEpgImageUrl)) {
              _tmpEpgImageUrl = null;
            } else {
              _tmpEpgImageUrl = _cursor.getString(_cursorIndexOfEpgImageUrl);
            }
            final String _tmpProgramDescription;
            if (_cursor.isNull(_cursorIndexOfProgramDescription)) {
              _tmpProgramDescription = null;
            } else {
              _tmpProgramDescription = _cursor.getString(_cursorIndexOfProgramDescription);
            }
            final String _tmpProgramTitle;
            if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
              _tmpProgramTitle = null;
            } else {
              _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
            }
            final Date _tmpStartTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            }
            _tmpStartTime = __converters.toDate(_tmp);
            final Date _tmpStopTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStopTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStopTime);
            }
            _tmpStopTime = __converters.toDate(_tmp_1);
            _item = new Reminder(_tmpId,_tmpUserId,_tmpProfileNumber,_tmpEpgId,_tmpEpgTitle,_tmpEpgImageUrl,_tmpProgramDescription,_tmpProgramTitle,_tmpStartTime,_tmpStopTime);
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
  public Object getReminder(final int id, final Continuation<? super Reminder> $completion) {
    final String _sql = "SELECT * FROM reminders WHERE epg_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Reminder>() {
      @Override
      @NonNull
      public Reminder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_number");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_id");
          final int _cursorIndexOfEpgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_title");
          final int _cursorIndexOfEpgImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_image_url");
          final int _cursorIndexOfProgramDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "program_description");
          final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "program_title");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_time");
          final Reminder _result;
          if (_cursor.moveToFirst()) {
            final Reminder _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpProfileNumber;
            _tmpProfileNumber = _cursor.getInt(_cursorIndexOfProfileNumber);
            final String _tmpEpgId;
            if (_cursor.isNull(_cursorIndexOfEpgId)) {
              _tmpEpgId = null;
            } else {
              _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
            }
            final String _tmpEpgTitle;
            if (_cursor.isNull(_cursorIndexOfEpgTitle)) {
              _tmpEpgTitle = null;
            } else {
              _tmpEpgTitle = _cursor.getString(_cursorIndexOfEpgTitle);
            }
            final String _tmpEpgImageUrl;
            if (_cursor.isNull(_cursorIndexOfEpgImageUrl)) {
              _tmpEpgImageUrl = null;
            } else {
              _tmpEpgImageUrl = _cursor.getString(_cursorIndexOfEpgImageUrl);
            }
            final String _tmpProgramDescription;
            if (_cursor.isNull(_cursorIndexOfProgramDescription)) {
              _tmpProgramDescription = null;
            } else {
              _tmpProgramDescription = _cursor.getString(_cursorIndexOfProgramDescription);
            }
            final String _tmpProgramTitle;
            if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
              _tmpProgramTitle = null;
            } else {
              _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle);
            }
            final Date _tmpStartTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            }
            _tmpStartTime = __converters.toDate(_tmp);
            final Date _tmpStopTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStopTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStopTime);
            }
            _tmpStopTime = __converters.toDate(_tmp_1);
            _item = new Reminder(_tmpId,_tmpUserId,_tmpProfileNumber,_tmpEpgId,_tmpEpgTitle,_tmpEpgImageUrl,_tmpProgramDescription,_tmpProgramTitle,_tmpStartTime,_tmpStopTime);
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
  public Object deleteReminder(final String reminderId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReminder.acquire();
        int _argIndex = 1;
        if (reminderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, reminderId);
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
          __preparedStmtOfDeleteReminder.release(_stmt);
        }
      }
    }, $completion);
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

  @Override
  public Object clearProfileReminders(final int profileId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProfileReminders.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, profileId);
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
          __preparedStmtOfClearProfileReminders.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
