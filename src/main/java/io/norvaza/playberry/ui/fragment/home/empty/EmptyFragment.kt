/*
 * Base for empty-state screens: it binds the shared empty layout and sets up its one button from
 * what subclasses supply. Subclasses give the label and the click action. The base hides the
 * button when the label is null and tints it with the brand color. initViews, initViewModels and
 * refresh do nothing here, so subclasses override only what they need.
 */
package io.norvaza.playberry.ui.fragment.home.empty

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentEmptyFavoriteBinding

abstract class EmptyFragment(layout: Int = R.layout.fragment_empty_favorite) : AbsRefreshableFragment(layout) {

    abstract val buttonText: String?

    abstract fun onBtnClick()

    /**
     * The delegate binds from the fragment's view, so use it only while that view exists.
     */
    protected val viewBinding: FragmentEmptyFavoriteBinding by viewBinding(FragmentEmptyFavoriteBinding::bind)

    override fun initViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.navigateBtn.apply {
            setOnClickListener { onBtnClick() }
            // buttonText is a getter, so it is read again for text and for visibility.
            text = buttonText
            isVisible = buttonText != null
            context?.let { backgroundTintList = ColorStateList.valueOf(it.getBrandColor()) }
        }
    }

    override fun initViewModels() {}

    override fun refresh() {}
}
