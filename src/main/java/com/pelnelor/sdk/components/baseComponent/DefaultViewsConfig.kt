/*
 * Groups the four view configurations a component falls back to, each defaulting to a freshly
 * constructed config.
 */
package com.pelnelor.sdk.components.baseComponent

import com.pelnelor.sdk.components.baseComponent.counter.CounterConfig
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.errorPage.ErrorPageConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig

/**
 * Only counter is nullable, so it alone can be set to null.
 */
data class DefaultViewsConfig(
    val empty: EmptyPageConfig = EmptyPageConfig(),
    val loading: LoaderConfig = LoaderConfig(),
    val error: ErrorPageConfig = ErrorPageConfig(),
    val counter: CounterConfig? = CounterConfig()
)
