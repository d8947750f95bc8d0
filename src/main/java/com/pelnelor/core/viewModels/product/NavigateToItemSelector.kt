/*
 * Starts navigation to the item selector for one ingredient. It records a
 * RecipeJourneyNavigationData with the recipe, ingredient, quantity and guest context, then pushes
 * GoToItemSelector on the view model's notifier.
 */
package com.pelnelor.core.viewModels.product

import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Ingredient
import com.pelnelor.core.model.RecipeJourneyNavigationData
import com.pelnelor.core.notifier.dynamicRecipeDetail.DynamicRecipeDetailNotification
import com.pelnelor.core.usecase.product.SetRecipeJourneyNavigationUseCase

class NavigateToItemSelector(model: ProductViewModel, ingredient: Ingredient, entry: BasketEntry) :
    ((String, String, String, String) -> Unit) {
    private val entry = entry
    private val ingredient = ingredient
    private val model = model

    /**
     * The fourth argument is accepted to fit the function type but is never read.
     */
    override fun invoke(name: String, qty: String, unit: String, unused: String) {
        // The view model's replaceWithSelectedItem is passed as a callback reference inside the
        // navigation data.
        SetRecipeJourneyNavigationUseCase()(
            RecipeJourneyNavigationData(
                model.recipe.id,
                ingredient.id,
                name,
                qty.toDouble().toInt(),
                unit,
                model.currentState.guests ?: 4,
                model.recipe.attributes?.numberOfGuests ?: 4,
                entry,
                model.isASubstitution(),
                model::replaceWithSelectedItem
            )
        )

        model.dynamicRecipeDetailNotifier.push(
            DynamicRecipeDetailNotification.GoToItemSelector(
                entry,
                this.ingredient.id
            )
        )
    }
}
