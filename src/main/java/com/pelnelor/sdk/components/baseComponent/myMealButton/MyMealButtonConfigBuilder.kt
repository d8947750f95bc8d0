/*
 * Gathers the empty and success configurations, either through DSL blocks or through a chaining
 * setter. build then packs whatever each field holds at that moment into a MyMealButtonConfig, so
 * the last assignment to each field wins.
 */
package com.pelnelor.sdk.components.baseComponent.myMealButton

import com.pelnelor.sdk.components.baseComponent.myMealButton.empty.MyMealButtonEmptyConfig
import com.pelnelor.sdk.components.baseComponent.myMealButton.empty.MyMealButtonEmptyConfigBuilder
import com.pelnelor.sdk.components.baseComponent.myMealButton.success.MyMealButtonSuccessConfig
import com.pelnelor.sdk.components.baseComponent.myMealButton.success.MyMealButtonSuccessConfigBuilder

class MyMealButtonConfigBuilder {

    var empty = MyMealButtonEmptyConfig()
    var success = MyMealButtonSuccessConfig()

    /**
     * PublishedApi lets public inline functions call this while it stays internal to outside
     * callers.
     */
    @PublishedApi
    internal fun build() = MyMealButtonConfig(empty, success)
    /**
     * Each call starts from a fresh builder, so settings from an earlier empty block are dropped
     * rather than merged.
     */
    fun empty(init: MyMealButtonEmptyConfigBuilder.() -> Unit) {
        empty = MyMealButtonEmptyConfigBuilder().apply { init() }.build()
    }

    fun success(init: MyMealButtonSuccessConfigBuilder.() -> Unit) {
        success = MyMealButtonSuccessConfigBuilder().apply { init() }.build()
    }

    fun setSuccess(success: MyMealButtonSuccessConfig): MyMealButtonConfigBuilder {
        this.success = success
        return this
    }
}
