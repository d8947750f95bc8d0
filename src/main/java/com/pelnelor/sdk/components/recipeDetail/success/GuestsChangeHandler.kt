/*
 * Wraps a guest count in an UpdateGuests event and sends it to the view model the state holds at
 * call time; the count is passed on without any check or change.
 */
package com.pelnelor.sdk.components.recipeDetail.success

import androidx.compose.runtime.MutableState
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailContract
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailViewModel

internal class GuestsChangeHandler(private val viewModelState: MutableState<DynamicRecipeDetailViewModel>) :
    (Int) -> Unit {
    override operator fun invoke(guests: Int) {
        viewModelState.value.setEvent(
            DynamicRecipeDetailContract.Event.UpdateGuests(guests)
        )
    }
}
