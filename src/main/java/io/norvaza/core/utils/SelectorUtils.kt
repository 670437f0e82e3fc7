package io.norvaza.core.utils

/**
 * A utility class to manage an unspecified number of one-click-selectable items.
 * An item is "selected", when the user touches Tap on it. Tapping a different item will
 * switch the selection to the new item.
 */
class SelectorUtils {

    /** Map of row number and corresponding header-handle */
    private val leftHeaderMap = mutableMapOf<Int, ISelectable>()

    /** The currently selected row number */
    var selectedRow: Int? = null
        private set

    /** The currently selected column number */
    var selectedColumn: Int? = null
        private set

    /** Storage for the current selected item */
    private var selectedItem: ISelectable? = null

    /**
     * Bind an item to this SelectorUtils. Enables the item to appear "selected"
     * if the given rows and columns match.
     *
     * @param item - the item to be bound
     * @param row - the row the item it located in
     * @param column - the column the item is located
     *
     * @return true if the item is marked selected
     */
    fun bindItem(item: ISelectable, row: Int, column: Int): Boolean {
        val rowNum = selectedRow
        val colNum = selectedColumn
        // Both coordinates must be set and match. A recycled item bound at another position is
        // therefore explicitly cleared.
        val isSelected = rowNum != null && rowNum == row && colNum != null && colNum == column
        item.isSelected = isSelected
        if (isSelected)
            // This keeps the bound view that matches, so the next select() can clear it.
            selectedItem = item
        return isSelected
    }

    /**
     * Bind an item to this SelectorUtils. Enables the item to appear "selected"
     * if the given row number matches.
     *
     * @param header - the header item to be bound
     * @param rowNumber - the row number it is associated with
     */
    fun bindLeftHeader(header: ISelectable, rowNumber: Int) {
        // There is one header per row, so binding the same row again replaces the earlier header.
        leftHeaderMap[rowNumber] = header
        val rowNum = selectedRow
        header.isSelected = rowNum != null && rowNum == rowNumber
    }

    /**
     * Marks an item as selected. In addition updates the coordinates
     * for future binding.
     *
     * @param item - the item to be marked
     * @param row - the row the item is located in
     * @param column - the column the item is located in
     */
    fun select(item: ISelectable, row: Int, column: Int) {
        // Old state is cleared before new state is set, so reselecting the same row or item leaves
        // it selected. With no row selected, header 0 is cleared.
        leftHeaderMap[selectedRow ?: 0]?.isSelected = false
        selectedItem?.let { it.isSelected = false }
        selectedItem = item
        selectedRow = row
        selectedColumn = column
        selectedItem?.let { it.isSelected = true }
        leftHeaderMap[row]?.let { it.isSelected = true }
    }

    /**
     * Resets the coordinates. This doesn't clear the bindings or the selected item.
     */
    fun unselect() {
        // selectedItem is kept with isSelected still true, so the next select() can clear it.
        selectedRow = null
        selectedColumn = null
    }

    /**
     * Clears the selected item and resets the coordinates.
     */
    fun deselectChannel() {
        selectedItem = null
        unselect()
    }

    /**
     * Interface used to API-bind an item to this SelectorUtils.
     */
    interface ISelectable {
        var isSelected: Boolean
    }
}
