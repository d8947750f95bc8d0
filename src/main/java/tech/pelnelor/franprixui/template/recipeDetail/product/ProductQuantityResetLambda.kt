/*
 * Resets the product quantity to zero through the given parameters each time this callback is
 * invoked.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

import com.pelnelor.sdk.components.recipeDetail.success.product.success.ProductSuccessParameters

private class ProductQuantityResetLambda(private val parameters: ProductSuccessParameters) : () -> Unit {
    override fun invoke() {
        parameters.updateProductQuantity(
            0,
        )
    }
}
