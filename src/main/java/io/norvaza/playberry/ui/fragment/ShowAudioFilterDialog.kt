/*
 * Sets isShowDialog first, then opens the audio filter dialog over the fragment's
 * availableLanguages, handing it UpdateEnabledLanguages(fragment).
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.showAudioFilterDialog
import kotlin.jvm.internal.Lambda

class ShowAudioFilterDialog(private val fragment: SettingsFragment) : Lambda<Unit>(1), Function1<AbsActivity, Unit> {
    override fun invoke(activity: AbsActivity) {
        fragment.isShowDialog = true
        showAudioFilterDialog(fragment.requireContext(), fragment.availableLanguages, UpdateEnabledLanguages(fragment))
    }
}
