/*
 * Defines what the fidelity card sheet observes: three display streams and one action stream. It
 * also declares a Google Pay click hook that concrete subclasses implement.
 */
package com.lanroren.catalogue.screens.bibi

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class FidelityCardBottomSheetViewModel : ViewModel() {
    abstract val cagnottage: LiveData<Cagnottage?>
    abstract val fidNumber: LiveData<String?>
    abstract val stylesOccurrences: LiveData<StylesOccurrences>
    abstract val oneShotAction: LiveData<OneShotAction>

    abstract fun onGooglePayRegisterClick()

    data class Cagnottage(val label: String, val styleOccurrence: Pair<String, Int>)
    data class StylesOccurrences(val titleStyleOccurrence: Pair<String, Int>, val subtitleStyleOccurrence: Pair<String, Int>)
    /**
     * Sealed, so the fragment's when can handle every case.
     */
    sealed class OneShotAction {
        data class DisplayError(val message: String) : OneShotAction()
        data class OpenWebBrowser(val url: String) : OneShotAction()
    }
}
