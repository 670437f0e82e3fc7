/*
 * Lets a plain lambda build a view model that takes a SavedStateHandle. The base class creates the
 * handle bound to owner's saved state and passes it to the override below.
 */
package io.norvaza.core.di.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Builds a view model that needs the SavedStateHandle of [owner], through [create].
 */
class SavedStateViewModelFactory<out VM : ViewModel>(
    owner: SavedStateRegistryOwner,
    private val create: (SavedStateHandle) -> VM
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * key and modelClass are ignored, and the result is cast unchecked to T. A class mismatch
     * therefore shows up as a ClassCastException where the caller uses the view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        create(handle) as T
}
