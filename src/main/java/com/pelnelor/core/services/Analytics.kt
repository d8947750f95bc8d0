/*
 * Turns each analytics call into an AnalyticEvent and pushes it to the analytics notifier held by
 * MiamDI, with no sending of its own. init stores the domain that every later event carries. It
 * has to run before the first sendEvent for events to hold the right domain.
 */
package com.pelnelor.core.services

import com.pelnelor.core.di.MiamDI

/**
 * Sends the SDK's analytics events to the host through the analytics notifier, tagged with the
 * domain given in the SDK key.
 */
class Analytics {
    /**
     * Shared by all events until init replaces it.
     */
    private var domain: String = ""

    fun init(domain: String) {
        this.domain = domain
    }

    /**
     * The type becomes the event name, and the url is passed as given, for example a
     * PlausiblePaths path.
     */
    fun sendEvent(type: String, url: String, props: PlausibleProps) {
        MiamDI.analyticsNotifier.push(AnalyticEvent(type, url, domain, props))
    }

    enum class PlausiblePaths(val path: String) {
        RECIPE_MEAL_PLANNER("/meal-planner"),
        RECIPE_MEAL_PLANNER_RESULT("/meal-planner/results"),
        RECIPE_MEAL_PLANNER_CATALOG("/meal-planner/catalog"),
        RECIPE_MEAL_PLANNER_BASKET_PREVIEW("/meal-planner/basket-preview"),
        RECIPE_MEAL_PLANNER_CONFIRMATION("/meal-planner/confirmation")
    }

    /**
     * Every property is optional and defaults to null, so each event fills only the fields it
     * needs.
     */
    data class PlausibleProps(
        val recipeId: String? = null,
        val recipeSlug: String? = null,
        val recipeName: String? = null,
        val entryName: String? = null,
        val name: String? = null,
        val id: String? = null,
        val itemId: String? = null,
        val ean: String? = null,
        val previousItemId: String? = null,
        val previousEan: String? = null,
        val newItemId: String? = null,
        val newEan: String? = null,
        val oldQuantity: String? = null,
        val quantityChanged: Boolean? = null,
        val amount: String? = null,
        val search: String? = null,
        val revenueAmount: Float? = null,
        val cartPrice: String? = null,
        val cartPosId: String? = null,
        val cartPosIdWithPrice: String? = null,
        val paywallName: String? = null,
        val product0ProductId: String? = null,
        val product0ProductEan: String? = null,
        val product0Quantity: String? = null,
        val nb_personnes: String? = null,
        val nb_repas: String? = null,
        val budget: String? = null,
        val budget_utilise: String? = null,
        val utilisations_total: String? = null,
        val temps_passe: String? = null,
    )
}
