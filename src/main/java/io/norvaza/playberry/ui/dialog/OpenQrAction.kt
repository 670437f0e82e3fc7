/*
 * Click handler for the Open button. It passes the news to openQrCallback, then closes the dialog
 * unless the news must stay open and the flag is on.
 */
package io.norvaza.playberry.ui.dialog

import io.norvaza.data.entity.news.News

internal class OpenQrAction(
    private val openQrCallback: (News) -> Unit,
    private val news: News,
    private val newsFeatureFlag: Boolean,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        openQrCallback(news)
        if (!news.shouldNotClose || !newsFeatureFlag) {
            onDismiss()
        }
    }
}
