package com.pelnelor.sdk.components.mealPlanner.meals.footer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

// Content of the footer's add-to-cart button: cart icon followed by the "add" label
internal val CartButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(Image.cart),
        modifier = Modifier.size(20.dp),
        contentDescription = null,
        tint = Colors.white
    )

    Spacer(modifier = Modifier.width(8.dp))

    Text(
        text = Localisation.Recipe.add.localised,
        style = Typography.body,
        color = Color.White,
    )
}
