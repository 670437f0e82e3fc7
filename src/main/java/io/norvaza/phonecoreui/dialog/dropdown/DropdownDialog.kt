package io.norvaza.phonecoreui.dialog.dropdown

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
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.extension.getViewLocation
import io.norvaza.phonecoreui.model.Coordinates
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.widgets.Spinner

/**
 * Dropdown window placed at the spinner's screen position. activityContext must be an AbsActivity.
 * An item click reports the item and dismisses, and an activity stop dismisses too.
 */
class DropdownDialog(
    private val activityContext: Context,
    private val view: Spinner,
    private val itemList: List<DropdownItem>,
    private val onItemClick: (DropdownItem) -> Unit,
    private val overlapSpinner: Boolean = true,
    private var maxItems: Int = 0,
    private val onColorBackground: (Boolean) -> Unit = { }
) : AlertDialog(activityContext), LifecycleObserver {

    companion object {
        private const val DEFAULT_MAX_ITEMS = 10
    }

    /**
     * Coordinates of the view in which the dialog is attached
     */
    private lateinit var coordinates: Coordinates

    /**
     * The selected item, taken from the spinner in [onCreate] and held here
     * instead of being read from the recycler view adapter.
     */
    private lateinit var selectedItem: DropdownItem

    /**
     * Here is saved the size of dialog screen
     */
    private val sizeParams = ViewGroup.LayoutParams(view.width, 0)

    private val dropdownListAdapter: DropdownListAdapter by lazy { DropdownListAdapter(context, overlapSpinner = overlapSpinner) }

    private val itemHeight = context.resources.getDimensionPixelSize(
        if (overlapSpinner) R.dimen.dropdown_list_item_height else R.dimen.dropdown_big_list_item_height)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero or negative maxItems falls back to DEFAULT_MAX_ITEMS (10).
        if (maxItems <= 0) {
            maxItems = DEFAULT_MAX_ITEMS
        }

        setOnShowListener { onColorBackground.invoke(true) }
        // Dialog cancel also dismisses, so a cancel reports false twice. onColorBackground must
        // tolerate repeated calls.
        setOnCancelListener { onColorBackground.invoke(false) }
        setOnDismissListener {
            (activityContext as AbsActivity).lifecycle.removeObserver(this)
            onColorBackground.invoke(false)
        }

        /*
         * The dialog context is always an [AbsActivity].
         * The dropdown is dismissed when the activity stops.
         */
        val activity = activityContext as AbsActivity
        activity.lifecycle.addObserver(this)

        /*
         * See the description of the variable at the top of this class
         */
        selectedItem = view.item
        /*
         * Usable (not the entire screen) height and width of the activity
         */
        sizeParams.height = activity.getUsableHeight()
        val usableWidth = activity.getUsableWidth()

        /*
         * Location of the spinner on screen, shifted up by the dialog shadow
         */
        coordinates = activity.getViewLocation(view)
        val shadowParam = context.resources.getDimension(R.dimen.dialog_shadow_height).toInt()
        coordinates.y -= shadowParam

        /*
         * Position and size the dialog window relative to the spinner
         */
        window?.let { window ->
            setupWindowBackground()
            window.setDimAmount(0f)

            // Lists longer than DEFAULT_MAX_ITEMS count as maxItems visible rows. Shorter lists
            // count every row.
            var exactItemScreen =itemList.size
            if (exactItemScreen > DEFAULT_MAX_ITEMS) {
                exactItemScreen = maxItems
            }

            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.START or Gravity.TOP
            params.y = coordinates.y

            // if the items don't fit below the spinner, show the dropdown above it
            if(overlapSpinner) {
                // Example: usable height 2000, y 1500 and a 150 px bottom bar leave 350 px. Four
                // 100 px rows need 400, so the window moves up by the spinner height plus the
                // overlap value.
                if(sizeParams.height - // main container height
                    (coordinates.y + context.resources.getDimensionPixelSize(R.dimen.bottom_bar_height)) <= // plus bottom bar(control) size
                    exactItemScreen * itemHeight) // and the height of displayed items

                    params.y = coordinates.y - (view.height + context.resources.getDimensionPixelSize(R.dimen.dropdown_overlap_value))

                params.height = WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                // Without overlap, the window fills the space from the spinner down to the bottom
                // bar.
                params.height = calculateDialogHeight()
            }

            window.attributes = params
        }

        // next set the layout
        val layoutView = View.inflate(context, R.layout.dropdown_body, null)

        layoutView.findViewById<FrameLayout>(R.id.background_view)?.let {
            // in RTL layouts mirror the x position of the dropdown
            if (overlapSpinner && it.context.isRtl()) {
                // Example: usable width 1080, x 100 and spinner width 300 give x 680.
                coordinates.x = usableWidth  - coordinates.x - sizeParams.width
            }
            coordinates.x -= (shadowParam * 1.3).toInt()
            it.setPaddingRelative(coordinates.x, 0, 0, 0)
        }

        layoutView.findViewById<MaterialCardView>(R.id.dropdown_container)?.let {
            // The card is 2.7 shadow heights wider than the spinner and starts 1.3 shadow heights
            // left of it. With a 10 px shadow, the width grows by 27 and x moves by 13.
            it.layoutParams.width = (sizeParams.width + shadowParam * 2.7).toInt()
            // The card is capped at maxItems rows only in overlap mode with at least
            // DEFAULT_MAX_ITEMS items. Beyond that it scrolls.
            it.layoutParams.height = if(overlapSpinner && itemList.size >= DEFAULT_MAX_ITEMS) {
                maxItems * itemHeight
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        dropdownListAdapter.onItemClick = {
            // The caller's handler runs before dismiss, while the dialog is still showing.
            onItemClick(it)
            dismiss()
        }

        dropdownListAdapter.update(itemList)

        layoutView.findViewById<RecyclerView>(R.id.dropdown_data)?.let {
            it.adapter = dropdownListAdapter
            it.layoutManager = LinearLayoutManager(it.context)

            var selectedPositionItem = -1
            // Items are matched by text and the first match wins. If nothing matches, the position
            // stays -1.
            for ((index, dropdownItem) in dropdownListAdapter.data.withIndex()) {
                if( dropdownItem.text == selectedItem.text) {
                    selectedPositionItem = index
                    break
                }
            }

            it.scrollToPosition(selectedPositionItem)

            // we check if any of items is selected and set the selected item
            // selected item inside the given dropdown items list
            (it.adapter as DropdownListAdapter).selectedItem = selectedItem
            it.addItemDecoration(SizeItemDecoration(bottom = itemHeight))
        }

        setContentView(layoutView)
    }

    // Example: usable height 2000, bottom padding 50, y 400 and bottom bar 150 give 1400 px. The
    // bottom bar height is truncated to whole pixels here.
    private fun calculateDialogHeight(): Int {
        // usable height minus the bottom padding of the content
        val heightAbovePadding = sizeParams.height -
                context.resources.getDimensionPixelSize(R.dimen.dropdown_content_bottom_padding)
        // subtraction of all this values is needed to get exact size of dialog view
        return heightAbovePadding -
                coordinates.y - context.resources.getDimension(R.dimen.bottom_bar_height).toInt()
    }


    /**
     * Calling this function take care of setting the window dialog background
     */
    private fun setupWindowBackground() {
        val background = if (overlapSpinner) {
            R.drawable.inset_bottom
        } else {
            android.R.color.transparent
        }

        window?.let {
            it.setBackgroundDrawableResource(background)
        }
    }

    /**
     * This function is calling when the user click outside the dialog
     * In this case the dialog is dismissed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch that no view in the dialog consumes closes it before default handling runs.
        dismiss()
        return super.onTouchEvent(event)
    }

    override fun onStart() {
        super.onStart()
        (activityContext as AbsActivity).lifecycle.addObserver(this)
    }

    // Observer registered while shown, so the dropdown closes whenever the activity stops.
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onFragmentStop() {
        dismiss()
    }
}
