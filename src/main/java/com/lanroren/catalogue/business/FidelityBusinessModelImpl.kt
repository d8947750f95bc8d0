/*
 * Fidelity data comes from the server through cached holders: per-user holders for reload history,
 * offers, preview offers, progress and the current challenge, and one global holder for infos.
 * Each holder fetches through fidelityServices in getDistantData. A points-and-pot LiveData is
 * derived from progress. Registering updateBibiDatas on connect refreshes offers and progress on
 * the IO dispatcher and forces an infos update. Offers can also be edited locally by appending an
 * unlocked reward.
 */
package com.lanroren.catalogue.business

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanroren.catalogue.business.data.GlobalCache
import com.lanroren.catalogue.business.data.SimpleGlobalWithDistantAndCacheAndKeyData
import com.lanroren.catalogue.business.data.SimpleUserManagedData
import com.lanroren.catalogue.business.data.UserCache
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiChallenge
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiInfosOutput
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiOffersOutput
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiProgressOutput
import com.lanroren.catalogue.datamodel.fidelity.advantages.PreviewBibiOffers
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.model.R
import com.lanroren.catalogue.network.services.FidelityServices
import com.lanroren.catalogue.network.services.ReloadHistory
import com.lanroren.catalogue.utils.extensions.safeMap

import com.google.gson.reflect.TypeToken

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 *
 * It's a layer between data source and view model.
 *
 *
 * @property fidelityServices It's used to call data from the data source (server).
 *
 * @see [FidelityBusinessModel]
 */
internal class FidelityBusinessModelImpl(
    private val userBusinessModel: UserBusinessModel,
    private val connexionBusinessModel: ConnexionBusinessModel,
    userCache: UserCache,
    globalCache: GlobalCache,
    private val sharedPreferences: SharedPreferences,
    val fidelityServices: FidelityServices,
    private val applicationContext: Context
) : FidelityBusinessModel {
    /**
     * Filled only by updateWithMe; postValue lets that call come from any thread.
     */
    override val me: MutableLiveData<MeOutput> = MutableLiveData()

    override val reloadHistory: SimpleUserManagedData<List<ReloadHistory>> =
        object : SimpleUserManagedData<List<ReloadHistory>>(
            name = "RELOAD_HISTORY",
            dataValidity = FidelityBusinessModel.RELOAD_HISTORY_CACHE_VALIDITY,
            cacheKey = "RELOAD_HISTORY_CACHE_KEY",
            userCache = userCache,
            connexionBusinessModel = connexionBusinessModel,
            type = object : TypeToken<List<ReloadHistory>>() {}.type
        ) {
            // The list comes from the response's reloadHistory field and may be null.
            override suspend fun getDistantData(): List<ReloadHistory>? =
                fidelityServices.getReloadhistory().reloadHistory
        }


    override val bibiOffers: SimpleUserManagedData<BibiOffersOutput> = object : SimpleUserManagedData<BibiOffersOutput>(
        name = "FIDELITY_OFFERS",
        dataValidity = FidelityBusinessModel.OFFERS_CACHE_VALIDITY,
        cacheKey = "OFFERS_CACHE_KEY",
        userCache = userCache,
        connexionBusinessModel = connexionBusinessModel, object : TypeToken<BibiOffersOutput>() {}.type
    ) {

        override suspend fun getDistantData(): BibiOffersOutput = fidelityServices.getBibiOffers()
    }

    override val previewOffers: SimpleUserManagedData<PreviewBibiOffers> = object : SimpleUserManagedData<PreviewBibiOffers>(
        name = "FIDELITY_OFFERS",
        dataValidity = FidelityBusinessModel.PREVIEW_OFFERS_CACHE_VALIDITY,
        cacheKey = "PREVIEW_OFFERS_CACHE_KEY",
        userCache = userCache,
        connexionBusinessModel = connexionBusinessModel, object : TypeToken<PreviewBibiOffers>() {}.type
    ) {

        override suspend fun getDistantData(): PreviewBibiOffers =
            fidelityServices.getPreviewBibiOffers()
    }

    override val bibiProgress: SimpleUserManagedData<BibiProgressOutput> =
        object : SimpleUserManagedData<BibiProgressOutput>(
            name = "FIDELITY_PROGRESS",
            dataValidity = FidelityBusinessModel.PROGRESS_CACHE_VALIDITY,
            cacheKey = "PROGRESS_CACHE_KEY",
            userCache = userCache,
            connexionBusinessModel = connexionBusinessModel, object : TypeToken<BibiProgressOutput>() {}.type
        ) {
            override suspend fun getDistantData(): BibiProgressOutput =
                fidelityServices.getBibiProgress()
        }

    override val bibiChallenge: SimpleUserManagedData<BibiChallenge> =
        object : SimpleUserManagedData<BibiChallenge>(
            name = "FIDELITY_CHALLENGE",
            dataValidity = FidelityBusinessModel.CHALLENGE_CACHE_VALIDITY,
            cacheKey = "CHALLENGE_CACHE_KEY",
            userCache = userCache,
            connexionBusinessModel = connexionBusinessModel, object : TypeToken<BibiChallenge>() {}.type
        ) {
            // Picks the first challenge whose validity window strictly contains now, or null if
            // none does. With start yesterday and end tomorrow it qualifies; one starting at
            // exactly this millisecond does not, because before is strict.
            override suspend fun getDistantData(): BibiChallenge? {
                val now = Date()
                return fidelityServices.getBibiChallenges().firstOrNull {
                    it.startValidityDate.before(now) && it.endValidityDate.after(now)
                }
            }
        }

    /**
     * Infos use the global cache and shared preferences rather than the user cache, so they are
     * not tied to a connection.
     */
    override val bibiInfos: SimpleGlobalWithDistantAndCacheAndKeyData<BibiInfosOutput> = object : SimpleGlobalWithDistantAndCacheAndKeyData<BibiInfosOutput>(
        name = "FIDELITY_INFOS",
        dataValidity = FidelityBusinessModel.INFOS_CACHE_VALIDITY,
        cacheKey = "INFOS_CACHE_KEY",
        globalCache = globalCache,
        sharedPreferences = sharedPreferences,
        type = object : TypeToken<BibiInfosOutput>() {}.type
    ) {

        override suspend fun getDistantData(): BibiInfosOutput {
            return fidelityServices.getBibiInfos()
        }

        // Returns the same constant as cacheKey, so the key does not vary between users.
        override fun getKey(): String = "INFOS_CACHE_KEY"
    }


    /**
     * Null progress or null fields fall back to zero, so a missing progress gives Cagnotte(0,
     * 0.0); pot is widened to Double.
     */
    override val cagnotte : LiveData<Cagnotte> =
        bibiProgress.safeMap { progress ->
            Cagnotte(progress?.userPoints ?: 0, progress?.pot?.toDouble() ?: 0.0)
        } as LiveData<Cagnotte>

    init {
        // Each connect event reloads fidelity data through updateBibiDatas.
        connexionBusinessModel.addOnConnect {
            updateBibiDatas()
        }
    }

    override fun insertBibiOffer(offer: Offer) {
        bibiOffers.editData {
            // A null unlockRewards list counts as empty, so one offer yields a one-element list.
            // If no offers data is loaded, it stays null and the offer is dropped.
            it?.copy(unlockRewards = (it.unlockRewards?.toMutableList() ?: listOf()) + offer)
        }
    }

    override fun isBibiCagnottage(product: Product) =
        bibiOffers.value?.bibiAdvantages?.any { advantage ->
            advantage.eans?.contains(product.ean) ?: false
        } ?: false

    override fun updateBibiDatas() {
        if (connexionBusinessModel.isConnected()) {
            // The coroutine runs in a new scope that is not tied to any lifecycle, so the caller
            // does not wait for it and cannot cancel it.
            CoroutineScope(Dispatchers.IO).launch {
                // Offers and progress each get their own try block, so a failed offers request
                // still lets progress refresh; errors are only logged.
                try {
                    updateBibiOffers()
                } catch (e: Exception) {
                    Timber.e(e)
                }
                try {
                    updateBibiProgress()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        // Runs whether or not the user is connected, since infos are global.
        bibiInfos.launchUpdate(forced = true)
    }

    override suspend fun updateBibiOffers(): BibiOffersOutput? {
        // The update is forced, and the value read afterwards is whatever the holder contains once
        // it finishes.
        bibiOffers.update(true)
        return bibiOffers.value
    }

    override suspend fun updateBibiProgress(): BibiProgressOutput? {
        // Same pattern as updateBibiOffers: a forced refresh, then the holder's current value.
        bibiProgress.update(true)
        return bibiProgress.value
    }

    override fun updateWithMe(meOutput: MeOutput) {
        me.postValue(meOutput)
    }

    /**
     * Declared inner so the message can be read from string resources through applicationContext.
     */
    inner class NotFidException : Exception(applicationContext.getString(R.string.not_fid_error_message))
}
