/*
 * Polls the maintenance status: construction starts a loop that checks immediately and then every
 * five minutes, posting each result to a LiveData. A direct suspend query is also offered.
 */
package com.lanroren.catalogue.business.applicative

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.network.services.Services
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MaintenanceApplicativeModelImpl(val services: Services) : MaintenanceApplicativeModel {


    override val isInMaintenance = MutableLiveData<Boolean>()

    init {
        startMaintenanceChecks()

    }

    private fun startMaintenanceChecks() {
        // The delay is in milliseconds for postDelayed: 1000 * 60 * 5 = 300,000, which is five
        // minutes.
        val delay = 1000 * 60 * 5
        // Handler() binds to the current thread's Looper, so the constructor must run on a Looper
        // thread such as the main thread.
        val handler = Handler()
        object : Runnable {
            override fun run() {
                checkMaintenance()
                handler.postDelayed(this, delay.toLong())
            }
        }.run()
    }

    override fun checkMaintenance()  {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val isInMaintenanceInner = services.isInMaintenance().maintenance
                isInMaintenance.postValue( isInMaintenanceInner )
            } catch (e : Exception){
                Timber.e(e)
                // Any failure is reported to observers as not in maintenance.
                isInMaintenance.postValue( false )
            }
        }
    }

    /**
     * Unlike checkMaintenance, this passes exceptions from the service on to the caller.
     */
    override suspend fun isInMaintenance() : Boolean {
        return services.isInMaintenance().maintenance
    }
}
