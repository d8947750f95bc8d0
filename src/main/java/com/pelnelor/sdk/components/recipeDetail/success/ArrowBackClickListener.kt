/*
 * Forwards a back-arrow tap to the continueShopping action of whichever view model the shared
 * state holds at the moment of the tap.
 */
package com.pelnelor.sdk.components.recipeDetail.success

import androidx.compose.runtime.MutableState
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailViewModel

internal class ArrowBackClickListener(private val viewModelState: MutableState<DynamicRecipeDetailViewModel>) :
    () -> Unit {
    override operator fun invoke() {
        viewModelState.value.continueShopping.invoke()
    }
}
