/*
 * Parts of the item-selector search screen: a header row describing the ingredient being replaced,
 * and the clear icon of the search field. Both are stateless. The header reads the name, quantity
 * and unit straight from the search parameters, and the icon takes its tint from the caller.
 */
package tech.pelnelor.franprixui.template.itemSelector.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.itemSelector.search.ItemSelectorSearchParameters
import tech.pelnelor.franprixui.R

/**
 * The ingredient being replaced: its name, then its quantity and unit.
 */
@Composable
internal fun IngredientInfoContent(parameters: ItemSelectorSearchParameters) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = parameters.ingredientName.replaceFirstChar { it.titlecaseChar() },
            style = Typography.bodyBold,
            color = Colors.black
        )
        // Quantity and unit are joined with a single space exactly as given, so 200 and "g" show
        // "200 g". A blank unit leaves a trailing space.
        Text(
            text = "${parameters.ingredientQuantity} ${parameters.ingredientUnit}",
            style = Typography.bodySmall,
            color = Colors.grey
        )
    }
}

/**
 * The clear icon of the search field, tinted with the given colour.
 */
@Composable
internal fun DeleteIcon(color: Color) {
    Image(
        painter = painterResource(R.drawable.ic_mealz_close),
        contentDescription = "clear search",
        modifier = Modifier.size(20.dp),
        colorFilter = ColorFilter.tint(color)
    )
}
