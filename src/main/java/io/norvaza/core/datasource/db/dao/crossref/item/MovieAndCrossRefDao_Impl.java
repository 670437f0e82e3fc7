/*
 * Persists movies and their links to categories in SQLite through Room, and pages movies back out
 * by category. The constructor builds four entity adapters and one shared delete statement against
 * the same RoomDatabase. Each suspend method hands a Callable to CoroutinesRoom, which runs it on
 * Room's transaction dispatcher while the callable begins, marks successful and ends its own
 * transaction around one adapter call. Movie fields map to 22 columns in a fixed order that the
 * three Movie adapters and the paging reader all repeat, with the shared Converters turning the
 * audio list and age rating into strings and back. Reads go through a LimitOffsetPagingSource over
 * a join of the cross-reference and movies tables.
 */
package io.norvaza.core.datasource.db.dao.crossref.item;

import android.database.Cursor;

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
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.crossref.category.MovieAndMovieCategoryCrossReference;
import io.norvaza.data.entity.movie.Movie;
import io.norvaza.data.enumes.AgeRating;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the MovieAndCrossRefDao contract on top of one RoomDatabase; every adapter and
 * statement below is bound to that database in the constructor, so an instance must not outlive
 * it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieAndCrossRefDao_Impl implements MovieAndCrossRefDao {
  // Database that owns all transactions opened here and that the paging source watches for
  // changes.
  private final RoomDatabase __db;

  // Single-movie writer using INSERT OR REPLACE, so an existing row with the same key is
  // overwritten by the new values.
  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  // Collection writer using INSERT OR IGNORE: a movie whose key already exists is skipped and
  // keeps its stored values, unlike the single-item insert.
  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie_1;

  // Writer for category-to-movie link rows, using REPLACE semantics and a zero-means-new primary
  // key.
  private final EntityInsertionAdapter<MovieAndMovieCategoryCrossReference> __insertionAdapterOfMovieAndMovieCategoryCrossReference;

  // Updates one movie row matched by movie_id; used for both single and batch updates.
  private final EntityDeletionOrUpdateAdapter<Movie> __updateAdapterOfMovie;

  // Reusable DELETE statement; it must be acquired and released in pairs so the compiled statement
  // can be shared between calls.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // One Converters instance shared by all three Movie adapters and the paging reader, so writes
  // and reads use the same string encodings for the audio list and age rating.
  private final Converters __converters = new Converters();

  // Only stores the database and builds the adapters; no SQL runs until one of the DAO methods is
  // called.
  public MovieAndCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind index of each value must match the position of its column in the list returned by
    // createQuery; the same 22-slot order is repeated in the OR IGNORE and UPDATE adapters, so a
    // column change has to be made in all three and in convertRows.
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      protected String createQuery() {
        // 22 columns and 22 placeholders; subtitlesIndex and subtitlesName carry the embedded
        // SubtitlesIdentity without a movie_ prefix.
        return "INSERT OR REPLACE INTO `movies` (`movie_id`,`movie_title`,`movie_image`,`movie_banner`,`movie_duration`,`movie_description`,`movie_year`,`movie_rating`,`movie_votes`,`movie_creator`,`movie_writer`,`movie_cast`,`movie_audio`,`movie_director`,`movie_genres`,`movie_trailer`,`movie_progress`,`movie_user_rating`,`movie_favorite`,`movie_age_rating`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Movie value) {
        // Each nullable field is bound as SQL NULL when absent rather than skipped, because every
        // placeholder must get a value or keep whatever the reused statement held before.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBannerUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDuration());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getReleaseYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getReleaseYear());
        }
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCast());
        }
        // The audio list is stored as one string; a null from the converter becomes a NULL column.
        final String _tmp = __converters.fromStringList(value.getAudio());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        if (value.getDirector() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDirector());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTrailerUrl());
        }
        // Progress is a primitive long and is always bound, so the column never receives NULL from
        // this adapter.
        stmt.bindLong(17, value.getProgress());
        if (value.getUserRating() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getUserRating());
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0; the reader maps any
        // non-zero value back to true.
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        // The age rating enum is written as the string the converter produces, or NULL when it
        // returns null.
        final String _tmp_2 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_2);
        }
        // The embedded subtitles object fills two columns; when the movie has none, both columns
        // are set to NULL, which the reader later treats as no subtitles.
        final SubtitlesIdentity _tmpSubtitlesIdentity = value.getDefaultSubtitles();
        if (_tmpSubtitlesIdentity != null) {
          stmt.bindLong(21, _tmpSubtitlesIdentity.getSubtitlesIndex());
          if (_tmpSubtitlesIdentity.getSubtitlesName() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpSubtitlesIdentity.getSubtitlesName());
          }
        } else {
          // Both slots are cleared together so a missing SubtitlesIdentity is recognisable on read
          // by both columns being NULL.
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Same bindings as the REPLACE adapter; only the conflict rule in the SQL differs.
    this.__insertionAdapterOfMovie_1 = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE means a conflicting row is left untouched and no error is raised, so batch
        // inserts never overwrite stored progress, favourite flag or rating.
        return "INSERT OR IGNORE INTO `movies` (`movie_id`,`movie_title`,`movie_image`,`movie_banner`,`movie_duration`,`movie_description`,`movie_year`,`movie_rating`,`movie_votes`,`movie_creator`,`movie_writer`,`movie_cast`,`movie_audio`,`movie_director`,`movie_genres`,`movie_trailer`,`movie_progress`,`movie_user_rating`,`movie_favorite`,`movie_age_rating`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind order and null handling are identical to the REPLACE adapter above.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Movie value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBannerUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDuration());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getReleaseYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getReleaseYear());
        }
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCast());
        }
        final String _tmp = __converters.fromStringList(value.getAudio());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        if (value.getDirector() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDirector());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTrailerUrl());
        }
        stmt.bindLong(17, value.getProgress());
        if (value.getUserRating() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getUserRating());
        }
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final String _tmp_2 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_2);
        }
        final SubtitlesIdentity _tmpSubtitlesIdentity = value.getDefaultSubtitles();
        if (_tmpSubtitlesIdentity != null) {
          stmt.bindLong(21, _tmpSubtitlesIdentity.getSubtitlesIndex());
          if (_tmpSubtitlesIdentity.getSubtitlesName() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpSubtitlesIdentity.getSubtitlesName());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Link rows tie one category id to one movie id; the same movie can appear in several
    // categories through separate rows.
    this.__insertionAdapterOfMovieAndMovieCategoryCrossReference = new EntityInsertionAdapter<MovieAndMovieCategoryCrossReference>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) writes a primary key of 0 as NULL, so a new link object with key 0 gets a
        // key assigned by SQLite when the column is an integer primary key; a non-zero key such as
        // 7 is written as 7 and, with OR REPLACE, replaces the existing row 7.
        return "INSERT OR REPLACE INTO `movie_cross_ref` (`category_id`,`movie_id`,`cross_ref_pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MovieAndMovieCategoryCrossReference value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getMovieId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieId());
        }
        // The key is a primitive and always bound; the SQL, not this code, turns 0 into NULL.
        stmt.bindLong(3, value.getPrimaryKey());
      }
    };
    // Update adapter for movies; both update methods go through it.
    this.__updateAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw, which escapes the callable before
        // setTransactionSuccessful, so the surrounding transaction is rolled back.
        return "UPDATE OR ABORT `movies` SET `movie_id` = ?,`movie_title` = ?,`movie_image` = ?,`movie_banner` = ?,`movie_duration` = ?,`movie_description` = ?,`movie_year` = ?,`movie_rating` = ?,`movie_votes` = ?,`movie_creator` = ?,`movie_writer` = ?,`movie_cast` = ?,`movie_audio` = ?,`movie_director` = ?,`movie_genres` = ?,`movie_trailer` = ?,`movie_progress` = ?,`movie_user_rating` = ?,`movie_favorite` = ?,`movie_age_rating` = ?,`subtitlesIndex` = ?,`subtitlesName` = ? WHERE `movie_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Movie value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBannerUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDuration());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getReleaseYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getReleaseYear());
        }
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCast());
        }
        final String _tmp = __converters.fromStringList(value.getAudio());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        if (value.getDirector() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDirector());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTrailerUrl());
        }
        stmt.bindLong(17, value.getProgress());
        if (value.getUserRating() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getUserRating());
        }
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final String _tmp_2 = __converters.fromAgeRating(value.getAgeRating());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_2);
        }
        final SubtitlesIdentity _tmpSubtitlesIdentity = value.getDefaultSubtitles();
        if (_tmpSubtitlesIdentity != null) {
          stmt.bindLong(21, _tmpSubtitlesIdentity.getSubtitlesIndex());
          if (_tmpSubtitlesIdentity.getSubtitlesName() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpSubtitlesIdentity.getSubtitlesName());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Slot 23 repeats the id for the WHERE clause; the row is located by the same id that slot
        // 1 writes, so a movie whose id has no stored row updates nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getId());
        }
      }
    };
    // Deletes every movie row, regardless of category.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM movies";
        return _query;
      }
    };
  }

  // Writes one movie with REPLACE semantics; the returned Object is the suspend result that
  // CoroutinesRoom produces for the caller's continuation.
  @Override
  public Object insert(final Movie item, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the write all-or-nothing even though it is a single
        // statement.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMovie.insert(item);
          // Only reached when the insert did not throw; without this call endTransaction rolls
          // back instead of committing.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure, committing or rolling back and freeing the database
          // for other writers.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes all movies in one transaction, skipping any whose key already exists; an empty
  // collection commits an empty transaction.
  @Override
  public Object insert(final Collection<? extends Movie> items, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If one row fails with an exception, none of the collection is kept because
          // setTransactionSuccessful is never reached.
          __insertionAdapterOfMovie_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes all category links in one transaction with REPLACE semantics, so re-sending the same
  // keyed links overwrites them instead of duplicating.
  @Override
  public Object insertCrossReference(
      final Collection<? extends MovieAndMovieCategoryCrossReference> crossRefs,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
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
    }, $completion);
  }

  // Overwrites every column of the stored movie that has the same id, in a transaction that rolls
  // back if the update throws.
  @Override
  public Object update(final Movie item, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The number of changed rows returned by handle is discarded, so callers cannot tell
          // whether a matching row existed.
          __updateAdapterOfMovie.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates each movie in turn inside one transaction, so either all updates are kept or, on an
  // exception, none are.
  @Override
  public Object update(final Collection<? extends Movie> items, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each item is bound and executed separately against the same statement; items without a
          // stored row are passed over silently.
          __updateAdapterOfMovie.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Unlike the suspend methods, this blocks the calling thread and opens the transaction directly;
  // the interface's default body runs inside it, so the writes it makes through this database
  // commit or roll back together.
  @Override
  public void insertItemAndCrossReference(final List<? extends Movie> items, final String categoryId) {
    __db.beginTransaction();
    try {
      // Calls the default implementation declared on MovieAndCrossRefDao rather than this class's
      // own method, which would recurse.
      MovieAndCrossRefDao.super.insertItemAndCrossReference(items, categoryId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the movies table inside a transaction; link rows in movie_cross_ref are not deleted by
  // this statement.
  @Override
  public Object clear(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it is returned for reuse even when the delete or commit throws.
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
          // Release must follow every acquire; skipping it would leave the shared statement
          // unusable for the next clear call.
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a paging source for movies linked to one category; the query runs lazily as pages are
  // requested, not when this method returns.
  @Override
  public PagingSource<Integer, Movie> getPagingItemsByCategory(final String categoryId) {
    // The inner join drops link rows whose movie is missing, and ordering by cross_ref_pk makes
    // page order follow the link keys, for example links 3, 5 and 9 yield their movies in that
    // order.
    final String _sql = "\n"
            + "        SELECT * FROM movie_cross_ref\n"
            + "        INNER JOIN movies ON movies.movie_id = movie_cross_ref.movie_id\n"
            + "        WHERE movie_cross_ref.category_id = ?\n"
            + "        ORDER BY movie_cross_ref.cross_ref_pk\n"
            + "        ";
    // One argument slot for the category id; a null id is bound as NULL, and since NULL never
    // equals anything in SQL, that case yields no rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // Naming both tables lets the paging source invalidate itself when either movie_cross_ref or
    // movies changes, so the list refreshes after inserts, updates or clear.
    return new LimitOffsetPagingSource<Movie>(_statement, __db, "movie_cross_ref","movies") {
      @Override
      protected List<Movie> convertRows(Cursor cursor) {
        // Column positions are resolved by name once per page and throw if a column is absent;
        // SELECT * over the join returns movie_id from both tables, but the join condition makes
        // their values equal.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "movie_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "movie_title");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "movie_image");
        final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(cursor, "movie_banner");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "movie_duration");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "movie_description");
        final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(cursor, "movie_year");
        final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(cursor, "movie_rating");
        final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(cursor, "movie_votes");
        final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(cursor, "movie_creator");
        final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(cursor, "movie_writer");
        final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(cursor, "movie_cast");
        final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(cursor, "movie_audio");
        final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(cursor, "movie_director");
        final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(cursor, "movie_genres");
        final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(cursor, "movie_trailer");
        final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "movie_progress");
        final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(cursor, "movie_user_rating");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "movie_favorite");
        final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(cursor, "movie_age_rating");
        final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitlesIndex");
        final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(cursor, "subtitlesName");
        // The list is presized to the page's row count from the cursor.
        final List<Movie> _result = new ArrayList<Movie>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Movie _item;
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
          final String _tmpBannerUrl;
          if (cursor.isNull(_cursorIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = cursor.getString(_cursorIndexOfBannerUrl);
          }
          final Long _tmpDuration;
          _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final Integer _tmpReleaseYear;
          if (cursor.isNull(_cursorIndexOfReleaseYear)) {
            _tmpReleaseYear = null;
          } else {
            _tmpReleaseYear = cursor.getInt(_cursorIndexOfReleaseYear);
          }
          final Float _tmpImdbRating;
          if (cursor.isNull(_cursorIndexOfImdbRating)) {
            _tmpImdbRating = null;
          } else {
            _tmpImdbRating = cursor.getFloat(_cursorIndexOfImdbRating);
          }
          final Integer _tmpImdbVotes;
          if (cursor.isNull(_cursorIndexOfImdbVotes)) {
            _tmpImdbVotes = null;
          } else {
            _tmpImdbVotes = cursor.getInt(_cursorIndexOfImdbVotes);
          }
          final String _tmpCreator;
          if (cursor.isNull(_cursorIndexOfCreator)) {
            _tmpCreator = null;
          } else {
            _tmpCreator = cursor.getString(_cursorIndexOfCreator);
          }
          final String _tmpWriter;
          if (cursor.isNull(_cursorIndexOfWriter)) {
            _tmpWriter = null;
          } else {
            _tmpWriter = cursor.getString(_cursorIndexOfWriter);
          }
          final String _tmpCast;
          if (cursor.isNull(_cursorIndexOfCast)) {
            _tmpCast = null;
          } else {
            _tmpCast = cursor.getString(_cursorIndexOfCast);
          }
          // Audio is read as the stored string, or null, and handed to the converter, which
          // rebuilds the list the writers encoded.
          final List<String> _tmpAudio;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfAudio)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfAudio);
          }
          _tmpAudio = __converters.toStringList(_tmp);
          final String _tmpDirector;
          if (cursor.isNull(_cursorIndexOfDirector)) {
            _tmpDirector = null;
          } else {
            _tmpDirector = cursor.getString(_cursorIndexOfDirector);
          }
          final String _tmpGenre;
          if (cursor.isNull(_cursorIndexOfGenre)) {
            _tmpGenre = null;
          } else {
            _tmpGenre = cursor.getString(_cursorIndexOfGenre);
          }
          final String _tmpTrailerUrl;
          if (cursor.isNull(_cursorIndexOfTrailerUrl)) {
            _tmpTrailerUrl = null;
          } else {
            _tmpTrailerUrl = cursor.getString(_cursorIndexOfTrailerUrl);
          }
          final long _tmpProgress;
          _tmpProgress = cursor.getLong(_cursorIndexOfProgress);
          final Integer _tmpUserRating;
          if (cursor.isNull(_cursorIndexOfUserRating)) {
            _tmpUserRating = null;
          } else {
            _tmpUserRating = cursor.getInt(_cursorIndexOfUserRating);
          }
          // Any non-zero stored value reads as favourite, matching the 1 or 0 the writers store.
          final boolean _tmpIsFavorite;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_1 != 0;
          final AgeRating _tmpAgeRating;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfAgeRating)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfAgeRating);
          }
          // A null age rating string is passed to the converter as null; the enum it returns is
          // whatever the converter maps that to.
          _tmpAgeRating = __converters.toAgeRating(_tmp_2);
          final SubtitlesIdentity _tmpSubtitlesIdentity;
          // SubtitlesIdentity is null only when both columns are NULL, the state the writers
          // produce for a movie without default subtitles; otherwise one is built from whatever
          // the two columns hold.
          if (cursor.isNull(_cursorIndexOfSubtitlesIndex) && cursor.isNull(_cursorIndexOfSubtitlesName)) {
            _tmpSubtitlesIdentity = null;
          } else {
            final int _tmpSubtitlesIndex;
            _tmpSubtitlesIndex = cursor.getInt(_cursorIndexOfSubtitlesIndex);
            final String _tmpSubtitlesName;
            if (cursor.isNull(_cursorIndexOfSubtitlesName)) {
              _tmpSubtitlesName = null;
            } else {
              _tmpSubtitlesName = cursor.getString(_cursorIndexOfSubtitlesName);
            }
            _tmpSubtitlesIdentity = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
          }
          // Constructor argument order differs from column order: the subtitles identity comes
          // before the age rating here.
          _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpAudio,_tmpDirector,_tmpGenre,_tmpTrailerUrl,_tmpProgress,_tmpUserRating,_tmpIsFavorite,_tmpSubtitlesIdentity,_tmpAgeRating);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // No converters beyond the Converters field are required by this DAO, so Room is given an empty
  // list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
