/*
 * Sets a RecentChangelogFragment's injected fields from three javax.inject Providers, supplied to
 * the constructor or through create. injectMembers first fills the AbsFragment members, the login
 * action and then the view model factory. It then sets the fragment's own
 * goToConcreteChangelogAction. DaggerRecentChangelogComponent also calls the static setter
 * directly, with an action it has already null-checked.
 */
package io.norvaza.phonechangelog.ui.recent;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.norvaza.core.di.actions.general.GoToConcreteChangelogAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import javax.inject.Provider;

public final class RecentChangelogFragment_MembersInjector implements MembersInjector<RecentChangelogFragment> {
    private final Provider<GoToLoginAction> goToLoginActionProvider;
    
    private final Provider<AppViewModelFactory> appViewModelFactoryProvider;
    
    private final Provider<GoToConcreteChangelogAction> goToConcreteChangelogActionProvider;
    
    public RecentChangelogFragment_MembersInjector(
            Provider<GoToLoginAction> goToLoginActionProvider,
            Provider<AppViewModelFactory> appViewModelFactoryProvider,
            Provider<GoToConcreteChangelogAction> goToConcreteChangelogActionProvider) {
        this.goToLoginActionProvider = goToLoginActionProvider;
        this.appViewModelFactoryProvider = appViewModelFactoryProvider;
        this.goToConcreteChangelogActionProvider = goToConcreteChangelogActionProvider;
    }
    
    public static MembersInjector<RecentChangelogFragment> create(
            Provider<GoToLoginAction> goToLoginActionProvider,
            Provider<AppViewModelFactory> appViewModelFactoryProvider,
            Provider<GoToConcreteChangelogAction> goToConcreteChangelogActionProvider) {
        return new RecentChangelogFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, goToConcreteChangelogActionProvider);
    }
    
    @Override
    public void injectMembers(RecentChangelogFragment instance) {
        // Only the login action is passed as its Provider, so it is looked up lazily; the other
        // two are resolved with get here, once per injectMembers call.
        AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
        AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
        injectGoToConcreteChangelogAction(instance, goToConcreteChangelogActionProvider.get());
    }
    
    @InjectedFieldSignature("io.norvaza.phonechangelog.ui.recent.RecentChangelogFragment.goToConcreteChangelogAction")
    public static void injectGoToConcreteChangelogAction(RecentChangelogFragment instance,
            GoToConcreteChangelogAction goToConcreteChangelogAction) {
        // A plain field write, so the field must be reachable from this package; no null check
        // happens here, so any check falls to the caller.
        instance.goToConcreteChangelogAction = goToConcreteChangelogAction;
    }
}
