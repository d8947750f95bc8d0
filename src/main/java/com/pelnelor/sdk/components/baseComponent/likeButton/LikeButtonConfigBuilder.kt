/*
 * Collects like button settings in two ways: DSL blocks build a sub-config from a builder lambda,
 * and chainable setters take finished configs. For each part, whichever call runs last wins. build
 * then combines the current pair into a LikeButtonConfig.
 */
package com.pelnelor.sdk.components.baseComponent.likeButton

import com.pelnelor.sdk.components.baseComponent.likeButton.loading.LikeButtonLoadingConfig
import com.pelnelor.sdk.components.baseComponent.likeButton.loading.LikeButtonLoadingConfigBuilder
import com.pelnelor.sdk.components.baseComponent.likeButton.success.LikeButtonSuccessConfig
import com.pelnelor.sdk.components.baseComponent.likeButton.success.LikeButtonSuccessConfigBuilder

class LikeButtonConfigBuilder {
    var success: LikeButtonSuccessConfig = LikeButtonSuccessConfig()
    var loading: LikeButtonLoadingConfig = LikeButtonLoadingConfig()

    /**
     * PublishedApi lets public inline functions call this internal method while it stays hidden
     * from other modules.
     */
    @PublishedApi
    internal fun build(): LikeButtonConfig {
        return LikeButtonConfig(success, loading)
    }

    fun loading(init: LikeButtonLoadingConfigBuilder.() -> Unit) {
        // Builds from a fresh builder, so any earlier loading settings are replaced entirely
        // rather than merged.
        loading = LikeButtonLoadingConfigBuilder().apply(init).build()
    }

    fun success(init: LikeButtonSuccessConfigBuilder.() -> Unit) {
        success = LikeButtonSuccessConfigBuilder().apply(init).build()
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setSuccess(success: LikeButtonSuccessConfig): LikeButtonConfigBuilder {
        this.success = success
        return this
    }

    fun setLoading(loading: LikeButtonLoadingConfig): LikeButtonConfigBuilder {
        this.loading = loading
        return this
    }
}
