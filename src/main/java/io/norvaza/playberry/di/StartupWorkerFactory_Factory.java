/*
 * Builds StartupWorkerFactory objects for Dagger from a map that is keyed by worker class and
 * holds ChildWorkerFactory providers as values. The map is read from its provider each time get()
 * runs, so every product receives whatever map that provider returns at that moment. Callers may
 * also skip the provider and pass a map to newInstance().
 */
package io.norvaza.playberry.di;

import androidx.work.ListenableWorker;

import dagger.internal.Factory;

import io.norvaza.playberry.background.workers.ChildWorkerFactory;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartupWorkerFactory_Factory implements Factory<StartupWorkerFactory> {
  // Kept as a provider rather than a map, so the map is resolved only when get() runs.
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider;

  public StartupWorkerFactory_Factory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public StartupWorkerFactory get() {
    return newInstance(workerFactoriesProvider.get());
  }

  public static StartupWorkerFactory_Factory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    // Makes a new factory on each call, because every factory wraps its own provider.
    return new StartupWorkerFactory_Factory(workerFactoriesProvider);
  }

  public static StartupWorkerFactory newInstance(
      Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerFactories) {
    return new StartupWorkerFactory(workerFactories);
  }
}
