package com.lanroren.catalogue.recipes

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.screens.home.HomeActivity
import com.lanroren.catalogue.screens.recipe.MyMealActivity
import com.lanroren.catalogue.screens.recipe.RecipesActivity
import com.lanroren.catalogue.screens.recipe.bindRecipeMiam
import com.lanroren.catalogue.withText
import com.lanroren.catalogue.orders.tap
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.RecipeInfos
import com.pelnelor.core.model.Tag
import com.pelnelor.core.model.TagAttributes
import com.pelnelor.core.store.basket.BasketAction
import com.pelnelor.core.viewModels.mealPlanner.form.MealPlannerFormViewModel
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.MiamTheme
import com.pelnelor.sdk.components.MiamThemeBuilder
import com.pelnelor.sdk.components.catalog.Catalog
import com.pelnelor.sdk.components.catalog.success.search.CatalogSuccessSearchImp
import com.pelnelor.sdk.components.catalog.success.search.CatalogSuccessSearchParameters
import com.pelnelor.sdk.components.mealPlanner.meals.footer.MealPlannerFooterImp
import com.pelnelor.sdk.components.mealPlanner.meals.footer.MealsFooterParameters
import com.pelnelor.sdk.components.preferences.Preferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import tech.pelnelor.franprixui.template.catalog.CatalogCategoryLanroren

// Recipe jobs from the app's screens; one class each (RecipesTestBase says why).

class RecipeCatalogueJobTest : RecipesTestBase() {
    /** R1, R10, R13: the catalogue lists the stand-in's recipes in carousels and tells Piano. */
    @Test fun r1_catalogueShowsTheRecipes() {
        launch(RecipesActivity::class.java)
        await { texts().takeIf { "Spaghetti à la tomate" in it && "Crumble aux pommes" in it } }
        assertTrue(ShadowLog.getLogsForTag("PianoAnalytics").any { "page.display" in it.msg && "courses_recettes" in it.msg })
    }
}

class CatalogueMealPlannerJobTest : RecipesTestBase() {
    /** R1, R6: a catalogue given a meal planner offers it above its categories, and the offer opens it. */
    @Test fun r6_catalogueOffersTheMealPlanner() {
        var opened = false
        val activity = launch(ComponentActivity::class.java)
        activity.setContentView(Catalog(activity).apply { bind(goToMealPlanner = { opened = true }) })
        await { texts(activity.window.decorView).takeIf { "Idées de la semaine" in it } }
        click(Localisation.Budget.myBudget.localised)
        assertTrue(opened)
    }
}

class CatalogueSearchJobTest : RecipesTestBase() {
    /** R1: the catalogue's default search field passes each typed text on, before the search is applied. */
    @Test fun r1_typedSearchIsPassedOn() {
        val typed = mutableListOf<String>()
        launch(ComponentActivity::class.java).setContent {
            CatalogSuccessSearchImp().Content(CatalogSuccessSearchParameters(onClose = {}, updateSearch = { typed += it }, onApply = {}))
        }
        val field = await { nodes().lastOrNull { SemanticsActions.SetText in it.config } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("pâtes"))
        await { typed.takeIf { "pâtes" in it } }
    }
}

/** The theme's configs, built as an integrator writes them; no app is started. */
class RecipeThemeTest {
    @Test fun catalogCategoryBlockIsKept() {
        val theme = MiamThemeBuilder()
        with(MiamTheme) { theme.catalog { category { view = CatalogCategoryLanroren() } } }
        assertTrue(theme.catalog.success.categories.category.view is CatalogCategoryLanroren)
    }
}

class RecipeCategoryJobTest : RecipesTestBase() {
    /** R1: a category shows its package's recipes only; opened from the catalogue's list, with its subtitle. */
    @Test fun r1_categoryShowsOnlyItsRecipes() {
        val intent = Intent().putExtra(RecipesActivity.CATEGORY_ID_EXTRA, "p2").putExtra(RecipesActivity.CATEGORY_TITLE_EXTRA, "Végétarien")
        launch(RecipesActivity::class.java, intent)
        val shown = await { texts().takeIf { "Crumble aux pommes" in it } }
        assertTrue("Spaghetti à la tomate" !in shown)
        val catalog = launch(ComponentActivity::class.java).apply { setContentView(Catalog(this)) }.window.decorView
        await { texts(catalog).takeIf { "Végétarien" in it } }
        clickNode(nodes(catalog).filter { Localisation.Catalog.showAll.localised in it.texts() }[1]) // Végétarien's
        await { texts(catalog).takeIf { "Sans viande" in it && "Poêlée de courgettes au riz" in it && "Idées de la semaine" !in it } }
    }
}

class MyMealJobTest : RecipesTestBase() {
    /** R3: my meals lists the basket's recipes; one deleted there leaves the list, and the next card is not left removing. */
    @Test fun r3_myMealListsTheBasketRecipes() {
        MiamDI.basketStore.pushAction(BasketAction.AddRecipesWithIngredients(listOf(RecipeInfos(1, 4), RecipeInfos(3, 4))))
        val myMeal = launch(MyMealActivity::class.java).window.decorView
        await { texts(myMeal).takeIf { "Spaghetti à la tomate" in it && "Pâtes carbonara" in it } }
        fun deleteButtons() = nodes(myMeal).filter { it.describes("delete recipe") }
        clickNode(deleteButtons().first())
        await { texts(myMeal).takeIf { "Spaghetti à la tomate" !in it && "Pâtes carbonara" in it && deleteButtons().size == 1 } }
        assertTrue(MiamDI.basketStore.basket?.hasRecipe("1") == false)
    }
}

class FavouriteRecipesJobTest : RecipesTestBase() {
    /** R5, R4: the heart on a recipe's detail saves the like, and the Favorites tab's recipes page shows the recipe; Piano hears both clicks. */
    @Test fun r4_likedRecipeIsAFavourite() {
        launch(RecipesActivity::class.java)
        click(Localisation.Recipe.add.localised)
        await { texts().takeIf { "Parmesan râpé" in it } }
        clickNode(await { nodes().lastOrNull { it.describes("favorite unfilled") } }) // the detail, the last window
        await { nodes().lastOrNull { it.describes("favorite filled") } }
        val home = launch(HomeActivity::class.java)
        home.findViewById<View>(R.id.tabFavorites).performClick()
        home.window.decorView.withText(home.getString(R.string.fragmentFavoritesViewModel_title_recipes)).tap()
        await { texts(home.window.decorView).takeIf { "Spaghetti à la tomate" in it } }
        val piano = ShadowLog.getLogsForTag("PianoAnalytics").map { it.msg }
        assertTrue(listOf("click=add-to-wishlist_recette", "click=suggestion_recette").all { click -> piano.any { click in it } })
    }
}

class EmptyFavouriteRecipesJobTest : RecipesTestBase() {
    /** R4: with no liked recipe, the Favorites tab's recipes page offers the catalogue, opens it, and stays on show. */
    @Test fun r4_theEmptyFavouritesPageOpensTheCatalogue() {
        val home = launch(HomeActivity::class.java)
        home.findViewById<View>(R.id.tabFavorites).performClick()
        home.window.decorView.withText(home.getString(R.string.fragmentFavoritesViewModel_title_recipes)).tap()
        click(home.getString(tech.pelnelor.franprixui.R.string.mealz_empty_catalog_cta))
        await { texts(home.window.decorView).takeIf { home.getString(tech.pelnelor.franprixui.R.string.mealz_favorites_page_empty_label_no_recipes) in it } }
        val started = generateSequence { shadowOf(home).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertEquals(listOf(RecipesActivity::class.java.name), started.filter { it == RecipesActivity::class.java.name })
    }
}

class MealPlannerJobTest : RecipesTestBase() {
    /** R6: the meal planner picks recipes that fit the budget, none when the budget is too small, and its form says so; its footer's button adds them. */
    @Test fun r6_mealPlannerFitsTheBudget() {
        val planner = MealPlannerFormViewModel()
        assertEquals(2, runBlocking { planner.getRecipesForBudgetConstraint(budget = 60, mealCount = 2, guestCount = 4) }.size)
        assertEquals(emptyList<String>(), runBlocking { planner.getRecipesForBudgetConstraint(budget = 1, mealCount = 2, guestCount = 4) })
        planner.getRecipesMaxCountForBudgetConstraint(budget = 60, guestCount = 4)
        await { planner.currentState.uiState.takeIf { it == ComponentUiState.SUCCESS } }
        planner.getRecipesMaxCountForBudgetConstraint(budget = 1, guestCount = 4)
        await { planner.currentState.uiState.takeIf { it == ComponentUiState.EMPTY } }
        var added = false
        launch(ComponentActivity::class.java).setContent {
            MealPlannerFooterImp().Content(MealsFooterParameters(budget = 60, recipesPrice = 45.0, recipeCount = 2, addAllToBasket = { added = true }))
        }
        click(Localisation.Recipe.add.localised)
        assertTrue(added)
    }
}

class PreferencesJobTest : RecipesTestBase() {
    /** R7: the preferences screen opens, and a diet tapped there counts the recipes that keep to it. */
    @Test fun r7_dietPreferenceFiltersTheRecipes() {
        val activity = launch(ComponentActivity::class.java)
        activity.setContentView(Preferences(activity))
        click("Végétarien")
        await { texts().takeIf { Localisation.Catalog.showResults(3).localised in it } }
    }
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreferencesViewsJobTest : RecipesTestBase() {
    /** R7: the preferences screen's default views: the footer offers to cancel, and a disliked ingredient's chip is filled while checked, white once tapped off. */
    @Test fun r7_preferencesViewsShowTheChoices() {
        val preferences = MiamDI.preferencesViewModel
        await { preferences.currentState.diets.takeIf { it.isNotEmpty() } }
        preferences.addIngredientPreference(Tag("t5", TagAttributes(name = "Tomate", tagTypeId = "ingredient_category")))
        val activity = launch(ComponentActivity::class.java)
        activity.setContentView(Preferences(activity))
        val screen = activity.window.decorView
        val shown = await { texts(screen).takeIf { "Tomate" in it } }
        assertTrue(Localisation.Preferences.cancel.localised in shown)
        assertFalse(Localisation.Catalog.customizePreferences.localised in shown)
        fun chip() = nodes(screen).first { "Tomate" in it.texts() }
        fun filled(): Int {
            var node: SemanticsNode? = chip()
            while (SemanticsActions.OnClick !in node!!.config) node = node.parent
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
            val box = node.boundsInWindow
            return (box.left.toInt() until box.right.toInt()).sumOf { x ->
                (box.top.toInt() until box.bottom.toInt()).count { y -> bitmap.getPixel(x, y) == Colors.primary.toArgb() }
            }
        }
        assertTrue(filled() > 0)
        clickNode(chip())
        await { filled().takeIf { it == 0 } }
    }
}

class SponsorJobTest : RecipesTestBase() {
    /** R9: a sponsored recipe's "learn more" opens the brand's blocks. */
    @Test fun r9_sponsorShowsItsBlocks() {
        launch(RecipesActivity::class.java)
        click(Localisation.Recipe.add.localised)
        click("En savoir plus")
        await { texts().takeIf { "Des pâtes italiennes depuis 1950." in it } }
    }
}

class ProductListRecipeJobTest : RecipesTestBase() {
    /** R10: the recipe suggestion inserted in product lists, for the products shown. */
    @Test fun r10_productListSuggestsARecipe() {
        val activity = launch(ComponentActivity::class.java)
        val view = LayoutInflater.from(activity).inflate(R.layout.item_miam_recipe, null)
        activity.setContentView(view)
        bindRecipeMiam(0).bindData(view, arrayListOf("1000011"))
        await { texts().takeIf { activity.getString(R.string.miamTemplates_headerRecipe_title) in it && "Spaghetti à la tomate" in it } }
    }
}

class RecipeStoreJobTest : RecipesTestBase() {
    /** R11, R12: the delivery store becomes the SDK's point of sale. */
    @Test fun r12_storeBecomesThePointOfSale() {
        app.get<DeliveryBusinessModel>().setInfos(
            DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(storeId = "1002", slots = emptyList(), storeName = "1002", asap_label = null, storeAddress = "")
        )
        await { MiamDI.pointOfSaleStore.posId?.takeIf { it == "P1002" } }
    }
}

class RecipeGuestsJobTest : RecipesTestBase() {
    /** R2: the detail's up arrow adds a guest, and the cooking view's ingredients grow with the guests. */
    @Test fun r2_oneMoreGuestScalesTheIngredientsUp() {
        launch(RecipesActivity::class.java)
        click(Localisation.Recipe.add.localised)
        await { texts().takeIf { "Parmesan râpé" in it } }
        clickNode(await { described("increase quantity") })
        clickNode(nodes().last { Localisation.RecipeDetails.cooking.localised in it.texts() }) // the swapper, below the time tag
        await { texts().takeIf { "500 g" in it && "750 g" in it } }
    }
}
