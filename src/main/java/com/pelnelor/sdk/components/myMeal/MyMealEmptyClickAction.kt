/*
 * Default empty-page callback; it only logs that no action was bound.
 */
package com.pelnelor.sdk.components.myMeal

import com.pelnelor.core.handler.LogHandler

internal object MyMealEmptyClickAction : () -> Unit {
    override fun invoke() {
        LogHandler.error("onButtonClickedWhenEmpty not implemented")
    }
}
