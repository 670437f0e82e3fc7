/*
 * Opens a dropdown dialog for a spinner, using the fragment's context.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.utils.showDropdownDialog
import io.norvaza.phonecoreui.widgets.Spinner

class ShowSpinnerDropdown(
    private val fragment: SettingsFragment,
    private val spinner: Spinner,
    private val dataList: List<DropdownItem>
) : Function1<AbsActivity, Unit> {
    override fun invoke(activity: AbsActivity) {
        // The spinner's own onItemClick and overlap setting are passed through, so a selection
        // goes to whatever handler the spinner holds.
        fragment.requireContext().showDropdownDialog(
            spinner = spinner,
            dataList = dataList,
            onItemClick = spinner.onItemClick,
            overlapSpinner = spinner.overlapSpinner
        )
    }
}
