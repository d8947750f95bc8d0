/*
 * Closes the my-meal screen and opens the recipes screen when invoked as a plain callback.
 */
package com.lanroren.catalogue.screens.recipe

import android.content.Intent

class MyMealBackToRecipesAction(private val activity: MyMealActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
        activity.startActivity(Intent(activity, RecipesActivity::class.java))
    }
}
