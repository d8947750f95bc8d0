/*
 * Places the guests icon on a round, raised surface, giving it a circular outline and an 8 dp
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
fun CircleSurfaceBadgeComposable() {
    // The padding sits outside the circle, so it spaces the badge from its neighbours; Surface
    // clips the white icon box to the circle.
    Surface(
        modifier = Modifier.padding(horizontal = 10.dp),
        shape = CircleShape,
        elevation = 8.dp
    ) {
        GuestsIconComposable()
    }
}
