package io.norvaza.phonecoreplayer.utils

import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.phonecoreplayer.R
import io.norvaza.phonecoreui.AbsFragment

/**
 * Maps each subtitle on or off state to its own snackbar icon and message.
 */
enum class SubtitlesState {
    TURN_OFF {
        // Both constants run the same builder steps and differ only in the drawable and string
        // resources they pass.
        override fun showSnackBar(fragment: AbsFragment) {
            SnackBarUtils.Builder(fragment.requireContext()).apply {
                setDrawableResId(R.drawable.ic_subtitles_off)
                setMessageResId(R.string.subtitles_off)
            }.build()
        }
    },

    TURN_ON {
        override fun showSnackBar(fragment: AbsFragment) {
            SnackBarUtils.Builder(fragment.requireContext()).apply {
                setDrawableResId(R.drawable.ic_subtitles_on)
                setMessageResId(R.string.subtitles_on)
            }.build()
        }
    };

    /**
     * Abstract, so every constant must supply its own snackbar content.
     */
    abstract fun showSnackBar(fragment: AbsFragment)
}
