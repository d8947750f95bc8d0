/*
 * Holds the process-wide set of component configurations that MiamThemeBuilder produces. The
 * private constructor means instances come only from initialise, which fills any omitted argument
 * with a default-constructed config, builds an instance and offers it to setTemplatesConfigs. That
 * setter stores the instance only when nothing is stored yet, so the first initialise call wins
 * and later ones return an instance that is not the shared one. getInstance returns the stored
 * instance, or runs initialise with all defaults, which stores and returns them.
 */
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

class TemplatesConfigs private constructor(
    val mealPlanner: MealPlannerConfig,
    val catalog: CatalogConfig,
    val itemSelector: ItemSelectorConfig,
    val likeButton: LikeButtonConfig,
    val favoritePage: FavoritePageConfig,
    val recipeDetail: RecipeDetailConfig,
    val preferences: PreferencesConfig,
    val myMeal: MyMealConfig,
    val myMealButton: MyMealButtonConfig,
    val recipeCard: RecipeCardConfig,
    val basketTag: BasketTagConfig,
    val price: PriceConfig,
    val sponsorDetail: SponsorDetailConfig,
    val recipeCarousel: RecipeCarouselConfig,
    val defaultViews : DefaultViewsConfig,
    val recipesPage : RecipesPageConfig,
    val filter : FilterConfig,
    val mealPlannerCallToAction : MealPlannerCallToActionConfig
){
    companion object {
        // Only the first stored configuration is kept
        private fun setTemplatesConfigs(value: TemplatesConfigs) {
            // The null check makes the first store final. For example, if getInstance ran before
            // MiamThemeBuilder.build, the defaults are stored here and the builder's configs are
            // dropped.
            if (templatesConfigs != null)
                return

            templatesConfigs = value
        }

        /**
         * Never returns null. With nothing stored, initialise() with no arguments creates an
         * all-default configuration and stores it, and later calls return that same instance.
         */
        fun getInstance(): TemplatesConfigs {
            return templatesConfigs ?: initialise()
        }

        /**
         * Every parameter defaults to its component's no-argument config, so callers pass only the
         * ones they override. MiamThemeBuilder passes all eighteen, and getInstance passes none.
         */
        @PublishedApi
        internal fun initialise(
            mealPlanner: MealPlannerConfig = MealPlannerConfig(),
            catalog: CatalogConfig = CatalogConfig(),
            itemSelector: ItemSelectorConfig = ItemSelectorConfig(),
            likeButton: LikeButtonConfig = LikeButtonConfig(),
            favoritePage: FavoritePageConfig = FavoritePageConfig(),
            recipeDetail: RecipeDetailConfig = RecipeDetailConfig(),
            preferences: PreferencesConfig = PreferencesConfig(),
            myMeal: MyMealConfig = MyMealConfig(),
            recipeCard: RecipeCardConfig = RecipeCardConfig(),
            basketTag: BasketTagConfig = BasketTagConfig(),
            price: PriceConfig = PriceConfig(),
            myMealButton: MyMealButtonConfig = MyMealButtonConfig(),
            sponsorDetail: SponsorDetailConfig = SponsorDetailConfig(),
            recipeCarousel: RecipeCarouselConfig = RecipeCarouselConfig(),
            defaultViews: DefaultViewsConfig = DefaultViewsConfig(),
            recipesPage: RecipesPageConfig = RecipesPageConfig(),
            filter: FilterConfig = FilterConfig(),
            mealPlannerCallToAction: MealPlannerCallToActionConfig = MealPlannerCallToActionConfig(),
        ) : TemplatesConfigs{

            val configs = TemplatesConfigs(
                mealPlanner,
                catalog,
                itemSelector,
                likeButton,
                favoritePage,
                recipeDetail,
                preferences,
                myMeal,
                myMealButton,
                recipeCard,
                basketTag,
                price,
                sponsorDetail,
                recipeCarousel,
                defaultViews,
                recipesPage,
                filter,
                mealPlannerCallToAction
            )

            // The returned configs is the stored instance only when this was the first store.
            // Otherwise the caller gets a separate object that getInstance never returns.
            setTemplatesConfigs(configs)

            return configs
        }
        /**
         * Although it is declared after the functions, it is set to null when the companion object
         * is initialised. It stays null until the first initialise call.
         */
        private var templatesConfigs : TemplatesConfigs ? = null
    }
}
