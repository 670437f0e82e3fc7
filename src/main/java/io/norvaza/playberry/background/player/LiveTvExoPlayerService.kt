/*
 * A live TV version of the player service. It takes the channel from the start bundle and acts on
 * Play and Pause commands sent to the service, with no progress to save. The notification's
 * built-in buttons are turned off, so controls come from the action receiver it provides.
 */
package io.norvaza.playberry.background.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import io.norvaza.data.entity.LiveTv
import io.norvaza.playberry.R
import io.norvaza.playberry.di.injector.AppInjector
import io.norvaza.playberry.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.playberry.utils.provider.INotificationActionReceiver
import io.norvaza.playberry.utils.provider.LiveTvNotificationActionReceiver

class LiveTvExoPlayerService : ExoPlayerService() {

	/**
	 * As the Factory, the companion gives callers LiveTvExoPlayerService.start and stop.
	 */
	companion object : Factory<LiveTvExoPlayerService> {

		const val LIVETV_KEY = "LIVETV_KEY"

		override fun getClazz() = LiveTvExoPlayerService::class.java
	}

	enum class Action(
		private val title: String,
		private val drawableRes: Int,
		private val requestCode: Int,
	) : INotificationActionReceiver.IActionName {

		PLAY("Play", R.drawable.exo_notification_play, 0),
		PAUSE("Pause", R.drawable.exo_notification_stop, 1),
		;

		override fun getTitle() = title
		override fun getDrawableRes() = drawableRes
		override fun getRequestCode() = requestCode
	}

	private var liveTv: LiveTv? = null

	private val actionProvider by lazy { LiveTvNotificationActionReceiver() }

	override fun inject() = AppInjector.appComponent.inject(this)

	override fun saveProgress() = Unit

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		intent?.let {
			it.getBundleExtra(DATA_KEY)?.let { data ->
				liveTv = data.getSerializable(LIVETV_KEY) as? LiveTv
			}
		}

		val command = intent?.getSerializableExtra(COMMAND_KEY) as? Action

		command?.let {
			when (command) {
				// Play prepares the stored channel and then resumes. Without a channel it does
				// nothing.
				Action.PLAY -> liveTv?.let {
					playerManager.prepare(it)
					playerManager.resume()
				}
				Action.PAUSE -> playerManager.pause()
			}
		}

		// The base class then injects if needed and handles any sleep timer from the same bundle.
		return super.onStartCommand(intent, flags, startId)
	}

	override fun getActivityIntent() = Intent(this, LiveTvPlayerActivity::class.java)

	override fun initControl(playerNotificationManager: PlayerNotificationManager) {
		playerNotificationManager.apply {
			setUsePlayPauseActions(false)
			setUseStopAction(false)
			setUsePreviousAction(false)
			setUseNextAction(false)
		}
	}

	override fun getActionProvider() = actionProvider
}
