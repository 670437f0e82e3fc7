/*
 * Passes a live TV play object from the fake screen straight to PlayerUtils.playFromFakeScreen,
 * with no checks or changes of its own.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.core.di.actions.general.FakePlayerAction
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.playberry.utils.objects.PlayerUtils
import javax.inject.Inject

class FakePlayerActionImpl @Inject constructor() : FakePlayerAction {
    override fun playFromFakeScreen(context: Context, playObject: LiveTvPlayObject) {
        PlayerUtils.playFromFakeScreen(context, playObject)
    }
}
