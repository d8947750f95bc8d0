package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.loading

/**
 * Builder for [MyMealRecipeCardLoadingConfig].
 *
 */
public class MyMealRecipeCardLoadingConfigBuilder internal constructor() {
    /**
     * The view used for [MyMealRecipeCardLoading].
     * By default, it's set to [MyMealRecipeCardLoadingImp].
     */
    public var view: MyMealRecipeCardLoading = MyMealRecipeCardLoadingImp()

    @PublishedApi
    internal fun build(): MyMealRecipeCardLoadingConfig {
        // Uses the view set at build time; later changes to the builder are ignored.
        return MyMealRecipeCardLoadingConfig(view)
    }
}
