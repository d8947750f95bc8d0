/*
 * Maps a list position and a recipe to that recipe's id and ignores the index.
 */
package com.pelnelor.sdk.components.myMeal

import com.pelnelor.core.model.Recipe

object RecipeIdLambda : (Int, Recipe) -> Any {
    override fun invoke(index: Int, item: Recipe): Any = item.id
}
