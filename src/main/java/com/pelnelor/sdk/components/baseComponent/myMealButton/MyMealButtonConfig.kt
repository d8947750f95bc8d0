/*
 * Bundles the empty-state and success-state configurations of the meal button; each one falls back
 * to its built-in view when it is not passed.
 */
package com.pelnelor.sdk.components.baseComponent.myMealButton

import com.pelnelor.sdk.components.baseComponent.myMealButton.empty.MyMealButtonEmptyConfig
import com.pelnelor.sdk.components.baseComponent.myMealButton.success.MyMealButtonSuccessConfig

class MyMealButtonConfig(
    val empty: MyMealButtonEmptyConfig = MyMealButtonEmptyConfig(),
    val success: MyMealButtonSuccessConfig = MyMealButtonSuccessConfig()
)
