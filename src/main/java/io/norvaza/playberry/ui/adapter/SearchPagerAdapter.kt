/*
 * Gives ViewPager2 one page per SearchType, in the declaration order of the enum. Subclasses only
 * decide which fragment to build for a given type.
 */
package io.norvaza.playberry.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.norvaza.data.enumes.SearchType

abstract class SearchPagerAdapter<T: Fragment>(fragment: Fragment)
    : FragmentStateAdapter(fragment) {

    override fun getItemCount() = SearchType.values().size

    override fun createFragment(position: Int): T {
        // position is always below SearchType.values().size because getItemCount returns that
        // size, so the index stays in range.
        return createFragment(SearchType.values()[position])
    }

    abstract fun createFragment(type: SearchType): T
}
