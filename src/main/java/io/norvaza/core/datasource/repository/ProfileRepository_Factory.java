/*
 * Builds ProfileRepository objects for Dagger: each get() fetches a ProfileApi, a ProfileDao and a
 * SharedPreferenceUtil from the stored providers and passes them to the repository constructor
 * through newInstance. No fields are set afterwards, so the repository needs nothing beyond its
 * constructor arguments.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.ProfileDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.ProfileApi;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Stores the providers without calling them; dependencies are created only when get() runs, and
   * a null provider fails only at that point.
   */
  public ProfileRepository_Factory(Provider<ProfileApi> profileApiProvider,
      Provider<ProfileDao> profileDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.profileApiProvider = profileApiProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public ProfileRepository get() {
    // Each call yields a new repository; whether calls share one ProfileDao depends on that
    // provider, not on this factory.
    return newInstance(profileApiProvider.get(), profileDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<ProfileApi> profileApiProvider,
      Provider<ProfileDao> profileDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new ProfileRepository_Factory(profileApiProvider, profileDaoProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Builds the repository directly from values, with no providers involved.
   */
  public static ProfileRepository newInstance(ProfileApi profileApi, ProfileDao profileDao,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new ProfileRepository(profileApi, profileDao, sharedPreferenceUtil);
  }
}
