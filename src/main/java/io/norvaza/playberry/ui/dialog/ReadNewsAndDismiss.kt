/*
 * Function object that reports the news as read through readNewsCallback and then calls onDismiss,
 * in that order, on every call.
 */
package io.norvaza.playberry.ui.dialog

import io.norvaza.data.entity.news.News

internal class ReadNewsAndDismiss(
    private val readNewsCallback: (News) -> Unit,
    private val news: News,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        readNewsCallback(news)
        onDismiss()
    }
}
