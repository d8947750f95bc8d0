package com.pelnelor.sdk.components.tag.success

import androidx.compose.runtime.Composable

/**
 * Composable displayed when the tag has been loaded with success
 *
 */
public interface BasketTagSuccess {
  /**
   * Composable displayed when the tag has been loaded with success.
   *
   */
  @Composable
  public fun Content(parameters: BasketTagSuccessParameters)
}
