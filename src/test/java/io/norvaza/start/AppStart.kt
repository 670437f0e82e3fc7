package io.norvaza.start

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * The start of an app, with Robolectric as its host (README "Start"; run by name, not by the normal test run).
 * It starts the stand-in web service on 127.0.0.1 and points the app at it, lets Robolectric create the
 * Application named for the subclass's package (robolectric.properties there), creates the manifest's content
 * providers, starts the activity that the manifest gives for [launcherCategory], then follows the activities that
 * the app itself starts (ShadowApplication.getNextStartedActivity) until none comes for [SETTLE_MS]. Each activity
 * shown is printed and its screen (the decor view drawn into a Bitmap) saved as target/start/<app>-<n>-<Activity>.png.
 */
abstract class AppStart(private val app: String, private val launcherCategory: String) {

    @Test
    fun start() {
        val application: Application = RuntimeEnvironment.getApplication()
        println("[$app] application ${application.javaClass.name}, web service ${standIn.baseUrl()}")
        installProviders(application)
        // A device's display setting, which every device has and Robolectric's lack (the players' overlay reads it).
        Settings.System.putInt(application.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        // Frames come only as the clock is advanced below: an unpaused Choreographer moves the clock on by itself, so
        // a screen with an endless animation (the splash loader) would never let the looper go idle.
        ShadowChoreographer.setPaused(true)
        val shown = mutableListOf<String>()
        var current: Activity? = null
        var next: Intent? = launcherIntent(application)
        var quietSince = System.currentTimeMillis()
        val deadline = quietSince + MAX_MS
        try {
            while (System.currentTimeMillis() < deadline) {
                if (next != null) {
                    current?.let { save(it, shown.size) }
                    val name = next.component?.className
                        ?: application.packageManager.resolveActivity(next, 0)?.activityInfo?.name
                        ?: error("no activity for $next")
                    println("[$app] ${shown.size + 1}. $name ${next.extras?.keySet()?.sorted() ?: ""}")
                    shown += name.substringAfterLast('.')
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(name) as Class<out Activity>
                    current = Robolectric.buildActivity(type, next).setup().get()
                    quietSince = System.currentTimeMillis()
                } else if (System.currentTimeMillis() - quietSince > SETTLE_MS) {
                    break
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
                Thread.sleep(STEP_MS / 2)
                next = shadowOf(application).nextStartedActivity
            }
            current?.let { save(it, shown.size) }
        } finally {
            println("[$app] activities shown: ${shown.joinToString(" -> ")}" +
                (current?.let { if (it.isFinishing) " (finished)" else " (settled)" } ?: ""))
        }
    }

    /**
     * Robolectric creates none of the manifest's content providers; the start creates them as Android does at
     * process start (FirebaseInitProvider starts Firebase from res/values/firebase.xml).
     */
    private fun installProviders(application: Application) {
        application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers
            // ML Kit starts once per process: after an earlier start or test in this JVM it is up already.
            ?.filter { it.name != MlKitInitProvider::class.java.name || runCatching { MlKitContext.getInstance() }.isFailure }
            ?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
        // The device's media store (the playlist downloads insert into it), in place of Robolectric's fake.
        Robolectric.setupContentProvider(com.android.providers.media.MediaProvider::class.java, android.provider.MediaStore.AUTHORITY)
    }

    protected open fun launcherIntent(application: Application): Intent {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(launcherCategory).setPackage(application.packageName)
        val info = application.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo
            ?: error("the manifest names no $launcherCategory activity")
        return intent.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    private fun save(activity: Activity, index: Int) {
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(OUT, "$app-$index-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[$app]    screen: $file")
    }

    companion object {
        private const val STEP_MS = 100L
        private const val SETTLE_MS = 5_000L
        private const val MAX_MS = 90_000L
        private val OUT = File("target/start").apply { mkdirs() }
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
