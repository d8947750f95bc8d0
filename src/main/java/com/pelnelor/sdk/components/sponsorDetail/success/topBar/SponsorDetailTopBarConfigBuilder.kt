/*
 * Holds the chosen top bar view, SponsorDetailTopBarImp by default, and wraps it in a
 * SponsorDetailTopBarConfig on build.
 */
package com.pelnelor.sdk.components.sponsorDetail.success.topBar

class SponsorDetailTopBarConfigBuilder {
    var view: SponsorDetailTopBar = SponsorDetailTopBarImp()

    @PublishedApi
    internal fun build() = SponsorDetailTopBarConfig(view = view)
}
