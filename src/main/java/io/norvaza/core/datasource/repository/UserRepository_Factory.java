/*
 * Builds UserRepository instances from seven providers: a domain API, two UserApi providers, the
 * user DAO, a database helper, cache utilities and shared preferences. get resolves all seven and
 * hands them by position to newInstance, which only invokes the constructor. No fields are
 * injected afterwards.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.UserDao;
import io.norvaza.core.datasource.db.helper.AppDatabaseHelper;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.DomainApi;
import io.norvaza.core.datasource.ws.api.UserApi;
import io.norvaza.core.utils.CacheUtils;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<DomainApi> domainApiProvider;

  private final Provider<UserApi> userApiProvider;

  /**
   * This has the same type as userApiProvider, so the compiler cannot catch the two being swapped.
   * Their position in the constructor, create and newInstance alone decides which UserApi the
   * repository receives as redirectUserApi.
   */
  private final Provider<UserApi> redirectUserApiProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<AppDatabaseHelper> appDatabaseHelperProvider;

  private final Provider<CacheUtils> cacheUtilsProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public UserRepository_Factory(Provider<DomainApi> domainApiProvider,
      Provider<UserApi> userApiProvider, Provider<UserApi> redirectUserApiProvider,
      Provider<UserDao> userDaoProvider, Provider<AppDatabaseHelper> appDatabaseHelperProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.domainApiProvider = domainApiProvider;
    this.userApiProvider = userApiProvider;
    this.redirectUserApiProvider = redirectUserApiProvider;
    this.userDaoProvider = userDaoProvider;
    this.appDatabaseHelperProvider = appDatabaseHelperProvider;
    this.cacheUtilsProvider = cacheUtilsProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public UserRepository get() {
    // The two UserApi values are fetched second and third, matching newInstance's userApi and then
    // redirectUserApi parameters. If any provider throws, no repository is built.
    return newInstance(domainApiProvider.get(), userApiProvider.get(), redirectUserApiProvider.get(), userDaoProvider.get(), appDatabaseHelperProvider.get(), cacheUtilsProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static UserRepository_Factory create(Provider<DomainApi> domainApiProvider,
      Provider<UserApi> userApiProvider, Provider<UserApi> redirectUserApiProvider,
      Provider<UserDao> userDaoProvider, Provider<AppDatabaseHelper> appDatabaseHelperProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    // Arguments are passed through in constructor order, so the positions of the two UserApi
    // providers are what keeps them apart here.
    return new UserRepository_Factory(domainApiProvider, userApiProvider, redirectUserApiProvider, userDaoProvider, appDatabaseHelperProvider, cacheUtilsProvider, sharedPreferenceUtilProvider);
  }

  /**
   * This is positional like get. Passing the same UserApi for both parameters is accepted, because
   * nothing here compares them.
   */
  public static UserRepository newInstance(DomainApi domainApi, UserApi userApi,
      UserApi redirectUserApi, UserDao userDao, AppDatabaseHelper appDatabaseHelper,
      CacheUtils cacheUtils, SharedPreferenceUtil sharedPreferenceUtil) {
    return new UserRepository(domainApi, userApi, redirectUserApi, userDao, appDatabaseHelper, cacheUtils, sharedPreferenceUtil);
  }
}
