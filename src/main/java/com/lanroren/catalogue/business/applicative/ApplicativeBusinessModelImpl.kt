/*
 * Loads app-wide data in the background as soon as it is constructed: first the global parameters
 * from the Lanroren service, then the homepage image through a cached, keyed data holder backed by
 * the Datahub service. Fetched parameters are kept in a field for synchronous reads and also
 * posted to a LiveData for observers. Failures are logged and not rethrown.
 */
package com.lanroren.catalogue.business.applicative

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.business.data.GlobalCache
import com.lanroren.catalogue.business.data.ManagedData
import com.lanroren.catalogue.business.data.SimpleGlobalWithDistantAndCacheAndKeyData
import com.lanroren.catalogue.datamodel.mentoring.GlobalParametersResponse
import com.lanroren.catalogue.network.services.DatahubAPIService
import com.lanroren.catalogue.network.services.DatahubMainImage
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ApplicativeBusinessModelImpl(
    val lanrorenAPIService: LanrorenAPIService,
    val datahubAPIService: DatahubAPIService,
    val globalCache: GlobalCache,
    val sharedPreferences: SharedPreferences
) : ApplicativeBusinessModel {



    /**
     * Holds the last successfully fetched parameters; it stays null until the first fetch succeeds
     * and is never set back to null.
     */
    private var globalParametersResponse : GlobalParametersResponse? = null
    override val globalParameters: MutableLiveData<GlobalParametersResponse> = MutableLiveData<GlobalParametersResponse>()

    /**
     * The holder is keyed by HOMEPAGE_IMAGE_KEY with a validity of HOMEPAGE_IMAGE_CACHE_VALIDITY
     * (1000 * 3600 = 3,600,000), and the TypeToken supplies the generic type that Gson needs.
     */
    override val homepageImage: ManagedData<DatahubMainImage> = object : SimpleGlobalWithDistantAndCacheAndKeyData<DatahubMainImage>(
        "HOMEPAGE_IMAGE_KEY",
        HOMEPAGE_IMAGE_CACHE_VALIDITY,
        HOMEPAGE_IMAGE_KEY,
        globalCache,
        sharedPreferences,
        object : TypeToken<DatahubMainImage>() {}.type){
        override suspend fun getDistantData(): DatahubMainImage? {
            // The service returns a list; only its first image is used, and an empty list yields
            // null.
            return datahubAPIService.getHomeImage().firstOrNull()
        }

        override fun getKey(): String {
            return HOMEPAGE_IMAGE_KEY
        }

    }

    init {


        // Both steps run in one coroutine on the IO dispatcher, so the image refresh starts only
        // after the parameters fetch has finished.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                fetchGlobalParemeters()
            } catch (e : Exception) {
                Timber.e(e)
                return@launch
            }


            try {
                homepageImage.upToDate(true)
            } catch (e : Exception) {
                Timber.e(e)
            }



        }
    }

    private suspend fun fetchGlobalParemeters(){
        val tmpglobalParametersResponse = try {
            lanrorenAPIService.getGlobalParameters()
        } catch (e : Exception){
            Timber.e(e)
            return
        }

        try {
            // The field is set before posting, so getCachedGlobalParameters sees the value before
            // the main thread delivers it to observers.
            globalParametersResponse = tmpglobalParametersResponse
            globalParameters.postValue(globalParametersResponse)
        } catch (e: Exception) {
            Timber.e(e)

        }
    }

    /**
     * Never waits on the network: when nothing is cached, it starts a fetch and returns null on
     * this call, and the value arrives later through globalParameters or a later call.
     */
    override fun getCachedGlobalParameters(): GlobalParametersResponse? {
        if (globalParametersResponse == null){
            CoroutineScope(Dispatchers.IO).launch {
                fetchGlobalParemeters()
            }
        }

        return globalParametersResponse
    }



    companion object {
        private const val HOMEPAGE_IMAGE_KEY = "HOMEPAGE_IMAGE_KEY"
        private const val HOMEPAGE_IMAGE_CACHE_VALIDITY : Long = 1000 * 3600
    }
}
