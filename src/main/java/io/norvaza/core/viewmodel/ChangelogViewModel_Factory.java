/*
 * Builds ChangelogViewModel for Dagger from a changelog repository, three strings (version name,
 * application id, changelog version) and the settings repository, then sets its dispatcher member
 * through AbsViewModel_MembersInjector.injectDispatcher. All six inputs are kept as providers and
 * resolved on each get call, in the order the constructor expects.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.ChangelogRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class ChangelogViewModel_Factory implements Factory<ChangelogViewModel> {
  private final Provider<ChangelogRepository> changelogPhoneRepositoryProvider;

  /**
   * The three String providers share a type, so their pairing with constructor parameters rests on
   * position alone. Reordering them in the constructor, create or newInstance still compiles and
   * mixes up the values.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<String> applicationIdProvider;

  private final Provider<String> changelogVersionProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public ChangelogViewModel_Factory(Provider<ChangelogRepository> changelogPhoneRepositoryProvider,
      Provider<String> versionNameProvider, Provider<String> applicationIdProvider,
      Provider<String> changelogVersionProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.changelogPhoneRepositoryProvider = changelogPhoneRepositoryProvider;
    this.versionNameProvider = versionNameProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.changelogVersionProvider = changelogVersionProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ChangelogViewModel get() {
    // Arguments follow newInstance's parameter order: repository, version name, application id,
    // changelog version, settings.
    ChangelogViewModel instance = newInstance(changelogPhoneRepositoryProvider.get(), versionNameProvider.get(), applicationIdProvider.get(), changelogVersionProvider.get(), settingsRepositoryProvider.get());
    // Runs after construction, so the view model's constructor cannot see the dispatcher set here.
    // The dispatcher provider is not part of newInstance.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static ChangelogViewModel_Factory create(
      Provider<ChangelogRepository> changelogPhoneRepositoryProvider,
      Provider<String> versionNameProvider, Provider<String> applicationIdProvider,
      Provider<String> changelogVersionProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new ChangelogViewModel_Factory(changelogPhoneRepositoryProvider, versionNameProvider, applicationIdProvider, changelogVersionProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Construction only; the dispatcher stays unset.
   */
  public static ChangelogViewModel newInstance(ChangelogRepository changelogPhoneRepository,
      String versionName, String applicationId, String changelogVersion,
      SettingsRepository settingsRepository) {
    return new ChangelogViewModel(changelogPhoneRepository, versionName, applicationId, changelogVersion, settingsRepository);
  }
}
