/*
 * Maps a RadioTextImage radio choice to one of two caller-supplied values and passes that value to
 * onSelect.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.playberry.ui.widget.RadioTextImage
import kotlin.jvm.internal.Lambda

class RadioGroupSelectionHandler(
    private val firstRadio: Any?,
    private val secondRadio: Any?,
    private val onSelect: (Any?) -> Unit
) : Lambda<Unit>(1), Function1<RadioTextImage.Radios, Unit> {
    override fun invoke(radio: RadioTextImage.Radios) {
        // FIRST_RADIO yields firstRadio and SECOND_RADIO yields secondRadio; either may be null,
        // since both are typed Any?, and onSelect receives it as is.
        val selection = when (radio) {
            RadioTextImage.Radios.FIRST_RADIO -> firstRadio
            RadioTextImage.Radios.SECOND_RADIO -> secondRadio
            else -> secondRadio
        }
        // Only the two known radios trigger a selection callback
        if (radio == RadioTextImage.Radios.FIRST_RADIO || radio == RadioTextImage.Radios.SECOND_RADIO) {
            onSelect.invoke(selection)
        }
    }
}
