package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

import com.pelnelor.core.model.Recipe

// Uses the recipe id as the key of a grid item.
object RecipeIdMapper : (Int, Recipe) -> Any {
    /**
     * The index is ignored; duplicate recipe ids would clash as keys.
     */
    override fun invoke(index: Int, recipe: Recipe): Any = recipe.id

}
