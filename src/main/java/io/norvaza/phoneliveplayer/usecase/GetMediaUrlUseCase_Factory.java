/*
 * Builds GetMediaUrlUseCase objects for the Dagger graph. The graph passes providers for
 * LiveTvRepo and CoroutineSchedulers into create(). Each get() pulls one value from each provider
 * and hands both to newInstance, which calls the constructor. Callers that already hold both
 * dependencies can call newInstance directly.
 */
package io.norvaza.phoneliveplayer.usecase;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo;
import io.norvaza.core.utils.coroutines.CoroutineSchedulers;

import javax.inject.Provider;

public final class GetMediaUrlUseCase_Factory implements Factory<GetMediaUrlUseCase> {
  private final Provider<LiveTvRepo> liveTvRepoProvider;

  private final Provider<CoroutineSchedulers> coroutineSchedulersProvider;

  public GetMediaUrlUseCase_Factory(Provider<LiveTvRepo> liveTvRepoProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    this.liveTvRepoProvider = liveTvRepoProvider;
    this.coroutineSchedulersProvider = coroutineSchedulersProvider;
  }

  @Override
  public GetMediaUrlUseCase get() {
    // The providers are read on every call, not when the factory is built, so each get() returns a
    // new use case.
    return newInstance(liveTvRepoProvider.get(), coroutineSchedulersProvider.get());
  }

  public static GetMediaUrlUseCase_Factory create(Provider<LiveTvRepo> liveTvRepoProvider,
      Provider<CoroutineSchedulers> coroutineSchedulersProvider) {
    return new GetMediaUrlUseCase_Factory(liveTvRepoProvider, coroutineSchedulersProvider);
  }

  public static GetMediaUrlUseCase newInstance(LiveTvRepo liveTvRepo,
      CoroutineSchedulers coroutineSchedulers) {
    return new GetMediaUrlUseCase(liveTvRepo, coroutineSchedulers);
  }
}
