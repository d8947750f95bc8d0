/*
 * Contract for a composable that draws the sponsor banner from its parameters.
 */
package com.pelnelor.sdk.components.recipeDetail.success.sponsorBanner

import androidx.compose.runtime.Composable

interface RecipeDetailSponsorBanner {
    @Composable
    fun Content(params: RecipeDetailSponsorBannerParameters)
}
