/*
 * Holds the info view and optional counter setup, defaulting to RecipeDetailInfoImp.
 */
package com.pelnelor.sdk.components.recipeDetail.success.info

import com.pelnelor.sdk.components.baseComponent.counter.CounterConfig

class RecipeDetailInfoConfig(
    val view: RecipeDetailInfo = RecipeDetailInfoImp(),
    val counter: CounterConfig? = null,
)
