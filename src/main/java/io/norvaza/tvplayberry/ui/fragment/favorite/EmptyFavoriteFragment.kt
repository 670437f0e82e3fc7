/*
 * Shows one button on an empty favourites screen, with the label and click action supplied by
 * subclasses. In onViewCreated the button is wired to onBtnClick, labelled, hidden when buttonText
 * is null, tinted when a branding colour exists, and then focused.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvplayberry.R

sealed class EmptyFavoriteFragment : Fragment(R.layout.fragment_empty_favorite) {
    abstract fun onBtnClick()

    abstract val buttonText: String?


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val btn = requireView().findViewById<MaterialButton>(R.id.navigate_btn)
        btn.setOnClickListener {
            onBtnClick()
        }
        btn.text = buttonText
        // A null buttonText hides the button rather than showing it blank.
        btn.visibility = if (buttonText != null) View.VISIBLE else View.GONE
        // With a branding colour, the tint is that colour while focused and white_tv otherwise;
        // without one, the layout's tint stays.
        BrandingUtils.color?.let { branding_color ->
            btn.backgroundTintList =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused),
                    ),
                    intArrayOf(
                        branding_color,
                        ContextCompat.getColor(requireContext(), R.color.white_tv),
                    ),
                )
        }
        // Posting defers the focus request until after the current layout pass.
        btn.post {
            btn.requestFocus()
        }
    }
}
