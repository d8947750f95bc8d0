package com.lanroren.catalogue.recipes

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.lanroren.catalogue.screens.recipe.RecipesActivity
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.localisation.Localisation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLog

// Recipe jobs that reach the app's cart; one class each (RecipesTestBase says why).

class RecipeToCartJobTest : RecipesTestBase() {
    /** R2, R11, R13: a recipe opens with its products (Piano hears it opened), and "add" puts them in the app's cart. */
    @Test fun r2_recipeProductsGoIntoTheCart() {
        launch(RecipesActivity::class.java)
        click(Localisation.Recipe.add.localised)
        await { texts().takeIf { "Parmesan râpé" in it } }
        await { ShadowLog.getLogsForTag("PianoAnalytics").firstOrNull { "courses_fiche-recette::-1" in it.msg } }
        click(Localisation.Ingredient.addProduct(5).localised)
        val cart = await { cart.itemsInCart.value?.takeIf { it.size == 5 } }
        assertEquals(1, cart["1000005"]?.quantity)
    }
}

class ProductSwapJobTest : RecipesTestBase() {
    /** R8: an ingredient's product is swapped for one found in the item selector, and the cart follows. */
    @Test fun r8_productSwapReachesTheCart() {
        launch(RecipesActivity::class.java)
        click(Localisation.Recipe.add.localised)
        click(Localisation.Ingredient.addProduct(5).localised)
        await { cart.itemsInCart.value?.takeIf { "1000005" in it } }
        click(Localisation.Budget.replaceItem.localised)
        val field = await { nodes().lastOrNull { SemanticsActions.SetText in it.config } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("riz"))
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        await { texts().takeIf { "RIZ BASMATI" in it } }
        click(Localisation.ItemSelector.select.localised)
        await { cart.itemsInCart.value?.takeIf { "1000006" in it && "1000005" !in it } }
    }
}

class ClearedCartJobTest : RecipesTestBase() {
    /** R11: emptying the app's cart empties the recipe basket. */
    @Test fun r11_clearedCartEmptiesTheRecipeBasket() {
        launch(RecipesActivity::class.java)
        click(Localisation.Recipe.add.localised)
        click(Localisation.Ingredient.addProduct(5).localised)
        await { cart.itemsInCart.value?.takeIf { it.size == 5 } }
        cart.deleteCartProducts(false)
        await { MiamDI.basketStore.basket?.takeIf { it.attributes?.recipesInfos.isNullOrEmpty() } }
    }
}
