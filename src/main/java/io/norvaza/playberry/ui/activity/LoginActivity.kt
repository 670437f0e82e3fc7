/*
 * Shows the login screen and picks a link-based or email login fragment from the extras that
 * createIntent sets: an m3u link, serializable Credentials and a shouldLogin flag. A restore flag
 * is written in onSaveInstanceState and read back in onCreate. It stops handleIntent from
 * replacing the fragment the framework restores after recreation. handleIntent clears the flag
 * after each run, so the next call places a fragment again.
 */
package io.norvaza.playberry.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.norvaza.data.entity.Credentials
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.fragment.login.LoginEmailFragment
import io.norvaza.playberry.ui.fragment.login.LoginLinkFragment
import io.norvaza.playberry.utils.objects.showHomeExitDialog

class LoginActivity : AbsActivity(R.layout.activity_login, false) {

    /**
     * Set by a saved or restored state and cleared at the end of handleIntent; while it is true,
     * no fragment is placed.
     */
    private var isRestored = false

    companion object {
        private const val M3U_KEY = "M3U_KEY"
        private const val PLAYBERRY = "playberry"
        private const val CREDENTIALS_KEY = "CREDENTIALS_KEY"
        private const val SHOULD_LOGIN_KEY = "SHOULD_LOGIN_KEY"
        private const val RESTORE_KEY = "RESTORE_KEY"

        /**
         * All extras are optional, so a missing m3uLink or credentials reaches the fragments as
         * null and shouldLogin defaults to false.
         */
        fun createIntent(
            context: Context,
            m3uLink: String? = null,
            credentials: Credentials? = null,
            shouldLogin: Boolean = false
        ) =
            Intent(context, LoginActivity::class.java).apply {
                putExtra(M3U_KEY, m3uLink)
                // Read back with getSerializableExtra and a safe cast, which yields null if the
                // extra is missing or has another type.
                putExtra(CREDENTIALS_KEY, credentials)
                putExtra(SHOULD_LOGIN_KEY, shouldLogin)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A saved bundle means the framework re-adds the previous fragment itself.
            isRestored = savedInstanceState.getBoolean(RESTORE_KEY)
        }
        initViews()
        handleIntent(intent)
    }

    override fun onBackPressed() {
        showHomeExitDialog(this) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        isRestored = true
        // Any saved state is marked as restored, so the recreated activity keeps the restored
        // fragment.
        outState.putBoolean(RESTORE_KEY, true)
        super.onSaveInstanceState(outState)
    }

    private fun initViews() {
        setupStatusBarColor()
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the login fields can stay
        // in view.
        window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun setupStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.black_purple)
    }

    /**
     * Skips adding the login fragment when the activity is being restored.
     */
    private fun handleIntent(intent: Intent?) {
        val isPlayberry = "playberry".equals(PLAYBERRY, true)
        val m3uLink = intent?.getStringExtra(M3U_KEY)
        val credentials = intent?.getSerializableExtra(CREDENTIALS_KEY) as? Credentials
        // A null intent gives false through the elvis operator, the same as a missing extra.
        val shouldLogin = intent?.getBooleanExtra(SHOULD_LOGIN_KEY, false) ?: false
        if (!isRestored) {
            setupFragment(
                if (isPlayberry) LoginLinkFragment.create(m3uLink, shouldLogin)
                else LoginEmailFragment.create(credentials, shouldLogin)
            )
        }
        // Reset so that restoration suppresses fragment setup only once.
        isRestored = false
    }

    private fun setupFragment(fragment: Fragment) {
        // replace clears whatever occupies fragment_container, so only one login fragment is shown
        // at a time.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

}
