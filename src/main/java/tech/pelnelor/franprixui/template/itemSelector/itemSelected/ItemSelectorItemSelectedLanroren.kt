/*
 * Renders the selected product card for the item selector. A light-orange panel shows the product
 * image, name, description and capacity badge, then a price row with a non-clickable "selected"
 * label. A second strip colored with Colors.border follows, with a recipe caption and a
 * meal-preparation line. The class implements ItemSelectorSelectedItem, so callers invoke Content
 * with parameters whose selectedItem feeds every product field. Badge and DisabledButton are
 * private helpers used only by Content, and nothing is kept between compositions.
 */
package tech.pelnelor.franprixui.template.itemSelector.itemSelected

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.Item
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.itemSelector.selectedItem.ItemSelectorSelectedItem
import com.pelnelor.sdk.components.itemSelector.selectedItem.ItemSelectorSelectedItemParameters
import com.pelnelor.sdk.components.price.formatPrice
import tech.pelnelor.franprixui.R

class ItemSelectorItemSelectedLanroren : ItemSelectorSelectedItem {

    /**
     * Draws the capacity text inside a pill. RoundedCornerShape(50) rounds each corner by half the
     * shorter side, so the surface becomes a full capsule around the text. The 8.dp top padding
     * separates it from the description above.
     */
    @Composable
    private fun Badge(capacity: String) {
        Surface(
            modifier = Modifier
                .padding(top = 8.dp),
            shape = RoundedCornerShape(50),
            color = Colors.backgroundGrey
        ) {
            Text(
                text = capacity,
                modifier = Modifier.padding(
                    horizontal = 8.dp,
                    vertical = 4.dp
                )
            )
        }
    }

    /**
     * Shows the localised "selected" label in the primary color and bold, styled like a button. It
     * has no click handler, so it only signals that this item is already chosen.
     */
    @Composable
    private fun DisabledButton() {
        Text(
            text = Localisation.ItemSelector.selected.localised,
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 6.dp
            ),
            color = Colors.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp
        )
    }

    @Composable
    override fun Content(params: ItemSelectorSelectedItemParameters) {
        val selectedItem = params.selectedItem
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.orange_light)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Runs the block once with the selected item. No null check happens here; only
                    // the attributes are treated as optional below.
                    selectedItem.let { item ->
                        val imageUrl = item.attributes?.image ?: ""
                        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                            // The size is fixed at 88.dp, and the 4.dp padding on every side
                            // leaves 88 − 8 = 80.dp for the image, which fillMaxSize then fills.
                            // Crop scales the picture to cover that square and trims whatever
                            // overflows.
                            AsyncImage(
                                model = imageUrl,
                                contentDescription = "Product image",
                                modifier = Modifier
                                    .size(88.dp)
                                    .padding(4.dp)
                                    .fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                            Column(
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // The name is uppercased. Each text line is skipped when its
                                // attribute is null, so the 4.dp spacing only separates lines that
                                // are actually shown.
                                item.attributes?.name?.let {
                                    Text(
                                        text = it.uppercase(),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        lineHeight = 18.sp
                                    )
                                }
                                item.attributes?.itemDescription?.let {
                                    Text(
                                        text = it,
                                        fontSize = 12.sp,
                                        lineHeight = 18.sp
                                    )
                                }
                                // The badge is always drawn, even if the capacity text is empty,
                                // because getCapacity is called on the item itself rather than on
                                // the optional attributes.
                                Badge(capacity = item.getCapacity())
                            }
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The unit price is converted to Double before formatting. A null
                            // price yields empty text, but the row keeps its slot, so SpaceBetween
                            // still pushes the label to the right edge.
                            Text(
                                text = item.attributes?.unitPrice?.let { formatPrice(it.toDouble()) } ?: "",
                                color = Colors.black,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Black,
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp
                            )
                            DisabledButton()
                        }
                    }
                }
            }
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = Colors.border,
                content = {
                    Column(
                        modifier = Modifier.padding(
                            vertical = 8.dp,
                            horizontal = 16.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The caption is uppercased after localisation, so the displayed case does
                        // not depend on the translation.
                        Text(
                            text = Localisation.Selector.recipeCaption.localised.uppercase(),
                            textAlign = TextAlign.Center
                        )
                        // The meal-preparation text is filled with a fixed "1" for its param
                        // placeholder, whatever item is selected.
                        Text(
                            Localisation.RecipeListing.mealPreparation.localised.interpolated(
                                mapOf("param" to "1")
                            )
                        )
                    }
                }
            )
        }
    }
}
