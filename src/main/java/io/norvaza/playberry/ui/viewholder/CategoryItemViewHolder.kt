/*
 * Binds a Category to a card that shows its title and a banner image loaded through ImageUtils. A
 * dark overlay on the banner is shown only when the banner URL is not blank.
 */
package io.norvaza.playberry.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.Category
import io.norvaza.playberry.R
import io.norvaza.playberry.utils.objects.ImageUtils

class CategoryItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    AbsSimpleAdapter.ViewHolder<Category>(R.layout.category_item_layout, inflater, parent) {

    override fun update(item: Category) {
        itemView.apply {
            findViewById<MaterialTextView>(R.id.title_text).text = item.title

            val bannerUrl = item.bannerUrl
            // The card's width in pixels is passed as the largest width the banner is loaded at.
            val cardWidth = context.resources.getDimensionPixelOffset(R.dimen.category_item_width)
            ImageUtils.loadWithTransparent(
                context = context,
                url = bannerUrl,
                imageView = findViewById(R.id.banner_image),
                maxWidth = cardWidth
            )
            // A null or blank URL makes this false, which hides the overlay.
            findViewById<View>(R.id.blackout).isVisible = bannerUrl?.isNotBlank() == true
        }
    }
}
