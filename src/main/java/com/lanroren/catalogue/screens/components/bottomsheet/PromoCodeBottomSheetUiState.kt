/*
 * Lists the states the promo code sheet renders: loading, done, or error with an optional message.
 */
package com.lanroren.catalogue.screens.components.bottomsheet

sealed class PromoCodeBottomSheetUiState {
    object Loading : PromoCodeBottomSheetUiState()
    object Done : PromoCodeBottomSheetUiState()
    data class Error(val error: String?) : PromoCodeBottomSheetUiState()
}
