/*
 * Holds three shared flows that each replay one value, one set per player scope, so a late
 * subscriber still gets the last service event, cast event or activity-destroy signal.
 */
package io.norvaza.phonesportplayer.utils

import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.phonecoreplayer.di.SportPlayerScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

@SportPlayerScope
class PlayedSportFlowWrapper @Inject constructor() {
    val serviceSportFlow = MutableSharedFlow<SportEventDownload>(replay = 1)

    val castSportFlow = MutableSharedFlow<SportEventDownload>(replay = 1)

    val destroyActivityFlow = MutableSharedFlow<Unit>(replay = 1)
}
