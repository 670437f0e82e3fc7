/*
 * Creates PlayerTvGuideViewModel from a caller-given SavedStateHandle and three repositories:
 * ReminderRepo, TvGuideRepo and LiveTvRepo. The providers are stored by create() and resolved only
 * when get() runs. get() then hands the handle and repositories to newInstance, which calls the
 * constructor. PlayerTvGuideViewModel_Factory_Impl exposes this through
 * PlayerTvGuideViewModel.Factory.
 */
package io.norvaza.phoneliveplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo;
import io.norvaza.core.datasource.repository.interfaces.ReminderRepo;
import io.norvaza.core.datasource.repository.interfaces.TvGuideRepo;

import javax.inject.Provider;

public final class PlayerTvGuideViewModel_Factory {
  private final Provider<ReminderRepo> reminderRepositoryProvider;

  private final Provider<TvGuideRepo> tvGuideRepositoryProvider;

  private final Provider<LiveTvRepo> liveTvRepositoryProvider;

  public PlayerTvGuideViewModel_Factory(Provider<ReminderRepo> reminderRepositoryProvider,
      Provider<TvGuideRepo> tvGuideRepositoryProvider,
      Provider<LiveTvRepo> liveTvRepositoryProvider) {
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.tvGuideRepositoryProvider = tvGuideRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
  }

  public PlayerTvGuideViewModel get(SavedStateHandle savedStateHandle) {
    // Providers are resolved in the order reminder, guide, live TV. That is the order the
    // constructor expects, and it differs from the order in LiveMediaViewModel_Factory.
    return newInstance(savedStateHandle, reminderRepositoryProvider.get(), tvGuideRepositoryProvider.get(), liveTvRepositoryProvider.get());
  }

  public static PlayerTvGuideViewModel_Factory create(
      Provider<ReminderRepo> reminderRepositoryProvider,
      Provider<TvGuideRepo> tvGuideRepositoryProvider,
      Provider<LiveTvRepo> liveTvRepositoryProvider) {
    return new PlayerTvGuideViewModel_Factory(reminderRepositoryProvider, tvGuideRepositoryProvider, liveTvRepositoryProvider);
  }

  public static PlayerTvGuideViewModel newInstance(SavedStateHandle savedStateHandle,
      ReminderRepo reminderRepository, TvGuideRepo tvGuideRepository,
      LiveTvRepo liveTvRepository) {
    // All three repository types are distinct, so a wrong order fails to compile rather than
    // silently swapping values.
    return new PlayerTvGuideViewModel(savedStateHandle, reminderRepository, tvGuideRepository, liveTvRepository);
  }
}
