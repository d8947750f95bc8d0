/*
 * Renders the default result list of the item selector: one product card per item, each followed
 * by a divider. Each card shows the item's picture, name, description and unit price, and its
 * select surface hands that same item to the select callback. The cards sit in a plain Column
 * rather than a lazy list, so every item is composed at once.
 */
package com.pelnelor.sdk.components.itemSelector.success

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.pelnelor.core.model.Item
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.price.formatPrice

/**
 * Stock list of replacement products: one card per item, in list order; its select button passes
 * that item to select.
 */
class ItemSelectorSuccessImp : ItemSelectorSuccess {

    @Composable
    override fun Content(parameters: ItemSelectorSuccessParameters) {
        Column(verticalArrangement = Arrangement.Top) {
            // Items are composed in list order. An empty list shows nothing, with no placeholder.
            parameters.items.forEach { item -> SelectableItem(item, parameters.select) }
        }
    }

    @Composable
    private fun SelectableItem(item: Item, select: (Item) -> Unit) {
        Column(verticalArrangement = Arrangement.Top) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // Missing attributes or a missing image fall back to an empty string as the
                    // model. Crop fills the 80dp area left inside the 4dp padding.
                    AsyncImage(
                        model = item.attributes?.image ?: "",
                        contentDescription = "Product image",
                        modifier = Modifier.size(88.dp).padding(4.dp),
                        contentScale = ContentScale.Crop,
                    )
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Name and description are each drawn only when present. The name is
                        // upper-cased, so "Whole milk" shows as "WHOLE MILK".
                        item.attributes?.name?.let {
                            Text(text = it.uppercase(), fontSize = 12.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp)
                        }
                        item.attributes?.itemDescription?.let {
                            Text(text = it, fontSize = 12.sp, lineHeight = 18.sp)
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // unitPrice is converted to Double before formatting. With no attributes or no
                    // price the text is empty, but the row keeps its layout.
                    Text(
                        text = item.attributes?.unitPrice?.let { formatPrice(it.toDouble()) } ?: "",
                        color = Colors.primary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Black,
                        lineHeight = 24.sp,
                    )
                    // The clickable surface passes the card's own item to select. Its label comes
                    // from ItemSelectorSuccessLabelLambda.
                    Surface(
                        modifier = Modifier.clickable { select(item) },
                        shape = RoundedCornerShape(6.dp),
                        color = Colors.primary
                    ) {
                        ItemSelectorSuccessLabelLambda()
                    }
                }
            }
            // A full-width surface in the border colour, with content from
            // ItemSelectorSuccessSpacerLambda, separates consecutive cards.
            Surface(modifier = Modifier.fillMaxWidth(), color = Colors.border) {
                ItemSelectorSuccessSpacerLambda()
            }
        }
    }
}
