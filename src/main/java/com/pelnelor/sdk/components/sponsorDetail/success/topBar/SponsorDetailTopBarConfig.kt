package com.pelnelor.sdk.components.sponsorDetail.success.topBar

/**
 * Defaults to SponsorDetailTopBarImp.
 */
class SponsorDetailTopBarConfig(
    val view: SponsorDetailTopBar = SponsorDetailTopBarImp()
)
