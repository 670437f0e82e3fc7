/*
 * Supplies a GetChangelogUrlAction by calling the module's provideGetChangelogUrlAction. A factory
 * does not cache, so each get() call asks the module again, and the module decides whether that
 * gives a new action or the same one. A null result throws a NullPointerException with the given
 * message.
 */
package io.norvaza.tvplayberry.di.module;

import io.norvaza.core.di.actions.general.GetChangelogUrlAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGetChangelogUrlActionFactory implements Factory<GetChangelogUrlAction> {
  private final AppModule module;

  public AppModule_ProvideGetChangelogUrlActionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GetChangelogUrlAction get() {
    return provideGetChangelogUrlAction(module);
  }

  public static AppModule_ProvideGetChangelogUrlActionFactory create(AppModule module) {
    return new AppModule_ProvideGetChangelogUrlActionFactory(module);
  }

  public static GetChangelogUrlAction provideGetChangelogUrlAction(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideGetChangelogUrlAction(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
