/*
 * Injects only the Dispatchers value into an existing HomeMovieViewModel, the same
 * post-construction step HomeMovieViewModel_Factory.get performs; the provider is queried once per
 * injectMembers call.
 */
package io.norvaza.core.viewmodel.home;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class HomeMovieViewModel_MembersInjector implements MembersInjector<HomeMovieViewModel> {
	private final Provider<Dispatchers> dispatcherProvider;

	public HomeMovieViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
		this.dispatcherProvider = dispatcherProvider;
	}

	/**
	 * Returns a new injector wrapping the given provider, without calling it.
	 */
	public static MembersInjector<HomeMovieViewModel> create(Provider<Dispatchers> dispatcherProvider) {
		return new HomeMovieViewModel_MembersInjector(dispatcherProvider);
	}

	@Override
	public void injectMembers(HomeMovieViewModel instance) {
		AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
	}
}
