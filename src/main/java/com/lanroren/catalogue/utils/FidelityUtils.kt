/*
 * Keeps loyalty-offer state in the injected SharedPreferences and says whether new offers exist or
 * a chest notification may be shown. Three keys hold the time of the last offer notification, the
 * last known count of waiting chest offers and the set of offer ids already seen.
 * getNewChestOffers and isThereNewOffers compare incoming server data with that stored state.
 * onNewProgressOutput and onNewBibiOffers then overwrite the count and grow the seen set, so a
 * check made after the matching update compares the data with itself. Every write uses commit, so
 * the value is stored synchronously before the call returns.
 */
package com.lanroren.catalogue.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiOffersOutput
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiProgressOutput
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FidelityUtils : KoinComponent {

    private val sharedPreferences: SharedPreferences by inject()

    companion object {
        private const val OFFERS_NOTIFICATION_ID = "OFFERS_NOTIFICATION_ID"
        private const val OFFERS_IN_CHEST_NUMBER_ID = "OFFERS_IN_CHEST_NUMBER_ID"
        private const val PAST_OFFERS_SET_ID = "PAST_OFFERS_SET_ID"
        // Seven days in milliseconds: 1000*60*60*24*7 = 604,800,000.
        private const val sevenDays: Long = 1000 * 60 * 60L * 24 * 7
    }

    private fun getLastOfferNotificationDate(): Long {
        return sharedPreferences.getLong(OFFERS_NOTIFICATION_ID, 0)
    }

    private fun getOldChestOffersNbr(): Int {
        return sharedPreferences.getInt(OFFERS_IN_CHEST_NUMBER_ID, 0)
    }

    private fun getPastOffers(): Set<String> {
        // A missing key yields an empty set, so on a first run every id counts as unseen.
        return sharedPreferences.getStringSet(PAST_OFFERS_SET_ID, null) ?: setOf()
    }

    private fun setNewChestOfferNbr(offersNbr: Int) {
        sharedPreferences.edit(commit = true) {
            putInt(OFFERS_IN_CHEST_NUMBER_ID, offersNbr)
        }
    }

    private fun setNewSeenOffers(idList: List<String>) {
        // The set is copied because the set returned by getStringSet must not be modified in
        // place; ids only accumulate here and none are removed.
        val currentPastOffers = getPastOffers().toMutableSet()
        currentPastOffers.addAll(idList)
        sharedPreferences.edit(commit = true) {
            putStringSet(PAST_OFFERS_SET_ID, currentPastOffers)
        }
    }

    private fun canSendNotification(): Boolean {
        val lastOfferNotificationDate = getLastOfferNotificationDate()
        val current = System.currentTimeMillis()
        // Zero means no notification was ever recorded, so the first one is allowed; otherwise
        // more than seven days must have passed.
        return lastOfferNotificationDate == 0.toLong() || current -lastOfferNotificationDate > sevenDays
    }

    /**
     * Returns the waiting count when it grew beyond the stored count, or when it is positive and
     * the seven-day gap allows a notification; otherwise it returns null. Example: stored 2,
     * waiting 2, last notification eight days ago gives 2; the same counts with a notification
     * three days ago give null; waiting 0 with stored 0 gives null.
     */
    fun getNewChestOffers(progressOutput: BibiProgressOutput? = null): Int? {
        val newChestOffers = progressOutput?.offersWaiting ?: 0
        if ((newChestOffers <= getOldChestOffersNbr())
            && ((newChestOffers <= 0) || !canSendNotification())) {
            return null
        }
        return newChestOffers
    }

    fun isThereNewOffers(
        offers: BibiOffersOutput? = null,
        progressOutput: BibiProgressOutput? = null
    ): Boolean {
        // Ids are gathered from the advantages, the unlock rewards and the highlighted offer.
        val bibiOffersIdList = arrayListOf<String?>()
        offers?.bibiAdvantages?.map {
            it.id
        }?.toList()?.let {
            bibiOffersIdList.addAll(it)
        }
        offers?.unlockRewards?.map {
            it.id
        }?.toList()?.let {
            bibiOffersIdList.addAll(it)
        }
        offers?.highlight?.id?.let {
            bibiOffersIdList.add(it)
        }
        val pastOffers = getPastOffers()
        val oldChestOffersNbr = getOldChestOffersNbr()

        // True if more chest offers wait than are stored, or if any listed id is not yet in the
        // seen set. Null ids are ignored, since the stored set holds no nulls.
        return ((progressOutput?.offersWaiting ?: 0) > oldChestOffersNbr)
            .or(bibiOffersIdList.any { it != null && it !in pastOffers })
    }

    fun setLastOfferNotificationDate() {
        val current = System.currentTimeMillis()
        sharedPreferences.edit(commit = true) {
            putLong(OFFERS_NOTIFICATION_ID, current)
        }
    }

    fun onNewProgressOutput(progressOutput: BibiProgressOutput? = null) {
        progressOutput?.let {
            // Overwrites rather than adds, so the stored count mirrors the latest value received.
            setNewChestOfferNbr(it.offersWaiting)
        }
    }

    fun onChestOfferOpened() {
        val oldChestOffersNbr = getOldChestOffersNbr()
        // Keeps the stored count from going below zero.
        if (oldChestOffersNbr > 0) {
            val newChestOffersNbr = oldChestOffersNbr - 1
            setNewChestOfferNbr(newChestOffersNbr)
        }
    }

    fun onNewBibiOffers(offers: BibiOffersOutput) {
        val bibiOffersIdList = arrayListOf<String?>()
        offers.bibiAdvantages?.map {
            it.id
        }?.toList()?.let {
            bibiOffersIdList.addAll(it)
        }
        offers.bibiAdvantages?.map {
            it.id
        }?.toList()?.let {
            bibiOffersIdList.addAll(it)
        }
        offers.unlockRewards?.map {
            it.id
        }?.toList()?.let {
            bibiOffersIdList.addAll(it)
        }
        offers.highlight?.id?.let {
            bibiOffersIdList.add(it)
        }
        // Null ids are dropped so that only real ids enter the seen set.
        setNewSeenOffers(bibiOffersIdList.filterNotNull())
    }
}
