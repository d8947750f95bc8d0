package com.pelnelor.sdk.components.myMeal.myMealTitle

import androidx.compose.runtime.Composable

/**
 * Replaceable title shown above the list of meals in the basket.
 */
interface MyMealTitle {
    @Composable
    fun Content(params: MyMealTitleParameters)
}
