/*
 * Builder whose view may be reassigned before build() wraps it in a
 * RecipeDetailSponsorBannerConfig.
 */
package com.pelnelor.sdk.components.recipeDetail.success.sponsorBanner

import kotlin.PublishedApi

class RecipeDetailSponsorBannerConfigBuilder {

    var view: RecipeDetailSponsorBanner = RecipeDetailSponsorBannerImp()

    @PublishedApi
    internal fun build() = RecipeDetailSponsorBannerConfig(view = view)
}
