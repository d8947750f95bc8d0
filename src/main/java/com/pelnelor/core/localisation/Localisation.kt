/*
 * Maps named texts to resource keys and, on each read, builds an I18n through I18n.string or
 * I18n.plural. A value flows from the shared miamStrings or miamPlurals holder into an I18nString
 * or I18nPlurals request, then through its i18n getter into a finished I18n carrying both the key
 * and the text. Plain labels are getters without arguments; functions pass their value as a format
 * argument, and the plural ones also pass the count as the quantity. The two holders are the only
 * shared state, and no I18n is cached.
 */
package com.pelnelor.core.localisation

import com.pelnelor.core.localisation.i18n.I18n
import com.pelnelor.core.resources.MiamCoreResources

/**
 * Initialised once, when this file's top-level properties are first accessed; if reaching the
 * resources throws, runCatching turns that into null for the life of the process, so every
 * miamStrings?.x below yields null and each entry is built with no resource.
 */
internal val miamStrings = runCatching { MiamCoreResources.strings }.getOrNull()
/**
 * Guarded separately from miamStrings, so the plural holder can be null while the string holder
 * works, leaving only the plural functions without a resource.
 */
internal val miamPlurals = runCatching { MiamCoreResources.plurals }.getOrNull()

/**
 * The SDK's texts, grouped by feature. Each entry is resolved when read, in the locale of the
 * moment; an entry whose resource is missing reads as its key.
 */
object Localisation {
    // Properties here are fixed labels; functions take a count, and only articles selects a plural
    // form, while the others format the count into one fixed wording.
    object Basket {
        object Action {
            /**
             * A getter rather than a stored val: each read creates a new I18nString and resolves
             * it again, whereas an initializer would keep the text from when the object was
             * initialised. Callers that hold the returned I18n keep that moment's text.
             */
            val change: I18n get() = I18n.string("com_pelnelor_basket_action_change", miamStrings?.com_pelnelor_basket_action_change)
        }
        /**
         * Same name as Ingredient.addProduct, but a different key and a plain label; that one is a
         * plural function.
         */
        val addProduct: I18n get() = I18n.string("com_pelnelor_basket_add_product", miamStrings?.com_pelnelor_basket_add_product)
        /**
         * count goes in twice: as quantity it picks the plural form, and as the only argument it
         * fills the placeholder. articles(3) builds I18nPlurals(quantity = 3, args = [3]); with
         * args non-empty, asStringDesc formats rather than returning the bare plural.
         */
        fun articles(count: Int): I18n = I18n.plural("com_pelnelor_basket_product", miamPlurals?.com_pelnelor_basket_product, count, count)
        /**
         * Plain string, not plural: forRecipe(1) and forRecipe(2) use the same resource through
         * I18nString(args = [count]), and only the inserted number differs.
         */
        fun forRecipe(count: Int): I18n = I18n.string("com_pelnelor_basket_product_in_recipes", miamStrings?.com_pelnelor_basket_product_in_recipes, count)
        /**
         * No range check on count here; zero or a negative value is formatted in exactly as
         * passed, which also holds for removedProducts and unavailableProducts.
         */
        fun ownedProducts(count: Int): I18n = I18n.string("com_pelnelor_basket_owned_products", miamStrings?.com_pelnelor_basket_owned_products, count)
        fun removedProducts(count: Int): I18n = I18n.string("com_pelnelor_basket_removed_products", miamStrings?.com_pelnelor_basket_removed_products, count)
        val sponsored: I18n get() = I18n.string("com_pelnelor_basket_sponsored", miamStrings?.com_pelnelor_basket_sponsored)
        val swapProduct: I18n get() = I18n.string("com_pelnelor_basket_swap_product", miamStrings?.com_pelnelor_basket_swap_product)
        fun unavailableProducts(count: Int): I18n = I18n.string("com_pelnelor_basket_unavailable_products", miamStrings?.com_pelnelor_basket_unavailable_products, count)
    }
    // Budget and meal-planner texts. On each line the key literal and the miamStrings property are
    // written out separately: the literal becomes the accessibility key and the fallback, and the
    // property supplies the resource, so renaming one does not rename the other.
    object Budget {
        val addMealIdea: I18n get() = I18n.string("com_pelnelor_budget_add_a_meal", miamStrings?.com_pelnelor_budget_add_a_meal)
        val mealPlannerDiscover: I18n get() = I18n.string("com_pelnelor_meal_planner_discover", miamStrings?.com_pelnelor_meal_planner_discover)
        val mealPlannerFinalize: I18n get() = I18n.string("com_pelnelor_meal_planner_finalize", miamStrings?.com_pelnelor_meal_planner_finalize)
        /**
         * Plural like Basket.articles: mealPlannerMealsFor(5) builds I18nPlurals(quantity = 5,
         * args = [5]), so the locale's plural rules for 5 pick the form and 5 is inserted.
         */
        fun mealPlannerMealsFor(count: Int): I18n = I18n.plural("com_pelnelor_meal_planner_meals_for", miamPlurals?.com_pelnelor_meal_planner_meals_for, count, count)
        val mealPlannerProductAdded: I18n get() = I18n.string("com_pelnelor_meal_planner_products_added_to_basket", miamStrings?.com_pelnelor_meal_planner_products_added_to_basket)
        val mealPlannerPromotion: I18n get() = I18n.string("com_pelnelor_meal_planner_promotion", miamStrings?.com_pelnelor_meal_planner_promotion)
        val mealPlannerSearchFailed: I18n get() = I18n.string("com_pelnelor_meal_planner_search_failed", miamStrings?.com_pelnelor_meal_planner_search_failed)
        /**
         * Property name and key diverge in several entries, as here where myBudget reads the
         * headline_button key, so trace resources by key, not by property name.
         */
        val myBudget: I18n get() = I18n.string("com_pelnelor_budget_headline_button", miamStrings?.com_pelnelor_budget_headline_button)
        val myBudgetChangeRecipe: I18n get() = I18n.string("com_pelnelor_budget_change_recipe", miamStrings?.com_pelnelor_budget_change_recipe)
        val myBudgetSubtext: I18n get() = I18n.string("com_pelnelor_budget_subtext_button", miamStrings?.com_pelnelor_budget_subtext_button)
        val noResultsForBudget: I18n get() = I18n.string("com_pelnelor_meal_planner_no_results", miamStrings?.com_pelnelor_meal_planner_no_results)
        val numberOfGuestsTitle: I18n get() = I18n.string("com_pelnelor_budget_number_of_persons", miamStrings?.com_pelnelor_budget_number_of_persons)
        val numberOfMealsTitle: I18n get() = I18n.string("com_pelnelor_budget_number_of_meals", miamStrings?.com_pelnelor_budget_number_of_meals)
        val planMealsTitle: I18n get() = I18n.string("com_pelnelor_budget_plan_meals_title", miamStrings?.com_pelnelor_budget_plan_meals_title)
        val replaceItem: I18n get() = I18n.string("com_pelnelor_budget_replace_item", miamStrings?.com_pelnelor_budget_replace_item)
        val totalBudgetTitle: I18n get() = I18n.string("com_pelnelor_budget_total_budget", miamStrings?.com_pelnelor_budget_total_budget)
    }
    // Catalog and filter texts; showResults is the only member that takes an argument, and all
    // others are plain labels.
    object Catalog {
        val costPerPerson: I18n get() = I18n.string("com_pelnelor_catalog_filter_cost_per_person", miamStrings?.com_pelnelor_catalog_filter_cost_per_person)
        val customizePreferences: I18n get() = I18n.string("com_pelnelor_catalog_customize_preferences", miamStrings?.com_pelnelor_catalog_customize_preferences)
        val difficulty: I18n get() = I18n.string("com_pelnelor_catalog_filter_difficulty", miamStrings?.com_pelnelor_catalog_filter_difficulty)
        val favoriteTitle: I18n get() = I18n.string("com_pelnelor_catalog_favorites_title", miamStrings?.com_pelnelor_catalog_favorites_title)
        val filtersTitle: I18n get() = I18n.string("com_pelnelor_catalog_filter_title", miamStrings?.com_pelnelor_catalog_filter_title)
        val loadingText: I18n get() = I18n.string("com_pelnelor_catalog_loading_text", miamStrings?.com_pelnelor_catalog_loading_text)
        val noRecipeFound: I18n get() = I18n.string("com_pelnelor_catalog_no_recipe_found", miamStrings?.com_pelnelor_catalog_no_recipe_found)
        val noRecipeFoundCategory: I18n get() = I18n.string("com_pelnelor_catalog_no_recipe_found_category", miamStrings?.com_pelnelor_catalog_no_recipe_found_category)
        val noRecipeFoundFilter: I18n get() = I18n.string("com_pelnelor_catalog_no_recipe_found_filter", miamStrings?.com_pelnelor_catalog_no_recipe_found_filter)
        val preferencesNoResult: I18n get() = I18n.string("com_pelnelor_catalog_preferences_no_result", miamStrings?.com_pelnelor_catalog_preferences_no_result)
        val preparationTime: I18n get() = I18n.string("com_pelnelor_catalog_filter_preparation_time", miamStrings?.com_pelnelor_catalog_filter_preparation_time)
        val removeFilters: I18n get() = I18n.string("com_pelnelor_catalog_filter_remove_filters", miamStrings?.com_pelnelor_catalog_filter_remove_filters)
        val searchPrefix: I18n get() = I18n.string("com_pelnelor_catalog_filter_search_prefix", miamStrings?.com_pelnelor_catalog_filter_search_prefix)
        val searchTitle: I18n get() = I18n.string("com_pelnelor_catalog_filter_search_title", miamStrings?.com_pelnelor_catalog_filter_search_title)
        val showAll: I18n get() = I18n.string("com_pelnelor_catalog_show_all", miamStrings?.com_pelnelor_catalog_show_all)
        /**
         * params is formatted into a plain string, not a plural: showResults(0) and
         * showResults(12) read the same resource and differ only in the inserted number.
         */
        fun showResults(params: Int): I18n = I18n.string("com_pelnelor_catalog_filter_show_results", miamStrings?.com_pelnelor_catalog_filter_show_results, params)
        val title: I18n get() = I18n.string("com_pelnelor_catalog_title", miamStrings?.com_pelnelor_catalog_title)
        val tryAnotherSearch: I18n get() = I18n.string("com_pelnelor_catalog_try_another_search", miamStrings?.com_pelnelor_catalog_try_another_search)
        val tryWithOtherFilter: I18n get() = I18n.string("com_pelnelor_catalog_try_with_other_filter", miamStrings?.com_pelnelor_catalog_try_with_other_filter)
        val tryWithOtherFilterOrPreferences: I18n get() = I18n.string("com_pelnelor_catalog_try_with_other_filter_or_preference", miamStrings?.com_pelnelor_catalog_try_with_other_filter_or_preference)
    }
    // persons takes no argument and selects no plural form, so the same text comes back regardless
    // of any count.
    object Counter {
        val persons: I18n get() = I18n.string("com_pelnelor_counter_person", miamStrings?.com_pelnelor_counter_person)
    }
    // Error texts; like every entry here, a failure while resolving comes back as an I18n holding
    // the key, not as an exception from the getter.
    object Error {
        val generic: I18n get() = I18n.string("com_pelnelor_generic_error", miamStrings?.com_pelnelor_generic_error)
        val retry: I18n get() = I18n.string("com_pelnelor_retry_error", miamStrings?.com_pelnelor_retry_error)
    }
    object Favorites {
        val noFavorites: I18n get() = I18n.string("com_pelnelor_favorites_no_favorites", miamStrings?.com_pelnelor_favorites_no_favorites)
    }
    // Fixed filter labels without arguments; any amount or duration a name refers to exists only
    // inside the resource text, so changing it means changing the resource, not code.
    object Filters {
        val betweenFiveAndTenEuros: I18n get() = I18n.string("com_pelnelor_filter_between_five_and_ten_euros", miamStrings?.com_pelnelor_filter_between_five_and_ten_euros)
        val lessThanAnHour: I18n get() = I18n.string("com_pelnelor_filter_less_than_one_hour", miamStrings?.com_pelnelor_filter_less_than_one_hour)
        val lessThanFifteenMinutes: I18n get() = I18n.string("com_pelnelor_filter_less_than_fifteen_minutes", miamStrings?.com_pelnelor_filter_less_than_fifteen_minutes)
        val lessThanFiveEuros: I18n get() = I18n.string("com_pelnelor_filter_less_than_five_euros", miamStrings?.com_pelnelor_filter_less_than_five_euros)
        val lessThanThirteenMinutes: I18n get() = I18n.string("com_pelnelor_filter_less_than_thirteen_minutes", miamStrings?.com_pelnelor_filter_less_than_thirteen_minutes)
        val lessThanTwoHours: I18n get() = I18n.string("com_pelnelor_filter_less_than_two_hours", miamStrings?.com_pelnelor_filter_less_than_two_hours)
        val moreThanTenEuros: I18n get() = I18n.string("com_pelnelor_filter_more_than_ten_euros", miamStrings?.com_pelnelor_filter_more_than_ten_euros)
    }
    // Two plural functions, addProduct and productsSharedRecipe, sit next to plain labels.
    object Ingredient {
        /**
         * addProduct(1) builds I18nPlurals(quantity = 1, args = [1]): the plural rules of the
         * current locale for 1 choose the form, and 1 fills its placeholder.
         */
        fun addProduct(count: Int): I18n = I18n.plural("com_pelnelor_ingredient_add_product", miamPlurals?.com_pelnelor_ingredient_add_product, count, count)
        val chooseProduct: I18n get() = I18n.string("com_pelnelor_ingredient_choose_product", miamStrings?.com_pelnelor_ingredient_choose_product)
        val ignoreProduct: I18n get() = I18n.string("com_pelnelor_ingredient_ignore_product", miamStrings?.com_pelnelor_ingredient_ignore_product)
        val notAvailable: I18n get() = I18n.string("com_pelnelor_ingredient_not_available", miamStrings?.com_pelnelor_ingredient_not_available)
        fun productsSharedRecipe(count: Int): I18n = I18n.plural("com_pelnelor_ingredient_shared_with_recipe", miamPlurals?.com_pelnelor_ingredient_shared_with_recipe, count, count)
        val willNotBeAdded: I18n get() = I18n.string("com_pelnelor_ingredient_will_not_be_added", miamStrings?.com_pelnelor_ingredient_will_not_be_added)
    }
    // Item selector texts, all plain labels; select and selected are separate keys and resources.
    object ItemSelector {
        val headerTitle: I18n get() = I18n.string("com_pelnelor_item_selector_header_title", miamStrings?.com_pelnelor_item_selector_header_title)
        val noSubstitution: I18n get() = I18n.string("com_pelnelor_item_selector_no_substitution", miamStrings?.com_pelnelor_item_selector_no_substitution)
        val notFoundSubtitle: I18n get() = I18n.string("com_pelnelor_item_selector_not_found_subtitle", miamStrings?.com_pelnelor_item_selector_not_found_subtitle)
        val notFoundTitle: I18n get() = I18n.string("com_pelnelor_item_selector_not_found_title", miamStrings?.com_pelnelor_item_selector_not_found_title)
        val search: I18n get() = I18n.string("com_pelnelor_item_selector_search", miamStrings?.com_pelnelor_item_selector_search)
        val select: I18n get() = I18n.string("com_pelnelor_item_selector_select", miamStrings?.com_pelnelor_item_selector_select)
        val selected: I18n get() = I18n.string("com_pelnelor_item_selector_selected", miamStrings?.com_pelnelor_item_selector_selected)
    }
    // Declares both a property and a function named perPerson; Kotlin resolves them by call
    // syntax, and each reads its own key.
    object MyMeals {
        val goToCatalog: I18n get() = I18n.string("com_pelnelor_my_meals_go_to_catalog", miamStrings?.com_pelnelor_my_meals_go_to_catalog)
        fun mealsInBasket(count: Int): I18n = I18n.plural("com_pelnelor_my_meals_meal_in_basket", miamPlurals?.com_pelnelor_my_meals_meal_in_basket, count, count)
        val noMealIdeaInBasket: I18n get() = I18n.string("com_pelnelor_my_meals_no_meal_in_basket", miamStrings?.com_pelnelor_my_meals_no_meal_in_basket)
        val perPerson: I18n get() = I18n.string("com_pelnelor_my_meals_per_person", miamStrings?.com_pelnelor_my_meals_per_person)
        /**
         * price is already text and is inserted unchanged, with no number or currency formatting
         * here; perPerson("4.50") puts exactly that string into the template.
         */
        fun perPerson(price: String): I18n = I18n.string("com_pelnelor_my_meals_per_person_text", miamStrings?.com_pelnelor_my_meals_per_person_text, price)
        /**
         * Plural like mealsInBasket: products(2) builds I18nPlurals(quantity = 2, args = [2]).
         */
        fun products(count: Int): I18n = I18n.plural("com_pelnelor_my_meals_products", miamPlurals?.com_pelnelor_my_meals_products, count, count)
        val viewRecipe: I18n get() = I18n.string("com_pelnelor_my_meals_see_products", miamStrings?.com_pelnelor_my_meals_see_products)
    }
    // Preferences texts, all plain labels; numberOfGuests formats no count into its text.
    object Preferences {
        val addTag: I18n get() = I18n.string("com_pelnelor_preferences_add_tag", miamStrings?.com_pelnelor_preferences_add_tag)
        val cancel: I18n get() = I18n.string("com_pelnelor_preferences_cancel", miamStrings?.com_pelnelor_preferences_cancel)
        val cookingEquipmentSubtitle: I18n get() = I18n.string("com_pelnelor_preferences_cooking_equipment_subtitle", miamStrings?.com_pelnelor_preferences_cooking_equipment_subtitle)
        val cookingEquipmentTitle: I18n get() = I18n.string("com_pelnelor_preferences_cooking_equipment_title", miamStrings?.com_pelnelor_preferences_cooking_equipment_title)
        val dietSubtitle: I18n get() = I18n.string("com_pelnelor_preferences_diet_subtitle", miamStrings?.com_pelnelor_preferences_diet_subtitle)
        val dietTitle: I18n get() = I18n.string("com_pelnelor_preferences_diet_title", miamStrings?.com_pelnelor_preferences_diet_title)
        val numberOfGuests: I18n get() = I18n.string("com_pelnelor_preferences_number_of_guests", miamStrings?.com_pelnelor_preferences_number_of_guests)
        val tastesSubtitle: I18n get() = I18n.string("com_pelnelor_preferences_tastes_subtitle", miamStrings?.com_pelnelor_preferences_tastes_subtitle)
        val tastesTitle: I18n get() = I18n.string("com_pelnelor_preferences_tastes_title", miamStrings?.com_pelnelor_preferences_tastes_title)
        val title: I18n get() = I18n.string("com_pelnelor_preferences_title", miamStrings?.com_pelnelor_preferences_title)
    }
    // currency and perGuest are fixed labels; mealCost is the only member that formats a value.
    object Price {
        val currency: I18n get() = I18n.string("com_pelnelor_price_currency", miamStrings?.com_pelnelor_price_currency)
        /**
         * mealCost("12") builds I18nString(args = ["12"]); an empty price is inserted as an empty
         * string, and nothing here rejects it.
         */
        fun mealCost(price: String): I18n = I18n.string("com_pelnelor_price_meal_cost", miamStrings?.com_pelnelor_price_meal_cost, price)
        val perGuest: I18n get() = I18n.string("com_pelnelor_price_per_guest", miamStrings?.com_pelnelor_price_per_guest)
    }
    // Each difficulty level is its own key rather than one formatted string; numberOfIngredients
    // is the only member with an argument.
    object Recipe {
        val add: I18n get() = I18n.string("com_pelnelor_recipe_add", miamStrings?.com_pelnelor_recipe_add)
        val highDifficulty: I18n get() = I18n.string("com_pelnelor_recipe_difficulty_high", miamStrings?.com_pelnelor_recipe_difficulty_high)
        val lowDifficulty: I18n get() = I18n.string("com_pelnelor_recipe_difficulty_low", miamStrings?.com_pelnelor_recipe_difficulty_low)
        val mediumDifficulty: I18n get() = I18n.string("com_pelnelor_recipe_difficulty_medium", miamStrings?.com_pelnelor_recipe_difficulty_medium)
        /**
         * Not plural: numberOfIngredients(1) and numberOfIngredients(8) read the same resource,
         * and only the inserted number changes.
         */
        fun numberOfIngredients(count: Int): I18n = I18n.string("com_pelnelor_recipe_number_of_ingredients", miamStrings?.com_pelnelor_recipe_number_of_ingredients, count)
        val showBasketPreview: I18n get() = I18n.string("com_pelnelor_recipe_check_basket_preview", miamStrings?.com_pelnelor_recipe_check_basket_preview)
        /**
         * Sits under Recipe but uses a details key; the key literal, not the enclosing object, is
         * what becomes the accessibility key.
         */
        val showDetails: I18n get() = I18n.string("com_pelnelor_details_see_more", miamStrings?.com_pelnelor_details_see_more)
        val steps: I18n get() = I18n.string("com_pelnelor_recipe_steps", miamStrings?.com_pelnelor_recipe_steps)
    }
    // Recipe detail texts, all fixed labels with no arguments.
    object RecipeDetails {
        val addAllProducts: I18n get() = I18n.string("com_pelnelor_details_add_all_products", miamStrings?.com_pelnelor_details_add_all_products)
        val continueShopping: I18n get() = I18n.string("com_pelnelor_details_continue_shopping", miamStrings?.com_pelnelor_details_continue_shopping)
        val cooking: I18n get() = I18n.string("com_pelnelor_details_cooking", miamStrings?.com_pelnelor_details_cooking)
        val inMyBasket: I18n get() = I18n.string("com_pelnelor_details_in_my_basket", miamStrings?.com_pelnelor_details_in_my_basket)
        val oftenDeleted: I18n get() = I18n.string("com_pelnelor_details_often_deleted", miamStrings?.com_pelnelor_details_often_deleted)
        val shopping: I18n get() = I18n.string("com_pelnelor_details_shopping", miamStrings?.com_pelnelor_details_shopping)
        val unavailable: I18n get() = I18n.string("come_miam_detail_unavailable", miamStrings?.come_miam_detail_unavailable)
    }
    object RecipeListing {
        val mealPreparation: I18n get() = I18n.string("com_pelnelor_recipe_listing_meal_preparation", miamStrings?.com_pelnelor_recipe_listing_meal_preparation)
    }
    // Search texts; mealPlannerSearchBarHint reads a budget key although it lives in this group.
    object Search {
        val closeIconCd: I18n get() = I18n.string("com_pelnelor_search_close_icon_cd", miamStrings?.com_pelnelor_search_close_icon_cd)
        val iconSearchCd: I18n get() = I18n.string("com_pelnelor_search_icon_search_cd", miamStrings?.com_pelnelor_search_icon_search_cd)
        val mealPlannerSearchBarHint: I18n get() = I18n.string("com_pelnelor_budget_search_for_recipe", miamStrings?.com_pelnelor_budget_search_for_recipe)
    }
    object Selector {
        val recipeCaption: I18n get() = I18n.string("com_pelnelor_selector_recipe_caption", miamStrings?.com_pelnelor_selector_recipe_caption)
    }
    // Both banner texts are plain labels without arguments.
    object SponsorBanner {
        val sponsorBannerMoreInfo: I18n get() = I18n.string("com_pelnelor_sponsor_banner_more_info", miamStrings?.com_pelnelor_sponsor_banner_more_info)
        val sponsorBannerSpeach: I18n get() = I18n.string("com_pelnelor_sponsor_banner_speach", miamStrings?.com_pelnelor_sponsor_banner_speach)
    }
    // Three separate keys, read independently; none take arguments.
    object SponsorDetail {
        val emptyCta: I18n get() = I18n.string("com_pelnelor_sponsor_detail_empty_cta", miamStrings?.com_pelnelor_sponsor_detail_empty_cta)
        val emptySubtitle: I18n get() = I18n.string("com_pelnelor_sponsor_detail_empty_subtitle", miamStrings?.com_pelnelor_sponsor_detail_empty_subtitle)
        val emptyTitle: I18n get() = I18n.string("com_pelnelor_sponsor_detail_empty_title", miamStrings?.com_pelnelor_sponsor_detail_empty_title)
    }
    // Neither text takes a count, so no number is formatted into preRecipeCount or
    // postRecipeCount.
    object Tag {
        val postRecipeCount: I18n get() = I18n.string("com_pelnelor_tag_post_recipe_count", miamStrings?.com_pelnelor_tag_post_recipe_count)
        val preRecipeCount: I18n get() = I18n.string("com_pelnelor_tag_pre_recipe_count", miamStrings?.com_pelnelor_tag_pre_recipe_count)
    }
}
