/*
 * Formats byte counts as whole megabytes below 1024 MB, otherwise as gigabytes passed through
 * round(2), using 1024-based units.
 */
package io.norvaza.core.utils

object ByteSizeUtils {

    private const val BYTEs_IN_KB = 1024
    private const val KBs_IN_MB = 1024
    private const val MBs_IN_GB = 1024

    fun fileSizeString(bytes: Long): String {
        // Integer division truncates, e.g. 5,767,168 bytes gives 5 MB.
        val mb: Long = bytes / BYTEs_IN_KB / KBs_IN_MB
        val gb: Double = (mb.toDouble() / MBs_IN_GB).round(2)
        return if (mb < MBs_IN_GB) "$mb MB"
        else "$gb GB"
    }

    fun toMegabytes(bytes: Long): Long {
        return bytes / BYTEs_IN_KB / KBs_IN_MB
    }

}
