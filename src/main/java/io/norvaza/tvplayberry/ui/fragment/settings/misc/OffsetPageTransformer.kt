/*
 * Shifts each ViewPager2 page against its scroll position by pageMargin pixels per page of
 * distance, so neighbouring pages are pulled toward or pushed away from the current one depending
 * on the sign of pageMargin. transformPage finds the owning pager through the page's parent chain,
 * then applies the offset on the axis given by the pager's orientation, mirrored for right-to-left
 * horizontal layouts.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.misc

import android.view.View

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class OffsetPageTransformer(
    val pageMargin: Int
) : ViewPager2.PageTransformer {

    private fun isRtl(viewPager: ViewPager2): Boolean {
        return ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    private fun requireViewPager(page: View): ViewPager2 {
        val parent = page.parent
        val parentParent = parent.parent
        // ViewPager2 holds its pages inside an internal RecyclerView, so the pager is the page's
        // grandparent; any other parent chain throws.
        if (parent is RecyclerView && parentParent is ViewPager2) {
            return parentParent
        }
        throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
    }

    override fun transformPage(page: View, position: Float) {
        val viewPager = requireViewPager(page)
        // Example: with pageMargin 20, the next page at position 1 gets offset -20, so in a
        // left-to-right horizontal pager it moves 20px toward the current page.
        val offset = -pageMargin * position
        when (viewPager.orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> if (isRtl(viewPager)) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
            ViewPager2.ORIENTATION_VERTICAL -> {
                page.translationY = offset
            }
        }
    }

}
