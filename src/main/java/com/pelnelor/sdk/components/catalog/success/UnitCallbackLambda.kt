/*
 * Wraps a no-argument callback in a class, forwarding each invocation.
 */
package com.pelnelor.sdk.components.catalog.success

class UnitCallbackLambda(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        this.callback()
    }
}
