/*
 * A no-argument callable that forwards each call to the outlet's routeService.onCloseDialog.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.routerOutlet

class CloseDialogAction(val outlet: RouterOutlet): () -> Unit {
    override operator fun invoke() {
        outlet.routeService.onCloseDialog()
    }
}
