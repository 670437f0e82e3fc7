/*
 * Trial button callback that calls onTrialButtonClick only when the activity is non-null and
 * implements TrialButtonListener; otherwise it does nothing.
 */
package io.norvaza.phonesearch.ui.screen

import androidx.appcompat.app.AppCompatActivity
import io.norvaza.core.interfaces.TrialButtonListener

internal class TrialButtonClick(
    private val activity: AppCompatActivity?,
) : () -> Unit {
    override fun invoke() {
        (activity as? TrialButtonListener)?.onTrialButtonClick()
    }
}
