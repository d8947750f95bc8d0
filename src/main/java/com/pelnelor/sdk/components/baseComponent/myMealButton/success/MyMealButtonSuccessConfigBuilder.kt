/*
 * Builds a success-state config; view starts as MyMealButtonSuccessImp, so build works even if
 * view is never set.
 */
package com.pelnelor.sdk.components.baseComponent.myMealButton.success

class MyMealButtonSuccessConfigBuilder {

    var view: MyMealButtonSuccess = MyMealButtonSuccessImp()

    @PublishedApi
    internal fun build() = MyMealButtonSuccessConfig(view)

    fun setView(view: MyMealButtonSuccess): MyMealButtonSuccessConfigBuilder {
        this.view = view
        return this
    }
}
