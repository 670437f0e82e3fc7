/*
 * Hosts the Compose profile settings screen in a fragment view. One Dagger component, held in the
 * companion object until onDestroy clears it, injects the fragment in onAttach and also builds the
 * ViewModel from a SavedStateHandle. The Compose content collects the ViewModel's state and passes
 * it, the injected action and the ViewModel to ProfileSettingsScreen.
 */
package io.norvaza.phonesettings.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.interfaces.MainFragment
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.di.DaggerPhoneSettingsComponent
import io.norvaza.phonesettings.di.PhoneSettingsComponent
import io.norvaza.phonesettings.ui.screen.ProfileSettingsScreen
import io.norvaza.phonesettings.utils.CurrentSettingsScreen
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel
import javax.inject.Inject

class NewSettingsFragment : AbsFragment(R.layout.fragment_new_settings), MainFragment {
    @Inject
    lateinit var phoneSettingsAction: PhoneSettingsAction

    /**
     * Created on first access; the component's factory receives the SavedStateHandle, and the
     * ViewModel is scoped to this fragment.
     */
    private val settingsScreenViewModel: PhoneSettingsScreenViewModel by viewModels {
        SavedStateViewModelFactory(this) { handle ->
            getSettingsComponent((requireActivity().application as MobileApplication).applicationProvider)
                .phoneSettingsScreenViewModelFactory()
                .create(handle)
        }
    }

    /**
     * A fragment built without arguments reads false.
     */
    private val openSettings: Boolean
        get() = arguments?.getBoolean(OPEN_SETTINGS_ARG) ?: false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so phoneSettingsAction is set by the time setContent reads it.
        getSettingsComponent((requireActivity().application as MobileApplication).applicationProvider)
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_new_settings, container, false)

        view.findViewById<ComposeView>(R.id.compose_view)?.apply {
            // Disposes the composition only when the view lifecycle is destroyed, not on window
            // detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

            setContent {
                val settingsProfileScreenState by settingsScreenViewModel.profileSettingsScreenState.collectAsStateWithLifecycle()
                // Called during composition, so it runs on the first composition and again on each
                // recomposition of this block.
                settingsScreenViewModel.showSettings(openSettings)

                // Merges the bundled font into the inherited text style, so text under it that
                // reads LocalTextStyle uses that font by default.
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.merge(
                        TextStyle(
                            fontFamily = FontFamily(
                                Font(R.font.product_sans_regular)
                            ),
                        )
                    )
                ) {
                    ProfileSettingsScreen(
                        state = settingsProfileScreenState,
                        phoneSettingsAction = phoneSettingsAction,
                        viewModel = settingsScreenViewModel,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }

        return view
    }

    override fun initViews() {
    }

    override fun initViewModels() {
        settingsScreenViewModel.fetchUser()
        settingsScreenViewModel.fetchAvailableAudioLanguages()
        settingsScreenViewModel.fetchProfiles()
        settingsScreenViewModel.fetchDownloadCount()
    }

    override fun onDestroy() {
        // The field is in the companion object, so this resets it for every instance; the next
        // getSettingsComponent call builds a new component.
        settingsComponent = null
        super.onDestroy()
    }

    fun onActiveTabClick() {
        // Reads the current state value: APP_SETTINGS hides settings, MY_DEVICES hides devices,
        // and any other screen is left as is.
        when (settingsScreenViewModel.profileSettingsScreenState.value.currentSettingsScreen) {
            CurrentSettingsScreen.APP_SETTINGS -> {
                settingsScreenViewModel.showSettings(showSettings = false)
            }
            CurrentSettingsScreen.MY_DEVICES -> {
                settingsScreenViewModel.showDevices(showDevices = false)
            }
            else -> {}
        }
    }

    companion object {
        private const val OPEN_SETTINGS_ARG = "OPEN_SETTINGS_ARG"
        private var settingsComponent: PhoneSettingsComponent? = null

        fun create(openSettings: Boolean): NewSettingsFragment {
            // Kept in arguments so the flag is restored when the system recreates the fragment.
            return NewSettingsFragment().apply {
                arguments = bundleOf(OPEN_SETTINGS_ARG to openSettings)
            }
        }

        // Shared component, created lazily and cleared in onDestroy
        internal fun getSettingsComponent(applicationProvider: ApplicationMobileProvider): PhoneSettingsComponent {
            // Only the first call's applicationProvider is used; later calls ignore their argument
            // until the field is cleared.
            if (settingsComponent == null) {
                settingsComponent = DaggerPhoneSettingsComponent.factory().create(applicationProvider)
            }

            // A cast, because a mutable property is not smart-cast; it is non-null after the check
            // above.
            return settingsComponent as PhoneSettingsComponent
        }
    }
}
