/*
 * Function object that, when invoked, runs the params' goToDetail callback.
 */
package com.pelnelor.sdk.components.recipeCard.success

class CtaClickHandler(
    private val params: RecipeCardSuccessParams
) : () -> (Unit) {
    override operator fun invoke() = params.goToDetail()
}
