package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

import com.pelnelor.core.model.Recipe

// Uses the recipe id as the key of a grid item.
object RecipeIdMapper : (Int, Recipe) -> Any {
    /**
     * Index p1 is ignored; duplicate recipe ids would clash as keys.
     */
    override fun invoke(p1: Int, p2: Recipe): Any = p2.id

}
