/*
 * Declares the loyalty-programme contract: two LiveData streams for the balance and the current
 * user, plus ManagedData holders for challenge, progress, reload history, infos, offers and
 * preview offers. updateWithMe feeds a MeOutput in, and updateBibiOffers and updateBibiProgress
 * suspend and return a nullable result. The companion pairs each cached holder with a string key
 * and a validity in milliseconds.
 */
package com.lanroren.catalogue.business

import androidx.lifecycle.LiveData

import com.lanroren.catalogue.business.data.ManagedData
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiChallenge
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiInfosOutput
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiOffersOutput
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiProgressOutput
import com.lanroren.catalogue.datamodel.fidelity.advantages.PreviewBibiOffers
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.network.services.ReloadHistory

import kotlin.time.DurationUnit
import kotlin.time.toDuration

interface FidelityBusinessModel {

    val cagnotte: LiveData<Cagnotte>

    val me: LiveData<MeOutput>

    val bibiChallenge: ManagedData<BibiChallenge>

    val bibiProgress: ManagedData<BibiProgressOutput>

    val reloadHistory: ManagedData<List<ReloadHistory>>

    val bibiInfos: ManagedData<BibiInfosOutput>

    val bibiOffers: ManagedData<BibiOffersOutput>

    val previewOffers: ManagedData<PreviewBibiOffers>

    fun updateWithMe(meOutput: MeOutput)

    fun insertBibiOffer(offer: Offer)
    fun isBibiCagnottage(product: Product): Boolean
    fun updateBibiDatas()
    /**
     * The result is nullable, so callers must handle null as well as an output.
     */
    suspend fun updateBibiOffers(): BibiOffersOutput?
    suspend fun updateBibiProgress(): BibiProgressOutput?

    companion object {
        const val CHALLENGE_CACHE_KEY = "CHALLENGE_CACHE_KEY"
        // 1.toDuration(HOURS).inWholeMilliseconds gives 3,600,000 ms, and the other one-hour
        // validities below give the same value.
        val CHALLENGE_CACHE_VALIDITY = 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds
        const val PROGRESS_CACHE_KEY = "PROGRESS_CACHE_KEY"
        val PROGRESS_CACHE_VALIDITY = 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds
        const val CHALLENGE_WON_STATUS = "won"
        const val RELOAD_HISTORY_CACHE_KEY = "RELOAD_HISTORY_CACHE_KEY"
        // Two minutes gives 120,000 ms, the shortest validity in this companion.
        val RELOAD_HISTORY_CACHE_VALIDITY = 2.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
        const val INFOS_CACHE_KEY = "INFOS_CACHE_KEY"
        val INFOS_CACHE_VALIDITY = 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds
        const val OFFERS_CACHE_KEY = "OFFERS_CACHE_KEY"
        val OFFERS_CACHE_VALIDITY = 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds
        const val PREVIEW_OFFERS_CACHE_KEY = "PREVIEW_OFFERS_CACHE_KEY"
        val PREVIEW_OFFERS_CACHE_VALIDITY = 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds
    }
}
