package com.lanroren.catalogue.recipes

import com.lanroren.catalogue.screens.recipe.RecipesActivity
import org.junit.Test
import org.robolectric.Robolectric

class RecipesCatalogTest : RecipesTestBase() {
    @Test
    fun catalogShowsTheStandInRecipes() {
        val activity = Robolectric.buildActivity(RecipesActivity::class.java).setup().get()
        Thread.sleep(3000)
        repeat(50) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        println("TEXTS " + texts(activity))
    }
}
