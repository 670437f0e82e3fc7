/*
 * Builds ChangelogRepository objects for Dagger from seven providers: three Strings, a
 * GetChangelogUrlAction, a ChangelogApi, a ChangelogDao and a SharedPreferenceUtil. create wraps
 * the providers once. Each get call then pulls a value from every provider and hands them to
 * newInstance, which runs the repository constructor.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.ChangelogDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.ChangelogApi;
import io.norvaza.core.di.actions.general.GetChangelogUrlAction;

import javax.inject.Provider;

public final class ChangelogRepository_Factory implements Factory<ChangelogRepository> {
  /**
   * The three String providers share one type, so only their position tells them apart. Swapping
   * any two still compiles but feeds the wrong value into the repository.
   */
  private final Provider<String> versionProvider;

  private final Provider<String> changelogFileProvider;

  private final Provider<String> recentChangelogsFileProvider;

  private final Provider<GetChangelogUrlAction> getChangelogUrlActionProvider;

  private final Provider<ChangelogApi> changelogApiProvider;

  private final Provider<ChangelogDao> changelogDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public ChangelogRepository_Factory(Provider<String> versionProvider,
      Provider<String> changelogFileProvider, Provider<String> recentChangelogsFileProvider,
      Provider<GetChangelogUrlAction> getChangelogUrlActionProvider,
      Provider<ChangelogApi> changelogApiProvider, Provider<ChangelogDao> changelogDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.versionProvider = versionProvider;
    this.changelogFileProvider = changelogFileProvider;
    this.recentChangelogsFileProvider = recentChangelogsFileProvider;
    this.getChangelogUrlActionProvider = getChangelogUrlActionProvider;
    this.changelogApiProvider = changelogApiProvider;
    this.changelogDaoProvider = changelogDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public ChangelogRepository get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order.
    // Each call builds a new repository, but the providers decide whether the dependencies
    // themselves are shared.
    return newInstance(versionProvider.get(), changelogFileProvider.get(), recentChangelogsFileProvider.get(), getChangelogUrlActionProvider.get(), changelogApiProvider.get(), changelogDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static ChangelogRepository_Factory create(Provider<String> versionProvider,
      Provider<String> changelogFileProvider, Provider<String> recentChangelogsFileProvider,
      Provider<GetChangelogUrlAction> getChangelogUrlActionProvider,
      Provider<ChangelogApi> changelogApiProvider, Provider<ChangelogDao> changelogDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new ChangelogRepository_Factory(versionProvider, changelogFileProvider, recentChangelogsFileProvider, getChangelogUrlActionProvider, changelogApiProvider, changelogDaoProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Takes ready values rather than providers, so a caller that already holds the dependencies can
   * build a repository without them. The argument order must match the ChangelogRepository
   * constructor, and the three Strings are the easiest to misplace.
   */
  public static ChangelogRepository newInstance(String version, String changelogFile,
      String recentChangelogsFile, GetChangelogUrlAction getChangelogUrlAction,
      ChangelogApi changelogApi, ChangelogDao changelogDao,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new ChangelogRepository(version, changelogFile, recentChangelogsFile, getChangelogUrlAction, changelogApi, changelogDao, sharedPreferenceUtil);
  }
}
