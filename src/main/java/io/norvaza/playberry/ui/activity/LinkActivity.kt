/*
 * Hosts the live-TV link coordinator fragment on a screen with a black-purple status bar. Pressing
 * back asks for confirmation before the activity finishes.
 */
package io.norvaza.playberry.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.fragment.link.LinkLiveTvCoordinatorFragment
import io.norvaza.playberry.utils.objects.showHomeExitDialog

class LinkActivity : AbsActivity(R.layout.activity_link, false) {

    companion object {
        /**
         * SINGLE_TOP with CLEAR_TOP reuses an existing LinkActivity in the task and clears the
         * activities above it, rather than stacking a new copy.
         */
        fun createIntent(context: Context) = Intent(context, LinkActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBarColor()
        updateFragment()
    }

    private fun setupStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.black_purple)
    }

    private fun updateFragment() {
        // replace swaps out whatever is in home_fragment_container, so only one coordinator
        // fragment is shown.
        supportFragmentManager.beginTransaction()
            .replace(R.id.home_fragment_container, LinkLiveTvCoordinatorFragment.create())
            .commit()
    }

    override fun onBackPressed() {
        // Back does not close the screen directly; it finishes only when the exit dialog invokes
        // its callback.
        showHomeExitDialog(this) {
            finish()
        }
    }

}
