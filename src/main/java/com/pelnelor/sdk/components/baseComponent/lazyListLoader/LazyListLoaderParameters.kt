/*
 * Input for LazyListLoader.Content: whether a fetch is in progress.
 */
package com.pelnelor.sdk.components.baseComponent.lazyListLoader

public class LazyListLoaderParameters(
    val isFetching: Boolean,
)
