/*
 * Sets a ChangelogActivity's injected fields from three javax.inject Providers. The AbsActivity
 * helpers fill the view model factory and the login action, and injectGoToHomeAction fills the
 * activity's own field. The static setter is public, so DaggerChangelogComponent can call it
 * directly with a value it has already resolved, without building this class.
 */
package io.norvaza.phonechangelog.ui.activity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.norvaza.core.di.actions.general.GoToHomeAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsActivity_MembersInjector;

import javax.inject.Provider;

public final class ChangelogActivity_MembersInjector implements MembersInjector<ChangelogActivity> {
    private final Provider<AppViewModelFactory> appViewModelFactoryProvider;
    
    private final Provider<GoToLoginAction> goToLoginActionProvider;
    
    private final Provider<GoToHomeAction> goToHomeActionProvider;
    
    public ChangelogActivity_MembersInjector(
            Provider<AppViewModelFactory> appViewModelFactoryProvider,
            Provider<GoToLoginAction> goToLoginActionProvider,
            Provider<GoToHomeAction> goToHomeActionProvider) {
        this.appViewModelFactoryProvider = appViewModelFactoryProvider;
        this.goToLoginActionProvider = goToLoginActionProvider;
        this.goToHomeActionProvider = goToHomeActionProvider;
    }
    
    public static MembersInjector<ChangelogActivity> create(
            Provider<AppViewModelFactory> appViewModelFactoryProvider,
            Provider<GoToLoginAction> goToLoginActionProvider,
            Provider<GoToHomeAction> goToHomeActionProvider) {
        return new ChangelogActivity_MembersInjector(appViewModelFactoryProvider, goToLoginActionProvider, goToHomeActionProvider);
    }
    
    @Override
    public void injectMembers(ChangelogActivity instance) {
        // The view model factory and the home action are resolved with get at injection time. The
        // login action's Provider is passed through unresolved, so the action is read only when it
        // is used.
        AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
        AbsActivity_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
        injectGoToHomeAction(instance, goToHomeActionProvider.get());
    }
    
    @InjectedFieldSignature("io.norvaza.phonechangelog.ui.activity.ChangelogActivity.goToHomeAction")
    public static void injectGoToHomeAction(ChangelogActivity instance,
            GoToHomeAction goToHomeAction) {
        // This direct field write needs goToHomeAction to be visible from this package; the
        // annotation above records which field the method writes.
        instance.goToHomeAction = goToHomeAction;
    }
}
