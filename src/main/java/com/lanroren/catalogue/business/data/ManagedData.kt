/*
 * Base for observable data that refreshes itself. Every new observer, lifecycle-bound or forever,
 * launches an update on an IO coroutine. Subclasses supply the update logic and the loading, error
 * and date state.
 */
package com.lanroren.catalogue.business.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class ManagedData<D>(val name: String): LiveData<D>() {

    abstract val loading: LiveData<Boolean>
    abstract val loadingAndNoData: LiveData<Boolean>
    abstract val error: LiveData<Throwable?>
    abstract val refreshError: LiveData<Throwable?>
    abstract val date: Long?

    abstract fun editData(map: (D?) -> D?)

    open fun clear() {
        postValue(null)
    }
    abstract suspend fun upToDate(forced: Boolean = false): D
    abstract suspend fun upToDateNullable(forced: Boolean = false): D?

    abstract suspend fun update(forced: Boolean = false, upToDate: Boolean = forced): D?

    fun launchUpdate(forced: Boolean = false) {
        // Each call builds a new scope that nothing cancels, so the update outlives the observer
        // that triggered it.
        CoroutineScope(Dispatchers.IO).launch {
            update(forced)
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in D>) {
        super.observe(owner, observer)
        launchUpdate()
    }

    override fun observeForever(observer: Observer<in D>) {
        super.observeForever(observer)
        launchUpdate()
    }

    @Volatile
    private var lastPosted: D? = null

    /**
     * Equal values are dropped. The check is against both the current value and the last posted one.
     */
    override fun postValue(value: D?) {
        // A value is dropped only when it equals both the current value and the last posted one.
        // After posting X and before the main thread applies it, value is still old, so posting X
        // again passes.
        if (value != this.value || value != lastPosted) {
            lastPosted = value
            super.postValue(value)
        }
    }

    fun resend() {
        // Goes straight to the parent postValue, bypassing the equality filter so observers get
        // the unchanged value again.
        super.postValue(value)
    }
}
