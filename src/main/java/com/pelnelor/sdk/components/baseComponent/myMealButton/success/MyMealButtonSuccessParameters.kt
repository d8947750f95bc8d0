package com.pelnelor.sdk.components.baseComponent.myMealButton.success

/**
 * Parameters you can pass to [MyMealButtonSuccess] to customize your composable.
 * @property recipeCount the number of recipes to display in the button.
 * @property onClick the action to do when the button is clicked.
 */
data class MyMealButtonSuccessParameters(
    val recipeCount: Int,
    val onClick: () -> Unit,
)
