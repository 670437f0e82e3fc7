/*
 * Shows a full-screen dialog with one vertical list and a close button, and leaves subclasses to
 * supply only the list adapter. The view binding is inflated when the object is constructed. The
 * adapter is requested later, in onCreate, so any subclass state that getItemListAdapter uses must
 * be ready before the dialog is created.
 */
package io.norvaza.phonetvshowplayer.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.phonecoreui.R
import io.norvaza.phonetvshowplayer.databinding.DialogSeasonDropListBinding

abstract class BaseDropListDialog(context: Context) :
    Dialog(context, R.style.Theme_MyTheme_FullscreenDialog_DropListDialog) {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Public, so code outside the dialog can reach its views directly.
     */
    val binding = DialogSeasonDropListBinding.inflate(inflater)

    protected abstract fun getItemListAdapter(): AbsSimpleAdapter<*, *>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerViewSeasons.apply {
            adapter = getItemListAdapter()
            layoutManager = LinearLayoutManager(context)
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
