package io.norvaza.core.resumedlivedata

/**
 * Makes setValue and postValue public; ResumedLiveData keeps them protected.
 */
class MutableResumedLiveData<T> : ResumedLiveData<T>() {
    public override fun setValue(value: T?) {
        super.setValue(value)
    }

    public override fun postValue(value: T?) {
        super.postValue(value)
    }
}
