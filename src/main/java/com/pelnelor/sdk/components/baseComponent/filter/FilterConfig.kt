package com.pelnelor.sdk.components.baseComponent.filter

import com.pelnelor.sdk.components.baseComponent.filter.success.FilterSuccessConfig

/**
 * Defaults to the stock filter panel, so FilterConfig() alone is a complete configuration.
 */
data class FilterConfig(
    val success: FilterSuccessConfig = FilterSuccessConfig()
)
