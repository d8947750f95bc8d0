/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.loading

object MyMealRecipeCardLoadingParameters
