package com.pelnelor.sdk.components.recipeDetail.success.product.success

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

// Label of the "replace item" text button
internal val ReplaceItemLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = Localisation.Budget.replaceItem.localised,
        style = TextStyle(
            color = Colors.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp
        )
    )
}
