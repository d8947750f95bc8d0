/*
 * Keeps one dated value of type D in memory, filling it first from a local cache and then from a
 * distant source, and publishes it with loading, error and refresh-error flags through LiveData.
 * update tries the cache once, guarded by mutexGettingCache, then either waits for the distant
 * fetch or launches it in the background. _updateWithDistant runs one fetch at a time under
 * mutexGettingDistant and skips it while the stored value is still within dataValidity, unless
 * forced. editData stamps lastNotCached so that a distant result requested before a local edit is
 * dropped. Turning availability off clears everything, and turning it back on starts a fresh
 * update.
 */
package com.lanroren.catalogue.business.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.utils.extensions.safeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class WithDistantAndCacheData<D>(name:String,val dataValidity: Long) : ManagedData<D>(name) {
    override val loading : MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(false) }
    override val loadingAndNoData : MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(false) }
    override val error : MutableLiveData<Throwable?> = MutableLiveData<Throwable?>().apply { postValue(null) }
    override val refreshError : MutableLiveData<Throwable?> = MutableLiveData<Throwable?>().apply { postValue(null) }

    private var _error: Throwable? = null
    private var datedValue: DatedData<D>? = null
    var cacheLoadTried = false
    var lastNotCached:Long = 0
    val mutexGettingCache = Mutex()
    val mutexGettingDistant = Mutex()
    var canUpdate = true

    override fun getValue(): D? = datedValue?.data

    override val date: Long?
        get() = datedValue?.date

    open fun dataIsValid():Boolean  = true

    open fun dataShouldBeAvailable():Boolean  = true

    private fun isValid(datedData: DatedData<D>?,now: Long): Boolean {
        // A value dated 1000 with dataValidity 500 is still valid at now 1500 and stale at 1501; a
        // null value is never valid.
        return datedData != null && datedData.date + dataValidity >= now
    }

    abstract suspend fun getCachedData(): DatedData<D>?

    abstract suspend fun getDistantDatedData(): DatedData<D>

    abstract suspend fun saveToCache(datedData: DatedData<D>)

    open suspend fun clearCache() {}

    override fun editData(map: (D?) -> D?) {
        val v  = getValue()
        val now = System.currentTimeMillis()
        // The stamp is taken even when map returns null, so a distant fetch started before this
        // call is still discarded.
        lastNotCached = now
        map(v)?.let { newValue ->
            val dateAdd = DatedData<D>(newValue,now)
            _setDatedData(dateAdd)
            // The in-memory value is already set, so a failed cache write is only logged and the
            // value stays.
            CoroutineScope(Dispatchers.IO).launch {
               try{
                   saveToCache(dateAdd)
               }catch (e:Exception){
                   Timber.e(e)
                }
            }
        }
    }

    internal suspend fun _updateWithDistant(forced:Boolean,now:Long){
        mutexGettingDistant.lock()
        try{
            try {
                // Fetch when forced after the last local edit, or when the current value is outdated
                if(!((!forced || now <= lastNotCached) && isValid(datedValue,now))){
                    refreshError.postValue(null)
                    val newData = getDistantDatedData()
                    // Ignore the distant data if a local edit happened since the request started
                    if(now > lastNotCached && dataShouldBeAvailable()) {
                        _setDatedData(newData)

                        try {
                            saveToCache(newData)
                        }catch (e:Exception) {
                            Timber.e(e)
                        }
                        // Stamping after applying makes any concurrent update whose now was
                        // captured earlier skip a forced refetch of a valid value and drop its own
                        // result.
                        lastNotCached = System.currentTimeMillis()
                    }
                }
            }catch (e:Throwable){
                refreshError.postValue(e)
                // With a value already present, a failure reaches only refreshError; error is set
                // only when there is nothing to show.
                if(value == null) {
                    set_error(e)
                }
            }finally {
                loading.postValue(false)
                loadingAndNoData.postValue(false)
            }
        }finally {
            mutexGettingDistant.unlock()
        }
    }

    override suspend fun upToDate(forced: Boolean): D {
        val d = update(forced, true)
        // The thrown cause comes from the last stored error first, then the posted error value,
        // then a generic exception.
        return d ?: throw _error ?: error.value ?: IllegalStateException("No value and no error")
	}

	override suspend fun upToDateNullable(forced:Boolean):D? {
		return update(forced,true)
	}

	override suspend fun update(forced:Boolean,upToDate:Boolean): D? {
		setAvailability(dataShouldBeAvailable())
		// While unavailable, an unforced call returns the current value without touching any
		// loading flag.
		if (!canUpdate && !forced) return value
		loading.postValue(true)

		if (datedValue != null && !dataIsValid())
			clear()

		val now = System.currentTimeMillis()
		if(datedValue == null) loadingAndNoData.postValue(true)

		withContext(Dispatchers.IO) {
			mutexGettingCache.lock()
			try {
				try {
					// The cache is read at most once per clear; if getCachedData throws,
					// cacheLoadTried stays false and the read is retried on the next update.
					if (datedValue == null && !cacheLoadTried && dataShouldBeAvailable()) {
						getCachedData()?.let {
							_setDatedData(it)
							loadingAndNoData.postValue(false)
						}
						cacheLoadTried = true
					}
				}catch (e:Throwable){
					Timber.e("Error on $name : $e")
				}
			}finally {
				mutexGettingCache.unlock()
			}
			// Without a value or when an up-to-date one is required, wait for the distant data
			if(upToDate || datedValue == null)
				_updateWithDistant(forced,now)
			else {
				// The caller gets the current, possibly outdated value at once, and the refresh
				// posts its result later.
				CoroutineScope(Dispatchers.IO).launch {
					_updateWithDistant(forced, now)
				}
			}
		}
		return value
    }

	fun<T> linkDataAvailabilityTo(ld: LiveData<T>,transform : ((T) -> Boolean)?=null){
		ld.safeMap {
			val transformedValue = transform?.invoke(it) ?: it
			// Without a transform the raw value is compared with true, so any non-Boolean value
			// counts as unavailable.
			transformedValue == true
		}.observeForever { b ->
			b?.let {
				setAvailability(it)
			}
		}
	}

	internal fun setAvailability(newAvailability:Boolean) {
		// Repeated calls with the same availability do nothing, so a false value clears the data
		// only once.
		if(newAvailability != canUpdate){
			if(!newAvailability)
				clear()
			canUpdate = newAvailability
			if(newAvailability){
				CoroutineScope(Dispatchers.IO).launch {
					update()
				}
			}
		}
	}

    private fun set_error(value:Throwable?){
        // The error LiveData is posted only on change, while _error is always overwritten.
        if(value != _error){
            error.postValue(value)
        }
        _error = value
    }

    /**
     * Any successful value also clears the stored error.
     */
    fun _setDatedData(datedData: DatedData<D>){
        postValue(datedData.data)
        set_error(null)
        datedValue = datedData
    }

    /**
     * Resetting cacheLoadTried and lastNotCached makes the next update read the cache again and
     * accept any distant result.
     */
    override fun clear() {
        super.clear()
        cacheLoadTried = false
        lastNotCached = 0
        datedValue = null
        set_error(null)
        refreshError.postValue(null)
        loading.postValue(false)
        loadingAndNoData.postValue(false)
    }
}
