/*
 * A single instance per LivePlayerScope shares hot flows between parts of the live player. The
 * playlist, item, cast, destroy and error flows replay their latest value to new collectors, while
 * position actions reach only current collectors.
 */
package io.norvaza.phoneliveplayer.utils

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreplayer.di.LivePlayerScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

@LivePlayerScope
class PlayedLiveFlowWrapper @Inject constructor() {

    /**
     * The playlist is paired with an Int, and the single item in the next flow is likewise paired
     * with one.
     */
    val servicePlaylistLiveFlow = MutableSharedFlow<Pair<List<LiveTv>, Int>>(replay = 1)
    val serviceItemLiveFlow = MutableSharedFlow<Pair<LiveTv, Int>>(replay = 1)
    val positionActionFlow = MutableSharedFlow<PositionAction>()
    val castLiveFlow = MutableSharedFlow<LiveTv>(replay = 1)
    val destroyActivityFlow = MutableSharedFlow<Unit>(replay = 1)

    var errorFlow = MutableSharedFlow<DataErrorType?>(replay = 1)
}
