/*
 * Shows the localised search label as a single line of 16sp text, and can be called like a
 * function from composables.
 */
package com.pelnelor.sdk.components.itemSelector.search

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.pelnelor.core.localisation.Localisation

object SearchLabelLambda {

    @Composable
    operator fun invoke() {
        // Long translations are cut off with an ellipsis instead of wrapping.
        Text(
            text = Localisation.ItemSelector.search.localised,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(fontSize = 16.sp)
        )
    }
}
