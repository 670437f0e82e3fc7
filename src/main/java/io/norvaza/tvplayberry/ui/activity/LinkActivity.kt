/*
 * Hosts the link-login coordinator fragment in a single container and forwards back presses to it.
 * When the fragment does not consume a back press, an exit dialog is shown instead of simply
 * closing.
 */
package io.norvaza.tvplayberry.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.norvaza.core.utils.isFalse
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.showHomeExitDialog
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.fragment.link.LinkLiveTvCoordinatorFragment

class LinkActivity : AbsActivity(R.layout.activity_link) {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LinkActivity::class.java).apply {
                // Together with CLEAR_TOP, an existing instance in the task is reused and any
                // activities above it are cleared, rather than a second copy being created.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        updateFragment()
    }

    private fun updateFragment() {
        // replace swaps out whatever is already in the container, so a new coordinator is attached
        // each time onCreate runs.
        supportFragmentManager.beginTransaction()
            .replace(tv.playberry.android.R.id.fragment_container, LinkLiveTvCoordinatorFragment.create() as Fragment)
            .commit()
    }

    override fun onBackPressed() {
        val fragment = getChildCoordinatorFragment()
        // handled is null when no coordinator is attached or it sets no back handler, and
        // otherwise it is the handler's result.
        val handled = fragment?.onBackPress?.invoke()
        if (handled.isFalse()) showHomeExitDialog(this, ::finish)
    }

    private fun getChildCoordinatorFragment(): LinkLiveTvCoordinatorFragment? {
        // commit is applied asynchronously, so a back press before the transaction runs finds no
        // fragment here.
        return supportFragmentManager.fragments
            .filterIsInstance<LinkLiveTvCoordinatorFragment>()
            .firstOrNull()
    }

    private fun initView() {
    }
}
