/*
 * Passes each quantity it receives straight to updateProductQuantity, with no check on the value.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

import com.pelnelor.sdk.components.recipeDetail.success.product.success.ProductSuccessParameters

private class ProductQuantityUpdateLambda(private val parameters: ProductSuccessParameters) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        parameters.updateProductQuantity(
            quantity,
        )
    }
}
