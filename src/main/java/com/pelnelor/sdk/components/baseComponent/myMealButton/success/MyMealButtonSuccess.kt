/*
 * Contract for the success-state composable, which draws from the MyMealButtonSuccessParameters it
 * is given.
 */
package com.pelnelor.sdk.components.baseComponent.myMealButton.success

import androidx.compose.runtime.Composable

interface MyMealButtonSuccess {
    @Composable
    fun Content(parameters: MyMealButtonSuccessParameters)
}
