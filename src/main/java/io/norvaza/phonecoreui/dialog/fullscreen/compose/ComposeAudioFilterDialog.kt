/*
 * Shows a full-screen dialog listing audio languages, where each tap flips the isEnabled flag
 * directly on the Language objects passed in. A tap is refused with a toast when NetworkUtils
 * reports no connection or when it would switch off the last enabled language. The close button
 * dismisses the dialog and then hands the same, now mutated, list to selectedLanguagesCallback.
 */
package io.norvaza.phonecoreui.dialog.fullscreen.compose

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.entity.Language
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.base.BaseFullScreenDialog
import io.norvaza.phonecoreui.dialog.fullscreen.components.CloseIconButton
import io.norvaza.phonecoreui.dialog.fullscreen.components.LanguageItem
import io.norvaza.phonecoreui.dialog.fullscreen.components.LazyColumnWithFadingEdge

@Composable
fun ComposeAudioFilterDialog(
    modifier: Modifier = Modifier,
    languages: List<Language>,
    selectedLanguagesCallback: (List<Language>) -> Unit,
    onDismissRequest: () -> Unit,
    isVisible: Boolean = false
) {
    val context = LocalContext.current

    // Toggles the language while keeping at least one audio language enabled.
    fun onItemClick(language: Language): Boolean {
        if (NetworkUtils.isConnected(context = context)) {
            // The count is taken again on every tap, so it reflects changes made by earlier taps.
            val activeCount = languages.count { it.isEnabled }

            when {
                // With two enabled, tapping either one disables it. With one left, tapping it
                // falls through to the refusal branch. Tapping a disabled language then reaches
                // else and enables it.
                activeCount > 1 -> {
                    language.isEnabled = !language.isEnabled
                }

                language.isEnabled -> {
                    Toast.makeText(
                        context,
                        context.getString(R.string.select_audio_toast_message),
                        Toast.LENGTH_SHORT
                    ).show()
                    return false
                }

                else -> {
                    language.isEnabled = true
                }
            }
            // The result is true when a flag changed and false when it was left as it was.
            return true
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.network_error),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
    }

    BaseFullScreenDialog(
        modifier = modifier,
        isVisible = isVisible,
        onDismissRequest = onDismissRequest
    ) {
        LazyColumnWithFadingEdge {
            items(languages) { item ->
                LanguageItem(item = item) {
                    // The Boolean from onItemClick is the lambda's result.
                    onItemClick(item)
                }
            }
        }
        // This gradient is declared after the list, so it draws over the list's bottom edge. The
        // close button is declared last and sits on top of both.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.big_gradient))
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorResource(R.color.transparent),
                            colorResource(R.color.black)
                        )
                    )
                )
        )

        // The callback receives the whole list, not only the enabled entries.
        CloseIconButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            onClick = {
                onDismissRequest.invoke()
                selectedLanguagesCallback.invoke(languages)
            }
        )
    }
}
