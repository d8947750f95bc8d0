package com.pelnelor.sdk.components.sponsorDetail.success.topBar

/**
 * The sponsor's logo, if known, and the back action.
 */
data class SponsorDetailTopBarParameters(
    val sponsorLogo: String?,
    val goBack: () -> Unit
)
