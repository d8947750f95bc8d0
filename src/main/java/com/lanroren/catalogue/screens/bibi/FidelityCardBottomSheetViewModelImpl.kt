/*
 * Backs the fidelity card bottom sheet. It exposes the short card number, the formatted cagnotte
 * amount and fixed title styling as LiveData, built from the user and fidelity business models.
 * Building an instance posts the styles and sends one Insider and one Piano analytics event. The
 * Google Pay button reads the current cagnotte points, asks the user model for a wallet URL, and
 * posts either a browser-opening action or an error through oneShotAction.
 */
package com.lanroren.catalogue.screens.bibi

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.utils.extensions.safeMap

class FidelityCardBottomSheetViewModelImpl(
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    pianoAnalyticsManager: PianoAnalyticsManager,
    insiderManager: InsiderManager,
    private val applicationContext: Context,
) : FidelityCardBottomSheetViewModel() {

    override val fidNumber = userBusinessModel.me.safeMap(mapAction = FidCardShortNumberMapper.instance)

    /**
     * The same euro value fills both the full label and the occurrence that the view highlights in
     * primary orange.
     */
    override val cagnottage =
        fidelityBusinessModel.cagnotte.safeMap {
            Cagnottage(
                label = applicationContext.getString(
                    R.string.fidelity_card_bottom_sheet_cagnottage,
                ).format(it.euro),
                styleOccurrence = applicationContext.getString(
                    R.string.euros_amount_double_spaced,
                ).format(it.euro) to R.style.FPText_PrimaryOrange,
            )
        }

    override val stylesOccurrences = MutableLiveData<StylesOccurrences>()
    override val oneShotAction = MutableLiveData<OneShotAction>()

    /**
     * postValue queues the initial styles so they reach observers on the main thread, whichever
     * thread builds the instance.
     */
    init {
        stylesOccurrences.postValue(
            StylesOccurrences(
                titleStyleOccurrence = applicationContext.getString(R.string.fidelity_card_bottom_sheet_title_occurrence) to R.style.FPText_PrimaryOrange,
                subtitleStyleOccurrence = applicationContext.getString(R.string.fidelity_card_bottom_sheet_subtitle_occurrence) to R.style.FPText_MediumText_Semibold,
            ),
        )
        insiderManager.sendInsiderEventWithParameters("dematerialized_bibi_card_presentation", InsiderDateParameterLambda.instance)
        pianoAnalyticsManager.sendFidCardScanScreenEvent()
    }

    override fun onGooglePayRegisterClick() {
        // Points come from the cached cagnotte value, so before it has loaded this is null and the
        // error branch runs.
        val points = fidelityBusinessModel.cagnotte.value?.points
        if (points != null) {
            val captainWalletUrl = userBusinessModel.getCaptainWalletUrl(points.toString())
            // Both posts are queued. If they arrive before the main thread dispatches, LiveData
            // delivers only the last one, so a null or empty URL ends with the error shown.
            oneShotAction.postValue(
                if (captainWalletUrl != null) {
                    OneShotAction.OpenWebBrowser(captainWalletUrl)
                } else {
                    null
                },
            )
            if (captainWalletUrl.isNullOrEmpty()) {
                oneShotAction.postValue(
                    OneShotAction.DisplayError(
                        applicationContext.getString(R.string.unknown_error_message),
                    ),
                )
            }
        } else {
            oneShotAction.postValue(
                OneShotAction.DisplayError(
                    applicationContext.getString(R.string.unknown_error_message),
                ),
            )
        }
    }
}
