/*
 * Collects the section configs for the successful recipe detail screen in mutable properties and
 * turns them into one RecipeDetailSuccessConfig when build runs. A section can be set in three
 * ways: by assigning its property, through a lambda that configures a fresh section builder, or
 * through a set method that returns the builder for chaining. All three write the same property,
 * so whichever runs last for a section wins. Sections that are never touched keep the same
 * defaults the config class uses, so building an untouched builder gives default sections and a
 * gap of 8.
 */
package com.pelnelor.sdk.components.recipeDetail.success

import com.pelnelor.sdk.components.recipeDetail.success.footer.RecipeDetailSuccessFooterConfig
import com.pelnelor.sdk.components.recipeDetail.success.footer.RecipeDetailSuccessFooterConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.header.RecipeDetailHeaderConfig
import com.pelnelor.sdk.components.recipeDetail.success.header.RecipeDetailHeaderConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.info.RecipeDetailInfoConfig
import com.pelnelor.sdk.components.recipeDetail.success.info.RecipeDetailInfoConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.ingredients.IngredientsConfig
import com.pelnelor.sdk.components.recipeDetail.success.ingredients.IngredientsConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.OftenDeletedProductsConfig
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.OftenDeletedProductsConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.product.ProductConfig
import com.pelnelor.sdk.components.recipeDetail.success.product.ProductConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.productListHeader.RecipeDetailProductListHeaderConfig
import com.pelnelor.sdk.components.recipeDetail.success.productListHeader.RecipeDetailProductListHeaderConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.sponsorBanner.RecipeDetailSponsorBannerConfig
import com.pelnelor.sdk.components.recipeDetail.success.sponsorBanner.RecipeDetailSponsorBannerConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.steps.RecipeDetailStepsConfig
import com.pelnelor.sdk.components.recipeDetail.success.steps.RecipeDetailStepsConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.swapper.SwapperConfig
import com.pelnelor.sdk.components.recipeDetail.success.swapper.SwapperConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.tag.RecipeDetailSuccessTagConfig
import com.pelnelor.sdk.components.recipeDetail.success.tag.RecipeDetailSuccessTagConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.unavailable.UnavailableProductsConfig
import com.pelnelor.sdk.components.recipeDetail.success.unavailable.UnavailableProductsConfigBuilder

public class RecipeDetailSuccessConfigBuilder {
    /**
     * Starts at the section's default so build works even if the caller never configures info.
     * Every section property below follows the same pattern.
     */
    public var info: RecipeDetailInfoConfig = RecipeDetailInfoConfig()
    /**
     * Runs init on a new RecipeDetailInfoConfigBuilder and stores its result, replacing the whole
     * section rather than merging into it. Calling info twice keeps only the second lambda's
     * settings, and the call also discards any value set earlier through setInfo or direct
     * assignment. The other lambda methods behave the same way.
     */
    public fun info(init: RecipeDetailInfoConfigBuilder.() -> Unit) {
        info = RecipeDetailInfoConfigBuilder().apply(init).build()
    }

    public var ingredients: IngredientsConfig = IngredientsConfig()
    public fun ingredients(init: IngredientsConfigBuilder.() -> Unit) {
        ingredients = IngredientsConfigBuilder().apply(init).build()
    }

    public var oftenDeleted: OftenDeletedProductsConfig = OftenDeletedProductsConfig()
    public fun oftenDeleted(init: OftenDeletedProductsConfigBuilder.() -> Unit) {
        oftenDeleted = OftenDeletedProductsConfigBuilder().apply(init).build()
    }

    public var steps: RecipeDetailStepsConfig = RecipeDetailStepsConfig()
    public fun steps(init: RecipeDetailStepsConfigBuilder.() -> Unit) {
        steps = RecipeDetailStepsConfigBuilder().apply(init).build()
    }

    public var sponsorBanner: RecipeDetailSponsorBannerConfig = RecipeDetailSponsorBannerConfig()
    public fun sponsorBanner(init: RecipeDetailSponsorBannerConfigBuilder.() -> Unit) {
        sponsorBanner = RecipeDetailSponsorBannerConfigBuilder().apply(init).build()
    }

    public var header: RecipeDetailHeaderConfig = RecipeDetailHeaderConfig()
    public fun header(init: RecipeDetailHeaderConfigBuilder.() -> Unit) {
        header = RecipeDetailHeaderConfigBuilder().apply(init).build()
    }

    public var footer: RecipeDetailSuccessFooterConfig = RecipeDetailSuccessFooterConfig()
    public fun footer(init: RecipeDetailSuccessFooterConfigBuilder.() -> Unit) {
        footer = RecipeDetailSuccessFooterConfigBuilder().apply(init).build()
    }

    public var swapper: SwapperConfig = SwapperConfig()
    public fun swapper(init: SwapperConfigBuilder.() -> Unit) {
        swapper = SwapperConfigBuilder().apply(init).build()
    }

    public var tag: RecipeDetailSuccessTagConfig = RecipeDetailSuccessTagConfig()
    public fun tag(init: RecipeDetailSuccessTagConfigBuilder.() -> Unit) {
        tag = RecipeDetailSuccessTagConfigBuilder().apply(init).build()
    }

    /**
     * Named products here but passed to the config's product parameter in build, so renaming
     * either side means keeping the mapping in build in step.
     */
    public var products: ProductConfig = ProductConfig()
    public fun products(init: ProductConfigBuilder.() -> Unit) {
        products = ProductConfigBuilder().apply(init).build()
    }

    public var unavailable: UnavailableProductsConfig = UnavailableProductsConfig()
    public fun unavailable(init: UnavailableProductsConfigBuilder.() -> Unit) {
        unavailable = UnavailableProductsConfigBuilder().apply(init).build()
    }

    public var productListHeader: RecipeDetailProductListHeaderConfig = RecipeDetailProductListHeaderConfig()
    public fun productListHeader(init: RecipeDetailProductListHeaderConfigBuilder.() -> Unit) {
        productListHeader = RecipeDetailProductListHeaderConfigBuilder().apply(init).build()
    }

    /**
     * Has no lambda or set method, so callers assign it directly, and build copies it unchanged
     * into the config.
     */
    public var gapBetweenProducts: Int = 8

    @PublishedApi
    internal fun build(): RecipeDetailSuccessConfig = RecipeDetailSuccessConfig(
        info = info,
        ingredients = ingredients,
        product = products,
        gapBetweenProducts = gapBetweenProducts,
        productListHeader = productListHeader,
        oftenDeleted = oftenDeleted,
        unavailable = unavailable,
        steps = steps,
        sponsorBanner = sponsorBanner,
        header = header,
        footer = footer,
        swapper = swapper,
        tag = tag
    )

    /**
     * The set methods from here on store the given section as is and return this so calls can
     * chain, as in setUnavailable(u).setSteps(s). A later lambda call or assignment for the same
     * section overwrites what they stored.
     */
    fun setUnavailable(unavailable: UnavailableProductsConfig): RecipeDetailSuccessConfigBuilder {
        this.unavailable = unavailable
        return this
    }

    fun setOftenDeleted(oftenDeleted: OftenDeletedProductsConfig): RecipeDetailSuccessConfigBuilder {
        this.oftenDeleted = oftenDeleted
        return this
    }

    fun setIngredients(ingredients: IngredientsConfig): RecipeDetailSuccessConfigBuilder {
        this.ingredients = ingredients
        return this
    }

    fun setSteps(steps: RecipeDetailStepsConfig): RecipeDetailSuccessConfigBuilder {
        this.steps = steps
        return this
    }

    fun setInfo(info: RecipeDetailInfoConfig): RecipeDetailSuccessConfigBuilder {
        this.info = info
        return this
    }

    fun setProducts(products: ProductConfig): RecipeDetailSuccessConfigBuilder {
        this.products = products
        return this
    }

    fun setTag(tag: RecipeDetailSuccessTagConfig): RecipeDetailSuccessConfigBuilder {
        this.tag = tag
        return this
    }

    fun setSwapper(swapper: SwapperConfig): RecipeDetailSuccessConfigBuilder {
        this.swapper = swapper
        return this
    }

    fun setFooter(footer: RecipeDetailSuccessFooterConfig): RecipeDetailSuccessConfigBuilder {
        this.footer = footer
        return this
    }

    /**
     * sponsorBanner, productListHeader and gapBetweenProducts have no set method here. They change
     * only by assignment or, for the first two, through their lambda methods.
     */
    fun setHeader(header: RecipeDetailHeaderConfig): RecipeDetailSuccessConfigBuilder {
        this.header = header
        return this
    }
}
