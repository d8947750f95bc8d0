/*
 * Default empty-state view: an empty Box with a plain Modifier, so it draws nothing.
 */
package com.pelnelor.sdk.components.baseComponent.myMealButton.empty

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MyMealButtonEmptyImp : MyMealButtonEmpty {

    @Composable
    override fun Content() = Box(modifier = Modifier) {}
}
