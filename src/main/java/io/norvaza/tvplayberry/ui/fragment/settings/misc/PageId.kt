/*
 * Lists the settings pages the settings navigation can show, pairing each one with the fragment
 * class that renders it and the depth slot it occupies. pageNumber 0 is the main settings page,
 * and 1 is used by the entries listed after it. 2 is used by the constants grouped under inner
 * pages, and 3 by TV_GUIDE_TEXT_SIZE. The container and its two empty fillers reuse slots 1 to 3.
 * The currentPage extension compares clazz with the calling fragment's class, so a PageId can only
 * be resolved from inside a fragment of exactly that class.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.misc

import io.norvaza.tvplayberry.ui.fragment.settings.pages.AboutPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.AnimationSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.ClearCacheSettingFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.ClearSearchHistorySettingFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.ContentSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.DateTimeSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.DefaultHomeSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.DefaultMyListSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.DefaultSubtitlesLanguageSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.LanguageSettingsPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.LaunchSpeedTestSettingFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.LiveTvCategoriesSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.LiveTvPlayerSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.LogOutSettingFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.MainSettingsPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.PlayerSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.SaveLogInPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.SubtitlesTextSizeSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.TimeZoneSettingsFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.TvGuideSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.TvGuideTextSizeSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.VodPlayerSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.ContainerPageFragment

/**
 * clazz must equal the fragment's runtime class, because currentPage compares it with javaClass
 * using !=, so a subclass instance is rejected. pageNumber is not unique, since many constants
 * share 1 or 2, so it cannot be used on its own to find a page. Ordinal order also differs from
 * pageNumber order, because PROFILE_AND_SETTINGS at 0 is declared after the slot 1 to 3
 * containers.
 */
enum class PageId(
    val clazz: Class<out AbsSettingsPageFragment>,
    val pageNumber: Int,
) {
    /**
     * CONTAINER takes slot 1, the same slot as direct entries such as LANGUAGE.
     */
    CONTAINER(
        clazz = ContainerPageFragment::class.java,
        pageNumber = 1
    ),
    /**
     * SECOND_EMPTY_FRAGMENT and THIRD_EMPTY_FRAGMENT share one class, so only pageNumber tells
     * them apart. currentPage's class check accepts an EmptyContainerPageFragment for either of
     * them.
     */
    SECOND_EMPTY_FRAGMENT(
        clazz = ContainerPageFragment.EmptyContainerPageFragment::class.java,
        pageNumber = 2
    ),
    THIRD_EMPTY_FRAGMENT(
        clazz = ContainerPageFragment.EmptyContainerPageFragment::class.java,
        pageNumber = 3
    ),

    // Main settings page
    PROFILE_AND_SETTINGS(
        clazz = MainSettingsPageFragment::class.java,
        pageNumber = 0
    ),

    /**
     * LANGUAGE through LOG_OUT all use pageNumber 1.
     */
    LANGUAGE(
        clazz = LanguageSettingsPageFragment::class.java,
        pageNumber = 1
    ),
    SAVE_LOGIN(
        clazz = SaveLogInPageFragment::class.java,
        pageNumber = 1
    ),
    DATE_TIME(
        clazz = DateTimeSettingPageFragment::class.java,
        pageNumber = 1
    ),
    ABOUT(
        clazz = AboutPageFragment::class.java,
        pageNumber = 1
    ),
    CONTENT_SETTINGS(
        clazz = ContentSettingPageFragment::class.java,
        pageNumber = 1
    ),
    PLAYER_SETTINGS(
        clazz = PlayerSettingPageFragment::class.java,
        pageNumber = 1
    ),
    ANIMATION(
        clazz = AnimationSettingPageFragment::class.java,
        pageNumber = 1
    ),
    LAUNCH_SPEED_TEST(
        clazz = LaunchSpeedTestSettingFragment::class.java,
        pageNumber = 1
    ),
    CLEAR_CACHE(
        clazz = ClearCacheSettingFragment::class.java,
        pageNumber = 1
    ),
    CLEAR_SEARCH_HISTORY(
        clazz = ClearSearchHistorySettingFragment::class.java,
        pageNumber = 1
    ),
    LOG_OUT(
        clazz = LogOutSettingFragment::class.java,
        pageNumber = 1
    ),

    // Inner pages
    TIME_ZONE(
        clazz = TimeZoneSettingsFragment::class.java,
        pageNumber = 2
    ),
    /**
     * The constants from TIME_ZONE through SUBTITLES_TEXT_SIZE all use pageNumber 2.
     */
    LIVE_TV_CATEGORIES(
        clazz = LiveTvCategoriesSettingPageFragment::class.java,
        pageNumber = 2
    ),
    DEFAULT_HOME_PAGE(
        clazz = DefaultHomeSettingPageFragment::class.java,
        pageNumber = 2
    ),
    DEFAULT_MY_LIST_PAGE(
        clazz = DefaultMyListSettingPageFragment::class.java,
        pageNumber = 2
    ),
    TV_GUIDE_SETTINGS(
        clazz = TvGuideSettingPageFragment::class.java,
        pageNumber = 2
    ),
    LIVE_TV_PLAYER(
        clazz = LiveTvPlayerSettingPageFragment::class.java,
        pageNumber = 2
    ),
    VOD_PLAYER(
        clazz = VodPlayerSettingPageFragment::class.java,
        pageNumber = 2
    ),
    DEFAULT_SUBTITLES_LANGUAGE(
        clazz = DefaultSubtitlesLanguageSettingPageFragment::class.java,
        pageNumber = 2
    ),
    SUBTITLES_TEXT_SIZE(
        clazz = SubtitlesTextSizeSettingPageFragment::class.java,
        pageNumber = 2
    ),
    /**
     * Apart from THIRD_EMPTY_FRAGMENT, this is the only constant at pageNumber 3.
     */
    TV_GUIDE_TEXT_SIZE(
        clazz = TvGuideTextSizeSettingPageFragment::class.java,
        pageNumber = 3
    )
}
