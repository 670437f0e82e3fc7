/*
 * A TextImage row holding a two-button radio group. Button labels come from XML attributes. Check
 * changes are reported through onCheckedChangeListener as a Radios value. When BrandingUtils has a
 * colour, the checked button is tinted with it, and unchecked buttons use the theme's
 * colorControlNormal.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.playberry.R

class RadioTextImage(context: Context,  attrs: AttributeSet?) : TextImage(context, attrs) {

 enum class Radios {
  FIRST_RADIO, SECOND_RADIO, UNKNOWN_RADIO
 }
 /**
  * The default is a no-op, so the group listener can always call it.
  */
 var onCheckedChangeListener: (Radios) -> Unit = {}

    init {
        inflate(context, R.layout.radio_text_item_layout, this).layoutParams =
         ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        initialize()

        context.theme?.obtainStyledAttributes(attrs, R.styleable.RadioTextImage, 0, 0)
         ?.apply {
             try {
                 // A missing attribute gives 0. setRadioTextResources skips any id that
                 // isInvalidResource rejects, so the layout's own text stays.
                 getResourceId(R.styleable.RadioTextImage_radioText1, 0).let { radioTextResource ->
                     setRadioTextResources(radioTextResource, radioButton1)
                 }
                 getResourceId(R.styleable.RadioTextImage_radioText2, 0).let { radioTextResource ->
                     setRadioTextResources(radioTextResource, radioButton2)
                 }
             } finally {
                 recycle()
             }
         }

     radioGroup.setOnCheckedChangeListener { _, id ->
         onCheckedChangeListener.invoke(when (id) {
             radioButton1.id -> Radios.FIRST_RADIO
             radioButton2.id -> Radios.SECOND_RADIO
             else -> Radios.UNKNOWN_RADIO
         })
     }

     BrandingUtils.color?.let { brandingColor ->
         val states =
          arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
         val colorStateList = ColorStateList(states, intArrayOf(brandingColor,
          context.getColorFromAttr(R.attr.colorControlNormal)))
         radioButton1.buttonTintList = colorStateList
         radioButton2.buttonTintList = colorStateList
     }
    }


    /**
     * These getters run findViewById on every access; nothing is cached.
     */
    val radioGroup: RadioGroup
    get() = findViewById(R.id.radioGroup)

    val radioButton1: MaterialRadioButton
    get() = findViewById(R.id.radioButton1)

    val radioButton2: MaterialRadioButton
    get() = findViewById(R.id.radioButton2)

    private fun setRadioTextResources(radioTextResource: Int = 0, view: MaterialRadioButton) {
        if (isInvalidResource(radioTextResource)) return
        view.text = context.resources.getString(radioTextResource)
    }
}
