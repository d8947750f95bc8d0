/*
 * Immutable bundle of recipe data, price, counts, the deletion flag and the callbacks a card view
 * needs.
 */
package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success

import com.pelnelor.core.model.Recipe

public data class MyMealRecipeCardSuccessParameters(
    val recipe: Recipe,
    val totalPrice: Double,
    val guestCount: Int,
    val numberOfProductsInRecipe: Int,
    val isDeleting: Boolean,
    val openRecipeDetail: () -> Unit,
    val delete: () -> Unit,
)
