/*
 * Supplies the two tabs of a ViewPager2: position 0 builds a ChannelsFragment and position 1
 * builds a LiveFragment. PAGES_COUNT keeps the pager within those positions.
 */
package io.norvaza.playberry.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.norvaza.playberry.ui.fragment.home.livetv.AbsCategoryFragment
import io.norvaza.playberry.ui.fragment.home.livetv.ChannelsFragment
import io.norvaza.playberry.ui.fragment.home.livetv.LiveFragment

class LiveTvPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    companion object {
        const val CHANNELS_ID = 0
        const val LIVE_ID = 1
        const val PAGES_COUNT = 2
        const val ERR_MESSAGE = "ERR. NO SUCH TAB"
    }

    /**
     * Any position other than CHANNELS_ID or LIVE_ID throws IllegalStateException; getItemCount
     * keeps the pager from asking for one.
     */
    override fun createFragment(position: Int): AbsCategoryFragment {
        return when (position) {
            CHANNELS_ID -> ChannelsFragment.create()
            LIVE_ID -> LiveFragment.create()
            else -> throw IllegalStateException(ERR_MESSAGE)
        }
    }

    override fun getItemCount(): Int = PAGES_COUNT
}
