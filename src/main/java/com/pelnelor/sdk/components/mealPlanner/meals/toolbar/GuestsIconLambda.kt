/*
 * Holds the toolbar's guests icon as a stored composable lambda that draws the guests drawable in
 * black with no content description.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.toolbar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.R
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/**
 * Width is fixed at 48 dp while height wraps the icon, so the slot keeps a constant width.
 */
val guestsIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_guests),
        null,
        modifier = Modifier
            .width(48.dp)
            .wrapContentHeight(),
        tint = Colors.black
    )
}
