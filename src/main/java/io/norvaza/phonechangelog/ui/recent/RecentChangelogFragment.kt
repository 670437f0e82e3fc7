/*
 * Hosts the recent changelog list as Compose UI inside a fragment. onAttach injects the navigation
 * action through a Dagger component before any view exists. onCreateView then returns a
 * ComposeView whose RecentChangelogScreen draws from a fragment-scoped view model and reports back
 * and entry taps to lambdas here.
 */
package io.norvaza.phonechangelog.ui.recent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import io.norvaza.core.di.actions.general.GoToConcreteChangelogAction
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.phonechangelog.R
import io.norvaza.phonechangelog.di.DaggerRecentChangelogComponent
import io.norvaza.phonechangelog.ui.recent.screen.RecentChangelogScreen
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import javax.inject.Inject

class RecentChangelogFragment : AbsFragment(R.layout.fragment_recent_changelog) {
    companion object {
        fun create(): RecentChangelogFragment = RecentChangelogFragment()
    }

    @Inject
    lateinit var goToConcreteChangelogAction: GoToConcreteChangelogAction

    private val changelogViewModel by viewModels<ChangelogViewModel> { appViewModelFactory }

    /**
     * Both hooks are empty because all UI is built in onCreateView.
     */
    override fun initViewModels() {}

    override fun initViews() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException unless the application is a MobileApplication.
        DaggerRecentChangelogComponent.factory()
            .create((context.applicationContext as MobileApplication).applicationProvider)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // A clickable view consumes touches on its empty areas instead of letting them reach
            // views beneath it.
            isClickable = true
            isFocusable = true
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // An entry tap navigates with the first element's version number and the second
                // element, but only inside ifNetworkConnected's block, which supplies the
                // activity.
                RecentChangelogScreen(changelogViewModel,
                    { activity?.onBackPressed() },
                    { pair ->
                        ifNetworkConnected { absActivity ->
                            goToConcreteChangelogAction.navigate(
                                absActivity,
                                pair.first.allFeaturesDescription.versionNumber, pair.second
                            )
                        }
                    }, Modifier.fillMaxSize())
            }
        }
    }
}
