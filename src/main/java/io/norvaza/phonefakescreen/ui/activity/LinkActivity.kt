/*
 * Shows live TV categories from FakeScreenViewModel in a Compose UI where the user picks a
 * category, opens a channel in the player, downloads a channel's media, or opens a settings panel.
 * onCreate injects dependencies from two Dagger components, sets up the transition and runtime
 * permissions, and asks the view model to update its M3u. It then builds a Compose tree that
 * redraws from the view model's state flow. The list and settings views swap on
 * state.showSettings, while fragments placed in R.id.home_fragment_container are popped by the
 * back handler before either view reacts. FakeVideosHelper.fakeVideos is refilled before each
 * player launch, and it and the cached component are cleared in onDestroy.
 */
package io.norvaza.phonefakescreen.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.norvaza.core.di.actions.general.FakePlayerAction
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction
import io.norvaza.core.di.actions.mobile.PhoneFakeScreenAction
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.utils.showDownloadAgainDialog
import io.norvaza.phonecoreui.utils.showHomeExitDialog
import io.norvaza.phonefakescreen.R
import io.norvaza.phonefakescreen.di.DaggerFakeScreenComponent
import io.norvaza.phonefakescreen.di.FakeComponentViewModel
import io.norvaza.phonefakescreen.di.FakeScreenComponent
import io.norvaza.phonefakescreen.objects.FakeVideosHelper
import io.norvaza.phonefakescreen.ui.FakeScreenViewModel
import io.norvaza.phonefakescreen.ui.Screen
import io.norvaza.phonefakescreen.ui.components.FakeScreenTopBar
import io.norvaza.phonefakescreen.ui.screen.EmptyFakeScreen
import io.norvaza.phonefakescreen.ui.screen.FakeSettingsScreen
import io.norvaza.phonefakescreen.ui.screen.LinkLiveTvGridScreen
import io.norvaza.phonefakescreen.ui.screen.LinkLiveTvScreen
import io.norvaza.phonefakescreen.utils.checkFileIsAlreadyDownloaded
import io.norvaza.phonefakescreen.utils.downloadFakeVideo
import io.norvaza.phonefakescreen.utils.getVideoExtension
import io.norvaza.phonefakescreen.utils.showLinkDropdownTypeDialog
import javax.inject.Inject
import io.norvaza.phonecoreui.AbsActivity

class LinkActivity : AbsActivity(R.layout.activity_link, false) {

    /**
     * Set in onCreate from the FILE_PATH_EXTRA intent extra; null when the extra is absent, as
     * with intents built by createIntent.
     */
    private var m3uFilePath: String? = null

    @Inject
    lateinit var downloadUtilsAction: DownloadUtilsAction

    @Inject
    lateinit var fakePlayerAction: FakePlayerAction

    @Inject
    lateinit var phoneFakeScreenAction: PhoneFakeScreenAction

    private val componentViewModel by viewModels<FakeComponentViewModel>()

    /**
     * The factory passes the SavedStateHandle into the component's view model factory, and the
     * component comes from the companion cache, so the view model and the injection in onCreate
     * share one component while it stays cached.
     */
    private val viewModel by viewModels<FakeScreenViewModel> {
        SavedStateViewModelFactory(this) { handle ->
            getFakeScreenComponent((application as MobileApplication).applicationProvider)
                .fakeScreenViewModelFactory()
                .create(handle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBarColor()
        // Both injections run before setContent, so the lateinit actions used in the Compose
        // callbacks are set before any click can reach them; where both components supply a field,
        // the second injection's value is the one kept.
        componentViewModel.daggerComponent.inject(this)
        getFakeScreenComponent((application as MobileApplication).applicationProvider).inject(this)
        // API 34 and above use overrideActivityTransition for the opening animation; older
        // versions fall back to the deprecated overridePendingTransition with the same two
        // animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.transform_x_axis_in,
                R.anim.transform_x_axis_out
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                R.anim.transform_x_axis_in,
                R.anim.transform_x_axis_out
            )
        }
        // Below API 29 both storage permissions are requested; from API 33 only notification
        // posting is requested; API 29 to 32 request nothing here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionsUtil.requestPermissions(
                this,
                listOf(
                    PermissionsUtil.Permission.WRITE_EXTERNAL_STORAGE,
                    PermissionsUtil.Permission.READ_EXTERNAL_STORAGE
                )
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionsUtil.requestPermission(this, PermissionsUtil.Permission.POST_NOTIFICATIONS)
        }
        m3uFilePath = intent.getStringExtra(FILE_PATH_EXTRA)
        viewModel.updateM3u()
        // If the layout has no compose_view, the safe call skips setContent and the activity shows
        // no Compose content.
        findViewById<ComposeView>(R.id.compose_view)?.apply {
            // Disposes the composition only when the activity's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@LinkActivity))
            setContent {
                val state by viewModel.state.collectAsStateWithLifecycle()
                // Keyed on state.data, so the dropdown items are rebuilt each time the category
                // list changes and not on every recomposition.
                LaunchedEffect(state.data) {
                    viewModel.setDropDownMenuItems(state.data.toDropdownCategory())
                }
                // A shown fragment is always popped first, whether or not settings are open; with
                // no fragments, back closes settings or, on the list, asks for confirmation before
                // finishing.
                BackHandler {
                    if (state.showSettings) {
                        if (supportFragmentManager.fragments.isNotEmpty()) {
                            supportFragmentManager.popBackStackImmediate()
                        } else {
                            viewModel.toggleShowSettings(false)
                        }
                    } else {
                        if (supportFragmentManager.fragments.isNotEmpty()) {
                            supportFragmentManager.popBackStackImmediate()
                        } else {
                            showHomeExitDialog(this@LinkActivity) {
                                finish()
                            }
                        }
                    }
                }
                // Merges the font family into the inherited text style, so text below uses this
                // font unless a composable sets its own.
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.merge(
                        TextStyle(
                            fontFamily = FontFamily(
                                Font(R.font.product_sans_regular)
                            )
                        )
                    )
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        AnimatedVisibility(
                            visible = !state.showSettings,
                            enter = fadeIn(tween(240)),
                            exit = fadeOut(tween(210)),
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(colorResource(id = R.color.screen_background)),
                            ) {
                                FakeScreenTopBar(
                                    isDropDownVisible = state.showDropDownMenu,
                                    dropDownText = state.selectedCategoryTitle
                                        ?: stringResource(id = R.string.category_all_genres),
                                    onMenuClick = {
                                        state.liveTvCategory?.let {
                                            showLinkDropdownTypeDialog(
                                                it,
                                                state.dropdownCategories,
                                            ) { item ->
                                                ifNetworkConnected {
                                                    viewModel.selectCategory(item)
                                                }
                                            }
                                        }
                                    },
                                    onSettingsClick = {
                                        viewModel.toggleShowSettings(true)
                                    }
                                )
                                if (state.isEmptyData) {
                                    EmptyFakeScreen()
                                } else {
                                    val liveTvCategories = state.data
                                    // With three categories, index 0 gives the full list screen
                                    // and index 2 gives the grid for categories[1]; with one
                                    // category the grid is always shown.
                                    val screen = getCategoryScreen(state.selectedCategoryIndex, liveTvCategories)
                                    // A single category has no "all genres" entry in the dropdown,
                                    // so its own title is used as the selected title.
                                    if (liveTvCategories.size == SINGLE_ELEMENT) {
                                        viewModel.changeSelectedCategoryTitle(liveTvCategories[0].category.category.title)
                                    }
                                    // These view model calls run each time this branch is
                                    // composed, not only when the data changes.
                                    viewModel.showDropDownMenu()
                                    when (screen) {
                                        is Screen.LinkLiveTv -> {
                                            LinkLiveTvScreen(
                                                categories = liveTvCategories,
                                                onCardClick = { item ->
                                                    ifNetworkConnected {
                                                        // item carries the list to play and the tapped
                                                        // position in it, passed on unchanged.
                                                        goToPlayer(
                                                            item.first,
                                                            item.second
                                                        )
                                                    }
                                                },
                                                onDownloadClick = { item ->
                                                    onDownloadItemClick(item)
                                                }
                                            )
                                        }
                                        is Screen.LinkLiveTvGrid -> {
                                            LinkLiveTvGridScreen(
                                                liveTvCategory = screen.category,
                                                onCardClick = { item ->
                                                    ifNetworkConnected {
                                                        // The whole category is queued for the player,
                                                        // starting at the tapped item's position within its
                                                        // items.
                                                        goToPlayer(
                                                            screen.category.items,
                                                            screen.category.items.indexOf(
                                                                item
                                                            )
                                                        )
                                                    }
                                                },
                                                onDownloadClick = { item ->
                                                    onDownloadItemClick(item)
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Settings slide in from the right edge, because the initial offset is the
                        // full width, and leave the same way with a slower 450 ms slide.
                        AnimatedVisibility(
                            visible = state.showSettings,
                            enter = slideInHorizontally(tween(300)) { fullWidth -> fullWidth } + fadeIn(tween(210)),
                            exit = slideOutHorizontally(tween(450)) { fullWidth -> fullWidth } + fadeOut(tween(240))
                        ) {
                            FakeSettingsScreen(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(colorResource(id = R.color.screen_background)),
                                onBackClick = { viewModel.toggleShowSettings(false) },
                                enterToTvClick = {
                                    supportFragmentManager.beginTransaction()
                                        .apply {
                                            // Arguments are enter, exit, popEnter and popExit, so
                                            // only the new fragment animates in, and it animates
                                            // out only when popped; 0 means no animation.
                                            setCustomAnimations(
                                                R.anim.transform_x_axis_in,
                                                0,
                                                0,
                                                R.anim.transform_x_axis_out
                                            )
                                            replace(
                                                R.id.home_fragment_container,
                                                phoneFakeScreenAction.authOnTvFragment
                                            )
                                            // Putting the transaction on the back stack lets the
                                            // back handler remove this fragment with
                                            // popBackStackImmediate.
                                            addToBackStack(null)
                                            commit()
                                        }
                                },
                                onLeaveClick = { logOut() }
                            )
                        }
                    }
                }
            }
        }
    }

    private fun setupStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
    }

    /**
     * Three categories give four items, with "all genres" first; one category gives only its own
     * title; an empty list gives an empty list. Item index i above 0 maps to category i - 1,
     * matching getCategoryScreen.
     */
    private fun List<LiveTvCategoryAndLiveTvs>.toDropdownCategory(): List<DropdownItem> {
        val noCategory = DropdownItem(getString(R.string.category_all_genres))
        val dropdownCategory = map { DropdownItem(it.category.category.title) }
        return if (this.size > SINGLE_ELEMENT) {
            listOf(noCategory) + dropdownCategory
        } else dropdownCategory
    }

    /**
     * Expects index to lie in 0..categories.size, as produced by the dropdown built in
     * toDropdownCategory; index 0 means all categories.
     */
    private fun getCategoryScreen(index: Int, categories: List<LiveTvCategoryAndLiveTvs>): Screen {
        return if (categories.size == SINGLE_ELEMENT) {
            Screen.LinkLiveTvGrid(categories.first())
        } else if (index == 0) {
            Screen.LinkLiveTv
        } else {
            Screen.LinkLiveTvGrid(categories[index - 1])
        }
    }

    /**
     * fakeVideos is refilled in the same order as items, so the index given to the player points
     * to the same entry in both lists; missing image or media URLs become empty strings.
     */
    private fun goToPlayer(items: List<LiveTv>, index: Int) {
        FakeVideosHelper.fakeVideos.clear()
        FakeVideosHelper.fakeVideos.addAll(items.map { Triple(it.title, it.imageUrl.orEmpty(), it.mediaUrl.orEmpty()) })
        val liveTvPlayObject = LiveTvPlayObject(items, index)
        fakePlayerAction.playFromFakeScreen(this, liveTvPlayObject)
    }

    /**
     * Needs a network connection; the extension comes from the media URL, and an existing file
     * with the same title and extension triggers a confirmation dialog before downloading again.
     */
    private fun onDownloadItemClick(item: LiveTv) {
        ifNetworkConnected {
            val fileExtension = getVideoExtension(item.mediaUrl)
            if (checkFileIsAlreadyDownloaded(item.title, fileExtension)) {
                showDownloadAgainDialog(this) {
                    downloadFakeVideo(downloadUtilsAction, item, fileExtension)
                }
            } else {
                downloadFakeVideo(downloadUtilsAction, item, fileExtension)
            }
        }
    }

    /**
     * Logs out in the view model, removes unfinished downloads, opens the login screen, then
     * finishes this activity so back does not return to it.
     */
    private fun logOut() {
        viewModel.logout()
        downloadUtilsAction.deleteUnfinishedDownloads(this)
        goToLoginAction.get().navigate(this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // fakeVideos is shared outside this activity, so it is emptied here to avoid keeping the
        // last played list.
        FakeVideosHelper.fakeVideos.clear()
        // Dropping the cache makes the next getFakeScreenComponent call build a new component.
        component = null
    }

    companion object {
        private const val FILE_PATH_EXTRA = "FILE_PATH_EXTRA"
        /**
         * Category count at which the dropdown has no "all genres" entry and the grid screen is
         * shown directly.
         */
        const val SINGLE_ELEMENT = 1

        // Shared between instances until the activity is destroyed.
        private var component: FakeScreenComponent? = null

        /**
         * Builds the component on first use and caches it, so later calls return the same instance
         * until onDestroy clears it.
         */
        private fun getFakeScreenComponent(applicationMobileProvider: ApplicationMobileProvider): FakeScreenComponent {
            return component ?: DaggerFakeScreenComponent.factory().create(applicationMobileProvider).also {
                component = it
            }
        }

        /**
         * With CLEAR_TOP and SINGLE_TOP, an existing instance in the task has the activities above
         * it cleared and gets the intent in onNewIntent instead of being recreated; no file path
         * extra is added.
         */
        fun createIntent(context: Context) = Intent(context, LinkActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
