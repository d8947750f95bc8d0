/*
 * Builder for SponsorDetailSuccessConfig. The topBar block builds a config from a fresh
 * SponsorDetailTopBarConfigBuilder and replaces the field, and build() wraps the current field.
 */
package com.pelnelor.sdk.components.sponsorDetail.success

import com.pelnelor.sdk.components.sponsorDetail.success.topBar.SponsorDetailTopBarConfig
import com.pelnelor.sdk.components.sponsorDetail.success.topBar.SponsorDetailTopBarConfigBuilder

class SponsorDetailSuccessConfigBuilder {
    var topBar: SponsorDetailTopBarConfig = SponsorDetailTopBarConfig()

    @PublishedApi
    internal fun build() = SponsorDetailSuccessConfig(topBar)

    fun topBar(init: SponsorDetailTopBarConfigBuilder.() -> Unit) {
        // Repeated topBar blocks do not accumulate: only the last one's settings remain.
        topBar = SponsorDetailTopBarConfigBuilder().apply(init).build()
    }
}
