package com.pelnelor.sdk.components

import com.pelnelor.sdk.components.baseComponent.DefaultViewsConfig
import com.pelnelor.sdk.components.baseComponent.filter.FilterConfig
import com.pelnelor.sdk.components.baseComponent.likeButton.LikeButtonConfig
import com.pelnelor.sdk.components.baseComponent.myMealButton.MyMealButtonConfig
import com.pelnelor.sdk.components.baseComponent.recipesPage.RecipesPageConfig
import com.pelnelor.sdk.components.catalog.CatalogConfig
import com.pelnelor.sdk.components.favoritePage.FavoritePageConfig
import com.pelnelor.sdk.components.itemSelector.ItemSelectorConfig
import com.pelnelor.sdk.components.mealPlanner.MealPlannerConfig
import com.pelnelor.sdk.components.mealPlanner.callToAction.MealPlannerCallToActionConfig
import com.pelnelor.sdk.components.myMeal.MyMealConfig
import com.pelnelor.sdk.components.preferences.PreferencesConfig
import com.pelnelor.sdk.components.price.PriceConfig
import com.pelnelor.sdk.components.recipeCard.RecipeCardConfig
import com.pelnelor.sdk.components.recipeCarousel.RecipeCarouselConfig
import com.pelnelor.sdk.components.recipeDetail.RecipeDetailConfig
import com.pelnelor.sdk.components.sponsorDetail.SponsorDetailConfig
import com.pelnelor.sdk.components.tag.BasketTagConfig

/**
 * Collects one config per component. Each property starts at its default, so callers reassign only
 * the ones they customise before build runs.
 */
class MiamThemeBuilder {
    var mealPlanner = MealPlannerConfig()
    var catalog = CatalogConfig()
    var itemSelector = ItemSelectorConfig()
    var likeButton = LikeButtonConfig()
    var favoritePage = FavoritePageConfig()
    var recipeDetail = RecipeDetailConfig()
    var preferences = PreferencesConfig()
    var price = PriceConfig()
    var myMeal = MyMealConfig()
    var myMealButton = MyMealButtonConfig()
    var recipeCard = RecipeCardConfig()
    var basketTag = BasketTagConfig()
    var sponsorDetail = SponsorDetailConfig()
    var recipeCarousel = RecipeCarouselConfig()
    var defaultViews = DefaultViewsConfig()
    var recipesPage = RecipesPageConfig()
    var filter = FilterConfig()
    var mealPlannerCallToAction = MealPlannerCallToActionConfig()

    /**
     * Published so public inline functions can call it. The values are kept only if nothing is
     * stored yet, and that includes defaults stored by an earlier getInstance call. Otherwise they
     * are dropped.
     */
    @PublishedApi
    internal fun build() {
        // Arguments are positional, but each has a distinct type, so swapping two fails to compile
        // rather than routing a config to the wrong slot.
        TemplatesConfigs.initialise(
            mealPlanner,
            catalog,
            itemSelector,
            likeButton,
            favoritePage,
            recipeDetail,
            preferences,
            myMeal,
            recipeCard,
            basketTag,
            price,
            myMealButton,
            sponsorDetail,
            recipeCarousel,
            defaultViews,
            recipesPage,
            filter,
            mealPlannerCallToAction
        )
    }
}
