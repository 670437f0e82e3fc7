/*
 * Display values for a banner image with optional progress.
 */
package io.norvaza.phonedetails.state

data class PlayableBannerState(
    val imageBanner: String?,
    val timeRemaining: String?,
    val progressPercentage: Float?,
    val progressIsShowing: Boolean,
)
