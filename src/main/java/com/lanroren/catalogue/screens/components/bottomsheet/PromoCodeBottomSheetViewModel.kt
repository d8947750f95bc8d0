/*
 * Declares the promo-code sheet's contract: an observable UI state, code validation and an
 * error-message reset.
 */
package com.lanroren.catalogue.screens.components.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class PromoCodeBottomSheetViewModel : ViewModel() {

    abstract val state: LiveData<PromoCodeBottomSheetUiState>

    abstract fun onValidate(code: String)

    abstract fun reInitErrorMessage()
}
