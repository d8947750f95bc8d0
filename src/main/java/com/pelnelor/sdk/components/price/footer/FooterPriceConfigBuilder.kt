/*
 * Gathers the loading, success and empty settings of the footer price, set directly or through
 * nested builder lambdas, and build packs the current three values into a FooterPriceConfig. Each
 * lambda replaces its whole property, so a later call or assignment overrides an earlier one.
 */
package com.pelnelor.sdk.components.price.footer

import com.pelnelor.sdk.components.price.footer.empty.FooterEmptyPriceConfig
import com.pelnelor.sdk.components.price.footer.empty.FooterEmptyPriceConfigBuilder
import com.pelnelor.sdk.components.price.footer.loading.FooterLoadingPriceConfig
import com.pelnelor.sdk.components.price.footer.loading.FooterLoadingPriceConfigBuilder
import com.pelnelor.sdk.components.price.footer.success.FooterPriceSuccessConfig
import com.pelnelor.sdk.components.price.footer.success.FooterPriceSuccessConfigBuilder

import kotlin.PublishedApi

/**
 * Builder for the footer price component.
 */
class FooterPriceConfigBuilder {
    /**
     * These defaults match those of FooterPriceConfig, so sections never set keep the same values
     * as a default config.
     */
    var loading: FooterLoadingPriceConfig = FooterLoadingPriceConfig()
    var success: FooterPriceSuccessConfig = FooterPriceSuccessConfig()
    var empty: FooterEmptyPriceConfig = FooterEmptyPriceConfig()

    @PublishedApi
    internal fun build(): FooterPriceConfig {
        // Arguments are positional, so their order must follow the FooterPriceConfig constructor:
        // loading, success, empty.
        return FooterPriceConfig(loading, success, empty)
    }

    fun empty(init: FooterEmptyPriceConfigBuilder.() -> Unit) {
        val footerEmptyPriceConfigBuilder = FooterEmptyPriceConfigBuilder()
        // The lambda runs on a fresh builder, so settings from an earlier empty call or assignment
        // are not carried over.
        footerEmptyPriceConfigBuilder.init()
        empty = footerEmptyPriceConfigBuilder.build()
    }

    fun loading(init: FooterLoadingPriceConfigBuilder.() -> Unit) {
        val footerLoadingPriceConfigBuilder = FooterLoadingPriceConfigBuilder()
        footerLoadingPriceConfigBuilder.init()
        loading = footerLoadingPriceConfigBuilder.build()
    }

    fun success(init: FooterPriceSuccessConfigBuilder.() -> Unit) {
        val footerPriceSuccessBuilder = FooterPriceSuccessConfigBuilder()
        footerPriceSuccessBuilder.init()
        success = footerPriceSuccessBuilder.build()
    }
}
