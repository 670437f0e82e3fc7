/*
 * Runs background playback for a SportEvent, in the same way as the movie service. The start
 * intent supplies the event, the notification offers only play and pause, and progress saving
 * stamps the player's current position onto the event before the history repository stores it.
 */
package io.norvaza.playberry.background.player

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.di.injector.AppInjector
import io.norvaza.playberry.ui.activity.player.SportEventPlayerActivity
import io.norvaza.playberry.utils.provider.INotificationActionReceiver
import kotlinx.coroutines.launch

class SportEventExoPlayerService : ExoPlayerService() {
    override fun getActionProvider(): INotificationActionReceiver? = null

    private var sportEvent: SportEvent? = null

    override fun inject() {
        AppInjector.appComponent.inject(this)
    }

    /**
     * A "DATA_KEY" bundle always overwrites sportEvent, so an absent or non-SportEvent entry makes
     * it null. An intent without that bundle keeps the earlier event.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getBundleExtra("DATA_KEY")?.let {
            sportEvent = it.getSerializable(SPORTEVENT_KEY) as? SportEvent
        }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun getActivityIntent(): Intent = Intent(this, SportEventPlayerActivity::class.java)

    override fun initControl(playerNotificationManager: PlayerNotificationManager) = with(playerNotificationManager) {
        setUsePlayPauseActions(true)
        setUseStopAction(false)
        setUsePreviousAction(false)
        setUseNextAction(false)
    }

    /**
     * Skipped when no event is set. The coroutine sets the playback time before the save, so the
     * stored record carries the position read at that moment.
     */
    override fun saveProgress() {
        sportEvent?.let {
            lifecycleScope.launch {
                it.updatePlaybackTime(playerManager.currentPosition)
                historyRepository.saveProgress(it)
            }
        }
    }

    /**
     * SPORTEVENT_KEY is the bundle entry that onStartCommand reads. getClazz hands this class to
     * the shared Factory contract.
     */
    companion object : ExoPlayerService.Factory<SportEventExoPlayerService> {
        const val SPORTEVENT_KEY = "SPORTEVENT_KEY"
        override fun getClazz() = SportEventExoPlayerService::class.java
    }
}
