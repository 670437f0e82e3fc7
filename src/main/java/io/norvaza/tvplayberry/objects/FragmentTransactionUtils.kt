/*
 * Wraps FragmentManager transactions so callers pick a stacking policy and an animation by enum.
 * The public manageTransaction opens one transaction, sets its animations first, applies the
 * chosen policy, then commits. Some policies pop the back stack synchronously before that commit.
 * Fragments are tagged by class name, so every tag check is per class. Two listeners hang off back
 * stack changes: one labels AbsFragment instances as top, middle or bottom and resumes the new top
 * after a pop, the other lets only the top fragment's views take focus.
 */
package io.norvaza.tvplayberry.objects

import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.FragmentTransactionUtils.AnimationType.*
import io.norvaza.tvplayberry.objects.FragmentTransactionUtils.TransactionType.*
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment

import timber.log.Timber

object FragmentTransactionUtils {
    /**
     * Animations are set before the operation because custom animations apply only to operations
     * added after them. commit is asynchronous, so the change is applied later on the main thread.
     */
    fun manageTransaction(fragmentManager: FragmentManager, @IdRes containerId: Int, fragment: Fragment, transactionType: TransactionType, animationType: AnimationType) {
        val transaction = fragmentManager.beginTransaction()

        manageAnimation(transaction, animationType)

        manageTransaction(transaction, fragmentManager, containerId, fragment, transactionType)

        transaction.commit()
    }

    /**
     * Removes every fragment the manager holds in one transaction without adding a back stack
     * entry, so Back cannot restore them.
     */
    fun remove(fragmentManager: FragmentManager, animationType: AnimationType) {
        val transaction = fragmentManager.beginTransaction()

        manageAnimation(transaction, animationType)

        fragmentManager.fragments.forEach { transaction.remove(it) }

        transaction.commit()
    }

    private fun manageTransaction(transaction: FragmentTransaction, fragmentManager: FragmentManager, @IdRes containerViewId: Int, fragment: Fragment, transactionType: TransactionType) {

        when (transactionType) {
            REPLACE -> replaceFragment(transaction, containerViewId, fragment)
            ADD_TO_STACK -> addToStack(transaction, containerViewId, fragment)
            ADD_IF_NEW_TOP -> addIfNewTop(transaction, fragmentManager, containerViewId, fragment)
            BOTTOM_IF_NEW -> bottomIfNew(transaction, fragmentManager, containerViewId, fragment)
            CLEAR_STACK -> clearStack(transaction, fragmentManager, containerViewId, fragment)
        }
    }

    private fun replaceFragment(transaction: FragmentTransaction, @IdRes containerViewId: Int, fragment: Fragment) {
        transaction.replace(containerViewId, fragment, getTag(fragment))
    }

    private fun addToStack(transaction: FragmentTransaction, @IdRes containerViewId: Int, fragment: Fragment) {
        val tag = getTag(fragment)
        transaction.add(containerViewId, fragment, tag)
        transaction.addToBackStack(tag)
    }

    private fun addIfNewTop(transaction: FragmentTransaction, fragmentManager: FragmentManager, @IdRes containerViewId: Int, fragment: Fragment) {
        val tag = getTag(fragment)

        // An empty back stack always adds the fragment. Only the top entry's name is compared,
        // so a same-class fragment lower in the stack is still added.
        val backStackEntryAt = if (fragmentManager.backStackEntryCount > 0) fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1) else null
        if (tag != backStackEntryAt?.name) {
            // Replace, not add, removes the previous top's view; popping this entry restores it.
            transaction.replace(containerViewId, fragment, tag)
            transaction.addToBackStack(tag)
        }
    }

    private fun bottomIfNew(transaction: FragmentTransaction, fragmentManager: FragmentManager, @IdRes containerViewId: Int, fragment: Fragment) {
        // Pops synchronously down to one entry, e.g. stack [A, B, C] becomes [A].
        while (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStackImmediate()
        }

        val tag = getTag(fragment)
        // If a fragment of this class is still attached (e.g. A itself), nothing is added and the
        // commit carries no operations. Otherwise the last entry is popped too, so [A] becomes
        // [D].
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.popBackStackImmediate()
            transaction.replace(containerViewId, fragment, tag)
            transaction.addToBackStack(tag)
        }
    }

    private fun clearStack(transaction: FragmentTransaction, fragmentManager: FragmentManager, @IdRes containerViewId: Int, fragment: Fragment) {
        // After this loop and the commit, the back stack holds only the new fragment's entry.
        while (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
        }

        val tag = getTag(fragment)
        transaction.replace(containerViewId, fragment, tag)
        transaction.addToBackStack(tag)
    }

    private fun manageAnimation(transaction: FragmentTransaction, animationType: AnimationType) {
        // NONE reaches the else branch and leaves the transaction's default animations.
        when (animationType) {
            // Only the entering fragment is animated; the exit and both pop animations use
            // R.anim.none.
            RIGHT_TO_LEFT -> transaction.setCustomAnimations(R.anim.in_from_right, R.anim.none, R.anim.none, R.anim.none)
            // Same as RIGHT_TO_LEFT, plus the popped fragment leaves with out_from_left.
            SIDE_TO_SIDE -> transaction.setCustomAnimations(R.anim.in_from_right, R.anim.none, R.anim.none, R.anim.out_from_left)
            // The two-argument form sets no pop animations.
            FADE_IN -> transaction.setCustomAnimations(R.anim.fade_in_short, R.anim.none)
            FADE_OUT -> transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            else -> Unit
        }
    }

    /**
     * All instances of one class share a tag, e.g. "class io.norvaza.X" for X. Tag checks therefore
     * compare classes, not instances.
     */
    private fun getTag(fragment: Fragment) = fragment::class.java.toString()

    /**
     * Selects the stacking policy dispatched by the private manageTransaction.
     */
    enum class TransactionType {
        REPLACE,
        ADD_TO_STACK,
        ADD_IF_NEW_TOP,
        BOTTOM_IF_NEW,
        CLEAR_STACK,
    }

    enum class AnimationType {
        NONE,
        RIGHT_TO_LEFT,
        SIDE_TO_SIDE,
        FADE_IN,
        FADE_OUT,
    }

    fun manageStackChanges(fragmentManager: FragmentManager) {
        fragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                // Runs after every back stack change on this manager. Positions follow the order
                // of fragmentManager.fragments.
                val tvPlayFragments = fragmentManager.fragments.filter { it is AbsFragment }

                for (index in tvPlayFragments.indices) {
                    val fragment = tvPlayFragments.getOrNull(index) as AbsFragment?
                    fragment?.let {
                        // lastIndex is checked first, so a lone fragment is TOP, not BOTTOM. For
                        // example, three fragments map to BOTTOM, MIDDLE, TOP.
                        it.stackPosition = when (index) {
                            tvPlayFragments.lastIndex -> AbsFragment.StackPosition.TOP
                            0 -> AbsFragment.StackPosition.BOTTOM
                            else -> AbsFragment.StackPosition.MIDDLE
                        }

                        Timber.d("manageStackChanges ${it::class.java} = ${it.stackPosition}")
                    }
                }

                // Only a shrinking count (e.g. 3 to 2 after Back) resumes the new top. The first
                // change never does, because lastStackSize starts at -1.
                if (tvPlayFragments.size < lastStackSize) resumeLastFragments(fragmentManager)
                lastStackSize = tvPlayFragments.size
            }
        })
    }

    private fun resumeLastFragments(fragmentManager: FragmentManager) {
        (fragmentManager.fragments
            .filterIsInstance<AbsFragment>()
            .lastOrNull())?.let {
                // onResume is called directly, outside the lifecycle, then the same is done for
                // the last AbsFragment of its child manager, down until a manager holds none.
                it.onResume()
                resumeLastFragments(it.childFragmentManager)
            }
    }

    /**
     * One value for the whole object, shared by every listener that manageStackChanges registers.
     */
    private var lastStackSize = -1

    /**
     * Fixes focus events when stacking [Fragment]s.
     */
    fun normalizeFocus(
        fragmentManager: FragmentManager,
        onBackStackChanged: () -> Unit = {}
    ) {
        val backStackFragments = getBackStackFragments(fragmentManager)

        // Only the last fragment lets its descendants take focus, and all others block theirs. The
        // requestFocus flag only switches focusability.
        backStackFragments.forEachIndexed { index, fragment ->
            setFocusEnabled(fragment, requestFocus = index == backStackFragments.lastIndex)
        }

        onBackStackChanged()
    }

    fun initFocusManager(fragmentManager: FragmentManager, onBackStackChanged: () -> Unit = {}) {
        normalizeFocus(fragmentManager, onBackStackChanged)
        // normalizeFocus runs once now, then after each back stack change, and the callback runs
        // after every run.
        fragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                normalizeFocus(fragmentManager, onBackStackChanged)
            }
        })
    }

    private fun setFocusEnabled(fragment: Fragment, requestFocus: Boolean) {
        // A fragment with no view yet, or whose root view is not a ViewGroup, is left unchanged by
        // the safe cast below.
        val descendantFocusability = if (requestFocus) {
            ViewGroup.FOCUS_AFTER_DESCENDANTS
        } else {
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        (fragment.view as? ViewGroup)?.descendantFocusability = descendantFocusability
    }

    private fun getBackStackFragments(fragmentManager: FragmentManager): List<Fragment> {
        val backStackFragments = fragmentManager
            .fragments
            .filter { fragmentManager.findFragmentByTag(getTag(it)) != null }
        return backStackFragments
    }
}
