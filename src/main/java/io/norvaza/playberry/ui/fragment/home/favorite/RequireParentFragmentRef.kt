/*
 * Holds a private bound reference to requireParentFragment, which throws when there is no parent.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

private val AllFavoriteFragment.requireParentFragmentRef
    get() = ::requireParentFragment
