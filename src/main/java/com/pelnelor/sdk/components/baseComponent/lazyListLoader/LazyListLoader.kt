/*
 * Contract for the composable shown at the end of a lazily loaded list.
 */
package com.pelnelor.sdk.components.baseComponent.lazyListLoader

import androidx.compose.runtime.Composable

public interface LazyListLoader {
    @Composable
    fun Content(params: LazyListLoaderParameters)
}
