/*
 * Dagger scope for DownloadScreenComponent; bindings marked with it live per component instance.
 */
package io.norvaza.downloads.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Scope
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
internal annotation class DownloadScreenScope
