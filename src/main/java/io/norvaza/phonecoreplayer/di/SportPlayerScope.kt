/*
 * Declares a runtime-retained javax.inject scope; a component carrying it keeps one instance per
 * scoped binding.
 */
package io.norvaza.phonecoreplayer.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class SportPlayerScope
