/*
 * Draws a caret icon at a fixed 24 dp, tinted with the theme's primary colour. Callers draw it by
 * invoking the shared instance inside a composable.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.recipeRow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

internal class ToggleCaretIconLambda {

    @Composable
    operator fun invoke() {
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(Image.toggleCaret),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Colors.primary),
        )
    }

    companion object {
        val instance = ToggleCaretIconLambda()
    }
}
