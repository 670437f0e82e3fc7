/*
 * Because T is declared out and bounded by ApplicationProvider, any App<T> can be used where
 * App<ApplicationProvider> is expected.
 */
package io.norvaza.core.di.depsproviders

interface App<out T : ApplicationProvider> {
    val applicationProvider: T
}
