/*
 * Declares an action that starts playback of a LiveTvPlayObject from the fake screen, given a
 * Context.
 */
package io.norvaza.core.di.actions.general

import android.content.Context
import io.norvaza.data.entity.livetv.LiveTvPlayObject

interface FakePlayerAction {

    fun playFromFakeScreen(context: Context, playObject: LiveTvPlayObject)
}
