/*
 * Draws the minus glyph of a counter as an image resource, sized to a square of
 * Dimension.mIconHeight and tinted with the primary theme colour.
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

internal object MealPlannerCounterMinusIcon {
    /**
     * Calling the object like a function renders the icon; the tint filter repaints the drawable
     * in Colors.primary, so its own colours do not show.
     */
    @Composable
    operator fun invoke() = Image(
        painter = painterResource(Image.less),
        modifier = Modifier.size(Dimension.mIconHeight),
        contentDescription = "minus icon",
        colorFilter = ColorFilter.tint(Colors.primary)
    )
}
