/*
 * Builds the recipe section's header row and the list item definition for the recipe block.
 * Tapping the header's "Voir tout" control starts RecipesActivity. bindRecipeMiam pairs the
 * item_miam_recipe layout with ViewTypeLabel to give the item its id and RecipeBinder to fill the
 * inflated view.
 */
package com.lanroren.catalogue.screens.recipe

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.lanroren.catalogue.R
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable

@Composable
@Preview
fun HeaderRecipe(context: Context = LocalContext.current) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(id = R.string.miamTemplates_headerRecipe_title),
            color = Colors.black,
            style = largeTextSemiBoldStyle,
        )
        // startActivity is called with a null options bundle, so RecipesActivity opens with the
        // default transition.
        Clickable(
            onClick = {
                ContextCompat.startActivity(
                    context,
                    Intent(context, RecipesActivity::class.java),
                    null
                )
            },
            content = {
                Text(
                    text = "Voir tout",
                    style = mediumTextSmallSubStyle,
                )
            },
        )
    }
}

/**
 * Every item built here gets the id "miam" whatever its string list holds, and the list is handed
 * unchanged to RecipeBinder as the recipe criteria.
 */
fun bindRecipeMiam(viewType: Int): G2WithDataItemDef<ArrayList<String>> =
    G2WithDataItemDef(
        idLayout = R.layout.item_miam_recipe,
        viewType = viewType,
        getId = ViewTypeLabel,
        bindData = RecipeBinder,
    )
