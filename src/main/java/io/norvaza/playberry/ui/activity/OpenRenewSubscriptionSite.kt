/*
 * No-argument action that opens the reseller website with an ACTION_VIEW intent started from the
 * activity.
 */
package io.norvaza.playberry.ui.activity

import android.content.Intent

import io.norvaza.phonecoreui.extension.toWebsiteUri

internal class OpenRenewSubscriptionSite(private val resellerWebsite: String?, private val activity: MainActivity) :
    Function0<Unit> {
    override fun invoke() {
        // A null resellerWebsite leaves the intent without a data Uri.
        val openResellerWebsite = Intent(
            Intent.ACTION_VIEW,
            resellerWebsite?.toWebsiteUri()
        )
        activity.startActivity(openResellerWebsite)
    }
}
