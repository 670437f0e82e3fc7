package io.norvaza.playberry

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.phonechangelog.ui.activity.ChangelogActivity
import io.norvaza.phonelogin.ui.activity.LoginActivity
import io.norvaza.phonelogin.ui.utils.loginByLink
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel
import io.norvaza.phoneprofiles.ui.activity.ProfileActivity
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.fragment.home.HomeFragment
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.resumeComposeDispatcher
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * A provider link logged in from LoginActivity against the stand-in web service, through the profile
 * choice and the first start's what's-new pages to MainActivity's home screen. A class of its own (own sandbox,
 * by its graphics mode): Compose's frame dispatcher is process-wide and outlives the Choreographer of an earlier test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneLoginTest {

    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp

    @Test
    fun `a provider link logs in and a chosen profile reaches the home screen`() {
        ShadowChoreographer.setPaused(true)
        resumeComposeDispatcher()
        // As the manifest's FirebaseInitProvider does at process start (Robolectric creates no providers).
        FirebaseApp.initializeApp(app)
        val shown = mutableListOf<ActivityController<out Activity>>(Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup())
        val login = shown[0].get() as LoginActivity
        // What the link field and the "Login now" button do.
        val model = ViewModelProvider(login)[LoginScreenViewModel::class.java]
        model.currentM3ULinkText = "https://tv.norvaza.example/get/x/demo/demo123"
        val actions = login.phoneLoginScreenActions
        loginByLink(model, DeviceInfo(), actions.domainUrl, actions.fallbackDomainUrl)
        var next: Intent? = null
        var current: Activity? = login
        repeat(150) {
            next?.let {
                @Suppress("UNCHECKED_CAST")
                shown += Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup()
                current = shown.last().get()
            }
            (current as? ProfileActivity)?.let { ViewModelProvider(it)[ProfileScreenViewModel::class.java] }?.let { model ->
                model.chooseProfileScreenState.value.profiles.filterIsInstance<Profile>().firstOrNull()
                    ?.takeIf { model.generalProfileScreenState.value.activeProfileId <= 0 }?.let { model.activateProfile(it.id) }
            }
            if (current is MainActivity) return@repeat
            // The what's-new pages of a first start are skipped.
            (current as? ChangelogActivity)?.takeIf { next != null }?.goToHome()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            next = shadowOf(app).nextStartedActivity
        }
        val main = current as MainActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(main.supportFragmentManager.fragments.any { it is HomeFragment })
        // The finished screens end as Android ends them, so no loading outlives the test.
        shown.asReversed().forEach { it.pause().stop().destroy() }
        FirebaseApp.clearInstancesForTest()
    }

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
