/*
 * Holds the integer codes for dislike, like and double-like ratings.
 */
package io.norvaza.core.utils

object UserRatingUtils {

    const val USER_RATING_DISLIKE_VALUE = -1
    const val USER_RATING_LIKE_VALUE = 0
    const val USER_RATING_DOUBLE_LIKE_VALUE = 1
}
