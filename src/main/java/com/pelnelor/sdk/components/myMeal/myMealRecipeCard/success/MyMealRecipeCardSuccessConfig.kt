/*
 * Holds the card view to use, defaulting to MyMealRecipeCardSuccessImp.
 */
package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success

public class MyMealRecipeCardSuccessConfig(
    public val view: MyMealRecipeCardSuccess = MyMealRecipeCardSuccessImp(),
) {

}
