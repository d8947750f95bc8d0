/*
 * Forwards each call to the meal's empty-state button handler.
 */
package com.pelnelor.sdk.components.myMeal

class MyMealEmptyActionLambda(val meal: MyMeal) : () -> Unit {
    override fun invoke(): Unit = meal.onButtonClickedWhenEmpty()
}
