/*
 * Renders one product row with the name on the left. Only when canBeAdd is true, it adds a
 * clickable plus icon and a localised add label on the right, and tapping them invokes params.add.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.notInBasketProducts

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

internal class NotInBasketProductImp : NotInBasketProduct {
    @Composable
    override fun Content(params: NotInBasketProductParameters) {
        // SpaceBetween pushes the name to the start and the add control to the end, and when
        // canBeAdd is false the row holds only the name.
        Row(
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = params.name,
                style = Typography.body,
            )
            // When this is false nothing is drawn here, so the product cannot be added from this
            // row.
            if (params.canBeAdd) {
                // The clickable modifier sits on this inner row, so both icon and label trigger
                // add while tapping the name does nothing.
                Row(
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                params.add()
                            },
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = Image.plus),
                        contentDescription = "add icon",
                        modifier = Modifier
                            .size(14.dp),
                    )
                    // With no content, padding of 8dp on each side makes this spacer a 16dp gap
                    // between icon and label.
                    Spacer(Modifier.padding(8.dp))
                    Text(
                        text = Localisation.Basket.addProduct.localised,
                        style = Typography.bodyBold,
                    )
                }
            }
        }
    }
}
