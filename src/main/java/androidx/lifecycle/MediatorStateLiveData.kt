/*
 * Posts a value only when it differs from the current value.
 */
package androidx.lifecycle

class MediatorStateLiveData<D : Any?> : MediatorLiveData<D>() {
    override fun postValue(newValue: D) {
        if (value != newValue) super.postValue(newValue)
    }
}
