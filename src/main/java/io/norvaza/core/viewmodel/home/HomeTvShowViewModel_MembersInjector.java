/*
 * Injects the Dispatchers value into an existing HomeTvShowViewModel, the same step
 * HomeTvShowViewModel_Factory.get runs after construction, fetching from the provider once per
 * injectMembers call.
 */
package io.norvaza.core.viewmodel.home;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class HomeTvShowViewModel_MembersInjector implements MembersInjector<HomeTvShowViewModel> {
	private final Provider<Dispatchers> dispatcherProvider;

	public HomeTvShowViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
		this.dispatcherProvider = dispatcherProvider;
	}

	/**
	 * Returns a new injector around the provider without resolving it.
	 */
	public static MembersInjector<HomeTvShowViewModel> create(Provider<Dispatchers> dispatcherProvider) {
		return new HomeTvShowViewModel_MembersInjector(dispatcherProvider);
	}

	@Override
	public void injectMembers(HomeTvShowViewModel instance) {
		AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
	}
}
