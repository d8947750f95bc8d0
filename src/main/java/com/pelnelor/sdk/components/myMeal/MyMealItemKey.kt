package com.pelnelor.sdk.components.myMeal

import com.pelnelor.core.model.Recipe

/**
 * Lazy-list key of the item at an index: the key function applied to that recipe.
 */
class MyMealItemKey(
    private val key: (Int, Recipe) -> Any,
    private val recipes: List<Recipe>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, recipes[index])
}
