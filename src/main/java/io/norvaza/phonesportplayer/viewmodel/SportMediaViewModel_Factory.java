/*
 * Builds SportMediaViewModel objects from a caller-supplied SavedStateHandle and a SportEventRepo
 * taken from a provider. SportMediaViewModel_Factory_Impl forwards its create calls to get here.
 * The handle can differ for each view model, while the repository follows its provider's scoping.
 */
package io.norvaza.phonesportplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.SportEventRepo;

import javax.inject.Provider;

public final class SportMediaViewModel_Factory {
  private final Provider<SportEventRepo> sportEventRepositoryProvider;

  public SportMediaViewModel_Factory(Provider<SportEventRepo> sportEventRepositoryProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
  }

  public SportMediaViewModel get(SavedStateHandle savedStateHandle) {
    // The repository is requested anew on every call. The handle goes to the view model's
    // constructor exactly as passed, null included.
    return newInstance(savedStateHandle, sportEventRepositoryProvider.get());
  }

  public static SportMediaViewModel_Factory create(
      Provider<SportEventRepo> sportEventRepositoryProvider) {
    return new SportMediaViewModel_Factory(sportEventRepositoryProvider);
  }

  public static SportMediaViewModel newInstance(SavedStateHandle savedStateHandle,
      SportEventRepo sportEventRepository) {
    return new SportMediaViewModel(savedStateHandle, sportEventRepository);
  }
}
