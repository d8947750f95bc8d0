/*
 * Read-only sponsor detail settings: loading and empty stay null unless given, while success falls
 * back to a default SponsorDetailSuccessConfig().
 */
package com.pelnelor.sdk.components.sponsorDetail

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.sponsorDetail.success.SponsorDetailSuccessConfig

class SponsorDetailConfig(val loading: LoaderConfig? = null, val empty: EmptyPageConfig? = null, val success: SponsorDetailSuccessConfig = SponsorDetailSuccessConfig())
