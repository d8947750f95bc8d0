/*
 * Holds the toolbar's meals icon as a stored composable lambda that draws the meals drawable with
 * Image, tinted black through a colour filter.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.R
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/**
 * Padding comes after the 48 dp width, so it is inset inside that width: 14 dp on each side leaves
 * 20 dp, and ContentScale.Fit scales the drawable into that space without cropping.
 */
val mealsIconLambda: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ic_meals),
        null,
        modifier = Modifier
            .width(48.dp)
            .padding(14.dp),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(Colors.black)
    )
}
