/*
 * Draws the delete icon as an Image tinted with the theme's primary colour and labelled "delete"
 * for accessibility. Callers draw it by invoking the shared instance inside a composable.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.recipeRow

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

internal class DeleteIconLambda {

    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(Image.delete),
            contentDescription = "delete",
            colorFilter = ColorFilter.tint(Colors.primary),
        )
    }

    companion object {
        /**
         * The class holds no state, so this one instance can be reused everywhere instead of
         * constructing new ones.
         */
        val instance = DeleteIconLambda()
    }
}
