/*
 * Suspending wrapper that calls the given plain callback once.
 */
package com.pelnelor.sdk.components.favoritePage

suspend fun runAction(action: () -> Unit) {
    action()
}
