/*
 * Backs the fidelity card dialog with user and fidelity data. The card number comes from the
 * current user. On a Google Pay click, the cagnotte points are turned into a wallet URL, which is
 * posted as an open-browser action; a generic error is posted when the points or the URL are
 * missing. An analytics event with the current date is sent once, at construction.
 */
package com.lanroren.catalogue.screens.components.dialog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import java.util.Date

class FidelityCardDialogViewModelImpl(
        private val userBusinessModel: UserBusinessModel,
        private val fidelityBusinessModel: FidelityBusinessModel,
        private val taggingManager: TaggingManager,
        private val insiderManager: InsiderManager,
        private val applicationContext: Context
): FidelityCardDialogViewModel() {

    override val oneShotAction = MutableLiveData<OneShotAction>()

    /**
     * Computed on each read, so it follows the current user; null when there is no user, card or
     * short number.
     */
    override val fidNumber: String?
        get() = userBusinessModel.me.value?.fidelityCard?.shortFid

    init {
        insiderManager.sendInsiderEventWithParameters("dematerialized_bibi_card_presentation") {
            it.addParameterWithDate("date", Date())
        }
    }

    override fun onGooglePayRegisterClick() {

        fidelityBusinessModel.cagnotte.value?.points?.let { points ->
            val captainWalletUrl = userBusinessModel.getCaptainWalletUrl(points.toString())
            oneShotAction.postValue(
                captainWalletUrl?.let {
                    OneShotAction.OpenWebBrowser(it)
                }
            )
            // Posted after the action above, so for an empty URL both actions are posted, and the
            // error is posted last.
            if (captainWalletUrl.isNullOrEmpty()) {
                oneShotAction.postValue(OneShotAction.DisplayError(
                    applicationContext.getString(R.string.unknown_error_message)
                ))
            }
        } ?: run {
            oneShotAction.postValue(OneShotAction.DisplayError(
                applicationContext.getString(R.string.unknown_error_message)
            ))
        }
    }
}
