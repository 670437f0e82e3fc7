/*
 * Checks that CacheUtils.clearCache removes a file written into a nested folder of the app's cache
 * directory.
 */
package io.norvaza.core.utils

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CacheUtilsTest {

    @Test
    fun clearCacheDeletesTheCachedFiles() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The file sits in a subfolder, so the check also covers clearing below the top level of
        // cacheDir. mkdirs must run before writeText, which cannot create missing folders.
        val cached = File(context.cacheDir, "posters/1.jpg").apply { parentFile?.mkdirs(); writeText("x") }
        assertTrue(cached.exists())

        CacheUtils(context).clearCache()

        assertFalse(cached.exists())
    }
}
