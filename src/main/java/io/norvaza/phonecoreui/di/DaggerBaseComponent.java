/*
 * Builds the BaseComponent that injects AbsActivity and AbsFragment from an
 * ApplicationMobileProvider. factory().create rejects a null provider and returns a component that
 * keeps it. Each inject call writes a newly built AppViewModelFactory into the target, along with
 * the single GoToLoginAction provider the component made at construction. That provider asks
 * ApplicationMobileProvider for the action on every get, so nothing is cached between lookups.
 */
package io.norvaza.phonecoreui.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsActivity;
import io.norvaza.phonecoreui.AbsActivity_MembersInjector;
import io.norvaza.phonecoreui.AbsFragment;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

public final class DaggerBaseComponent {
  private DaggerBaseComponent() {}

  public static BaseComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements BaseComponent.Factory {
    @Override
    public BaseComponent create(ApplicationMobileProvider applicationMobileProvider) {
      // Fails fast with NullPointerException, so a component never holds a null dependency.
      Preconditions.checkNotNull(applicationMobileProvider);
      return new BaseComponentImpl(applicationMobileProvider);
    }
  }

  private static final class BaseComponentImpl implements BaseComponent {
    private final ApplicationMobileProvider applicationMobileProvider;

    private final BaseComponentImpl baseComponentImpl = this;

    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private BaseComponentImpl(ApplicationMobileProvider applicationMobileProvider) {
      this.applicationMobileProvider = applicationMobileProvider;
      initialize(applicationMobileProvider);
    }

    private AppViewModelFactory appViewModelFactory() {
      // A new factory is built on every injection, wrapping whatever view model map the dependency
      // returns at that moment; a null map throws NullPointerException here.
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    private void initialize(final ApplicationMobileProvider applicationMobileProvider) {
      // Created once per component, so every activity and fragment injected by it shares this same
      // provider instance.
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProvider);
    }

    @Override
    public void inject(AbsActivity target) {
      injectAbsActivity(target);
    }

    @Override
    public void inject(AbsFragment target) {
      injectAbsFragment(target);
    }

    private AbsActivity injectAbsActivity(AbsActivity instance) {
      AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      AbsActivity_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      return instance;
    }

    private AbsFragment injectAbsFragment(AbsFragment instance) {
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    private static final class GetGoToLoginActionProvider implements Provider<GoToLoginAction> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetGoToLoginActionProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public GoToLoginAction get() {
        // Each call goes back to the dependency. A null result throws NullPointerException at the
        // caller's get, not at injection time.
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToLoginAction());
      }
    }
  }
}
