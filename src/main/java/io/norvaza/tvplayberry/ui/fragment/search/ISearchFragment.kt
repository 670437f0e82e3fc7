/*
 * Declares hint lookup, keyword update and keyword search operations, plus an optional item
 * container view.
 */
package io.norvaza.tvplayberry.ui.fragment.search

import android.view.View

interface ISearchFragment {

    fun getHints(keyword: String)

    val itemContainer: View?

    fun updateKeyword(keyword: String)

    fun search(keyword: String)
}
