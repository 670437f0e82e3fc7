/*
 * Opens the recent changelogs screen with the fragment's context; the activity argument is
 * ignored, and requireContext throws if the fragment is detached.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.playberry.utils.objects.NavigationUtils
import kotlin.jvm.internal.Lambda

class OpenRecentChangelogs(private val fragment: SettingsFragment) : Lambda<Unit>(1), Function1<AbsActivity, Unit> {
    override fun invoke(activity: AbsActivity) {
        NavigationUtils.goToRecentChangelogs(fragment.requireContext())
    }
}
