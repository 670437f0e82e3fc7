/*
 * Declares one getter, getPlayVODAction, returning a PlayVODNavigationAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction

interface PlayVODNavigationActionProvider {
    fun getPlayVODAction(): PlayVODNavigationAction
}
