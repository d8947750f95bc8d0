/*
 * Renders one catalog category in the SDK's category-page slot, reading everything from the
 * parameters. The title comes from the category's attributes, the recipes from its relationships,
 * and the "show all" tap goes back through goToCategoryPage. Each recipe card is delegated to
 * RecipeJourney.View inside a fixed 180dp box, so the card's own layout lives elsewhere. No state
 * is kept between compositions.
 */
package tech.pelnelor.franprixui.template.catalog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.catalog.success.categoriesPage.category.CatalogCategoriesPageCategory
import com.pelnelor.sdk.components.catalog.success.categoriesPage.category.CatalogCategoriesPageCategoryParameters
import com.pelnelor.sdk.components.recipeJourney.RecipeJourney

/**
 * The app's catalog category: its title with a "show all" link to the category page, then its
 * recipes as a horizontal row of cards.
 */
class CatalogCategoryLanroren : CatalogCategoriesPageCategory {
    @Composable
    override fun Content(parameters: CatalogCategoriesPageCategoryParameters) {
        Column(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null attributes or title falls back to an empty string. weight(1f) gives the
                // title only the width the "show all" link leaves, so the link keeps its full size
                // next to a long title.
                Text(
                    text = parameters.category.attributes?.title ?: "",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.W700),
                    color = Colors.black
                )
                Text(
                    text = Localisation.Catalog.showAll.localised,
                    modifier = Modifier.clickable { parameters.goToCategoryPage(parameters.category) },
                    color = Colors.primary,
                    style = TextStyle(fontSize = 14.sp, textDecoration = TextDecoration.Underline)
                )
            }
            // orEmpty turns a null at any step of the chain into an empty list, so a category
            // without recipes still draws its header above an empty row instead of failing.
            val recipes = parameters.category.relationships?.recipes?.data.orEmpty()
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Keying items by recipe id keeps each card's state attached to its recipe when
                // the list changes order. LazyRow requires keys to be unique, so each recipe here
                // needs a distinct id.
                items(recipes, key = { RecipeIdGetter.INSTANCE.invoke(it) }) { recipe ->
                    Box(modifier = Modifier.width(180.dp)) {
                        RecipeJourney.View(recipe = recipe)
                    }
                }
            }
        }
    }
}
