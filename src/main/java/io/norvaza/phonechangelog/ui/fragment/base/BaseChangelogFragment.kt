/*
 * Base for changelog fragments, giving each one a lazily resolved accent color, an activity-scoped
 * settings view model and typed references to the host. onAttach stores the host in whichever of
 * the two fields its type matches, and onDetach clears both, so they are null outside the attached
 * window.
 */
package io.norvaza.phonechangelog.ui.fragment.base

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.phonechangelog.R
import io.norvaza.phonechangelog.ui.activity.ChangelogActivity
import io.norvaza.phonechangelog.ui.activity.base.ChangelogInterface
import io.norvaza.phonecoreui.AbsFragment

abstract class BaseChangelogFragment(layout: Int) : AbsFragment(layout) {
    protected var changelogCallback: ChangelogInterface? = null

    var changelogActivity: ChangelogActivity? = null
        protected set

    /**
     * Resolved on first read and then cached; falls back to colorAccent when BrandingUtils.color
     * is null, and requireContext throws if first read while detached.
     */
    protected val brandingColor: Int by lazy {
        BrandingUtils.color
            ?: ContextCompat.getColor(requireContext(), R.color.colorAccent)
    }

    /**
     * Scoped to the activity, so all fragments in the same activity share one instance.
     */
    protected val settingsViewModel by activityViewModels<SettingsViewModel> { appViewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ChangelogInterface)
            changelogCallback = context

        if (context is ChangelogActivity)
            changelogActivity = context
    }

    override fun onDetach() {
        super.onDetach()

        changelogCallback = null
        changelogActivity = null
    }
}
