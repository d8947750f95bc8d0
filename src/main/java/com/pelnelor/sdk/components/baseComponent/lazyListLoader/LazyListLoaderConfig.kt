package com.pelnelor.sdk.components.baseComponent.lazyListLoader

/**
 * A configuration object for lazy list loading.
 *
 * @property view The LazyListLoader view shown at the end of a lazily loaded list.
 */
public class LazyListLoaderConfig(
    val view: LazyListLoader = LazyListLoaderImp(),
)
