/*
 * Concrete splash screen whose companion builds an explicit Intent that starts it from any
 * Context.
 */
package io.norvaza.tvplayberry.ui.activity

import android.content.Context
import android.content.Intent

class SplashActivity : AbsSplashActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
        }
    }

}
