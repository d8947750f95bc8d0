package com.pelnelor.sdk.components.price.footer

import com.pelnelor.sdk.components.price.footer.empty.FooterEmptyPriceConfig
import com.pelnelor.sdk.components.price.footer.loading.FooterLoadingPriceConfig
import com.pelnelor.sdk.components.price.footer.success.FooterPriceSuccessConfig

/**
 * Configuration of the footer price.
 * @property loading Configuration related to the loading state of the footer price component.
 * @property empty Configuration related to the empty state of the footer price component.
 * @property success Configuration related to the success state of the footer price component.
 */
data class FooterPriceConfig(
    val loading: FooterLoadingPriceConfig = FooterLoadingPriceConfig(),
    val success: FooterPriceSuccessConfig = FooterPriceSuccessConfig(),
    val empty: FooterEmptyPriceConfig = FooterEmptyPriceConfig(),
)
