/*
 * Implements FakePlayerAction by passing the context and live TV play object straight to
 * PlayerUtils.playFromFakeScreen and returning whatever that call returns.
 */
package io.norvaza.playberry.di.action

import android.content.Context

import io.norvaza.core.di.actions.general.FakePlayerAction
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.playberry.utils.objects.PlayerUtils

import javax.inject.Inject

class FakePlayerActionImpl @Inject constructor() : FakePlayerAction {
    override fun playFromFakeScreen(context: Context, playObject: LiveTvPlayObject) =
        PlayerUtils.playFromFakeScreen(context, playObject)
}
