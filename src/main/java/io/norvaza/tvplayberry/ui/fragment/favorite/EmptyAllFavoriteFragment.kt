/*
 * Variant of EmptyFavoriteFragment with null button text and a do-nothing click.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

class EmptyAllFavoriteFragment : EmptyFavoriteFragment() {
    override fun onBtnClick() = Unit

    override val buttonText: Nothing?
        get() = null
}
