/*
 * Ignores the optional Throwable it receives and always calls getNumberOfProductsToAddToBasket on
 * the view model.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetail

class RefreshBasketCompletionLambda(
    private val viewModel: DynamicRecipeDetailViewModel
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        viewModel.getNumberOfProductsToAddToBasket()
    }
}
