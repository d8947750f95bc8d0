/*
 * Sets the captured boolean state to true each time it is invoked.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.runtime.MutableState

private class ProductStateSetTrueLambda(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
