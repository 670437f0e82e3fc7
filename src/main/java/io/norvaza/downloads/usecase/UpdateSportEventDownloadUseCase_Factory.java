/*
 * Supplies UpdateSportEventDownloadUseCase instances to Dagger from a sport-event download
 * repository provider and a coroutine schedulers provider. The constructor keeps both, get()
 * resolves them and calls newInstance, and create() is the static way to obtain the factory.
 */
package io.norvaza.downloads.usecase;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;

import javax.inject.Provider;

public final class UpdateSportEventDownloadUseCase_Factory implements Factory<UpdateSportEventDownloadUseCase> {
  /**
   * Uses SportEventDownloadRepo, the same binding as the insert and all-downloads sport-event
   * factories.
   */
  private final Provider<SportEventDownloadRepo> sportEventDownloadRepositoryProvider;

  private final Provider<CoroutineSchedulers> coroutineSchedulersProvider;

  public UpdateSportEventDownloadUseCase_Factory(
      Provider<SportEventDownloadRepo> sportEventDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    this.sportEventDownloadRepositoryProvider = sportEventDownloadRepositoryProvider;
    this.coroutineSchedulersProvider = coroutineSchedulersProvider;
  }

  @Override
  public UpdateSportEventDownloadUseCase get() {
    // Resolves the repository before the schedulers on each call and returns a fresh use case.
    // Sharing of instances depends on the providers.
    return newInstance(sportEventDownloadRepositoryProvider.get(), coroutineSchedulersProvider.get());
  }

  public static UpdateSportEventDownloadUseCase_Factory create(
      Provider<SportEventDownloadRepo> sportEventDownloadRepositoryProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    return new UpdateSportEventDownloadUseCase_Factory(sportEventDownloadRepositoryProvider, coroutineSchedulersProvider);
  }

  public static UpdateSportEventDownloadUseCase newInstance(
      SportEventDownloadRepo sportEventDownloadRepository,
      CoroutineSchedulers coroutineSchedulers) {
    // Passes both dependencies straight to the use case constructor in its declared order.
    return new UpdateSportEventDownloadUseCase(sportEventDownloadRepository, coroutineSchedulers);
  }
}
