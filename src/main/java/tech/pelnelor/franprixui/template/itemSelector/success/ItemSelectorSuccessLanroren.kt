/*
 * Renders a vertical list of items as cards. Each card shows an image, name, description, capacity
 * badge, formatted unit price and a select button. Content is the entry point: it walks
 * params.items in order and passes each item to SelectableItem along with params.select, so
 * tapping a card's button reports that card's own item through the shared callback. SelectableItem
 * composes Badge and PrimaryButton. The button label comes from
 * ItemSelectorSuccessTextLambda.instance, not from the item. No state is kept, and everything is
 * rebuilt from the parameters on each recomposition.
 */
package tech.pelnelor.franprixui.template.itemSelector.success

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.pelnelor.sdk.components.itemSelector.success.ItemSelectorSuccess
import com.pelnelor.sdk.components.itemSelector.success.ItemSelectorSuccessParameters
import com.pelnelor.sdk.components.price.formatPrice

/**
 * Implements ItemSelectorSuccess by overriding Content, and the three private composables are
 * reached only through it.
 */
class ItemSelectorSuccessLanroren : ItemSelectorSuccess {

    @Composable
    private fun Badge(text: String) {
        // RoundedCornerShape(50) is a percentage, which gives pill-shaped ends. The top padding
        // sits outside the surface and separates the badge from the text above it.
        Surface(
            Modifier
                .padding(top = 8.dp),
            shape = RoundedCornerShape(50),
            color = Colors.backgroundSecondary,
        ) {
            Text(
                text = text,
                Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
        }
    }

    @Composable
    private fun PrimaryButton(
        item: Item,
        onClick: (item: Item) -> Unit,
    ) {
        // The clickable modifier is on the surface itself, so the whole pill is the touch target.
        // The lambda captures item, so the callback receives the item of the card it sits on.
        Surface(
            Modifier
                .clickable { onClick(item) },
            shape = RoundedCornerShape(50),
            color = Colors.primary,
        ) { ItemSelectorSuccessTextLambda.instance() }
    }

    @Composable
    private fun SelectableItem(
        item: Item,
        onClick: (item: Item) -> Unit,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Surface(
                Modifier
                    .fillMaxWidth()
            ) {
                Column(
                    Modifier
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // When attributes or image is null, the model falls back to an empty
                        // string. AsyncImage still lays out its 88dp box with 4dp inner padding,
                        // so the text column starts at the same offset on every card.
                        val image = item.attributes?.image ?: ""
                        AsyncImage(
                            model = image,
                            contentDescription = "Product image",
                            Modifier
                                .size(88.dp)
                                .padding(4.dp)
                                .fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                        Column(
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {

                            // Name and description are emitted only when present. When both are
                            // null, the column holds just the badge.
                            item.attributes?.name?.let { name ->
                                Text(
                                    text = name.uppercase(),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 18.sp,
                                )
                            }

                            item.attributes?.itemDescription?.let { description ->
                                Text(
                                    text = description,
                                    fontSize = 12.sp,
                                    lineHeight = 18.sp,
                                )
                            }

                            // getCapacity is called without any null check, so a badge appears on
                            // every card.
                            Badge(text = item.getCapacity())
                        }
                    }

                    Row(
                        Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = item.attributes?.unitPrice?.let { formatPrice(it.toDouble()) } ?: "",
                            color = Colors.black,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Black,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp,
                        )
                        PrimaryButton(item, onClick)
                    }
                }
            }

            // This 1dp full-width surface has no content and acts as a divider, drawn after every
            // item including the last.
            Surface(
                modifier = Modifier.fillMaxWidth().height(1.dp),
                color = Colors.border
            ) { }
        }
    }

    @Composable
    override fun Content(params: ItemSelectorSuccessParameters) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Items render in list order inside a Column with no scrolling modifier, so an empty
            // list leaves the column blank.
            params.items.forEach { item ->
                SelectableItem(item, params.select)
            }
        }
    }
}
