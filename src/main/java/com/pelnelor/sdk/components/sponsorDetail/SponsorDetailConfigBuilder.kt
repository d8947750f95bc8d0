/*
 * Mutable builder for SponsorDetailConfig. Each block method runs its lambda on a fresh
 * sub-builder and stores that result in the matching field. build() then copies the three fields
 * into a new config. Fields may also be set directly, and the last write wins.
 */
package com.pelnelor.sdk.components.sponsorDetail

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfigBuilder
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfigBuilder
import com.pelnelor.sdk.components.sponsorDetail.success.SponsorDetailSuccessConfig
import com.pelnelor.sdk.components.sponsorDetail.success.SponsorDetailSuccessConfigBuilder

class SponsorDetailConfigBuilder {
    var loading: LoaderConfig? = null
    var empty: EmptyPageConfig? = null
    var success: SponsorDetailSuccessConfig = SponsorDetailSuccessConfig()

    @PublishedApi
    internal fun build() = SponsorDetailConfig(loading, empty, success)

    fun loading(init: LoaderConfigBuilder.() -> Unit) {
        // A new LoaderConfigBuilder is used each time, so a second loading block replaces the
        // first rather than merging with it.
        loading = LoaderConfigBuilder().apply(init).build()
    }

    fun empty(init: EmptyPageConfigBuilder.() -> Unit) {
        empty = EmptyPageConfigBuilder().apply(init).build()
    }

    fun success(init: SponsorDetailSuccessConfigBuilder.() -> Unit) {
        success = SponsorDetailSuccessConfigBuilder().apply(init).build()
    }
}
