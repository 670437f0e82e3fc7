/*
 * Binds App's type parameter to ApplicationTvProvider, so implementers must expose that provider
 * type.
 */
package io.norvaza.core.di.depsproviders

interface TvApplication : App<ApplicationTvProvider>
