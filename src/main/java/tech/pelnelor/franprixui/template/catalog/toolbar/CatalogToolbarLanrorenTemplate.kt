/*
 * Draws the SDK's catalog toolbar as one row of three regions: back, search and filter. Each tap
 * builds an action object from the parameters and invokes it, so the behaviour stays in those
 * actions. The only decision made here is whether the filter button shows a count badge or the
 * plain icon.
 */
package tech.pelnelor.franprixui.template.catalog.toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbar
import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbarParameters

/**
 * The app's catalog toolbar: back arrow, a search bar that opens the search, and the filter
 * button, which shows the number of active filters when there are some.
 */
class CatalogToolbarLanroren : CatalogSuccessToolbar {
    @Composable
    override fun Content(parameters: CatalogSuccessToolbarParameters) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { GoBackAction(parameters).invoke() }) {
                CatalogToolbarBackIcon.INSTANCE()
            }
            // weight(1f) gives the search box all the width the two icon buttons leave, and a tap
            // anywhere on it opens the search.
            Box(modifier = Modifier.weight(1f).clickable(onClick = CatalogToolbarOpenSearchAction(parameters))) {
                CatalogToolbarSearchBar.INSTANCE()
            }
            IconButton(onClick = CatalogToolbarOpenFilterAction(parameters)) {
                // Any non-zero active filter count, for example 2, swaps the plain filter icon for
                // the count badge. A count of zero shows the icon.
                if (parameters.getActiveFilterCount() != 0) {
                    CatalogToolbarFilterCountBadge(parameters)()
                } else {
                    CatalogToolbarFilterIcon.INSTANCE()
                }
            }
        }
    }
}
