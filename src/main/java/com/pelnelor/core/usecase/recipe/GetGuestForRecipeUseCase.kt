/*
 * Picks the guest count for a recipe from the first source that has one: meal planner, basket,
 * stored local preference, per-recipe repository, the recipe's own attribute, and then 4. The meal
 * planner check comes first, so a planned recipe always uses the shared BudgetRepository guest
 * count, even if the basket holds another value for it.
 */
package com.pelnelor.core.usecase.recipe

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.BudgetRepository
import com.pelnelor.core.data.repository.recipe.GuestByRecipeRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.services.UserPreferencesInstance
import com.pelnelor.core.store.MealPlannerStore
import com.pelnelor.core.store.basket.BasketStore
import com.pelnelor.core.viewModels.preferences.SingletonPreferencesViewModel

class GetGuestForRecipeUseCase(
    private val basketStore: BasketStore = MiamDI.basketStore,
    private val guestByRecipeRepository: GuestByRecipeRepository = MiamDI.guestByRecipeRepository,
    private val mealPlannerStore: MealPlannerStore = MiamDI.mealPlannerStore,
) : ParameterisedUseCase<Recipe, Int> {
    override fun invoke(input: Recipe): Int {
        val mealPlannerState = mealPlannerStore.state.value
        if (mealPlannerState.recipeIds.contains(input.id)) {
            return BudgetRepository.guestCount
        }
        basketStore.basket?.let { basket ->
            val guestsForRecipe = basket.guestsForRecipe(recipeId = input.id)
            // A result of -1 is treated as no basket value, and the search moves on.
            if (guestsForRecipe != -1) {
                return guestsForRecipe
            }
        }
        // A stored local guest value wins over the per-recipe repository and the recipe's
        // attribute.
        UserPreferencesInstance.instance.getIntOrNull(SingletonPreferencesViewModel.LOCAL_GUEST_KEY)?.let {
            return it
        }
        return guestByRecipeRepository.getGuestForRecipeOrNull(input.id)
            ?: input.attributes?.numberOfGuests
            ?: 4
    }
}
