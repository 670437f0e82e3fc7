/*
 * Each invocation builds a new MutableStateLiveData for a list of UserDevice, so no instance is
 * cached or shared between calls.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.data.entity.user.UserDevice

private object SettingsViewModelDevicesLiveData : () -> MutableStateLiveData<List<UserDevice>>{
    override fun invoke(): MutableStateLiveData<List<UserDevice>> = MutableStateLiveData()
}
