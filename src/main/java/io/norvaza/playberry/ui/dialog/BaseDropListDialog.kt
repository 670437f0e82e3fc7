/*
 * Serves as a base for full-screen dialogs that inflate a layout chosen by the subclass. It
 * attaches the subclass's adapter to recycler_view with a vertical linear layout and makes
 * close_button run onCloseListener before dismissing. Subclasses call super.onCreate first so the
 * views exist before they look them up.
 */
package io.norvaza.playberry.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.playberry.R

abstract class BaseDropListDialog(
    context: Context,
    private val layoutId: Int
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog_DropListDialog) {

    protected abstract val itemListAdapter: AbsSimpleAdapter<*, *>
    /**
     * Defaults to a no-op; a subclass replaces it in its own onCreate.
     */
    protected var onCloseListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(context, layoutId, null))

        findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            adapter = itemListAdapter
            layoutManager = LinearLayoutManager(this.context)
        }

        findViewById<ImageView>(R.id.close_button)?.setOnClickListener {
            onCloseListener()
            dismiss()
        }
    }
}
