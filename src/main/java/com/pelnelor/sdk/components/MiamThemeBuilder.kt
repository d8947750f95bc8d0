/*
 * Collects one configuration object per SDK component and hands them all to the shared
 * TemplatesConfigs store. Each of the eighteen properties starts with a default-constructed
 * config. Callers replace individual ones either by assigning the property or through the chained
 * setters, which assign and return the same builder. build() then passes the current configs to
 * TemplatesConfigs.initialise, which keeps only the first configuration it ever stores.
 * Replacements made on the builder therefore take effect only if build() runs before any other
 * initialise or getInstance call.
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

class MiamThemeBuilder {
    /**
     * Every component config starts from its no-argument default, so a caller only overrides the
     * components it customises. The properties are var so they can be reassigned directly as well
     * as through the setters.
     */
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

    @PublishedApi
    internal fun build() {
        // Arguments are positional and follow initialise's parameter order, which differs from the
        // constructor order (recipeCard comes before myMealButton here). Every parameter has a
        // distinct type, so a misordered argument fails to compile rather than swapping configs.
        // If a configuration was already stored, this call still builds a new one, but the stored
        // one is left unchanged.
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

    /**
     * Each setter replaces one component's config and returns this, so calls chain, e.g.
     * MiamThemeBuilder().setCatalog(c).setPrice(p).build(). Calling the same setter twice keeps
     * the last value.
     */
    fun setDefaultViews(views: DefaultViewsConfig): MiamThemeBuilder {
        this.defaultViews = views
        return this
    }

    fun setLikeButton(likeButton: LikeButtonConfig): MiamThemeBuilder {
        this.likeButton = likeButton
        return this
    }

    fun setRecipeCard(RecipeCard: RecipeCardConfig): MiamThemeBuilder {
        this.recipeCard = RecipeCard
        return this
    }

    fun setFavoritePage(favoritePage: FavoritePageConfig): MiamThemeBuilder {
        this.favoritePage = favoritePage
        return this
    }

    fun setMyMeal(myMeal: MyMealConfig): MiamThemeBuilder {
        this.myMeal = myMeal
        return this
    }

    fun setCatalog(catalog: CatalogConfig): MiamThemeBuilder {
        this.catalog = catalog
        return this
    }

    fun setMyMealButton(myMealButton: MyMealButtonConfig): MiamThemeBuilder {
        this.myMealButton = myMealButton
        return this
    }

    fun setRecipesPage(recipesPage: RecipesPageConfig): MiamThemeBuilder {
        this.recipesPage = recipesPage
        return this
    }

    fun setRecipeDetail(recipeDetail: RecipeDetailConfig): MiamThemeBuilder {
        this.recipeDetail = recipeDetail
        return this
    }

    fun setItemSelector(itemSelector: ItemSelectorConfig): MiamThemeBuilder {
        this.itemSelector = itemSelector
        return this
    }

    fun setBasketTag(basketTag: BasketTagConfig): MiamThemeBuilder {
        this.basketTag = basketTag
        return this
    }

    fun setFilter(filter: FilterConfig): MiamThemeBuilder {
        this.filter = filter
        return this
    }

    fun setMealPlanner(mealPlanner: MealPlannerConfig): MiamThemeBuilder {
        this.mealPlanner = mealPlanner
        return this
    }

    fun setMealPlannerCallToAction(mealPlannerCallToAction: MealPlannerCallToActionConfig): MiamThemeBuilder {
        this.mealPlannerCallToAction = mealPlannerCallToAction
        return this
    }

    fun setPreferences(preferences: PreferencesConfig): MiamThemeBuilder {
        this.preferences = preferences
        return this
    }

    fun setPrice(price: PriceConfig): MiamThemeBuilder {
        this.price = price
        return this
    }

    fun setRecipeCarousel(recipeCarousel: RecipeCarouselConfig): MiamThemeBuilder {
        this.recipeCarousel = recipeCarousel
        return this
    }

    /**
     * The builder keeps the passed reference as is, and build forwards that same object to
     * TemplatesConfigs.
     */
    fun setSponsorDetail(sponsorDetail: SponsorDetailConfig): MiamThemeBuilder {
        this.sponsorDetail = sponsorDetail
        return this
    }
}
