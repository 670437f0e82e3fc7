/*
 * Shows the empty-state screen for categories, with its own image and title and a button that
 * opens settings. Each refresh shows the layout only while the device reports a network
 * connection.
 */
package io.norvaza.playberry.ui.fragment.home.empty

import android.view.View
import android.os.Bundle
import androidx.core.view.isVisible
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.playberry.R
import io.norvaza.playberry.utils.objects.NavigationUtils

class EmptyCategoriesFragment : EmptyFragment() {

    override fun refresh() {
        super.refresh()
        // When offline, isVisible set to false makes the whole layout GONE, so it takes no space.
        viewBinding.emptyFragmentLayout.isVisible = NetworkUtils.isConnected(requireContext())
    }

    /**
     * This label is never null, so the base class always shows the button.
     */
    override val buttonText: String get() = resources.getString(R.string.go_to_settings)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.emptyImageView.setImageResource(R.drawable.ic_empty_categories)
        viewBinding.titleEmptyTextView.text =  resources.getString(R.string.message_empty_categories_title)
    }

    override fun onBtnClick() {
        // Fragment.context is null once the fragment is detached, so a late click does nothing.
        context?.let { NavigationUtils.gotoSettings(it) }
    }
}
