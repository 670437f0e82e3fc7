package io.norvaza.core.viewmodel.base

interface GridViewModel {
    fun getGridSize(): Int {
        return 0
    }

    /**
     * Two grid widths per page. With the default size of 0 this is 0.
     */
    fun getGridPageSize(): Int {
        return getGridSize() * 2
    }
}
