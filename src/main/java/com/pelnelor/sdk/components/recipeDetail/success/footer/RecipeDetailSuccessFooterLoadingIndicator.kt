/*
 * Draws a 20dp white circular spinner, centred in a row with 16dp horizontal and 12dp vertical
 * padding.
 */
package com.pelnelor.sdk.components.recipeDetail.success.footer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

@Composable
internal fun RecipeDetailSuccessFooterLoadingIndicator() {
    // Centre arrangement and vertical centring keep the spinner in the middle of whatever space
    // the row is given.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No progress value is passed, so the indicator is indeterminate and keeps spinning.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Colors.white,
        )
    }
}
