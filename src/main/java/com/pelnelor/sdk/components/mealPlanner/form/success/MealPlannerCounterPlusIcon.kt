/*
 * Draws the plus glyph of a counter with the same size and tint as the minus icon, so the two
 * buttons match.
 */
package com.pelnelor.sdk.components.mealPlanner.form.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension

internal object MealPlannerCounterPlusIcon {
    /**
     * A single size value makes the image a square, so both icons share one box.
     */
    @Composable
    operator fun invoke() = Image(
        painter = painterResource(Image.plus),
        modifier = Modifier.size(Dimension.mIconHeight),
        contentDescription = "plus icon",
        colorFilter = ColorFilter.tint(Colors.primary)
    )
}
