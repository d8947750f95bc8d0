/*
 * Holds a mutable tag view, set directly or through setView, which build passes into a new config.
 */
package com.pelnelor.sdk.components.recipeDetail.success.tag

class RecipeDetailSuccessTagConfigBuilder {
    var view: RecipeDetailSuccessTag = RecipeDetailSuccessTagImp()

    @PublishedApi
    internal fun build(): RecipeDetailSuccessTagConfig {
        return RecipeDetailSuccessTagConfig(
            view = view,
        )
    }

    /**
     * Returns the builder itself so calls can chain.
     */
    fun setView(view: RecipeDetailSuccessTag): RecipeDetailSuccessTagConfigBuilder {
        this.view = view
        return this
    }
}
