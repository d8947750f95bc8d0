package com.pelnelor.sdk.components.tag.loading

import androidx.compose.runtime.Composable

/**
 * Composable displayed while the tag is loading.
 *
 */
public interface BasketTagLoading {
  /**
   * Composable displayed while the tag is loading.
   *
   */
  @Composable
  public fun Content()
}
