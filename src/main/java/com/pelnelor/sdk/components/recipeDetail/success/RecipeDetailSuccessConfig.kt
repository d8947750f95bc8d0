/*
 * Holds one config object for each section of the successful recipe detail screen, plus the
 * spacing between product rows. Each section defaults to its own config's no-argument constructor,
 * so a caller can override any subset with named arguments and leave the rest at their defaults.
 * The properties are read-only vals that are fixed at construction.
 * RecipeDetailSuccessConfigBuilder produces an instance through its build method.
 */
package com.pelnelor.sdk.components.recipeDetail.success

import com.pelnelor.sdk.components.recipeDetail.success.footer.RecipeDetailSuccessFooterConfig
import com.pelnelor.sdk.components.recipeDetail.success.header.RecipeDetailHeaderConfig
import com.pelnelor.sdk.components.recipeDetail.success.info.RecipeDetailInfoConfig
import com.pelnelor.sdk.components.recipeDetail.success.ingredients.IngredientsConfig
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.OftenDeletedProductsConfig
import com.pelnelor.sdk.components.recipeDetail.success.product.ProductConfig
import com.pelnelor.sdk.components.recipeDetail.success.productListHeader.RecipeDetailProductListHeaderConfig
import com.pelnelor.sdk.components.recipeDetail.success.sponsorBanner.RecipeDetailSponsorBannerConfig
import com.pelnelor.sdk.components.recipeDetail.success.steps.RecipeDetailStepsConfig
import com.pelnelor.sdk.components.recipeDetail.success.swapper.SwapperConfig
import com.pelnelor.sdk.components.recipeDetail.success.tag.RecipeDetailSuccessTagConfig
import com.pelnelor.sdk.components.recipeDetail.success.unavailable.UnavailableProductsConfig

/**
 * gapBetweenProducts is the only plain number among the parameters and defaults to 8. For example,
 * RecipeDetailSuccessConfig(gapBetweenProducts = 12) keeps every section at its default and
 * changes only that gap.
 */
public class RecipeDetailSuccessConfig(
    public val info: RecipeDetailInfoConfig = RecipeDetailInfoConfig(),
    public val ingredients: IngredientsConfig = IngredientsConfig(),
    public val product: ProductConfig = ProductConfig(),
    public val gapBetweenProducts: Int = 8,
    public val productListHeader: RecipeDetailProductListHeaderConfig = RecipeDetailProductListHeaderConfig(),
    public val oftenDeleted: OftenDeletedProductsConfig = OftenDeletedProductsConfig(),
    public val unavailable: UnavailableProductsConfig = UnavailableProductsConfig(),
    public val steps: RecipeDetailStepsConfig = RecipeDetailStepsConfig(),
    public val sponsorBanner: RecipeDetailSponsorBannerConfig = RecipeDetailSponsorBannerConfig(),
    public val header: RecipeDetailHeaderConfig = RecipeDetailHeaderConfig(),
    public val footer: RecipeDetailSuccessFooterConfig = RecipeDetailSuccessFooterConfig(),
    public val swapper: SwapperConfig = SwapperConfig(),
    public val tag: RecipeDetailSuccessTagConfig = RecipeDetailSuccessTagConfig(),
)
