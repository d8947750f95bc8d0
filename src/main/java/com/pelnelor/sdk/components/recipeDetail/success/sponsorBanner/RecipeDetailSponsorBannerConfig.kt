/*
 * Holds the sponsor banner view, defaulting to RecipeDetailSponsorBannerImp.
 */
package com.pelnelor.sdk.components.recipeDetail.success.sponsorBanner

class RecipeDetailSponsorBannerConfig(
    val view: RecipeDetailSponsorBanner = RecipeDetailSponsorBannerImp(),
)
