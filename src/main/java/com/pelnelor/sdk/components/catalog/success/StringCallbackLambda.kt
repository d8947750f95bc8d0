/*
 * Wraps a String callback in a class, forwarding each call unchanged.
 */
package com.pelnelor.sdk.components.catalog.success

class StringCallbackLambda(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) = callback(text)
}
