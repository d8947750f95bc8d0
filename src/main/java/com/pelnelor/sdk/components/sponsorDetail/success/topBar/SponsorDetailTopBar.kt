package com.pelnelor.sdk.components.sponsorDetail.success.topBar

import androidx.compose.runtime.Composable

/**
 * Replaceable top bar of the sponsor page.
 */
interface SponsorDetailTopBar {
    @Composable
    fun Content(params: SponsorDetailTopBarParameters)
}
