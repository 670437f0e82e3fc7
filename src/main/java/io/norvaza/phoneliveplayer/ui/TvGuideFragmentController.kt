/*
 * Manages a single TV guide fragment in one container through a fragment manager and finds it by a
 * fixed tag. Showing builds a new fragment for a live TV id and puts it into the container. Hiding
 * looks the tagged fragment up again and removes it, with or without the enter and exit
 * animations.
 */
package io.norvaza.phoneliveplayer.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import io.norvaza.phoneliveplayer.R

interface TvGuideFragmentController {

    val tvGuideFragmentManager: FragmentManager

    val tvGuideFragmentContainerId: Int

    /**
     * Looked up on every access, so it is null when no guide has been attached.
     */
    val tvGuideFragment: Fragment?
        get() = tvGuideFragmentManager.findFragmentByTag(TV_GUIDE_FRAGMENT_TAG)

    fun showTvGuideFragmentWithAnimation(liveTvId: String) {

        val fragment = TvGuidePlayerFragment.create(liveTvId)
        tvGuideFragmentManager.commit {
            setCustomAnimations(
                    R.anim.enter_tv_guide,
                    R.anim.exit_tv_guide
            )
            // Replace removes whatever fragment the container holds first, so repeated calls leave
            // one tagged guide.
            replace(tvGuideFragmentContainerId, fragment, TV_GUIDE_FRAGMENT_TAG)
        }
    }

    fun hideTvGuideFragmentWithAnimation() {

        // Returns without starting a transaction when no tagged fragment exists.
        val fragment = tvGuideFragment ?: return

        tvGuideFragmentManager.commit {
            setCustomAnimations(
                    R.anim.enter_tv_guide,
                    R.anim.exit_tv_guide
            )
            remove(fragment)
        }
    }

    fun hideTvGuideFragment() {

        val fragment = tvGuideFragment ?: return

        tvGuideFragmentManager.commit {
            remove(fragment)
        }
    }

    companion object {

        private const val TV_GUIDE_FRAGMENT_TAG = "TV_GUIDE_FRAGMENT_TAG"
    }
}
