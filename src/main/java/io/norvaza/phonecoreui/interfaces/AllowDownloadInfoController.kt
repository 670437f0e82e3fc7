/*
 * Exposes a read-only flag telling whether downloading is allowed.
 */
package io.norvaza.phonecoreui.interfaces

interface AllowDownloadInfoController {
    val allowDownload: Boolean
}
