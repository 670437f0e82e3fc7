/*
 * Declares the single call for tearing down a managed dialog.
 */
package io.norvaza.tvplayberry.objects

interface IDialogManager {
    fun destroyDialog()
}
