/*
 * Draws a white pill badge with the guest count followed by a guests icon, reading the count from
 * a state flow.
 */
package com.pelnelor.sdk.components.recipeCard.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Guest count with its icon; recomposes whenever the flow emits a new count.
 */
@Composable
fun BadgeViewGuest(guest: MutableStateFlow<Int>) {
    // collectAsState starts from the flow's current value, so the first frame already shows the
    // count. Each later emission recomposes the badge.
    val guests = guest.collectAsState().value
    // A 50 percent corner radius makes both ends of the badge fully round.
    Surface(shape = RoundedCornerShape(50), color = Colors.white) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count comes first. The icon's 2 dp start padding sits inside its 16 dp size, so
            // the icon itself is drawn 14 dp wide.
            Text(text = guests.toString(), style = Typography.bodyBold, color = Colors.black)
            Image(
                painter = painterResource(id = Image.guests),
                contentDescription = "guests icon",
                modifier = Modifier.size(16.dp).padding(start = 2.dp)
            )
        }
    }
}
