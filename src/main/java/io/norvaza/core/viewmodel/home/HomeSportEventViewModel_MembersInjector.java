/*
 * Supplies the Dispatchers dependency to an already constructed HomeSportEventViewModel, repeating
 * the one step HomeSportEventViewModel_Factory.get takes after building it.
 */
package io.norvaza.core.viewmodel.home;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class HomeSportEventViewModel_MembersInjector implements MembersInjector<HomeSportEventViewModel> {
	private final Provider<Dispatchers> dispatcherProvider;

	public HomeSportEventViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
		this.dispatcherProvider = dispatcherProvider;
	}

	/**
	 * Wraps the provider without calling it.
	 */
	public static MembersInjector<HomeSportEventViewModel> create(Provider<Dispatchers> dispatcherProvider) {
		return new HomeSportEventViewModel_MembersInjector(dispatcherProvider);
	}

	@Override
	public void injectMembers(HomeSportEventViewModel instance) {
		// Reads the provider on every call rather than caching its value.
		AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
	}
}
