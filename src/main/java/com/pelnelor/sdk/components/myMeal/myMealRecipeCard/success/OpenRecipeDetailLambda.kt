/*
 * Wraps parameters as a function object that forwards each call to openRecipeDetail.
 */
package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success

public class OpenRecipeDetailLambda(private val parameters: MyMealRecipeCardSuccessParameters) : () -> Unit {
    override fun invoke() {
        parameters.openRecipeDetail()
    }
}
