/*
 * Wraps a caller-supplied success view into a config, and view must be assigned before build.
 */
package com.pelnelor.sdk.components.tag.success

/**
 * Builds [BasketTagSuccessConfig].
 *
 */
public class BasketTagSuccessConfigBuilder {
  public lateinit var view: BasketTagSuccess

  /**
   * Reading an unset view here throws UninitializedPropertyAccessException; the config's default
   * is not used.
   */
  @PublishedApi
  internal fun build(): BasketTagSuccessConfig = BasketTagSuccessConfig(view)
}
