/*
 * Builds a NewsViewModel for Dagger each time get is called, by taking a NewsRepository from the
 * stored provider and passing it to newInstance. The constructor and create only keep the
 * provider, so no repository is asked for until get runs.
 */
package io.norvaza.core.viewmodel.news;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.NewsRepository;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  public NewsViewModel_Factory(Provider<NewsRepository> newsRepositoryProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public NewsViewModel get() {
    // The provider is asked again on every call, and each call builds a new view model.
    return newInstance(newsRepositoryProvider.get());
  }

  public static NewsViewModel_Factory create(Provider<NewsRepository> newsRepositoryProvider) {
    return new NewsViewModel_Factory(newsRepositoryProvider);
  }

  public static NewsViewModel newInstance(NewsRepository newsRepository) {
    return new NewsViewModel(newsRepository);
  }
}
