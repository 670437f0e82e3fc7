/*
 * Makes setValue and postValue public and passes each straight to StateLiveData, so holders of
 * this type can publish StatefulData.
 */
package io.norvaza.core.statelivedata.livedata

import io.norvaza.core.statelivedata.state.StatefulData

class MutableStateLiveData<T> : StateLiveData<T>() {
    public override fun setValue(value: StatefulData<T>?) {
        super.setValue(value)
    }

    public override fun postValue(value: StatefulData<T>?) {
        super.postValue(value)
    }
}
