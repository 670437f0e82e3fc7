package io.norvaza.playberry

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.android.providers.media.MediaProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.statelivedata.state.State
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.core.stateflow.FlowState
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.phonechangelog.ui.activity.ChangelogActivity
import io.norvaza.phonechangelog.ui.fragment.FeatureChangelogFragment
import io.norvaza.phonechangelog.ui.fragment.PagerChangelogFragment
import io.norvaza.phonecoreui.R
import io.norvaza.phonefakescreen.objects.FakeVideosHelper
import io.norvaza.phonefakescreen.ui.FakeScreenViewModel
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.downloads.service.StartupDownloadService
import io.norvaza.phonefakescreen.ui.activity.LinkActivity
import io.norvaza.phonelogin.ui.activity.AuthOnTvQrCodeScannerActivity
import io.norvaza.phonelogin.ui.activity.LoginActivity
import io.norvaza.phonelogin.ui.fragment.AuthOnTvFragment
import io.norvaza.phonelogin.viewmodel.AuthOnTvViewModel
import io.norvaza.phonelogin.ui.utils.loginByLink
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel
import io.norvaza.phoneprofiles.ui.activity.ProfileActivity
import io.norvaza.core.stateflow.ProfileScreen
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity
import io.norvaza.playberry.ui.activity.splash.SplashActivity
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.assertShown
import io.norvaza.testing.composeRoots
import io.norvaza.testing.labels
import io.norvaza.testing.restoredAfterProcessDeath
import io.norvaza.testing.resumeComposeDispatcher
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.testing.tap
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.awt.image.BufferedImage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The phone's routes around the login, through its screens against the stand-in web service: the plain playlist
 * mode (also with a link that isn't there), the QR code logins of the phone and of a TV (with
 * the camera and ML Kit stand-ins), a kids profile with its birth date, the splash's automatic login with a
 * saved link, the playlist screen's TV auth panel and logging out of it and of the settings, and the
 * recent changelogs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneRoutesTest {

    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp

    @Before
    fun showScreens() {
        ShadowChoreographer.setPaused(true)
        resumeComposeDispatcher()
        // As the manifest's FirebaseInitProvider does at process start (Robolectric creates no providers).
        FirebaseApp.initializeApp(app)
    }

    @After
    fun leaveNoFirebaseApp() {
        FirebaseApp.clearInstancesForTest()
        System.clearProperty(ProcessCameraProvider.IMAGE_PROPERTY)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun `a playlist link opens the playlist screen and an entry plays`() {
        val loginController = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup()
        val login = loginController.get()
        settle()
        val field = login.findViewById<EditText>(io.norvaza.phonelogin.R.id.m3u_edit_text)
        // A link that the server doesn't have: its error in a dialog, and the login waits no longer.
        field.setText("${standIn.baseUrl()}/files/no-such-list.m3u")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        tap(login, app.getString(R.string.ok))
        assertFalse(ViewModelProvider(login)[LoginScreenViewModel::class.java].loginScreenState.value.isLoading)
        field.setText("${standIn.baseUrl()}/files/playlist.m3u")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)

        val linkIntent = awaitStarted()
        assertEquals(LinkActivity::class.java.name, linkIntent.component?.className)
        assertTrue(login.isFinishing)
        assertEquals(UserRepository.LoginState.LOGGED_LINK, app.applicationProvider.userRepo.loginState)

        val linkController = Robolectric.buildActivity(LinkActivity::class.java, linkIntent).setup()
        val link = linkController.get()
        tap(link, "Court TV")
        val player = awaitStarted()
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        // The Sport row's second entry: the row is the player's list, the tapped entry its index.
        assertEquals(listOf("Sport One", "Court TV"), FakeVideosHelper.fakeVideos.map { it.first })
        assertTrue(FakeVideosHelper.fakeVideos[1].third.let { "/files/live/" in it && it.endsWith("/norvaza-tennis.m3u8") })
        assertEquals(1, player.getIntExtra("LIVE_INDEX_EXTRA", -1))

        // The rows show each entry's name and download button, and a film of the Films row is downloaded.
        val rows = composeRoots(link.window.decorView).first().apply { measureAndLayoutForTest() }
        val cards = rows.semanticsOwner.getAllSemanticsNodes(false)
        rows.assertShown(cards.first { "Court TV" in it.labels() })
        val film = cards.indexOfFirst { "Harbour Lights" in it.labels() }
        rows.assertShown(cards[film])
        rows.tap(cards.drop(film).first { "Download" in it.labels() })
        settle()
        val download = shadowOf(app).nextStartedService
        assertEquals(StartupDownloadService::class.java.name, download.component?.className)
        @Suppress("DEPRECATION")
        val video = download.getSerializableExtra("DATA_TYPE_EXTRA") as DownloadType.FakeVideo
        assertEquals("HarbourLights", video.title)
        assertTrue(video.mediaUrl.contains("/files/media/"))
        // The service downloads it through the device's media store into the public Downloads, one at a time: until it
        // is done (Fetch starts it at its queue's next turn), the download button starts no other.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val service = Robolectric.buildService(StartupDownloadService::class.java, download).create().startCommand(0, 1)
        // One category as a grid: its download button starts no other download meanwhile.
        ViewModelProvider(link)[FakeScreenViewModel::class.java].selectCategory(DropdownItem("Films"))
        settle()
        assertTrue(click(link, "Download") != null && shadowOf(app).nextStartedService == null)
        repeat(100) { if (StartupDownloadService.currentFakeVideo != null) settle() }
        @Suppress("DEPRECATION")
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "HarbourLights.mp4")
        assertEquals(File("stubs/io/norvaza/standin/media/clip.mp4").length(), file.length())
        assertTrue(app.applicationProvider.getDownloadUtilsAction().canDownloadFake)
        service.destroy()
        listOf(linkController, loginController).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun `a scanned QR code of a provider link logs in`() {
        cameraSees("https://tv.norvaza.example/get/x/demo/demo123")
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup()
        settle()
        login.get().findViewById<View>(io.norvaza.phonelogin.R.id.qr_code_button).performClick()

        assertEquals(ProfileActivity::class.java.name, awaitStarted().component?.className)
        assertEquals(Credentials("demo", "demo123"), app.applicationProvider.userRepo.credentials)
        login.pause().stop().destroy()
    }

    @Test
    fun `a TV is logged in with the phone's link by scanning the code it shows`() {
        val link = "https://tv.norvaza.example/get/x/demo/demo123"
        app.applicationProvider.getLinkRepo().save(link)
        val repo = app.applicationProvider.crossPlatformLoginRepo
        // What the TV asks for and shows.
        val tv = runBlocking { repo.getTvLoginCode("Living room TV", "tv-1") }.data!!
        cameraSees(tv.code)
        val scanner = Robolectric.buildActivity(AuthOnTvQrCodeScannerActivity::class.java).setup()
        settle()
        val model = ViewModelProvider(scanner.get())[AuthOnTvViewModel::class.java]
        repeat(100) { if (model.scannerScreenState.value.isValid == null) settle() }

        assertEquals(true, model.scannerScreenState.value.isValid)
        // The TV's next poll finds itself logged in.
        assertEquals(State.SUCCESS, runBlocking { repo.authOnTv(tv.token) }.state)
        scanner.pause().stop().destroy()
    }

    /** The code typed into the six cells of the Enter-code-from-TV screen, each cell holding its digit, and Connect. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun `a TV is logged in with the phone's link by typing the code it shows`() {
        app.applicationProvider.getLinkRepo().save("https://tv.norvaza.example/get/x/demo/demo123")
        val repo = app.applicationProvider.crossPlatformLoginRepo
        val tv = runBlocking { repo.getTvLoginCode("Living room TV", "tv-1") }.data!!
        NavigationUtils.goToAuthOnTv(Robolectric.buildActivity(Activity::class.java).setup().get())
        val main = Robolectric.buildActivity(MainActivity::class.java, awaitStarted()).setup()
        settle()
        val root = composeRoots(main.get().window.decorView).first { otpCells(it).isNotEmpty() }
        root.tap(otpCells(root).first())
        // What the keyboard types goes to the cell that has the focus, which moves on after each symbol.
        tv.code.forEach { symbol ->
            settle()
            otpCells(root).single { it.config.getOrNull(SemanticsProperties.Focused) == true }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(symbol.toString()))
        }
        settle()
        val cells = otpCells(root)
        assertEquals(tv.code.map { it.toString() }, cells.map { it.config[SemanticsProperties.EditableText].text })
        // Each cell holds its symbol at the field's size, whole on the screen.
        cells.forEach { root.assertShown(it) }
        root.tap(root.semanticsOwner.getAllSemanticsNodes(true).single { app.getString(R.string.connect_text) in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } })
        val model = ViewModelProvider(main.get().supportFragmentManager.fragments.single { it is AuthOnTvFragment })[AuthOnTvViewModel::class.java]
        repeat(100) { if (model.otpScreenState.value.isValid == null) settle() }
        assertEquals(true, model.otpScreenState.value.isValid)
        // The TV's next poll finds itself logged in.
        assertEquals(State.SUCCESS, runBlocking { repo.authOnTv(tv.token) }.state)
        main.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun `a kids profile is created with its birth date and listed with it`() {
        runBlocking {
            app.applicationProvider.userRepo.saveService("tv.norvaza.example")
            app.applicationProvider.userRepo.login(Credentials("demo", "demo123"))
        }
        NavigationUtils.goToProfilesScreen(Robolectric.buildActivity(Activity::class.java).setup().get())
        val profiles = Robolectric.buildActivity(ProfileActivity::class.java, awaitStarted()).setup()
        val screen = profiles.get()
        val model = ViewModelProvider(screen)[ProfileScreenViewModel::class.java]
        tapShown(screen, app.getString(R.string.create_new_profile))
        // The name as the keyboard types it into the field, then the kids switch.
        typeShown(screen, "Pip")
        shownNode(screen) { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }.let { (root, switch) -> root.tap(switch) }
        listOf(app.getString(R.string.kids_profile), app.getString(R.string.kids_profile_description)).forEach { assertShownText(screen, it) }
        // The date button opens the date picker: the birth date typed in its text input (US format) and confirmed.
        tapShown(screen, app.getString(R.string.child_age_hint))
        settle()
        val picker = (screen.supportFragmentManager.findFragmentByTag("KidsDatePicker") as DialogFragment).requireDialog()
        picker.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        settle()
        picker.findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date).editText!!.setText("07/14/2019")
        picker.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        // A child of 7 to 12.
        val categories = listOf(app.getString(R.string.kids_allowed_age_categories), "G, TV-G, TV-Y, PG, TV-Y7, TV-Y7-FV, TV-PG")
        categories.forEach { assertShownText(screen, it) }
        tapShown(screen, app.getString(R.string.create_profile_capitalized))
        // Back on the list, which the service now sends with the new profile.
        var pip: Profile? = null
        repeat(100) { if (pip == null) { settle(); pip = model.chooseProfileScreenState.value.profiles.filterIsInstance<Profile>().firstOrNull { it.name == "Pip" } } }
        assertEquals(ProfileScreen.CHOOSE_PROFILE, model.generalProfileScreenState.value.currentScreen)
        assertEquals("2019-07-14", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(pip!!.dateOfBirth!!))

        // Edit opens the tapped profile's details: the kids profile's categories, its name changed and saved.
        tapShown(screen, app.getString(R.string.edit))
        tapShown(screen, "Pip")
        categories.forEach { assertShownText(screen, it) }
        typeShown(screen, "pa")
        tapShown(screen, app.getString(R.string.save))
        repeat(100) { if (model.generalProfileScreenState.value.currentScreen != ProfileScreen.CHOOSE_PROFILE) settle() }
        assertEquals(ProfileScreen.CHOOSE_PROFILE, model.generalProfileScreenState.value.currentScreen)
        val pippa = runBlocking { app.applicationProvider.getProfileRepo().loadProfiles() }.filterIsInstance<Profile>().single { it.id == pip.id }
        assertEquals(listOf("Pippa", Profile.ProfileType.KIDS, "2019-07-14"), listOf(pippa.name, pippa.profileType, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(pippa.dateOfBirth!!)))
        profiles.pause().stop().destroy()
    }

    @Test
    fun `a saved provider link without branding logs in again from the splash`() {
        app.applicationProvider.getLinkRepo().save("https://tv.norvaza.example/get/x/demo/demo123")
        app.applicationProvider.userRepo.loginState = UserRepository.LoginState.LOGGED_SERVICE
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val login = awaitStarted()
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertTrue(login.getBooleanExtra("SHOULD_LOGIN_KEY", false))

        val autoLogin = Robolectric.buildActivity(LoginActivity::class.java, login).setup()
        assertEquals(ProfileActivity::class.java.name, awaitStarted().component?.className)
        assertEquals(Credentials("demo", "demo123"), app.applicationProvider.userRepo.credentials)
        listOf(autoLogin, splash).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun `logging out of the playlist screen goes back to the login screen`() {
        app.applicationProvider.getLinkRepo().save("${standIn.baseUrl()}/files/playlist.m3u")
        app.applicationProvider.userRepo.loginState = UserRepository.LoginState.LOGGED_LINK
        val link = Robolectric.buildActivity(LinkActivity::class.java, LinkActivity.createIntent(app)).setup()
        tap(link.get(), "Settings")
        // The personal auth panel opens over the settings, and back returns to them.
        tap(link.get(), app.getString(R.string.enter_to_tv_title))
        settle()
        assertTrue(link.get().supportFragmentManager.fragments.single { it is AuthOnTvFragment }.requireView().isShown)
        link.get().onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(emptyList<Fragment>(), link.get().supportFragmentManager.fragments)
        tap(link.get(), app.getString(R.string.button_logout))
        assertEquals(LoginActivity::class.java.name, awaitStarted().component?.className)
        assertTrue(link.get().isFinishing)
        assertEquals(UserRepository.LoginState.LOGGED_OUT, app.applicationProvider.userRepo.loginState)
        link.pause().stop().destroy()
    }

    @Test
    fun `logging out in the settings goes back to the login screen with the saved link`() {
        val link = "https://tv.norvaza.example/get/x/demo/demo123"
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup()
        val model = ViewModelProvider(login.get())[LoginScreenViewModel::class.java]
        model.currentM3ULinkText = link
        login.get().phoneLoginScreenActions.let { loginByLink(model, DeviceInfo(), it.domainUrl, it.fallbackDomainUrl) }
        assertEquals(ProfileActivity::class.java.name, awaitStarted().component?.className)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavigationUtils.gotoHome(activity)
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        settle()
        // The profile tab: the settings come as a new MainActivity.
        NavigationUtils.gotoSettings(home.get())
        val main = Robolectric.buildActivity(MainActivity::class.java, awaitStarted()).setup()
        tap(main.get(), app.getString(R.string.button_logout), scroll = true)
        tap(main.get(), app.getString(R.string.dialog_log_out_positive))
        val loginAgain = awaitStarted()
        assertEquals(LoginActivity::class.java.name, loginAgain.component?.className)
        assertEquals(link, loginAgain.getStringExtra("M3U_KEY"))
        assertTrue(main.get().isFinishing)
        assertEquals(UserRepository.LoginState.LOGGED_OUT, app.applicationProvider.userRepo.loginState)
        listOf(main, home, login).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun `a version in the recent changelogs opens its own changelog`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavigationUtils.goToRecentChangelogs(activity)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        tap(main.get(), "1.4.0 | 2026-09-01")
        val concrete = awaitStarted()
        assertEquals(ChangelogActivity::class.java.name, concrete.component?.className)

        val changelog = Robolectric.buildActivity(ChangelogActivity::class.java, concrete).setup()
        // Opened from the list, the pager starts at the version's description pages.
        var description: View? = null
        repeat(50) { if (description == null) { settle(); description = findText(changelog.get().window.decorView, "Download films and episodes.") } }
        assertTrue(description != null)
        listOf(changelog, main).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun `a changelog opened from the recent list stays so for the pages its pager builds after the system recreates it`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavigationUtils.goToRecentChangelogs(activity)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        tap(main.get(), "1.4.0 | 2026-09-01")
        val changelog = Robolectric.buildActivity(ChangelogActivity::class.java, awaitStarted()).setup()
        var description: View? = null
        repeat(50) { if (description == null) { settle(); description = findText(changelog.get().window.decorView, "Download films and episodes.") } }
        assertTrue(description != null)
        // Android ends the app's process in the background; back in the changelog, a swipe to its last page, the
        // features, which the pager builds only now.
        val restored = changelog.restoredAfterProcessDeath()
        // Every changelog the restored screen is given: only the version it was opened for.
        val versions = mutableSetOf<String>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch {
            restored.get().changelogViewModel.changelogFlow.collect { state ->
                ((state as? FlowState.Success<*>)?.data as? ChangelogResponse)?.let { versions += it.allFeaturesDescription.versionNumber }
            }
        }
        var pages: ViewPager2? = null
        repeat(50) {
            if (pages?.adapter == null) {
                settle()
                pages = restored.get().supportFragmentManager.fragments.filterIsInstance<PagerChangelogFragment>().firstOrNull()
                    ?.view?.findViewById(io.norvaza.phonechangelog.R.id.view_pager)
            }
        }
        pages!!.currentItem = pages!!.adapter!!.itemCount - 1
        val pager = restored.get().supportFragmentManager.fragments.filterIsInstance<PagerChangelogFragment>().single()
        var features: FeatureChangelogFragment? = null
        repeat(50) { if (features?.view == null) { settle(); features = pager.childFragmentManager.fragments.filterIsInstance<FeatureChangelogFragment>().firstOrNull() } }
        // The page reads the version and its update offer as one opened from the list does.
        assertTrue(features!!.requireArguments().getBoolean("GO_FROM_RECENT_CHANGELOGS"))
        watch.cancel()
        assertEquals(setOf("1.4.0"), versions)
        listOf(restored, main).forEach { it.pause().stop().destroy() }
    }

    private fun findText(view: View, text: String): View? = view.takeIf { (it as? TextView)?.text?.toString() == text }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findText(group.getChildAt(it), text) } }

    /** What the camera stand-in sees from now on: a QR code of [text]. */
    private fun cameraSees(text: String) {
        val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val picture = BufferedImage(qr.width, qr.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until qr.width) for (y in 0 until qr.height) picture.setRGB(x, y, if (qr[x, y]) 0 else 0xffffff)
        val file = File.createTempFile("qr-code", ".png").apply { deleteOnExit() }
        ImageIO.write(picture, "png", file)
        System.setProperty(ProcessCameraProvider.IMAGE_PROPERTY, file.path)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // As ML Kit's MlKitInitProvider does at process start.
        MlKitContext.initializeIfNeeded(app)
    }

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    private fun awaitStarted(): Intent {
        repeat(100) {
            // Permission requests (notifications) are no screens of the app.
            shadowOf(app).nextStartedActivity?.takeIf { it.component != null }?.let { return it }
            settle()
        }
        error("no activity started")
    }

    /** Taps [text] once the screen shows it (scrolled to its lists' ends when [scroll]). */
    private fun tap(activity: Activity, text: String, scroll: Boolean = false) {
        repeat(50) {
            settle()
            if (scroll) scrollToEnd(activity)
            if (click(activity, text) != null) return
        }
        error("nothing shows $text")
    }

    /**
     * Clicks the Compose node that shows or is described by [text], as a tap on it does; null while none shows it.
     * Nothing draws here, so each screen is first measured and laid out as a frame would (lazy lists place their items).
     */
    private fun click(activity: Activity, text: String): Unit? =
        (composeRoots(activity.window.decorView) + ShadowDialog.getShownDialogs().flatMap { composeRoots(it.window!!.decorView) })
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull { node ->
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).contains(text) &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }?.let { it.config[SemanticsActions.OnClick].action?.invoke(); Unit }

    /** Scrolls each list of the screen down, as a swipe does. */
    private fun scrollToEnd(activity: Activity) = composeRoots(activity.window.decorView)
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
        .filter { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
        .forEach { it.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 2000f) }

    /** The Compose node of the screen that [matches], with its root, once the window shows it with a size (or as it stands then). */
    private fun shownNode(activity: Activity, matches: (SemanticsNode) -> Boolean): Pair<ViewRootForTest, SemanticsNode> {
        var found: Pair<ViewRootForTest, SemanticsNode>? = null
        repeat(50) {
            settle()
            found = composeRoots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.firstNotNullOfOrNull { root ->
                root.semanticsOwner.getAllSemanticsNodes(true).firstOrNull(matches)?.let { root to it }
            }
            if (found?.second?.boundsInWindow?.let { it.width > 0 && it.height > 0 } == true) return found
        }
        return found ?: error("the screen has no such node")
    }

    /** Fails unless the screen shows [text] whole and readable. */
    private fun assertShownText(activity: Activity, text: String) =
        shownNode(activity) { text in it.labels() }.let { (root, node) -> root.assertShown(node) }

    /** Taps [text] as a finger does, once the screen shows it whole. */
    private fun tapShown(activity: Activity, text: String) =
        shownNode(activity) { text in it.labels() && SemanticsActions.OnClick in it.config }.let { (root, node) -> root.tap(node) }

    /** Taps the screen's text field and types [text] at its end as the keyboard does; the field then shows it whole. */
    private fun typeShown(activity: Activity, text: String) {
        val (root, field) = shownNode(activity) { SemanticsProperties.EditableText in it.config }
        root.tap(field)
        settle()
        root.view.onCreateInputConnection(EditorInfo())!!.commitText(text, 1)
        shownNode(activity) { it.id == field.id && it.config[SemanticsProperties.EditableText].text.endsWith(text) }.let { (r, node) -> r.assertShown(node) }
    }

    /** The code cells (text fields) of [root]'s screen, laid out as a frame does, from left to right. */
    private fun otpCells(root: ViewRootForTest) = root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true)
        .filter { SemanticsActions.SetText in it.config }.sortedBy { it.boundsInRoot.left }

    companion object {
        private lateinit var standIn: WebServiceStandIn

        @BeforeClass
        @JvmStatic
        fun startWebService() {
            standIn = startStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopWebService() = stopStandIn(standIn)
    }
}
