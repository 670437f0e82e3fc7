/*
 * Plays a cast session: the intent carries no data, and handleData just shows the cast player
 * fragment.
 */
package io.norvaza.playberry.ui.activity.player

import android.content.Context
import android.content.Intent
import io.norvaza.playberry.ui.fragment.player.CastVideoPlayerFragment

class CastPlayerActivity : AbsPlayerActivity() {
    override fun handleData(intent: Intent) = setupFragment(CastVideoPlayerFragment.create())

    companion object {
        fun createIntent(context: Context) = Intent(context, CastPlayerActivity::class.java)
    }
}
