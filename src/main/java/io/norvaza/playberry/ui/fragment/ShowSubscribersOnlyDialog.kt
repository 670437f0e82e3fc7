/*
 * Shows the subscribers-only dialog using the context of the given SwitchTextImage.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.playberry.ui.widget.SwitchTextImage

class ShowSubscribersOnlyDialog(private val image: SwitchTextImage) : Function0<Unit> {
    override fun invoke() {
        image.context.showForSubscribersOnlyDialog()
    }
}
