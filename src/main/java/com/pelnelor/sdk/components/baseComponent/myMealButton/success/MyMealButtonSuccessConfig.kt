/*
 * Wraps the success-state view and defaults it to MyMealButtonSuccessImp when no view is given.
 */
package com.pelnelor.sdk.components.baseComponent.myMealButton.success

class MyMealButtonSuccessConfig(
    val view: MyMealButtonSuccess = MyMealButtonSuccessImp()
)
