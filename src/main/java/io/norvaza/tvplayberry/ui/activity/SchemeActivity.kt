/*
 * Handles a deep link without showing its own UI: it pulls a login and password out of the link's
 * URI and opens login with them, then closes itself.
 */
package io.norvaza.tvplayberry.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.norvaza.core.datasource.parser.CredentialsParser
import io.norvaza.data.entity.Credentials
import io.norvaza.tvplayberry.objects.NavigationUtils

class SchemeActivity : AppCompatActivity() {

    companion object {
        private const val HTTP_PREFIX = "https/"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
        // finish runs even when there is no URI, so a link without data closes without navigating.
        finish()
    }

    private fun handleIntent(intent: Intent) {
        val uri = intent.data ?: return
        val url = uri.toString().substringAfter(HTTP_PREFIX)
        // A login or password that cannot be parsed becomes an empty string, so Credentials is
        // always built with both fields.
        val username = CredentialsParser.parseLogin(url).orEmpty()
        val password = CredentialsParser.parsePassword(url).orEmpty()
        val credentials = Credentials(username, password)
        NavigationUtils.gotoLogin(this, url, credentials, true)
    }
}
