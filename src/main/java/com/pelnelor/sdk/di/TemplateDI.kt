/*
 * Serves the SDK's per-component template configurations from one shared TemplatesConfigs
 * instance, fetched through getInstance. Each property is a lazy delegate, so nothing is read
 * until a component first asks for its config, and that value is then kept for the life of the
 * object.
 */
package com.pelnelor.sdk.di

import com.pelnelor.sdk.components.TemplatesConfigs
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

object TemplateDI {
    /**
     * Every property below reads this delegate, so getInstance runs only once, on the first access
     * of any of them; Kotlin's default lazy mode synchronizes that first call across threads.
     */
    private val templates: TemplatesConfigs by lazy { TemplatesConfigs.getInstance() }
    /**
     * The value read at first access is kept, so if the matching field in TemplatesConfigs is
     * later reassigned, this property still returns the earlier object.
     */
    val defaultViews: DefaultViewsConfig by lazy { templates.defaultViews }
    val recipeDetail: RecipeDetailConfig by lazy { templates.recipeDetail }
    /**
     * From here on the configs are internal and visible only inside this module, while
     * defaultViews and recipeDetail above are also open to SDK callers.
     */
    internal val preferences: PreferencesConfig by lazy { templates.preferences }
    internal val catalog: CatalogConfig by lazy { templates.catalog }
    internal val recipesPage: RecipesPageConfig by lazy { templates.recipesPage }
    internal val favoritePage: FavoritePageConfig by lazy { templates.favoritePage }
    internal val mealPlanner: MealPlannerConfig by lazy { templates.mealPlanner }
    internal val mealPlannerCallToAction: MealPlannerCallToActionConfig by lazy { templates.mealPlannerCallToAction }
    internal val itemSelector: ItemSelectorConfig by lazy { templates.itemSelector }
    internal val likeButton: LikeButtonConfig by lazy { templates.likeButton }
    internal val myMeal: MyMealConfig by lazy { templates.myMeal }
    internal val myMealButton: MyMealButtonConfig by lazy { templates.myMealButton }
    internal val sponsorDetail: SponsorDetailConfig by lazy { templates.sponsorDetail }
    internal val filter: FilterConfig by lazy { templates.filter }
    internal val price: PriceConfig by lazy { templates.price }
    internal val recipeCard: RecipeCardConfig by lazy { templates.recipeCard }
    internal val recipeCarousel: RecipeCarouselConfig by lazy { templates.recipeCarousel }
    /**
     * Each config has its own delegate, so reading one never forces the others to load.
     */
    internal val basketTag: BasketTagConfig by lazy { templates.basketTag }
}
