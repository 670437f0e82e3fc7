/*
 * Adapts SearchViewModel_Factory to the SearchViewModel.Factory interface so callers supply only a
 * SavedStateHandle while the delegate supplies the repositories. Both static methods wrap one new
 * adapter in an InstanceFactory, which hands out that same adapter instance on every get.
 */
package io.norvaza.phonesearch.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SearchViewModel_Factory_Impl implements SearchViewModel.Factory {
  private final SearchViewModel_Factory delegateFactory;

  SearchViewModel_Factory_Impl(SearchViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchViewModel create(SavedStateHandle handle) {
    // Each call goes through delegateFactory.get, so repositories are fetched from the delegate's
    // providers anew per view model.
    return delegateFactory.get(handle);
  }

  // Returns the javax.inject Provider type.
  public static Provider<SearchViewModel.Factory> create(SearchViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SearchViewModel_Factory_Impl(delegateFactory));
  }

  // Same as create, but typed as Dagger's internal Provider for callers that expect that type;
  // DaggerPhoneSettingsComponent uses this form for its own view model factory.
  public static dagger.internal.Provider<SearchViewModel.Factory> createFactoryProvider(
      SearchViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SearchViewModel_Factory_Impl(delegateFactory));
  }
}
