/*
 * By default the grid size is zero, and the page size is twice the grid size.
 */
package io.norvaza.core.viewmodel.base

interface GridViewModel {
    val gridSize: Int
        get() = 0

    val gridPageSize: Int
        get() = gridSize * 2
}
