package io.norvaza.testing

import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.standin.WebServiceStandIn
import java.nio.file.Path

/**
 * Starts the stand-in web service on a free port, over [catalogue] or its own catalogue.json, and points the apps at it
 * (the setting they read). Called from a test class's @BeforeClass, inside Robolectric's sandbox.
 */
fun startStandIn(catalogue: Path? = null): WebServiceStandIn =
    (if (catalogue == null) WebServiceStandIn.start(0) else WebServiceStandIn.start(catalogue, 0))
        .also { System.setProperty(WebServiceSetting.PROPERTY, it.baseUrl()) }

/** Stops [standIn] and drops the setting that points the apps at it. */
fun stopStandIn(standIn: WebServiceStandIn) {
    System.clearProperty(WebServiceSetting.PROPERTY)
    standIn.stop()
}
