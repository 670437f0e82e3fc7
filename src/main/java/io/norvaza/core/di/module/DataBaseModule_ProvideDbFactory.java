/*
 * Supplies the AppDatabase itself: get() takes a Context from contextProvider and returns
 * DataBaseModule.provideDb for it. Because this class stores nothing, each get() call invokes
 * provideDb again with whatever Context the provider returns.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_ProvideDbFactory implements Factory<AppDatabase> {
  private final DataBaseModule module;

  private final Provider<Context> contextProvider;

  public DataBaseModule_ProvideDbFactory(DataBaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDb(module, contextProvider.get());
  }

  public static DataBaseModule_ProvideDbFactory create(DataBaseModule module,
      Provider<Context> contextProvider) {
    return new DataBaseModule_ProvideDbFactory(module, contextProvider);
  }

  public static AppDatabase provideDb(DataBaseModule instance, Context context) {
    // A null from provideDb is turned into a NullPointerException here rather than handed on to
    // whatever depends on the database.
    return Preconditions.checkNotNullFromProvides(instance.provideDb(context));
  }
}
