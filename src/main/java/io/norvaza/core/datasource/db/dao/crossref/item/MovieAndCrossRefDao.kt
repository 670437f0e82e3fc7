/*
 * Writes movies with links to a category and pages them back by category through the link table.
 * One transaction writes the movies and then their links, and the paging query returns a movie
 * only while a link to the asked category exists.
 */
package io.norvaza.core.datasource.db.dao.crossref.item

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.crossref.BaseItemAndCrossRefInsertDao
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearAllDao
import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao
import io.norvaza.data.entity.crossref.category.MovieAndMovieCategoryCrossReference
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.mapMovieCrossReference
import kotlinx.coroutines.runBlocking

@Dao
interface MovieAndCrossRefDao : BaseItemAndCrossRefInsertDao<Movie, MovieAndMovieCategoryCrossReference>, BasePagingLoadByCategoryDao<Movie>, BaseClearAllDao {
    /**
     * On a key clash the stored row is kept and the new one dropped, so existing movies are not
     * overwritten.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override suspend fun insert(items: Collection<Movie>)

    @Transaction
    override fun insertItemAndCrossReference(items: List<Movie>, categoryId: String) = runBlocking {
        insert(items)
        insertCrossReference(items.mapMovieCrossReference(categoryId))
    }

    @Transaction
    @Query("SELECT * FROM movie INNER JOIN movie_category_crossref ON movie.id = movie_category_crossref.movieId and movie_category_crossref.categoryId = :categoryId")
    override fun getPagingItemsByCategory(categoryId: String): PagingSource<Int, Movie>

    /**
     * Only link rows are deleted; movie rows stay, so paging by category returns nothing until
     * links are written again.
     */
    @Transaction
    @Query("DELETE from movie_category_crossref")
    override suspend fun clear()
}
