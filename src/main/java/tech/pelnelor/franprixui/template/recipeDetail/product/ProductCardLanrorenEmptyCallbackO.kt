/*
 * Provides a shared callback object that ignores every invocation.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

internal object ProductCardLanrorenEmptyCallbackO : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
