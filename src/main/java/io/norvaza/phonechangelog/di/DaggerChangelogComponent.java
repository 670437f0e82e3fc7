/*
 * Builds the object graph that fills a ChangelogActivity's injected fields from an
 * ApplicationMobileProvider. factory() returns a Factory whose create checks the provider and
 * returns a component. The component's inject sets the view model factory and login action
 * inherited from AbsActivity, then the activity's own home action. Values are pulled from the
 * provider at injection time, except the login action, which is passed as a Provider that asks the
 * ApplicationMobileProvider on each get.
 */
package io.norvaza.phonechangelog.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonechangelog.ui.activity.ChangelogActivity;
import io.norvaza.phonechangelog.ui.activity.ChangelogActivity_MembersInjector;
import io.norvaza.phonecoreui.AbsActivity_MembersInjector;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerChangelogComponent {
    
    private DaggerChangelogComponent() {
    }
    
    public static ChangelogComponent.Factory factory() {
        return new Factory();
    }
    
    private static final class Factory implements ChangelogComponent.Factory {
        @Override
        public ChangelogComponent create(
                ApplicationMobileProvider applicationMobileProvider) {
            // A null provider is rejected here, at creation, rather than at the first inject.
            Preconditions.checkNotNull(applicationMobileProvider);
            return new ChangelogComponentImpl(applicationMobileProvider);
        }
    }
    
    private static final class ChangelogComponentImpl implements ChangelogComponent {
        private final ApplicationMobileProvider applicationMobileProvider;
        
        private final ChangelogComponentImpl changelogComponentImpl = this;
        
        private Provider<GoToLoginAction> getGoToLoginActionProvider;
        
        private ChangelogComponentImpl(
                ApplicationMobileProvider applicationMobileProviderParam) {
            this.applicationMobileProvider = applicationMobileProviderParam;
            initialize(applicationMobileProviderParam);
        }
        
        /**
         * A new AppViewModelFactory is built on every call around the provider's view model map;
         * checkNotNullFromComponent throws if that map is null.
         */
        private AppViewModelFactory appViewModelFactory() {
            return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
        }
        
        private void initialize(
                final ApplicationMobileProvider applicationMobileProviderParam) {
            // Created once per component and shared by every activity this component injects.
            this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProviderParam);
        }
        
        @Override
        public void inject(ChangelogActivity activity) {
            injectChangelogActivity(activity);
        }
        
        @CanIgnoreReturnValue
        private ChangelogActivity injectChangelogActivity(ChangelogActivity instance) {
            // The base-class fields from AbsActivity are set before the activity's own
            // goToHomeAction.
            AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
            AbsActivity_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
            // The home action is fetched once per injection and must be non-null, while the login
            // action above stays lazy behind its Provider.
            ChangelogActivity_MembersInjector.injectGoToHomeAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToHomeAction()));
            return instance;
        }
        
        private static final class GetGoToLoginActionProvider implements Provider<GoToLoginAction> {
            private final ApplicationMobileProvider applicationMobileProvider;
            
            GetGoToLoginActionProvider(
                    ApplicationMobileProvider applicationMobileProvider) {
                this.applicationMobileProvider = applicationMobileProvider;
            }
            
            @Override
            public GoToLoginAction get() {
                // Queries the application provider on each call and throws if it returns null, so
                // a null login action surfaces only when the injected Provider is used.
                return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToLoginAction());
            }
        }
    }
}
