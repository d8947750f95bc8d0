/*
 * Defines composable content, run inside an AnimatedVisibilityScope, that shows a rounded
 * danger-coloured card with an alert icon above the localised no-results-for-budget message. The
 * outer column adds a fixed gap above the card, and the inner column pads the card's contents and
 * stacks the icon over the text.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.toolbar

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/**
 * The AnimatedVisibilityScope receiver lets this block be passed straight in as AnimatedVisibility
 * content; the body never uses the scope itself.
 */
val budgetEmptyStateLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        Modifier,
        Arrangement.Top,
        androidx.compose.ui.Alignment.Start
    ) {
        // The spacer sits outside the coloured box, so the 32 dp gap is not painted.
        Spacer(modifier = Modifier.height(32.dp))
        Box(
            Modifier.background(
                Colors.miamDangerBackground,
                RoundedCornerShape(8.dp)
            ), androidx.compose.ui.Alignment.TopStart
        ) {
            // Padding is on this column, not the box, so the background also fills the 16 dp
            // margin around the icon and text.
            Column(
                Modifier.padding(16.dp),
                Arrangement.Top,
                androidx.compose.ui.Alignment.Start
            ) {
                Icon(
                    painterResource(Image.alert),
                    "",
                    Modifier,
                    tint = Colors.dangerBudgetText
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = Localisation.Budget.noResultsForBudget.localised,
                    color = Colors.dangerBudgetText
                )
            }
        }
    }
}
