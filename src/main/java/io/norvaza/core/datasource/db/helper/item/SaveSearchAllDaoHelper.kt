/*
 * Saves a combined search result by inserting four typed lists into the movie, tv show, sport
 * event and live tv DAOs, all inside a single runInTransaction block.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.AllSearchResult
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow

internal class SaveSearchAllDaoHelper(
    private val movieDao: MovieDao,
    private val tvShowDao: TvShowDao,
    private val sportEventDao: SportEventDao,
    private val liveTvDao: LiveTvDao,
    private val transactionManager: ITransactionManager
) : SaveDaoHelper<AllSearchResult> {

    // Results are ordered: movies, tv shows, sport events, live tv
    override suspend fun save(data: AllSearchResult) =
        transactionManager.runInTransaction {
            // The casts are unchecked because of generic erasure, so a list in the wrong slot is
            // not caught here but fails later when an element is used as the wrong type; fewer
            // than four entries throws IndexOutOfBoundsException.
            movieDao.insert(data.results[0] as List<Movie>)
            tvShowDao.insert(data.results[1] as List<TvShow>)
            sportEventDao.insert(data.results[2] as List<SportEvent>)
            liveTvDao.insert(data.results[3] as List<LiveTv>)
            // Makes the block return Unit instead of the last insert's result, which fixes the
            // return type of the expression-bodied save.
            Unit
        }
}
