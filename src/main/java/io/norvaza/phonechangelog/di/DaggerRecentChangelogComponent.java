/*
 * Builds the object graph that fills a RecentChangelogFragment's injected fields from an
 * ApplicationMobileProvider. factory() returns a Factory whose create null-checks the provider and
 * builds a component. inject then sets the login action and view model factory inherited from
 * AbsFragment, followed by the fragment's own action for opening a specific changelog. Everything
 * except the login action is read from the provider during injection; the login action is handed
 * over as a Provider that reads it on each get.
 */
package io.norvaza.phonechangelog.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonechangelog.ui.recent.RecentChangelogFragment;
import io.norvaza.phonechangelog.ui.recent.RecentChangelogFragment_MembersInjector;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerRecentChangelogComponent {
    
    private DaggerRecentChangelogComponent() {
    }
    
    public static RecentChangelogComponent.Factory factory() {
        return new Factory();
    }
    
    private static final class Factory implements RecentChangelogComponent.Factory {
        @Override
        public RecentChangelogComponent create(
                ApplicationMobileProvider applicationMobileProvider) {
            // A null provider fails here, at creation, instead of later during inject.
            Preconditions.checkNotNull(applicationMobileProvider);
            return new RecentChangelogComponentImpl(applicationMobileProvider);
        }
    }
    
    private static final class RecentChangelogComponentImpl implements RecentChangelogComponent {
        private final ApplicationMobileProvider applicationMobileProvider;
        
        private final RecentChangelogComponentImpl recentChangelogComponentImpl = this;
        
        private Provider<GoToLoginAction> getGoToLoginActionProvider;
        
        private RecentChangelogComponentImpl(
                ApplicationMobileProvider applicationMobileProviderParam) {
            this.applicationMobileProvider = applicationMobileProviderParam;
            initialize(applicationMobileProviderParam);
        }
        
        private AppViewModelFactory appViewModelFactory() {
            // Each inject gets a fresh AppViewModelFactory over the provider's view model map, and
            // a null map throws here.
            return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
        }
        
        private void initialize(
                final ApplicationMobileProvider applicationMobileProviderParam) {
            // One lazy provider per component, reused for every fragment this component injects.
            this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProviderParam);
        }
        
        @Override
        public void inject(RecentChangelogFragment fragment) {
            injectRecentChangelogFragment(fragment);
        }
        
        @CanIgnoreReturnValue
        private RecentChangelogFragment injectRecentChangelogFragment(RecentChangelogFragment instance) {
            // Unlike the activity component, the login provider is set before the view model
            // factory; both come from AbsFragment and precede the fragment's own field.
            AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
            AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
            // The concrete-changelog action is read from the provider at this point and must be
            // non-null; it is not re-read later.
            RecentChangelogFragment_MembersInjector.injectGoToConcreteChangelogAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToConcreteChangelogAction()));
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
                // Resolved on every get; a null result throws there, not at injection.
                return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToLoginAction());
            }
        }
    }
}
