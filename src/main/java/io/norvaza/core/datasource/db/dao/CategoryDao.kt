/*
 * Room data-access interface for four category tables: movie, TV show, live TV and sport event.
 * Each table gets the same operations. Callers can read every row or only rows whose id is in a
 * given collection, and can read categories bundled with their related content. They can also
 * insert categories and category-content relation rows, replacing on conflict, and can delete
 * every row of a table. The insert methods for categories and for relations are separate calls, so
 * a caller must issue both to link new content.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.annotation.Broken
import io.norvaza.data.entity.category.CategoryLiveTvCR
import io.norvaza.data.entity.category.CategoryMovieCR
import io.norvaza.data.entity.category.CategorySportEventCR
import io.norvaza.data.entity.category.CategoryTvShowCR
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.LiveTvCategoryEntity
import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.entity.category.MovieCategoryEntity
import io.norvaza.data.entity.category.SportEventCategory
import io.norvaza.data.entity.category.SportEventCategoryEntity
import io.norvaza.data.entity.category.TvShowCategory
import io.norvaza.data.entity.category.TvShowCategoryEntity

@Dao
interface CategoryDao {

    // Get Category Only
    @Query("SELECT * FROM category_movie")
    suspend fun getAllMovie(): List<MovieCategoryEntity>

    /**
     * Room expands the collection into one bound parameter per id. Ids with no matching row are
     * simply absent from the result, so asking for three ids where one is unknown returns two
     * rows. An empty collection returns an empty list.
     */
    @Query("SELECT * FROM category_movie WHERE id IN (:categoryIds)")
    suspend fun getMovie(categoryIds: Collection<String>): List<MovieCategoryEntity>

    @Query("SELECT * FROM category_tv_show")
    suspend fun getAllTvShow(): List<TvShowCategoryEntity>

    @Query("SELECT * FROM category_tv_show WHERE id IN (:categoryIds)")
    suspend fun getTvShow(categoryIds: Collection<String>): List<TvShowCategoryEntity>

    @Query("SELECT * FROM category_live_tv")
    suspend fun getAllLiveTv(): List<LiveTvCategoryEntity>

    @Query("SELECT * FROM category_live_tv WHERE id IN (:categoryIds)")
    suspend fun getLiveTv(categoryIds: Collection<String>): List<LiveTvCategoryEntity>

    @Query("SELECT * FROM category_sport_event")
    suspend fun getAllSportEvent(): List<SportEventCategoryEntity>

    @Query("SELECT * FROM category_sport_event WHERE id IN (:categoryIds)")
    suspend fun getSportEvent(categoryIds: Collection<String>): List<SportEventCategoryEntity>


    // Get Category With their contents
    @Transaction
    @Query("SELECT * FROM category_movie")
    suspend fun getAllWithMovies(): List<MovieCategory>

    /**
     * Room fills the relation with further queries after reading the category rows. The
     * transaction keeps those reads consistent with one another if a write happens between them.
     */
    @Transaction
    @Query("SELECT * FROM category_movie WHERE id IN (:categoryIds)")
    suspend fun getWithMovies(categoryIds: Collection<String>): List<MovieCategory>

    /**
     * Same relation loading as the movie variant, but for every TV show category and its shows.
     */
    @Transaction
    @Query("SELECT * FROM category_tv_show")
    suspend fun getAllWithTvShows(): List<TvShowCategory>

    @Transaction
    @Query("SELECT * FROM category_tv_show WHERE id IN (:categoryIds)")
    suspend fun getWithTvShows(categoryIds: Collection<String>): List<TvShowCategory>

    /**
     * Reads every live TV category with its related channels inside one transaction.
     */
    @Transaction
    @Query("SELECT * FROM category_live_tv")
    suspend fun getAllWithLiveTvs(): List<LiveTvCategory>

    @Broken(
        description = "Maybe gets wrong data"
    )
    @Transaction
    @Query("SELECT * FROM category_live_tv WHERE id IN (:categoryIds)")
    suspend fun getWithLiveTvs(categoryIds: Collection<String>): List<LiveTvCategory>

    /**
     * Reads every sport event category with its events inside one transaction.
     */
    @Transaction
    @Query("SELECT * FROM category_sport_event")
    suspend fun getAllWithSportEvents(): List<SportEventCategory>

    @Transaction
    @Query("SELECT * FROM category_sport_event WHERE id IN (:categoryIds)")
    suspend fun getWithSportEvents(categoryIds: Collection<String>): List<SportEventCategory>

    // Insert new Categories
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMovieCategory(categories: Collection<MovieCategoryEntity>)

    /**
     * REPLACE deletes any existing row with the same primary key and inserts the new one, so
     * re-sending a category overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTvShowCategory(categories: Collection<TvShowCategoryEntity>)

    /**
     * Live TV categories follow the same overwrite-on-key-clash rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLiveTvCategory(categories: Collection<LiveTvCategoryEntity>)

    /**
     * Sport event categories follow the same overwrite-on-key-clash rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportEventCategory(categories: Collection<SportEventCategoryEntity>)

    // Insert Category <-> Content Relations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMovieCategoryCR(categoryMovies: Collection<CategoryMovieCR>)

    /**
     * A relation row whose key already exists is replaced rather than raising a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTvShowCategoryCR(categoryTvShows: Collection<CategoryTvShowCR>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Broken(
        description = "Maybe inserts wrong data"
    )
    suspend fun insertLiveTvCategoryCR(categoryLiveTvs: Collection<CategoryLiveTvCR>)

    /**
     * Sport event relations are upserted under the same REPLACE rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportEventCategoryCR(categorySportEvents: Collection<CategorySportEventCR>)

    /**
     * Deletes every movie category row with no filter. The statement names only category_movie, so
     * relation tables are not targeted by it directly.
     */
    @Query("DELETE FROM category_movie")
    suspend fun clearMovie()

    @Query("DELETE FROM category_tv_show")
    suspend fun clearTvShow()

    @Query("DELETE FROM category_live_tv")
    suspend fun clearLiveTv()

    @Query("DELETE FROM category_sport_event")
    suspend fun clearSportEvent()
}
