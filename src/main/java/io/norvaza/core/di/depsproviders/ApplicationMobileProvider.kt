package io.norvaza.core.di.depsproviders

import io.norvaza.core.di.depsproviders.general.HistoryRepoProvider
import io.norvaza.core.di.depsproviders.general.LiveTvRepoProvider
import io.norvaza.core.di.depsproviders.general.MovieDownloadRepoProvider
import io.norvaza.core.di.depsproviders.general.MovieRepoProvider
import io.norvaza.core.di.depsproviders.general.ReminderRepoProvider
import io.norvaza.core.di.depsproviders.general.SchedulersProvider
import io.norvaza.core.di.depsproviders.general.SportEventRepoProvider
import io.norvaza.core.di.depsproviders.general.TvGuideRepoProvider
import io.norvaza.core.di.depsproviders.general.TvShowRepoProvider
import io.norvaza.core.di.depsproviders.mobile.AuthOnTvScreenActionProvider
import io.norvaza.core.di.depsproviders.mobile.DeleteDownloadsActionProvider
import io.norvaza.core.di.depsproviders.mobile.DownloadEpisodeActionProvider
import io.norvaza.core.di.depsproviders.mobile.DownloadSportEventActionProvider
import io.norvaza.core.di.depsproviders.mobile.DownloadUtilsActionProvider
import io.norvaza.core.di.depsproviders.mobile.GoToDetailsActionProvider
import io.norvaza.core.di.depsproviders.mobile.GoToHomeActionProvider
import io.norvaza.core.di.depsproviders.mobile.GoToOldSpeedTestMobileActionProvider
import io.norvaza.core.di.depsproviders.mobile.GoToProfilesActionProvider
import io.norvaza.core.di.depsproviders.mobile.GoToSearchCategoryActionProvider
import io.norvaza.core.di.depsproviders.mobile.IntentActivityClassActionProvider
import io.norvaza.core.di.depsproviders.mobile.LinkRepoProvider
import io.norvaza.core.di.depsproviders.mobile.PhoneFakeScreenActionProvider
import io.norvaza.core.di.depsproviders.mobile.PhoneLoginScreenActionsProvider
import io.norvaza.core.di.depsproviders.mobile.PhoneSettingsActionProvider
import io.norvaza.core.di.depsproviders.mobile.PlayMovieActionProvider
import io.norvaza.core.di.depsproviders.mobile.PlaySportEventActionProvider
import io.norvaza.core.di.depsproviders.mobile.PlayTvShowActionProvider
import io.norvaza.core.di.depsproviders.mobile.PlayVODNavigationActionProvider
import io.norvaza.core.di.depsproviders.mobile.ProfileRepoProvider
import io.norvaza.core.di.depsproviders.mobile.SportEventDownloadRepoProvider
import io.norvaza.core.di.depsproviders.mobile.TvShowDownloadRepoProvider

/**
 * What the phone app's component hands to every feature component: the common ApplicationProvider
 * plus the content repositories, the schedulers and the phone actions.
 */
interface ApplicationMobileProvider :
        ApplicationProvider,

        SchedulersProvider,
        HistoryRepoProvider,
        LiveTvRepoProvider,
        MovieRepoProvider,
        MovieDownloadRepoProvider,
        TvShowRepoProvider,
        SportEventRepoProvider,
        TvGuideRepoProvider,
        ReminderRepoProvider,

        LinkRepoProvider,
        ProfileRepoProvider,
        TvShowDownloadRepoProvider,
        SportEventDownloadRepoProvider,

        PhoneLoginScreenActionsProvider,
        PhoneFakeScreenActionProvider,
        PhoneSettingsActionProvider,
        AuthOnTvScreenActionProvider,
        GoToOldSpeedTestMobileActionProvider,
        GoToHomeActionProvider,
        GoToProfilesActionProvider,
        GoToDetailsActionProvider,
        GoToSearchCategoryActionProvider,
        IntentActivityClassActionProvider,
        PlayVODNavigationActionProvider,
        PlayMovieActionProvider,
        PlayTvShowActionProvider,
        PlaySportEventActionProvider,
        DownloadEpisodeActionProvider,
        DownloadSportEventActionProvider,
        DownloadUtilsActionProvider,
        DeleteDownloadsActionProvider
