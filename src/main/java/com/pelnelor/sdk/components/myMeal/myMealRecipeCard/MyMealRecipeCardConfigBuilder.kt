/*
 * Builds a MyMealRecipeCardConfig through a DSL. The loading and success functions each run the
 * caller's lambda on a new nested builder and store the result in place of the default. setSuccess
 * stores a ready-made success config and returns the builder for chaining. No matching setter
 * exists for loading.
 */
package com.pelnelor.sdk.components.myMeal.myMealRecipeCard

import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.loading.MyMealRecipeCardLoadingConfig
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.loading.MyMealRecipeCardLoadingConfigBuilder
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success.MyMealRecipeCardSuccessConfig
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success.MyMealRecipeCardSuccessConfigBuilder

public class MyMealRecipeCardConfigBuilder {
    @PublishedApi
    internal var loading: MyMealRecipeCardLoadingConfig = MyMealRecipeCardLoadingConfig()

    @PublishedApi
    internal var success: MyMealRecipeCardSuccessConfig = MyMealRecipeCardSuccessConfig()

    /**
     * Passes success first to match the config constructor's parameter order, so the two fields
     * are not swapped.
     */
    @PublishedApi
    internal fun build(): MyMealRecipeCardConfig = MyMealRecipeCardConfig(success, loading)

    public fun loading(init: MyMealRecipeCardLoadingConfigBuilder.() -> Unit) {
        loading = MyMealRecipeCardLoadingConfigBuilder().apply(init).build()
    }

    public fun success(init: MyMealRecipeCardSuccessConfigBuilder.() -> Unit) {
        success = MyMealRecipeCardSuccessConfigBuilder().apply(init).build()
    }

    fun setSuccess(recipeCard: MyMealRecipeCardSuccessConfig): MyMealRecipeCardConfigBuilder {
        this.success = recipeCard
        return this
    }
}
