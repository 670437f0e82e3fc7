/*
 * Marker type with no members that lets different download rows share one list type.
 */
package io.norvaza.downloads.model.interfaces

interface DownloadListItem
