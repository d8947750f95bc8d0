/*
 * Provides a no-op callback object visible only within this file.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

private object ProductCardLanrorenEmptyCallbackQ : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
