package com.lanroren.catalogue.recipes

import com.lanroren.catalogue.screens.recipe.RecipesActivity
import com.pelnelor.core.localisation.Localisation
import org.junit.Test
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric

class RecipesCatalogTest : RecipesTestBase() {
    @Test
    fun catalogShowsTheStandInRecipes() {
        val activity = Robolectric.buildActivity(RecipesActivity::class.java).setup().get()
        await { texts().takeIf { "Spaghetti à la tomate" in it } }
        click("Ajouter")
        repeat(60) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        println("TEXTS0 " + texts() + " ADD=" + Localisation.RecipeDetails.addAllProducts.localised)
        await { texts().takeIf { Localisation.RecipeDetails.addAllProducts.localised in it } }
        println("TEXTS " + texts())
        nodes().forEach { n -> println("NODE " + n.id + " " + n.boundsInRoot + " " + n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text) + " " + n.children.size + " " + n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() to it.maxValue() }) }
        click(Localisation.RecipeDetails.addAllProducts.localised)
        runCatching { await { cart.itemsInCart.value?.takeIf { it.size >= 5 } } }
        println("TEXTS2 " + texts())
        println("CART " + cart.itemsInCart.value?.values?.map { it.product?.metiCode to it.quantity })
    }
}
