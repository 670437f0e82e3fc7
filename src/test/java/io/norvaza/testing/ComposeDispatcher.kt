package io.norvaza.testing

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.util.ReflectionHelpers
import sun.misc.Unsafe
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Compose runs the main thread's work on one AndroidUiDispatcher.Main for the whole process; the looper reset
 * between tests drops a dispatch it has posted, and it then waits for it for good (and so does the sender of
 * snapshot changes that runs on it). A test that shows Compose screens after another one calls this first: Main
 * becomes a new dispatcher on this test's Choreographer.
 */
fun freshComposeDispatcher() {
    val ui = AndroidUiDispatcher::class.java.getDeclaredConstructor(Choreographer::class.java, Handler::class.java)
        .apply { isAccessible = true }.newInstance(Choreographer.getInstance(), Handler.createAsync(Looper.getMainLooper()))
    val unsafe = ReflectionHelpers.getStaticField<Unsafe>(Unsafe::class.java, "theUnsafe")
    val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate")
    unsafe.putObject(unsafe.staticFieldBase(main), unsafe.staticFieldOffset(main), lazyOf(ui + ui.frameClock))
    // Its sender of state changes ran on the old one: the next composition starts it again on the new one.
    listOf("started", "sent").forEach { ReflectionHelpers.getStaticField<AtomicBoolean>(Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager"), it).set(false) }
}
