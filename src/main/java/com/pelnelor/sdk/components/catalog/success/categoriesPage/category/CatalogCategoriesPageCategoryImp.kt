/*
 * Renders one catalog category as a block: a header with the category title and subtitle, a "show
 * all" link, then a horizontal, lazily composed row of recipe cards. Everything it shows comes
 * from the parameters object, which supplies both the category data and the navigation callback.
 * Nothing is stored between compositions; each recomposition reads the category again.
 */
package com.pelnelor.sdk.components.catalog.success.categoriesPage.category

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.recipeJourney.RecipeJourney

internal class CatalogCategoriesPageCategoryImp : CatalogCategoriesPageCategory {

    @Composable
    override fun Content(param: CatalogCategoriesPageCategoryParameters) = Column(
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                // The title and subtitle are each drawn only when non-null, so a category missing
                // either still shows the rest.
                param.category.attributes?.title?.let {
                    Text(
                        text = it,
                        style = Typography.subtitleBold,
                        color = Colors.black
                    )
                }
                param.category.getSubtitle()?.let {
                    Text(
                        text = it,
                        color = Colors.black,
                        modifier = Modifier.padding(top = 8.dp / 2)
                    )
                }
            }
        }
        // The whole right-aligned row is clickable, not just the text, and it passes the current
        // category to the callback.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable { param.goToCategoryPage(param.category) },
            horizontalArrangement = Arrangement.End
        ) {
            Text(
                text = Localisation.Catalog.showAll.localised,
                color = Colors.primary,
                style = TextStyle(textDecoration = TextDecoration.Underline)
            )
        }
        // Spacing is half of 8 dp, so 4 dp between cards.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp / 2)) {
            // If any link in the chain is null, this becomes an empty list and the row composes no
            // cards.
            val dataItemsList = param.category.relationships?.recipes?.data.orEmpty()

            items(
                count = dataItemsList.count(),
                key = { dataItemsList[it].id },
                contentType = { null }
            ) {
                val recipe = dataItemsList[it]

                // Each card gets a fixed 350 by 380 dp box, whatever the recipe view would size
                // itself to.
                Box(
                    modifier = Modifier
                        .width(350.dp)
                        .height(380.dp)
                ) {
                    RecipeJourney.View(recipe = recipe)
                }
            }
        }
    }

}
