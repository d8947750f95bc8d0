/*
 * Builds the ordered row list for the delivery screen from the fragment's cached fields and hands
 * it to the fragment's adapter. Rows come in this order: news feed, store promotion, header, last
 * order, banners, meal ideas, shopping title, promotion entry, popular categories, separator,
 * regular categories, and the placeholder when categories are missing. It must run only while the
 * fragment's view exists, because it ends by reading the binding.
 */
package com.lanroren.catalogue.screens.delivery

import com.lanroren.catalogue.R
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2Item

/**
 * Implements a function type so each observer can call the instance like a function. The Unit?
 * return comes from the nullable adapter call.
 */
class DeliveryItemsBuilder(
    private val fragment: DeliveryFragment,
) : () -> Unit? {

    override fun invoke(): Unit? {
        val items = ArrayList<G2Item>()

        fragment.newFeedItems?.let {
            items.add(G2ValorisedItem(fragment.newsFeedDef, it))
        }

        if (fragment.isStorePromoBannerDisplayed && fragment.storePromotion != null) {
            items.add(G2ValorisedItem(fragment.storePromotionBannerDef, fragment.storePromotion!!))
        }

        fragment.headerData?.let {
            items.add(G2ValorisedItem(fragment.headerDef, it))
        }

        fragment.lastOderToDisplay?.let {
            items.add(G2ValorisedItem(fragment.lastOrderDef, it))
        }

        // An empty banner list adds no row, the same as a null one.
        if (fragment.banners?.isNotEmpty() == true) {
            fragment.banners?.let {
                items.add(G2ValorisedItem(fragment.bannerDef, it))
            }
        }

        // Meal ideas need a non-empty list and a connected user.
        if (fragment.mealIdeas?.ideas?.isNotEmpty() == true) {
            fragment.mealIdeas?.let {
                if (it.isUserConnected) {
                    items.add(G2ValorisedItem(fragment.mealIdeasDef, it))
                }
            }
        }

        // loading.value must be exactly false. A null value, seen before the first loading
        // emission, keeps the title and promotion rows out.
        if (fragment.viewModel.loading.value == false && fragment.categories != null) {
            items.add(
                G2ValorisedItem(
                    fragment.titleDef,
                    fragment.getString(R.string.delivery_shopping_title),
                ),
            )
        }

        if (fragment.categories != null && fragment.viewModel.loading.value == false) {
            items.add(fragment.promotionDef)
        }

        // For example, categories with 2 popular and 3 regular triples and loading set to false
        // give the title, the promotion, 2 category rows, the separator and 3 category rows: 8
        // rows in all.
        fragment.categories?.popularCategories?.forEach {
            items.add(G2ValorisedItem(fragment.categoryDef, it))
        }

        if (fragment.categories?.popularCategories?.isNotEmpty() == true) {
            items.add(fragment.separatorDef)
        }

        fragment.categories?.regularCategories?.forEach {
            items.add(G2ValorisedItem(fragment.categoryDef, it))
        }

        if (fragment.categories == null) {
            items.add(fragment.placeHolderDef)
        }

        // A read-only copy is published and the whole adapter is refreshed.
        fragment.items = items.toList()
        return fragment.binding.rv.adapter?.notifyDataSetChanged()
    }
}
