/*
 * Provides a single shared composable that draws the delete icon.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.products

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.pelnelor.kmm_miam_sdk.android.ressource.Image

internal object DeleteIconLambda {
    /**
     * Stored as a lambda value, so callers can pass it wherever a composable slot is expected.
     */
    val instance: @Composable () -> Unit = {
        Image(
            painter = painterResource(Image.delete),
            contentDescription = "delete"
        )
    }
}
