/*
 * Shows a voice search overlay whose background circle grows with the input volume. onCreate tints
 * both circles with the branding colour, if one is set. animateVolume is called again and again
 * with new readings and only works after onCreate, since it looks up the view. previousVolume
 * keeps the last clamped reading, so a repeated value starts no new animation.
 */
package io.norvaza.tvplayberry.ui.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvplayberry.R

class VoiceSearchDialog(context: Context) : Dialog(context, R.style.AppTheme_VoiceVisualizer) {

    private var previousVolume = 0f
    private var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.voice_search_dialog_layout)
        val color = BrandingUtils.color
        color?.let {
            findViewById<ImageView>(R.id.voice_circle).backgroundTintList = ColorStateList.valueOf(it)
            findViewById<ImageView>(R.id.voice_circle_background).backgroundTintList = ColorStateList.valueOf(it)
        }
    }

    /**
     * Each new reading animates both scales from their current values to the new target over 100
     * ms.
     */
    fun animateVolume(volume: Float) {
        var animateVolume = volume
        if (animateVolume < 0)
            animateVolume = 0f
        if (previousVolume != animateVolume) {
            // Volume 0 gives scale 1, 5 gives 1.5, and 10 gives 2. A reading of 25 would give 3.5,
            // which is capped at 2.
            val animationVolumeValue = (animateVolume / 10f + 1f).coerceAtMost(2f)
            animator = ObjectAnimator.ofPropertyValuesHolder(
                    findViewById<ImageView>(R.id.voice_circle_background),
                    PropertyValuesHolder.ofFloat("scaleX", animationVolumeValue),
                    PropertyValuesHolder.ofFloat("scaleY", animationVolumeValue))
            animator?.interpolator = AccelerateInterpolator()
            animator?.duration = 100
            animator?.start()
        }
        // This is stored even when unchanged, so it always holds the last clamped reading.
        previousVolume = animateVolume
    }
}
