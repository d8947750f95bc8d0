/*
 * A no-argument callable that forwards each call to the outlet's goToReplaceItem method.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.routerOutlet

class ReplaceItemAction(val outlet: RouterOutlet): () -> Unit {
    override operator fun invoke() {
        outlet.goToReplaceItem()
    }
}
