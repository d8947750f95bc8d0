package com.pelnelor.sdk.components.favoritePage

import com.pelnelor.core.model.Recipe

// Key of a recipe item in the favorites list
object RecipeIdSelector: (Int, Recipe) -> Any {
    /**
     * Index is ignored and the key is the recipe id, so ids must be unique in the list.
     */
    override fun invoke(index: Int, recipe: Recipe): Any = recipe.id
}
