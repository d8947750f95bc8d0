package com.pelnelor.sdk.components.baseComponent.lazyListLoader

/**
 * A builder class used to configure and build a [LazyListLoaderConfig] instance.
 */
public class LazyListLoaderConfigBuilder {
    /**
     * Must be assigned before build(); reading it unset throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var view: LazyListLoader

    @PublishedApi
    internal fun build(): LazyListLoaderConfig = LazyListLoaderConfig(view = view)
}
