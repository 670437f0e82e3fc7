/*
 * Header row of DropLayout. It inflates its own layout into the TextImage base and only then calls
 * initialize(), and it exposes the header image that DropLayout rotates.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.google.android.material.imageview.ShapeableImageView
import io.norvaza.playberry.R

class DropLayoutHead(context: Context,  attrs: AttributeSet?) : TextImage(context, attrs) {

    init {
        inflate(context, R.layout.drop_layout_head_item_layout, this)
            .layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        initialize()

    }

    /**
     * Lazy, so the first lookup is cached and later reads skip findViewById.
     */
    val image: ShapeableImageView by lazy {
        findViewById(R.id.image)
    }
}
