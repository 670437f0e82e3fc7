/*
 * Shows the login screen, choosing between a link-based fragment and an email-based fragment.
 * createIntent packs an optional M3U link, optional credentials and a shouldLogin flag into
 * extras, and handleIntent reads them back under the same keys to build the chosen fragment. A
 * back press always asks before the app exits.
 */
package io.norvaza.tvplayberry.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.norvaza.data.entity.Credentials
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.showHomeExitDialog
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.fragment.login.LoginEmailFragment
import io.norvaza.tvplayberry.ui.fragment.login.LoginLinkFragment
import java.io.Serializable

class LoginActivity : AbsActivity(R.layout.activity_login) {

    companion object {

        private const val M3U_KEY = "M3U_KEY"
        private const val PLAYBERRY = "playberry"
        private const val SHOULD_LOGIN_KEY = "SHOULD_LOGIN_KEY"
        private const val CREDENTIALS_KEY = "CREDENTIALS_KEY"

        fun createIntent(
            context: Context,
            m3uLink: String? = null,
            credentials: Credentials? = null,
            shouldLogin: Boolean = false
        ): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                putExtra(M3U_KEY, m3uLink)
                // The cast lets the credentials be stored as a Serializable extra, and a null
                // value is stored as a null extra.
                putExtra(CREDENTIALS_KEY, credentials as Serializable?)
                putExtra(SHOULD_LOGIN_KEY, shouldLogin)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // The comparison ignores case; when it holds, the link fragment gets only the M3U link,
        // and otherwise the email fragment gets only the credentials.
        val isPlayberry = "playberry".equals(PLAYBERRY, true)
        val m3uLink = intent?.getStringExtra(M3U_KEY)
        // as? gives null when the extra is missing or has another type, so the fragment receives
        // null credentials instead of the app crashing.
        val credentials = intent?.getSerializableExtra(CREDENTIALS_KEY) as? Credentials
        val shouldLogin = intent?.getBooleanExtra(SHOULD_LOGIN_KEY, false) ?: false
        val fragment = when {
            isPlayberry -> LoginLinkFragment.create(m3uLink, shouldLogin)
            else -> LoginEmailFragment.create(credentials, shouldLogin)
        }
        setupFragment(fragment)
    }

    private fun setupFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(tv.playberry.android.R.id.fragment_container, fragment)
            .commit()
    }

    override fun onBackPressed() {
        showHomeExitDialog(this, ::finish)
    }

    private fun initViews() {
    }
}
