/*
 * Contract for the composable drawn in the button's empty state; it takes no parameters.
 */
package com.pelnelor.sdk.components.baseComponent.myMealButton.empty

import androidx.compose.runtime.Composable

interface MyMealButtonEmpty {
    @Composable
    fun Content()
}
