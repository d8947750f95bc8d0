/*
 * Collects the success, empty and loading configs of the basket tag into one BasketTagConfig. Each
 * field starts from its config's defaults, and calling empty, loading or success replaces only
 * that field with a config built by running the block on a fresh sub-builder. build copies the
 * current values, so the last assignment to a field wins.
 */
package com.pelnelor.sdk.components.tag

import com.pelnelor.sdk.components.tag.empty.BasketTagEmptyConfig
import com.pelnelor.sdk.components.tag.empty.BasketTagEmptyConfigBuilder
import com.pelnelor.sdk.components.tag.loading.BasketTagLoadingConfig
import com.pelnelor.sdk.components.tag.loading.BasketTagLoadingConfigBuilder
import com.pelnelor.sdk.components.tag.success.BasketTagSuccessConfig
import com.pelnelor.sdk.components.tag.success.BasketTagSuccessConfigBuilder
import kotlin.PublishedApi

class BasketTagConfigBuilder {
    var success: BasketTagSuccessConfig = BasketTagSuccessConfig()
    var empty: BasketTagEmptyConfig = BasketTagEmptyConfig()
    var loading: BasketTagLoadingConfig = BasketTagLoadingConfig()

    @PublishedApi
    internal fun build(): BasketTagConfig = BasketTagConfig(
        success = success,
        empty = empty,
        loading = loading,
    )

    /**
     * The block must set view, because the empty builder's build reads a lateinit property and
     * throws if it was never assigned.
     */
    fun empty(init: BasketTagEmptyConfigBuilder.() -> Unit) {
        empty = BasketTagEmptyConfigBuilder().apply(init).build()
    }

    fun loading(init: BasketTagLoadingConfigBuilder.() -> Unit) {
        loading = BasketTagLoadingConfigBuilder().apply(init).build()
    }

    fun success(init: BasketTagSuccessConfigBuilder.() -> Unit) {
        success = BasketTagSuccessConfigBuilder().apply(init).build()
    }
}
