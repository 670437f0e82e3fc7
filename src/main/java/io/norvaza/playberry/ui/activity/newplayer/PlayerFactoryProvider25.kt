/*
 * Acts as a zero-argument function that pairs the held activity with the held creator, which turns
 * a SavedStateHandle into a ViewModel, inside a SavedStateViewModelFactory.
 */
package io.norvaza.playberry.ui.activity.newplayer

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory

/**
 * PlayerFactoryProvider25: supplies a SavedStateViewModelFactory built from the given creator.
 */
internal class PlayerFactoryProvider25(
    private val activity: AppCompatActivity,
    private val create: (SavedStateHandle) -> ViewModel
) : () -> ViewModelProvider.Factory {
    /**
     * Nothing is cached, so each call builds a new factory from the same two stored values.
     */
    override fun invoke(): ViewModelProvider.Factory =
        SavedStateViewModelFactory(activity, create)
}
