/*
 * Produces a view-model factory when invoked by passing the held activity and the create function
 * to SavedStateViewModelFactory.
 */
package io.norvaza.playberry.ui.activity.newplayer

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory

class PlayerActivitySavedStateFactory7(private val activity: AppCompatActivity, private val create: (SavedStateHandle) -> ViewModel) : Function0<ViewModelProvider.Factory>{
	override fun invoke(): ViewModelProvider.Factory {
		// Every invoke builds a new factory object, because nothing is cached in this class.
		return SavedStateViewModelFactory(activity, create)
	}
}
