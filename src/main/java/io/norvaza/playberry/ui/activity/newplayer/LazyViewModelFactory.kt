/*
 * Turns a view-model builder that takes a SavedStateHandle into a zero-argument function that
 * returns a SavedStateViewModelFactory bound to the given activity.
 */
package io.norvaza.playberry.ui.activity.newplayer

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory

/**
 * Supplies a saved-state aware view model factory bound to [activity].
 */
class LazyViewModelFactory(
    private val activity: AppCompatActivity,
    private val create: (handle: SavedStateHandle) -> ViewModel,
) : () -> ViewModelProvider.Factory {
    /**
     * Each call builds a new factory, and nothing is cached between calls.
     */
    override fun invoke(): ViewModelProvider.Factory = SavedStateViewModelFactory(activity, create)
}
