/*
 * Provides the shared base for download list screens: a list, a toolbar whose end text toggles
 * between Select and Cancel, a select-all header and a delete button. Setting selectableMode
 * pushes the mode into every adapter item, relabels the toolbar text and shows or hides the header
 * while swapping the list's top padding. Selection flows through onSelectClick to the subclass's
 * onSelect, then manageButtonsState syncs the select-all checkbox and delete button. Subclasses
 * supply the adapter and click handlers, and onData toggles the list and empty views after a short
 * delay.
 */
package io.norvaza.playberry.ui.fragment.download

import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.R
import io.norvaza.playberry.entity.Selectable
import io.norvaza.playberry.ui.adapter.DownloadItemAdapter
import io.norvaza.playberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.playberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.playberry.ui.widget.ToolbarView
import io.norvaza.playberry.utils.objects.showConfirmDeleteDialog

abstract class BaseDownloadFragment :
    AbsRefreshableFragment(R.layout.fragment_download) {

    companion object {
        /**
         * Delay in milliseconds before onData switches between the list and the empty layout.
         */
        private const val UPDATE_LIST_DELAY = 300L
    }

    /**
     * Subclasses call this with the deletion to run; the callback runs only when the user confirms
     * the dialog.
     */
    protected val showDeleteDialog: ((onConfirmCallback: () -> Unit) -> Unit) = { onConfirmCallback ->
        requireActivity().showConfirmDeleteDialog(
            message = resources.getString(R.string.confirm_delete_downloads),
            onConfirmCallback = onConfirmCallback
        )
    }

    /**
     * The field is assigned before the updates so that updateItems, setupEndText and
     * setupSelectHeadLayout all read the new mode.
     */
    protected var selectableMode = false
        set(value) {
            field = value
            updateItems { it.isSelectableMode = value }
            setupEndText()
            setupSelectHeadLayout()
        }

    protected fun setupEndText() {
        with(requireView().findViewById<ToolbarView>(R.id.toolbar)) {
            val textView = findViewById<MaterialTextView>(R.id.toolbar_end_text)
            // In selection mode the text reads Cancel in colorOnPrimary; otherwise it reads Select
            // in the branding color, or keeps its current color when BrandingUtils returns null.
            if (selectableMode) {
                textView.text = getString(R.string.cancel)
                textView.setTextColor(textView.context.getColorFromAttr(R.attr.colorOnPrimary))
            } else {
                textView.text = getString(R.string.select)
                BrandingUtils.getColor()?.let {
                    textView.setTextColor(it)
                }
            }
        }
    }

    /**
     * This is driven by the select-all checkbox listener. A bulk change runs only when checking,
     * or when no items or all items are selected. Example: with 5 items, unselecting one makes
     * manageButtonsState uncheck the box, so this gets false with 4 of 5 selected and leaves the
     * other four selected.
     */
    protected var selectAll = false
        set(value) {
            field = value
            val selectedSize = downloadItemAdapter.data.filter { it.isSelected }.size
            if (value || selectedSize == 0 || selectedSize == downloadItemAdapter.data.size) {
                updateItems { it.isSelected = selectAll }
            }
        }


    /**
     * Each element of its data is a Selectable, so this base class can flip isSelected and
     * isSelectableMode on every row.
     */
    abstract val downloadItemAdapter: DownloadItemAdapter

    override fun initViews() {
        with (requireView().findViewById<RecyclerView>(R.id.recycler_view)) {
            // With no animator, the full-range change notifications from updateItems redraw rows
            // without change animations.
            itemAnimator = null
            adapter = downloadItemAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // This bottom-padding decoration stays at index 0, and setupSelectHeadLayout relies on
            // that when it drops only the decoration after it.
            addItemDecoration(
                VerticalListItemDecoration(
                    paddingBottom = resources.getDimension(R.dimen.default_margin_normal).toInt()
                )
            )
        }

        // This runs after the list setup above so that setupSelectHeadLayout finds just one
        // decoration and adds the first top padding.
        selectableMode = false
        with(requireView().findViewById<ToolbarView>(R.id.toolbar)) {
            setLogoVisibility(false)
            setSpinnerVisibility(false)
            setBackVisibility(false)
            setSectionVisibility(false)
            setFirstButtonVisibility(false)
            findViewById<MaterialTextView>(R.id.start_toolbar_text).text =
                getString(R.string.downloads)

            with(findViewById<MaterialTextView>(R.id.toolbar_end_text)) {
                setupEndText()
                // Toggling also refreshes the checkbox and delete button for the current
                // selection.
                setOnClickListener {
                    selectableMode = !selectableMode
                    manageButtonsState()
                }
            }

            setBackgroundColor(resources.getColor(R.color.black_90))
        }

        with(requireView().findViewById<LinearLayout>(R.id.select_head_layout)) {
            // The checked state is tinted with the branding color and the unchecked state with
            // colorSecondary; with no branding color, the default tint is kept.
            BrandingUtils.getColor()?.let { color ->
                val colorState = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(color, context.getColorFromAttr(R.attr.colorSecondary))
                )
                TextViewCompat.setCompoundDrawableTintList(
                    findViewById<MaterialCheckBox>(R.id.select_all_checkbox),
                    colorState
                )
            }
            findViewById<MaterialCheckBox>(R.id.select_all_checkbox)
                .setOnCheckedChangeListener { _, isChecked ->
                    selectAll = isChecked
                    // Outside selection mode, for example when setupSelectHeadLayout unchecks the
                    // box, the button state is not refreshed.
                    if (selectableMode) manageButtonsState()
                }
            findViewById<MaterialTextView>(R.id.select_all_text)
                .setOnClickListener {
                    // Tapping the label toggles the checkbox, which fires the listener above just
                    // as a tap on the box would.
                    findViewById<MaterialCheckBox>(R.id.select_all_checkbox).isChecked =
                        !findViewById<MaterialCheckBox>(R.id.select_all_checkbox).isChecked
                }
            setBackgroundColor(resources.getColor(R.color.black_90))
        }

        with(downloadItemAdapter) {
            // Select clicks go through onSelectClick rather than straight to the subclass, so the
            // buttons refresh after every selection change.
            setOnClickListener(::onCardClick)
            setOnSelectClickListener(::onSelectClick)
            setOnItemClickListener(::onItemClick)
        }

    }

    protected abstract fun onItemClick(item: Selectable)

    protected fun setupSelectHeadLayout() {
        // The top padding clears the small toolbar plus a small gap, and the select-all header's
        // height is added on top in selection mode.
        val defaultHeight =
            requireContext().resources.getDimension(R.dimen.tool_bar_height_small).toInt() +
                    requireContext().resources.getDimension(R.dimen.padding_small).toInt()
        val selectAllHeight =
            requireContext().resources.getDimension(R.dimen.select_head_layout_height).toInt()

        // Drop the previously added top padding decoration before adding the new one
        if (requireView().findViewById<RecyclerView>(R.id.recycler_view).itemDecorationCount > 1)
            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .removeItemDecorationAt(
                    requireView().findViewById<RecyclerView>(R.id.recycler_view)
                        .itemDecorationCount - 1
                )

        // Each call leaves exactly one top-padding decoration after the bottom one, sized for the
        // current mode.
        if (selectableMode) {
           requireView().findViewById<LinearLayout>(R.id.select_head_layout).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
                VerticalListItemDecoration(
                    paddingTop = defaultHeight + selectAllHeight
                )
            )
        } else {
            // Unchecking fires the checkbox listener, but the next line clears every item anyway,
            // so leaving selection mode always ends with nothing selected.
            requireView().findViewById<MaterialCheckBox>(R.id.select_all_checkbox).isChecked = false
            updateItems { it.isSelected = false }
            requireView().findViewById<LinearLayout>(R.id.select_head_layout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
                VerticalListItemDecoration(
                    paddingTop = defaultHeight
                )
            )
        }
    }

    /**
     * Applies the action to every item, then redraws the whole range so rows show the new flags.
     */
    protected fun updateItems(action: (Selectable) -> Unit) {
        with(downloadItemAdapter) {
            data.forEach { action(it) }
            notifyItemRangeChanged(0, data.size)
        }
    }

    protected abstract fun onSelect(position: Int)

    protected open fun onData(data: List<Identifiable>) {
        // The toolbar text depends on the argument, while the list and empty views read the
        // adapter's data after the delay.
        requireView().findViewById<MaterialTextView>(R.id.toolbar_end_text).visibility =
            if (data.isNotEmpty()) View.VISIBLE else View.GONE
        launchWithDelay(delay = UPDATE_LIST_DELAY,
            onUpdateUi = {
                requireView().findViewById<RecyclerView>(R.id.recycler_view)?.visibility =
                    if (downloadItemAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
                requireView().findViewById<LinearLayout>(R.id.empty_layout)?.visibility =
                    if (downloadItemAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            })
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen drops selection mode, so it reopens in normal mode with nothing
        // selected.
        selectableMode = false
    }


    protected abstract fun onCardClick(item: Selectable)

    private fun onSelectClick(position: Int) {
        onSelect(position)
        manageButtonsState()
    }


    /**
     * The checkbox mirrors whether every item is selected, and delete is enabled only while at
     * least one item is selected. Changing isChecked here also runs the select-all setter through
     * the listener.
     */
    protected open fun manageButtonsState() {
        requireView().findViewById<MaterialCheckBox>(R.id.select_all_checkbox).isChecked =
            downloadItemAdapter.data.all { it.isSelected }
        requireView().findViewById<MaterialButton>(R.id.delete).isEnabled =
            downloadItemAdapter.data.any { it.isSelected }

    }

}
