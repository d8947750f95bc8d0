/*
 * Adds one lazy list item for each recipe, building the key, content type and content from the
 * same list.
 */
package com.pelnelor.sdk.components.myMeal

import androidx.compose.foundation.lazy.LazyListScope
import com.pelnelor.core.model.Recipe

class MyMealRecipeListContent(
    val recipes: List<Recipe>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope): Unit = with(scope) {
        // An empty recipe list gives a count of zero, so no item is added.
        items(
            count = recipes.size,
            key = MyMealItemKey(RecipeIdLambda, recipes),
            contentType = MyMealItemContentType(recipes),
            itemContent = MyMealItemContent(recipes),
        )
    }
}
