/*
 * Checks that string and plural resources from the app, its model module and an SDK module can be
 * formatted with the arguments their callers pass. Each resource id is paired with an argument
 * array, chosen by shape: one Double, one Int, one String, or a fixed array for resources that
 * take several values. Strings go through getString and then format; plurals go through
 * getQuantityString, with the first argument as the count. Formatting throws when a placeholder's
 * type doesn't match, which fails the test. The check helper then requires every text, Int and
 * Long argument to appear in the output and no positional placeholder to remain.
 */
package com.lanroren.catalogue

import android.app.Application
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.lanroren.catalogue.model.R as ModelR
import com.pelnelor.kmm_miam_sdk.android.R as SdkR

/**
 * Runs under the plain Application, so the app's own onCreate never runs and only resources are
 * read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringsWithArgumentsTest {

    @Test
    fun stringsAndPluralsFormatTheArgumentsTheirCallersPass() {
        // Ids from all three R classes resolve through this one Resources object.
        val res = RuntimeEnvironment.getApplication().resources
        // Formatted with 3.456. The check skips Double values, so these ids only have to format
        // without throwing and leave no positional placeholder.
        val oneDouble = listOf(
            R.string.account_card_amount, R.string.cart_amount_for_free_delivery, R.string.cart_recap_cagnotte_available,
            R.string.cart_recap_total_cagnotte, R.string.cart_saving_pormo_label, R.string.catalog_batch_promotion_reached,
            R.string.discount_price, R.string.euros_amount_double, R.string.euros_amount_double_spaced,
            R.string.fidelity_card_bottom_sheet_cagnottage, R.string.home_free_shipping_info_label, R.string.in_cagnotte_label,
            R.string.order_bottomsheet_price, R.string.price, R.string.product_detail_alcohol, R.string.rest_cagnotte_label,
            R.string.store_free_shipping_info_label, R.string.store_km_distance_label, R.string.store_rate_label,
            R.string.store_shipping_info_label, R.string.used_cagnotte_label, ModelR.string.euros_amount_double_coma,
        )
        // Formatted with 7, so the output must contain "7".
        val oneInt = listOf(
            R.string.advantage_fidelity_description_label, R.string.apply_filters_quantity, R.string.bulk_quantity,
            R.string.bulk_quantity_gram, R.string.bulk_quantity_max, R.string.bulk_quantity_min, R.string.cart_nb_products_label,
            R.string.euros_amount, R.string.euros_amount_plus, R.string.fidelity_challenge_completed_description,
            R.string.fidelity_challenge_reward, R.string.fidelity_mentoring_subtitle, R.string.filter_active,
            R.string.mentoring_call_back, R.string.mentoring_no_fid_text, R.string.mentoring_text2, R.string.nb_products,
            R.string.order_recap_fidelity_earning, R.string.products_quantity, R.string.quantity_parenthesis_spaced,
            R.string.store_products_info_label, R.string.widget_article_number_label, R.string.widget_articles_number_label,
            R.string.widget_offers_activated, R.string.widget_one_offer_activated,
            SdkR.string.com_pelnelor_basket_product_in_recipes, SdkR.string.com_pelnelor_basket_owned_products,
            SdkR.string.com_pelnelor_basket_removed_products, SdkR.string.com_pelnelor_basket_unavailable_products,
            SdkR.string.com_pelnelor_catalog_filter_show_results, SdkR.string.com_pelnelor_recipe_number_of_ingredients,
        )
        // Formatted with a fixed text that must appear as given. euros_amount is also in oneInt,
        // so its placeholder must accept both an Int and a String.
        val oneString = listOf(
            R.string.cart_free_delivery_label, R.string.cross_product_title, R.string.delivery_header_preparation_title_storename,
            R.string.enjoy_bibi_promotion_description_with_label, R.string.euros_amount, R.string.fidelity_header_welcoming,
            R.string.hello_username, R.string.mail_send_to, R.string.mentoring_code, R.string.order_id_label,
            R.string.order_preparing_complete_extension, R.string.order_rating_title, R.string.order_tracking_confirmation_subtitle,
            R.string.order_tracking_not_collected_subtitle, R.string.product_promo_detail_label_unit,
            R.string.promo_code_label_applied, R.string.reload_max_amount_info, R.string.shoppin_funnel_payment_cgv_label,
            R.string.store_close_label_nextslot, R.string.store_selected_dialog_label, R.string.store_timing_label_asap_collect,
            R.string.store_timing_label_asap_delivery, R.string.thanks, R.string.widget_euro_equivalence,
            R.string.widget_euros_equivalence, ModelR.string.confirmation_store_name_label, ModelR.string.order_number_prefix_format,
            ModelR.string.screen_update_ko_last_update, ModelR.string.welcome_last_order_time_label,
            SdkR.string.com_pelnelor_my_meals_per_person_text, SdkR.string.com_pelnelor_price_meal_cost,
        )
        // Fixed arrays for resources with several placeholders. A null or Double argument still
        // has to format, but the check skips it: for (10, null), only "10" must show, and for (2,
        // 3.0, 4.2, date), only 2 and the date must show.
        val strings = oneDouble.map { it to arrayOf<Any?>(3.456) } + oneInt.map { it to arrayOf<Any?>(7) } +
            oneString.map { it to arrayOf<Any?>("Zoé") } + listOf(
            R.string.account_mentoring_content to arrayOf<Any?>(10, null), R.string.bulk_invalid_text to arrayOf<Any?>(100, 5000),
            R.string.credit_card_expiry_label to arrayOf<Any?>("03", "2030"),
            R.string.delete_account_email_body to arrayOf<Any?>("2901234", "zoe@x.example", "Zoé", "Martin"),
            R.string.fidelity_more_than_n_days to arrayOf<Any?>(6L),
            R.string.fidelity_only_n_days_more to arrayOf<Any?>(3L), R.string.fidelity_challenge_cgu to arrayOf<Any?>("31/12/2030", "web, app"),
            R.string.mentoring_reward_label to arrayOf<Any?>(5, 10), R.string.mentoring_share_text to arrayOf<Any?>(10, "https://x.example/s", "ZOE42"),
            R.string.order_card_description_scheduled to arrayOf<Any?>("18:00", "24/12"), R.string.order_rating_subtitle to arrayOf<Any?>("Bastille", "24/12"),
            R.string.order_recap_total_earnings to arrayOf<Any?>(1.5, 30), R.string.product_promo_detail_label to arrayOf<Any?>(2, 3.0, 4.2, "31/12/2030"),
            R.string.register_valid_mentor_text to arrayOf<Any?>("Zoé", 10), R.string.string_separator to arrayOf<Any?>("3 articles", "12,00 €"),
            ModelR.string.euros_amount_double_coma to arrayOf<Any?>(2.5f), ModelR.string.between__and__ to arrayOf<Any?>("18:00", "19:00"),
            ModelR.string.almost_really_complete_address to arrayOf<Any?>("rue de l'Exemple", "Paris", "75011"),
            ModelR.string.really_complete_address to arrayOf<Any?>("12", "rue de l'Exemple", "Paris", "75011"),
        )
        // String.format ignores extra arguments. A placeholder the resource lacks would silently
        // drop its value, which is why the check searches the output for each argument.
        for ((id, args) in strings) check(res.getResourceEntryName(id), res.getString(id).format(*args), args)
        // Plurals: the count picks the form, the callers' arguments fill it.
        val plurals = listOf(
            R.plurals.articles, R.plurals.batch_discount_missing_products, R.plurals.deliveryinfo_view_shops,
            R.plurals.mentoring_n_mentored_already_validated, R.plurals.order_bottomsheet_price_label,
            R.plurals.order_bottomsheet_total_articles_label, R.plurals.products_number, R.plurals.quantity_points,
            R.plurals.store_list_number_label, R.plurals.store_rate_number_label, R.plurals.store_zone_number_label,
            R.plurals.widget_points_equivalence, R.plurals.fidelity_new_chest_offers_title_notification, SdkR.plurals.com_pelnelor_basket_product,
            SdkR.plurals.com_pelnelor_meal_planner_meals_for, SdkR.plurals.com_pelnelor_ingredient_add_product,
            SdkR.plurals.com_pelnelor_ingredient_shared_with_recipe, SdkR.plurals.com_pelnelor_my_meals_meal_in_basket,
            SdkR.plurals.com_pelnelor_my_meals_products,
        ).flatMap { listOf(it to arrayOf<Any?>(1), it to arrayOf<Any?>(12)) } + listOf(
            R.plurals.fidelity_challenge_description to arrayOf<Any?>(2, 20), R.plurals.fidelity_challenge_title to arrayOf<Any?>(3, 50),
        )
        // Each plural in the first list is tried with 1 and with 12 to reach both a singular and a
        // plural form. The last two get a count plus one more value, for example 2 to pick the
        // form and 20 to fill the second placeholder.
        for ((id, args) in plurals) {
            // args[0] is both the quantity that picks the form and the first format argument.
            // Every array here starts with an Int, so the cast holds.
            check(res.getResourceEntryName(id), res.getQuantityString(id, args[0] as Int, *args), args)
        }
    }

    /**
     * name is the resource entry name, used only in failure messages.
     */
    private fun check(name: String, text: String, args: Array<Any?>) {
        // A placeholder of the wrong type throws in format; a missing one drops the value: text, Int and Long
        // arguments must show as given.
        for (arg in args.filter { it is String || it is Int || it is Long }) {
            // Int and Long values are compared through toString, so 6L must show as "6".
            assertTrue("$name: \"$text\" lacks $arg", text.contains(arg.toString()))
        }
        // Any "%<digits>$" left in the output, such as an escaped placeholder that formatting
        // turned into literal text, fails the test.
        assertTrue("$name: \"$text\" keeps a placeholder", !Regex("%\\d+\\$").containsMatchIn(text))
    }
}
