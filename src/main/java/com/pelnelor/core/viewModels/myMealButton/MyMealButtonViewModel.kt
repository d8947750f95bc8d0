/*
 * Keeps the number of recipes in the basket for the meal button. It takes the basket store's count
 * once at creation, then each count the recipe count notifier sends.
 */
package com.pelnelor.core.viewModels.myMealButton

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.di.MiamDI

/**
 * The number of recipes in the basket, empty while there is none.
 */
class MyMealButtonViewModel :
    BaseViewModel<MyMealButtonContract.Event, MyMealButtonContract.State, MyMealButtonContract.Effect>() {

    init {
        addListener(RECIPE_COUNT, MiamDI.recipeCountNotifier.listen { setRecipeCount(it) })
        // Seeds the state from the basket store, so it leaves Loading without waiting for a
        // notification.
        setRecipeCount(MiamDI.basketStore.basketRecipesCount())
    }

    override fun createInitialState() = MyMealButtonContract.State(BasicUiState.Loading)

    override fun handleEvent(event: MyMealButtonContract.Event) = Unit

    private fun setRecipeCount(count: Int) {
        // A count of 0 or less becomes Empty. For example, 3 gives Success(3).
        setState { copy(recipeCount = if (count > 0) BasicUiState.Success(count) else BasicUiState.Empty) }
    }

    private companion object {
        const val RECIPE_COUNT = "RECIPE_COUNT"
    }
}
