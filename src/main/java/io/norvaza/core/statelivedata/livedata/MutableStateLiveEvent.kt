/*
 * Makes setValue and postValue public and passes each straight to StateLiveEvent, so holders of
 * this type can publish StatefulData.
 */
package io.norvaza.core.statelivedata.livedata

import io.norvaza.core.statelivedata.state.StatefulData

class MutableStateLiveEvent<T> : StateLiveEvent<T>() {
    public override fun setValue(value: StatefulData<T>?) {
        super.setValue(value)
    }

    public override fun postValue(value: StatefulData<T>?) {
        super.postValue(value)
    }
}
