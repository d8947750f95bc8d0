/*
 * Inputs for the footer: budget, summed recipe price, count, and add-all callback.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.footer

data class MealsFooterParameters(
    val budget: Int,
    val recipesPrice: Double,
    val recipeCount: Int,
    val addAllToBasket: () -> Unit
)
