package io.norvaza.testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM a default uncaught-exception handler (surefire's listener). The apps' Crashlytics handler
 * hands an uncaught exception on to the default handler and, finding none (a plain JVM has none), ends the JVM
 * with System.exit(1), and the whole surefire fork with it: an exception on a background thread that an earlier
 * test's app left running (WorkManager's executor) then ended the run. This handler prints it, as the JVM does
 * without one.
 */
class UncaughtExceptions : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Exception in thread \"${thread.name}\"")
            error.printStackTrace()
        }
    }
}
