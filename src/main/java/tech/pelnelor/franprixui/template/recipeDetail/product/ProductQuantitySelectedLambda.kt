/*
 * Handles a chosen quantity by first setting the shared boolean state to false, then adding the
 * product or updating its quantity.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.runtime.MutableState
import com.pelnelor.sdk.components.recipeDetail.success.product.success.ProductSuccessParameters

private class ProductQuantitySelectedLambda(
    private val parameters: ProductSuccessParameters,
    private val state: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        state.value = false
        // At zero, the chosen quantity is ignored and addProduct is called instead.
        if (parameters.productQuantity == 0) {
            return parameters.addProduct()
        }
        parameters.updateProductQuantity(quantity)
    }
}
