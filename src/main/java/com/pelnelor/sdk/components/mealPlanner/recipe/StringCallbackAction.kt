/*
 * Binds fixed text to a callback as a no-argument action; invoke passes text.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe

class StringCallbackAction(val text: String, val callback: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(text)
    }
}
