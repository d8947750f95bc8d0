/*
 * Wraps one Android module's resource ids, plus colour values given as literals, in moko-resources
 * types grouped by kind, so shared code can name a colour, drawable, string or plural through one
 * object. Each nested object implements ResourceContainer for its kind and holds read-only
 * properties built when that object is first accessed. Colours come from integer literals in this
 * file. Images, strings and plurals only hold ids from the imported R class, and their content
 * lives in the module's resource files. Every member is a val, so callers may read any of them in
 * any order.
 */
package com.pelnelor.core.resources

import com.pelnelor.kmm_miam_sdk.android.R
import dev.icerock.moko.graphics.Color
import dev.icerock.moko.resources.AssetResource
import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

/**
 * As Kotlin objects, this holder and each nested container are singletons. A nested object's
 * properties are initialised when that nested object is first accessed, not when MiamCoreResources
 * itself is touched, so reading one colour does not build the string or image tables.
 */
object MiamCoreResources {
    /**
     * No colors.xml stands behind this table: every value is an integer literal passed to moko
     * Color, so changing a colour means editing the literal here. Single entries give one colour
     * in every theme, and Themed entries take the light-theme colour first and the dark-theme
     * colour second. Many entries repeat another entry's literal instead of referring to that
     * property, so editing one leaves its copies unchanged, and a maintainer must search for the
     * literal to update them all.
     */
    object colors : ResourceContainer<ColorResource> {
        /**
         * This literal is copied into the light value of mealzPrimary and the dark value of
         * mealzPrimaryBackground. Change those too if the brand blue changes.
         */
        val mealzDarkBlue = ColorResource.Single(Color(594841599L))
        val mealzDarkerBlue = ColorResource.Single(Color(8229631L))
        val mealzDarkestBlue = ColorResource.Single(Color(523584511L))
        /**
         * This literal is copied into the dark value of mealzPrimaryText and the light value of
         * mealzPrimaryBackground.
         */
        val mealzLightBlue = ColorResource.Single(Color(3184844031L))
        val mealzLighterBlue = ColorResource.Single(Color(3039249407L))
        /**
         * This literal is copied into the dark value of mealzPrimary and into mealzAuxiliary.
         */
        val mealzLightestBlue = ColorResource.Single(Color(1118020351L))
        /**
         * This literal is copied into the dark values of mealzItemSelectedBackground and
         * mealzLightBackground, and into the light value of mealzGrayText.
         */
        val mealzDarkGray = ColorResource.Single(Color(1448498687L))
        val mealzDarkerGray = ColorResource.Single(Color(1247043071L))
        /**
         * This literal is copied into the light value of mealzStandardDarkText and the dark value
         * of mealzStandardLightText.
         */
        val mealzDarkestGray = ColorResource.Single(Color(791820031L))
        /**
         * This literal is copied into the dark value of mealzGrayText and the light value of
         * mealzLightBackground.
         */
        val mealzLightGray = ColorResource.Single(Color(3941264127L))
        val mealzLighterGray = ColorResource.Single(Color(3655196927L))
        val mealzLightestGray = ColorResource.Single(Color(3941264127L))
        /**
         * This literal is copied into the light value of mealzStandardLightText and the dark
         * values of mealzStandardDarkText and mealzBorder.
         */
        val mealzWhite = ColorResource.Single(Color(4194041343L))
        val mealzUnpureWhite = ColorResource.Single(Color(4261281279L))
        val mealzRed = ColorResource.Single(Color(3860284927L))
        /**
         * mealzDanger below repeats this literal, so the two only stay equal if both are edited.
         */
        val mealzBurgundy = ColorResource.Single(Color(2668964095L))
        val mealzPinkishRed = ColorResource.Single(Color(1118020351L))
        /**
         * mealzErrorBackground below repeats this literal.
         */
        val mealzSalmon = ColorResource.Single(Color(4242723839L))
        val mealzMustard = ColorResource.Single(Color(1118020351L))
        /**
         * mealzWarning below repeats this literal.
         */
        val mealzBrownishYellow = ColorResource.Single(Color(4292518655L))
        /**
         * mealzSuccess below repeats this literal.
         */
        val mealzGreen = ColorResource.Single(Color(678825471L))
        /**
         * The light value appears in no other entry in this table. The dark value is a copy of
         * mealzDarkGray's literal, so in dark theme the selected background matches mealzDarkGray.
         */
        val mealzItemSelectedBackground =
            ColorResource.Themed(Color(4042519807L), Color(1448498687L))
        /**
         * Light value copies mealzDarkestBlue and dark value copies mealzLightBlue, so this entry
         * switches between two palette blues with the theme.
         */
        val mealzPrimaryText = ColorResource.Themed(Color(523584511L), Color(3184844031L))
        /**
         * This entry and mealzStandardDarkText use the same two literals, those of mealzWhite and
         * mealzDarkestGray, in opposite order. Each one's light-theme colour is therefore the
         * other's dark-theme colour, and editing one pair without the other breaks that mirror.
         */
        val mealzStandardLightText = ColorResource.Themed(Color(4194041343L), Color(791820031L))
        val mealzStandardDarkText = ColorResource.Themed(Color(791820031L), Color(4194041343L))
        /**
         * Light value copies mealzDarkGray and dark value copies mealzLightGray.
         */
        val mealzGrayText = ColorResource.Themed(Color(1448498687L), Color(3941264127L))
        /**
         * Light value copies mealzDarkBlue and dark value copies mealzLightestBlue.
         */
        val mealzPrimary = ColorResource.Themed(Color(594841599L), Color(1118020351L))
        /**
         * Light value copies mealzLightBlue and dark value copies mealzDarkBlue. In dark theme
         * this background therefore takes the same colour that mealzPrimary uses in light theme.
         */
        val mealzPrimaryBackground = ColorResource.Themed(Color(3184844031L), Color(594841599L))
        /**
         * Light value copies mealzLighterGray and dark value copies mealzWhite.
         */
        val mealzBorder = ColorResource.Themed(Color(3655196927L), Color(4194041343L))
        /**
         * Light value copies mealzDarkGray's partner mealzLightGray, and dark value copies
         * mealzDarkGray, the reverse of mealzGrayText's pair.
         */
        val mealzLightBackground = ColorResource.Themed(Color(3941264127L), Color(1448498687L))
        /**
         * The five status entries from here on are Single, so they keep one colour in both themes.
         * Each copies the literal of a palette entry above: mealzBurgundy here, then
         * mealzLightestBlue, mealzGreen, mealzBrownishYellow and mealzSalmon.
         */
        val mealzDanger = ColorResource.Single(Color(2668964095L))
        val mealzAuxiliary = ColorResource.Single(Color(1118020351L))
        val mealzSuccess = ColorResource.Single(Color(678825471L))
        val mealzWarning = ColorResource.Single(Color(4292518655L))
        val mealzErrorBackground = ColorResource.Single(Color(4242723839L))
    }

    /**
     * Each entry only wraps a drawable id from the imported R class. The id is fixed at build
     * time, so renaming or deleting a drawable file fails compilation here rather than at run
     * time. Property names are camelCase while the drawable names are all lowercase, because
     * Android resource file names allow only lowercase letters, digits and underscores. A new icon
     * needs both the drawable file and a property here.
     */
    object images : ResourceContainer<ImageResource> {
        /**
         * The wrapper holds only the id. Loading the drawable happens later, when a caller asks
         * moko or Android for it with a context.
         */
        val mealzAlert = ImageResource(R.drawable.mealzalert)
        val mealzArrow = ImageResource(R.drawable.mealzarrow)
        val mealzBasket = ImageResource(R.drawable.mealzbasket)
        val mealzBasketCheck = ImageResource(R.drawable.mealzbasketcheck)
        val mealzCaret = ImageResource(R.drawable.mealzcaret)
        val mealzCheck = ImageResource(R.drawable.mealzcheck)
        val mealzChefHat = ImageResource(R.drawable.mealzchefhat)
        val mealzCutlery = ImageResource(R.drawable.mealzcutlery)
        val mealzEdit = ImageResource(R.drawable.mealzedit)
        val mealzEye = ImageResource(R.drawable.mealzeye)
        val mealzFeelingBlue = ImageResource(R.drawable.mealzfeelingblue)
        val mealzFilters = ImageResource(R.drawable.mealzfilters)
        val mealzGuests = ImageResource(R.drawable.mealzguests)
        val mealzHeart = ImageResource(R.drawable.mealzheart)
        val mealzHeartFilled = ImageResource(R.drawable.mealzheartfilled)
        val mealzHome = ImageResource(R.drawable.mealzhome)
        val mealzKnife = ImageResource(R.drawable.mealzknife)
        /**
         * The capital letters in the property name have no counterpart in the drawable name.
         */
        val mealzMealPlannerCTA = ImageResource(R.drawable.mealzmealplannercta)
        val mealzMenu = ImageResource(R.drawable.mealzmenu)
        val mealzMinus = ImageResource(R.drawable.mealzminus)
        val mealzPan = ImageResource(R.drawable.mealzpan)
        val mealzPlus = ImageResource(R.drawable.mealzplus)
        val mealzReset = ImageResource(R.drawable.mealzreset)
        val mealzSearch = ImageResource(R.drawable.mealzsearch)
        val mealzShop = ImageResource(R.drawable.mealzshop)
        val mealzSwap = ImageResource(R.drawable.mealzswap)
        val mealzTime = ImageResource(R.drawable.mealztime)
        val mealzTrash = ImageResource(R.drawable.mealztrash)
        val mealzUser = ImageResource(R.drawable.mealzuser)
        val mealzUserAdd = ImageResource(R.drawable.mealzuseradd)
    }

    /**
     * Each property wraps a string id from R and holds no text itself. The text, its translations
     * and any format placeholders live in the Android string resources and are resolved when a
     * caller reads or formats the StringResource with a context. Each Kotlin name here equals its
     * R key character for character, so renaming the key in the resource files also means renaming
     * the property and every caller.
     */
    object strings : ResourceContainer<StringResource> {
        /**
         * The keys are grouped by the word after the prefix: recipe, details, ingredient, basket,
         * catalog, favorites, item_selector, preferences, price, tag, filter, counter, my_meals,
         * sponsor, budget and meal_planner. A new key fits most easily next to its group.
         */
        val com_pelnelor_recipe_add = StringResource(R.string.com_pelnelor_recipe_add)
        val com_pelnelor_recipe_add_products =
            StringResource(R.string.com_pelnelor_recipe_add_products)
        val com_pelnelor_recipe_added = StringResource(R.string.com_pelnelor_recipe_added)
        val com_pelnelor_recipe_difficulty_low =
            StringResource(R.string.com_pelnelor_recipe_difficulty_low)
        val com_pelnelor_recipe_difficulty_medium =
            StringResource(R.string.com_pelnelor_recipe_difficulty_medium)
        val com_pelnelor_recipe_difficulty_high =
            StringResource(R.string.com_pelnelor_recipe_difficulty_high)
        val com_pelnelor_recipe_is_in_cart =
            StringResource(R.string.com_pelnelor_recipe_is_in_cart)
        val com_pelnelor_recipe_cook_time =
            StringResource(R.string.com_pelnelor_recipe_cook_time)
        val com_pelnelor_recipe_preparation_time =
            StringResource(R.string.com_pelnelor_recipe_preparation_time)
        val com_pelnelor_recipe_resting_time =
            StringResource(R.string.com_pelnelor_recipe_resting_time)
        val com_pelnelor_recipe_steps = StringResource(R.string.com_pelnelor_recipe_steps)
        /**
         * Although the text may hold a count, this is a plain string and not a plural, so its
         * wording cannot change with the number unless the caller picks the text.
         */
        val com_pelnelor_recipe_number_of_ingredients =
            StringResource(
                R.string.com_pelnelor_recipe_number_of_ingredients
            )
        val com_pelnelor_recipe_check_basket_preview =
            StringResource(
                R.string.com_pelnelor_recipe_check_basket_preview
            )
        val com_pelnelor_recipe_flag = StringResource(R.string.com_pelnelor_recipe_flag)
        val com_pelnelor_recipe_per_person =
            StringResource(R.string.com_pelnelor_recipe_per_person)
        val com_pelnelor_details_add_all_products =
            StringResource(R.string.com_pelnelor_details_add_all_products)
        val com_pelnelor_details_shopping =
            StringResource(R.string.com_pelnelor_details_shopping)
        val com_pelnelor_details_cooking =
            StringResource(R.string.com_pelnelor_details_cooking)
        val com_pelnelor_details_in_my_basket =
            StringResource(R.string.com_pelnelor_details_in_my_basket)
        val com_pelnelor_details_continue_shopping =
            StringResource(
                R.string.com_pelnelor_details_continue_shopping
            )
        val com_pelnelor_details_see_more =
            StringResource(R.string.com_pelnelor_details_see_more)
        val com_pelnelor_details_legal =
            StringResource(R.string.com_pelnelor_details_legal)
        val com_pelnelor_details_prevention =
            StringResource(R.string.com_pelnelor_details_prevention)
        val com_pelnelor_details_often_deleted =
            StringResource(R.string.com_pelnelor_details_often_deleted)
        /**
         * This key does not share the com_pelnelor prefix of its neighbours. Callers must use the
         * name exactly as written, since it is bound to R.string.come_miam_detail_unavailable.
         */
        val come_miam_detail_unavailable =
            StringResource(R.string.come_miam_detail_unavailable)
        val com_pelnelor_ingredient_will_not_be_added =
            StringResource(
                R.string.com_pelnelor_ingredient_will_not_be_added
            )
        val com_pelnelor_ingredient_not_available =
            StringResource(
                R.string.com_pelnelor_ingredient_not_available
            )
        val com_pelnelor_ingredient_ignore_product =
            StringResource(
                R.string.com_pelnelor_ingredient_ignore_product
            )
        val com_pelnelor_ingredient_choose_product =
            StringResource(
                R.string.com_pelnelor_ingredient_choose_product
            )
        val com_pelnelor_basket_recipe_added =
            StringResource(R.string.com_pelnelor_basket_recipe_added)
        val com_pelnelor_basket_continue_shopping =
            StringResource(
                R.string.com_pelnelor_basket_continue_shopping
            )
        val com_pelnelor_basket_more_details =
            StringResource(R.string.com_pelnelor_basket_more_details)
        val com_pelnelor_basket_remove_recipe =
            StringResource(R.string.com_pelnelor_basket_remove_recipe)
        val com_pelnelor_basket_unavailable_products =
            StringResource(
                R.string.com_pelnelor_basket_unavailable_products
            )
        val com_pelnelor_basket_owned_products =
            StringResource(R.string.com_pelnelor_basket_owned_products)
        val com_pelnelor_basket_removed_products =
            StringResource(R.string.com_pelnelor_basket_removed_products)
        val com_pelnelor_basket_swap_product =
            StringResource(R.string.com_pelnelor_basket_swap_product)
        val com_pelnelor_basket_add_product =
            StringResource(R.string.com_pelnelor_basket_add_product)
        val com_pelnelor_basket_person =
            StringResource(R.string.com_pelnelor_basket_person)
        val com_pelnelor_basket_sponsored =
            StringResource(R.string.com_pelnelor_basket_sponsored)
        val com_pelnelor_basket_product_in_recipes =
            StringResource(
                R.string.com_pelnelor_basket_product_in_recipes
            )
        val com_pelnelor_basket_product_use_for_recipes =
            StringResource(
                R.string.com_pelnelor_basket_product_use_for_recipes
            )
        val com_pelnelor_catalog_title = StringResource(R.string.com_pelnelor_catalog_title)
        val com_pelnelor_catalog_results_title =
            StringResource(R.string.com_pelnelor_catalog_results_title)
        val com_pelnelor_catalog_show_all =
            StringResource(R.string.com_pelnelor_catalog_show_all)
        val com_pelnelor_catalog_loading_text =
            StringResource(R.string.com_pelnelor_catalog_loading_text)
        val com_pelnelor_catalog_favorites_title =
            StringResource(
                R.string.com_pelnelor_catalog_favorites_title
            )
        val com_pelnelor_catalog_filter_difficulty =
            StringResource(
                R.string.com_pelnelor_catalog_filter_difficulty
            )
        val com_pelnelor_catalog_filter_cost_per_person =
            StringResource(
                R.string.com_pelnelor_catalog_filter_cost_per_person
            )
        val com_pelnelor_catalog_filter_preparation_time =
            StringResource(
                R.string.com_pelnelor_catalog_filter_preparation_time
            )
        val com_pelnelor_catalog_filter_title =
            StringResource(R.string.com_pelnelor_catalog_filter_title)
        val com_pelnelor_catalog_filter_remove_filters =
            StringResource(
                R.string.com_pelnelor_catalog_filter_remove_filters
            )
        val com_pelnelor_catalog_filter_show_results =
            StringResource(
                R.string.com_pelnelor_catalog_filter_show_results
            )
        val com_pelnelor_catalog_filter_search_placeholder =
            StringResource(
                R.string.com_pelnelor_catalog_filter_search_placeholder
            )
        val com_pelnelor_catalog_filter_search_prefix =
            StringResource(
                R.string.com_pelnelor_catalog_filter_search_prefix
            )
        val com_pelnelor_catalog_filter_search_title =
            StringResource(
                R.string.com_pelnelor_catalog_filter_search_title
            )
        val com_pelnelor_catalog_preferences_no_result =
            StringResource(
                R.string.com_pelnelor_catalog_preferences_no_result
            )
        /**
         * The property name copies its R key exactly, so it must be used as written.
         */
        val com_pelnelor_catalog_prefrences_try_another =
            StringResource(
                R.string.com_pelnelor_catalog_prefrences_try_another
            )
        val com_pelnelor_catalog_browse_recipes =
            StringResource(
                R.string.com_pelnelor_catalog_browse_recipes
            )
        val com_pelnelor_catalog_no_recipe_found =
            StringResource(
                R.string.com_pelnelor_catalog_no_recipe_found
            )
        val com_pelnelor_catalog_try_another_search =
            StringResource(
                R.string.com_pelnelor_catalog_try_another_search
            )
        val com_pelnelor_catalog_no_recipe_found_filter =
            StringResource(
                R.string.com_pelnelor_catalog_no_recipe_found_filter
            )
        val com_pelnelor_catalog_try_with_other_filter =
            StringResource(
                R.string.com_pelnelor_catalog_try_with_other_filter
            )
        val com_pelnelor_catalog_no_recipe_found_category =
            StringResource(
                R.string.com_pelnelor_catalog_no_recipe_found_category
            )
        val com_pelnelor_catalog_try_with_other_filter_or_preference =
            StringResource(
                R.string.com_pelnelor_catalog_try_with_other_filter_or_preference
            )
        val com_pelnelor_favorites_title =
            StringResource(R.string.com_pelnelor_favorites_title)
        val com_pelnelor_favorites_no_favorites =
            StringResource(
                R.string.com_pelnelor_favorites_no_favorites
            )
        val com_pelnelor_favorites_go_to_catalog =
            StringResource(
                R.string.com_pelnelor_favorites_go_to_catalog
            )
        val com_pelnelor_item_selector_in_basket =
            StringResource(R.string.com_pelnelor_item_selector_in_basket)
        val com_pelnelor_item_selector_add =
            StringResource(R.string.com_pelnelor_item_selector_add)
        val com_pelnelor_item_selector_header_title =
            StringResource(
                R.string.com_pelnelor_item_selector_header_title
            )
        val com_pelnelor_item_selector_select =
            StringResource(R.string.com_pelnelor_item_selector_select)
        val com_pelnelor_item_selector_selected =
            StringResource(R.string.com_pelnelor_item_selector_selected)
        val com_pelnelor_item_selector_search =
            StringResource(R.string.com_pelnelor_item_selector_search)
        val com_pelnelor_item_selector_no_substitution =
            StringResource(
                R.string.com_pelnelor_item_selector_no_substitution
            )
        val com_pelnelor_item_selector_not_found_title =
            StringResource(
                R.string.com_pelnelor_item_selector_not_found_title
            )
        val com_pelnelor_item_selector_not_found_subtitle =
            StringResource(
                R.string.com_pelnelor_item_selector_not_found_subtitle
            )
        val com_pelnelor_item_selector_empty_title =
            StringResource(
                R.string.com_pelnelor_item_selector_empty_title
            )
        val com_pelnelor_item_selector_empty_cta =
            StringResource(
                R.string.com_pelnelor_item_selector_empty_cta
            )
        val com_pelnelor_preferences_title =
            StringResource(R.string.com_pelnelor_preferences_title)
        val com_pelnelor_preferences_cancel =
            StringResource(R.string.com_pelnelor_preferences_cancel)
        val com_pelnelor_preferences_add_tag =
            StringResource(R.string.com_pelnelor_preferences_add_tag)
        val com_pelnelor_preferences_number_of_guests =
            StringResource(
                R.string.com_pelnelor_preferences_number_of_guests
            )
        val com_pelnelor_preferences_diet_title =
            StringResource(R.string.com_pelnelor_preferences_diet_title)
        val com_pelnelor_preferences_tastes_title =
            StringResource(
                R.string.com_pelnelor_preferences_tastes_title
            )
        val com_pelnelor_preferences_cooking_equipment_title =
            StringResource(
                R.string.com_pelnelor_preferences_cooking_equipment_title
            )
        val com_pelnelor_preferences_diet_subtitle =
            StringResource(
                R.string.com_pelnelor_preferences_diet_subtitle
            )
        val com_pelnelor_preferences_tastes_subtitle =
            StringResource(
                R.string.com_pelnelor_preferences_tastes_subtitle
            )
        val com_pelnelor_preferences_cooking_equipment_subtitle =
            StringResource(
                R.string.com_pelnelor_preferences_cooking_equipment_subtitle
            )
        val com_pelnelor_preferences_search_title =
            StringResource(
                R.string.com_pelnelor_preferences_search_title
            )
        val com_pelnelor_preferences_search_placeholder =
            StringResource(
                R.string.com_pelnelor_preferences_search_placeholder
            )
        val com_pelnelor_preferences_empty_title =
            StringResource(
                R.string.com_pelnelor_preferences_empty_title
            )
        /**
         * Only the currency label is stored here. No amount and no number formatting are defined
         * in this object.
         */
        val com_pelnelor_price_currency =
            StringResource(R.string.com_pelnelor_price_currency)
        val com_pelnelor_price_per_guest =
            StringResource(R.string.com_pelnelor_price_per_guest)
        val com_pelnelor_generic_error =
            StringResource(R.string.com_pelnelor_generic_error)
        val com_pelnelor_retry_error = StringResource(R.string.com_pelnelor_retry_error)
        /**
         * This entry and the next share the tag group and the pre and post names. Nothing in this
         * object ties the two together or fixes where a count goes between them.
         */
        val com_pelnelor_tag_pre_recipe_count =
            StringResource(R.string.com_pelnelor_tag_pre_recipe_count)
        val com_pelnelor_tag_post_recipe_count =
            StringResource(R.string.com_pelnelor_tag_post_recipe_count)
        /**
         * These are only labels. No price or time bound is stored in this object, so editing one
         * of these texts does not change what any filter selects.
         */
        val com_pelnelor_filter_less_than_five_euros =
            StringResource(
                R.string.com_pelnelor_filter_less_than_five_euros
            )
        val com_pelnelor_filter_between_five_and_ten_euros =
            StringResource(
                R.string.com_pelnelor_filter_between_five_and_ten_euros
            )
        val com_pelnelor_filter_more_than_ten_euros =
            StringResource(
                R.string.com_pelnelor_filter_more_than_ten_euros
            )
        val com_pelnelor_filter_less_than_fifteen_minutes =
            StringResource(
                R.string.com_pelnelor_filter_less_than_fifteen_minutes
            )
        val com_pelnelor_filter_less_than_thirteen_minutes =
            StringResource(
                R.string.com_pelnelor_filter_less_than_thirteen_minutes
            )
        val com_pelnelor_filter_less_than_one_hour =
            StringResource(
                R.string.com_pelnelor_filter_less_than_one_hour
            )
        val com_pelnelor_filter_less_than_two_hours =
            StringResource(
                R.string.com_pelnelor_filter_less_than_two_hours
            )
        /**
         * This is a plain StringResource, unlike the PluralsResource entries below, so the
         * resource system does not switch its wording between one and many.
         */
        val com_pelnelor_counter_person =
            StringResource(
                R.string.com_pelnelor_counter_person
            )
        val com_pelnelor_my_meals_no_meal_in_basket =
            StringResource(
                R.string.com_pelnelor_my_meals_no_meal_in_basket
            )
        val com_pelnelor_my_meals_go_to_catalog =
            StringResource(
                R.string.com_pelnelor_my_meals_go_to_catalog
            )
        val com_pelnelor_my_meals_title =
            StringResource(
                R.string.com_pelnelor_my_meals_title
            )
        val com_pelnelor_my_meals_see_products =
            StringResource(
                R.string.com_pelnelor_my_meals_see_products
            )
        val com_pelnelor_my_meals_products =
            StringResource(
                R.string.com_pelnelor_my_meals_products
            )
        val com_pelnelor_my_meals_per_person =
            StringResource(
                R.string.com_pelnelor_my_meals_per_person
            )
        val com_pelnelor_my_meals_per_person_text =
            StringResource(
                R.string.com_pelnelor_my_meals_per_person_text
            )

        /**
         * The property name copies its R key exactly, so it must be used as written.
         */
        val com_pelnelor_sponsor_banner_speach =
            StringResource(
                R.string.com_pelnelor_sponsor_banner_speach
            )

        val com_pelnelor_sponsor_banner_more_info =
            StringResource(
                R.string.com_pelnelor_sponsor_banner_more_info
            )

        val com_pelnelor_budget_headline_button =
            StringResource(
                R.string.com_pelnelor_budget_headline_button
            )

        val com_pelnelor_budget_subtext_button =
            StringResource(
                R.string.com_pelnelor_budget_subtext_button
            )

        val com_pelnelor_budget_replace_item =
            StringResource(
                R.string.com_pelnelor_budget_replace_item
            )

        val com_pelnelor_budget_change_recipe =
            StringResource(
                R.string.com_pelnelor_budget_change_recipe
            )

        val com_pelnelor_budget_add_a_meal =
            StringResource(
                R.string.com_pelnelor_budget_add_a_meal
            )

        val com_pelnelor_budget_plan_meals_title =
            StringResource(
                R.string.com_pelnelor_budget_plan_meals_title
            )

        val com_pelnelor_budget_our_collection_title =
            StringResource(
                R.string.com_pelnelor_budget_our_collection_title
            )

        val com_pelnelor_budget_total_budget =
            StringResource(
                R.string.com_pelnelor_budget_total_budget
            )

        val com_pelnelor_budget_number_of_persons =
            StringResource(
                R.string.com_pelnelor_budget_number_of_persons
            )

        val com_pelnelor_budget_number_of_meals =
            StringResource(
                R.string.com_pelnelor_budget_number_of_meals
            )

        val com_pelnelor_budget_search_for_recipe =
            StringResource(
                R.string.com_pelnelor_budget_search_for_recipe
            )

        /**
         * This is a plain string rather than a plural, so any cost or count in it must come from
         * format arguments passed by the caller.
         */
        val com_pelnelor_price_meal_cost =
            StringResource(
                R.string.com_pelnelor_price_meal_cost
            )

        val com_pelnelor_meal_planner_no_results =
            StringResource(
                R.string.com_pelnelor_meal_planner_no_results
            )

        val com_pelnelor_meal_planner_search_failed =
            StringResource(
                R.string.com_pelnelor_meal_planner_search_failed
            )

        val com_pelnelor_meal_planner_finalize =
            StringResource(
                R.string.com_pelnelor_meal_planner_finalize
            )

        val com_pelnelor_meal_planner_promotion =
            StringResource(
                R.string.com_pelnelor_meal_planner_promotion
            )

        val com_pelnelor_meal_planner_products_added_to_basket =
            StringResource(
                R.string.com_pelnelor_meal_planner_products_added_to_basket
            )

        val com_pelnelor_meal_planner_discover =
            StringResource(
                R.string.com_pelnelor_meal_planner_discover
            )

        val com_pelnelor_sponsor_detail_empty_title =
            StringResource(
                R.string.com_pelnelor_sponsor_detail_empty_title
            )

        val com_pelnelor_sponsor_detail_empty_subtitle =
            StringResource(
                R.string.com_pelnelor_sponsor_detail_empty_subtitle
            )

        val com_pelnelor_sponsor_detail_empty_cta =
            StringResource(
                R.string.com_pelnelor_sponsor_detail_empty_cta
            )

        /**
         * These three keys carry no feature prefix. Their placeholders are defined only in the
         * string resources, so the arguments a caller passes when formatting must match the type
         * and number of placeholders there, or formatting fails at run time.
         */
        val formatted_string =
            StringResource(
                R.string.formatted_string
            )

        val formatted_string_in_between =
            StringResource(
                R.string.formatted_string_in_between
            )

        val formatted_int =
            StringResource(
                R.string.formatted_int
            )

        /**
         * The entries from here to the end of this object work like the ones above. They are only
         * written on one line each.
         */
        val com_pelnelor_basket_action_change = StringResource(R.string.com_pelnelor_basket_action_change)

        val com_pelnelor_catalog_customize_preferences = StringResource(R.string.com_pelnelor_catalog_customize_preferences)

        val com_pelnelor_recipe_listing_meal_preparation = StringResource(R.string.com_pelnelor_recipe_listing_meal_preparation)

        /**
         * This key and the next end in _cd. They are ordinary string ids like the rest, with no
         * other handling here.
         */
        val com_pelnelor_search_close_icon_cd = StringResource(R.string.com_pelnelor_search_close_icon_cd)

        val com_pelnelor_search_icon_search_cd = StringResource(R.string.com_pelnelor_search_icon_search_cd)

        val com_pelnelor_selector_recipe_caption = StringResource(R.string.com_pelnelor_selector_recipe_caption)
    }

    /**
     * Each entry wraps an Android plurals id. At lookup the caller passes a quantity, and the
     * current locale's plural rules choose the form. Some locales have more categories than one
     * and other, so every form used must exist in each translation. The trailing commas inside the
     * constructor calls are allowed by Kotlin and change nothing.
     */
    object plurals : ResourceContainer<PluralsResource> {
        /**
         * The plural form is chosen by the quantity given at lookup, so callers must pass the meal
         * count even when the chosen text shows no number.
         */
        val com_pelnelor_my_meals_meal_added = PluralsResource(
            R.plurals.com_pelnelor_my_meals_meal_added,
        )

        val com_pelnelor_basket_product = PluralsResource(
            R.plurals.com_pelnelor_basket_product,
        )

        val com_pelnelor_details_steps = PluralsResource(
            R.plurals.com_pelnelor_details_steps,
        )

        val com_pelnelor_ingredient_add_product = PluralsResource(
            R.plurals.com_pelnelor_ingredient_add_product,
        )

        val com_pelnelor_ingredient_product_added = PluralsResource(
            R.plurals.com_pelnelor_ingredient_product_added,
        )

        val com_pelnelor_my_meals_meal_in_basket = PluralsResource(
            R.plurals.com_pelnelor_my_meals_meal_in_basket,
        )

        val com_pelnelor_ingredient_shared_with_recipe = PluralsResource(
            R.plurals.com_pelnelor_ingredient_shared_with_recipe,
        )

        val com_pelnelor_my_meals_products = PluralsResource(
            R.plurals.com_pelnelor_my_meals_products,
        )

        val com_pelnelor_meal_planner_meals_for = PluralsResource(
            R.plurals.com_pelnelor_meal_planner_meals_for,
        )

        /**
         * Unlike the other plurals, these two keys carry no com_pelnelor prefix. The Kotlin names
         * still have to match the R keys exactly.
         */
        val items = PluralsResource(
            R.plurals.items,
        )

        /**
         * Any placeholders in this plural are defined only in the resource file, so arguments
         * passed when formatting must match them for every plural form.
         */
        val formatted_items = PluralsResource(
            R.plurals.formatted_items,
        )

    }

    /**
     * Declared with no members, so no font can be looked up through this container. Adding one
     * means adding a property here that wraps the matching font resource.
     */
    object fonts: ResourceContainer<FontResource>
    /**
     * Declared with no members, so no asset is reachable through this container.
     */
    object assets: ResourceContainer<AssetResource>
    /**
     * Declared with no members, so no raw file is reachable through this container. This is the
     * last of the five containers.
     */
    object files: ResourceContainer<FileResource>
}
