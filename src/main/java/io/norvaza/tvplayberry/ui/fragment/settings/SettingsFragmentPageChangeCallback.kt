/*
 * Reacts to settings pager moves by tracking the selected position and whether the move goes
 * forward. On each new selection it tells SettingsFragment whether content should follow a
 * horizontal move, clears the page after the old one when moving back, runs the shutter fade, and
 * tells the entered and left child pages. During a forward move, onPageScrolled then pushes the
 * pending page event into the fragment. currentPosition must be updated last in onPageSelected,
 * because every earlier step compares against the previous position.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment

class SettingsFragmentPageChangeCallback(private val fragment: SettingsFragment) : ViewPager2.OnPageChangeCallback() {

    /**
     * Set only in onPageSelected; onPageScrolled does nothing unless the last selection moved
     * forward.
     */
    private var isForwardTransition = false
    /**
     * Null until the first selection, which always counts as forward.
     */
    private var currentPosition: Int? = null

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (!isForwardTransition || currentPosition == null) {
            return
        }
        // Acts once the scroll reaches the current page, applying the latest page event only when
        // its pageNumber differs from the page already shown.
        if (position == currentPosition) {
            val page = fragment.eventViewModel.pageEvent.value ?: return
            val pageNumber = page.pageNumber
            if (currentPosition == null || pageNumber != currentPosition) {
                fragment.setPage(page)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        if (isPageTheSame(currentPosition, position)) {
            return
        }
        isForwardTransition = isForwardTransition(currentPosition, position)
        fragment.shouldSetContentByHorizontalMove = isForwardTransition
        // Moving back from page 2 to page 1 empties page 3, the one after the page being left.
        if (!isForwardTransition && currentPosition != null) {
            fragment.setEmptyPage(currentPosition!! + 1)
        }

        // Returns null when the fragment has no context, so no animation starts.
        getDisableRightPageAnimation()?.start()

        // Assumes the child fragment list is ordered like the pager positions.
        val selectedPage = fragment.childFragmentManager.fragments.getOrNull(position) as AbsSettingsPageFragment?
        selectedPage?.apply {
            enableFocus()
            onPageSelected()
        }

        currentPosition?.let { fragment.childFragmentManager.fragments.getOrNull(it) }
            ?.let { it as AbsSettingsPageFragment }
            ?.onPageUnselected()

        currentPosition = position
    }

    private fun isPageTheSame(oldPosition: Int?, newPosition: Int): Boolean {
        return oldPosition != null && oldPosition == newPosition
    }

    /**
     * Forward means a higher index: 1 to 2 gives -1 < 0, so true; 2 to 1 gives false.
     */
    private fun isForwardTransition(oldPosition: Int?, newPosition: Int): Boolean {
        if (oldPosition == null) {
            return true
        }
        return (oldPosition - newPosition) < 0
    }

    private fun getDisableRightPageAnimation(): ValueAnimator? {
        return fragment.context?.let { context ->
            val transparent = ContextCompat.getColor(context, R.color.transparent)
            val black10 = ContextCompat.getColor(context, R.color.black_10)
            val black20 = ContextCompat.getColor(context, R.color.black_20)
            val black35 = ContextCompat.getColor(context, R.color.black_35)
            val black50 = ContextCompat.getColor(context, R.color.black_50)
            // The first six of the eleven colour stops are transparent, so the shutter stays clear
            // for about half of the animated progress before darkening to black_50 over 550 ms.
            ValueAnimator.ofObject(ArgbEvaluator(),
                transparent,
                transparent,
                transparent,
                transparent,
                transparent,
                transparent,
                black10,
                black10,
                black20,
                black35,
                black50
            ).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 550
                addUpdateListener {
                    fragment.view?.findViewById<View>(R.id.settings_shutter)?.apply {
                        setBackgroundColor(it.animatedValue as Int)
                    }
                }
            }
        }
    }
}
