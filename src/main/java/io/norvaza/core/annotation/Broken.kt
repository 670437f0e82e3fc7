package io.norvaza.core.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * @notoc
 * This endpoint has something broken, the exact reason will be reported in the description.
 *
 * This will only be used in case of malfunction. Fix it ASAP and remove the annotation.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Broken(val description : String = "")
