/*
 * Lists the components of the top PROFILE_AND_SETTINGS page, eleven entries added in the order of
 * the calls below. Each pairs a ComponentId with a function that configures it, and some of those
 * functions open sub-pages.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object ProfileAndSettingsPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        // The builder receives these entries in this sequence, so reordering the calls changes the
        // order it sees.
        builder.component(ComponentId.APP_LANGUAGE, AppLanguageComponent)
        builder.component(ComponentId.SAVE_LOG_IN, SaveLogInComponent)
        builder.component(ComponentId.DATE_AND_TIME, DateAndTimeComponent)
        builder.component(ComponentId.ACCOUNT_INFO, AccountInfoComponent)
        builder.component(ComponentId.CONTENT_SETTINGS, ContentSettingsPage)
        builder.component(ComponentId.PLAYER_SETTINGS, PlayerSettingsComponent)
        builder.component(ComponentId.ANIMATION, AnimationComponent)
        builder.component(ComponentId.LAUNCH_SPEED_TEST, LaunchSpeedTestComponent)
        builder.component(ComponentId.CLEAR_CACHE, ClearCacheComponent)
        builder.component(ComponentId.CLEAR_SEARCH_HISTORY, ClearSearchHistoryComponent)
        builder.component(ComponentId.LOG_OUT, LogOutComponent)
    }
}
