/*
 * Tracks the device's connectivity as Wifi, Mobile or NotConnected. A broadcast receiver is
 * registered on the application context at construction and unregistered in onCleared. On each
 * connectivity-change broadcast it recomputes the status and publishes it through
 * networkStateLiveData. notConnected asks the system directly instead of reading the LiveData.
 */
package com.lanroren.catalogue.business

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Silences the lint warning raised because this ViewModel keeps a Context field.
 */
@SuppressLint("StaticFieldLeak")
class NetworkApplicativeModel(private val applicationContext: Context): ViewModel() {

    val networkStateLiveData: MutableLiveData<NetworkStatus> = MutableLiveData<NetworkStatus>()

    /**
     * Returns early on a null context, and only the connectivity-change action updates the
     * LiveData.
     */
    private val receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (context) {
                null -> return
                else -> when {
                    intent?.action == connectivityChange -> {
                        val networkStatus = getNetworkStatus(context)
                        networkStateLiveData.value = networkStatus
                    }

                }
            }
        }
    }

    init {
        // Must be paired with the unregisterReceiver call in onCleared, or the receiver stays
        // registered after the model is cleared.
        applicationContext.registerReceiver(receiver, IntentFilter(connectivityChange))
    }

    fun notConnected(): Boolean {
        // Reads the live system state, so it gives an answer even before any broadcast has
        // arrived.
        return getNetworkStatus(applicationContext) is NetworkStatus.NotConnected
    }

    override fun onCleared() {
        applicationContext.unregisterReceiver(receiver)
        super.onCleared()
    }

    sealed class NetworkStatus {
        object Mobile : NetworkStatus()
        object Wifi : NetworkStatus()
        object NotConnected : NetworkStatus()
    }

    companion object {
        private const val connectivityChange = "android.net.conn.CONNECTIVITY_CHANGE"
        fun getNetworkStatus(context: Context): NetworkStatus {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            // A null active network or any type other than Wifi or Mobile maps to NotConnected.
            return when (activeNetwork?.type) {
                ConnectivityManager.TYPE_WIFI -> NetworkStatus.Wifi
                ConnectivityManager.TYPE_MOBILE -> NetworkStatus.Mobile
                else -> NetworkStatus.NotConnected
            }
        }
    }
}
