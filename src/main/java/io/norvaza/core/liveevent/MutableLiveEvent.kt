package io.norvaza.core.liveevent

/**
 * Makes setValue and postValue public; LiveEvent keeps them protected.
 */
class MutableLiveEvent<T> : LiveEvent<T>() {
    public override fun setValue(value: T?) {
        super.setValue(value)
    }

    public override fun postValue(value: T?) {
        super.postValue(value)
    }
}
