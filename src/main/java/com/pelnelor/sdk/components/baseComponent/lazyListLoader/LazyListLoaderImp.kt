/*
 * The default loader is a full-width, centered row that shows a progress spinner only while
 * fetching.
 */
package com.pelnelor.sdk.components.baseComponent.lazyListLoader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

internal class LazyListLoaderImp: LazyListLoader {
    @Composable
    override fun Content(params: LazyListLoaderParameters) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // When not fetching, the row has no child but still takes 8dp of height from its 4dp
            // vertical padding.
            if(params.isFetching) {
                // Uses the SDK theme's primary color rather than the Material default.
                CircularProgressIndicator(
                    color = Colors.primary
                )
            }
        }
    }
}
