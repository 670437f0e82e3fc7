/*
 * Creates RecentSportEventViewModel objects for Dagger. get fetches a RecentRepository and a
 * SettingsRepository, builds the view model with them in newInstance, and then has
 * AbsViewModel_MembersInjector set a Dispatchers value on the result. The order matters: the
 * constructor runs first, and the dispatcher is then written onto the object it returned.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RecentRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecentSportEventViewModel_Factory implements Factory<RecentSportEventViewModel> {
  private final Provider<RecentRepository> recentRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public RecentSportEventViewModel_Factory(Provider<RecentRepository> recentRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.recentRepositoryProvider = recentRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RecentSportEventViewModel get() {
    // Every call makes a new view model. Repeat calls share repositories only if the providers
    // return the same objects.
    RecentSportEventViewModel instance = newInstance(recentRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Setting the dispatcher here means anything that reads it during construction does not see
    // this value yet.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static RecentSportEventViewModel_Factory create(
      Provider<RecentRepository> recentRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new RecentSportEventViewModel_Factory(recentRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static RecentSportEventViewModel newInstance(RecentRepository recentRepository,
      SettingsRepository settingsRepository) {
    // Static and provider-free, so a caller holding the two repositories can build the view model
    // directly. A caller that does so must still inject the dispatcher.
    return new RecentSportEventViewModel(recentRepository, settingsRepository);
  }
}
