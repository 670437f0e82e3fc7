/*
 * Adds the movie, episode and sport-event download counts into one total.
 */
package io.norvaza.phonesettings.viewmodel

internal val fetchDownloadCountTotal: suspend (Int, Int, Int) -> Int = { movie, episode, sportEvent ->
    movie + episode + sportEvent
}
