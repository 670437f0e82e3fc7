/*
 * Binds App's type parameter to ApplicationMobileProvider, so implementers must expose that
 * provider type.
 */
package io.norvaza.core.di.depsproviders

interface MobileApplication : App<ApplicationMobileProvider>
