package com.pelnelor.sdk.components.myMeal

import com.pelnelor.core.model.Recipe

/**
 * Every meal row has the same content type, so none is given.
 */
class MyMealItemContentType(private val recipes: List<Recipe>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
