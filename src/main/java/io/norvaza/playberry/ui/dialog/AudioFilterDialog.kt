/*
 * Shows a dialog of audio languages that the user switches on and off, and reports the resulting
 * list through selectedLanguagesCallback. The base class inflates the layout and attaches
 * itemListAdapter. This onCreate then adds spacing, fills the adapter with the languages and sets
 * the close listener. The callback runs both from the close button and from onStop. A toggle needs
 * a network connection and must leave at least one language enabled.
 */
package io.norvaza.playberry.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.entity.Language
import io.norvaza.phonecoreui.decorations.VerticalListItemDecoration
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.AudioFilterAdapter

class AudioFilterDialog(
    context: Context,
    private val languages: List<Language>,
    private val selectedLanguagesCallback: (List<Language>) -> Unit
) : BaseDropListDialog(context, R.layout.audio_filter_dialog_layout) {

    /**
     * The adapter is built lazily on first access, which happens when the base onCreate attaches
     * it to the list.
     */
    override val itemListAdapter: AudioFilterAdapter by lazy { AudioFilterAdapter(::onItemClick) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (findViewById<RecyclerView>(R.id.recycler_view)?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        findViewById<RecyclerView>(R.id.recycler_view)?.let { recyclerView ->
            val paddingStart = recyclerView.resources.getDimension(R.dimen.padding_xxxxxlarge).toInt()
            val bottomPadding = recyclerView.resources.getDimension(R.dimen.padding_drop_list_last_bottom).toInt()
            recyclerView.addItemDecoration(VerticalListItemDecoration(paddingStart, bottom = bottomPadding))
        }
        // The close listener must be set after super.onCreate, because the base class wires the
        // close button there to call whatever onCloseListener holds at click time.
        itemListAdapter.update(languages)
        onCloseListener = {
            selectedLanguagesCallback(itemListAdapter.data)
        }
    }

    override fun onStop() {
        super.onStop()
        selectedLanguagesCallback(itemListAdapter.data)
    }

    /**
     * Returns true when the item's state changed and false when the change was refused, either
     * because there is no network or because the item is the last enabled language.
     */
    private fun onItemClick(item: Language): Boolean {
        return when {
            NetworkUtils.isConnected(context) -> {
                // At least one language has to stay enabled
                if (languages.count { it.isEnabled } > 1) {
                    item.isEnabled = !item.isEnabled
                } else {
                    // Only one language in the list is enabled here. Clicking that one shows a
                    // toast and leaves it on. Clicking a disabled one turns it on, so two are then
                    // enabled.
                    if (item.isEnabled) {
                        Toast.makeText(context, context.getString(R.string.select_audio_toast_message), Toast.LENGTH_SHORT).show()
                        return false
                    } else {
                        item.isEnabled = true
                    }
                }
                true
            }

            else -> {
                // When offline, nothing is toggled and a network error toast is shown.
                Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show()
                return false
            }
        }
    }
}
