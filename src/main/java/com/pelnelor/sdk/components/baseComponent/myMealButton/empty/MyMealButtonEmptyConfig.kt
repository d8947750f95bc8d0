/*
 * Wraps the empty-state view and defaults it to MyMealButtonEmptyImp when no view is given.
 */
package com.pelnelor.sdk.components.baseComponent.myMealButton.empty

class MyMealButtonEmptyConfig(
    val view: MyMealButtonEmpty = MyMealButtonEmptyImp()
)
