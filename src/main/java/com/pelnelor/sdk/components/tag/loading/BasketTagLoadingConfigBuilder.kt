/*
 * Wraps a caller-supplied loading view into a config, and view must be assigned before build.
 */
package com.pelnelor.sdk.components.tag.loading

/**
 * Builds [BasketTagLoadingConfig].
 *
 */
public class BasketTagLoadingConfigBuilder {
  public lateinit var view: BasketTagLoading

  /**
   * Reading an unset view here throws UninitializedPropertyAccessException; the config's default
   * is not used.
   */
  @PublishedApi
  internal fun build(): BasketTagLoadingConfig = BasketTagLoadingConfig(view)
}
