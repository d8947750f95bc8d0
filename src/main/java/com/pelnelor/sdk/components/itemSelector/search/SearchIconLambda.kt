/*
 * Draws the filled Material search icon with a fixed accessibility description, and can be called
 * like a function inside composables.
 */
package com.pelnelor.sdk.components.itemSelector.search

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable

object SearchIconLambda {

    @Composable
    operator fun invoke() {
        return Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "Search icon"
        )
    }
}
