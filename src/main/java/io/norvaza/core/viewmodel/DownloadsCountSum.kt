/*
 * Adds three download counts into one total: 2, 1 and 0 give 3.
 */
package io.norvaza.core.viewmodel

private class DownloadsCountSum {

    suspend fun invoke(movies: Int, tvShows: Int, sportEvents: Int): Int {
        return movies + tvShows + sportEvents
    }

}
