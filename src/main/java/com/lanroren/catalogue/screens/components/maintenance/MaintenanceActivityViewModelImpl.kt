/*
 * Backs the maintenance screen by reading loyalty card data from the user model at construction
 * and turning clicks into one-shot actions. Maintenance state is not stored here: checkMaintenance
 * and retry delegate to the maintenance model, whose LiveData is exposed as is.
 */
package com.lanroren.catalogue.screens.components.maintenance

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel

class MaintenanceActivityViewModelImpl(
    val maintenanceApplicativeModel: MaintenanceApplicativeModel,
    val userBusinessModel: UserBusinessModel,
    val fidelityBusinessModel: FidelityBusinessModel,
    val applicationContext: Context
) : MaintenanceActivityViewModel() {

    override val isMaintenance: LiveData<Boolean> =
        maintenanceApplicativeModel.isInMaintenance
    override val oneShotAction = MutableLiveData<OneShotAction?>()
    override val fidInfo =
        MutableLiveData<FidInfos?>()

    init {
        val isFid = userBusinessModel.isFidelityCardExistant
        // Falls back to an empty number when the user or their card is not yet loaded.
        val fidNumber = userBusinessModel.me.value?.fidelityCard?.shortFid ?: ""
        // postValue delivers on the main thread later, so observers see the value only after
        // construction returns.
        fidInfo.postValue(FidInfos(isFid, fidNumber, onGooglePayRegisterClick = ::onGooglePayRegisterClick))
    }

    private fun onGooglePayRegisterClick() {
        fidelityBusinessModel.cagnotte.value?.points?.let {
            val captainWalletLink = userBusinessModel.getCaptainWalletUrl(it.toString())
            // An empty or null link is followed at once by DisplayError; with postValue, observers
            // normally get only that last value.
            oneShotAction.postValue(captainWalletLink?.let { OneShotAction.OpenWebView(it) })
            if (captainWalletLink.isNullOrEmpty()) {
                oneShotAction.postValue(
                    OneShotAction.DisplayError(
                        applicationContext.getString(
                            R.string.unknown_error_message
                        )
                    )
                )
            }
        }
            // No points known for the cagnotte: show the generic error
            ?: oneShotAction.postValue(OneShotAction.DisplayError(applicationContext.getString(R.string.unknown_error_message)))

    }

    override fun onDisplayCardClick() {
        oneShotAction.postValue(OneShotAction.DisplayFidCard)
    }

    override fun checkMaintenance() {
        maintenanceApplicativeModel.checkMaintenance()
    }

    /**
     * Retry sends the same request as checkMaintenance, and the result arrives through
     * isMaintenance.
     */
    override fun onRetryClick() = checkMaintenance()

}
