/*
 * Places the search icon on a round, raised surface, giving it a circular outline and an 8 dp
 * shadow.
 */
package com.pelnelor.sdk.components.catalog.success.toolbar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CircleSurfaceComposable() {
    // The padding sits outside the circle and spaces it from its neighbours; Surface clips the
    // icon's white square to the circle.
    Surface(
        modifier = Modifier.padding(horizontal = 10.dp),
        shape = CircleShape,
        elevation = 8.dp
    ) {
        SearchIconToolbarComposable()
    }
}
