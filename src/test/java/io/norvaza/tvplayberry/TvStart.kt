package io.norvaza.tvplayberry

import android.content.Intent
import io.norvaza.start.AppStart
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The TV app's start (README "Start"): the TV StartupShowApp (robolectric.properties of this package) and the
 * LEANBACK_LAUNCHER activity. Run by name: mvn -B -ntp -o test -Dtest=TvStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvStart : AppStart("tv", Intent.CATEGORY_LEANBACK_LAUNCHER)
