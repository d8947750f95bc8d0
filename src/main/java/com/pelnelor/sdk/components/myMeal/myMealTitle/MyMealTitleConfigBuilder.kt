/*
 * Mutable builder: build wraps the chosen title view, MyMealTitleImp unless replaced, into a
 * MyMealTitleConfig.
 */
package com.pelnelor.sdk.components.myMeal.myMealTitle

class MyMealTitleConfigBuilder {
    var view: MyMealTitle = MyMealTitleImp()

    @PublishedApi
    internal fun build() = MyMealTitleConfig(view = view)
}
