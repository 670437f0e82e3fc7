/*
 * Merges fifteen narrower provider interfaces into one type, so a single implementation has to
 * supply every listed repository, action, view-model map, context and info value. Consumers that
 * need one piece can depend on just that small interface, while App's type parameter is bounded by
 * this combined type. It declares no members of its own. Providers in the general package that are
 * not listed, such as history or live TV repos, are not part of it.
 */
package io.norvaza.core.di.depsproviders

import io.norvaza.core.di.depsproviders.general.ApplicationInfoProvider
import io.norvaza.core.di.depsproviders.general.CrossPlatformLoginRepoProvider
import io.norvaza.core.di.depsproviders.general.FakePlayerActionProvider
import io.norvaza.core.di.depsproviders.general.FavoriteRepoProvider
import io.norvaza.core.di.depsproviders.general.GetChangelogUrlActionProvider
import io.norvaza.core.di.depsproviders.general.GoToConcreteChangelogActionProvider
import io.norvaza.core.di.depsproviders.general.GoToLoginActionProvider
import io.norvaza.core.di.depsproviders.general.ProfileNavigationActionProvider
import io.norvaza.core.di.depsproviders.general.RatingRepoProvider
import io.norvaza.core.di.depsproviders.general.SearchHistoryRepoProvider
import io.norvaza.core.di.depsproviders.general.SearchRepoProvider
import io.norvaza.core.di.depsproviders.general.SettingsRepoProvider
import io.norvaza.core.di.depsproviders.general.UserRepoProvider
import io.norvaza.core.di.viewmodel.ViewModelsMapProvider

/**
 * Blank lines group the supertypes into context/info, repositories, view-model map with actions,
 * and changelog actions; the order has no effect.
 */
interface ApplicationProvider :
        ApplicationContextProvider,
        ApplicationInfoProvider,

        CrossPlatformLoginRepoProvider,
        SettingsRepoProvider,
        UserRepoProvider,
        SearchHistoryRepoProvider,
        FavoriteRepoProvider,
        RatingRepoProvider,
        SearchRepoProvider,

        ViewModelsMapProvider,
        GoToLoginActionProvider,
        ProfileNavigationActionProvider,
        FakePlayerActionProvider,

        GoToConcreteChangelogActionProvider,
        GetChangelogUrlActionProvider
