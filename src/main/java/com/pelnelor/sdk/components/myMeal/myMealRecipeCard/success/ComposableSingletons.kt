/*
 * Holds a composable lambda, callable only inside a RowScope, that lays out a localised link label
 * and a flipped arrow icon side by side from the start, both in the primary colour.
 */
package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

internal val showBasketPreviewLink: @Composable RowScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Start,
    ) {
        // The label is read from Localisation each time this composes.
        Text(text = Localisation.Recipe.showBasketPreview.localised, color = Colors.primary, style = Typography.subtitle)
        Icon(
            painter = painterResource(id = Image.previous),
            contentDescription = "Icon arrow view products",
            // Flips the "previous" arrow so it points the other way
            modifier = Modifier.graphicsLayer {
                // Moves the icon down 4 dp at draw time only, on top of the 4 dp top padding,
                // which does change the layout size.
                translationY = 4.dp.toPx()
                rotationZ = 180f
            }.padding(top = 4.dp),
            tint = Colors.primary,
        )
    }
}
