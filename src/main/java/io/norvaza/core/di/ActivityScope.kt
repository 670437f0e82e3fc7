package io.norvaza.core.di

import javax.inject.Scope

/**
 * A base component scope which allows components to be properly scoped to an [Activity]'s life cycle.
 * Use this for components that should persist for the lifetime of an [Activity] but not longer.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
