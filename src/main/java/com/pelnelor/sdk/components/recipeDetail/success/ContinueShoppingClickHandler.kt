/*
 * Runs the continueShopping action of the view model currently held in the shared state, which is
 * read again on every invocation.
 */
package com.pelnelor.sdk.components.recipeDetail.success

import androidx.compose.runtime.MutableState
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailViewModel

internal class ContinueShoppingClickHandler(private val viewModelState: MutableState<DynamicRecipeDetailViewModel>) :
    () -> Unit {
    override operator fun invoke() {
        viewModelState.value.continueShopping.invoke()
    }
}
