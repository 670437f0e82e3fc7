/*
 * Hosts nested settings pages inside a frame container and relays page selection, focus blocking
 * and background colour transitions to them. The companion maps a position to one of four fixed
 * subclasses, each bound to its own layout and container id. setContent builds the requested page
 * by reflection from its PageId and puts it in with a REPLACE transaction and a fade-in.
 * onPageSelected and onPageUnselected forward to the last child in the manager's list. The first
 * three subclasses also animate their container between settings_secondary and black.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages.base

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.FragmentTransactionUtils
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId

sealed class ContainerPageFragment(
    layoutId: Int,
    private val containerId: Int
) : AbsSettingsPageFragment(layoutId) {

    override val currentPageId: PageId
        get() = PageId.CONTAINER

    /**
     * Only the last child in the manager's list is notified, and only if it is a settings page.
     * With no children, nothing happens.
     */
    override fun onPageSelected() {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (childFragmentManager.fragments.last() as? AbsSettingsPageFragment)?.onPageSelected()
        }
    }

    override fun onPageUnselected() {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (childFragmentManager.fragments.last() as? AbsSettingsPageFragment)?.onPageUnselected()
        }
    }

    /**
     * The transaction is skipped when any child already has exactly the page's class, so the page
     * being shown is not rebuilt. For example, if a child of class X exists, setContent with clazz
     * X does nothing, while any other clazz replaces it.
     */
    fun setContent(pageId: PageId) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            if (childFragmentManager.fragments.find { it::class.java == (pageId.clazz) } == null) {
                manageTransaction(pageId)
            }
        } else manageTransaction(pageId)
    }

    /**
     * Delegates to FragmentTransactionUtils on the child manager, using a fade-out animation.
     */
    fun removeContent() {
        FragmentTransactionUtils.remove(
            fragmentManager = childFragmentManager,
            animationType = FragmentTransactionUtils.AnimationType.FADE_OUT
        )
    }

    /**
     * Returns null when the fragment has no context, for example once it is detached, which is why
     * callers use ?.start(). The animator runs over viewGroup from settings_secondary to black.
     */
    protected fun getAnimationTransitionTo(viewGroup: ViewGroup): ValueAnimator? {
        return context?.let {
            getColorAnimatorForTransition(
                colorFrom = ContextCompat.getColor(it, R.color.settings_secondary),
                colorTo = ContextCompat.getColor(it, R.color.black),
                viewGroup = viewGroup
            )
        }
    }

    /**
     * Reverses getAnimationTransitionTo, running from black back to settings_secondary. It also
     * returns null without a context.
     */
    protected fun getAnimationTransitionFrom(viewGroup: ViewGroup): ValueAnimator? {
        return context?.let {
            getColorAnimatorForTransition(
                colorFrom = ContextCompat.getColor(it, R.color.black),
                colorTo = ContextCompat.getColor(it, R.color.settings_secondary),
                viewGroup = viewGroup
            )
        }
    }

    /**
     * pageId.clazz.newInstance() creates the page by reflection. Every page class therefore needs
     * an accessible no-argument constructor, or this call throws.
     */
    private fun manageTransaction(pageId: PageId) {
        FragmentTransactionUtils.manageTransaction(
            fragmentManager = childFragmentManager,
            containerId = containerId,
            fragment = pageId.clazz.newInstance(),
            transactionType = FragmentTransactionUtils.TransactionType.REPLACE,
            animationType = FragmentTransactionUtils.AnimationType.FADE_IN
        )
    }

    /**
     * Bound to content_container. Select and unselect first forward to the child page, then start
     * the colour animation on the container.
     */
    class FirstContainerPageFragment : ContainerPageFragment(
        layoutId = R.layout.fragment_setting_page_container,
        containerId = tv.playberry.android.R.id.content_container,
    ) {

        override fun blockFocus() {
            super.blockFocus()
            // FOCUS_BLOCK_DESCENDANTS stops every child view from taking focus while the page is
            // blocked.
            requireView().findViewById<FrameLayout>(R.id.content_container)?.let {
                it.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }
        }

        override fun enableFocus() {
            super.enableFocus()
            // FOCUS_AFTER_DESCENDANTS lets children take focus again. The container itself takes
            // focus only if none of them does.
            requireView().findViewById<FrameLayout>(R.id.content_container)?.let {
                it.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        }

        override fun onPageSelected() {
            super.onPageSelected()
            getAnimationTransitionTo(requireView().findViewById(R.id.content_container))?.start()
        }

        override fun onPageUnselected() {
            super.onPageUnselected()
            getAnimationTransitionFrom(requireView().findViewById(R.id.content_container))?.start()
        }
    }

    /**
     * Behaves like FirstContainerPageFragment but is bound to content_container2.
     */
    class SecondContainerPageFragment : ContainerPageFragment(
        layoutId = R.layout.fragment_setting_page_second_container,
        containerId = tv.playberry.android.R.id.content_container2,
    ) {

        override fun blockFocus() {
            super.blockFocus()
            requireView().findViewById<FrameLayout>(R.id.content_container2)?.let {
                it.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }
        }

        override fun enableFocus() {
            super.enableFocus()
            requireView().findViewById<FrameLayout>(R.id.content_container2)?.let {
                it.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        }

        override fun onPageSelected() {
            super.onPageSelected()
            getAnimationTransitionTo(requireView().findViewById(R.id.content_container2))?.start()
        }

        override fun onPageUnselected() {
            super.onPageUnselected()
            getAnimationTransitionFrom(requireView().findViewById(R.id.content_container2))?.start()
        }
    }

    /**
     * Behaves like FirstContainerPageFragment but is bound to content_container3.
     */
    class ThirdContainerPageFragment : ContainerPageFragment(
        layoutId = R.layout.fragment_setting_page_third_container,
        containerId = tv.playberry.android.R.id.content_container3,
    ) {

        override fun blockFocus() {
            super.blockFocus()
            requireView().findViewById<FrameLayout>(R.id.content_container3)?.let {
                it.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }
        }

        override fun enableFocus() {
            super.enableFocus()
            requireView().findViewById<FrameLayout>(R.id.content_container3)?.let {
                it.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        }

        override fun onPageSelected() {
            super.onPageSelected()
            getAnimationTransitionTo(requireView().findViewById(R.id.content_container3))?.start()
        }

        override fun onPageUnselected() {
            super.onPageUnselected()
            getAnimationTransitionFrom(requireView().findViewById(R.id.content_container3))?.start()
        }
    }

    /**
     * Has no colour animation, so selecting it only forwards to its child page.
     */
    class EmptyContainerPageFragment : ContainerPageFragment(
        layoutId = R.layout.fragment_setting_page_empty,
        containerId = tv.playberry.android.R.id.empty_container,
    ) {

        override fun blockFocus() {
            super.blockFocus()
            requireView().findViewById<FrameLayout>(R.id.empty_container)?.let {
                it.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }
        }

        override fun enableFocus() {
            super.enableFocus()
            requireView().findViewById<FrameLayout>(R.id.empty_container)?.let {
                it.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        }
    }

    companion object {

        /**
         * Maps 1, 2 and 3 to the matching container. Any other value, such as 0 or 4, yields an
         * EmptyContainerPageFragment.
         */
        fun createContainer(position: Int): ContainerPageFragment {
            return when (position) {
                1 -> FirstContainerPageFragment()
                2 -> SecondContainerPageFragment()
                3 -> ThirdContainerPageFragment()
                else -> EmptyContainerPageFragment()
            }
        }
    }
}
