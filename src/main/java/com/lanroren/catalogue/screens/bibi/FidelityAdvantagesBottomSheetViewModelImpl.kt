/*
 * Supplies the bottom sheet's advantage by mapping the business model's bibiInfos into an
 * Advantage. It reports the screen to analytics when the view model is created.
 */
package com.lanroren.catalogue.screens.bibi

import android.content.Context
import androidx.lifecycle.LiveData
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.utils.extensions.safeMap

class FidelityAdvantagesBottomSheetViewModelImpl(
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val applicationContext: Context
) : FidelityAdvantagesBottomSheetViewModel() {

    /**
     * A null output still yields an Advantage, with all three wordings null.
     */
    override val advantage: LiveData<Advantage?> =
        fidelityBusinessModel.bibiInfos.safeMap { output ->
            Advantage(output?.eurosWording, output?.percentageWording, output?.giftWording)
        }

    init {
        pianoAnalyticsManager.sendFidAdvantagesScreenEvent()
    }
}
