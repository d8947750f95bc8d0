/*
 * Mutable builder for RecipeDetailInfoConfig whose fields can be set directly, through chainable
 * setters or, for the counter, through a nested block.
 */
package com.pelnelor.sdk.components.recipeDetail.success.info

import com.pelnelor.sdk.components.baseComponent.counter.CounterConfig
import com.pelnelor.sdk.components.baseComponent.counter.CounterConfigBuilder

class RecipeDetailInfoConfigBuilder {
    var view: RecipeDetailInfo = RecipeDetailInfoImp()
    var counter: CounterConfig? = null

    /**
     * Replaces any earlier counter with one built by applying init to a fresh
     * CounterConfigBuilder.
     */
    fun counter(init: CounterConfigBuilder.() -> Unit) {
        this.counter = CounterConfigBuilder().apply(init).build()
    }

    @PublishedApi
    internal fun build(): RecipeDetailInfoConfig {
        return RecipeDetailInfoConfig(
            view = view,
            counter = counter
        )
    }

    /**
     * Setters return this so calls can be chained.
     */
    fun setView(view: RecipeDetailInfo): RecipeDetailInfoConfigBuilder {
        this.view = view
        return this
    }

    fun setCounter(counter: CounterConfig?): RecipeDetailInfoConfigBuilder {
        this.counter = counter
        return this
    }
}
