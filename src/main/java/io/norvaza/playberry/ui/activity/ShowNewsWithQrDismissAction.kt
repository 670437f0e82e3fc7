/*
 * Dismiss action that drops the first entry of lastNews and calls showNews again.
 */
package io.norvaza.playberry.ui.activity

internal class ShowNewsWithQrDismissAction(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        activity.lastNews.removeAt(0)
        activity.showNews()
    }
}
