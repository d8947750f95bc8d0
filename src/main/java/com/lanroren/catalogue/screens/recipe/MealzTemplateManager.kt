/*
 * Customises the recipe SDK's appearance by writing app drawables, colours and view
 * implementations into it whenever a MealzTemplateManager is constructed. The initializer first
 * writes five drawable ids into the SDK's Image holder and two colours into its Colors holder. It
 * then builds one nested theme configuration in which each screen area gets a config builder whose
 * view slot holds a Lanroren view. Every inner builder is built before its result is handed to the
 * enclosing builder, so the configuration is assembled from the leaves up and ends in a single
 * MiamThemeBuilder.build() call. Image and Colors are properties on shared objects, so
 * constructing another instance writes the same values again.
 */
package com.lanroren.catalogue.screens.recipe

import com.lanroren.catalogue.screens.components.compose.theme.grey6
import com.lanroren.catalogue.screens.components.compose.theme.orange
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.MiamThemeBuilder
import com.pelnelor.sdk.components.baseComponent.DefaultViewsConfigBuilder
import com.pelnelor.sdk.components.baseComponent.counter.CounterConfigBuilder
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfigBuilder
import com.pelnelor.sdk.components.baseComponent.likeButton.LikeButtonConfigBuilder
import com.pelnelor.sdk.components.baseComponent.likeButton.loading.LikeButtonLoadingConfigBuilder
import com.pelnelor.sdk.components.baseComponent.likeButton.success.LikeButtonSuccessConfigBuilder
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfigBuilder
import com.pelnelor.sdk.components.baseComponent.myMealButton.MyMealButtonConfigBuilder
import com.pelnelor.sdk.components.baseComponent.myMealButton.success.MyMealButtonSuccessConfigBuilder
import com.pelnelor.sdk.components.baseComponent.recipesPage.RecipesPageConfigBuilder
import com.pelnelor.sdk.components.baseComponent.recipesPage.success.RecipesPageSuccessConfigBuilder
import com.pelnelor.sdk.components.catalog.CatalogConfigBuilder
import com.pelnelor.sdk.components.catalog.success.CatalogSuccessConfigBuilder
import com.pelnelor.sdk.components.catalog.success.categoriesPage.CatalogCategoriesPageConfigBuilder
import com.pelnelor.sdk.components.catalog.success.categoriesPage.category.CatalogCategoriesPageCategoryConfigBuilder
import com.pelnelor.sdk.components.catalog.success.search.CatalogSuccessSearchConfigBuilder
import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbarConfigBuilder
import com.pelnelor.sdk.components.favoritePage.FavoritePageConfigBuilder
import com.pelnelor.sdk.components.itemSelector.ItemSelectorConfigBuilder
import com.pelnelor.sdk.components.itemSelector.header.ItemSelectorHeaderConfigBuilder
import com.pelnelor.sdk.components.itemSelector.search.ItemSelectorSearchConfigBuilder
import com.pelnelor.sdk.components.itemSelector.selectedItem.ItemSelectorSelectedItemConfigBuilder
import com.pelnelor.sdk.components.itemSelector.success.ItemSelectorSuccessConfigBuilder
import com.pelnelor.sdk.components.myMeal.MyMealConfigBuilder
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.MyMealRecipeCardConfigBuilder
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success.MyMealRecipeCardSuccessConfigBuilder
import com.pelnelor.sdk.components.recipeCard.RecipeCardConfigBuilder
import com.pelnelor.sdk.components.recipeCard.loading.RecipeCardLoadingConfigBuilder
import com.pelnelor.sdk.components.recipeCard.success.RecipeCardSuccessConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.RecipeDetailConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.RecipeDetailSuccessConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.footer.RecipeDetailSuccessFooterConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.header.RecipeDetailHeaderConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.info.RecipeDetailInfoConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.ingredients.IngredientsConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.OftenDeletedProductsConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.UnavailableProductsHeaderConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.oftenDeletedProduct.OftenDeletedProductConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.product.ProductConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.product.ignore.ProductIgnoreConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.product.success.ProductSuccessConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.steps.RecipeDetailStepsConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.swapper.SwapperConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.tag.RecipeDetailSuccessTagConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.unavailable.UnavailableProductsConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.unavailable.unavailableProduct.UnavailableProductConfigBuilder

import tech.pelnelor.coursesuui.template.myMeal.MyMealRecipeLanroren
import tech.pelnelor.coursesuui.template.recipeDetail.footer.RecipeDetailFooterLanroren
import tech.pelnelor.franprixui.R
import tech.pelnelor.franprixui.template.catalog.CatalogCategoryLanroren
import tech.pelnelor.franprixui.template.catalog.search.CatalogSearchLanroren
import tech.pelnelor.franprixui.template.catalog.toolbar.CatalogToolbarLanroren
import tech.pelnelor.franprixui.template.favorite.FavoriteEmptyLanroren
import tech.pelnelor.franprixui.template.itemSelector.empty.ItemSelectorEmptyLanroren
import tech.pelnelor.franprixui.template.itemSelector.header.ItemSelectorHeaderLanroren
import tech.pelnelor.franprixui.template.itemSelector.itemSelected.ItemSelectorItemSelectedLanroren
import tech.pelnelor.franprixui.template.itemSelector.search.ItemSelectorSearchLanroren
import tech.pelnelor.franprixui.template.itemSelector.success.ItemSelectorSuccessLanroren
import tech.pelnelor.franprixui.template.likeButton.LikeButtonLanroren
import tech.pelnelor.franprixui.template.likeButton.LikeButtonLanrorenLoading
import tech.pelnelor.franprixui.template.myMeal.MyMealEmptyLanroren
import tech.pelnelor.franprixui.template.myMealButton.MyMealButtonLanroren
import tech.pelnelor.franprixui.template.recipeCard.RecipeCardLanroren
import tech.pelnelor.franprixui.template.recipeCard.RecipeCardLoadingLanroren
import tech.pelnelor.franprixui.template.recipeDetail.header.RecipeDetailSuccessHeaderLanroren
import tech.pelnelor.franprixui.template.recipeDetail.info.RecipeDetailInfoCounterLanroren
import tech.pelnelor.franprixui.template.recipeDetail.info.RecipeDetailInfoLanroren
import tech.pelnelor.franprixui.template.recipeDetail.ingredients.RecipeDetailIngredientsLanroren
import tech.pelnelor.franprixui.template.recipeDetail.product.ProductCardLanroren
import tech.pelnelor.franprixui.template.recipeDetail.removeFromBasket.ProductRemoveFromBasketHeaderLanroren
import tech.pelnelor.franprixui.template.recipeDetail.removeFromBasket.ProductRemovedFromBasketLanroren
import tech.pelnelor.franprixui.template.recipeDetail.steps.RecipeDetailStepsLanroren
import tech.pelnelor.franprixui.template.recipeDetail.swapper.RecipeDetailSwapperLanroren
import tech.pelnelor.franprixui.template.recipeDetail.tag.RecipeDetailSuccessTagLanroren
import tech.pelnelor.franprixui.template.recipeDetail.unavailable.UnavailableProductLanroren

/**
 * Has no fields and no public methods; the initializer does all the work, so constructing an
 * instance is the whole interface. Each construction creates a fresh set of view objects, because
 * every view is instantiated by its constructor inside the builder chain rather than held in a
 * property.
 */
class MealzTemplateManager {

    /**
     * The two override helpers run before the theme chain. Because the views below are
     * instantiated only after Image and Colors are assigned, any of them that reads those holders
     * while being constructed sees the app values instead of the previous ones.
     */
    init {
        // Icons are written first. This helper touches only Image, and the next line touches only
        // Colors, so the two writes do not overlap.
        overrideMealzIcon()
        // Colours are set before any view is created, for the same reason given for the icons:
        // constructors that run later can only observe the values already in place.
        overrideMealzColors()
        // Ten setters fill the theme: default loader, like button, recipe card, favourite page,
        // my-meal, catalog, my-meal button, recipes page, recipe detail and item selector. The
        // recipes page success state gets setCatalogPageColumns(1), which is one column. In recipe
        // detail, ProductRemoveFromBasketHeaderLanroren fills both the unavailable and the
        // often-deleted header slots. ProductRemovedFromBasketLanroren fills both the
        // often-deleted product slot and the product ignore slot, each with its own new instance.
        // EmptyPageConfigBuilder is reused for the favourite, my-meal and item-selector empty
        // states, each time with a different view.
        MiamThemeBuilder()
            .setDefaultViews(
                views = DefaultViewsConfigBuilder()
                    .setLoading(
                        loading = LoaderConfigBuilder().setView(view = DefaultLoadingViewMealz())
                            .build()
                    )
                    .build()
            )
            .setLikeButton(
                likeButton = LikeButtonConfigBuilder()
                    .setSuccess(
                        LikeButtonSuccessConfigBuilder()
                            .setView(view = LikeButtonLanroren())
                            .build()
                    )
                    .setLoading(
                        LikeButtonLoadingConfigBuilder()
                            .setView(view = LikeButtonLanrorenLoading())
                            .build()
                    )
                    .build()
            )
            .setRecipeCard(
                RecipeCard = RecipeCardConfigBuilder()
                    .setSuccess(
                        recipeCard = RecipeCardSuccessConfigBuilder()
                            .setView(view = RecipeCardLanroren())
                            .build()
                    )
                    .setLoading(
                        recipeCardLoading = RecipeCardLoadingConfigBuilder()
                            .setView(view = RecipeCardLoadingLanroren())
                            .build()
                    )
                    .build()
            )
            .setFavoritePage(
                favoritePage = FavoritePageConfigBuilder()
                    .setEmpty(
                        view = EmptyPageConfigBuilder()
                            .setView(view = FavoriteEmptyLanroren())
                            .build()
                    )
                    .build()
            )
            .setMyMeal(
                myMeal = MyMealConfigBuilder()
                    .setRecipeCard(
                        MyMealRecipeCardConfigBuilder()
                            .setSuccess(recipeCard = MyMealRecipeCardSuccessConfigBuilder().setView(
                                MyMealRecipeLanroren()
                            ).build())
                            .build()
                    )
                    .setEmpty(
                        EmptyPageConfigBuilder()
                            .setView(view = MyMealEmptyLanroren())
                            .build()
                    )
                    .build()
            )
            .setCatalog(
                catalog = CatalogConfigBuilder()
                    .setSuccess(
                        catalog = CatalogSuccessConfigBuilder()
                            .setSearch(
                                search = CatalogSuccessSearchConfigBuilder()
                                    .setView(CatalogSearchLanroren())
                                    .build()
                            )
                            .setCategories(
                                categories = CatalogCategoriesPageConfigBuilder()
                                    .setCategory(
                                        category = CatalogCategoriesPageCategoryConfigBuilder()
                                            .setView(view = CatalogCategoryLanroren())
                                            .build()
                                    )
                                    .build()
                            )
                            .setToolbar(
                                toolbar = CatalogSuccessToolbarConfigBuilder().setView(
                                    CatalogToolbarLanroren()
                                ).build()
                            )
                            .build()
                    )
                    .build()
            )
            .setMyMealButton(
                myMealButton = MyMealButtonConfigBuilder().setSuccess(
                    MyMealButtonSuccessConfigBuilder().setView(MyMealButtonLanroren()).build()
                ).build()
            )
            .setRecipesPage(
                recipesPage = RecipesPageConfigBuilder()
                    .setSuccess(recipesPage = RecipesPageSuccessConfigBuilder()
                        .setCatalogPageColumns(1)
                        .build())
                    .build()
            )
            .setRecipeDetail(
                recipeDetail = RecipeDetailConfigBuilder()
                    .setSuccess(recipeDetail = RecipeDetailSuccessConfigBuilder()
                        .setUnavailable(
                            unavailable = UnavailableProductsConfigBuilder()
                                .setHeader(
                                    header = UnavailableProductsHeaderConfigBuilder()
                                        .setView(view = ProductRemoveFromBasketHeaderLanroren())
                                        .build()
                                )
                                .setProduct(
                                    product = UnavailableProductConfigBuilder()
                                        .setView(view = UnavailableProductLanroren())
                                        .build()
                                )
                                .build()
                        )
                        .setOftenDeleted(
                            oftenDeleted = OftenDeletedProductsConfigBuilder()
                                .setProduct(
                                    product = OftenDeletedProductConfigBuilder()
                                        .setView(view = ProductRemovedFromBasketLanroren())
                                        .build()
                                )
                                .setHeader(header = UnavailableProductsHeaderConfigBuilder().setView(ProductRemoveFromBasketHeaderLanroren()).build())
                                .build()
                        )
                        .setIngredients(
                            ingredients = IngredientsConfigBuilder()
                                .setView(RecipeDetailIngredientsLanroren())
                                .build()
                        )
                        .setSteps(
                            steps = RecipeDetailStepsConfigBuilder()
                                .setView(RecipeDetailStepsLanroren())
                                .build()
                        )
                        .setInfo(
                            info = RecipeDetailInfoConfigBuilder()
                                .setView(RecipeDetailInfoLanroren())
                                .setCounter(
                                    counter = CounterConfigBuilder()
                                        .setView(RecipeDetailInfoCounterLanroren())
                                        .build()
                                )
                                .build()
                        )
                        .setProducts(
                            ProductConfigBuilder()
                                .setSuccess(
                                    success = ProductSuccessConfigBuilder()
                                        .setView(ProductCardLanroren())
                                        .build()
                                )
                                .setIgnore(
                                    ignore = ProductIgnoreConfigBuilder()
                                        .setView(ProductRemovedFromBasketLanroren())
                                        .build()
                                )
                                .build()
                        )
                        .setTag(tag = RecipeDetailSuccessTagConfigBuilder().setView(
                            RecipeDetailSuccessTagLanroren()
                        ).build())
                        .setSwapper(
                            swapper = SwapperConfigBuilder().setView(RecipeDetailSwapperLanroren())
                                .build()
                        )
                        .setFooter(footer = RecipeDetailSuccessFooterConfigBuilder()
                            .setView(RecipeDetailFooterLanroren())
                            .build())
                        .setHeader(
                            header = RecipeDetailHeaderConfigBuilder().setView(
                                RecipeDetailSuccessHeaderLanroren()
                            ).build()
                        )
                        .build())
                    .build()
            )
            .setItemSelector(
                itemSelector = ItemSelectorConfigBuilder()
                    .setHeader(
                        header = ItemSelectorHeaderConfigBuilder()
                            .setView(view = ItemSelectorHeaderLanroren())
                            .build()
                    )
                    .setSearch(
                        search = ItemSelectorSearchConfigBuilder()
                            .setView(view = ItemSelectorSearchLanroren())
                            .build()
                    )
                    .setSelectedItem(
                        selectedItem = ItemSelectorSelectedItemConfigBuilder()
                            .setView(view = ItemSelectorItemSelectedLanroren())
                            .build()
                    )
                    .setEmpty(
                        empty = EmptyPageConfigBuilder()
                            .setView(view = ItemSelectorEmptyLanroren())
                            .build()
                    )
                    .setSuccess(
                        success = ItemSelectorSuccessConfigBuilder()
                            .setView(view = ItemSelectorSuccessLanroren())
                            .build()
                    )
                    .build()
            )
            .build()
    }

    /**
     * Points the SDK's two shared colour slots at colours from the app's compose theme. These are
     * plain assignments, so running them again, as a second instance does, leaves the same values
     * in place.
     */
    private fun overrideMealzColors() {
        // This is written on every construction without checking the current value, so a primary
        // colour assigned to Colors elsewhere before this runs is replaced here.
        Colors.primary = orange
        // Only primary and secondary are written. Every other Colors property keeps whatever value
        // it held before this method ran.
        Colors.secondary = grey6
    }

    /**
     * Replaces selected SDK icon slots with app drawables. The right-hand side must be a drawable
     * resource id from tech.pelnelor.franprixui.R, since these slots are assigned R.drawable values.
     */
    private fun overrideMealzIcon() {
        // Each of the five assignments replaces one slot on its own. Image properties not listed
        // here keep their current values, so the SDK's other icons are unchanged by this method.
        Image.miamPreparation = R.drawable.ic_mealz_time
        // R.drawable ids are generated fields, so if a drawable named in these lines is removed
        // from the resources, the build fails here rather than at runtime.
        Image.plus = R.drawable.ic_mealz_plus
        // favorite and favoriteFilled are assigned together. If only one of them were overridden,
        // the other slot would keep its previous drawable.
        Image.favorite = R.drawable.heart_lanroren
        // The filled slot takes heart_filled_lanroren, the counterpart of the heart_lanroren
        // drawable assigned on the line above.
        Image.favoriteFilled = R.drawable.heart_filled_lanroren
        // This is the last icon write. It completes before overrideMealzColors and the theme chain
        // run in the initializer, so every view built afterwards is created with all five app
        // drawables already in place.
        Image.swap = R.drawable.refresh_lanroren
    }
}
