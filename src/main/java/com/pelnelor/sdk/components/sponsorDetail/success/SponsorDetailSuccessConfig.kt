package com.pelnelor.sdk.components.sponsorDetail.success

import com.pelnelor.sdk.components.sponsorDetail.success.topBar.SponsorDetailTopBarConfig

/**
 * topBar is never null; without an argument it gets a default top bar config.
 */
class SponsorDetailSuccessConfig(val topBar: SponsorDetailTopBarConfig = SponsorDetailTopBarConfig())
