/*
 * Adds top and bottom edge fades to a scrolling list and drops each fade while the first or last
 * item is fully on screen. An implementer calls setupFading once. It turns on the top and bottom
 * edges and registers a scroll listener. On every scroll, addFading checks both end items and sets
 * the fade sizes. The implementer's isInitial flag is shared state that addFading clears: the
 * first time the top item shows, the fade is removed at once, and after that it is animated away.
 */
package io.norvaza.tvplayberry.ui.fragment.base

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.tvplayberry.R

interface FadingFragment {
    var isInitial: Boolean

    fun setupFading(context: Context, recyclerView: RecyclerView?, felLayout: FadingEdgeLayout?) {
        felLayout?.setFadeEdges(true, false, true, false)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on each scroll callback, so the fades follow the current scroll position.
                addFading(this@FadingFragment, context, recyclerView, felLayout)
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    // Drops the top/bottom fade while the first/last item is fully on screen
    private fun addFading(
        fragment: FadingFragment,
        context: Context,
        recyclerView: RecyclerView?,
        felLayout: FadingEdgeLayout?,
    ) {
        val startView = recyclerView?.layoutManager?.findViewByPosition(0)
        // findViewByPosition gives null for an item that is not laid out, so an off-screen end
        // item counts as not visible.
        val endView = recyclerView?.adapter?.itemCount?.minus(1)?.let { recyclerView.layoutManager?.findViewByPosition(it) }

        val rect = Rect()
        // An item counts as visible only when its whole size is shown. For example, a 200 px tall
        // item with 150 px on screen gets a 150 px rect and fails the check. The rect is reused
        // for the end item because getGlobalVisibleRect overwrites it.
        val isStartViewVisible =
            startView != null && startView.getGlobalVisibleRect(rect) && startView.height == rect.height() && startView.width == rect.width()

        val isEndViewVisible =
            endView != null && endView.getGlobalVisibleRect(rect) && endView.height == rect.height() && endView.width == rect.width()
        // When all items fit, neither edge needs a fade.
        if (isStartViewVisible && isEndViewVisible) {
            felLayout?.setFadeSizes(0, 0, 0, 0)
            return
        }
        if (isStartViewVisible) {
            // The first time the top is reached, the top fade is removed without animation, and
            // isInitial is cleared so later returns animate.
            if (fragment.isInitial) {
                felLayout?.setFadeSizes(0, 0, context.resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                fragment.isInitial = false
            } else {
                // Shrinks the top fade from 50 px to 0 over 50 ms, while the bottom fade stays at
                // back_button_size.
                val animator = ValueAnimator.ofInt(50, 0)
                animator.duration = 50
                animator.addUpdateListener {
                    felLayout?.setFadeSizes((it.animatedValue as Int), 0, context.resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                }
                animator.start()
            }
        } else {
            felLayout?.setFadeSizes(
                context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                0,
                context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                0
            )
            // When the last item is fully shown, only the top fade remains.
            if (isEndViewVisible) {
                felLayout?.setFadeSizes(
                    context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0,
                    0,
                    0
                )
            } else {
                felLayout?.setFadeSizes(
                    context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0
                )
            }
        }
    }
}
