/*
 * Customizes the shared empty-state screen for live TV categories. Once the view exists it sets
 * the title and subtitle texts, and the button is labeled to open settings. On each refresh it
 * shows the empty layout only while the device is online.
 */
package io.norvaza.playberry.ui.fragment.home.empty

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.utils.objects.NavigationUtils

class EmptyLiveTvCategoriesFragment : EmptyFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.title_empty_textView).apply {
            text = resources.getString(R.string.message_empty_livetv_categories_title)
        }
        requireView().findViewById<TextView>(R.id.subtitle_empty_textView).apply {
            text = resources.getString(R.string.message_empty_livetv_categories_subtitle)
        }
    }

    override val buttonText: String
        get() = resources.getString(R.string.go_to_settings)

    override fun refresh() {
        super.refresh()

        val emptyRoot: ConstraintLayout = requireView().findViewById(R.id.empty_fragment_layout)
        // The layout is hidden when offline and shown when connected. This is checked again on
        // every refresh call, after the base refresh has run.
        if (NetworkUtils.isConnected(requireContext())) {
            emptyRoot.visibility = View.VISIBLE
        } else {
            emptyRoot.visibility = View.GONE
        }
    }

    override fun onBtnClick() {
        // Nothing happens when the fragment is detached and has no context.
        context?.let { NavigationUtils.gotoSettings(it) }
    }
}
