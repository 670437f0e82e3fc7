package io.norvaza.tvplayberry.ui.fragment.settings.misc

/**
 * Defines the regular order of pages.
 */
private const val MAIN_PAGE_INDEX = 0
/**
 * These values match the depths used by PageId.pageNumber.
 */
private const val FIRST_PAGE_INDEX = 1
private const val SECOND_PAGE_INDEX = 2
private const val THIRD_PAGE_INDEX = 3
