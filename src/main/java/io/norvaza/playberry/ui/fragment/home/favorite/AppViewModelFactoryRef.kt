/*
 * Holds a private bound reference to this fragment's appViewModelFactory.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

private val AllFavoriteFragment.appViewModelFactoryRef
    get() = ::appViewModelFactory
