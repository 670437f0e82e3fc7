/*
 * Stores and reads TV-show categories and the links between categories and shows, using a Room
 * database over SQLite. Writes go through three statement adapters built once in the constructor.
 * Each write runs in its own transaction through CoroutinesRoom.execute as a Kotlin suspend call,
 * so a batch either commits whole or not at all. Category reads map each cursor row into a
 * Category wrapped in a TvShowCategory. getCategoryWithItems reads one category row, then calls
 * __fetchRelationshipTvShows to fill that category's show list through the tv_show_cross_ref
 * junction, with both queries in one transaction. getEnabledCategoriesFlow returns a Flow that
 * re-runs its query whenever tv_show_category changes.
 */
package io.norvaza.core.datasource.db.dao.crossref.category;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.category.TvShowCategory;
import io.norvaza.data.entity.category.base.Category;
import io.norvaza.data.entity.crossref.category.TvShowAndTvShowCategoryCrossReference;
import io.norvaza.data.entity.tvshow.Coordinates;
import io.norvaza.data.entity.tvshow.LastWatchedEpisode;
import io.norvaza.data.entity.tvshow.LooksWatchedEpisodes;
import io.norvaza.data.entity.tvshow.TvShow;
import io.norvaza.data.entity.tvshow.WatchedStatus;
import io.norvaza.data.enumes.AgeRating;
import io.norvaza.data.relation.category.TvShowCategoryAndTvShows;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the category DAO interface. Every public method returns either a Flow or the Object
 * that a Kotlin suspend function returns, and takes the Continuation as its last argument.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TvShowCategoryAndCrossRefDao_Impl implements TvShowCategoryAndCrossRefDao {
  // The one database that every adapter, query and transaction in this class runs against; methods
  // begin and end transactions on it directly.
  private final RoomDatabase __db;

  // Writes whole category rows with INSERT OR REPLACE, so inserting a category whose key already
  // exists replaces the stored row instead of throwing a constraint error.
  private final EntityInsertionAdapter<TvShowCategory> __insertionAdapterOfTvShowCategory;

  // Writes category-to-show link rows into tv_show_cross_ref, also with INSERT OR REPLACE.
  private final EntityInsertionAdapter<TvShowAndTvShowCategoryCrossReference> __insertionAdapterOfTvShowAndTvShowCategoryCrossReference;

  // Rewrites an existing category row matched by category_id; a category whose id is not stored
  // changes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<TvShowCategory> __updateAdapterOfTvShowCategory;

  // Turns stored strings into list, age-rating and watched-status values; only
  // __fetchRelationshipTvShows uses it, when it builds TvShow objects.
  private final Converters converters = new Converters();

  // Builds the three adapters once, so each write method reuses the same prepared SQL text instead
  // of assembling it per call.
  public TvShowCategoryAndCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTvShowCategory = new EntityInsertionAdapter<TvShowCategory>(__db) {
      @Override
      protected String createQuery() {
        // The nine column names are listed in the same order as bind indexes 1 to 9 in bind below;
        // adding a column means changing both places together.
        return "INSERT OR REPLACE INTO `tv_show_category` (`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`,`category_has_items`,`trial_access_type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TvShowCategory value) {
        // value.getCategory() must not be null, because its getters are called with no check; all
        // columns come from the wrapped Category, not from the wrapper.
        final Category _tmpCategory = value.getCategory();
        // Nullable strings are bound as SQL NULL instead of being skipped, so every one of the
        // nine placeholders always gets a value.
        if (_tmpCategory.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmpCategory.getId());
        }
        if (_tmpCategory.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmpCategory.getTitle());
        }
        // The index is a primitive int, so it is bound with no null check and is always present in
        // the row.
        stmt.bindLong(3, _tmpCategory.getIndex());
        if (_tmpCategory.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpCategory.getImageUrl());
        }
        if (_tmpCategory.getBannerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpCategory.getBannerUrl());
        }
        // Booleans are stored as 1 or 0. The readers below turn any nonzero value back into true,
        // and the enabled-categories query relies on true being exactly 1.
        final int _tmp = _tmpCategory.isGenre() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2 = _tmpCategory.getHasItems() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // trialAccessType is a nullable Integer; null becomes a NULL column, and the readers turn
        // a NULL column back into null rather than 0.
        if (_tmpCategory.getTrialAccessType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmpCategory.getTrialAccessType());
        }
      }
    };
    this.__insertionAdapterOfTvShowAndTvShowCategoryCrossReference = new EntityInsertionAdapter<TvShowAndTvShowCategoryCrossReference>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) writes a primary key of 0 as NULL, so a link whose key is still 0 is not
        // stored with the literal key 0. A nonzero key is written as given, and OR REPLACE then
        // overwrites the row that has that key.
        return "INSERT OR REPLACE INTO `tv_show_cross_ref` (`category_id`,`tv_show_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          TvShowAndTvShowCategoryCrossReference value) {
        // A null category id or show id is bound as NULL; such a link can never match a category
        // in the join used by __fetchRelationshipTvShows.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getTvShowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTvShowId());
        }
        // The primary key is bound as a long with no null check, and 0 is the value that nullif
        // above turns into NULL.
        stmt.bindLong(3, value.getPrimaryKey());
      }
    };
    this.__updateAdapterOfTvShowCategory = new EntityDeletionOrUpdateAdapter<TvShowCategory>(__db) {
      @Override
      protected String createQuery() {
        // The SET list repeats every column, including category_id, and the WHERE clause matches
        // the old category_id, so ten placeholders in all.
        return "UPDATE OR ABORT `tv_show_category` SET `category_id` = ?,`category_title` = ?,`category_index` = ?,`category_image` = ?,`category_banner` = ?,`category_is_genre` = ?,`category_enabled` = ?,`category_has_items` = ?,`trial_access_type` = ? WHERE `category_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TvShowCategory value) {
        // Placeholders 1 to 9 are bound exactly as in the insert adapter, so an update writes the
        // same column values an insert would.
        final Category _tmpCategory = value.getCategory();
        if (_tmpCategory.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmpCategory.getId());
        }
        if (_tmpCategory.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmpCategory.getTitle());
        }
        stmt.bindLong(3, _tmpCategory.getIndex());
        if (_tmpCategory.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpCategory.getImageUrl());
        }
        if (_tmpCategory.getBannerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpCategory.getBannerUrl());
        }
        final int _tmp = _tmpCategory.isGenre() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2 = _tmpCategory.getHasItems() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (_tmpCategory.getTrialAccessType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmpCategory.getTrialAccessType());
        }
        // Placeholder 10, the WHERE key, comes from the same getId() as placeholder 1, so an
        // update never renames a category. A null id gives WHERE category_id = NULL, which matches
        // no row.
        final Category _tmpCategory_1 = value.getCategory();
        if (_tmpCategory_1.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpCategory_1.getId());
        }
      }
    };
  }

  // Runs the single insert on Room's write path (the true flag marks a transactional call) and
  // yields Unit once it is committed.
  @Override
  public Object insert(final TvShowCategory item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction pairs with endTransaction in the finally block: if insert
        // throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShowCategory.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole collection in one transaction, so a failure part-way through rolls back
  // every row already written in this call. An empty collection commits nothing and still returns
  // Unit.
  @Override
  public Object insert(final Collection<? extends TvShowCategory> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShowCategory.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores a batch of category-to-show links atomically; each link goes through the nullif key
  // handling of its adapter.
  @Override
  public Object insertCrossReference(
      final Collection<? extends TvShowAndTvShowCategoryCrossReference> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All links are written before setTransactionSuccessful, so readers inside another
          // transaction see either none or all of this batch.
          __insertionAdapterOfTvShowAndTvShowCategoryCrossReference.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates one category by its id. The affected-row count from handle is ignored, so updating an
  // unknown id still completes normally.
  @Override
  public Object update(final TvShowCategory item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE once for this item; a unique or other constraint failure aborts
          // the statement, and the finally block rolls the transaction back.
          __updateAdapterOfTvShowCategory.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates each category in the collection inside one transaction, so they all commit together or
  // not at all.
  @Override
  public Object update(final Collection<? extends TvShowCategory> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShowCategory.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every stored category with no ORDER BY, so list order is whatever SQLite returns; an
  // empty table gives an empty list, never null.
  @Override
  public Object getAll(final Continuation continuation) {
    final String _sql = "SELECT * FROM tv_show_category";
    // The query has no parameters, so it is acquired with a bind count of 0; the finally block
    // releases it back to Room's pool after the single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal ties the running query to the coroutine, so cancelling the caller
    // can stop the SQLite query part-way.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShowCategory>>() {
      @Override
      public List<TvShowCategory> call() throws Exception {
        // maybeCopy is false here, so the cursor is read directly; it is closed in the finally
        // block even when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the row loop; getColumnIndexOrThrow
          // fails fast if the table lacks one of these columns.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          // The list is pre-sized to the row count, so filling it never grows the array.
          final List<TvShowCategory> _result = new ArrayList<TvShowCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TvShowCategory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfCategoryBannerUrl)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBannerUrl);
            }
            final boolean _tmpIsGenre;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
            // Any nonzero stored value reads as true, matching the 1 or 0 that the adapters write.
            _tmpIsGenre = _tmp != 0;
            final boolean _tmpIsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
            _tmpIsEnabled = _tmp_1 != 0;
            final boolean _tmpHasItems;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
            _tmpHasItems = _tmp_2 != 0;
            final Integer _tmpTrialAccessType;
            if (_cursor.isNull(_cursorIndexOfTrialAccessType)) {
              _tmpTrialAccessType = null;
            } else {
              _tmpTrialAccessType = _cursor.getInt(_cursorIndexOfTrialAccessType);
            }
            final Category _tmpCategory;
            // The Category constructor takes its values positionally in the same order as the
            // column list, so reordering its parameters would silently swap fields here.
            _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpIsEnabled,_tmpHasItems,_tmpTrialAccessType);
            _item = new TvShowCategory(_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released only after the cursor closes, because the cursor was
          // produced from it.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the categories whose ids appear in the collection. The SQL gets one placeholder per id;
  // for example, 3 ids give "IN (?,?,?)", with arguments bound at indexes 1, 2 and 3.
  @Override
  public Object get(final Collection ids,
      final Continuation continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_show_category WHERE category_id IN (");
    // The placeholder count, and so the bind count, equals ids.size(); the statement must be
    // acquired with exactly this count before binding.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each element is cast to String, so the collection must hold only Strings or nulls. A null
    // binds NULL, and under SQL rules that matches no row in an IN list.
    for (Object _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, (String) _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The SQL is built and bound on the calling thread; only the query and the row mapping run on
    // Room's executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TvShowCategory>>() {
      @Override
      public List<TvShowCategory> call() throws Exception {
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
          final int _cursorIndexOfTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          // The result has one entry per matching row, not per requested id: duplicate ids give a
          // single row, missing ids give nothing, and order need not follow the input.
          final List<TvShowCategory> _result = new ArrayList<TvShowCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TvShowCategory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfCategoryBannerUrl)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBannerUrl);
            }
            final boolean _tmpIsGenre;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
            _tmpIsGenre = _tmp != 0;
            final boolean _tmpIsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
            _tmpIsEnabled = _tmp_1 != 0;
            final boolean _tmpHasItems;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
            _tmpHasItems = _tmp_2 != 0;
            final Integer _tmpTrialAccessType;
            if (_cursor.isNull(_cursorIndexOfTrialAccessType)) {
              _tmpTrialAccessType = null;
            } else {
              _tmpTrialAccessType = _cursor.getInt(_cursorIndexOfTrialAccessType);
            }
            final Category _tmpCategory;
            _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpIsEnabled,_tmpHasItems,_tmpTrialAccessType);
            _item = new TvShowCategory(_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the category with this id together with all shows linked to it, or null when no row
  // has this id.
  @Override
  public Object getCategoryWithItems(final String id,
      final Continuation<? super TvShowCategoryAndTvShows> continuation) {
    final String _sql = "SELECT * FROM tv_show_category WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and category_id = NULL matches nothing, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag together with the transaction below makes the category read and the show read
    // see the same database state.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TvShowCategoryAndTvShows>() {
      @Override
      public TvShowCategoryAndTvShows call() throws Exception {
        __db.beginTransaction();
        try {
          final TvShowCategoryAndTvShows _result;
          // This cursor is walked twice: once to gather keys and once to build the result, so it
          // must stay open until the result is made.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
            final int _cursorIndexOfTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
            // Maps each category id to the list that __fetchRelationshipTvShows fills. The lists
            // are created here, so that method only appends to them.
            final ArrayMap<String, ArrayList<TvShow>> _collectionTvShows = new ArrayMap<String, ArrayList<TvShow>>();
            // The first pass only gathers keys; rows with a null id are left out, because they
            // cannot be matched against the junction table.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              }
              if (_tmpKey != null) {
                // The containsKey check keeps an existing list instead of replacing it when an id
                // repeats, so no shows already gathered for that key are lost.
                if (!_collectionTvShows.containsKey(_tmpKey)) {
                  _collectionTvShows.put(_tmpKey, new ArrayList<TvShow>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            // The relation is loaded before the result object is built, so the list given to
            // TvShowCategoryAndTvShows already holds its shows.
            __fetchRelationshipTvShows(_collectionTvShows);
            // Only the first row becomes the result; with category_id matched by equality, any
            // further rows are ignored. No row leaves the result null.
            if (_cursor.moveToFirst()) {
              final TvShowCategory _tmpCategoryAndTvShows;
              final Category _tmpCategory;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              }
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              }
              final String _tmpBannerUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryBannerUrl)) {
                _tmpBannerUrl = null;
              } else {
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBannerUrl);
              }
              final boolean _tmpIsGenre;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpIsEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpIsEnabled = _tmp_1 != 0;
              final boolean _tmpHasItems;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
              _tmpHasItems = _tmp_2 != 0;
              final Integer _tmpTrialAccessType;
              if (_cursor.isNull(_cursorIndexOfTrialAccessType)) {
                _tmpTrialAccessType = null;
              } else {
                _tmpTrialAccessType = _cursor.getInt(_cursorIndexOfTrialAccessType);
              }
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpIsEnabled,_tmpHasItems,_tmpTrialAccessType);
              _tmpCategoryAndTvShows = new TvShowCategory(_tmpCategory);
              final ArrayList<TvShow> _tmpTvShowsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              }
              // A non-null key was put in the map during the first pass, so get returns a real
              // list. A null key gets a fresh empty list instead.
              if (_tmpKey_1 != null) {
                _tmpTvShowsCollection = _collectionTvShows.get(_tmpKey_1);
              } else {
                _tmpTvShowsCollection = new ArrayList<TvShow>();
              }
              // Example: category "c1" linked to two shows yields a result holding the c1 category
              // and a list of those two TvShow objects.
              _result = new TvShowCategoryAndTvShows(_tmpCategoryAndTvShows,_tmpTvShowsCollection);
            } else {
              _result = null;
            }
            // The transaction is marked successful even when the result is null, so a missing
            // category ends normally instead of rolling back.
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
    }, continuation);
  }

  // Emits the categories that are both enabled and flagged as having items, and emits again after
  // each change to tv_show_category. Changes only to tv_shows or to the junction table do not
  // re-run it.
  @Override
  public Flow<List<TvShowCategory>> getEnabledCategoriesFlow() {
    // "== 1" matches only rows whose flag columns were written as 1, which the adapters above use
    // for true.
    final String _sql = "SELECT * FROM tv_show_category WHERE category_enabled == 1 AND category_has_items == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array is what Room watches for changes; the callable runs again for each change,
    // and every run builds a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tv_show_category"}, new Callable<List<TvShowCategory>>() {
      @Override
      public List<TvShowCategory> call() throws Exception {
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
          final int _cursorIndexOfTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final List<TvShowCategory> _result = new ArrayList<TvShowCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TvShowCategory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfCategoryBannerUrl)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBannerUrl);
            }
            final boolean _tmpIsGenre;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
            _tmpIsGenre = _tmp != 0;
            final boolean _tmpIsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
            _tmpIsEnabled = _tmp_1 != 0;
            final boolean _tmpHasItems;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
            _tmpHasItems = _tmp_2 != 0;
            final Integer _tmpTrialAccessType;
            if (_cursor.isNull(_cursorIndexOfTrialAccessType)) {
              _tmpTrialAccessType = null;
            } else {
              _tmpTrialAccessType = _cursor.getInt(_cursorIndexOfTrialAccessType);
            }
            final Category _tmpCategory;
            _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpIsEnabled,_tmpHasItems,_tmpTrialAccessType);
            _item = new TvShowCategory(_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run closes its own cursor but keeps the statement, because the flow runs the same
          // statement again on the next change.
          _cursor.close();
        }
      }

      // The statement is released only when the callable object is finalized, since the flow can
      // re-run the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no type converters passed in from outside; the converters field is
  // created directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills every list in _map with the shows linked to that list's category id through
  // tv_show_cross_ref. Keys are category ids, and the lists are changed in place. Callers must
  // create a list for each key beforehand; rows for unknown keys are skipped.
  private void __fetchRelationshipTvShows(
      final ArrayMap<String, ArrayList<TvShow>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to bind, so no query runs and the lists stay as they are.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so a map with more keys than the limit is split
    // by RelationUtil into smaller maps. This method runs on each piece, and because the
    // collection flag is true, their lists are put back into the original map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipTvShows(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The join yields one row per link, not per show, so a show linked to two requested categories
    // comes back twice, once for each category's list.
    _stringBuilder.append("SELECT `tv_shows`.`tv_show_id` AS `tv_show_id`,`tv_shows`.`tv_show_title` AS `tv_show_title`,`tv_shows`.`tv_show_image` AS `tv_show_image`,`tv_shows`.`tv_show_banner` AS `tv_show_banner`,`tv_shows`.`tv_show_duration` AS `tv_show_duration`,`tv_shows`.`tv_show_description` AS `tv_show_description`,`tv_shows`.`tv_show_year` AS `tv_show_year`,`tv_shows`.`tv_show_rating` AS `tv_show_rating`,`tv_shows`.`tv_show_votes` AS `tv_show_votes`,`tv_shows`.`tv_show_creator` AS `tv_show_creator`,`tv_shows`.`tv_show_writer` AS `tv_show_writer`,`tv_shows`.`tv_show_cast` AS `tv_show_cast`,`tv_shows`.`tv_show_audio` AS `tv_show_audio`,`tv_shows`.`tv_show_director` AS `tv_show_director`,`tv_shows`.`tv_show_genres` AS `tv_show_genres`,`tv_shows`.`tv_show_trailer` AS `tv_show_trailer`,`tv_shows`.`tv_show_favorite` AS `tv_show_favorite`,`tv_shows`.`tv_show_user_rating` AS `tv_show_user_rating`,`tv_shows`.`tv_show_age_rating` AS `tv_show_age_rating`,`tv_shows`.`seasons_count` AS `seasons_count`,`tv_shows`.`watched_status` AS `watched_status`,`tv_shows`.`last_episode_season` AS `last_episode_season`,`tv_shows`.`last_episode_episodes` AS `last_episode_episodes`,`tv_shows`.`last_episode` AS `last_episode`,`tv_shows`.`season_coordinate` AS `season_coordinate`,`tv_shows`.`episode_coordinate` AS `episode_coordinate`,`tv_shows`.`subtitlesIndex` AS `subtitlesIndex`,`tv_shows`.`subtitlesName` AS `subtitlesName`,`tv_shows`.`episodes` AS `episodes`,`tv_shows`.`fullWatchedEpisodes` AS `fullWatchedEpisodes`,`tv_shows`.`season` AS `season`,`tv_shows`.`episode` AS `episode`,`tv_shows`.`seconds` AS `seconds`,`tv_shows`.`watched` AS `watched`,`tv_shows`.`looksWatched` AS `looksWatched`,_junction.`category_id` FROM `tv_show_cross_ref` AS _junction INNER JOIN `tv_shows` ON (_junction.`tv_show_id` = `tv_shows`.`tv_show_id`) WHERE _junction.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The bind count equals the number of keys, which the check above keeps within SQLite's limit.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map iteration order; order does not matter, because each row carries its
    // own category_id, which is read back at index 35.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This query runs inside the caller's transaction when it is called from getCategoryWithItems,
    // so it sees the same state as the category row.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Column positions follow the SELECT list above; the junction key comes last.
      final int _cursorIndexOfCategoryId = 35;
      final int _cursorIndexOfTvShowId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfImageUrl = 2;
      final int _cursorIndexOfBannerUrl = 3;
      final int _cursorIndexOfDuration = 4;
      final int _cursorIndexOfDescription = 5;
      final int _cursorIndexOfYear = 6;
      // These positions are fixed by the SELECT list, not by the order of these declarations, so
      // user rating is 17 and age rating is 18 even though they are declared between other fields.
      final int _cursorIndexOfUserRating = 17;
      final int _cursorIndexOfRating = 7;
      final int _cursorIndexOfVotes = 8;
      final int _cursorIndexOfCreator = 9;
      final int _cursorIndexOfWriter = 10;
      final int _cursorIndexOfCast = 11;
      final int _cursorIndexOfAudio = 12;
      final int _cursorIndexOfDirector = 13;
      final int _cursorIndexOfGenres = 14;
      final int _cursorIndexOfTrailer = 15;
      final int _cursorIndexOfAge = 18;
      final int _cursorIndexOfFavorite = 16;
      final int _cursorIndexOfSeasonsCount = 19;
      final int _cursorIndexOfWatchedStatus = 20;
      final int _cursorIndexOfSeason = 21;
      final int _cursorIndexOfEpisode = 22;
      final int _cursorIndexOfSeconds = 23;
      final int _cursorIndexOfSeason_1 = 24;
      final int _cursorIndexOfEpisode_1 = 25;
      final int _cursorIndexOfIndex = 26;
      final int _cursorIndexOfName = 27;
      final int _cursorIndexOfEpisodes = 28;
      final int _cursorIndexOfFullWatchedEpisodes = 29;
      final int _cursorIndexOfSeason_2 = 30;
      final int _cursorIndexOfEpisode_2 = 31;
      final int _cursorIndexOfSeconds_1 = 32;
      final int _cursorIndexOfWatched = 33;
      final int _cursorIndexOfLooksWatched = 34;
      // Each row is attached to the list of its category; rows whose key is null or not in _map
      // are read but dropped.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
        }
        if (_tmpKey != null) {
          // The list taken from _map is the same object the caller holds, so adding to it fills
          // the caller's result directly.
          final ArrayList<TvShow> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TvShow _item_1;
            final String _tmpTvShowId;
            if (_cursor.isNull(_cursorIndexOfTvShowId)) {
              _tmpTvShowId = null;
            } else {
              _tmpTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            }
            final long _tmpDuration;
            // Duration is a primitive long and is read with no null check, unlike most nearby
            // columns.
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // Year, rating and votes are nullable boxed values: a NULL column gives null rather
            // than 0.
            final Integer _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            final Integer _tmpVotes;
            if (_cursor.isNull(_cursorIndexOfVotes)) {
              _tmpVotes = null;
            } else {
              _tmpVotes = _cursor.getInt(_cursorIndexOfVotes);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            final String _tmpWriter;
            if (_cursor.isNull(_cursorIndexOfWriter)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfCast);
            }
            final List<String> _tmpAudio;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAudio);
            }
            // The stored audio string, which may be null, is turned into a list by the converter;
            // what a null becomes is up to Converters.
            _tmpAudio = converters.toStringList(_tmp);
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            }
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            final String _tmpTrailer;
            if (_cursor.isNull(_cursorIndexOfTrailer)) {
              _tmpTrailer = null;
            } else {
              _tmpTrailer = _cursor.getString(_cursorIndexOfTrailer);
            }
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_1 != 0;
            final Integer _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            }
            // Age rating is stored as a string and mapped to an AgeRating by the converter, with
            // null passed through to it.
            final AgeRating _tmpAgeRating;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAge);
            }
            _tmpAgeRating = converters.toAgeRating(_tmp_2);
            // The season count is a primitive int and is read with no null check.
            final int _tmpSeasonsCount;
            _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
            final WatchedStatus _tmpWatchedStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWatchedStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWatchedStatus);
            }
            _tmpWatchedStatus = converters.toWatchedStatus(_tmp_3);
            final LastWatchedEpisode _tmpLastWatchedEpisode;
            // The embedded last-episode object is null only when all three of its columns are
            // NULL. If any one is set, all three are read as ints; for example, season 2 with
            // episode and seconds both NULL still builds an object.
            if (_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisode) && _cursor.isNull(_cursorIndexOfSeconds)) {
              _tmpLastWatchedEpisode = null;
            } else {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              final int _tmpSeconds;
              _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
              _tmpLastWatchedEpisode = new LastWatchedEpisode(_tmpSeason,_tmpEpisode,_tmpSeconds);
            }
            final Coordinates _tmpCoordinates;
            // Coordinates are null only when both their columns are NULL; otherwise both are read
            // as ints.
            if (_cursor.isNull(_cursorIndexOfSeason_1) && _cursor.isNull(_cursorIndexOfEpisode_1)) {
              _tmpCoordinates = null;
            } else {
              final int _tmpSeason_1;
              _tmpSeason_1 = _cursor.getInt(_cursorIndexOfSeason_1);
              final int _tmpEpisode_1;
              _tmpEpisode_1 = _cursor.getInt(_cursorIndexOfEpisode_1);
              _tmpCoordinates = new Coordinates(_tmpSeason_1,_tmpEpisode_1);
            }
            final SubtitlesIdentity _tmpSubtitlesIdentity;
            // Subtitles identity is null only when both index and name are NULL. Once built, the
            // index is read as an int but the name may still be null.
            if (_cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpSubtitlesIdentity = null;
            } else {
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpSubtitlesIdentity = new SubtitlesIdentity(_tmpIndex,_tmpName);
            }
            final LooksWatchedEpisodes _tmpLooksWatchedEpisodes;
            // LooksWatchedEpisodes is null only when all seven of its columns are NULL; if any one
            // holds a value, the object is built and its nullable members keep their own NULLs.
            if (_cursor.isNull(_cursorIndexOfEpisodes) && _cursor.isNull(_cursorIndexOfFullWatchedEpisodes) && _cursor.isNull(_cursorIndexOfSeason_2) && _cursor.isNull(_cursorIndexOfEpisode_2) && _cursor.isNull(_cursorIndexOfSeconds_1) && _cursor.isNull(_cursorIndexOfWatched) && _cursor.isNull(_cursorIndexOfLooksWatched)) {
              _tmpLooksWatchedEpisodes = null;
            } else {
              // Episodes and fully watched episodes are primitive ints here, while season, episode
              // and seconds below stay nullable.
              final int _tmpEpisodes;
              _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
              final int _tmpFullWatchedEpisodes;
              _tmpFullWatchedEpisodes = _cursor.getInt(_cursorIndexOfFullWatchedEpisodes);
              final Integer _tmpSeason_2;
              if (_cursor.isNull(_cursorIndexOfSeason_2)) {
                _tmpSeason_2 = null;
              } else {
                _tmpSeason_2 = _cursor.getInt(_cursorIndexOfSeason_2);
              }
              final Integer _tmpEpisode_2;
              if (_cursor.isNull(_cursorIndexOfEpisode_2)) {
                _tmpEpisode_2 = null;
              } else {
                _tmpEpisode_2 = _cursor.getInt(_cursorIndexOfEpisode_2);
              }
              final Integer _tmpSeconds_1;
              if (_cursor.isNull(_cursorIndexOfSeconds_1)) {
                _tmpSeconds_1 = null;
              } else {
                _tmpSeconds_1 = _cursor.getInt(_cursorIndexOfSeconds_1);
              }
              // The watched flag is three-state: NULL stays null, 0 is false and any other integer
              // is true. Looks-watched below follows the same rule.
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfWatched)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfWatched);
              }
              final Boolean _tmpWatched;
              if (_tmp_4 == null) {
                _tmpWatched = null;
              } else {
                _tmpWatched = _tmp_4 != 0;
              }
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLooksWatched)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfLooksWatched);
              }
              final Boolean _tmpLooksWatched;
              if (_tmp_5 == null) {
                _tmpLooksWatched = null;
              } else {
                _tmpLooksWatched = _tmp_5 != 0;
              }
              _tmpLooksWatchedEpisodes = new LooksWatchedEpisodes(_tmpEpisodes,_tmpFullWatchedEpisodes,_tmpSeason_2,_tmpEpisode_2,_tmpSeconds_1,_tmpWatched,_tmpLooksWatched);
            }
            // The TvShow constructor order differs from the column order: coordinates come before
            // the last-watched episode, and age rating comes after both. Each argument must stay
            // in its parameter slot.
            _item_1 = new TvShow(_tmpTvShowId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpYear,_tmpRating,_tmpVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailer,_tmpFavorite,_tmpUserRating,_tmpCoordinates,_tmpLastWatchedEpisode,_tmpAgeRating,_tmpSeasonsCount,_tmpLooksWatchedEpisodes,_tmpWatchedStatus);
            // The subtitles identity is not a constructor argument, so it is set after the show is
            // built, possibly to null.
            _item_1.setDefaultSubtitles(_tmpSubtitlesIdentity);
            // Appending to the shared list attaches the show to its category; a show linked to
            // several requested categories is built once for each.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed in the finally block, so a mapping or converter exception still frees
      // it.
      _cursor.close();
    }
  }
}
