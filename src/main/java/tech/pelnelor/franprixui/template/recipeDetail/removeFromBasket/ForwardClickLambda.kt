/*
 * Wraps a callback and runs it unchanged on each invocation.
 */
package tech.pelnelor.franprixui.template.recipeDetail.removeFromBasket

private class ForwardClickLambda(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
