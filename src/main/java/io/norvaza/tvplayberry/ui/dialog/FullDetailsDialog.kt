package io.norvaza.tvplayberry.ui.dialog

import android.content.Context
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.Alert

/**
 * The "Read more" dialog of the details screens: the item's title over its whole description.
 */
class FullDetailsDialog(context: Context, title: String?, description: String?) {
    private val dialog = Alert(context)
        .setTitle(title)
        .setMessage(description)
        .setPositiveButton(R.string.ok, null)
        .create()

    fun show() = dialog.show()
}
