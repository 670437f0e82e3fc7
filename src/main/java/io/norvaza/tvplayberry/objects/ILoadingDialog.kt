/*
 * Adds showing a loading dialog in a given context to dialog teardown.
 */
package io.norvaza.tvplayberry.objects

import android.content.Context

interface ILoadingDialog : IDialogManager {
    fun showLoadingDialog(context: Context)
}
