/*
 * Shows a list of DropdownItems in a popup window pinned to a Spinner's on-screen position, either
 * overlapping the spinner or as a taller list below it. onCreate reads the spinner's current item,
 * the usable screen size and the spinner location from the activity, then sets the window's offset
 * and height. It then inflates the body, pads it to the spinner's x, and binds the adapter with
 * the selected item marked and scrolled into view. The dialog adds itself as an observer of the
 * AbsActivity lifecycle and removes itself on dismiss, so activityContext must be an AbsActivity.
 * Show, cancel and dismiss report background transparency through onColorBackground.
 */
package io.norvaza.playberry.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import io.norvaza.core.utils.isRtl
import io.norvaza.playberry.R
import io.norvaza.playberry.entity.Coordinates
import io.norvaza.playberry.entity.DropdownItem
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.adapter.DropdownListAdapter
import io.norvaza.playberry.ui.decorations.SizeItemDecoration
import io.norvaza.playberry.ui.widget.Spinner

class DropdownDialog(
    private val activityContext: Context,
    private val view: Spinner,
    private val itemList: List<DropdownItem>,
    private val onItemClick: (DropdownItem) -> Unit,
    private val overlapSpinner: Boolean = true,
    private var maxItems: Int = 0,
    private val onColorBackground: (transparent: Boolean) -> Unit = {},
) : AlertDialog(activityContext), LifecycleObserver {

    companion object {
        private const val DEFAULT_MAX_ITEMS = 10
    }

    private lateinit var selectedItem: DropdownItem
    // Width is the spinner width at construction; height is replaced with the usable screen height
    // in onCreate.
    private val sizeParams = ViewGroup.LayoutParams(view.width, 0)
    private lateinit var coordinates: Coordinates
    private val dropdownListAdapter: DropdownListAdapter by lazy {
        DropdownListAdapter(context, overlapSpinner = overlapSpinner)
    }
    private val itemHeight =
        context.resources.getDimensionPixelSize(if (overlapSpinner) R.dimen.dropdown_list_item_height else R.dimen.dropdown_big_list_item_height)

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A zero or negative maxItems falls back to DEFAULT_MAX_ITEMS.
        if (maxItems <= 0) maxItems = DEFAULT_MAX_ITEMS
        var rightBorder = 0
        setOnShowListener {
            onColorBackground(true)
        }

        setOnCancelListener {
            onColorBackground(false)
        }

        setOnDismissListener {
            onColorBackground(false)
            (activityContext as AbsActivity).lifecycle.removeObserver(this@DropdownDialog)
        }

        (activityContext as AbsActivity).lifecycle.addObserver(this)
        selectedItem = view.item
        sizeParams.height = activityContext.getUsableHeight()
        rightBorder = activityContext.getUsableWidth()
        coordinates = activityContext.getViewLocation(view)
        val difference = context.resources.getDimension(R.dimen.dialog_shadow_height).toInt()
        // The shadow dimension moves the anchor up here and is reused below to shift and widen the
        // card horizontally.
        coordinates.y -= difference
        window?.let {
            setupWindowBackground()
            it.setDimAmount(0f)
            with(it.attributes) {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.TOP or Gravity.START
                y = coordinates.y
                if (overlapSpinner) {
                    // If the space below the anchor is not larger than the list, the window moves
                    // up by the spinner height plus the overlap value. Example: usable height
                    // 1000, y 600, bottom bar 100 leaves 300; 5 items of 48 need 240 and stay put,
                    // while 7 need 336 and move up. With more than 10 items the list counts as
                    // maxItems rows.
                    if (sizeParams.height - (coordinates.y + context.resources.getDimensionPixelSize(R.dimen.bottom_bar_height)) <= if (itemList.size > 10) maxItems * itemHeight else itemList.size * itemHeight) y = coordinates.y - (view.height + context.resources.getDimensionPixelSize(R.dimen.dropdown_overlap_value))
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                } else height = calculateDialogHeight()
                it.attributes = this
            }
        }

        val root = View.inflate(context, R.layout.dropdown_body, null)
        val backgroundContainer = root.findViewById<FrameLayout>(R.id.background_view)

        val dropdownContainer = root.findViewById<MaterialCardView>(R.id.dropdown_container)
        // In RTL the x is mirrored against the usable width. Example: width 1080, x 100, spinner
        // width 300 gives 680.
        if (overlapSpinner && backgroundContainer.context.isRtl()) coordinates.x = rightBorder - coordinates.x - sizeParams.width
        // Moving left by 1.3 shadow units and widening by 2.7 makes the card extend past the
        // spinner on both sides. Example: shadow 10 moves it 13 left and adds 27 to the width.
        coordinates.x -= (difference * 1.3).toInt()
        backgroundContainer.setPaddingRelative(coordinates.x, 0, 0, 0)
        dropdownContainer.layoutParams.width = (sizeParams.width + difference * 2.7).toInt()
        // Overlapping lists with 10 or more items get a fixed height of maxItems rows so the rest
        // scroll; other lists wrap their content.
        dropdownContainer.layoutParams.height = if (overlapSpinner && itemList.size >= 10) maxItems * itemHeight else ViewGroup.LayoutParams.WRAP_CONTENT

        with(dropdownListAdapter) {
            // A pick reports the item to the caller first and then closes the dialog.
            setOnItemClick {
                onItemClick(it)
                dismiss()
            }
            update(itemList)
        }

        root.findViewById<RecyclerView>(R.id.dropdown_data).apply {
            adapter = dropdownListAdapter
            layoutManager = LinearLayoutManager(context)
            // The scroll position is looked up in the adapter's own data after update has loaded
            // itemList.
            val index = (adapter as DropdownListAdapter).data.indexOf(selectedItem)
            scrollToPosition(index)
            (adapter as DropdownListAdapter).setSelectedItem(selectedItem)
            addItemDecoration(SizeItemDecoration(height = itemHeight))
        }

        setContentView(root)
    }

    private fun calculateDialogHeight(): Int {
        // Space from the anchor down to the bottom bar, minus the content padding. Example: 1000 −
        // 16 − 400 − 56 = 528.
        return sizeParams.height - context.resources.getDimensionPixelSize(R.dimen.dropdown_content_bottom_padding) - coordinates.y - context.resources.getDimension(R.dimen.bottom_bar_height)
            .toInt()
    }

    private fun setupWindowBackground() {
        val bg =
            if (overlapSpinner) R.drawable.inset_bottom else android.R.color.transparent
        window?.let {
            it.setBackgroundDrawableResource(bg)
        }
    }

    // A touch that no view inside the dialog consumes closes it.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return super.onTouchEvent(event)
    }

    // When the observed activity lifecycle stops, the dropdown is closed.
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onFragmentStop() {
        dismiss()
    }
}
