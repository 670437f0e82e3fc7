/*
 * Runs background playback for a Movie. The start intent supplies the movie, the notification
 * offers only play and pause, and saving progress writes the player's current position into the
 * movie before passing it to the history repository.
 */
package io.norvaza.playberry.background.player

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import io.norvaza.data.entity.Movie
import io.norvaza.playberry.di.injector.AppInjector
import io.norvaza.playberry.ui.activity.player.MoviePlayerActivity
import io.norvaza.playberry.utils.provider.INotificationActionReceiver
import kotlinx.coroutines.launch

class MovieExoPlayerService : ExoPlayerService() {
    override fun getActionProvider(): INotificationActionReceiver? = null

    private var movie: Movie? = null

    override fun inject() {
        AppInjector.appComponent.inject(this)
    }

    /**
     * With a "DATA_KEY" bundle present, movie is always reassigned, so a missing or non-Movie
     * entry leaves it null. Without the bundle, the movie from an earlier start is kept.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getBundleExtra("DATA_KEY")?.let {
            movie = it.getSerializable(MOVIE_KEY) as? Movie
        }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun getActivityIntent(): Intent = Intent(this, MoviePlayerActivity::class.java)

    override fun initControl(playerNotificationManager: PlayerNotificationManager) = with(playerNotificationManager) {
        setUsePlayPauseActions(true)
        setUseStopAction(false)
        setUsePreviousAction(false)
        setUseNextAction(false)
    }

    /**
     * Does nothing while no movie is set. The position is copied into the movie before saving, so
     * the repository stores the latest time.
     */
    override fun saveProgress() {
        movie?.let {
            lifecycleScope.launch {
                it.updatePlaybackTime(playerManager.currentPosition)
                historyRepository.saveProgress(it)
            }
        }
    }

    /**
     * MOVIE_KEY names the bundle entry that onStartCommand reads. getClazz exposes this service
     * class through the shared Factory type.
     */
    companion object : ExoPlayerService.Factory<MovieExoPlayerService> {
        const val MOVIE_KEY = "MOVIE_KEY"
        override fun getClazz() = MovieExoPlayerService::class.java
    }
}
