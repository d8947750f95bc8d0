/*
 * Removes one recipe from the basket preview. It drops the recipe id from the meal planner store's
 * list, then asks the basket store to remove that recipe.
 */
package com.pelnelor.core.usecase.mealPlanner.basketPreview

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.MealPlannerStore
import com.pelnelor.core.store.basket.BasketAction
import com.pelnelor.core.store.basket.BasketStore

class DeleteRecipeFromBasketPreviewUseCase(
    private val mealPlannerStore: MealPlannerStore = MiamDI.mealPlannerStore,
    private val basketStore: BasketStore = MiamDI.basketStore
) : ParameterisedUseCase<String, Unit> {
    override operator fun invoke(input: String) {
        mealPlannerStore.recipeIds = mealPlannerStore.state.value.recipeIds.minus(input)
        // The id is sent in a one-element list, and nothing here waits for the basket to finish.
        basketStore.pushAction(BasketAction.RemoveRecipes(listOf(input)))
    }
}
