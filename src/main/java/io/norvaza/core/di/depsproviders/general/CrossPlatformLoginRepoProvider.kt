/*
 * Exposes one CrossPlatformLoginRepo for components that depend on this provider alone.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.datasource.repository.interfaces.CrossPlatformLoginRepo

interface CrossPlatformLoginRepoProvider {
    val crossPlatformLoginRepo: CrossPlatformLoginRepo
}
