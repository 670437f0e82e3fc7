/*
 * Orders app versions by comparing digit lists position by position.
 */
package io.norvaza.data.entity

data class AppVersion(
    val versionDigits: List<Int>
) {

    /**
     * Sizes must match or it throws; [1,2] vs [1,3] returns negative at index 1.
     */
    fun compareTo(other: AppVersion): Int {
        if (versionDigits.size != other.versionDigits.size) {
            throw IllegalArgumentException("Can't compare version with different size!")
        }

        for (i in versionDigits.indices) {
            val compare = versionDigits[i].compareTo(other.versionDigits[i])
            if (compare != 0) {
                return compare
            }
        }

        // Reached only when all digits match, giving 0; empty lists throw here.
        return versionDigits.last().compareTo(other.versionDigits.last())
    }

}
