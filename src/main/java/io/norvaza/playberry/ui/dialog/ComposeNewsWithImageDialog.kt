/*
 * Wraps a Compose news dialog in a fullscreen-themed Android dialog. It passes the news item,
 * feature flag and both callbacks straight through, and routes the composable's dismiss request to
 * the wrapper's dismiss function.
 */
package io.norvaza.playberry.ui.dialog

import android.content.Context
import android.os.Bundle
import io.norvaza.data.entity.news.News
import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper
import io.norvaza.playberry.R

class ComposeNewsWithImageDialog(
    context: Context,
    private val news: News,
    private val newsFeatureFlag: Boolean = true,
    private val readNewsCallback: (News) -> Unit = {},
    private val openQrCallback: (News) -> Unit = {},
) : BaseComposeDialogWrapper(
    context,
    R.style.Theme_MyTheme_FullscreenDialog,
    content = { dismiss ->
        ComposeNewsDialog(
            isVisible = true,
            news = news,
            newsFeatureFlag = newsFeatureFlag,
            readNewsCallback = readNewsCallback,
            openQrCallback = openQrCallback,
            onDismiss = { dismiss() }
        )
    }
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after the base onCreate; if there is no window, no animation style is set.
        window?.attributes?.windowAnimations = R.style.DialogAnimation
    }
}
