/*
 * Renders the search screen from the flows of SearchViewModel, which are collected as
 * lifecycle-aware state so that any emission recomposes it. The view model's showHistory flag
 * drives the layout. When it is false, a header row, the input field, the category tabs and the
 * page for the selected category are shown. When it is true, the header collapses and the history
 * list replaces the tabs and page. A local showHistory copy is set by an effect after each change
 * of that flag, so the incoming content composes hidden first and then fades in. Click and scroll
 * handlers are built from the view model, fragment and context and passed down to the history
 * list, tabs and pages.
 */
package io.norvaza.phonesearch.ui.screen

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import io.norvaza.core.di.actions.mobile.GoToSearchCategoryAction
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.model.SearchCategory
import io.norvaza.phonesearch.ui.SearchFragment
import io.norvaza.phonesearch.ui.list.TabList
import io.norvaza.phonesearch.ui.screen.page.all.AllSearchPage
import io.norvaza.phonesearch.ui.screen.page.livetv.LiveTvSearchPage
import io.norvaza.phonesearch.ui.screen.page.movie.MovieSearchPage
import io.norvaza.phonesearch.ui.screen.page.sport.SportSearchPage
import io.norvaza.phonesearch.ui.screen.page.tvshow.TvShowSearchPage
import io.norvaza.phonesearch.ui.views.SearchInputField
import io.norvaza.phonesearch.viewmodel.SearchViewModel

/**
 * Animation length in milliseconds for every tween here. Fade-ins use it as both duration and
 * delay, so content fades in only after a 300 ms wait, which is the length of the fade-out or
 * collapse it follows.
 */
private const val ANIMATION_DURATION = 300

/**
 * The loading and error callbacks run on every recomposition. profileAge goes only to the all,
 * movie and TV show pages, and onItemTouch goes to every page except sport.
 */
@Composable
fun SearchScreen(
    searchViewModel: SearchViewModel,
    profileAge: Int?,
    isTrialAccount: Boolean,
    loadingCallback: (Boolean) -> Unit,
    errorCallback: (DataErrorType?) -> Unit,
    goToSearchCategoryAction: GoToSearchCategoryAction,
    onItemClick: (Identifiable) -> Unit,
    onItemLongClick: (Identifiable) -> Unit,
    onItemTouch: (Float, Float) -> Unit,
    historySnackBarCallback: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each flow is collected only while the lifecycle is active, and each emission recomposes the
    // whole screen.
    val generalScreenState by searchViewModel.screenState.collectAsStateWithLifecycle()
    val networkState by searchViewModel.networkState.collectAsStateWithLifecycle()
    val allSearchScreenState by searchViewModel.allSearchScreenUiState.collectAsStateWithLifecycle()
    val movieSearchScreenState by searchViewModel.movieSearchScreenUiState.collectAsStateWithLifecycle()
    val tvShowSearchScreenState by searchViewModel.tvShowSearchScreenUiState.collectAsStateWithLifecycle()
    val sportEventSearchScreenState by searchViewModel.sportEventSearchScreenUiState.collectAsStateWithLifecycle()
    val liveTvSearchScreenState by searchViewModel.liveTvSearchScreenUiState.collectAsStateWithLifecycle()
    // Starts from an empty list, so the history list renders empty until the first emission
    // arrives.
    val searchHistoryItems by searchViewModel.searchHistoryFlow.collectAsStateWithLifecycle(initialValue = emptyList())

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The cast yields null when the context is not an AppCompatActivity. The fragment lookup,
    // fragmentBase and the back-stack pop then all become null or no-ops.
    val activity = context as? AppCompatActivity
    // Only the top-level fragments of the activity's fragment manager are searched, and the first
    // SearchFragment found is used.
    val fragment = activity?.supportFragmentManager?.fragments?.firstOrNull { it is SearchFragment }
    // Null when no SearchFragment is found or it does not extend AbsFragment. The handlers that
    // receive it get null in that case.
    val fragmentBase = fragment as? AbsFragment
    // Lags the view model flag by one effect run. The history or tab AnimatedVisibility therefore
    // first composes with the old value and then sees the change, so its enter fade actually
    // plays.
    var showHistory by remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so it runs once per entry into composition and seeds the view model with the
    // connectivity at that moment.
    LaunchedEffect(Unit) {
        val isConnected = NetworkUtils.isConnected(context)
        searchViewModel.initNetworkState(isConnected)
    }

    // Always intercepts back while this screen is composed. With history open it clears input
    // focus before closing the history. Otherwise it pops the activity's fragment back stack, and
    // it does nothing when there is no AppCompatActivity.
    BackHandler {
        if (generalScreenState.showHistory) {
            focusManager.clearFocus()
            searchViewModel.closeHistory()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    // Runs once per entry into composition and is not repeated on recomposition.
    LaunchedEffect(Unit) {
        searchViewModel.clearAllLocalHistory()
    }

    // Re-runs each time the flag flips. Each opening of the history therefore refreshes its items,
    // and each closing only resets the local copy.
    LaunchedEffect(key1 = generalScreenState.showHistory) {
        if (generalScreenState.showHistory) {
            showHistory = true
            searchViewModel.refreshSearchHistory()
        } else {
            showHistory = false
        }
    }

    // Both callbacks are called during composition rather than in an effect, so the caller
    // receives the same values again on every recomposition, unchanged ones included.
    loadingCallback(generalScreenState.isLoading)
    errorCallback(generalScreenState.error)

    // Top padding of the input field. It grows from zero to default_margin over 300 ms as the
    // history opens and shrinks back when it closes, keeping pace with the header collapse.
    val defaultMargin by animateDpAsState(
        targetValue = if (generalScreenState.showHistory) dimensionResource(R.dimen.default_margin) else dimensionResource(R.dimen.zero),
        animationSpec = tween(ANIMATION_DURATION), label = ""
    )

    Column(modifier = modifier
        .fillMaxHeight()
        .background(colorResource(io.norvaza.phonesearch.R.color.colorPrimary))
    ) {

        // The header is shown only while history is closed. It collapses and expands vertically
        // instead of fading.
        AnimatedVisibility(
            visible = !generalScreenState.showHistory,
            enter = expandVertically(
                animationSpec = tween(ANIMATION_DURATION)
            ),
            exit = shrinkVertically(
                animationSpec = tween(ANIMATION_DURATION)
            )
        ) {
            Row(
                modifier = Modifier
                    .padding(dimensionResource(io.norvaza.phonesearch.R.dimen.default_margin))
                    .fillMaxWidth()
            ) {
                // The weight makes the title take all free width, pushing the trial badge to the
                // end of the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = io.norvaza.phonesearch.R.string.button_search),
                    style = TextStyle(
                        color = colorResource(id = io.norvaza.phonesearch.R.color.white),
                        fontSize = dimensionResource(R.dimen.text_big).value.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Start
                    )
                )
                // The badge appears only for trial accounts. Because clickable comes before
                // padding, the padded area inside the border also responds to clicks.
                if (isTrialAccount) {
                    Text(
                        modifier = Modifier
                            .border(
                                width = dimensionResource(R.dimen.profile_stroke_width),
                                color = colorResource(id = R.color.light_red),
                                shape = RoundedCornerShape(dimensionResource(R.dimen.profile_corner_radius))
                            )
                            .clickable(onClick = TrialButtonClick(activity))
                            .padding(
                                horizontal = dimensionResource(R.dimen.padding_bigger),
                                vertical = dimensionResource(R.dimen.padding_smallest)
                            ),
                        text = stringResource(R.string.trial_account_upgrade),
                        style = TextStyle(
                            color = colorResource(id = R.color.light_red),
                            fontSize = dimensionResource(R.dimen.text_small).value.sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }

        // Opening and closing the history is ignored while offline. Keyword entry and search are
        // always forwarded to the view model.
        SearchInputField(
            generalScreenState,
            openHistoryCallback = {
                if (networkState.isConnected) {
                    searchViewModel.openHistory()
                }
            },
            closeHistoryCallback = {
                if (networkState.isConnected) {
                    searchViewModel.closeHistory()
                }
            },
            enterTextCallback = { searchViewModel.enterKeyword(it) },
            onSearch = { searchViewModel.search() },
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.default_margin),
                top = defaultMargin,
                end = dimensionResource(R.dimen.default_margin),
                bottom = 0.dp
            )
        )

        // History needs both the view model flag and a connection. If the flag is true while
        // offline, the else branch runs with the local flag still true, so the tabs and page stay
        // hidden and only the input field shows.
        if (generalScreenState.showHistory && networkState.isConnected) {
            // This sits inside the if, so when the branch is left the content is removed at once
            // and the fade-out does not play. On entry the local flag is still false, then turns
            // true, which gives a fade that starts after 300 ms.
            AnimatedVisibility(
                visible = showHistory,
                enter = fadeIn(animationSpec = tween(ANIMATION_DURATION, ANIMATION_DURATION)),
                exit = fadeOut(animationSpec = tween(ANIMATION_DURATION))
            ) {
                // A new set of handler objects is built on every recomposition, from the same view
                // model, fragment, context and snackbar callback.
                SearchHistoryScreen(
                    generalScreenState.searchCategory,
                    searchHistoryItems,
                    onClick = SearchSubmit(
                        focusManager,
                        searchViewModel
                    ),
                    clearAllCallback = ClearHistoryRequest(
                        fragmentBase,
                        context,
                        searchViewModel,
                        historySnackBarCallback
                    ),
                    deleteItemCallback = DeleteHistoryEntry(
                        fragmentBase,
                        searchViewModel,
                        historySnackBarCallback
                    )
                )
            }
        } else {
            // The tabs and the page use two separate visibility blocks on the same local flag, so
            // both fade in together after closing history.
            AnimatedVisibility(
                visible = !showHistory,
                enter = fadeIn(animationSpec = tween(ANIMATION_DURATION, ANIMATION_DURATION)),
                exit = fadeOut(animationSpec = tween(ANIMATION_DURATION))
            ) {
                // Tabs are listed in this fixed order, whatever the currently selected category
                // is.
                TabList(
                    generalScreenState,
                    SaveTabScrollPosition(searchViewModel),
                    listOf(
                        SearchCategory.ALL,
                        SearchCategory.MOVIES,
                        SearchCategory.TV_SHOWS,
                        SearchCategory.SPORT,
                        SearchCategory.LIVE_TV
                    ),
                    onTabClick = SelectTab(searchViewModel),
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin))
                )
            }
            AnimatedVisibility(
                visible = !showHistory,
                enter = fadeIn(animationSpec = tween(ANIMATION_DURATION, ANIMATION_DURATION)),
                exit = fadeOut(animationSpec = tween(ANIMATION_DURATION))
            ) {
                // The selected category alone picks the page. Any category not listed renders no
                // page under the tabs.
                when (generalScreenState.searchCategory) {
                    SearchCategory.ALL -> {
                        // Unlike the other pages, the all page gets the network state and is
                        // centred horizontally rather than given the remaining height by weight.
                        AllSearchPage(
                            generalScreenState,
                            allSearchScreenState,
                            networkState,
                            profileAge,
                            onItemClick,
                            onItemLongClick,
                            onItemTouch,
                            onScrolled = ClearScrollState(searchViewModel),
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                    }
                    SearchCategory.MOVIES -> {
                        // Movie and TV show pages take profileAge, and each page gets its own
                        // genre-click and scroll-clear handler built from the same arguments.
                        MovieSearchPage(
                            generalScreenState,
                            movieSearchScreenState,
                            profileAge,
                            onGenreClick = MovieCategoryClick(
                                fragmentBase,
                                goToSearchCategoryAction,
                                context
                            ),
                            onItemClick = onItemClick,
                            onItemLongClick = onItemLongClick,
                            onItemTouch = onItemTouch,
                            onScrolled = ClearScrollStateOnMovie(searchViewModel),
                            modifier = Modifier.weight(1f)
                        )
                    }
                    SearchCategory.TV_SHOWS -> {
                        TvShowSearchPage(
                            generalScreenState,
                            tvShowSearchScreenState,
                            profileAge,
                            onGenreClick = TvShowCategoryClick(
                                fragmentBase,
                                goToSearchCategoryAction,
                                context
                            ),
                            onItemClick = onItemClick,
                            onItemLongClick = onItemLongClick,
                            onItemTouch = onItemTouch,
                            onScrolled = ClearScrollStateOnTvShow(searchViewModel),
                            modifier = Modifier.weight(1f)
                        )
                    }
                    SearchCategory.SPORT -> {
                        // The sport page gets neither profileAge nor onItemTouch.
                        SportSearchPage(
                            generalScreenState,
                            sportEventSearchScreenState,
                            onGenreClick = SportEventCategoryClick(
                                fragmentBase,
                                goToSearchCategoryAction,
                                context
                            ),
                            onItemClick = onItemClick,
                            onItemLongClick = onItemLongClick,
                            onScrolled = ClearScrollStateOnSportEvent(searchViewModel),
                            modifier = Modifier.weight(1f)
                        )
                    }
                    SearchCategory.LIVE_TV -> {
                        // The live TV page gets onItemTouch but not profileAge.
                        LiveTvSearchPage(
                            generalScreenState,
                            liveTvSearchScreenState,
                            onGenreClick = CategoryClickHandler(
                                fragmentBase,
                                goToSearchCategoryAction,
                                context
                            ),
                            onItemClick = onItemClick,
                            onItemLongClick = onItemLongClick,
                            onItemTouch = onItemTouch,
                            onScrolled = ClearScrollStateHandler(searchViewModel),
                            modifier = Modifier.weight(1f)
                        )
                    }
                    else -> {
                        //nothing
                    }
                }
            }
        }
    }
}
