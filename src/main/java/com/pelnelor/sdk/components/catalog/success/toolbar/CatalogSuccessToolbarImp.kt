/*
 * Draws the toolbar for the catalog success screen as a Compose column on the primary colour, with
 * a layout that depends on whether params.content is CatalogContent.CATEGORIES_LIST. On the
 * categories list it shows a title banner, a start-aligned action row and a favorites pill. On any
 * other content it puts a back caret at the start and pushes the action buttons to the far end.
 * Each tap goes to a callback on CatalogSuccessToolbarParameters, and the preferences and filter
 * buttons appear only when their flags in TemplateDI.catalog.success.toolbar are set, read on each
 * composition.
 */
package com.pelnelor.sdk.components.catalog.success.toolbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.viewModels.catalog.CatalogContent
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable
import com.pelnelor.sdk.di.TemplateDI

/**
 * Holds no state of its own, so everything it draws comes from params and the TemplateDI flags at
 * the moment Content runs.
 */
class CatalogSuccessToolbarImp : CatalogSuccessToolbar {
    @Composable
    override fun Content(params: CatalogSuccessToolbarParameters) {
        Column(
            modifier = Modifier.background(Colors.primary)
        ) {
            // Only the categories list gets the title banner; on other content the column starts
            // directly with the action row.
            if (params.content == CatalogContent.CATEGORIES_LIST) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(Image.recipeIdea),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 8.dp),
                            colorFilter = ColorFilter.tint(Colors.white)
                        )
                        // The trait image shares this Box with the title so it can sit at the
                        // title's bottom-end corner, and its 4dp y offset draws it below the
                        // title's bottom edge.
                        Box {
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = Localisation.Catalog.title.localised,
                                color = Colors.white,
                                style = Typography.subtitleBold
                            )
                            Image(
                                painter = painterResource(Image.trait),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.BottomEnd).offset(y = 4.dp)
                            )
                        }

                    }
                }
            }

            // With Start, all children pack to the left. With SpaceBetween, the two children here
            // (the caret and the inner Row) go to opposite edges, so the back button sits left and
            // the actions sit right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = if (params.content == CatalogContent.CATEGORIES_LIST) Arrangement.Start else Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back caret appears only off the categories list, which matches the
                // SpaceBetween case of the row above.
                if (params.content != CatalogContent.CATEGORIES_LIST) {
                    Clickable(onClick = { params.goToBack() }) { ToggleCaretIconComposable() }
                }
                // Grouping the action buttons in one Row makes the outer SpaceBetween treat them
                // as a single child, so they stay together instead of spreading across the width.
                Row(horizontalArrangement = Arrangement.Start) {
                    Clickable(onClick = { params.openSearch() }) { CircleSurfaceComposable() }
                    // When enablePreferences is false the button is not composed at all, so
                    // openPreferences cannot be reached from this toolbar.
                    if (TemplateDI.catalog.success.toolbar.enablePreferences) Clickable(onClick = { params.openPreferences() }) { CircleSurfaceBadgeComposable() }
                    if (TemplateDI.catalog.success.toolbar.enableFilters) {
                        Clickable(onClick = { params.openFilter() }) {
                            Box {
                                // The 10dp horizontal padding is part of the Box's size. The 20dp
                                // badge aligned TopEnd therefore spans the 10dp padding plus 10dp
                                // over the Surface's right edge.
                                Surface(
                                    modifier = Modifier.padding(horizontal = 10.dp),
                                    shape = CircleShape,
                                    elevation = 8.dp
                                ) { FilterIconRowComposable() }

                                // The badge is hidden when the count is 0, and the count is read
                                // again for the text. For example, a count of 3 shows a red 20dp
                                // circle with "3".
                                if (params.getActiveFilterCount() != 0) {
                                    Box(
                                        modifier = Modifier
                                            .size(20.dp)
                                            .clip(CircleShape)
                                            .background(Color.Red)
                                            .align(Alignment.TopEnd)
                                    ) {
                                        Text(
                                            text = "${params.getActiveFilterCount()}",
                                            modifier = Modifier.align(Alignment.Center),
                                            color = Colors.white
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The favorites pill does not depend on enableFilters: it appears whenever the
                    // content is the categories list.
                    if (params.content == CatalogContent.CATEGORIES_LIST) {
                        // Padding comes before the border and the click handler, so the 10dp
                        // margin around the pill is neither bordered nor clickable.
                        // RoundedCornerShape(50) means 50 percent corners, which fully rounds the
                        // ends.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 10.dp)
                                .border(
                                    BorderStroke(1.dp, Colors.white),
                                    RoundedCornerShape(50)
                                )
                                .clickable {
                                    // The pill uses Modifier.clickable directly rather than the
                                    // Clickable wrapper used by the other buttons.
                                    params.goToFavorite()
                                }
                        ) {
                            // The background comes after the padding, so the primary fill covers
                            // only the icon and text area inside the 16dp by 8dp padding.
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 8.dp)
                                    .background(Colors.primary),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(Image.favorite),
                                    contentDescription = null,
                                    modifier = Modifier.padding(end = 8.dp),
                                    colorFilter = ColorFilter.tint(Colors.white)
                                )
                                Text(
                                    text = Localisation.Catalog.favoriteTitle.localised,
                                    color = Colors.white
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
