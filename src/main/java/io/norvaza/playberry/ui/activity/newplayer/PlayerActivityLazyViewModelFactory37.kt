/*
 * Produces a ViewModelProvider.Factory on demand by passing the stored activity and create
 * function to SavedStateViewModelFactory.
 */
package io.norvaza.playberry.ui.activity.newplayer

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory

class PlayerActivityLazyViewModelFactory37(
  private val lazyViewModel: AppCompatActivity,
  private val create: (SavedStateHandle) -> ViewModel?
) : Function0<ViewModelProvider.Factory> {

    /**
     * Each call builds a new factory object; create takes a SavedStateHandle and is typed to allow
     * a null ViewModel result.
     */
    override operator fun invoke(): ViewModelProvider.Factory =
      SavedStateViewModelFactory(lazyViewModel, create)

}
