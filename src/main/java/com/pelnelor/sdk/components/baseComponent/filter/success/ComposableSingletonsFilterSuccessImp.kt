/*
 * Keeps two fixed composable lambdas as object fields, so each is built once and then shared: a
 * close icon and a pill-bordered label for removing filters. Neither lambda handles clicks, so a
 * caller must wrap them to give them an action.
 */
package com.pelnelor.sdk.components.baseComponent.filter.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image as AppImage
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

internal object ComposableSingletonsFilterSuccessImp {
    @JvmField
    val closeFiltersIcon: @Composable() () -> Unit =
        @Composable {
            Image(
                painter = painterResource(id = AppImage.close),
                contentDescription = "Close Filters",
            )
        }

    @JvmField
    val removeFiltersButton: @Composable() () -> Unit =
        @Composable {
            // RoundedCornerShape(50) is a percentage, so the ends of the 1.dp primary border are
            // fully rounded.
            Box(
                modifier = Modifier.border(BorderStroke(1.dp, Colors.primary), RoundedCornerShape(50)),
            ) {
                // The label comes from Localisation, so it follows the current language.
                Text(
                    text = Localisation.Catalog.removeFilters.localised,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = Colors.primary,
                )
            }
        }
}
