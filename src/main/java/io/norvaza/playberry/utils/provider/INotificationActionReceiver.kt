/*
 * Turns a list of serializable action descriptors into ExoPlayer notification custom actions, each
 * backed by a PendingIntent that starts a service. Implementers supply the service intent and the
 * full action list. createCustomActions keys each action by its title and puts the descriptor into
 * the intent under "COMMAND_KEY", so a click reaches the service as a command.
 */
package io.norvaza.playberry.utils.provider

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import java.io.Serializable

interface INotificationActionReceiver : PlayerNotificationManager.CustomActionReceiver {
    fun getIntent(context: Context): Intent
    fun getActions(): List<IActionName>
    /**
     * Titles become the map keys, so two actions with the same title collapse into the last one,
     * and getCustomActions must return these exact titles. Each action needs its own request code,
     * or actions would share one PendingIntent under FLAG_UPDATE_CURRENT.
     */
    override fun createCustomActions(context: Context, instanceId: Int): Map<String, NotificationCompat.Action> = getActions()
        .map { action ->
            Pair(
                action.getTitle(),
                NotificationCompat.Action(
                    action.getDrawableRes(),
                    action.getTitle(), PendingIntent.getService(
                        context, action.getRequestCode(), getCommandIntent(context, action),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            )
        }.toMap()

    /**
     * Left empty because these actions' PendingIntents go straight to the service.
     */
    override fun onCustomAction(player: Player, action: String, intent: Intent) {
    }

    fun getCommandIntent(context: Context, action: IActionName): Intent {
        val intent = getIntent(context)
        // The descriptor itself is stored as a Serializable extra, which is why IActionName
        // extends Serializable.
        intent.putExtra("COMMAND_KEY", action)
        return intent
    }


    interface IActionName : Serializable {
        fun getTitle(): String
        fun getDrawableRes(): Int
        fun getRequestCode(): Int
    }
}
