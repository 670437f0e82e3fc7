/*
 * Each invocation returns a newly constructed MutableStateLiveData holding a User; no instance is
 * cached between calls.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.data.entity.user.User

private object SettingsViewModelUserLiveData : () -> MutableStateLiveData<User>{
    override fun invoke(): MutableStateLiveData<User> = MutableStateLiveData()
}
