/*
 * Builds the like button's loading config. The stock spinner stays unless setView replaces it, and
 * setView returns the builder so calls can be chained.
 */
package com.pelnelor.sdk.components.baseComponent.likeButton.loading

class LikeButtonLoadingConfigBuilder {
    var view: LikeButtonLoading = LikeButtonLoadingImp()

    @PublishedApi
    internal fun build() = LikeButtonLoadingConfig(view = view)

    fun setView(view: LikeButtonLoading): LikeButtonLoadingConfigBuilder {
        this.view = view
        return this
    }
}
