package io.norvaza.playberry

import android.content.Intent
import io.norvaza.start.AppStart
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The phone app's start (README "Start"): StartupShowApp (robolectric.properties of this package) and the LAUNCHER
 * activity. Run by name: mvn -B -ntp -o test -Dtest=PhoneStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
class PhoneStart : AppStart("phone", Intent.CATEGORY_LAUNCHER)
