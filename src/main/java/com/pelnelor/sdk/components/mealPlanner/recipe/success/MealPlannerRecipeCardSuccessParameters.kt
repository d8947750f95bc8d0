/*
 * Bundles what one success-state recipe card needs: display values such as guests and price, plus
 * four callbacks it may trigger.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.success

import com.pelnelor.core.model.Recipe

data class MealPlannerRecipeCardSuccessParameters(
    val index: Int,
    val isInSearchPage: Boolean,
    val isAlreadyInBasket: Boolean,
    val guest: Int,
    val price: Double,
    val recipe: Recipe,
    val changeAction: () -> Unit,
    val replaceAction: () -> Unit,
    val deleteAction: () -> Unit,
    val openDetail: () -> Unit,
)
