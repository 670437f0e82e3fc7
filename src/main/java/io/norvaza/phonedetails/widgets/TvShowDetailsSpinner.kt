/*
 * Subclasses the core Spinner so that every instance starts with overlapSpinner set to false.
 */
package io.norvaza.phonedetails.widgets

import android.content.Context
import android.util.AttributeSet
import io.norvaza.phonecoreui.widgets.Spinner

class TvShowDetailsSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Spinner(context, attrs, defStyleAttr) {

    init { overlapSpinner = false }

}
