package com.pelnelor.sdk.components.tag

import com.pelnelor.sdk.components.tag.empty.BasketTagEmptyConfig
import com.pelnelor.sdk.components.tag.loading.BasketTagLoadingConfig
import com.pelnelor.sdk.components.tag.success.BasketTagSuccessConfig

/**
 * One config per tag state; each defaults to its stock view.
 */
data class BasketTagConfig(
    val success: BasketTagSuccessConfig = BasketTagSuccessConfig(),
    val empty: BasketTagEmptyConfig = BasketTagEmptyConfig(),
    val loading: BasketTagLoadingConfig = BasketTagLoadingConfig(),
)
