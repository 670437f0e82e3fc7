package io.norvaza.phonecoreui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

object AppUtils {
    private const val MARKET_URL = "market://details?id="
    private const val PLAYBERRY = "playberry"

    /**
     * The store build is the one whose application id carries the product name; other builds
     * are installed by hand and are not updated through the store.
     */
    fun verifyInstallFromMarket(applicationId: String): Boolean = applicationId.contains(PLAYBERRY)

    /**
     * Opens this app's page in the store. A device with no store logs the failure.
     */
    fun goToPlayMarket(context: Context) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            Timber.i(e)
        }
    }
}
