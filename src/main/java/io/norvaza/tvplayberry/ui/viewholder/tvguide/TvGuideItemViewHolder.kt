/*
 * Represents one TV guide cell in a RecyclerView: a text label plus a row of blank focusable
 * nodes, so a D-pad can step through a wide cell. Each bind must call update. It sets the text,
 * rebuilds the nodes from the width, attaches them and decides whether the cell itself takes
 * focus, then installs key handlers on the nodes and on the cell. Clicks, long clicks, focus
 * changes and Back from the cell or any node all go to the same four callback properties.
 * nestedNodeList is the state shared by building, attaching, key handling and requestFocus.
 */
package io.norvaza.tvplayberry.ui.viewholder.tvguide

import android.graphics.Color
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.SelectorUtils
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils

/**
 * minSplitWidth divides the width in update, so it must not be zero or that integer division
 * throws.
 */
class TvGuideItemViewHolder(
    val inflater: LayoutInflater,
    parent: ViewGroup,
    val minSplitWidth: Int
) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.tv_guide_table_item, parent, false)
), SelectorUtils.ISelectable {

    /**
     * The listeners read these properties when an event fires, so a callback reassigned after
     * update still takes effect.
     */
    var onClickListener: (() -> Unit) = { }
    var onLongClickListener: (() -> Unit) = { }
    var onFocusListener: ((Boolean) -> Unit) = { }
    var onBackClickListener: (() -> Unit) = {}

    private val nestedNodeList = mutableListOf<View>()

    init {
        itemView.setOnClickListener { onClickListener() }
        itemView.setOnLongClickListener { onLongClickListener(); true }
        itemView.setOnFocusChangeListener { _, hasFocus -> onFocusListener(hasFocus) }

        val brandingColor = BrandingUtils.color

        // Without a branding colour, the card keeps the background defined in its layout.
        if (brandingColor != null) {
            val defaultColor = ContextCompat.getColor(itemView.context, R.color.tv_guide_metadata_bg)
            itemView.findViewById<MaterialCardView>(R.id.wrap_container).background = DrawableUtils.getSelectableTint(brandingColor, brandingColor, defaultColor, itemView.context.resources.getDimension(R.dimen.corner_radius))
        }
    }

    override var isSelected: Boolean
        get() = itemView.isSelected
        set(value) {
            itemView.isSelected = value
        }

    /**
     * The cell counts as focused when any node in the container has focus, not only when itemView
     * itself does.
     */
    fun isFocused(): Boolean {
        val linearContainer = itemView.findViewById<LinearLayout>(R.id.linear_container)

        return linearContainer.children.any { it.isFocused } || itemView.isFocused
    }

    fun update(text: String?, widthIn: Int, nestedCount: Int, topFocusView: View?, addFirstElement: Boolean = false) {
        setText(text)
        // Example: widthIn 500 and minSplitWidth 100 give nodeCount 5, which builds six nodes
        // because the range is inclusive, plus one leading node if addFirstElement is set. A width
        // below minSplitWidth still builds one node.
        initNestedViewList(widthIn / minSplitWidth, addFirstElement)
        // This call must come after the list is built, because it attaches that list.
        // initKeyListener receives nestedCount as the number of nodes a left or right press jumps.
        setWidth(widthIn, nestedCount)
        initKeyListener(topFocusView, nestedCount)
        setNextTopFocusView(topFocusView)
    }

    fun requestFocus() {
        // This takes node 3 if it exists, otherwise the highest lower index. It falls back to
        // itemView only while the list is still empty, which is the case before the first update.
        val childToFocus = nestedNodeList.getOrNull(3) ?: nestedNodeList.getOrNull(2) ?: nestedNodeList.getOrNull(1) ?:
            nestedNodeList.getOrNull(0) ?: itemView

        childToFocus.requestFocus()
    }

    private fun setText(text: String?) {
        val textView = itemView.findViewById<MaterialTextView>(R.id.text_view)
        textView.text = text ?: itemView.context.getString(R.string.no_info)
    }

    fun enlargeText() {
        val layout = itemView.findViewById<FrameLayout>(R.id.table_item_layout)
        // The height becomes half of live_tv_item_width, and the text is set to 35sp.
        layout.layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.live_tv_item_width) / 2

        val textView = itemView.findViewById<MaterialTextView>(R.id.text_view)
        val textSize = 35f
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun mediumText() {
        val layout = itemView.findViewById<FrameLayout>(R.id.table_item_layout)
        layout.layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.left_header_medium_height)

        val textView = itemView.findViewById<MaterialTextView>(R.id.text_view)
        val textSize = 27f
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    private fun initNestedViewList(nodeCount: Int, focusableViewFirst: Boolean) {
        // Each bind inflates new node views, and the old ones are dropped together with their
        // listeners.
        nestedNodeList.clear()

        val linearContainer = itemView.findViewById<LinearLayout>(R.id.linear_container)

        if (focusableViewFirst) {
            // 1px wide transparent focus target placed before the regular nodes
            val view = inflater.inflate(R.layout.empty_focusable_view, linearContainer, false)
            view.layoutParams = LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT)
            view.setBackgroundColor(Color.TRANSPARENT)
            nestedNodeList += view
        }

        for (i in 0..nodeCount) {
            val view = inflater.inflate(R.layout.empty_focusable_view, linearContainer, false)
            nestedNodeList += view
        }
    }

    private fun setWidth(widthIn: Int, nestedCount: Int) {
        itemView.layoutParams.width = widthIn
        val linearContainer = itemView.findViewById<LinearLayout>(R.id.linear_container)
        // Views are cleared first because a recycled holder still holds the previous bind's nodes.
        linearContainer.removeAllViews()

        nestedNodeList.forEach { linearContainer.addView(it) }

        // Example: with minSplitWidth 100 and nestedCount 3, a width of 250 makes the cell
        // focusable and a width of 300 does not.
        itemView.isFocusable = widthIn < minSplitWidth * nestedCount
        itemView.isFocusableInTouchMode = widthIn < minSplitWidth * nestedCount
    }

    private fun initKeyListener(nextUpFocusView: View?, step: Int = 2) {
        nestedNodeList.forEachIndexed { index, view ->
            view.setOnFocusChangeListener { _, hasFocus -> onFocusListener(hasFocus) }
            view.setOnClickListener { onClickListener() }
            view.setOnLongClickListener { onLongClickListener(); true }

            view.setOnKeyListener { _, _, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // Requests run from the farthest to the nearest node. When the
                            // neighbour at index-1 exists, focus ends on it. The listener still
                            // returns false, so the press is not marked handled.
                            for (it in step downTo 1) {
                                nestedNodeList.getOrNull(index - it)?.requestFocus()
                            }
                        }

                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            for (it in step downTo 1) {
                                nestedNodeList.getOrNull(index + it)?.requestFocus()
                            }
                        }

                        KeyEvent.KEYCODE_DPAD_UP -> {
                            nextUpFocusView?.requestFocus()

                            // Up is consumed only when a target view was given; otherwise the
                            // default handling proceeds.
                            if (nextUpFocusView != null) return@setOnKeyListener true
                        }

                        KeyEvent.KEYCODE_BACK -> {
                            // Back is always consumed after the callback runs.
                            onBackClickListener();
                            return@setOnKeyListener true
                        }
                    }
                }

                false
            }
        }
    }

    private fun setNextTopFocusView(focusView: View?) {
        // This handler applies while itemView itself holds focus. It handles only Up and Back;
        // left and right fall to the default handling.
        itemView.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        focusView?.requestFocus()
                        if (focusView != null) return@setOnKeyListener true
                    }

                    KeyEvent.KEYCODE_BACK -> {
                        onBackClickListener();
                        return@setOnKeyListener true
                    }
                }
            }

            false
        }
    }
}
