/*
 * A no-argument callable that forwards each call to the outlet's routeService.previous.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.routerOutlet

class PreviousAction(val outlet: RouterOutlet): () -> Unit {
    override operator fun invoke() {
        outlet.routeService.previous()
    }
}
