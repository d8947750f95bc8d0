/*
 * Holds the title view the recipes page success state renders.
 */
package com.pelnelor.sdk.components.baseComponent.recipesPage.success.title

data class RecipesPageSuccessTitleConfig(

    val view: RecipesPageSuccessTitle = RecipesPageSuccessTitleImp()
)
