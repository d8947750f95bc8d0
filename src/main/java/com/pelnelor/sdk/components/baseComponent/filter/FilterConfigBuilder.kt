package com.pelnelor.sdk.components.baseComponent.filter

import com.pelnelor.sdk.components.baseComponent.filter.success.FilterSuccessConfig
import com.pelnelor.sdk.components.baseComponent.filter.success.FilterSuccessConfigBuilder

class FilterConfigBuilder {
    var success: FilterSuccessConfig = FilterSuccessConfig()

    @PublishedApi
    internal fun build() = FilterConfig(success = success)

    /**
     * Each call starts from a new builder, so only the last block counts.
     */
    fun success(init: FilterSuccessConfigBuilder.() -> Unit) {
        success = FilterSuccessConfigBuilder().apply(init).build()
    }
}
