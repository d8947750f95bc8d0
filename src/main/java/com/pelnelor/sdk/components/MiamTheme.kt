/*
 * Gives a nested builder syntax for theming the components. Template creates a MiamThemeBuilder,
 * runs the caller's block on it and then calls build(). Each section function inside that block
 * works the same way: it creates a new component config builder, applies its own block, builds the
 * config and hands the result to the matching setter on MiamThemeBuilder. Every section must
 * therefore be called within the Template block, before build() runs. The theme builder is never
 * shared between Template calls, because a new one is created each time.
 */
package com.pelnelor.sdk.components

import com.pelnelor.sdk.components.baseComponent.DefaultViewsConfigBuilder
import com.pelnelor.sdk.components.baseComponent.filter.FilterConfigBuilder
import com.pelnelor.sdk.components.baseComponent.likeButton.LikeButtonConfigBuilder
import com.pelnelor.sdk.components.baseComponent.myMealButton.MyMealButtonConfigBuilder
import com.pelnelor.sdk.components.baseComponent.recipesPage.RecipesPageConfigBuilder
import com.pelnelor.sdk.components.catalog.CatalogConfigBuilder
import com.pelnelor.sdk.components.favoritePage.FavoritePageConfigBuilder
import com.pelnelor.sdk.components.itemSelector.ItemSelectorConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.MealPlannerConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.callToAction.MealPlannerCallToActionConfigBuilder
import com.pelnelor.sdk.components.myMeal.MyMealConfigBuilder
import com.pelnelor.sdk.components.preferences.PreferencesConfigBuilder
import com.pelnelor.sdk.components.price.PriceConfigBuilder
import com.pelnelor.sdk.components.recipeCard.RecipeCardConfigBuilder
import com.pelnelor.sdk.components.recipeCarousel.RecipeCarouselConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.RecipeDetailConfigBuilder
import com.pelnelor.sdk.components.sponsorDetail.SponsorDetailConfigBuilder
import com.pelnelor.sdk.components.tag.BasketTagConfigBuilder

object MiamTheme {
    /**
     * build() runs only after the whole init block has finished, so every section set in the block
     * is already stored when it runs. The value build() returns is not kept here.
     */
    fun Template(init: MiamThemeBuilder.() -> Unit) {
        MiamThemeBuilder().apply(init).build()
    }

    /**
     * The setter receives the finished config, not the builder, so later changes to the block's
     * receiver cannot reach it. Calling basketTag twice builds two configs and calls setBasketTag
     * twice, and the setter decides which one takes effect.
     */
    fun MiamThemeBuilder.basketTag(init: BasketTagConfigBuilder.() -> Unit) {
        // also returns the config, but the function returns Unit, so the config reaches the theme
        // builder only through setBasketTag.
        BasketTagConfigBuilder().apply(init).build().also { setBasketTag(it) }
    }

    fun MiamThemeBuilder.catalog(init: CatalogConfigBuilder.() -> Unit) {
        CatalogConfigBuilder().apply(init).build().also { setCatalog(it) }
    }

    fun MiamThemeBuilder.defaultViews(init: DefaultViewsConfigBuilder.() -> Unit) {
        DefaultViewsConfigBuilder().apply(init).build().also { setDefaultViews(it) }
    }

    fun MiamThemeBuilder.favoritePage(init: FavoritePageConfigBuilder.() -> Unit) {
        FavoritePageConfigBuilder().apply(init).build().also { setFavoritePage(it) }
    }

    fun MiamThemeBuilder.filter(init: FilterConfigBuilder.() -> Unit) {
        FilterConfigBuilder().apply(init).build().also { setFilter(it) }
    }

    fun MiamThemeBuilder.itemSelector(init: ItemSelectorConfigBuilder.() -> Unit) {
        ItemSelectorConfigBuilder().apply(init).build().also { setItemSelector(it) }
    }

    fun MiamThemeBuilder.likeButton(init: LikeButtonConfigBuilder.() -> Unit) {
        LikeButtonConfigBuilder().apply(init).build().also { setLikeButton(it) }
    }

    fun MiamThemeBuilder.mealPlanner(init: MealPlannerConfigBuilder.() -> Unit) {
        MealPlannerConfigBuilder().apply(init).build().also { setMealPlanner(it) }
    }

    /**
     * This section has its own builder and setter, separate from mealPlanner, so configuring one
     * of them does not change the other.
     */
    fun MiamThemeBuilder.mealPlannerCallToAction(init: MealPlannerCallToActionConfigBuilder.() -> Unit) {
        MealPlannerCallToActionConfigBuilder().apply(init).build().also { setMealPlannerCallToAction(it) }
    }

    fun MiamThemeBuilder.myMeal(init: MyMealConfigBuilder.() -> Unit) {
        MyMealConfigBuilder().apply(init).build().also { setMyMeal(it) }
    }

    fun MiamThemeBuilder.myMealButton(init: MyMealButtonConfigBuilder.() -> Unit) {
        MyMealButtonConfigBuilder().apply(init).build().also { setMyMealButton(it) }
    }

    fun MiamThemeBuilder.preferences(init: PreferencesConfigBuilder.() -> Unit) {
        PreferencesConfigBuilder().apply(init).build().also { setPreferences(it) }
    }

    fun MiamThemeBuilder.price(init: PriceConfigBuilder.() -> Unit) {
        PriceConfigBuilder().apply(init).build().also { setPrice(it) }
    }

    fun MiamThemeBuilder.recipeCard(init: RecipeCardConfigBuilder.() -> Unit) {
        RecipeCardConfigBuilder().apply(init).build().also { setRecipeCard(it) }
    }

    fun MiamThemeBuilder.recipeCarousel(init: RecipeCarouselConfigBuilder.() -> Unit) {
        RecipeCarouselConfigBuilder().apply(init).build().also { setRecipeCarousel(it) }
    }

    fun MiamThemeBuilder.recipeDetail(init: RecipeDetailConfigBuilder.() -> Unit) {
        RecipeDetailConfigBuilder().apply(init).build().also { setRecipeDetail(it) }
    }

    /**
     * The builder for this section comes from the baseComponent package, like the builders for
     * defaultViews, filter, likeButton and myMealButton. It still follows the same build-then-set
     * pattern.
     */
    fun MiamThemeBuilder.recipesPage(init: RecipesPageConfigBuilder.() -> Unit) {
        RecipesPageConfigBuilder().apply(init).build().also { setRecipesPage(it) }
    }

    /**
     * This is the last section function. A section that the Template block never calls never
     * reaches its setter, so MiamThemeBuilder keeps whatever value it already holds for that
     * section.
     */
    fun MiamThemeBuilder.sponsorDetail(init: SponsorDetailConfigBuilder.() -> Unit) {
        SponsorDetailConfigBuilder().apply(init).build().also { setSponsorDetail(it) }
    }
}
