/*
 * Shorthand extensions that configure a snackbar and show it immediately through
 * SnackBarUtils.snackBar. They differ only in duration, message source, icon, position and
 * keyboard handling. Fragment variants pass the fragment's context, so the host must still be an
 * AppCompatActivity for the cast in showSnackBar.
 */
package io.norvaza.core.utils

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import io.norvaza.core.R
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Favorable

fun AppCompatActivity.showQuickSnackBar(@StringRes resId: Int) {
    SnackBarUtils.snackBar(this) {
        messageResId = resId
    }
}

fun Fragment.showContinuousSnackBar(@StringRes resId: Int) {
    SnackBarUtils.snackBar(this) {
        // This uses LENGTH_LONG instead of the builder's default LENGTH_SHORT.
        duration = Snackbar.LENGTH_LONG
        messageResId = resId
    }
}

fun AppCompatActivity.showDownloadFailedSnackBar() {
    SnackBarUtils.snackBar(this) {
        messageResId = R.string.toast_download_failed
    }
}

fun <T> Fragment.showFavoriteSnackBar(
    item: T,
    customPosition: Boolean = false
) where T : Favorable {
    SnackBarUtils.snackBar(this) {
        // The message is chosen by the item's concrete type, and any other Favorable falls back to
        // the channel strings. For example, a Movie with isFavorite true gives
        // movie_added_to_favorite with ic_star; with false it gives movie_removed_from_favorite
        // with ic_star_border.
        message = when (item) {
            is Movie -> if (item.isFavorite) {
                getString(R.string.movie_added_to_favorite)
            } else {
                getString(R.string.movie_removed_from_favorite)
            }
            is TvShow -> if (item.isFavorite) {
                getString(R.string.tv_show_added_to_favorite)
            } else {
                getString(R.string.tv_show_removed_from_favorite)
            }
            is SportEvent -> if (item.isFavorite) {
                getString(R.string.sport_event_added_to_favorite)
            } else {
                getString(R.string.sport_event_removed_from_favorite)
            }
            else -> if (item.isFavorite) {
                getString(R.string.channel_added_to_favorite)
            } else {
                getString(R.string.channel_removed_from_favorite)
            }
        }
        drawableResId = if (item.isFavorite) R.drawable.ic_star else R.drawable.ic_star_border
        // The default false gives bottom-centre gravity; true switches to bottom gravity with the
        // posted x centring.
        customSnackBarPosition = customPosition
    }
}

fun Fragment.showAspectRatioSnackBar(@StringRes resId: Int) {
    SnackBarUtils.snackBar(this) {
        messageResId = resId
        drawableResId = R.drawable.ic_resize
        // The aspect-ratio variants always use the custom, posted x centring.
        customSnackBarPosition = true
    }
}

fun AppCompatActivity.showAspectRatioSnackBar(@StringRes resId: Int) {
    SnackBarUtils.snackBar(this) {
        messageResId = resId
        drawableResId = R.drawable.ic_resize
        customSnackBarPosition = true
    }
}

fun Fragment.showAspectRatioSnackBar(message: String) {
    SnackBarUtils.snackBar(this) {
        this.message = message
        drawableResId = R.drawable.ic_resize
        customSnackBarPosition = true
    }
}

fun AppCompatActivity.showDeleteSnackBar(@StringRes resId: Int) {
    SnackBarUtils.snackBar(this) {
        messageResId = resId
        drawableResId = R.drawable.ic_auto_delete
    }
}

fun Fragment.showDeleteSnackBar(@StringRes resId: Int) {
    SnackBarUtils.snackBar(this) {
        messageResId = resId
        drawableResId = R.drawable.ic_auto_delete
        // Only this function in the file passes a view, so only it closes the keyboard. getView()
        // is null before the fragment's view exists, and then nothing is hidden.
        parentView = getView()
    }
}

fun Fragment.showDeleteSnackBar(message: String) {
    SnackBarUtils.snackBar(this) {
        // Setting message directly skips the string lookup; the icon still comes from
        // drawableResId.
        this.message = message
        drawableResId = R.drawable.ic_auto_delete
    }
}
