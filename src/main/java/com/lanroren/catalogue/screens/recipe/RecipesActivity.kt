/*
 * Shows the SDK recipe catalog, either unfiltered or bound to a category id and title taken from
 * the launch intent. The catalog's back callback leads to goBack, which closes the screen only
 * when the route service has no previous route. Its basket callback leads to goToMyMeal, which
 * replaces this screen with the my-meal one. After the content is set, a catalog-open event is
 * sent with the intent's deep link, but only if the home view model accepts it.
 */
package com.lanroren.catalogue.screens.recipe

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.pelnelor.core.services.RouteService
import com.pelnelor.core.services.RouteServiceInstance
import com.pelnelor.sdk.components.catalog.Catalog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class RecipesActivity : ComponentActivity(), KoinComponent, CoroutineScope by CoroutineScope(Dispatchers.Main) {

    companion object {
        const val CATEGORY_ID_EXTRA = "CATEGORY_ID_EXTRA"
        const val CATEGORY_TITLE_EXTRA = "CATEGORY_TITLE_EXTRA"
        private const val ALL_CATEGORY = "ALL"
    }

    private val homeViewModel: HomeActivityViewModel by viewModel()
    val miamManager: MiamManager by inject()
    val routeService: RouteService = RouteServiceInstance.getInstance()

    @Composable
    private fun CatalogByCategoryId(categoryId: String, title: String) {
        val catalog = Catalog(this)
        // For the ALL category the catalog is shown with no category filter, but the my-meal and
        // back callbacks are still attached.
        if(categoryId != ALL_CATEGORY) {
            catalog.bind(categoryId = categoryId, title = title, goToBasket = ::goToMyMeal, goBack = ::goBack)
        } else {
            catalog.bind(goToBasket = ::goToMyMeal, goBack = ::goBack)
        }
        catalog.Content()
    }

    private fun goBack() {
        // A null previous route means nothing is left to return to, so the activity closes; a
        // non-null result leaves it open.
        if (routeService.previous() == null) {
            finish()
        }
    }

    private fun goToMyMeal(){
        finish()
        startActivity(Intent(this, MyMealActivity::class.java))
    }

    /**
     * Send a screen event with Miam SDK
     */
    private fun sendScreenEvent() {
        val uri = intent.data?.let {
            if (homeViewModel.treatManualDeepLink(it)) {
                // Clearing the data once the link is accepted means any later read of this intent
                // finds no link.
                intent.data = null
                it
            } else {
                null
            }
        }
        miamManager.onUserOpenCatalog(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val categoryId = intent.getStringExtra(CATEGORY_ID_EXTRA)
        val title = intent.getStringExtra(CATEGORY_TITLE_EXTRA) ?: "Nos recettes"

        // System back goes through goBack, so it applies the same route-service check as the
        // catalog's back button instead of always finishing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        setContent {
            // With no category extra the catalog is bound without a filter; any present id, ALL
            // included, goes through CatalogByCategoryId.
            if (categoryId == null) {
                val catalog = Catalog(this)
                catalog.bind(goToBasket = ::goToMyMeal, goBack = ::goBack)
                catalog.Content()
            } else {
                CatalogByCategoryId(categoryId, title)
            }
        }
        sendScreenEvent()
    }
}
