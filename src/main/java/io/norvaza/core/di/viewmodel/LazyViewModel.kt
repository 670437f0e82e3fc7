package io.norvaza.core.di.viewmodel

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * A view model of this activity, built on first access by [create] with its SavedStateHandle.
 */
inline fun <reified VM : ViewModel> ComponentActivity.lazyViewModel(
    noinline create: (SavedStateHandle) -> VM
): Lazy<VM> = viewModels { SavedStateViewModelFactory(this, create) }
