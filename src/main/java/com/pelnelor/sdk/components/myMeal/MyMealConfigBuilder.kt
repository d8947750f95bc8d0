/*
 * Collects the My Meal component's settings through a Kotlin DSL and turns them into a
 * MyMealConfig. Each DSL function creates a fresh nested builder, runs the caller's lambda on it,
 * and stores the built result, replacing any earlier value. The set functions store a ready-made
 * config instead and return the builder so calls can be chained. Loading and empty start as null,
 * while title and recipe card start from default configs.
 */
package com.pelnelor.sdk.components.myMeal

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfigBuilder
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfigBuilder
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.MyMealRecipeCardConfig
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.MyMealRecipeCardConfigBuilder
import com.pelnelor.sdk.components.myMeal.myMealTitle.MyMealTitleConfig
import com.pelnelor.sdk.components.myMeal.myMealTitle.MyMealTitleConfigBuilder

public class MyMealConfigBuilder {
    @PublishedApi
    internal var loading: LoaderConfig? = null

    @PublishedApi
    internal var empty: EmptyPageConfig? = null

    @PublishedApi
    internal var title: MyMealTitleConfig = MyMealTitleConfig()

    @PublishedApi
    internal var recipeCard: MyMealRecipeCardConfig = MyMealRecipeCardConfig()

    /**
     * Reads the fields as they are at call time, so later DSL calls do not change a config that
     * was already returned.
     */
    @PublishedApi
    internal fun build() = MyMealConfig(loading, empty, title, recipeCard)

    /**
     * Calling this twice keeps only the second result, and skipping it leaves loading null.
     */
    public fun loading(init: LoaderConfigBuilder.() -> Unit) {
        loading = LoaderConfigBuilder().apply(init).build()
    }

    public fun empty(init: EmptyPageConfigBuilder.() -> Unit) {
        empty = EmptyPageConfigBuilder().apply(init).build()
    }

    public fun title(init: MyMealTitleConfigBuilder.() -> Unit) {
        title = MyMealTitleConfigBuilder().apply(init).build()
    }

    public fun recipeCard(init: MyMealRecipeCardConfigBuilder.() -> Unit) {
        recipeCard = MyMealRecipeCardConfigBuilder().apply(init).build()
    }

    fun setRecipeCard(recipeCard: MyMealRecipeCardConfig): MyMealConfigBuilder {
        this.recipeCard = recipeCard
        return this
    }

    /**
     * Accepts null, which clears an empty-page config that was set earlier.
     */
    fun setEmpty(empty: EmptyPageConfig?): MyMealConfigBuilder {
        this.empty = empty
        return this
    }
}
