/*
 * Binds a string value to a one-argument callback and returns a no-argument action.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success

internal val StringCallbackAction =
    { callback: (String) -> Unit, value: String -> { callback(value) } }
