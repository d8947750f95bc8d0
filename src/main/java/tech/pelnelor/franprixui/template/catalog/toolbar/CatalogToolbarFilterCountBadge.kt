/*
 * Draws a catalog toolbar filter button: a raised circular surface holding a list icon, with a red
 * circular count over it when the toolbar parameters report active filters. The count is read from
 * the parameters each time the composable runs, so the badge follows the current filter state.
 */
package tech.pelnelor.franprixui.template.catalog.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbarParameters

/**
 * Holds the toolbar parameters, and calling the instance like a function emits the composable, so
 * callers write badge() inside a composition.
 */
class CatalogToolbarFilterCountBadge(
    private val parameters: CatalogSuccessToolbarParameters
) {
    @Composable
    operator fun invoke() {
        // Box stacks its children in order, so the badge, placed later, is drawn over the icon
        // surface and aligned against the Box bounds.
        Box {
            Surface(
                shape = CircleShape,
                elevation = 8.dp
            ) {
                Icon(
                    imageVector = Icons.Default.List,
                    contentDescription = null
                )
            }
            // Red badge with the number of active filters, only when some are set
            if (parameters.getActiveFilterCount() != 0) {
                // A fixed 20dp circle pinned to the top-right corner of the Box; a count of 3
                // shows as "3" centred inside it.
                Box(
                    modifier = Modifier
                        .size(20.dp)
                        .clip(CircleShape)
                        .background(Color.Red)
                        .align(Alignment.TopEnd)
                ) {
                    Text(
                        text = parameters.getActiveFilterCount().toString(),
                        modifier = Modifier.align(Alignment.Center),
                        color = Colors.white
                    )
                }
            }
        }
    }
}
