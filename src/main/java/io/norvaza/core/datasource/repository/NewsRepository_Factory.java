/*
 * Builds NewsRepository objects for Dagger: each get() fetches a NewsApi, a QRCodeApi and a
 * SharedPreferenceUtil from the stored providers and hands them to the repository constructor
 * through newInstance. There is no field injection step, so the repository is complete once its
 * constructor returns.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.NewsApi;
import io.norvaza.core.datasource.ws.api.QRCodeApi;

import javax.inject.Provider;

public final class NewsRepository_Factory implements Factory<NewsRepository> {
  private final Provider<NewsApi> newsApiProvider;

  private final Provider<QRCodeApi> qrCodeApiProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Only stores the providers; none is called until get(), so a null provider fails there, not
   * here.
   */
  public NewsRepository_Factory(Provider<NewsApi> newsApiProvider,
      Provider<QRCodeApi> qrCodeApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.newsApiProvider = newsApiProvider;
    this.qrCodeApiProvider = qrCodeApiProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public NewsRepository get() {
    // A new repository on each call; no instance is cached by this factory.
    return newInstance(newsApiProvider.get(), qrCodeApiProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static NewsRepository_Factory create(Provider<NewsApi> newsApiProvider,
      Provider<QRCodeApi> qrCodeApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new NewsRepository_Factory(newsApiProvider, qrCodeApiProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Lets callers build the repository from plain values, skipping the providers entirely.
   */
  public static NewsRepository newInstance(NewsApi newsApi, QRCodeApi qrCodeApi,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new NewsRepository(newsApi, qrCodeApi, sharedPreferenceUtil);
  }
}
