/*
 * Drives fragment navigation for one FragmentManager by building a transaction, setting its custom
 * animations, applying one stack operation chosen by TransactionType and then committing it.
 * Several operations pop the back stack synchronously with popBackStackImmediate before the
 * commit, so those pops take effect before the new fragment is added. Other helpers walk back to
 * an existing fragment found by type. A back stack listener gives each AbsFragment its stack
 * position, resumes the last fragment chain again when the stack shrinks and reports the top
 * MainFragment. The listener keeps the previous stack size in lastStackSize between calls.
 */
package io.norvaza.playberry.utils.objects

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.interfaces.MainFragment
import io.norvaza.phonedetails.fragment.DetailsFragment
import io.norvaza.phonesearch.ui.SearchFragment
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.fragment.base.TabFragment

import java.io.Serializable

import timber.log.Timber

object FragmentTransactionUtils {

    /**
     * Number of AbsFragments seen on the previous listener call. It starts at -1, and a list size
     * is never below that, so the first call never counts as a shrink.
     */
    private var lastStackSize = -1

    /**
     * Animations are set before the stack operation because setCustomAnimations only applies to
     * operations added after it. commit schedules the transaction, while the pops inside the
     * helpers have already run.
     */
    fun manageTransaction(fragmentManager: FragmentManager, @IdRes containerId: Int, fragment: Fragment, transactionType: TransactionType, animationType: AnimationType) {
        val transaction = fragmentManager.beginTransaction()
        manageAnimation(transaction, animationType)
        manageTransaction(transaction, fragmentManager, containerId, fragment, transactionType)
        transaction.commit()
    }

    /**
     * Pops the stack back to the most recent fragment of type [T].
     * Returns false if no such fragment exists or [createFragment] is set.
     */
    inline fun <reified T> goToSelectedBottomBarFragment(activity: MainActivity, createFragment: Boolean = false): Boolean {
        val fragmentManager = activity.supportFragmentManager
        val all = fragmentManager.fragments
                .filterIsInstance<T>()
        if (all.isNotEmpty() && !createFragment) {
            // When the top fragment is already a T, nothing is popped and the result is still
            // true.
            if (fragmentManager.fragments.last() !is T) {
                // This pops until the fragment just below the top is a T. For example, with
                // fragments [T, B, C], one pop leaves [T, B] and the loop stops because index 0 is
                // a T.
                while (fragmentManager.fragments.getOrNull(fragmentManager.fragments.lastIndex - 1) !is T) {
                    fragmentManager.popBackStackImmediate()
                }

                // A SearchFragment left above the target goes through the activity's back handling
                // instead of a plain pop.
                if (fragmentManager.fragments.last() is SearchFragment) {
                    activity.onBackPressed()
                } else {
                    fragmentManager.popBackStackImmediate()
                }
            }
        } else {
            return false
        }
        return true
    }

    fun goToDetailsFragment(activity: MainActivity) {
        val fragmentManager = activity.supportFragmentManager

        // Finds the first DetailsFragment in the manager's fragment list, or -1 if there is none.
        val index = fragmentManager.fragments.indexOfFirst {
            it is DetailsFragment
        }

        if (index == -1) {
            // With no DetailsFragment present, the whole back stack is emptied.
            while (fragmentManager.backStackEntryCount >= 1) {
                fragmentManager.popBackStackImmediate()
            }
        } else {
            // Counts the fragments above the DetailsFragment. For example, with 4 fragments and
            // DetailsFragment at index 1, stackToPop is 3 - 1 = 2 pops.
            val stackToPop = fragmentManager.fragments.lastIndex - index
            // When DetailsFragment is the last fragment, a single pop is still made, and the loop
            // below then runs zero times.
            if (stackToPop == 0) {
                fragmentManager.popBackStackImmediate()
            }
            for (i in 0 until stackToPop) {
                fragmentManager.popBackStackImmediate()
            }
        }
    }

    private fun manageTransaction(transaction: FragmentTransaction, fragmentManager: FragmentManager, @IdRes containerId: Int, fragment: Fragment, transactionType: TransactionType?) {
        // A null type falls to the else branch and adds no operation. FULL_CLEAR only pops, so its
        // commit carries no add or replace.
        when (transactionType) {
            TransactionType.FULL_CLEAR -> {
                fullClearStack(transaction, fragmentManager)
            }

            TransactionType.REPLACE -> {
                replaceFragment(transaction, containerId, fragment)
            }

            TransactionType.ADD_TO_STACK -> {
                //the goal here is adding fragments to the top of the stack
                addToStack(transaction, containerId, fragment)
            }

            TransactionType.ADD_IF_NEW_TOP -> {
                addIfNewTop(transaction, fragmentManager, containerId, fragment)
            }

            TransactionType.BOTTOM_IF_NEW -> {
                bottomIfNew(transaction, fragmentManager, containerId, fragment)
            }

            TransactionType.CLEAR_STACK -> {
                clearStack(transaction, fragmentManager, containerId, fragment)
            }

            else -> {}
        }
    }

    private fun replaceFragment(transaction: FragmentTransaction, @IdRes containerId: Int, fragment: Fragment) {
        transaction.replace(containerId, fragment, getTag(fragment))
    }

    private fun addToStack(transaction: FragmentTransaction, @IdRes containerId: Int, fragment: Fragment) {
        val tag = getTag(fragment)
        transaction.add(containerId, fragment, tag)
        // The tag is also the back stack entry name, which addIfNewTop compares against later.
        transaction.addToBackStack(tag)
    }

    /**
     * Adds the fragment to the stack only if the top back stack entry isn't already of the same type.
     */
    private fun addIfNewTop(transaction: FragmentTransaction, fragmentManager: FragmentManager, @IdRes containerId: Int, fragment: Fragment) {
        val tag = getTag(fragment)
        // The top entry's name is the tag that addToStack or this method gave it. Adding a second
        // fragment of the class already on top is skipped, and nothing is added to the
        // transaction.
        if (fragmentManager.backStackEntryCount == 0 || tag != fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1).name) {
            transaction.add(containerId, fragment, tag)
            transaction.addToBackStack(tag)
        }
    }

    /**
     * Pops the stack down to its bottom entry and, if no fragment of the same type is present,
     * replaces the bottom with the given fragment.
     */
    private fun bottomIfNew(transaction: FragmentTransaction, fragmentManager: FragmentManager, @IdRes containerId: Int, fragment: Fragment) {
        // This leaves at most one back stack entry, the bottom one.
        while (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStackImmediate()
        }
        val tag = getTag(fragment)
        val findFragmentByTag = fragmentManager.findFragmentByTag(tag)
        // If a fragment with this class tag is still attached anywhere in the manager, nothing is
        // done. Otherwise the last entry is popped as well, and the new fragment replaces the
        // container as a new back stack entry.
        if (findFragmentByTag == null) {
            fragmentManager.popBackStackImmediate()
            transaction.replace(containerId, fragment, tag)
            transaction.addToBackStack(tag)
        }
    }

    private fun clearStack(transaction: FragmentTransaction, fragmentManager: FragmentManager, @IdRes containerId: Int, fragment: Fragment) {
        while (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
        }
        // No addToBackStack is called here, so back cannot undo this replace once the stack has
        // been cleared.
        transaction.replace(containerId, fragment, getTag(fragment))
    }

    private fun fullClearStack(transaction: FragmentTransaction, fragmentManager: FragmentManager) {
        while (fragmentManager.backStackEntryCount >= 1) {
            fragmentManager.popBackStackImmediate()
        }
    }

    private fun manageAnimation(transaction: FragmentTransaction, animationType: AnimationType?) {
        when (animationType) {
            AnimationType.FADE -> {
                // The arguments are enter, exit, popEnter and popExit, and a 0 in a slot means no
                // animation for it.
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            }

            AnimationType.DETAILS_SCALE -> {
                transaction.setCustomAnimations(0, 0, 0, R.anim.scale_down_details)
            }

            AnimationType.TRANSFORM_X_AXIS -> {
                transaction.setCustomAnimations(R.anim.transform_x_axis_in, 0, 0, R.anim.transform_x_axis_out)
            }

            AnimationType.TRANSFORM_Z_AXIS -> {
                transaction.setCustomAnimations(R.anim.transform_z_axis_in, R.anim.transform_z_axis_out, 0, R.anim.transform_z_axis_out)
            }

            else -> {}
        }

    }

    private fun getTag(fragment: Fragment): String {
        // This yields "class " plus the class name, so all instances of one class share a tag, and
        // findFragmentByTag returns only one of them.
        return fragment.javaClass.toString()
    }

    /**
     * Registers a back stack listener that updates the stack position of every [AbsFragment]
     * and reports the topmost [MainFragment] to [onTopFragmentChanged].
     */
    fun manageStackChanges(fragmentManager: FragmentManager, onTopFragmentChanged: (Fragment) -> Unit) {
        // The listener is registered with no matching removal here, so it runs after every back
        // stack change for the life of the manager.
        fragmentManager.addOnBackStackChangedListener {
            val backStackList: List<AbsFragment> = fragmentManager.fragments.filterIsInstance<AbsFragment>()

            for (i in backStackList.indices) {
                backStackList.getOrNull(i)?.let { fragment ->
                    fragment.stackPosition = when (i) {
                        backStackList.lastIndex -> {
                            AbsFragment.StackPosition.TOP
                        }

                        0 -> {
                            AbsFragment.StackPosition.BOTTOM
                        }

                        else -> {
                            AbsFragment.StackPosition.MIDDLE
                        }
                    }.also {
                        Timber.d("manageStackChanges ${fragment.javaClass} = $it")
                    }
                }
            }

            // A shrinking list means something was popped, so the fragments now exposed are
            // resumed again by hand.
            if (backStackList.size < lastStackSize) {
                resumeLastFragments(fragmentManager)
            }

            lastStackSize = backStackList.size

            // last with a predicate throws NoSuchElementException when none of the AbsFragments is
            // a MainFragment.
            onTopFragmentChanged.invoke(backStackList.last { it is MainFragment })
        }
    }

    private fun resumeLastFragments(fragmentManager: FragmentManager) {
        // Picks the last AbsFragment that isn't a TabFragment and calls its onResume directly,
        // then repeats inside its child manager. The recursion stops at the first manager that has
        // no such fragment.
        val fragment = fragmentManager.fragments.findLast { it is AbsFragment && it !is TabFragment }
        if (fragment != null) {
            fragment.onResume()
            resumeLastFragments(fragment.childFragmentManager)
        }
    }

    enum class AnimationType : Serializable {
        NONE, FADE, TRANSFORM_X_AXIS, DETAILS_SCALE, TRANSFORM_Z_AXIS
    }

    enum class TransactionType : Serializable {
        REPLACE, ADD_TO_STACK, ADD_IF_NEW_TOP, BOTTOM_IF_NEW, CLEAR_STACK, FULL_CLEAR
    }
}
