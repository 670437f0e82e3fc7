/*
 * Sets the Dispatchers dependency on a HomeLiveTvViewModel that already exists, performing the
 * same single step that HomeLiveTvViewModel_Factory.get runs after construction.
 */
package io.norvaza.core.viewmodel.home;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class HomeLiveTvViewModel_MembersInjector implements MembersInjector<HomeLiveTvViewModel> {
	private final Provider<Dispatchers> dispatcherProvider;

	public HomeLiveTvViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
		this.dispatcherProvider = dispatcherProvider;
	}

	public static MembersInjector<HomeLiveTvViewModel> create(Provider<Dispatchers> dispatcherProvider) {
		return new HomeLiveTvViewModel_MembersInjector(dispatcherProvider);
	}

	@Override
	public void injectMembers(HomeLiveTvViewModel instance) {
		// Fetches a value from the provider on every call rather than caching it.
		AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
	}
}
