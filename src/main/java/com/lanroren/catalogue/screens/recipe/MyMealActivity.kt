/*
 * Shows the MyMeal screen in Compose after binding it to an action that returns to the recipes.
 */
package com.lanroren.catalogue.screens.recipe

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import com.pelnelor.sdk.components.myMeal.MyMeal

class MyMealActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val context = this
            val myMeal = MyMeal(this)
            // The remember call keyed on the activity keeps one action across recompositions,
            // while MyMeal is rebuilt on each pass.
            val action = remember(context) { MyMealBackToRecipesAction(context) }
            myMeal.bind(action)
            myMeal.Content()
        }
    }
}
