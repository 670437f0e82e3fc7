/*
 * Shared placeholder entities built from empty strings, nulls and empty lists.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.data.entity.AppVersion
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.VersionData
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow

/**
 * Because these are properties of an object, each placeholder is created once and every access
 * returns that same instance.
 */
object EmptyEntity {
    val emptyMovie = Movie("", "")
    val emptyMovieDownload = MovieDownload("", "")
    val emptyTvShow = TvShow("", "")
    val emptyTvShowDownload = TvShowDownload("", "")
    val emptySportEvent = SportEvent("", "")
    val emptyLiveTv = LiveTv("", "")
    /**
     * The third argument and both BrandingInfo values are null.
     */
    val emptyServiceInfo = ServiceInfo("", "", null, BrandingInfo(null, null))
    /**
     * Both lists are empty.
     */
    val emptyVersion = VersionData(AppVersion(emptyList()), emptyList())
}
