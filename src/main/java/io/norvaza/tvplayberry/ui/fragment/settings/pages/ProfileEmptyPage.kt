/*
 * Serves as an abstract base for profile pages that share the fragment_last_profile_pages layout.
 * Each subclass passes its title, icon and description resources to the constructor. initViews
 * then binds them into the page_title, image and page_description views after the base setup.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment

abstract class ProfileEmptyPage(@StringRes private val titleRes: Int, @DrawableRes private val iconRes: Int, @StringRes private val descriptionRes: Int) : AbsSettingsPageFragment(R.layout.fragment_last_profile_pages) {

    /**
     * Any of the three views missing from the layout is skipped silently because of the safe
     * calls.
     */
    override fun initViews() {
        super.initViews()

        val title = view?.findViewById<MaterialTextView>(R.id.page_title)
        title?.text = getString(titleRes)

        view?.findViewById<AppCompatImageView>(R.id.image)?.setImageResource(iconRes)

        val description = view?.findViewById<MaterialTextView>(R.id.page_description)
        description?.text = getString(descriptionRes)
    }
}
