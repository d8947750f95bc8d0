/*
 * Renders the router outlet's full-screen area by picking a view from the state's content value.
 * FullScreenContent switches on state.content. For the sponsor case it binds the state's sponsor,
 * together with the previous callback, into a SponsorDetail. For the items-selector case it shows
 * an ItemSelector. The EMPTY value and any unlisted value fall back to EmptyView, whose top bar
 * holds a clickable that calls close. The sponsor and selector views are both built from the
 * current Android Context.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.routerOutlet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pelnelor.core.viewModels.recipe.RecipeViewModel
import com.pelnelor.core.viewModels.router.RouterContent
import com.pelnelor.core.viewModels.router.RouterOutletContract
import com.pelnelor.core.viewModels.router.RouterOutletViewModel
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable
import com.pelnelor.sdk.components.itemSelector.ItemSelector
import com.pelnelor.sdk.components.sponsorDetail.SponsorDetail

@Composable
fun EmptyView(close: () -> Unit) {
    // The Scaffold has a top bar row that is padded only horizontally and an empty body.
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = Dimension.LPadding,
                        vertical = 0.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping this runs the close callback passed into EmptyView.
                Clickable(
                    onClick = close
                ) {

                }
            }
        },
        content = { _ ->

        }
    )
}

@Composable
fun FullScreenContent(
    close: () -> Unit,
    previous: () -> Unit,
    goToReplaceItem: () -> Unit,
    goToDetail: (RecipeViewModel) -> Unit,
    state: RouterOutletContract.State,
    vmRouter: RouterOutletViewModel
)  {
    Box() {
        when (state.content) {
            RouterContent.RECIPE_DETAIL -> {
                val rvm = state.rvm
            }
            RouterContent.BASKET_PREVIEW -> {
                val rvm = state.rvm
            }
            RouterContent.RECIPE_SPONSOR -> {
                val sponsor = state.sponsor
                // Nothing is drawn when the state carries no sponsor.
                if (sponsor != null) {
                    val sponsorDetail = SponsorDetail(LocalContext.current)
                    // bind is called before Content, passing the sponsor and the previous callback
                    // to the view.
                    sponsorDetail.bind(sponsor, previous)
                    sponsorDetail.Content()
                }
            }
            RouterContent.ITEMS_SELECTOR -> {
                val itemSelector = ItemSelector(LocalContext.current)
                itemSelector.Content()
            }
            // EMPTY and any unlisted content value both fall back to the same empty view.
            RouterContent.EMPTY -> {
                EmptyView(close = close)
            }
            else -> {
                EmptyView(close = close)
            }
        }
    }
}
