/*
 * Renders the card for an item picked in an item selector with Jetpack Compose. It draws a light
 * grey panel holding the item's image, uppercase name, description and capacity badge. Below those
 * sits a row with the formatted unit price and a small rounded surface, and a full-width
 * border-coloured surface closes the column. Content reads everything from params.selectedItem and
 * calls the Badge and DisabledButton helpers, and no state is kept between compositions, so the
 * output depends only on the item passed in.
 */
package com.pelnelor.sdk.components.itemSelector.selectedItem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.pelnelor.core.model.Item
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.price.formatPrice

/**
 * Stateless implementation of ItemSelectorSelectedItem, so one instance can render any selected
 * item.
 */
class ItemSelectorSelectedItemImp :
    ItemSelectorSelectedItem {

    /**
     * Shows the capacity text in a pill, since RoundedCornerShape(50) rounds each corner by half
     * the height; the 8 dp top padding separates it from the description above.
     */
    @Composable
    fun Badge(capacity: String) {
        Surface(
            modifier = Modifier.padding(top = 8.dp),
            shape = RoundedCornerShape(50),
            color = Colors.backgroundSecondary,
        ) {
            Text(
                text = capacity,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),

                )

        }
    }

    /**
     * Draws an empty surface with 6 dp corners in the border colour and takes no click handler.
     */
    @Composable
    fun DisabledButton() {
        Surface(
            shape = RoundedCornerShape(6.dp),
            color = Colors.border
        ) {
        }
    }

    @Composable
    override fun Content(params: ItemSelectorSelectedItemParameters) {
        // The item is read once from the parameters, and every value below is derived from it.
        val selectedItem: Item = params.selectedItem

        Column(verticalArrangement = Arrangement.Top) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth(),
                color = Colors.backgroundLightGrey
            ) {
                Column(
                    modifier = Modifier.padding(all = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        val attributes = selectedItem.attributes
                        // A missing attributes object or image falls back to an empty model
                        // string, so AsyncImage is still composed and the text column keeps its
                        // place beside it.
                        val image = attributes?.image ?: ""
                        // The 88 dp size minus 4 dp padding on each side leaves an 80 dp square,
                        // which the image fills and crops to without distortion.
                        AsyncImage(
                            model = image,
                            contentDescription = "Product image",
                            modifier = Modifier
                                .size(88.dp)
                                .padding(all = 4.dp)
                                .fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            // Name and description are composed only when present, so a bare item
                            // shows just the badge in this column.
                            attributes?.name?.let {
                                Text(
                                    text = it.uppercase(),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 18.sp,
                                )
                            }
                            attributes?.itemDescription?.let {
                                Text(
                                    text = it,
                                    fontSize = 12.sp,
                                    lineHeight = 18.sp,
                                )
                            }
                            // The badge is composed even when attributes is null, because the
                            // capacity comes from the item itself.
                            Badge(selectedItem.getCapacity())
                        }
                    }

                    // SpaceBetween pushes the price to the left edge and the grey surface to the
                    // right.
                    Row(
                        modifier = Modifier.fillMaxWidth(),

                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,

                    ) {
                        val unitPrice = selectedItem.attributes?.unitPrice?.let {
                            formatPrice(it.toDouble())
                        } ?: ""


                        Text(
                            text = unitPrice,
                            color = Colors.primary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Black,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp,
                        )

                        DisabledButton()
                    }
                }
            }

            // An empty full-width surface in the border colour ends the column below the grey
            // panel.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(),
                color = Colors.border
            ) {

            }
        }
    }
}
