package io.norvaza.testing

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import org.junit.Assert.assertTrue

/**
 * Fails unless a user can see and read [node] on its window: it has a size and stands whole inside the window (a
 * scrolled list clips what it doesn't show), and a text of it is not cut off below and breaks no word over lines (a
 * column narrower than its words stands a few letters a line).
 */
fun ViewRootForTest.assertShown(node: SemanticsNode) {
    val bounds = node.boundsInWindow
    val window = view.rootView
    val what = node.labels().ifEmpty { listOf("node ${node.id}") }.joinToString()
    assertTrue("$what is not on the screen: $bounds in ${window.width}x${window.height}", bounds.width >= 1f &&
        bounds.height >= 1f && bounds.left >= 0f && bounds.top >= 0f && bounds.right <= window.width && bounds.bottom <= window.height)
    val layouts = mutableListOf<TextLayoutResult>()
    node.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
    val text = (node.config.getOrNull(SemanticsProperties.EditableText) ?: node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull())?.text
    layouts.firstOrNull()?.takeIf { !text.isNullOrBlank() }?.let { layout ->
        assertTrue("$what is cut off: ${layout.size} for its lines", !layout.didOverflowHeight)
        assertTrue("$what stands over ${layout.lineCount} lines", layout.lineCount <= text!!.trim().split(Regex("\\s+")).size)
    }
}

/** Taps [node] as a finger does, a press and a release at its centre, once [assertShown] holds for it. */
fun ViewRootForTest.tap(node: SemanticsNode) {
    assertShown(node)
    val centre = node.boundsInRoot.center
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        MotionEvent.obtain(time, time, it, centre.x, centre.y, 0).apply { view.dispatchTouchEvent(this) }.recycle()
    }
}
