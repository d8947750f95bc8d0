package com.lanroren.catalogue.recipes

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.screens.recipe.MyMealActivity
import com.lanroren.catalogue.screens.recipe.RecipesActivity
import com.lanroren.catalogue.screens.recipe.bindRecipeMiam
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.basket.BasketAction
import com.pelnelor.core.localisation.Localisation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.robolectric.shadows.ShadowLog

/** Jobs R1 to R13 from the app's recipe screens, on the stand-in backend; each step builds on the one before. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class RecipesJobsTest : RecipesTestBase() {

    /** R1, R10, R12, R13: the catalogue lists the stand-in's recipes in carousels and tells Piano. */
    @Test fun r01_catalogueShowsTheRecipes() {
        launch(RecipesActivity::class.java)
        await { texts().takeIf { "Spaghetti à la tomate" in it && "Crumble aux pommes" in it } }
        assertTrue(ShadowLog.getLogsForTag("PianoAnalytics").any { "page.display" in it.msg && "courses_recettes" in it.msg })
    }

    /** R1: one category's recipes. */
    @Test fun r02_categoryShowsItsRecipes() {
        val intent = Intent().putExtra(RecipesActivity.CATEGORY_ID_EXTRA, "p2").putExtra(RecipesActivity.CATEGORY_TITLE_EXTRA, "Végétarien")
        launch(RecipesActivity::class.java, intent)
        val shown = await { texts().takeIf { "Crumble aux pommes" in it } }
        assertTrue("Spaghetti à la tomate" !in shown)
    }

    /** R2, R11: a recipe opens with its products, and "add" puts them in the app's cart. */
    @Test fun r03_recipeProductsGoIntoTheCart() {
        launch(RecipesActivity::class.java)
        click("Ajouter")
        await { texts().takeIf { "Spaghetti" in it && "Parmesan râpé" in it } }
        click(Localisation.Ingredient.addProduct(5).localised)
        val cart = await { cart.itemsInCart.value?.takeIf { it.size == 5 } }
        assertEquals(1, cart["1000005"]?.quantity)
    }

    /** R3: my meals lists the recipes in the basket. */
    @Test fun r04_myMealListsTheBasketRecipes() {
        launch(MyMealActivity::class.java)
        await { texts().takeIf { "Spaghetti à la tomate" in it } }
    }

    /** R10: the recipe suggestion inserted in product lists, for the products shown. */
    @Test fun r05_productListSuggestsARecipe() {
        val activity = launch(ComponentActivity::class.java)
        val view = LayoutInflater.from(activity).inflate(R.layout.item_miam_recipe, null)
        activity.setContentView(view)
        bindRecipeMiam(0).bindData(view, arrayListOf("1000011"))
        await { texts().takeIf { activity.getString(R.string.miamTemplates_headerRecipe_title) in it && "Spaghetti à la tomate" in it } }
    }

    /** R5: the heart on a recipe card saves the like. */
    @Test fun r06_heartLikesTheRecipe() {
        launch(RecipesActivity::class.java)
        val heart = await { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("favorite unfilled") == true } }
        clickNode(heart)
        await { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("favorite filled") == true } }
    }

    /** R9: a sponsored recipe's "learn more" opens the brand's blocks. */
    @Test fun r07_sponsorShowsItsBlocks() {
        launch(RecipesActivity::class.java)
        click("Voir plus")
        click("En savoir plus")
        await { texts().takeIf { "Des pâtes italiennes depuis 1950." in it } }
    }

    /** R8: an ingredient's product is swapped for one found in the item selector, and the cart follows. */
    @Test fun r08_productSwapReachesTheCart() {
        launch(RecipesActivity::class.java)
        click("Voir plus")
        click(Localisation.Budget.replaceItem.localised)
        val field = await { nodes().lastOrNull { SemanticsActions.SetText in it.config } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("riz"))
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        await { texts().takeIf { "RIZ BASMATI" in it } }
        click(Localisation.ItemSelector.select.localised)
        MiamDI.basketStore.pushAction(BasketAction.RefreshBasket)
        await { cart.itemsInCart.value?.takeIf { "1000006" in it && "1000005" !in it } }
    }

    /** R11, R12: the delivery store becomes the SDK's point of sale; clearing the cart empties the recipe basket. */
    @Test fun r09_storeAndClearedCartReachTheSdk() {
        get<DeliveryBusinessModel>().setInfos(
            DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(storeId = "1002", slots = emptyList(), storeName = "1002", asap_label = null, storeAddress = "")
        )
        await { MiamDI.pointOfSaleStore.posId?.takeIf { it == "P1002" } }
        cart.deleteCartProducts(false)
        await { MiamDI.basketStore.basket?.takeIf { it.attributes?.recipesInfos.isNullOrEmpty() } }
    }
}
