/*
 * A stateless no-op action; invoking it does nothing and returns Unit.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

internal object AllFavoriteFragmentEmptyDataAction : () -> Unit {
    override fun invoke() {

    }
}
