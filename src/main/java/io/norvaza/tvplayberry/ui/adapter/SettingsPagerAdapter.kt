/*
 * Supplies the settings ViewPager2 pages. Position 0 gets the main settings page, and every later
 * position gets a container page built from its index.
 */
package io.norvaza.tvplayberry.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.norvaza.tvplayberry.ui.fragment.settings.pages.MainSettingsPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.ContainerPageFragment

class SettingsPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): AbsSettingsPageFragment {
        // With PAGE_COUNT at 4, ViewPager2 only asks for positions 0 through 3. Any position
        // outside 0..4 throws IllegalStateException.
        return when (position) {
            FIRST_PAGE_INDEX -> MainSettingsPageFragment()
            in 1..4 -> ContainerPageFragment.createContainer(position)
            else -> error("No such page on settings")
        }
    }

    override fun getItemCount(): Int = PAGE_COUNT

    companion object {
        private const val FIRST_PAGE_INDEX = 0

        private const val PAGE_COUNT = 4
    }

}
