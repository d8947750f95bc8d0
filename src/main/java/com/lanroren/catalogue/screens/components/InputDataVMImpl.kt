package com.lanroren.catalogue.screens.components

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Stores an input's value inside a LiveData state. Assigning data runs it through format, wraps it
 * with buildState, publishes the result and then calls the optional callback.
 */
abstract class InputDataVMImpl<D, S : InputDataState<D>>(
    private val onDataSetted: ((S) -> Unit)? = null
) : InputDataVM<D, S> {

    override val state = MutableLiveData<S>()

    override var data: D?
        get() = state.value?.data
        set(newData) {
            // A null value always rebuilds the state, while a non-null value equal to the current
            // data is ignored. Off the main thread the getter returns the old value until the
            // posted state arrives.
            if (newData == null || newData != data) {
                val state = buildState(format(newData))
                // Off the main thread postValue delivers later, so the callback gets the new state
                // directly.
                if (Looper.myLooper() == Looper.getMainLooper()) this.state.value = state
                else this.state.postValue(state)
                onDataSetted?.invoke(state)
            }
        }

    /**
     * Returns null when no state exists yet or when the current state is invalid.
     */
    fun getValidatedData(): D? = state.value?.run {
        if (isValid) data
        else null
    }

    abstract fun isDataValid(data: D?): Boolean

    abstract fun buildState(newData: D?): S
}
