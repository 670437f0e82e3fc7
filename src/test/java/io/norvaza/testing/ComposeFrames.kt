package io.norvaza.testing

import android.app.Activity
import androidx.compose.ui.platform.AndroidUiDispatcher
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import sun.misc.Unsafe

/**
 * Compose's main-thread dispatcher lives as long as the sandbox, but Robolectric empties the main looper and
 * the frame queue between tests: a dispatch or frame that it had asked for in an earlier test is lost, and it
 * would wait for it forever (no recomposition, no effects). A test that shows Compose screens after another
 * one calls this first: it hands the dispatcher the dispatch and the frame again.
 */
fun resumeComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
    val callback = field("dispatchCallback")
    if (field("scheduledTrampolineDispatch") == true) (field("handler") as Handler).post(callback as Runnable)
    if (field("scheduledFrameDispatch") == true) (field("choreographer") as Choreographer).postFrameCallback(callback as Choreographer.FrameCallback)
}

/**
 * Compose runs the main thread's work on one AndroidUiDispatcher.Main for the whole process; the looper reset
 * between tests drops a dispatch it has posted, and it then waits for it for good (and so does the sender of
 * snapshot changes that runs on it). A test that shows Compose screens after another one calls this first: Main
 * becomes a new dispatcher on this test's Choreographer (for screens that [resumeComposeDispatcher] leaves waiting).
 */
fun freshComposeDispatcher() {
    val ui = AndroidUiDispatcher::class.java.getDeclaredConstructor(Choreographer::class.java, Handler::class.java)
        .apply { isAccessible = true }.newInstance(Choreographer.getInstance(), Handler.createAsync(Looper.getMainLooper()))
    val unsafe = ReflectionHelpers.getStaticField<Unsafe>(Unsafe::class.java, "theUnsafe")
    val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate")
    unsafe.putObject(unsafe.staticFieldBase(main), unsafe.staticFieldOffset(main), lazyOf(ui + ui.frameClock))
    // Paging's Compose lists keep the Main they first met for the process: the rows of a later test would never show.
    val paging = Class.forName("androidx.paging.compose.UiDispatcher_androidKt").getDeclaredField("uiDispatcher")
    unsafe.putObject(unsafe.staticFieldBase(paging), unsafe.staticFieldOffset(paging), ui + ui.frameClock)
    // Its sender of state changes ran on the old one: the next composition starts it again on the new one, and the old
    // one's write observer goes (it stood first, took every change for a sender that no longer runs, and left none sent).
    val snapshots = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")
    ReflectionHelpers.setStaticField(snapshots, "globalWriteObservers", ReflectionHelpers.getStaticField<List<Any>>(snapshots, "globalWriteObservers")
        .filterNot { it.javaClass.name.startsWith("androidx.compose.ui.platform.GlobalSnapshotManager") })
    listOf("started", "sent").forEach { ReflectionHelpers.getStaticField<AtomicBoolean>(Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager"), it).set(false) }
}

/**
 * The details, search and downloads screens keep their Dagger component in a companion for the process, over the
 * Application and web service of the test that built it: a test with its own calls this first.
 */
fun forgetScreenComponents() = listOf(
    io.norvaza.phonedetails.fragment.MovieDetailsFragment::class.java, io.norvaza.phonedetails.fragment.TvShowDetailsFragment::class.java,
    io.norvaza.phonesearch.ui.SearchFragment::class.java, io.norvaza.downloads.ui.DownloadFragment::class.java
).forEach { ReflectionHelpers.setStaticField(it, "component", null) }

/** The Compose roots under [view]: a screen's, or a window's (a dialog's, a menu's). */
fun composeRoots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let { listOf(it) }
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } }.orEmpty()

/** The Compose roots of every window on screen: the activities', then the dialogs' and menus'. */
fun windowComposeRoots(): List<ViewRootForTest> =
    ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").flatMap(::composeRoots)

/** What a node shows: its texts and content descriptions. */
fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/**
 * The activity as Android recreates it after ending the app's process in the background: a new instance from the same
 * intent, given the state this one saved on leaving (through a Parcel, as it is kept). Its fragments come back from
 * their class and arguments alone.
 */
fun <T : Activity> ActivityController<T>.restoredAfterProcessDeath(): ActivityController<T> {
    val saved = Bundle()
    pause().stop().saveInstanceState(saved).destroy()
    val parcel = Parcel.obtain()
    try {
        saved.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val state = parcel.readBundle(get().classLoader)!!
        return Robolectric.buildActivity(get().javaClass, get().intent).setup(state)
    } finally {
        parcel.recycle()
    }
}
