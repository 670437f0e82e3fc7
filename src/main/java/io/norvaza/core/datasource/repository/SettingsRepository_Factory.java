/*
 * Supplies SettingsRepository instances to Dagger from five providers: feature-flag, profile and
 * info APIs, a profile DAO and shared preferences. The constructor stores them, and get() resolves
 * each one and hands the values to newInstance, which calls the repository constructor. The static
 * create and newInstance let callers build the factory, or build a repository from objects they
 * already hold.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.ProfileDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.ProfileApi;

import javax.inject.Provider;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<FeatureFlagsApi> featureFlagsApiProvider;

  private final Provider<ProfileApi> profileApiProvider;

  /**
   * Every method here uses the same argument order: feature-flag API, profile API, profile DAO,
   * info API, preferences. newInstance must keep the constructor's order.
   */
  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<InfoApi> infoApiProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * The providers are not null-checked, so a null one fails only on the first get().
   */
  public SettingsRepository_Factory(Provider<FeatureFlagsApi> featureFlagsApiProvider,
      Provider<ProfileApi> profileApiProvider, Provider<ProfileDao> profileDaoProvider,
      Provider<InfoApi> infoApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.featureFlagsApiProvider = featureFlagsApiProvider;
    this.profileApiProvider = profileApiProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.infoApiProvider = infoApiProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public SettingsRepository get() {
    // Each call returns a new SettingsRepository. If any Provider throws, the ones after it are
    // not asked and no repository is built.
    return newInstance(featureFlagsApiProvider.get(), profileApiProvider.get(), profileDaoProvider.get(), infoApiProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static SettingsRepository_Factory create(
      Provider<FeatureFlagsApi> featureFlagsApiProvider, Provider<ProfileApi> profileApiProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<InfoApi> infoApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new SettingsRepository_Factory(featureFlagsApiProvider, profileApiProvider, profileDaoProvider, infoApiProvider, sharedPreferenceUtilProvider);
  }

  public static SettingsRepository newInstance(FeatureFlagsApi featureFlagsApi,
      ProfileApi profileApi, ProfileDao profileDao, InfoApi infoApi,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new SettingsRepository(featureFlagsApi, profileApi, profileDao, infoApi, sharedPreferenceUtil);
  }
}
