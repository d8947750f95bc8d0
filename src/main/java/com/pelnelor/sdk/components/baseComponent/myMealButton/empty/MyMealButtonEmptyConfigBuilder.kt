/*
 * Builds an empty-state config; view must be assigned before build, or the lateinit access throws.
 */
package com.pelnelor.sdk.components.baseComponent.myMealButton.empty

class MyMealButtonEmptyConfigBuilder {

    lateinit var view: MyMealButtonEmpty

    @PublishedApi
    internal fun build() = MyMealButtonEmptyConfig(view)
}
