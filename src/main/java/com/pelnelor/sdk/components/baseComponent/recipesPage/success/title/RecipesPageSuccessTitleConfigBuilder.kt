/*
 * Collects a replaceable title view, defaulting to the stock implementation, and copies it into an
 * immutable config on build.
 */
package com.pelnelor.sdk.components.baseComponent.recipesPage.success.title

class RecipesPageSuccessTitleConfigBuilder {

    var view: RecipesPageSuccessTitle = RecipesPageSuccessTitleImp()

    @PublishedApi
    internal fun build(): RecipesPageSuccessTitleConfig {
        return RecipesPageSuccessTitleConfig(view = view)
    }
}
