/*
 * Renders a rounded card in the danger colour with an alert icon above the localised
 * no-results-for-budget message, all centred horizontally. The content is an extension on
 * AnimatedVisibilityScope, so it can only be called from inside an AnimatedVisibility content
 * lambda.
 */
package com.pelnelor.sdk.components.mealPlanner.form.success

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

internal object MealPlannerFormSuccessNoResults {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The background takes the 8dp rounded shape, and the Box has no size of its own, so the
        // card wraps its content.
        Box(
            modifier = Modifier
                .background(
                    color = Colors.miamDangerBackground,
                    RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // Padding sits inside the coloured Box, so the 16dp margin is filled with the danger
            // background.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon and the text share dangerBudgetText, so they read as one warning.
                Icon(
                    painter = painterResource(Image.alert),
                    contentDescription = "",
                    tint = Colors.dangerBudgetText
                )

                // Puts an 8dp gap between the icon and the message.
                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = Localisation.Budget.noResultsForBudget.localised,
                    color = Colors.dangerBudgetText
                )
            }
        }
    }
}
