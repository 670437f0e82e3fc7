/*
 * Stores and reads movie categories and their links to movies in a SQLite database through Room.
 * The constructor builds three statement adapters once. Each adapter binds either a category's
 * nine fields or a cross-reference's three fields to positional parameters, and every write runs
 * them inside its own transaction through CoroutinesRoom.execute. Reads bind a RoomSQLiteQuery,
 * walk its cursor and rebuild each row into a Category wrapped in a MovieCategory.
 * getCategoryWithItems also gathers the category's movies through the movie_cross_ref junction
 * inside one transaction, and getEnabledCategoriesFlow re-runs its query each time Room reports a
 * change to movie_category.
 */
package io.norvaza.core.datasource.db.dao.crossref.category;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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
import io.norvaza.data.entity.category.MovieCategory;
import io.norvaza.data.entity.category.base.Category;
import io.norvaza.data.entity.crossref.category.MovieAndMovieCategoryCrossReference;
import io.norvaza.data.entity.movie.Movie;
import io.norvaza.data.enumes.AgeRating;
import io.norvaza.data.relation.category.MovieCategoryAndMovies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked"})
public final class MovieCategoryAndCrossRefDao_Impl implements MovieCategoryAndCrossRefDao {
  // Every statement, cursor and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Used only when rebuilding movies in the relation fetch, to turn the audio column into a list
  // and the age-rating column into an AgeRating.
  private final Converters __converters = new Converters();

  // Writes a category with INSERT OR REPLACE, so a row that clashes on a uniqueness constraint is
  // deleted and replaced instead of making the insert fail.
  private final EntityInsertionAdapter<MovieCategory> __insertionAdapterOfMovieCategory;

  // Writes movie-to-category link rows into movie_cross_ref, also with INSERT OR REPLACE.
  private final EntityInsertionAdapter<MovieAndMovieCategoryCrossReference> __insertionAdapterOfMovieAndMovieCategoryCrossReference;

  // Rewrites all nine category columns of the row whose category_id equals the entity's own id.
  private final EntityDeletionOrUpdateAdapter<MovieCategory> __updateAdapterOfMovieCategory;

  public MovieCategoryAndCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    __insertionAdapterOfMovieCategory = new EntityInsertionAdapter<MovieCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes the parameter order, so bind below must use indices 1 to 9 in
        // exactly this order.
        return "INSERT OR REPLACE INTO `movie_category` (`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`,`category_has_items`,`trial_access_type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, MovieCategory entity) {
        // All nine values come from the embedded Category; MovieCategory adds no column of its
        // own.
        final Category _category = entity.getCategory();
        // Each nullable string goes through bindNull when it is null, so the column stores SQL
        // NULL rather than a string.
        if (_category.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _category.getId());
        }
        if (_category.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _category.getTitle());
        }
        // The index is a primitive int and has no null case, so it is always bound.
        statement.bindLong(3, _category.getIndex());
        if (_category.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _category.getImageUrl());
        }
        if (_category.getBannerUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _category.getBannerUrl());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the reads below treat
        // any nonzero value as true.
        final int _tmp = _category.isGenre() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = _category.isEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = _category.getHasItems() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        // The trial access type is a boxed Integer that may be null; when present it is widened to
        // long for binding.
        if (_category.getTrialAccessType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _category.getTrialAccessType());
        }
      }
    };
    __insertionAdapterOfMovieAndMovieCategoryCrossReference = new EntityInsertionAdapter<MovieAndMovieCategoryCrossReference>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a primary key of 0 into NULL, so an unset key can be assigned by
        // SQLite when cross_ref_pk is an integer primary key. A key of 7 stays 7, and with OR
        // REPLACE it replaces any existing row that has key 7.
        return "INSERT OR REPLACE INTO `movie_cross_ref` (`category_id`,`movie_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          MovieAndMovieCategoryCrossReference entity) {
        if (entity.getCategoryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCategoryId());
        }
        if (entity.getMovieId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMovieId());
        }
        // The key is bound even when it is 0; the SQL itself maps 0 to NULL.
        statement.bindLong(3, entity.getPrimaryKey());
      }
    };
    __updateAdapterOfMovieCategory = new EntityDeletionOrUpdateAdapter<MovieCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. The WHERE clause matches on
        // the id, so an entity whose id has no row changes nothing and raises no error.
        return "UPDATE OR ABORT `movie_category` SET `category_id` = ?,`category_title` = ?,`category_index` = ?,`category_image` = ?,`category_banner` = ?,`category_is_genre` = ?,`category_enabled` = ?,`category_has_items` = ?,`trial_access_type` = ? WHERE `category_id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, MovieCategory entity) {
        final Category _category = entity.getCategory();
        if (_category.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _category.getId());
        }
        if (_category.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _category.getTitle());
        }
        statement.bindLong(3, _category.getIndex());
        if (_category.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _category.getImageUrl());
        }
        if (_category.getBannerUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _category.getBannerUrl());
        }
        final int _tmp = _category.isGenre() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = _category.isEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = _category.getHasItems() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        if (_category.getTrialAccessType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _category.getTrialAccessType());
        }
        // The tenth parameter repeats the same id as parameter 1. The update therefore finds the
        // row by the entity's current id, and the id itself can never be changed through this
        // adapter.
        final Category _category_1 = entity.getCategory();
        if (_category_1.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _category_1.getId());
        }
      }
    };
  }

  // Suspends the caller while the insert runs; the true flag tells CoroutinesRoom that the
  // callable is a transactional write.
  @Override
  public Object insert(final MovieCategory item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMovieCategory.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All items go into one transaction, so a failure on any item also undoes the items written
  // before it in the same call; an empty collection commits nothing.
  @Override
  public Object insert(final Collection<? extends MovieCategory> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMovieCategory.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes every link row in one transaction with the same all-or-nothing rule, replacing rows
  // that clash on a uniqueness constraint.
  @Override
  public Object insertCrossReference(
      final Collection<? extends MovieAndMovieCategoryCrossReference> crossRefs,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMovieAndMovieCategoryCrossReference.insert(crossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The row count returned by handle is discarded, so a category whose id has no row is ignored
  // silently.
  @Override
  public Object update(final MovieCategory item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMovieCategory.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates each item by its own id inside one transaction; if any update aborts, all of them roll
  // back.
  @Override
  public Object update(final Collection<? extends MovieCategory> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMovieCategory.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every stored category as a list in the order the table yields it. The list is empty
  // when the table has no rows, never null.
  @Override
  public Object getAll(Continuation continuation) {
    final String _sql = "SELECT * FROM movie_category";
    // The statement comes from Room's pool and must be released exactly once, which the finally
    // block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is tied to the coroutine, so cancelling the caller can cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MovieCategory>>() {
      @Override
      @NonNull
      public List<MovieCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop. getColumnIndexOrThrow
          // throws IllegalArgumentException if the table lacks one of these columns.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          // The list is pre-sized from the row count, so adding rows never needs to grow it.
          final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MovieCategory _item;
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
            // The index has no null check, so a NULL in that column reads as whatever getInt
            // yields, which is 0 on Android's SQLite cursors.
            _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfCategoryImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfCategoryBanner)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
            }
            final boolean _tmpIsGenre;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
            // Any nonzero value reads as true: 1 gives true, 0 gives false.
            _tmpIsGenre = _tmp != 0;
            final boolean _tmpIsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
            _tmpIsEnabled = _tmp_1 != 0;
            final boolean _tmpHasItems;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryHasItems);
            _tmpHasItems = _tmp_2 != 0;
            final Integer _tmpTrialAccessType;
            if (_cursor.isNull(_cursorIndexOfTrialAccessType)) {
              _tmpTrialAccessType = null;
            } else {
              // The int is boxed into the Integer, so only a SQL NULL gives a null trial access
              // type.
              _tmpTrialAccessType = _cursor.getInt(_cursorIndexOfTrialAccessType);
            }
            // The argument order must match Category's constructor; it is not the same as the
            // order in which the columns are looked up.
            final Category _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpIsEnabled,_tmpHasItems,_tmpTrialAccessType);
            _item = new MovieCategory(_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the statement in finally frees both even if
          // mapping a row throws; the released statement must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Builds an IN clause with one placeholder per id: three ids give "IN (?,?,?)". An empty
  // collection gives "IN ()", which SQLite accepts and which matches no row. The query is not
  // split, so the id count must stay within SQLite's bound-parameter limit.
  @Override
  public Object get(final Collection ids, Continuation continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM movie_category WHERE category_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Each element is cast to String, so a non-String element throws ClassCastException. A null
    // element binds NULL, which never equals any category_id and so matches nothing.
    for (Object _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, (String) _item);
      }
      _argIndex++;
    }
    // Binding happens on the caller's thread before the query is scheduled. Results come back in
    // table order, not in the order of ids, and a repeated id still yields its row only once.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MovieCategory>>() {
      @Override
      @NonNull
      public List<MovieCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MovieCategory _item_1;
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
            if (_cursor.isNull(_cursorIndexOfCategoryImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfCategoryBanner)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
            }
            final boolean _tmpIsGenre;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
            _tmpIsGenre = _tmp != 0;
            final boolean _tmpIsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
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
            final Category _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpIsEnabled,_tmpHasItems,_tmpTrialAccessType);
            _item_1 = new MovieCategory(_tmpCategory);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the category with the given id together with all movies linked to it through
  // movie_cross_ref, or null when no such category exists.
  @Override
  public Object getCategoryWithItems(final String categoryId,
      Continuation<? super MovieCategoryAndMovies> continuation) {
    final String _sql = "SELECT * FROM movie_category WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "category_id = NULL" is never true, so the method then returns
    // null.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The category row and the movie rows are read inside one transaction, so both come from the
    // same state of the database.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MovieCategoryAndMovies>() {
      @Override
      @NonNull
      public MovieCategoryAndMovies call() throws Exception {
        __db.beginTransaction();
        try {
          final MovieCategoryAndMovies _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
            final int _cursorIndexOfTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
            // Maps each category id to the list that the relation fetch fills with that category's
            // movies.
            final ArrayMap<String, ArrayList<Movie>> _collectionmovie = new ArrayMap<String, ArrayList<Movie>>();
            // The first pass only collects keys. Null ids are skipped, and a repeated id keeps the
            // single list created the first time it appears.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              }
              if (_tmpKey != null) {
                if (!_collectionmovie.containsKey(_tmpKey)) {
                  _collectionmovie.put(_tmpKey, new ArrayList<Movie>());
                }
              }
            }
            // Rewinds to before the first row so the cursor can be read again after the movies are
            // fetched.
            _cursor.moveToPosition(-1);
            // Fills the lists already stored in the map in place, so each list taken out of the
            // map below already holds its movies.
            __fetchRelationshipmoviesAsioNorvazaDataEntityMovieMovie(_collectionmovie);
            // Only the first row is turned into a result; with no matching row the result is null.
            if (_cursor.moveToFirst()) {
              final MovieCategory _tmpCategory;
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
              if (_cursor.isNull(_cursorIndexOfCategoryImage)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
              }
              final String _tmpBannerUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryBanner)) {
                _tmpBannerUrl = null;
              } else {
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
              }
              final boolean _tmpIsGenre;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpIsEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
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
              final Category _tmpCategory_1 = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpIsEnabled,_tmpHasItems,_tmpTrialAccessType);
              _tmpCategory = new MovieCategory(_tmpCategory_1);
              final ArrayList<Movie> _tmpMoviesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              }
              // A non-null id was always added to the map in the first pass, so the lookup returns
              // a list, possibly empty. A null id could never be a key, so that category gets a
              // new empty list.
              if (_tmpKey_1 != null) {
                _tmpMoviesCollection = _collectionmovie.get(_tmpKey_1);
              } else {
                _tmpMoviesCollection = new ArrayList<Movie>();
              }
              _result = new MovieCategoryAndMovies(_tmpCategory,_tmpMoviesCollection);
            } else {
              _result = null;
            }
            // Marked successful even when the result is null; the transaction only reads, so
            // committing it changes no data.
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

  // Returns a cold Flow that emits the current list when collected and again each time
  // movie_category changes. Only rows written with both flags true match, since writes store
  // exactly 1 or 0; a category that is enabled but has no items is stored as 1 and 0 and is left
  // out.
  @NonNull
  @Override
  public Flow<List<MovieCategory>> getEnabledCategoriesFlow() {
    final String _sql = "SELECT * FROM movie_category WHERE category_enabled == 1 AND category_has_items == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to movie_category trigger a new emission; changes to the movies or
    // cross-reference tables do not.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"movie_category"}, new Callable<List<MovieCategory>>() {
      @Override
      @NonNull
      public List<MovieCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final int _cursorIndexOfCategoryHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "category_has_items");
          final int _cursorIndexOfTrialAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_access_type");
          final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MovieCategory _item;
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
            if (_cursor.isNull(_cursorIndexOfCategoryImage)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(_cursorIndexOfCategoryBanner)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
            }
            final boolean _tmpIsGenre;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
            _tmpIsGenre = _tmp != 0;
            final boolean _tmpIsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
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
            final Category _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpIsEnabled,_tmpHasItems,_tmpTrialAccessType);
            _item = new MovieCategory(_tmpCategory);
            _result.add(_item);
          }
          // The cursor is closed after each emission, but the statement is kept because the same
          // statement runs again on every emission.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement goes back to Room's pool only when this callable is finalized by the
      // garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this class requires no type converters supplied from outside; the returned empty
  // list cannot be modified.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // For every category id in the map, appends to its list each movie linked to it in
  // movie_cross_ref. It runs inside the caller's transaction and opens none of its own.
  private void __fetchRelationshipmoviesAsioNorvazaDataEntityMovieMovie(
      @NonNull final ArrayMap<String, ArrayList<Movie>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means there are no ids to look up, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // When there are more keys than the bind-parameter limit, RelationUtil splits the map into
    // chunks no larger than the limit and calls this method again on each chunk. With a limit of
    // 999, for example, 1500 keys run as two queries of 999 and 501 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipmoviesAsioNorvazaDataEntityMovieMovie(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The 22 movie columns come first, in a fixed order, and the junction's category_id comes
    // last. The mapping below reads them by position, so adding or reordering a column here shifts
    // every index. The inner join drops links whose movie_id has no movie row, and a movie linked
    // to several requested categories is returned once for each.
    _stringBuilder.append("SELECT `movies`.`movie_id` AS `movie_id`,`movies`.`movie_title` AS `movie_title`,`movies`.`movie_image` AS `movie_image`,`movies`.`movie_banner` AS `movie_banner`,`movies`.`movie_duration` AS `movie_duration`,`movies`.`movie_description` AS `movie_description`,`movies`.`movie_year` AS `movie_year`,`movies`.`movie_rating` AS `movie_rating`,`movies`.`movie_votes` AS `movie_votes`,`movies`.`movie_creator` AS `movie_creator`,`movies`.`movie_writer` AS `movie_writer`,`movies`.`movie_cast` AS `movie_cast`,`movies`.`movie_audio` AS `movie_audio`,`movies`.`movie_director` AS `movie_director`,`movies`.`movie_genres` AS `movie_genres`,`movies`.`movie_trailer` AS `movie_trailer`,`movies`.`movie_progress` AS `movie_progress`,`movies`.`movie_user_rating` AS `movie_user_rating`,`movies`.`movie_favorite` AS `movie_favorite`,`movies`.`movie_age_rating` AS `movie_age_rating`,`movies`.`subtitlesIndex` AS `subtitlesIndex`,`movies`.`subtitlesName` AS `subtitlesName`,_junction.`category_id` FROM `movie_cross_ref` AS _junction INNER JOIN `movies` ON (_junction.`movie_id` = `movies`.`movie_id`) WHERE _junction.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The key placeholders are the only parameters, so the argument count equals the number of
    // keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The junction's category_id follows the 22 movie columns
      final int _itemKeyIndex = 22;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a null key, or with a key that is not in the map, add nothing.
        if (_tmpKey != null) {
          final ArrayList<Movie> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Movie _item_1;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(2)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(2);
            }
            final String _tmpBannerUrl;
            if (_cursor.isNull(3)) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(3);
            }
            final long _tmpDuration;
            // Duration and progress are read with getLong without a null check, unlike the boxed
            // columns around them.
            _tmpDuration = _cursor.getLong(4);
            final String _tmpDescription;
            if (_cursor.isNull(5)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(5);
            }
            final Integer _tmpYear;
            if (_cursor.isNull(6)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getInt(6);
            }
            final Float _tmpRating;
            if (_cursor.isNull(7)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(7);
            }
            final Integer _tmpVotes;
            if (_cursor.isNull(8)) {
              _tmpVotes = null;
            } else {
              _tmpVotes = _cursor.getInt(8);
            }
            final String _tmpCreator;
            if (_cursor.isNull(9)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(9);
            }
            final String _tmpWriter;
            if (_cursor.isNull(10)) {
              _tmpWriter = null;
            } else {
              _tmpWriter = _cursor.getString(10);
            }
            final String _tmpCast;
            if (_cursor.isNull(11)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(11);
            }
            final String _tmp;
            if (_cursor.isNull(12)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(12);
            }
            final List<String> _tmpAudio;
            // The audio column holds one string, and the converter turns it into the list that
            // Movie takes.
            _tmpAudio = __converters.toStringList(_tmp);
            final String _tmpDirector;
            if (_cursor.isNull(13)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(13);
            }
            final String _tmpGenres;
            if (_cursor.isNull(14)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(14);
            }
            final String _tmpTrailer;
            if (_cursor.isNull(15)) {
              _tmpTrailer = null;
            } else {
              _tmpTrailer = _cursor.getString(15);
            }
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(16);
            final Integer _tmpUserRating;
            if (_cursor.isNull(17)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getInt(17);
            }
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(18);
            _tmpFavorite = _tmp_1 != 0;
            final AgeRating _tmpAgeRating;
            final String _tmp_2;
            if (_cursor.isNull(19)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(19);
            }
            // The converter turns the stored text into an AgeRating; a null column is passed to it
            // as null.
            _tmpAgeRating = __converters.toAgeRating(_tmp_2);
            final SubtitlesIdentity _tmpSubtitlesIdentity;
            // The subtitles object exists when either of its two columns is non-null and is null
            // only when both are NULL. For example, an index of 2 with a NULL name gives a
            // SubtitlesIdentity with index 2 and a null name.
            if (! (_cursor.isNull(20) && _cursor.isNull(21))) {
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(20);
              final String _tmpName;
              if (_cursor.isNull(21)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(21);
              }
              _tmpSubtitlesIdentity = new SubtitlesIdentity(_tmpIndex,_tmpName);
            }  else  {
              _tmpSubtitlesIdentity = null;
            }
            // The constructor takes the subtitles before the age rating, the reverse of their
            // column order, so the two must not be swapped when this call is edited.
            _item_1 = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpYear,_tmpRating,_tmpVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenres,_tmpTrailer,_tmpProgress,_tmpUserRating,_tmpFavorite,_tmpSubtitlesIdentity,_tmpAgeRating);
            // Movies are appended in cursor order. The query has no ORDER BY, so the order within
            // each list is not fixed.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Only the cursor is closed here; each chunk of a split fetch opens and closes its own
      // cursor.
      _cursor.close();
    }
  }
}
