/*
 * Wraps a lambda in a class instance; invoking it runs the lambda.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.routerOutlet

class CallbackAction(val callback: () -> Unit): () -> Unit {
    override operator fun invoke() {
        callback()
    }
}
