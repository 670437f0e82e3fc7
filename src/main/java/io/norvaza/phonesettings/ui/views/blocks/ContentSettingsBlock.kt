/*
 * Renders the content part of the phone settings screen. It has one expandable section with four
 * rows that ask the view model to fetch movie, TV-show, sport or live TV categories, and a second
 * section with two spinners for the default home page and my-list page. The row clicks do not open
 * the category dialogs themselves. Instead, a LaunchedEffect watches showedCategories in the view
 * model's content categories flow and opens the dialog for the kind it names. The dialog feeds the
 * chosen categories back into the view model and then asks PhoneSettingsAction to refresh the home
 * screen. Spinner choices are saved by copying settingsState with one field changed and passing
 * the copy to updateAppSettings.
 */
package io.norvaza.phonesettings.ui.views.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.mapStringRes
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.utils.showSelectCategoriesDialog
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.model.SpinnerSettingItem
import io.norvaza.phonesettings.state.AppSettings
import io.norvaza.phonesettings.state.ContentCategories
import io.norvaza.phonesettings.ui.views.AnchorSpinnerSetting
import io.norvaza.phonesettings.ui.views.SpinnerSetting
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

/**
 * settingsState is only read here: it supplies the currently selected home page and my-list page,
 * and every change goes out as a new copy through the view model. The shown selection therefore
 * moves only when the caller recomposes this block with an updated settingsState.
 */
@Composable
fun ContentSettingsBlock(
    settingsState: AppSettings,
    phoneSettingsAction: PhoneSettingsAction,
    phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel,
    modifier: Modifier = Modifier
) {
    // The hosting activity must be an AbsActivity, or this cast throws. The same reference serves
    // as the Context for every string lookup below and as the activity handed to the dialog helper
    // and to updateHomeScreenCategories.
    val context = LocalContext.current as AbsActivity
    // Collection follows the lifecycle, so flow updates are observed only while the lifecycle is
    // at least STARTED. Reading .value below ties recomposition and the effect key to this state.
    val contentCategoriesState = phoneSettingsScreenViewModel.contentCategoriesStateFlow.collectAsStateWithLifecycle()

    // Listener for retrieved categories list
    LaunchedEffect(key1 = contentCategoriesState.value.showedCategories) {
        // The effect restarts only when showedCategories changes, so the same kind emitted twice
        // in a row does not reopen its dialog. Any value other than the four listed kinds reaches
        // the else branch and shows nothing.
        when (contentCategoriesState.value.showedCategories) {
            ContentCategories.ShowedCategories.MOVIE -> {
                // The dialog is seeded with the movie category list as it stands in the state when
                // the effect runs, not as it may change while the dialog is open.
                showSelectCategoriesDialog(context, contentCategoriesState.value.movieCategories) {
                    // On confirmation the selection is stored in the view model first, and only
                    // then are the home screen categories refreshed with the activity as context.
                    // The TV-show, sport and live TV branches repeat this same order with their
                    // own list and update method.
                    phoneSettingsScreenViewModel.updateMovieCategories(it)
                    phoneSettingsAction.updateHomeScreenCategories(context)
                }
            }

            ContentCategories.ShowedCategories.TV_SHOW -> {
                showSelectCategoriesDialog(context, contentCategoriesState.value.tvShowCategories) {
                    phoneSettingsScreenViewModel.updateTvShowCategories(it)
                    phoneSettingsAction.updateHomeScreenCategories(context)
                }
            }

            ContentCategories.ShowedCategories.SPORT -> {
                showSelectCategoriesDialog(context, contentCategoriesState.value.sportEventCategories) {
                    phoneSettingsScreenViewModel.updateSportEventCategories(it)
                    phoneSettingsAction.updateHomeScreenCategories(context)
                }
            }

            ContentCategories.ShowedCategories.LIVE -> {
                showSelectCategoriesDialog(context, contentCategoriesState.value.liveTvCategories) {
                    phoneSettingsScreenViewModel.updateLiveTvCategories(it)
                    phoneSettingsAction.updateHomeScreenCategories(context)
                }
            }

            else -> {
                // Nothing to do here!
            }
        }

    }

    // The outer block holds two expandable sections under the content settings title. The default
    // pages section is separated from the first by default_margin_normal.
    GeneralSettingsBlock(
        titleRes = R.string.settings_content_settings,
        content = {
            // Content settings
            ExpandableSettingsBlock(
                titleRes = R.string.settings_content_settings,
                iconRes = R.drawable.ic_subscriptions,
                descriptionRes = R.string.content_settings_title_description,
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Movie categories
                        AnchorSpinnerSetting(
                            item = SpinnerSettingItem(
                                iconRes = null,
                                textRes = R.string.settings_subtitle_movie_categories,
                            ),
                            onClickedItem = { phoneSettingsScreenViewModel.fetchMovieCategories() },
                            selectedItem = stringResource(id = R.string.settings_select_categories),
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_ultra_small))
                        )

                        // TV-Shows categories
                        AnchorSpinnerSetting(
                            item = SpinnerSettingItem(
                                iconRes = null,
                                textRes = R.string.settings_subtitle_tv_show_categories,
                            ),
                            onClickedItem = { phoneSettingsScreenViewModel.fetchTvShowCategories() },
                            selectedItem = stringResource(id = R.string.settings_select_categories),
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_ultra_small))
                        )

                        // Sport VODs categories
                        AnchorSpinnerSetting(
                            item = SpinnerSettingItem(
                                iconRes = null,
                                textRes = R.string.settings_subtitle_sport_vod_categories,
                            ),
                            onClickedItem = { phoneSettingsScreenViewModel.fetchSportEventCategories() },
                            selectedItem = stringResource(id = R.string.settings_select_categories),
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_ultra_small))
                        )

                        // TV categories
                        AnchorSpinnerSetting(
                            item = SpinnerSettingItem(
                                iconRes = null,
                                textRes = R.string.settings_subtitle_tv_categories,
                            ),
                            onClickedItem = { phoneSettingsScreenViewModel.fetchLiveTvCategories() },
                            selectedItem = stringResource(id = R.string.settings_select_categories),
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_ultra_small))
                        )
                    }
                }
            )

            // Default pages settings
            ExpandableSettingsBlock(
                titleRes = R.string.settings_default_page,
                iconRes = R.drawable.ic_default_pages,
                descriptionRes = R.string.default_page_title_description,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_normal)),
                content = {
                    // Get app settingsState default pages
                    val appCategories = AppCategory.entries
                    val homePageCategories = appCategories.map { DropdownItem((context.getString(it.titleResId))) }
                        .toMutableList()
                        .apply {
                            // TV guide is not offered as a home page, so its entry is removed by
                            // building a DropdownItem from the same localized title. If the saved
                            // appCategory then has no matching item, for example TV_GUIDE, indexOf
                            // yields -1, getOrNull returns null and the first entry is shown as
                            // selected.
                            remove(DropdownItem(context.getString(AppCategory.TV_GUIDE.titleResId)))
                        }
                    val selectedPage = homePageCategories.getOrNull(
                        index = homePageCategories.indexOf(
                            element = DropdownItem(
                                text = context.getString(settingsState.appCategory.titleResId)
                            )
                        )
                    ) ?: homePageCategories[0]
                    val myListCategories = MyListCategory.entries.map {
                        // Labels are produced by mapStringRes for each MyListCategory in enum
                        // order, so list position i lines up with MyListCategory.entries[i]. Both
                        // the selection lookup and the click handler rely on that alignment.
                        DropdownItem(context.getString(it.mapStringRes()))
                    }.run {
                        // Keeps every entry except the final one; with four enum entries, for
                        // instance, the spinner shows the first three. Because the result is a
                        // prefix of the enum, the click handler maps a chosen item back to
                        // MyListCategory.entries by its index. A saved myListCategory equal to the
                        // last enum entry gives an index one past the end of this list, so
                        // getOrNull returns null and the first item appears selected.
                        subList(0, lastIndex)
                    }
                    val selectedMyList = myListCategories.getOrNull(
                        index = MyListCategory.entries.indexOf(settingsState.myListCategory)
                    ) ?: myListCategories[0]
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Home page
                        SpinnerSetting(
                            item = SpinnerSettingItem(
                                iconRes = null,
                                textRes = R.string.settings_default_home_page
                            ),
                            onClickedItem = { page ->
                                phoneSettingsScreenViewModel.updateAppSettings(
                                    settingsState.copy(
                                        appCategory = AppCategory.entries.firstOrNull {
                                            // The chosen item is matched back to an AppCategory by
                                            // comparing localized titles with the item text. If no
                                            // title matches, MOVIES is saved instead.
                                            context.getString(it.titleResId) == page.text
                                        } ?: AppCategory.MOVIES
                                    )
                                )
                            },
                            items = homePageCategories,
                            selectedItem = selectedPage.text,
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_ultra_small))
                        )

                        // My list page
                        SpinnerSetting(
                            item = SpinnerSettingItem(
                                iconRes = null,
                                textRes = R.string.settings_my_list_page
                            ),
                            onClickedItem = { page ->
                                phoneSettingsScreenViewModel.updateAppSettings(
                                    settingsState.copy(
                                        myListCategory = MyListCategory.entries[myListCategories.indexOf(page)]
                                    )
                                )
                            },
                            items = myListCategories,
                            selectedItem = selectedMyList.text,
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_ultra_small))
                        )
                    }
                }
            )
        },
        modifier = modifier
    )
}
