/*
 * Hosts ComposeAudioFilterDialog inside BaseComposeDialogWrapper, passing the language list and
 * the selection callback straight through to the composable.
 */
package io.norvaza.phonecoreui.dialog.fullscreen

import android.content.Context
import io.norvaza.data.entity.Language
import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper
import io.norvaza.phonecoreui.dialog.fullscreen.compose.ComposeAudioFilterDialog

/**
 * The wrapper's content lambda supplies a dismiss function, and onDismissRequest forwards to it so
 * the composable closes through the wrapper; isVisible is always true.
 */
class AudioFilterDialog(context: Context, private val languages: List<Language>, private val selectedLanguagesCallback: (List<Language>) -> Unit) : BaseComposeDialogWrapper(
        context = context,
        content = { dismiss -> ComposeAudioFilterDialog(
                languages = languages,
                selectedLanguagesCallback = selectedLanguagesCallback,
                onDismissRequest = { dismiss() },
                isVisible = true
        )}
)
