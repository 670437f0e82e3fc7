/*
 * Implements CategoryDao against a Room database for four parallel category tables:
 * movie_category, tv_show_category, live_tv_category and sport_event_category. Each table has a
 * junction table that pairs a category_id with an item id. Writes go through insertion adapters
 * and shared DELETE statements built once in the constructor, and each write runs in its own
 * transaction through CoroutinesRoom.execute. Plain reads map every selected row back to a
 * Category wrapped in the matching entity type, either for the whole table or for an IN list of
 * ids. Relation reads run inside one transaction and take two passes over the category cursor. The
 * first pass collects category ids into an ArrayMap of empty lists, a private fetch helper fills
 * those lists from a join of the junction table with the item table, and the second pass pairs
 * each category with its filled list.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.LiveTv;
import io.norvaza.data.entity.Movie;
import io.norvaza.data.entity.SportEvent;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.TvShow;
import io.norvaza.data.entity.category.Category;
import io.norvaza.data.entity.category.CategoryLiveTvCR;
import io.norvaza.data.entity.category.CategoryMovieCR;
import io.norvaza.data.entity.category.CategorySportEventCR;
import io.norvaza.data.entity.category.CategoryTvShowCR;
import io.norvaza.data.entity.category.LiveTvCategory;
import io.norvaza.data.entity.category.LiveTvCategoryEntity;
import io.norvaza.data.entity.category.MovieCategory;
import io.norvaza.data.entity.category.MovieCategoryEntity;
import io.norvaza.data.entity.category.SportEventCategory;
import io.norvaza.data.entity.category.SportEventCategoryEntity;
import io.norvaza.data.entity.category.TvShowCategory;
import io.norvaza.data.entity.category.TvShowCategoryEntity;
import io.norvaza.data.enumes.AgeRating;
import io.norvaza.data.interfaces.Downloadable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every public method takes a Continuation and returns Object. That value is whatever
 * CoroutinesRoom.execute hands back: the finished result, or the coroutine suspension marker when
 * the work continues on another thread and resumes the continuation later.
 */
@SuppressWarnings("unchecked")
public final class CategoryDao_Impl implements CategoryDao {
  /**
   * The one database handle for every statement, query and transaction in this class. The
   * constructor binds all adapters and shared statements to it, so the DAO and those helpers
   * always talk to the same database.
   */
  private final RoomDatabase __db;

  /**
   * One Converters instance shared by all the relation fetch helpers. It turns stored status text,
   * age-rating text and numeric dates into Downloadable.Status, AgeRating and Date values while
   * item rows are mapped.
   */
  private final Converters __converters = new Converters();

  /**
   * Writes MovieCategoryEntity values into movie_category with INSERT OR REPLACE. The three
   * adapters below it use the same seven-column binding and differ only in table name and entity
   * type.
   */
  private final EntityInsertionAdapter<MovieCategoryEntity> __insertionAdapterOfMovieCategoryEntity;

  /**
   * TV show counterpart of the movie category adapter, writing the same seven category columns
   * into tv_show_category.
   */
  private final EntityInsertionAdapter<TvShowCategoryEntity> __insertionAdapterOfTvShowCategoryEntity;

  /**
   * Live TV counterpart, writing the seven category columns into live_tv_category.
   */
  private final EntityInsertionAdapter<LiveTvCategoryEntity> __insertionAdapterOfLiveTvCategoryEntity;

  /**
   * Sport event counterpart, writing the seven category columns into sport_event_category.
   */
  private final EntityInsertionAdapter<SportEventCategoryEntity> __insertionAdapterOfSportEventCategoryEntity;

  /**
   * Writes category-to-movie link rows into category_movie_cr. The movie relation fetch joins on
   * these rows, so a movie only appears under a category once a link row for that pair exists.
   */
  private final EntityInsertionAdapter<CategoryMovieCR> __insertionAdapterOfCategoryMovieCR;

  /**
   * Writes category-to-TV-show link rows into category_tv_show_cr, which the TV show relation
   * fetch joins against.
   */
  private final EntityInsertionAdapter<CategoryTvShowCR> __insertionAdapterOfCategoryTvShowCR;

  /**
   * Writes category-to-live-TV link rows into category_live_tv_cr, which the live TV relation
   * fetch joins against.
   */
  private final EntityInsertionAdapter<CategoryLiveTvCR> __insertionAdapterOfCategoryLiveTvCR;

  /**
   * Writes category-to-sport-event link rows into category_sport_event_cr, which the sport event
   * relation fetch joins against.
   */
  private final EntityInsertionAdapter<CategorySportEventCR> __insertionAdapterOfCategorySportEventCR;

  /**
   * Reusable DELETE for movie_category. clearMovie acquires it, runs it and releases it, so one
   * prepared statement can serve repeated calls instead of being rebuilt each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearMovie;

  /**
   * Reusable DELETE for tv_show_category, used only by clearTvShow.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTvShow;

  /**
   * Reusable DELETE for live_tv_category, used only by clearLiveTv.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearLiveTv;

  /**
   * Reusable DELETE for sport_event_category, used only by clearSportEvent.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSportEvent;

  /**
   * Builds every insertion adapter and shared statement up front, so the public methods only bind
   * values and execute. Each helper supplies its SQL through createQuery, and the statement is
   * prepared against the database when the helper is first acquired, not here.
   */
  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieCategoryEntity = new EntityInsertionAdapter<MovieCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders follow the column list in order, so bind() must fill positions 1
        // to 7 in exactly that order. Adding or reordering a column means changing this string and
        // the bind body together. OR REPLACE makes a row that conflicts with an existing key
        // replace the old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `movie_category` (`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieCategoryEntity value) {
        // The entity only wraps a nullable Category. Every stored column comes from that Category,
        // so the entity adds no column of its own.
        final io.norvaza.data.entity.category.Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          final String _tmpId = _tmpCategory.getId();
          // Strings take a separate bindNull branch because SupportSQLiteStatement.bindString
          // expects a non-null value. The same two-way pattern repeats for title, image URL and
          // banner URL below.
          if (_tmpId == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, _tmpId);
          }
          final String _tmpTitle = _tmpCategory.getTitle();
          if (_tmpTitle == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpTitle);
          }
          // getIndex returns a primitive int, so it is bound directly with no null branch. For
          // example, an index of 3 is stored as the integer 3 in category_index.
          stmt.bindLong(3, _tmpCategory.getIndex());
          final String _tmpImageUrl = _tmpCategory.getImageUrl();
          if (_tmpImageUrl == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpImageUrl);
          }
          final String _tmpBannerUrl = _tmpCategory.getBannerUrl();
          if (_tmpBannerUrl == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBannerUrl);
          }
          // Booleans are stored as 1 for true and 0 for false. The readers below turn any nonzero
          // integer back into true, so a genre flag written here as 1 comes back as true.
          final int _tmp = _tmpCategory.isGenre() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          final int _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
        } else {
          // With no Category, all seven positions are bound as NULL, including category_id.
          // Whether such a row is accepted then depends on the table's constraints. The readers
          // turn an all-NULL row back into a null Category, so the two sides match.
          stmt.bindNull(1);
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__insertionAdapterOfTvShowCategoryEntity = new EntityInsertionAdapter<TvShowCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Same seven columns and placeholder order as the movie category statement, aimed at
        // tv_show_category. The bind method below must keep positions 1 to 7 in step with this
        // list.
        return "INSERT OR REPLACE INTO `tv_show_category` (`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowCategoryEntity value) {
        // Binds the wrapped Category exactly as the movie adapter does. The null-Category branch
        // at the end again writes NULL into every column.
        final io.norvaza.data.entity.category.Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          final String _tmpId = _tmpCategory.getId();
          if (_tmpId == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, _tmpId);
          }
          final String _tmpTitle = _tmpCategory.getTitle();
          if (_tmpTitle == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpTitle);
          }
          // Primitive index bound directly. The two boolean flags that follow are stored as 1 or
          // 0.
          stmt.bindLong(3, _tmpCategory.getIndex());
          final String _tmpImageUrl = _tmpCategory.getImageUrl();
          if (_tmpImageUrl == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpImageUrl);
          }
          final String _tmpBannerUrl = _tmpCategory.getBannerUrl();
          if (_tmpBannerUrl == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBannerUrl);
          }
          final int _tmp = _tmpCategory.isGenre() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          final int _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
        } else {
          // A missing Category becomes seven NULLs, which the TV show readers map back to a null
          // Category.
          stmt.bindNull(1);
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__insertionAdapterOfLiveTvCategoryEntity = new EntityInsertionAdapter<LiveTvCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Live TV category insert, with the same column order and OR REPLACE conflict handling as
        // the other three category tables.
        return "INSERT OR REPLACE INTO `live_tv_category` (`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTvCategoryEntity value) {
        // The Category fields are bound one by one. Each nullable string gets a NULL branch
        // because bindString expects a non-null value.
        final io.norvaza.data.entity.category.Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          final String _tmpId = _tmpCategory.getId();
          if (_tmpId == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, _tmpId);
          }
          final String _tmpTitle = _tmpCategory.getTitle();
          if (_tmpTitle == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpTitle);
          }
          stmt.bindLong(3, _tmpCategory.getIndex());
          final String _tmpImageUrl = _tmpCategory.getImageUrl();
          if (_tmpImageUrl == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpImageUrl);
          }
          final String _tmpBannerUrl = _tmpCategory.getBannerUrl();
          if (_tmpBannerUrl == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBannerUrl);
          }
          // isGenre and isEnabled become 1 or 0 at positions 6 and 7.
          final int _tmp = _tmpCategory.isGenre() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          final int _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
        } else {
          // A null Category writes NULL into all seven columns of live_tv_category.
          stmt.bindNull(1);
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__insertionAdapterOfSportEventCategoryEntity = new EntityInsertionAdapter<SportEventCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Sport event category insert into sport_event_category, with the same seven-column layout
        // as the other category tables.
        return "INSERT OR REPLACE INTO `sport_event_category` (`category_id`,`category_title`,`category_index`,`category_image`,`category_banner`,`category_is_genre`,`category_enabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEventCategoryEntity value) {
        // Same field-by-field binding as the other category adapters. Positions 1 to 7 follow the
        // column list in the query above.
        final io.norvaza.data.entity.category.Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          final String _tmpId = _tmpCategory.getId();
          if (_tmpId == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, _tmpId);
          }
          final String _tmpTitle = _tmpCategory.getTitle();
          if (_tmpTitle == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpTitle);
          }
          stmt.bindLong(3, _tmpCategory.getIndex());
          final String _tmpImageUrl = _tmpCategory.getImageUrl();
          if (_tmpImageUrl == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpImageUrl);
          }
          final String _tmpBannerUrl = _tmpCategory.getBannerUrl();
          if (_tmpBannerUrl == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBannerUrl);
          }
          // Flags are stored as 1 or 0, matching how the readers decode them with a nonzero test.
          final int _tmp = _tmpCategory.isGenre() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          final int _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
        } else {
          // A null Category leaves every sport_event_category column NULL for this row.
          stmt.bindNull(1);
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__insertionAdapterOfCategoryMovieCR = new EntityInsertionAdapter<CategoryMovieCR>(__db) {
      @Override
      public String createQuery() {
        // Two placeholders: position 1 is the category id and position 2 is the movie id. With OR
        // REPLACE, inserting a pair that collides with an existing key replaces that row instead
        // of raising a constraint error.
        return "INSERT OR REPLACE INTO `category_movie_cr` (`category_id`,`movie_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryMovieCR value) {
        // The getter is called once for the null test and again for the bind. A null category id
        // is stored as NULL, and a junction row holding NULL cannot match any id in the relation
        // fetch's IN list.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        // The movie id goes to position 2. The relation fetch joins this column against
        // movies.movie_id, so a NULL or unmatched id here produces no movie in the result.
        if (value.getMovieId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieId());
        }
      }
    };
    this.__insertionAdapterOfCategoryTvShowCR = new EntityInsertionAdapter<CategoryTvShowCR>(__db) {
      @Override
      public String createQuery() {
        // Link row for a TV show: category id first, then tv_show_id, matching the two bind
        // positions below.
        return "INSERT OR REPLACE INTO `category_tv_show_cr` (`category_id`,`tv_show_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryTvShowCR value) {
        // Same null handling as the movie link adapter: null ids are stored as NULL, and such rows
        // take no part in the relation join.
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
      }
    };
    this.__insertionAdapterOfCategoryLiveTvCR = new EntityInsertionAdapter<CategoryLiveTvCR>(__db) {
      @Override
      public String createQuery() {
        // Link row for live TV: category id at position 1, live_tv_id at position 2.
        return "INSERT OR REPLACE INTO `category_live_tv_cr` (`category_id`,`live_tv_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryLiveTvCR value) {
        // Null ids become NULL columns. The live TV relation fetch joins on live_tv_id, so a NULL
        // there yields no item.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getLiveTvId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLiveTvId());
        }
      }
    };
    this.__insertionAdapterOfCategorySportEventCR = new EntityInsertionAdapter<CategorySportEventCR>(__db) {
      @Override
      public String createQuery() {
        // Link row for a sport event: category id at position 1, sport_event_id at position 2.
        return "INSERT OR REPLACE INTO `category_sport_event_cr` (`category_id`,`sport_event_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategorySportEventCR value) {
        // Same null-to-NULL binding as the other link adapters. The sport event relation fetch
        // joins on sport_event_id.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getSportEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSportEventId());
        }
      }
    };
    this.__preparedStmtOfClearMovie = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // DELETE with no WHERE clause removes every row of movie_category. This statement names
        // only movie_category; it does not touch rows in category_movie_cr.
        final String _query = "DELETE FROM movie_category";
        return _query;
      }
    };
    this.__preparedStmtOfClearTvShow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of tv_show_category. The TV show link table is not named in this
        // statement.
        final String _query = "DELETE FROM tv_show_category";
        return _query;
      }
    };
    this.__preparedStmtOfClearLiveTv = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of live_tv_category. The live TV link table is not named in this
        // statement.
        final String _query = "DELETE FROM live_tv_category";
        return _query;
      }
    };
    this.__preparedStmtOfClearSportEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of sport_event_category. The sport event link table is not named in
        // this statement.
        final String _query = "DELETE FROM sport_event_category";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces all given movie categories in one transaction, so a failure part-way
   * through leaves none of this batch written. Passing true to CoroutinesRoom.execute runs the
   * block on the database's transaction dispatcher, and p1 is the caller's continuation, which is
   * resumed with Unit when the block finishes.
   */
  @Override
  public Object insertMovieCategory(final Collection<MovieCategoryEntity> categories,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order matters: beginTransaction comes first, the insert runs inside try, and
        // endTransaction runs in finally. If setTransactionSuccessful is not reached because the
        // insert threw, endTransaction rolls the batch back and the exception propagates to the
        // caller.
        __db.beginTransaction();
        try {
          // The adapter walks the collection and runs its prepared INSERT once per element, in
          // iteration order. If the collection holds the same key twice, the later element
          // replaces the earlier one. An empty collection writes nothing but still opens and
          // commits a transaction.
          __insertionAdapterOfMovieCategoryEntity.insert(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * TV show twin of insertMovieCategory. It writes all entities to tv_show_category in one
   * transaction on the write dispatcher, all or none.
   */
  @Override
  public Object insertTvShowCategory(final Collection<TvShowCategoryEntity> categories,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction brackets the adapter insert. Skipping setTransactionSuccessful on an
        // exception makes endTransaction undo any rows already written from this collection.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShowCategoryEntity.insert(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Live TV twin of insertMovieCategory. It writes the whole collection to live_tv_category in a
   * single transaction.
   */
  @Override
  public Object insertLiveTvCategory(final Collection<LiveTvCategoryEntity> categories,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, insert, mark successful, then end in finally. A throw between begin and mark
        // discards every row of the batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLiveTvCategoryEntity.insert(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Sport event twin of insertMovieCategory. It writes all entities to sport_event_category in a
   * single transaction.
   */
  @Override
  public Object insertSportEventCategory(final Collection<SportEventCategoryEntity> categories,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The same transaction bracket as the other inserts, so an exception from any single row
        // rolls back the whole collection.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEventCategoryEntity.insert(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Writes the category-to-movie link rows in one transaction. Loading categories through
   * insertMovieCategory and links through this method are separate transactions, so a caller that
   * needs both to land together must arrange that itself.
   */
  @Override
  public Object insertMovieCategoryCR(final Collection<CategoryMovieCR> categoryMovies,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Transaction bracket around the link insert. Without setTransactionSuccessful the link
        // rows written so far are rolled back.
        __db.beginTransaction();
        try {
          // Each CategoryMovieCR becomes one INSERT OR REPLACE into category_movie_cr. A pair that
          // collides with an existing key replaces that row instead of adding a second one.
          __insertionAdapterOfCategoryMovieCR.insert(categoryMovies);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Writes category-to-TV-show link rows into category_tv_show_cr in a single transaction.
   */
  @Override
  public Object insertTvShowCategoryCR(final Collection<CategoryTvShowCR> categoryTvShows,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All link rows from this collection commit together or, if any insert throws, none do.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategoryTvShowCR.insert(categoryTvShows);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Writes category-to-live-TV link rows into category_live_tv_cr in a single transaction.
   */
  @Override
  public Object insertLiveTvCategoryCR(final Collection<CategoryLiveTvCR> categoryLiveTvs,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Commit happens only after every link row in the collection has been inserted.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategoryLiveTvCR.insert(categoryLiveTvs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Writes category-to-sport-event link rows into category_sport_event_cr in a single transaction.
   */
  @Override
  public Object insertSportEventCategoryCR(final Collection<CategorySportEventCR> categorySportEvents,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same all-or-nothing bracket as the other link inserts.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategorySportEventCR.insert(categorySportEvents);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Deletes every row from movie_category inside a transaction on the write dispatcher and resumes
   * p0 with Unit.
   */
  @Override
  public Object clearMovie(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction opens and released in finally
        // after endTransaction. That way it is handed back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearMovie.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, for example 12 for a table of
          // 12 categories. That count is discarded, because the method only reports completion.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction so the statement is not reused while its transaction is
          // still open.
          __preparedStmtOfClearMovie.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Deletes every row from tv_show_category in a transaction, with the same acquire, run and
   * release cycle as clearMovie.
   */
  @Override
  public Object clearTvShow(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the try, and paired with the release in finally below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTvShow.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is ignored. Running on an empty table simply deletes zero rows
          // and commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearTvShow.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Deletes every row from live_tv_category in a transaction, following the same pattern as
   * clearMovie.
   */
  @Override
  public Object clearLiveTv(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement must be released after use. The finally block below does that after the
        // transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLiveTv.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearLiveTv.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Deletes every row from sport_event_category in a transaction, following the same pattern as
   * clearMovie.
   */
  @Override
  public Object clearSportEvent(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSportEvent.acquire();
        __db.beginTransaction();
        try {
          // Runs the unconditional DELETE. Any failure skips setTransactionSuccessful, so the
          // table is left as it was.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearSportEvent.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Reads every movie_category row and wraps each in a MovieCategoryEntity. Passing false means no
   * transaction and the plain query dispatcher. The query has no ORDER BY, so row order is
   * whatever SQLite returns, and callers needing order by category_index must sort themselves.
   */
  @Override
  public Object getAllMovie(Continuation<? super List<MovieCategoryEntity>> p0) {
    final String _sql = "SELECT * FROM movie_category";
    // Pooled query with zero bind arguments. It is released in the finally below once the cursor
    // is closed, so it must not be used after the callable returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<MovieCategoryEntity>>() {
      @Override
      public List<MovieCategoryEntity> call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor, since it is walked only once. The
        // null argument means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The OrThrow lookups fail fast with an exception if a column is missing, instead of
          // returning -1. SELECT * on this table is expected to contain all seven category
          // columns.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          // getCount sizes the list to the number of rows, so adding one entity per row never
          // grows the backing array. An empty table gives an empty list.
          final List<MovieCategoryEntity> _result = new ArrayList<MovieCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final io.norvaza.data.entity.category.Category _tmpCategory;
            // A Category is built only when at least one of the seven columns is non-NULL. An
            // all-NULL row yields an entity with a null Category, mirroring how the adapter stores
            // a null Category as seven NULLs.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
            if (_tmpIsNull) {
              _tmpCategory = null;
            } else {
              final String _tmpId;
              // When only some columns are NULL, getString returns null for those strings while
              // getInt reads NULL as 0. For example, a row with id "a" and everything else NULL
              // becomes Category("a", null, 0, null, null, false, false).
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
              final String _tmpBannerUrl;
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
              final boolean _tmpIsGenre;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              // Any nonzero value counts as true: 1 gives true, while 0 or a NULL read as 0 gives
              // false.
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_1 != 0;
              _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
            }
            // Exactly one entity is added per row, so the list length equals the row count even
            // when some entities carry a null Category.
            _result.add(new MovieCategoryEntity(_tmpCategory));
          }
          return _result;
        } finally {
          // The cursor is closed first, then the pooled query is returned. Both run in finally, so
          // an exception while mapping does not leak either one.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  /**
   * TV show twin of getAllMovie. It reads all of tv_show_category without a transaction and
   * returns one TvShowCategoryEntity per row, in unspecified order.
   */
  @Override
  public Object getAllTvShow(Continuation<? super List<TvShowCategoryEntity>> p0) {
    final String _sql = "SELECT * FROM tv_show_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<TvShowCategoryEntity>>() {
      @Override
      public List<TvShowCategoryEntity> call() throws Exception {
        // Single pass over the rows, so no cursor copy is requested.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<TvShowCategoryEntity> _result = new ArrayList<TvShowCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final io.norvaza.data.entity.category.Category _tmpCategory;
            // The all-columns-NULL test decides between a null Category and a constructed one,
            // with the same rule as the movie reader.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
            if (_tmpIsNull) {
              _tmpCategory = null;
            } else {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
              final String _tmpBannerUrl;
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
              final boolean _tmpIsGenre;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              // A stored 1 becomes true. 0, or NULL read as 0, becomes false.
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_1 != 0;
              _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
            }
            _result.add(new TvShowCategoryEntity(_tmpCategory));
          }
          return _result;
        } finally {
          // Cursor closed and query released even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  /**
   * Live TV twin of getAllMovie. It returns one LiveTvCategoryEntity per live_tv_category row,
   * with no transaction and no ordering.
   */
  @Override
  public Object getAllLiveTv(Continuation<? super List<LiveTvCategoryEntity>> p0) {
    final String _sql = "SELECT * FROM live_tv_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<LiveTvCategoryEntity>>() {
      @Override
      public List<LiveTvCategoryEntity> call() throws Exception {
        // One forward pass over the rows, so the cursor is not copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<LiveTvCategoryEntity> _result = new ArrayList<LiveTvCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final io.norvaza.data.entity.category.Category _tmpCategory;
            // An entity gets a null Category only when all seven category columns of the row are
            // NULL.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
            if (_tmpIsNull) {
              _tmpCategory = null;
            } else {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
              final String _tmpBannerUrl;
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
              final boolean _tmpIsGenre;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              // Flags decode with a nonzero test, matching the 1 or 0 written by the insertion
              // adapter.
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_1 != 0;
              _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
            }
            _result.add(new LiveTvCategoryEntity(_tmpCategory));
          }
          return _result;
        } finally {
          // Cleanup runs whether or not mapping succeeded.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  /**
   * Sport event twin of getAllMovie. It returns one SportEventCategoryEntity per
   * sport_event_category row, with no transaction and no ordering.
   */
  @Override
  public Object getAllSportEvent(Continuation<? super List<SportEventCategoryEntity>> p0) {
    final String _sql = "SELECT * FROM sport_event_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<SportEventCategoryEntity>>() {
      @Override
      public List<SportEventCategoryEntity> call() throws Exception {
        // One forward pass over the rows, so the cursor is not copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<SportEventCategoryEntity> _result = new ArrayList<SportEventCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final io.norvaza.data.entity.category.Category _tmpCategory;
            // Same seven-column NULL test as the other readers. A row that is NULL everywhere maps
            // to a null Category.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
            if (_tmpIsNull) {
              _tmpCategory = null;
            } else {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
              final String _tmpBannerUrl;
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
              final boolean _tmpIsGenre;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              // Nonzero reads as true. For example, a stored 1 for category_is_genre gives a genre
              // category.
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_1 != 0;
              _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
            }
            _result.add(new SportEventCategoryEntity(_tmpCategory));
          }
          return _result;
        } finally {
          // Cursor closed and query released in finally.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  /**
   * Returns the movie categories whose category_id is in categoryIds. The SQL is assembled per
   * call because the number of placeholders follows the collection size. For example, three ids
   * produce SELECT * FROM movie_category WHERE category_id IN (?,?,?). Order follows the database,
   * not the order of the ids.
   */
  @Override
  public Object getMovie(final Collection<String> categoryIds,
      Continuation<? super List<MovieCategoryEntity>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM movie_category WHERE category_id IN (");
    // The size is read once and used for both the placeholder count and the bind count. The
    // collection must not change between this line and the binding loop, or the counts would
    // disagree.
    final int _inputSize = categoryIds.size();
    // With an empty collection no placeholders are written, giving IN (). SQLite accepts that and
    // it matches nothing, so the caller receives an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query is acquired with exactly as many argument slots as placeholders. The 0 stands for
    // the fixed arguments before the list, of which this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Ids are bound from position 1 in the collection's iteration order. A null id binds NULL, and
    // category_id IN (NULL) matches no row because NULL never compares equal. A duplicate id adds
    // another placeholder, but each matching row still comes back once.
    for (String _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding has already happened on the caller's side before execute. The callable only runs the
    // prepared query and maps its rows.
    return CoroutinesRoom.execute(__db, false, new Callable<List<MovieCategoryEntity>>() {
      @Override
      public List<MovieCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookups use the throwing form, as in getAllMovie, because SELECT * must
          // return all seven category columns.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<MovieCategoryEntity> _result = new ArrayList<MovieCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final io.norvaza.data.entity.category.Category _tmpCategory;
            // An entity gets a null Category only when every category column of the row is NULL.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
            if (_tmpIsNull) {
              _tmpCategory = null;
            } else {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
              final String _tmpBannerUrl;
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
              final boolean _tmpIsGenre;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_1 != 0;
              _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
            }
            // One MovieCategoryEntity per matched row. Ids that matched nothing simply contribute
            // no element.
            _result.add(new MovieCategoryEntity(_tmpCategory));
          }
          return _result;
        } finally {
          // Closes the cursor and returns the pooled query, which also drops the values bound
          // above.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * TV show twin of getMovie. It selects tv_show_category rows whose id is in categoryIds, using
   * one placeholder per id.
   */
  @Override
  public Object getTvShow(final Collection<String> categoryIds,
      Continuation<? super List<TvShowCategoryEntity>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM tv_show_category WHERE category_id IN (");
    // The placeholder count and bind count both come from this single size read. For example, two
    // ids give IN (?,?) and two bound values.
    final int _inputSize = categoryIds.size();
    // An empty collection produces IN (), which returns no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // A null id binds NULL and therefore matches nothing.
    for (String _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs without a transaction on the query dispatcher, like the other plain reads.
    return CoroutinesRoom.execute(__db, false, new Callable<List<TvShowCategoryEntity>>() {
      @Override
      public List<TvShowCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<TvShowCategoryEntity> _result = new ArrayList<TvShowCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final io.norvaza.data.entity.category.Category _tmpCategory;
            // Same rule as the other readers: an all-NULL row gives an entity wrapping null.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
            if (_tmpIsNull) {
              _tmpCategory = null;
            } else {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
              final String _tmpBannerUrl;
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
              final boolean _tmpIsGenre;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_1 != 0;
              _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
            }
            _result.add(new TvShowCategoryEntity(_tmpCategory));
          }
          return _result;
        } finally {
          // Resources are freed in finally, so an exception during mapping still closes the
          // cursor.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Live TV twin of getMovie. It filters live_tv_category by the given ids.
   */
  @Override
  public Object getLiveTv(final Collection<String> categoryIds,
      Continuation<? super List<LiveTvCategoryEntity>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM live_tv_category WHERE category_id IN (");
    // One placeholder per element, so the bound values and placeholders always line up. For
    // example, five ids give five question marks.
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Values are bound from position 1 in iteration order. A NULL placeholder matches no row.
    for (String _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Read-only, with no transaction, on the query dispatcher.
    return CoroutinesRoom.execute(__db, false, new Callable<List<LiveTvCategoryEntity>>() {
      @Override
      public List<LiveTvCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<LiveTvCategoryEntity> _result = new ArrayList<LiveTvCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final io.norvaza.data.entity.category.Category _tmpCategory;
            // An entity carries a null Category only when every category column of the row is
            // NULL.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
            if (_tmpIsNull) {
              _tmpCategory = null;
            } else {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
              final String _tmpBannerUrl;
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
              final boolean _tmpIsGenre;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_1 != 0;
              _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
            }
            _result.add(new LiveTvCategoryEntity(_tmpCategory));
          }
          return _result;
        } finally {
          // Cursor and pooled query are both released before the callable exits.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Sport event twin of getMovie. It filters sport_event_category by the given ids.
   */
  @Override
  public Object getSportEvent(final Collection<String> categoryIds,
      Continuation<? super List<SportEventCategoryEntity>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM sport_event_category WHERE category_id IN (");
    // This size sets both the IN list length and the argument count. For example, four ids give IN
    // (?,?,?,?) with four values bound.
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // A null entry binds NULL and matches nothing, so it only costs a placeholder.
    for (String _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Read-only, with no transaction, like the other id-filtered reads.
    return CoroutinesRoom.execute(__db, false, new Callable<List<SportEventCategoryEntity>>() {
      @Override
      public List<SportEventCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
          final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<SportEventCategoryEntity> _result = new ArrayList<SportEventCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final io.norvaza.data.entity.category.Category _tmpCategory;
            // An all-NULL row maps to an entity wrapping a null Category.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
            if (_tmpIsNull) {
              _tmpCategory = null;
            } else {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
              final String _tmpBannerUrl;
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
              final boolean _tmpIsGenre;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
              _tmpIsGenre = _tmp != 0;
              final boolean _tmpEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_1 != 0;
              _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
            }
            _result.add(new SportEventCategoryEntity(_tmpCategory));
          }
          return _result;
        } finally {
          // The cursor closes and the query is released in finally.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Returns every movie category paired with its linked movies. The category table is read in two
   * passes around a join query. The true flag runs everything in one transaction, so the category
   * rows and the junction-plus-movies rows come from the same database state. A write between the
   * two reads therefore cannot leave a category paired with links from a different moment.
   */
  @Override
  public Object getAllWithMovies(Continuation<? super List<MovieCategory>> p0) {
    final String _sql = "SELECT * FROM movie_category";
    // This pooled query is released in the inner finally, while the transaction is still open.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<List<MovieCategory>>() {
      @Override
      public List<MovieCategory> call() throws Exception {
        // The transaction opens before the first query and closes in the outer finally, after the
        // cursor and query are cleaned up.
        __db.beginTransaction();
        try {
          // The true argument lets DBUtil copy the cursor. This cursor is walked twice: once to
          // collect keys and once after the relation fetch to build results.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Maps each category id to the list that will receive that category's movies. The
            // lists created here are the same objects later placed into each MovieCategory, so the
            // fetch helper fills them in place.
            final ArrayMap<String, ArrayList<Movie>> _collectionMovies = new ArrayMap<String, ArrayList<Movie>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              // Each distinct id gets one list. When an id repeats, the existing list is found and
              // nothing new is added. A NULL category_id becomes a null key, which ArrayMap
              // accepts, but the fetch's IN (NULL) cannot match it, so that list stays empty.
              ArrayList<Movie> _tmpMoviesCollection = _collectionMovies.get(_tmpKey);
              if (_tmpMoviesCollection == null) {
                _tmpMoviesCollection = new ArrayList<Movie>();
                _collectionMovies.put(_tmpKey, _tmpMoviesCollection);
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // 0. Without this, the second loop would begin after the last row and produce no
            // results.
            _cursor.moveToPosition(-1);
            // Must run between the two passes. The first pass supplies the keys, and the second
            // pass reads the lists this call fills.
            __fetchRelationshipmoviesAsioNorvazaDataEntityMovie(_collectionMovies);
            // Capacity equals the category row count, because the second pass emits exactly one
            // MovieCategory per row.
            final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MovieCategoryEntity _tmpCategoryEntity;
              // If every category column is NULL, the MovieCategory gets a null entity rather than
              // an entity wrapping a null Category.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
              if (_tmpIsNull) {
                _tmpCategoryEntity = null;
              } else {
                final io.norvaza.data.entity.category.Category _tmpCategory;
                // The embedded Category uses the same seven-column NULL rule as the plain readers.
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
                if (_tmpIsNull_1) {
                  _tmpCategory = null;
                } else {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
                  final String _tmpBannerUrl;
                  _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
                  final boolean _tmpIsGenre;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
                  _tmpIsGenre = _tmp != 0;
                  final boolean _tmpEnabled;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
                  _tmpEnabled = _tmp_1 != 0;
                  // Fields are read as in getAllMovie. NULL strings stay null, and NULL integers
                  // read as 0, so NULL flags come back false.
                  _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
                }
                _tmpCategoryEntity = new MovieCategoryEntity(_tmpCategory);
              }
              final ArrayList<Movie> _tmpMoviesCollection_1;
              final String _tmpKey_1;
              // The key is read again from the current row, so each result gets its own category's
              // list. Two rows with the same id would share one list object.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpMoviesCollection_1 = _collectionMovies.get(_tmpKey_1);
              // The empty-list fallback guarantees a non-null movies argument whenever the map has
              // no entry for this key. A category with no link rows gets the empty list created in
              // the first pass.
              _result.add(new MovieCategory(_tmpCategoryEntity,_tmpMoviesCollection_1 == null ? new ArrayList<Movie>() : _tmpMoviesCollection_1));
            }
            // Marked successful only after the whole result is built. If anything threw earlier,
            // endTransaction ends the transaction unsuccessfully; these steps only read, so there
            // is no write to undo.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes and the query is released inside the transaction. endTransaction
            // runs last, in the outer finally.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, p0);
  }

  /**
   * TV show twin of getAllWithMovies. Every tv_show_category row is paired with its linked TV
   * shows, all read inside one transaction.
   */
  @Override
  public Object getAllWithTvShows(Continuation<? super List<TvShowCategory>> p0) {
    final String _sql = "SELECT * FROM tv_show_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<List<TvShowCategory>>() {
      @Override
      public List<TvShowCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          // Cursor copying is allowed because this cursor is walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Category id to TV show list. These lists are the ones returned inside each
            // TvShowCategory.
            final ArrayMap<String, ArrayList<TvShow>> _collectionTvShows = new ArrayMap<String, ArrayList<TvShow>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              // Repeated ids reuse their first list, so the map's key set is the set of distinct
              // category ids.
              ArrayList<TvShow> _tmpTvShowsCollection = _collectionTvShows.get(_tmpKey);
              if (_tmpTvShowsCollection == null) {
                _tmpTvShowsCollection = new ArrayList<TvShow>();
                _collectionTvShows.put(_tmpKey, _tmpTvShowsCollection);
              }
            }
            // Rewind before the second pass. Otherwise moveToNext would find no rows left.
            _cursor.moveToPosition(-1);
            // Fills the map's lists from category_tv_show_cr joined with tv_shows before results
            // are assembled.
            __fetchRelationshiptvShowsAsioNorvazaDataEntityTvShow(_collectionTvShows);
            final List<TvShowCategory> _result = new ArrayList<TvShowCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TvShowCategoryEntity _tmpCategoryEntity;
              // An all-NULL category row yields a null entity in the pair.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
              if (_tmpIsNull) {
                _tmpCategoryEntity = null;
              } else {
                final io.norvaza.data.entity.category.Category _tmpCategory;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
                if (_tmpIsNull_1) {
                  _tmpCategory = null;
                } else {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
                  final String _tmpBannerUrl;
                  _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
                  final boolean _tmpIsGenre;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
                  _tmpIsGenre = _tmp != 0;
                  final boolean _tmpEnabled;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
                  _tmpEnabled = _tmp_1 != 0;
                  _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
                }
                _tmpCategoryEntity = new TvShowCategoryEntity(_tmpCategory);
              }
              final ArrayList<TvShow> _tmpTvShowsCollection_1;
              final String _tmpKey_1;
              // Looks up the list again by the current row's id, so each category is matched with
              // its own TV shows.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpTvShowsCollection_1 = _collectionTvShows.get(_tmpKey_1);
              // A key absent from the map gets a fresh empty list, so the collection argument is
              // never null.
              _result.add(new TvShowCategory(_tmpCategoryEntity,_tmpTvShowsCollection_1 == null ? new ArrayList<TvShow>() : _tmpTvShowsCollection_1));
            }
            // Committed only after every pair is built. An exception skips this, and
            // endTransaction then ends the read unsuccessfully.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Ends the transaction whether mapping succeeded or not.
          __db.endTransaction();
        }
      }
    }, p0);
  }

  /**
   * Live TV twin of getAllWithMovies. Each live_tv_category row is paired with its linked live TV
   * items, read inside one transaction.
   */
  @Override
  public Object getAllWithLiveTvs(Continuation<? super List<LiveTvCategory>> p0) {
    final String _sql = "SELECT * FROM live_tv_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<List<LiveTvCategory>>() {
      @Override
      public List<LiveTvCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          // Copying is permitted because the cursor is scanned twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Category id to live TV list. Each category's list is filled by the fetch helper and
            // then handed to its LiveTvCategory.
            final ArrayMap<String, ArrayList<LiveTv>> _collectionLiveTvs = new ArrayMap<String, ArrayList<LiveTv>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              // First sight of an id creates its list. A repeated id finds the existing one.
              ArrayList<LiveTv> _tmpLiveTvsCollection = _collectionLiveTvs.get(_tmpKey);
              if (_tmpLiveTvsCollection == null) {
                _tmpLiveTvsCollection = new ArrayList<LiveTv>();
                _collectionLiveTvs.put(_tmpKey, _tmpLiveTvsCollection);
              }
            }
            // Rewinds so the second pass starts at the first row again.
            _cursor.moveToPosition(-1);
            // Runs the junction join and appends live TV items into the map's lists before the
            // results are built.
            __fetchRelationshipliveTvsAsioNorvazaDataEntityLiveTv(_collectionLiveTvs);
            final List<LiveTvCategory> _result = new ArrayList<LiveTvCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final LiveTvCategoryEntity _tmpCategoryEntity;
              // A row that is NULL in every category column yields a null entity.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
              if (_tmpIsNull) {
                _tmpCategoryEntity = null;
              } else {
                final io.norvaza.data.entity.category.Category _tmpCategory;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
                if (_tmpIsNull_1) {
                  _tmpCategory = null;
                } else {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
                  final String _tmpBannerUrl;
                  _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
                  final boolean _tmpIsGenre;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
                  _tmpIsGenre = _tmp != 0;
                  final boolean _tmpEnabled;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
                  _tmpEnabled = _tmp_1 != 0;
                  _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
                }
                _tmpCategoryEntity = new LiveTvCategoryEntity(_tmpCategory);
              }
              final ArrayList<LiveTv> _tmpLiveTvsCollection_1;
              final String _tmpKey_1;
              // Uses the current row's id as the key, so categories are paired with their own
              // items.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpLiveTvsCollection_1 = _collectionLiveTvs.get(_tmpKey_1);
              // Falls back to an empty list when no list is stored under the key.
              _result.add(new LiveTvCategory(_tmpCategoryEntity,_tmpLiveTvsCollection_1 == null ? new ArrayList<LiveTv>() : _tmpLiveTvsCollection_1));
            }
            // Marks the read complete only after the full result list exists.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Always ends the transaction, including after an exception in either pass or in the
          // fetch.
          __db.endTransaction();
        }
      }
    }, p0);
  }

  /**
   * Sport event twin of getAllWithMovies. Each sport_event_category row is paired with its linked
   * sport events, read inside one transaction.
   */
  @Override
  public Object getAllWithSportEvents(Continuation<? super List<SportEventCategory>> p0) {
    final String _sql = "SELECT * FROM sport_event_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<List<SportEventCategory>>() {
      @Override
      public List<SportEventCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          // Copying is allowed, since the cursor is read once to gather ids and once to build
          // results.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Category id to sport event list. The fetch helper appends into these lists.
            final ArrayMap<String, ArrayList<SportEvent>> _collectionSportEvents = new ArrayMap<String, ArrayList<SportEvent>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              // Duplicate ids share one list, so each distinct id is queried once.
              ArrayList<SportEvent> _tmpSportEventsCollection = _collectionSportEvents.get(_tmpKey);
              if (_tmpSportEventsCollection == null) {
                _tmpSportEventsCollection = new ArrayList<SportEvent>();
                _collectionSportEvents.put(_tmpKey, _tmpSportEventsCollection);
              }
            }
            // Rewind before the second pass so it sees every row.
            _cursor.moveToPosition(-1);
            // Joins category_sport_event_cr with sport_events for all collected ids and fills the
            // lists in place.
            __fetchRelationshipsportEventsAsioNorvazaDataEntitySportEvent(_collectionSportEvents);
            final List<SportEventCategory> _result = new ArrayList<SportEventCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SportEventCategoryEntity _tmpCategoryEntity;
              // All seven category columns NULL means the pair gets a null entity.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
              if (_tmpIsNull) {
                _tmpCategoryEntity = null;
              } else {
                final io.norvaza.data.entity.category.Category _tmpCategory;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
                if (_tmpIsNull_1) {
                  _tmpCategory = null;
                } else {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
                  final String _tmpBannerUrl;
                  _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
                  final boolean _tmpIsGenre;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
                  _tmpIsGenre = _tmp != 0;
                  final boolean _tmpEnabled;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
                  _tmpEnabled = _tmp_1 != 0;
                  _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
                }
                _tmpCategoryEntity = new SportEventCategoryEntity(_tmpCategory);
              }
              final ArrayList<SportEvent> _tmpSportEventsCollection_1;
              final String _tmpKey_1;
              // Reads the current row's id again to fetch the matching list.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpSportEventsCollection_1 = _collectionSportEvents.get(_tmpKey_1);
              // A missing list becomes a new empty list, so the events argument is never null.
              _result.add(new SportEventCategory(_tmpCategoryEntity,_tmpSportEventsCollection_1 == null ? new ArrayList<SportEvent>() : _tmpSportEventsCollection_1));
            }
            // Success is set only after every pair has been added.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // The transaction is closed in the outer finally, after the cursor and query have been
          // cleaned up.
          __db.endTransaction();
        }
      }
    }, p0);
  }

  /**
   * Same two-pass relation read as getAllWithMovies, limited to categoryIds. Only ids that matched
   * a movie_category row reach the map, so for ids a, b and z where z has no row, the movies are
   * fetched for a and b only. The IN list is not split into chunks here, unlike the list the fetch
   * helper builds.
   */
  @Override
  public Object getWithMovies(final Collection<String> categoryIds,
      Continuation<? super List<MovieCategory>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM movie_category WHERE category_id IN (");
    // A single size read sets both the placeholder count and the bind count.
    final int _inputSize = categoryIds.size();
    // An empty collection gives IN (), no category rows, an empty key map, and therefore an empty
    // result without a join query.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Ids are bound in iteration order. A null id binds NULL and matches no category.
    for (String _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The true flag runs the category read, the relation fetch and the result building in one
    // transaction. The bound query was prepared before the transaction opened.
    return CoroutinesRoom.execute(__db, true, new Callable<List<MovieCategory>>() {
      @Override
      public List<MovieCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor may be copied by DBUtil because it is walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Holds one list per distinct matched category id. These lists become the movies of
            // the returned MovieCategory objects.
            final ArrayMap<String, ArrayList<Movie>> _collectionMovies = new ArrayMap<String, ArrayList<Movie>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              // Each matched id is added once, even when it appears on several rows.
              ArrayList<Movie> _tmpMoviesCollection = _collectionMovies.get(_tmpKey);
              if (_tmpMoviesCollection == null) {
                _tmpMoviesCollection = new ArrayList<Movie>();
                _collectionMovies.put(_tmpKey, _tmpMoviesCollection);
              }
            }
            // Rewind so the second pass revisits every matched row.
            _cursor.moveToPosition(-1);
            // Loads movies only for the ids that matched, through the junction join.
            __fetchRelationshipmoviesAsioNorvazaDataEntityMovie(_collectionMovies);
            final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MovieCategoryEntity _tmpCategoryEntity;
              // A matched row that is NULL in every category column gives a null entity.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
              if (_tmpIsNull) {
                _tmpCategoryEntity = null;
              } else {
                final io.norvaza.data.entity.category.Category _tmpCategory;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
                if (_tmpIsNull_1) {
                  _tmpCategory = null;
                } else {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
                  final String _tmpBannerUrl;
                  _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
                  final boolean _tmpIsGenre;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
                  _tmpIsGenre = _tmp != 0;
                  final boolean _tmpEnabled;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
                  _tmpEnabled = _tmp_1 != 0;
                  _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
                }
                _tmpCategoryEntity = new MovieCategoryEntity(_tmpCategory);
              }
              final ArrayList<Movie> _tmpMoviesCollection_1;
              final String _tmpKey_1;
              // The current row's id selects the list that was filled for it.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpMoviesCollection_1 = _collectionMovies.get(_tmpKey_1);
              // Empty-list fallback when the map holds nothing under this key.
              _result.add(new MovieCategory(_tmpCategoryEntity,_tmpMoviesCollection_1 == null ? new ArrayList<Movie>() : _tmpMoviesCollection_1));
            }
            // Set only after the result is complete. An exception bypasses it and endTransaction
            // closes the read.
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
    }, p1);
  }

  /**
   * TV show twin of getWithMovies. It fetches the listed tv_show_category rows with their linked
   * TV shows in one transaction.
   */
  @Override
  public Object getWithTvShows(final Collection<String> categoryIds,
      Continuation<? super List<TvShowCategory>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM tv_show_category WHERE category_id IN (");
    // The same count drives the placeholders and the bound values. For example, three ids give IN
    // (?,?,?).
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Binds from position 1 in iteration order, with NULL for a null id.
    for (String _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // A single transaction covers the filtered category read and the TV show join.
    return CoroutinesRoom.execute(__db, true, new Callable<List<TvShowCategory>>() {
      @Override
      public List<TvShowCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Distinct matched ids mapped to the lists that will hold their TV shows.
            final ArrayMap<String, ArrayList<TvShow>> _collectionTvShows = new ArrayMap<String, ArrayList<TvShow>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<TvShow> _tmpTvShowsCollection = _collectionTvShows.get(_tmpKey);
              if (_tmpTvShowsCollection == null) {
                _tmpTvShowsCollection = new ArrayList<TvShow>();
                _collectionTvShows.put(_tmpKey, _tmpTvShowsCollection);
              }
            }
            // Rewinds the cursor so results are built from every matched row.
            _cursor.moveToPosition(-1);
            // Fetches TV shows only for ids that matched a category row.
            __fetchRelationshiptvShowsAsioNorvazaDataEntityTvShow(_collectionTvShows);
            final List<TvShowCategory> _result = new ArrayList<TvShowCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TvShowCategoryEntity _tmpCategoryEntity;
              // An all-NULL category row becomes a null entity in the pair.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
              if (_tmpIsNull) {
                _tmpCategoryEntity = null;
              } else {
                final io.norvaza.data.entity.category.Category _tmpCategory;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
                if (_tmpIsNull_1) {
                  _tmpCategory = null;
                } else {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
                  final String _tmpBannerUrl;
                  _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
                  final boolean _tmpIsGenre;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
                  _tmpIsGenre = _tmp != 0;
                  final boolean _tmpEnabled;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
                  _tmpEnabled = _tmp_1 != 0;
                  _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
                }
                _tmpCategoryEntity = new TvShowCategoryEntity(_tmpCategory);
              }
              final ArrayList<TvShow> _tmpTvShowsCollection_1;
              final String _tmpKey_1;
              // The key read again from the current row selects that category's TV show list.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpTvShowsCollection_1 = _collectionTvShows.get(_tmpKey_1);
              // A key with no stored list gets an empty one.
              _result.add(new TvShowCategory(_tmpCategoryEntity,_tmpTvShowsCollection_1 == null ? new ArrayList<TvShow>() : _tmpTvShowsCollection_1));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // The transaction is ended in finally whatever happened above.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Live TV twin of getWithMovies. It fetches the listed live_tv_category rows with their live TV
   * items in one transaction.
   */
  @Override
  public Object getWithLiveTvs(final Collection<String> categoryIds,
      Continuation<? super List<LiveTvCategory>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM live_tv_category WHERE category_id IN (");
    // One placeholder per id. For example, two ids give IN (?,?) and two bound values.
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // A null id binds NULL and contributes no row.
    for (String _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The filtered read and the join share one transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<List<LiveTvCategory>>() {
      @Override
      public List<LiveTvCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // One list per distinct matched category id.
            final ArrayMap<String, ArrayList<LiveTv>> _collectionLiveTvs = new ArrayMap<String, ArrayList<LiveTv>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<LiveTv> _tmpLiveTvsCollection = _collectionLiveTvs.get(_tmpKey);
              if (_tmpLiveTvsCollection == null) {
                _tmpLiveTvsCollection = new ArrayList<LiveTv>();
                _collectionLiveTvs.put(_tmpKey, _tmpLiveTvsCollection);
              }
            }
            // Reset to before the first row for the result-building pass.
            _cursor.moveToPosition(-1);
            // Runs the live TV join for the matched ids only.
            __fetchRelationshipliveTvsAsioNorvazaDataEntityLiveTv(_collectionLiveTvs);
            final List<LiveTvCategory> _result = new ArrayList<LiveTvCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final LiveTvCategoryEntity _tmpCategoryEntity;
              // A row that is NULL in every category column yields a null entity.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
              if (_tmpIsNull) {
                _tmpCategoryEntity = null;
              } else {
                final io.norvaza.data.entity.category.Category _tmpCategory;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
                if (_tmpIsNull_1) {
                  _tmpCategory = null;
                } else {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
                  final String _tmpBannerUrl;
                  _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
                  final boolean _tmpIsGenre;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
                  _tmpIsGenre = _tmp != 0;
                  final boolean _tmpEnabled;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
                  _tmpEnabled = _tmp_1 != 0;
                  _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
                }
                _tmpCategoryEntity = new LiveTvCategoryEntity(_tmpCategory);
              }
              final ArrayList<LiveTv> _tmpLiveTvsCollection_1;
              final String _tmpKey_1;
              // Uses this row's category id to pick its list of live TV items.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpLiveTvsCollection_1 = _collectionLiveTvs.get(_tmpKey_1);
              // An empty list stands in when nothing is stored under the key.
              _result.add(new LiveTvCategory(_tmpCategoryEntity,_tmpLiveTvsCollection_1 == null ? new ArrayList<LiveTv>() : _tmpLiveTvsCollection_1));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Closes the transaction in every outcome.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Sport event twin of getWithMovies. It fetches the listed sport_event_category rows with their
   * linked sport events in one transaction.
   */
  @Override
  public Object getWithSportEvents(final Collection<String> categoryIds,
      Continuation<? super List<SportEventCategory>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM sport_event_category WHERE category_id IN (");
    // Placeholder and bind counts both come from this size. For example, one id gives IN (?).
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Iteration-order binding, with NULL for null ids, which then match nothing.
    for (String _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The category read and the sport event join run inside one transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<List<SportEventCategory>>() {
      @Override
      public List<SportEventCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_banner");
            final int _cursorIndexOfCategoryIsGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "category_is_genre");
            final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Maps matched category ids to the lists the fetch helper will fill.
            final ArrayMap<String, ArrayList<SportEvent>> _collectionSportEvents = new ArrayMap<String, ArrayList<SportEvent>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<SportEvent> _tmpSportEventsCollection = _collectionSportEvents.get(_tmpKey);
              if (_tmpSportEventsCollection == null) {
                _tmpSportEventsCollection = new ArrayList<SportEvent>();
                _collectionSportEvents.put(_tmpKey, _tmpSportEventsCollection);
              }
            }
            // Rewinds so the second pass starts from the first matched row.
            _cursor.moveToPosition(-1);
            // Fetches sport events for the ids that matched category rows.
            __fetchRelationshipsportEventsAsioNorvazaDataEntitySportEvent(_collectionSportEvents);
            final List<SportEventCategory> _result = new ArrayList<SportEventCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SportEventCategoryEntity _tmpCategoryEntity;
              // All seven category columns NULL yields a null entity for the row.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
              if (_tmpIsNull) {
                _tmpCategoryEntity = null;
              } else {
                final io.norvaza.data.entity.category.Category _tmpCategory;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryBanner) && _cursor.isNull(_cursorIndexOfCategoryIsGenre) && _cursor.isNull(_cursorIndexOfCategoryEnabled);
                if (_tmpIsNull_1) {
                  _tmpCategory = null;
                } else {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImage);
                  final String _tmpBannerUrl;
                  _tmpBannerUrl = _cursor.getString(_cursorIndexOfCategoryBanner);
                  final boolean _tmpIsGenre;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsGenre);
                  _tmpIsGenre = _tmp != 0;
                  final boolean _tmpEnabled;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
                  _tmpEnabled = _tmp_1 != 0;
                  _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
                }
                _tmpCategoryEntity = new SportEventCategoryEntity(_tmpCategory);
              }
              final ArrayList<SportEvent> _tmpSportEventsCollection_1;
              final String _tmpKey_1;
              // The current row's id selects its sport event list.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpSportEventsCollection_1 = _collectionSportEvents.get(_tmpKey_1);
              // Falls back to an empty list when the key has no stored list.
              _result.add(new SportEventCategory(_tmpCategoryEntity,_tmpSportEventsCollection_1 == null ? new ArrayList<SportEvent>() : _tmpSportEventsCollection_1));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Ends the transaction even if an exception was thrown.
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Loads the movies linked to every category id in the map's keys and appends each movie to that
   * key's list. When the map holds more keys than RoomDatabase.MAX_BIND_PARAMETER_CNT, it is split
   * into consecutive chunks and the method calls itself on each chunk. The chunks share the
   * caller's list objects, so all results still land in the caller's lists. Otherwise one join
   * query of category_movie_cr against movies does the work, inside whatever transaction the
   * caller holds.
   */
  private void __fetchRelationshipmoviesAsioNorvazaDataEntityMovie(
      final ArrayMap<String, ArrayList<Movie>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to look up. Returning here also avoids running a query with an empty
    // IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, so a map over the cap is split
    // before any query is built.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Movie>> _tmpInnerMap = new ArrayMap<String, ArrayList<Movie>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Entries are copied by position with keyAt and valueAt. The chunk holds the same list
        // references, so filling the chunk fills the caller's lists. For example, with a cap of
        // 999 and 2,100 keys, the chunks fetched are 999, 999 and 102 keys.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches the cap it is fetched and replaced by a fresh map. Refilling the
        // old map would query its earlier keys a second time.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipmoviesAsioNorvazaDataEntityMovie(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Movie>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. When the key count is an exact multiple of the cap,
      // _tmpIndex is 0 here and no empty chunk is sent.
      if (_tmpIndex > 0) {
        __fetchRelationshipmoviesAsioNorvazaDataEntityMovie(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction's category_id comes after all movie columns, so each joined row says which
    // requested category it belongs to. INNER JOIN drops link rows whose movie_id has no row in
    // movies, so such links yield no movie.
    _stringBuilder.append("SELECT `movies`.`movie_id` AS `movie_id`,`movies`.`movie_title` AS `movie_title`,`movies`.`movie_image` AS `movie_image`,`movies`.`movie_banner` AS `movie_banner`,`movies`.`movie_duration` AS `movie_duration`,`movies`.`movie_description` AS `movie_description`,`movies`.`movie_year` AS `movie_year`,`movies`.`movie_rating` AS `movie_rating`,`movies`.`movie_votes` AS `movie_votes`,`movies`.`movie_creator` AS `movie_creator`,`movies`.`movie_writer` AS `movie_writer`,`movies`.`movie_cast` AS `movie_cast`,`movies`.`movie_director` AS `movie_director`,`movies`.`movie_genres` AS `movie_genres`,`movies`.`movie_trailer` AS `movie_trailer`,`movies`.`movie_progress` AS `movie_progress`,`movies`.`movie_favorite` AS `movie_favorite`,`movies`.`movie_download_id` AS `movie_download_id`,`movies`.`movie_path` AS `movie_path`,`movies`.`movie_size` AS `movie_size`,`movies`.`movie_total_size` AS `movie_total_size`,`movies`.`movie_status` AS `movie_status`,`movies`.`movie_age_rating` AS `movie_age_rating`,`movies`.`subtitlesIndex` AS `subtitlesIndex`,`movies`.`subtitlesName` AS `subtitlesName`,_junction.`category_id` FROM `category_movie_cr` AS _junction INNER JOIN `movies` ON (_junction.`movie_id` = `movies`.`movie_id`) WHERE _junction.`category_id` IN (");
    // The IN list length is the key count, which at this point is at or under the bind cap.
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql,_argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's order. The order does not matter for IN, but the number of
    // bound keys must equal _argCount.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // This cursor is read once, so no copy is requested. It runs inside the caller's transaction
    // when the caller holds one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    // Everything after this point sits inside try, so the cursor closes even if a column read or a
    // converter throws. The fixed key position counts the 25 movie columns at positions 0 to 24,
    // putting the junction id at 25, so the select list and that number must change together.
    try {
      // the junction's category_id is the last selected column
      final int _itemKeyIndex = 25;
      // getColumnIndex returns -1 for an absent column instead of throwing. Each field below
      // therefore falls back to null, 0 or false when its column is missing from the result.
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndex(_cursor, "movie_id");
      final int _cursorIndexOfMovieTitle = CursorUtil.getColumnIndex(_cursor, "movie_title");
      final int _cursorIndexOfMovieImageUrl = CursorUtil.getColumnIndex(_cursor, "movie_image");
      final int _cursorIndexOfMovieBannerUrl = CursorUtil.getColumnIndex(_cursor, "movie_banner");
      final int _cursorIndexOfMovieDuration = CursorUtil.getColumnIndex(_cursor, "movie_duration");
      final int _cursorIndexOfMovieDescription = CursorUtil.getColumnIndex(_cursor, "movie_description");
      final int _cursorIndexOfMovieYear = CursorUtil.getColumnIndex(_cursor, "movie_year");
      final int _cursorIndexOfMovieRating = CursorUtil.getColumnIndex(_cursor, "movie_rating");
      final int _cursorIndexOfMovieVotes = CursorUtil.getColumnIndex(_cursor, "movie_votes");
      final int _cursorIndexOfMovieCreator = CursorUtil.getColumnIndex(_cursor, "movie_creator");
      final int _cursorIndexOfMovieWriter = CursorUtil.getColumnIndex(_cursor, "movie_writer");
      final int _cursorIndexOfMovieCast = CursorUtil.getColumnIndex(_cursor, "movie_cast");
      final int _cursorIndexOfMovieDirector = CursorUtil.getColumnIndex(_cursor, "movie_director");
      final int _cursorIndexOfMovieGenres = CursorUtil.getColumnIndex(_cursor, "movie_genres");
      final int _cursorIndexOfMovieTrailer = CursorUtil.getColumnIndex(_cursor, "movie_trailer");
      final int _cursorIndexOfMovieProgress = CursorUtil.getColumnIndex(_cursor, "movie_progress");
      final int _cursorIndexOfMovieIsFavorite = CursorUtil.getColumnIndex(_cursor, "movie_favorite");
      final int _cursorIndexOfMovieDownloadId = CursorUtil.getColumnIndex(_cursor, "movie_download_id");
      final int _cursorIndexOfMoviePath = CursorUtil.getColumnIndex(_cursor, "movie_path");
      final int _cursorIndexOfMovieSize = CursorUtil.getColumnIndex(_cursor, "movie_size");
      final int _cursorIndexOfMovieTotalSize = CursorUtil.getColumnIndex(_cursor, "movie_total_size");
      final int _cursorIndexOfMovieStatus = CursorUtil.getColumnIndex(_cursor, "movie_status");
      final int _cursorIndexOfMovieAgeRating = CursorUtil.getColumnIndex(_cursor, "movie_age_rating");
      final int _cursorIndexOfMovieSubtitlesIndex = CursorUtil.getColumnIndex(_cursor, "subtitlesIndex");
      final int _cursorIndexOfMovieSubtitlesName = CursorUtil.getColumnIndex(_cursor, "subtitlesName");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        // The category id is read by position, not by name, because it is the column that ties the
        // row to a map entry.
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose key is not in this map is skipped. A movie linked to several requested
        // categories produces one row per link and is built as a separate Movie object for each
        // category's list.
        final ArrayList<Movie> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          if (_cursorIndexOfMovieId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfMovieId);
          }
          final String _tmpTitle;
          if (_cursorIndexOfMovieTitle == -1) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfMovieTitle);
          }
          final String _tmpImageUrl;
          if (_cursorIndexOfMovieImageUrl == -1) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfMovieImageUrl);
          }
          final String _tmpBannerUrl;
          if (_cursorIndexOfMovieBannerUrl == -1) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _cursor.getString(_cursorIndexOfMovieBannerUrl);
          }
          final long _tmpDuration;
          final Long _tmp;
          if (_cursorIndexOfMovieDuration == -1) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfMovieDuration);
          }
          _tmpDuration = _tmp;
          final String _tmpDescription;
          if (_cursorIndexOfMovieDescription == -1) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfMovieDescription);
          }
          final Integer _tmpYear;
          // Nullable numeric fields also check isNull, because getInt on a NULL value returns 0.
          // Without the check, a missing year and year 0 would be indistinguishable.
          if (_cursorIndexOfMovieYear == -1 || _cursor.isNull(_cursorIndexOfMovieYear)) {
            _tmpYear = null;
          } else {
            _tmpYear = _cursor.getInt(_cursorIndexOfMovieYear);
          }
          final Float _tmpRating;
          // Rating stays null when the column is NULL. Otherwise it is read as a float, for
          // example 7.5.
          if (_cursorIndexOfMovieRating == -1 || _cursor.isNull(_cursorIndexOfMovieRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getFloat(_cursorIndexOfMovieRating);
          }
          final Integer _tmpVotes;
          if (_cursorIndexOfMovieVotes == -1 || _cursor.isNull(_cursorIndexOfMovieVotes)) {
            _tmpVotes = null;
          } else {
            _tmpVotes = _cursor.getInt(_cursorIndexOfMovieVotes);
          }
          final String _tmpCreator;
          if (_cursorIndexOfMovieCreator == -1) {
            _tmpCreator = null;
          } else {
            _tmpCreator = _cursor.getString(_cursorIndexOfMovieCreator);
          }
          final String _tmpWriter;
          if (_cursorIndexOfMovieWriter == -1) {
            _tmpWriter = null;
          } else {
            _tmpWriter = _cursor.getString(_cursorIndexOfMovieWriter);
          }
          final String _tmpCast;
          if (_cursorIndexOfMovieCast == -1) {
            _tmpCast = null;
          } else {
            _tmpCast = _cursor.getString(_cursorIndexOfMovieCast);
          }
          final String _tmpDirector;
          if (_cursorIndexOfMovieDirector == -1) {
            _tmpDirector = null;
          } else {
            _tmpDirector = _cursor.getString(_cursorIndexOfMovieDirector);
          }
          final String _tmpGenres;
          if (_cursorIndexOfMovieGenres == -1) {
            _tmpGenres = null;
          } else {
            _tmpGenres = _cursor.getString(_cursorIndexOfMovieGenres);
          }
          final String _tmpTrailer;
          if (_cursorIndexOfMovieTrailer == -1) {
            _tmpTrailer = null;
          } else {
            _tmpTrailer = _cursor.getString(_cursorIndexOfMovieTrailer);
          }
          // Progress is primitive, so a missing column gives 0 and a NULL value also reads as 0.
          final long _tmpProgress;
          if (_cursorIndexOfMovieProgress == -1) {
            _tmpProgress = 0;
          } else {
            _tmpProgress = _cursor.getLong(_cursorIndexOfMovieProgress);
          }
          // Favorite is stored as an integer, and any nonzero value reads as true.
          final boolean _tmpIsFavorite;
          if (_cursorIndexOfMovieIsFavorite == -1) {
            _tmpIsFavorite = false;
          } else {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMovieIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
          }
          final Long _tmpDownloadId;
          // The download id stays null when no value is stored, so callers can tell "never
          // downloaded" apart from id 0.
          if (_cursorIndexOfMovieDownloadId == -1 || _cursor.isNull(_cursorIndexOfMovieDownloadId)) {
            _tmpDownloadId = null;
          } else {
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfMovieDownloadId);
          }
          final String _tmpPath;
          if (_cursorIndexOfMoviePath == -1) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfMoviePath);
          }
          final Long _tmpSize;
          // Size and total size keep NULL as null rather than collapsing it to 0.
          if (_cursorIndexOfMovieSize == -1 || _cursor.isNull(_cursorIndexOfMovieSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _cursor.getLong(_cursorIndexOfMovieSize);
          }
          final Long _tmpTotalSize;
          if (_cursorIndexOfMovieTotalSize == -1 || _cursor.isNull(_cursorIndexOfMovieTotalSize)) {
            _tmpTotalSize = null;
          } else {
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfMovieTotalSize);
          }
          final Downloadable.Status _tmpStatus;
          if (_cursorIndexOfMovieStatus == -1) {
            _tmpStatus = null;
          } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMovieStatus);
            // Stored status text is turned into a Downloadable.Status by the shared converter. The
            // result for unknown or NULL text is whatever Converters.toStatus returns.
            _tmpStatus = __converters.toStatus(_tmp_2);
          }
          final AgeRating _tmpAgeRating;
          if (_cursorIndexOfMovieAgeRating == -1) {
            _tmpAgeRating = null;
          } else {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMovieAgeRating);
            // The age rating text is mapped to an AgeRating by the same shared converter.
            _tmpAgeRating = __converters.toAgeRating(_tmp_3);
          }
          final SubtitlesIdentity _tmpSubtitlesIdentity;
          // SubtitlesIdentity is left null only when both subtitle columns are absent or NULL. If
          // only the name is set, the index reads NULL as 0: a row with a NULL index and name "en"
          // gives SubtitlesIdentity(0, "en").
          if ((_cursorIndexOfMovieSubtitlesIndex == -1 || _cursor.isNull(_cursorIndexOfMovieSubtitlesIndex)) && (_cursorIndexOfMovieSubtitlesName == -1 || _cursor.isNull(_cursorIndexOfMovieSubtitlesName))) {
            _tmpSubtitlesIdentity = null;
          } else {
            final int _tmpSubtitlesIndex;
            if (_cursorIndexOfMovieSubtitlesIndex == -1) {
              _tmpSubtitlesIndex = 0;
            } else {
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfMovieSubtitlesIndex);
            }
            final String _tmpSubtitlesName;
            if (_cursorIndexOfMovieSubtitlesName == -1) {
              _tmpSubtitlesName = null;
            } else {
              _tmpSubtitlesName = _cursor.getString(_cursorIndexOfMovieSubtitlesName);
            }
            _tmpSubtitlesIdentity = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
          }
          // The constructor's argument order differs from the column order, because the subtitles
          // come before the download fields. A new field must be placed by constructor parameter,
          // not by its position in the select list.
          final Movie _item_1 = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpYear,_tmpRating,_tmpVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailer,_tmpProgress,_tmpIsFavorite,_tmpSubtitlesIdentity,_tmpDownloadId,_tmpPath,_tmpSize,_tmpTotalSize,_tmpStatus,_tmpAgeRating);
          // Appends to the list owned by the caller's map. That list is the same object the
          // relation read later places in the result.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the join cursor whether or not row mapping succeeded.
      _cursor.close();
    }
  }

  /**
   * Loads the TV shows linked to every category id in the map and appends them to each key's list.
   * Oversized maps are split into chunks at the bind-parameter cap and handled by recursive calls
   * that share the caller's lists. Otherwise one join of category_tv_show_cr with tv_shows fills
   * the lists.
   */
  private void __fetchRelationshiptvShowsAsioNorvazaDataEntityTvShow(
      final ArrayMap<String, ArrayList<TvShow>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returns when there are no keys, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunks keep each IN list within SQLite's bound-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<TvShow>> _tmpInnerMap = new ArrayMap<String, ArrayList<TvShow>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each chunk reuses the caller's list objects, so the results reach the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and a new map starts the next chunk.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptvShowsAsioNorvazaDataEntityTvShow(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TvShow>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends any leftover keys. An exact multiple of the cap leaves _tmpIndex at 0 and sends
      // nothing more.
      if (_tmpIndex > 0) {
        __fetchRelationshiptvShowsAsioNorvazaDataEntityTvShow(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the TV show columns, then the junction's category_id. INNER JOIN keeps only link
    // rows whose tv_show_id exists in tv_shows.
    _stringBuilder.append("SELECT `tv_shows`.`tv_show_id` AS `tv_show_id`,`tv_shows`.`tv_show_title` AS `tv_show_title`,`tv_shows`.`tv_show_image` AS `tv_show_image`,`tv_shows`.`tv_show_banner` AS `tv_show_banner`,`tv_shows`.`tv_show_duration` AS `tv_show_duration`,`tv_shows`.`tv_show_description` AS `tv_show_description`,`tv_shows`.`tv_show_year` AS `tv_show_year`,`tv_shows`.`tv_show_rating` AS `tv_show_rating`,`tv_shows`.`tv_show_votes` AS `tv_show_votes`,`tv_shows`.`tv_show_creator` AS `tv_show_creator`,`tv_shows`.`tv_show_writer` AS `tv_show_writer`,`tv_shows`.`tv_show_cast` AS `tv_show_cast`,`tv_shows`.`tv_show_director` AS `tv_show_director`,`tv_shows`.`tv_show_genres` AS `tv_show_genres`,`tv_shows`.`tv_show_trailer` AS `tv_show_trailer`,`tv_shows`.`tv_show_favorite` AS `tv_show_favorite`,`tv_shows`.`tv_show_age_rating` AS `tv_show_age_rating`,`tv_shows`.`season_coordinate` AS `season_coordinate`,`tv_shows`.`episode_coordinate` AS `episode_coordinate`,`tv_shows`.`subtitlesIndex` AS `subtitlesIndex`,`tv_shows`.`subtitlesName` AS `subtitlesName`,_junction.`category_id` FROM `category_tv_show_cr` AS _junction INNER JOIN `tv_shows` ON (_junction.`tv_show_id` = `tv_shows`.`tv_show_id`) WHERE _junction.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql,_argCount);
    int _argIndex = 1;
    // One bound value per key, in key-set order, matching _argCount.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    // Everything below is wrapped so the cursor closes on any exception. The 21 TV show columns
    // occupy positions 0 to 20, so the junction key sits at position 21, and that number must
    // follow any change to the select list.
    try {
      // the junction's category_id is the last selected column
      final int _itemKeyIndex = 21;
      // Absent columns yield -1, which the branches below turn into null, 0 or false.
      final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndex(_cursor, "tv_show_id");
      final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndex(_cursor, "tv_show_title");
      final int _cursorIndexOfTvShowImageUrl = CursorUtil.getColumnIndex(_cursor, "tv_show_image");
      final int _cursorIndexOfTvShowBannerUrl = CursorUtil.getColumnIndex(_cursor, "tv_show_banner");
      final int _cursorIndexOfTvShowDuration = CursorUtil.getColumnIndex(_cursor, "tv_show_duration");
      final int _cursorIndexOfTvShowDescription = CursorUtil.getColumnIndex(_cursor, "tv_show_description");
      final int _cursorIndexOfTvShowYear = CursorUtil.getColumnIndex(_cursor, "tv_show_year");
      final int _cursorIndexOfTvShowRating = CursorUtil.getColumnIndex(_cursor, "tv_show_rating");
      final int _cursorIndexOfTvShowVotes = CursorUtil.getColumnIndex(_cursor, "tv_show_votes");
      final int _cursorIndexOfTvShowCreator = CursorUtil.getColumnIndex(_cursor, "tv_show_creator");
      final int _cursorIndexOfTvShowWriter = CursorUtil.getColumnIndex(_cursor, "tv_show_writer");
      final int _cursorIndexOfTvShowCast = CursorUtil.getColumnIndex(_cursor, "tv_show_cast");
      final int _cursorIndexOfTvShowDirector = CursorUtil.getColumnIndex(_cursor, "tv_show_director");
      final int _cursorIndexOfTvShowGenres = CursorUtil.getColumnIndex(_cursor, "tv_show_genres");
      final int _cursorIndexOfTvShowTrailer = CursorUtil.getColumnIndex(_cursor, "tv_show_trailer");
      final int _cursorIndexOfTvShowIsFavorite = CursorUtil.getColumnIndex(_cursor, "tv_show_favorite");
      final int _cursorIndexOfTvShowAgeRating = CursorUtil.getColumnIndex(_cursor, "tv_show_age_rating");
      final int _cursorIndexOfTvShowSeasonCoordinate = CursorUtil.getColumnIndex(_cursor, "season_coordinate");
      final int _cursorIndexOfTvShowEpisodeCoordinate = CursorUtil.getColumnIndex(_cursor, "episode_coordinate");
      final int _cursorIndexOfTvShowSubtitlesIndex = CursorUtil.getColumnIndex(_cursor, "subtitlesIndex");
      final int _cursorIndexOfTvShowSubtitlesName = CursorUtil.getColumnIndex(_cursor, "subtitlesName");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose category id is not a key of this map are ignored. A show linked to several
        // requested categories is built once per category.
        final ArrayList<TvShow> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          if (_cursorIndexOfTvShowId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfTvShowId);
          }
          final String _tmpTitle;
          if (_cursorIndexOfTvShowTitle == -1) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTvShowTitle);
          }
          final String _tmpImageUrl;
          if (_cursorIndexOfTvShowImageUrl == -1) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfTvShowImageUrl);
          }
          final String _tmpBannerUrl;
          if (_cursorIndexOfTvShowBannerUrl == -1) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _cursor.getString(_cursorIndexOfTvShowBannerUrl);
          }
          final long _tmpDuration;
          final Long _tmp;
          if (_cursorIndexOfTvShowDuration == -1) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfTvShowDuration);
          }
          _tmpDuration = _tmp;
          final String _tmpDescription;
          if (_cursorIndexOfTvShowDescription == -1) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfTvShowDescription);
          }
          final Integer _tmpYear;
          // Nullable year, rating and votes check isNull so that NULL becomes null rather than 0.
          if (_cursorIndexOfTvShowYear == -1 || _cursor.isNull(_cursorIndexOfTvShowYear)) {
            _tmpYear = null;
          } else {
            _tmpYear = _cursor.getInt(_cursorIndexOfTvShowYear);
          }
          final Float _tmpRating;
          if (_cursorIndexOfTvShowRating == -1 || _cursor.isNull(_cursorIndexOfTvShowRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getFloat(_cursorIndexOfTvShowRating);
          }
          final Integer _tmpVotes;
          if (_cursorIndexOfTvShowVotes == -1 || _cursor.isNull(_cursorIndexOfTvShowVotes)) {
            _tmpVotes = null;
          } else {
            _tmpVotes = _cursor.getInt(_cursorIndexOfTvShowVotes);
          }
          final String _tmpCreator;
          if (_cursorIndexOfTvShowCreator == -1) {
            _tmpCreator = null;
          } else {
            _tmpCreator = _cursor.getString(_cursorIndexOfTvShowCreator);
          }
          final String _tmpWriter;
          if (_cursorIndexOfTvShowWriter == -1) {
            _tmpWriter = null;
          } else {
            _tmpWriter = _cursor.getString(_cursorIndexOfTvShowWriter);
          }
          final String _tmpCast;
          if (_cursorIndexOfTvShowCast == -1) {
            _tmpCast = null;
          } else {
            _tmpCast = _cursor.getString(_cursorIndexOfTvShowCast);
          }
          final String _tmpDirector;
          if (_cursorIndexOfTvShowDirector == -1) {
            _tmpDirector = null;
          } else {
            _tmpDirector = _cursor.getString(_cursorIndexOfTvShowDirector);
          }
          final String _tmpGenres;
          if (_cursorIndexOfTvShowGenres == -1) {
            _tmpGenres = null;
          } else {
            _tmpGenres = _cursor.getString(_cursorIndexOfTvShowGenres);
          }
          final String _tmpTrailer;
          if (_cursorIndexOfTvShowTrailer == -1) {
            _tmpTrailer = null;
          } else {
            _tmpTrailer = _cursor.getString(_cursorIndexOfTvShowTrailer);
          }
          // The favorite integer becomes true for any nonzero value.
          final boolean _tmpIsFavorite;
          if (_cursorIndexOfTvShowIsFavorite == -1) {
            _tmpIsFavorite = false;
          } else {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTvShowIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
          }
          final AgeRating _tmpAgeRating;
          if (_cursorIndexOfTvShowAgeRating == -1) {
            _tmpAgeRating = null;
          } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTvShowAgeRating);
            // The stored age rating text is converted to an AgeRating by the shared converter.
            _tmpAgeRating = __converters.toAgeRating(_tmp_2);
          }
          final TvShow.Coordinates _tmpCoordinates;
          // Coordinates are null only when both the season and episode columns are absent or NULL.
          // With season 2 stored and episode NULL, the result is Coordinates(2, 0), because getInt
          // reads NULL as 0.
          if ((_cursorIndexOfTvShowSeasonCoordinate == -1 || _cursor.isNull(_cursorIndexOfTvShowSeasonCoordinate)) && (_cursorIndexOfTvShowEpisodeCoordinate == -1 || _cursor.isNull(_cursorIndexOfTvShowEpisodeCoordinate))) {
            _tmpCoordinates = null;
          } else {
            final int _tmpSeason;
            if (_cursorIndexOfTvShowSeasonCoordinate == -1) {
              _tmpSeason = 0;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfTvShowSeasonCoordinate);
            }
            final int _tmpEpisode;
            if (_cursorIndexOfTvShowEpisodeCoordinate == -1) {
              _tmpEpisode = 0;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfTvShowEpisodeCoordinate);
            }
            _tmpCoordinates = new TvShow.Coordinates(_tmpSeason,_tmpEpisode);
          }
          final SubtitlesIdentity _tmpSubtitlesIdentity;
          // Same both-NULL rule for subtitles: SubtitlesIdentity is null only when index and name
          // are both absent or NULL.
          if ((_cursorIndexOfTvShowSubtitlesIndex == -1 || _cursor.isNull(_cursorIndexOfTvShowSubtitlesIndex)) && (_cursorIndexOfTvShowSubtitlesName == -1 || _cursor.isNull(_cursorIndexOfTvShowSubtitlesName))) {
            _tmpSubtitlesIdentity = null;
          } else {
            final int _tmpSubtitlesIndex;
            if (_cursorIndexOfTvShowSubtitlesIndex == -1) {
              _tmpSubtitlesIndex = 0;
            } else {
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfTvShowSubtitlesIndex);
            }
            final String _tmpSubtitlesName;
            if (_cursorIndexOfTvShowSubtitlesName == -1) {
              _tmpSubtitlesName = null;
            } else {
              _tmpSubtitlesName = _cursor.getString(_cursorIndexOfTvShowSubtitlesName);
            }
            _tmpSubtitlesIdentity = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
          }
          // Constructor order differs from the select list: favorite, coordinates and subtitles
          // come before the age rating. New fields must be placed by parameter.
          final TvShow _item_1 = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpYear,_tmpRating,_tmpVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailer,_tmpIsFavorite,_tmpCoordinates,_tmpSubtitlesIdentity,_tmpAgeRating);
          // Adds the show to the caller-owned list for this category id.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the join cursor in every case.
      _cursor.close();
    }
  }

  /**
   * Loads the live TV items linked to every category id in the map and appends each to its key's
   * list. Maps over the bind-parameter cap are split into chunks that share the caller's lists.
   * Otherwise one join of category_live_tv_cr with live_tvs does the work.
   */
  private void __fetchRelationshipliveTvsAsioNorvazaDataEntityLiveTv(
      final ArrayMap<String, ArrayList<LiveTv>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set ends the call with no query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Splits the map so no single IN list exceeds the parameter cap.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LiveTv>> _tmpInnerMap = new ArrayMap<String, ArrayList<LiveTv>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies entries by position while sharing the same list objects with the caller.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Fetches a full chunk and starts a new one.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipliveTvsAsioNorvazaDataEntityLiveTv(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LiveTv>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the remaining partial chunk if any keys are left.
      if (_tmpIndex > 0) {
        __fetchRelationshipliveTvsAsioNorvazaDataEntityLiveTv(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Four live TV columns followed by the junction's category_id. INNER JOIN removes links whose
    // live_tv_id is missing from live_tvs.
    _stringBuilder.append("SELECT `live_tvs`.`live_tv_id` AS `live_tv_id`,`live_tvs`.`live_tv_title` AS `live_tv_title`,`live_tvs`.`live_image` AS `live_image`,`live_tvs`.`live_favorite` AS `live_favorite`,_junction.`category_id` FROM `category_live_tv_cr` AS _junction INNER JOIN `live_tvs` ON (_junction.`live_tv_id` = `live_tvs`.`live_tv_id`) WHERE _junction.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql,_argCount);
    int _argIndex = 1;
    // Binds each key once, in key-set order.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    // The try ensures the cursor closes even when reading a row throws. The four live TV columns
    // take positions 0 to 3, so the junction key is at position 4.
    try {
      // the junction's category_id is the last selected column
      final int _itemKeyIndex = 4;
      // getColumnIndex gives -1 for a missing column, handled by the null and false branches
      // below.
      final int _cursorIndexOfLiveTvId = CursorUtil.getColumnIndex(_cursor, "live_tv_id");
      final int _cursorIndexOfLiveTvTitle = CursorUtil.getColumnIndex(_cursor, "live_tv_title");
      final int _cursorIndexOfLiveTvImageUrl = CursorUtil.getColumnIndex(_cursor, "live_image");
      final int _cursorIndexOfLiveTvIsFavorite = CursorUtil.getColumnIndex(_cursor, "live_favorite");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose key belongs to this chunk's map are used. An item linked to several
        // requested categories appears once per category.
        final ArrayList<LiveTv> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          if (_cursorIndexOfLiveTvId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfLiveTvId);
          }
          final String _tmpTitle;
          if (_cursorIndexOfLiveTvTitle == -1) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfLiveTvTitle);
          }
          final String _tmpImageUrl;
          if (_cursorIndexOfLiveTvImageUrl == -1) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfLiveTvImageUrl);
          }
          final boolean _tmpIsFavorite;
          if (_cursorIndexOfLiveTvIsFavorite == -1) {
            _tmpIsFavorite = false;
          } else {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLiveTvIsFavorite);
            // The favorite flag is true for any nonzero stored value.
            _tmpIsFavorite = _tmp != 0;
          }
          // Builds the LiveTv and appends it to the caller's list for this category.
          final LiveTv _item_1 = new LiveTv(_tmpId,_tmpTitle,_tmpImageUrl,_tmpIsFavorite);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed whether mapping finished or threw.
      _cursor.close();
    }
  }

  /**
   * Loads the sport events linked to every category id in the map and appends each to its key's
   * list. It uses the same chunking at the bind-parameter cap as the other fetch helpers. Each
   * event also carries an embedded Category read from the sport_events columns named category_id
   * through category_enabled.
   */
  private void __fetchRelationshipsportEventsAsioNorvazaDataEntitySportEvent(
      final ArrayMap<String, ArrayList<SportEvent>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys, no query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunks the key set to respect the bound-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<SportEvent>> _tmpInnerMap = new ArrayMap<String, ArrayList<SportEvent>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk entries keep references to the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched immediately and replaced with a fresh map.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipsportEventsAsioNorvazaDataEntitySportEvent(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<SportEvent>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the leftover keys after the loop.
      if (_tmpIndex > 0) {
        __fetchRelationshipsportEventsAsioNorvazaDataEntitySportEvent(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the event columns, then the event's embedded category columns, then the junction's
    // category_id. INNER JOIN drops links whose sport_event_id has no sport_events row.
    _stringBuilder.append("SELECT `sport_events`.`sport_event_id` AS `sport_event_id`,`sport_events`.`sport_event_title` AS `sport_event_title`,`sport_events`.`sport_event_date` AS `sport_event_date`,`sport_events`.`sport_event_duration` AS `sport_event_duration`,`sport_events`.`sport_event_progress` AS `sport_event_progress`,`sport_events`.`sport_event_favorite` AS `sport_event_favorite`,`sport_events`.`category_id` AS `category_id`,`sport_events`.`category_title` AS `category_title`,`sport_events`.`category_index` AS `category_index`,`sport_events`.`category_image` AS `category_image`,`sport_events`.`category_banner` AS `category_banner`,`sport_events`.`category_is_genre` AS `category_is_genre`,`sport_events`.`category_enabled` AS `category_enabled`,_junction.`category_id` FROM `category_sport_event_cr` AS _junction INNER JOIN `sport_events` ON (_junction.`sport_event_id` = `sport_events`.`sport_event_id`) WHERE _junction.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql,_argCount);
    int _argIndex = 1;
    // One value per key, bound in key-set order.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    // The try closes the cursor on any failure. The 13 sport event columns occupy positions 0 to
    // 12, putting the junction key at position 13, so the key is read by that position.
    try {
      // the junction's category_id is the last selected column
      final int _itemKeyIndex = 13;
      // Each lookup yields -1 for an absent column, which the reads below map to null, 0 or false.
      final int _cursorIndexOfSportEventId = CursorUtil.getColumnIndex(_cursor, "sport_event_id");
      final int _cursorIndexOfSportEventTitle = CursorUtil.getColumnIndex(_cursor, "sport_event_title");
      final int _cursorIndexOfSportEventDate = CursorUtil.getColumnIndex(_cursor, "sport_event_date");
      final int _cursorIndexOfSportEventDuration = CursorUtil.getColumnIndex(_cursor, "sport_event_duration");
      final int _cursorIndexOfSportEventProgress = CursorUtil.getColumnIndex(_cursor, "sport_event_progress");
      final int _cursorIndexOfSportEventIsFavorite = CursorUtil.getColumnIndex(_cursor, "sport_event_favorite");
      final int _cursorIndexOfSportEventCategoryId = CursorUtil.getColumnIndex(_cursor, "category_id");
      final int _cursorIndexOfSportEventCategoryTitle = CursorUtil.getColumnIndex(_cursor, "category_title");
      final int _cursorIndexOfSportEventCategoryIndex = CursorUtil.getColumnIndex(_cursor, "category_index");
      final int _cursorIndexOfSportEventCategoryImageUrl = CursorUtil.getColumnIndex(_cursor, "category_image");
      final int _cursorIndexOfSportEventCategoryBannerUrl = CursorUtil.getColumnIndex(_cursor, "category_banner");
      final int _cursorIndexOfSportEventCategoryIsGenre = CursorUtil.getColumnIndex(_cursor, "category_is_genre");
      final int _cursorIndexOfSportEventCategoryEnabled = CursorUtil.getColumnIndex(_cursor, "category_enabled");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows for category ids outside this map are skipped. An event linked to several requested
        // categories is built once per category.
        final ArrayList<SportEvent> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          if (_cursorIndexOfSportEventId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfSportEventId);
          }
          final String _tmpTitle;
          if (_cursorIndexOfSportEventTitle == -1) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfSportEventTitle);
          }
          final Date _tmpDate;
          if (_cursorIndexOfSportEventDate == -1) {
            _tmpDate = null;
          } else {
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfSportEventDate);
            // The stored number is passed to the shared converter to produce a Date. A NULL value
            // arrives here as 0 from getLong.
            _tmpDate = __converters.toDate(_tmp);
          }
          final long _tmpDuration;
          if (_cursorIndexOfSportEventDuration == -1) {
            _tmpDuration = 0;
          } else {
            // Duration and progress are primitive longs. A missing column or a NULL value both
            // give 0.
            _tmpDuration = _cursor.getLong(_cursorIndexOfSportEventDuration);
          }
          final long _tmpProgress;
          if (_cursorIndexOfSportEventProgress == -1) {
            _tmpProgress = 0;
          } else {
            _tmpProgress = _cursor.getLong(_cursorIndexOfSportEventProgress);
          }
          final boolean _tmpIsFavorite;
          if (_cursorIndexOfSportEventIsFavorite == -1) {
            _tmpIsFavorite = false;
          } else {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSportEventIsFavorite);
            // The favorite flag is true for any nonzero stored integer.
            _tmpIsFavorite = _tmp_1 != 0;
          }
          final Category _tmpCategory;
          // The embedded Category is null only when each of its seven columns is absent or NULL.
          // Otherwise it is built with null, 0 or false for the absent parts.
          final boolean _tmpIsNull = (_cursorIndexOfSportEventCategoryId == -1 || _cursor.isNull(_cursorIndexOfSportEventCategoryId)) && (_cursorIndexOfSportEventCategoryTitle == -1 || _cursor.isNull(_cursorIndexOfSportEventCategoryTitle)) && (_cursorIndexOfSportEventCategoryIndex == -1 || _cursor.isNull(_cursorIndexOfSportEventCategoryIndex)) && (_cursorIndexOfSportEventCategoryImageUrl == -1 || _cursor.isNull(_cursorIndexOfSportEventCategoryImageUrl)) && (_cursorIndexOfSportEventCategoryBannerUrl == -1 || _cursor.isNull(_cursorIndexOfSportEventCategoryBannerUrl)) && (_cursorIndexOfSportEventCategoryIsGenre == -1 || _cursor.isNull(_cursorIndexOfSportEventCategoryIsGenre)) && (_cursorIndexOfSportEventCategoryEnabled == -1 || _cursor.isNull(_cursorIndexOfSportEventCategoryEnabled));
          if (_tmpIsNull) {
            _tmpCategory = null;
          } else {
            final String _tmpId_1;
            if (_cursorIndexOfSportEventCategoryId == -1) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfSportEventCategoryId);
            }
            final String _tmpTitle_1;
            if (_cursorIndexOfSportEventCategoryTitle == -1) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfSportEventCategoryTitle);
            }
            final int _tmpIndex;
            if (_cursorIndexOfSportEventCategoryIndex == -1) {
              _tmpIndex = 0;
            } else {
              // The embedded index falls back to 0 when its column is absent.
              _tmpIndex = _cursor.getInt(_cursorIndexOfSportEventCategoryIndex);
            }
            final String _tmpImageUrl;
            if (_cursorIndexOfSportEventCategoryImageUrl == -1) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfSportEventCategoryImageUrl);
            }
            final String _tmpBannerUrl;
            if (_cursorIndexOfSportEventCategoryBannerUrl == -1) {
              _tmpBannerUrl = null;
            } else {
              _tmpBannerUrl = _cursor.getString(_cursorIndexOfSportEventCategoryBannerUrl);
            }
            final boolean _tmpIsGenre;
            if (_cursorIndexOfSportEventCategoryIsGenre == -1) {
              _tmpIsGenre = false;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfSportEventCategoryIsGenre);
              // The genre and enabled flags default to false for absent columns and otherwise use
              // the nonzero test.
              _tmpIsGenre = _tmp_2 != 0;
            }
            final boolean _tmpEnabled;
            if (_cursorIndexOfSportEventCategoryEnabled == -1) {
              _tmpEnabled = false;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfSportEventCategoryEnabled);
              _tmpEnabled = _tmp_3 != 0;
            }
            // Builds the embedded Category from the sport_events columns read above.
            _tmpCategory = new io.norvaza.data.entity.category.Category(_tmpId_1,_tmpTitle_1,_tmpIndex,_tmpImageUrl,_tmpBannerUrl,_tmpIsGenre,_tmpEnabled);
          }
          // Assembles the SportEvent with its embedded Category, which may be null, and adds it to
          // the caller's list for this key.
          final SportEvent _item_1 = new SportEvent(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpIsFavorite,_tmpCategory);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the join cursor in every outcome.
      _cursor.close();
    }
  }
}
