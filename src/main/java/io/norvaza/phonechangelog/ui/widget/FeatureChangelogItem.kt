/*
 * A LinearLayout row that inflates its own layout into itself on construction; the two setters
 * look up their text view on each call and do nothing if it is missing.
 */
package io.norvaza.phonechangelog.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import io.norvaza.phonechangelog.R

class FeatureChangelogItem(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.feature_changelog_item, this)
    }

    fun setTitle(text: String) {
        findViewById<AppCompatTextView?>(R.id.title_text_view)?.text = text
    }

    fun setDescription(text: String) {
        findViewById<AppCompatTextView?>(R.id.description_text_view)?.text = text
    }
}
