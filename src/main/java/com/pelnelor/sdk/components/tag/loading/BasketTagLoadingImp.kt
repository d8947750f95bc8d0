/*
 * Default loading view for the config, which draws an empty Box.
 */
package com.pelnelor.sdk.components.tag.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

/**
 * Base implementation for loading state.
 *
 */
internal class BasketTagLoadingImp : BasketTagLoading {

  @Composable
  override fun Content() {
    // With no content or modifier, this Box has zero size, so the loading state shows nothing.
    Box {
    }
  }
}
