/*
 * Binds each action interface from the core module to its implementation in this app, so classes
 * that inject an interface type get the matching Impl. Dagger generates the wiring at compile
 * time: every Impl must itself be constructible by the graph, and each interface may have only one
 * binding, or the build fails. The bindings carry no scope, so whether an instance is reused
 * depends on the Impl's own scope annotation.
 */
package io.norvaza.playberry.di.component.interfaces

import dagger.Binds
import dagger.Module

import io.norvaza.core.di.actions.general.FakePlayerAction
import io.norvaza.core.di.actions.general.GetChangelogUrlAction
import io.norvaza.core.di.actions.general.GoToConcreteChangelogAction
import io.norvaza.core.di.actions.general.GoToHomeAction
import io.norvaza.core.di.actions.general.ProfileNavigationAction
import io.norvaza.core.di.actions.mobile.AuthOnTvScreenAction
import io.norvaza.core.di.actions.mobile.DeleteDownloadsAction
import io.norvaza.core.di.actions.mobile.DownloadEpisodeAction
import io.norvaza.core.di.actions.mobile.DownloadSportEventAction
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction
import io.norvaza.core.di.actions.mobile.GoToDetailsAction
import io.norvaza.core.di.actions.mobile.GoToLoginAction
import io.norvaza.core.di.actions.mobile.GoToOldSpeedTestMobileAction
import io.norvaza.core.di.actions.mobile.GoToProfilesAction
import io.norvaza.core.di.actions.mobile.GoToSearchCategoryAction
import io.norvaza.core.di.actions.mobile.IntentActivityClassAction
import io.norvaza.core.di.actions.mobile.PhoneFakeScreenAction
import io.norvaza.core.di.actions.mobile.PhoneLoginScreenActions
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.core.di.actions.mobile.PlayMovieAction
import io.norvaza.core.di.actions.mobile.PlaySportEventAction
import io.norvaza.core.di.actions.mobile.PlayTvShowAction
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction
import io.norvaza.playberry.di.PhoneSettingsActionImpl
import io.norvaza.playberry.di.action.AuthOnTvScreenActionImpl
import io.norvaza.playberry.di.action.DeleteDownloadsActionImpl
import io.norvaza.playberry.di.action.DownloadEpisodeActionImpl
import io.norvaza.playberry.di.action.DownloadSportEventActionImpl
import io.norvaza.playberry.di.action.DownloadUtilsActionImpl
import io.norvaza.playberry.di.action.FakePlayerActionImpl
import io.norvaza.playberry.di.action.GetChangelogUrlActionImpl
import io.norvaza.playberry.di.action.GoToConcreteChangelogActionImpl
import io.norvaza.playberry.di.action.GoToDetailsActionImpl
import io.norvaza.playberry.di.action.GoToHomeActionImpl
import io.norvaza.playberry.di.action.GoToLoginActionImpl
import io.norvaza.playberry.di.action.GoToProfilesActionImpl
import io.norvaza.playberry.di.action.GoToSearchCategoryActionImpl
import io.norvaza.playberry.di.action.GoToSpeedTestActionImpl
import io.norvaza.playberry.di.action.IntentActivityClassActionImpl
import io.norvaza.playberry.di.action.PhoneFakeScreenActionImpl
import io.norvaza.playberry.di.action.PhoneLoginScreenActionsImpl
import io.norvaza.playberry.di.action.PlayMovieActionImpl
import io.norvaza.playberry.di.action.PlaySportEventActionImpl
import io.norvaza.playberry.di.action.PlayTvShowActionImpl
import io.norvaza.playberry.di.action.PlayVODActionImpl
import io.norvaza.playberry.di.action.ProfileNavigationActionImpl

@Module
interface ActionsBindingModule {

    /**
     * The parameter type is the implementation and the return type is the interface it satisfies;
     * method and parameter names play no part in resolution.
     */
    @Binds
    fun bindFakePlayerAction(goToPlayerAction: FakePlayerActionImpl): FakePlayerAction

    @Binds
    fun bindGoToHomeAction(goToHomeAction: GoToHomeActionImpl): GoToHomeAction

    @Binds
    fun bindGoToLoginAction(goToLoginAction: GoToLoginActionImpl): GoToLoginAction

    @Binds
    fun bindGoToProfilesAction(goToProfilesActionImpl: GoToProfilesActionImpl): GoToProfilesAction

    @Binds
    fun bindGoToSearchCategoryAction(goToSearchCategoryActionImpl: GoToSearchCategoryActionImpl): GoToSearchCategoryAction

    @Binds
    fun bindPlayTvShowAction(playTvShowActionImpl: PlayTvShowActionImpl): PlayTvShowAction

    @Binds
    fun bindPlayMovieAction(playTvShowActionImpl: PlayMovieActionImpl): PlayMovieAction

    /**
     * Provides GoToDetailsAction, although the method name mentions TV shows; the return type
     * alone decides which requests it serves.
     */
    @Binds
    fun bindGoToTvShowDetailsAction(goToDetailsActionImpl: GoToDetailsActionImpl): GoToDetailsAction

    @Binds
    fun bindDownloadEpisodeAction(downloadEpisodeActionImpl: DownloadEpisodeActionImpl): DownloadEpisodeAction

    @Binds
    fun bindDownloadSportEventAction(downloadSportEventActionImpl: DownloadSportEventActionImpl): DownloadSportEventAction

    /**
     * Utility download operations are bound separately from the per-item episode and sport-event
     * download actions above.
     */
    @Binds
    fun bindDownloadUtilsAction(downloadUtilsActionImpl: DownloadUtilsActionImpl): DownloadUtilsAction

    @Binds
    fun bindGetChangelogUrlAction(getChangelogUrlAction: GetChangelogUrlActionImpl): GetChangelogUrlAction

    /**
     * PhoneSettingsActionImpl is imported from the di package rather than di.action, unlike the
     * other implementations.
     */
    @Binds
    fun bindPhoneSettingsActions(phoneSettingsActionImpl: PhoneSettingsActionImpl): PhoneSettingsAction

    /**
     * DeleteDownloadsAction is bound here, while a DeleteDownloadsWorker factory is registered
     * separately in WorkerBindingModule.
     */
    @Binds
    fun bindDeleteDownloadsAction(deleteDownloadsActionImpl: DeleteDownloadsActionImpl): DeleteDownloadsAction

    /**
     * Supplies PlaySportEventAction; downloads of sport events go through the separate
     * DownloadSportEventAction binding above.
     */
    @Binds
    fun bindSportEventAction(playSportEventActionImpl: PlaySportEventActionImpl): PlaySportEventAction

    @Binds
    fun bindGoToConcreteChangelogAction(goToConcreteChangelogActionImpl: GoToConcreteChangelogActionImpl): GoToConcreteChangelogAction

    /**
     * The implementation is PlayVODActionImpl while the bound type is PlayVODNavigationAction, so
     * injection sites must ask for the navigation interface.
     */
    @Binds
    fun bindPlayVODAction(playVODActionImpl: PlayVODActionImpl): PlayVODNavigationAction

    /**
     * GoToSpeedTestActionImpl is what callers receive when they inject
     * GoToOldSpeedTestMobileAction; no binding here exposes this Impl under another interface.
     */
    @Binds
    fun bindGoToOldSpeedTestAction(goToOldSpeedTestImpl: GoToSpeedTestActionImpl): GoToOldSpeedTestMobileAction

    @Binds
    fun bindProfileNavigationAction(profileNavigationAction: ProfileNavigationActionImpl): ProfileNavigationAction

    /**
     * Supplies IntentActivityClassAction; the method name refers to an activity class provider,
     * but only the return type decides what is bound.
     */
    @Binds
    fun bindActivityClassProvider(intentActivityClassActionImpl: IntentActivityClassActionImpl): IntentActivityClassAction

    @Binds
    fun bindPhoneFakeScreenAction(phoneFakeScreenActionImpl: PhoneFakeScreenActionImpl): PhoneFakeScreenAction

    @Binds
    fun bindEnterToTvScreenAction(enterToTvScreenActionImpl: AuthOnTvScreenActionImpl): AuthOnTvScreenAction

    @Binds
    fun bindPhoneLoginScreenActions(phoneLoginScreenActionsImpl: PhoneLoginScreenActionsImpl): PhoneLoginScreenActions
}
