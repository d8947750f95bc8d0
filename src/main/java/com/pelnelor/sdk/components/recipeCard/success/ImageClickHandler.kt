/*
 * Function object that forwards each invocation to params.goToDetail, the same as CtaClickHandler.
 */
package com.pelnelor.sdk.components.recipeCard.success

class ImageClickHandler(
    private val params: RecipeCardSuccessParams
) : () -> (Unit) {
    override operator fun invoke() = params.goToDetail()
}
