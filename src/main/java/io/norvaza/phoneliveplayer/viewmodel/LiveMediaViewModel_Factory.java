/*
 * Creates LiveMediaViewModel by combining a caller-supplied SavedStateHandle with three graph
 * dependencies: PlayedLiveFlowWrapper, GetMediaUrlUseCase and TvGuideRepo. create() stores the
 * providers, and they are resolved only inside get(). get() then passes everything to newInstance
 * in the constructor's parameter order. LiveMediaViewModel_Factory_Impl exposes this factory
 * through the LiveMediaViewModel.Factory interface.
 */
package io.norvaza.phoneliveplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.TvGuideRepo;
import io.norvaza.phoneliveplayer.usecase.GetMediaUrlUseCase;
import io.norvaza.phoneliveplayer.utils.PlayedLiveFlowWrapper;

import javax.inject.Provider;

public final class LiveMediaViewModel_Factory {
  private final Provider<PlayedLiveFlowWrapper> playedLiveFlowWrapperProvider;

  private final Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider;

  private final Provider<TvGuideRepo> tvGuideRepositoryProvider;

  public LiveMediaViewModel_Factory(Provider<PlayedLiveFlowWrapper> playedLiveFlowWrapperProvider,
      Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider,
      Provider<TvGuideRepo> tvGuideRepositoryProvider) {
    this.playedLiveFlowWrapperProvider = playedLiveFlowWrapperProvider;
    this.getMediaUrlUseCaseProvider = getMediaUrlUseCaseProvider;
    this.tvGuideRepositoryProvider = tvGuideRepositoryProvider;
  }

  public LiveMediaViewModel get(SavedStateHandle savedStateHandle) {
    // Each provider is resolved once per call, left to right, so two calls may get distinct
    // dependency instances unless a provider caches them.
    return newInstance(savedStateHandle, playedLiveFlowWrapperProvider.get(), getMediaUrlUseCaseProvider.get(), tvGuideRepositoryProvider.get());
  }

  public static LiveMediaViewModel_Factory create(
      Provider<PlayedLiveFlowWrapper> playedLiveFlowWrapperProvider,
      Provider<GetMediaUrlUseCase> getMediaUrlUseCaseProvider,
      Provider<TvGuideRepo> tvGuideRepositoryProvider) {
    return new LiveMediaViewModel_Factory(playedLiveFlowWrapperProvider, getMediaUrlUseCaseProvider, tvGuideRepositoryProvider);
  }

  public static LiveMediaViewModel newInstance(SavedStateHandle savedStateHandle,
      PlayedLiveFlowWrapper playedLiveFlowWrapper, GetMediaUrlUseCase getMediaUrlUseCase,
      TvGuideRepo tvGuideRepository) {
    // Keep the constructor's argument order: handle, flow wrapper, use case, then guide
    // repository.
    return new LiveMediaViewModel(savedStateHandle, playedLiveFlowWrapper, getMediaUrlUseCase, tvGuideRepository);
  }
}
