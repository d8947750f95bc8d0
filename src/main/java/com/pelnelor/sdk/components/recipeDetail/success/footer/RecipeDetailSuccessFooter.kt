package com.pelnelor.sdk.components.recipeDetail.success.footer

import androidx.compose.runtime.Composable

//The interface of the whole Footer Component
interface RecipeDetailSuccessFooter {

    /**
     * All prices, statuses and callbacks come in through one params object.
     */
    @Composable
    fun Content(params: RecipeDetailSuccessFooterParameters)

}
