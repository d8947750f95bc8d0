package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.recipeRow

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.price.formatPrice

/**
 * Shows the total, then the per-guest share on a second line. guests must be positive for that
 * share to be a finite number.
 */
@Composable
fun PriceInfo(price: Double, guests: Int) {
    Column(modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp), verticalArrangement = Arrangement.Top) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(horizontalArrangement = Arrangement.Start) {
                Text(
                    text = formatPrice(price),
                    style = Typography.subtitleBold,
                    color = Colors.primary
                )
            }
        }
        // The share is the Double total divided by guests, so 12.0 for 4 guests shows
        // formatPrice(3.0). A guests value of 0 does not throw; it yields Infinity, or NaN when
        // the total is 0.0.
        Text(
            text = "${ formatPrice(price / guests)} ${Localisation.Price.perGuest.localised }",
            style = Typography.overLine,
            color = Colors.grey
        )
    }
}

/**
 * The Surface overload that takes onClick is experimental in Material, which is why this needs the
 * opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SeeDetailsButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit = {}
) {
    val shape = RoundedCornerShape(10.dp)
    Surface(
        // The click is only forwarded while the flag is false.
        onClick = { if (!enabled) onClick() },
        shape = shape,
        color = Colors.white,
        border = BorderStroke(1.dp, Colors.primary)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                style = TextStyle(
                    color = Colors.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Black
                )
            )
        }
    }
}
