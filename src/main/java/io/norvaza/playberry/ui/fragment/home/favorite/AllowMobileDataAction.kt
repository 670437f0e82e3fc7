/*
 * Exposes the sport view model's mobile data permission call as a no-argument callback.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

class AllowMobileDataAction(private val fragment: AllFavoriteFragment) : () -> Unit {
    override fun invoke() {
        fragment.sportViewModel.allowMobileDataUsage()
    }
}
