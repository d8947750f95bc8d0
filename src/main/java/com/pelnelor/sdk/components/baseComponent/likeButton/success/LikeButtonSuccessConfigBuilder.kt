/*
 * Fluent builder for LikeButtonSuccessConfig; setView must be called before build, since reading
 * the unset lateinit view throws.
 */
package com.pelnelor.sdk.components.baseComponent.likeButton.success

import kotlin.PublishedApi

class LikeButtonSuccessConfigBuilder {

    lateinit var view: LikeButtonSuccess

    @PublishedApi
    internal fun build() = LikeButtonSuccessConfig(view)

    fun setView(view: LikeButtonSuccess): LikeButtonSuccessConfigBuilder {
        this.view = view
        return this
    }
}
