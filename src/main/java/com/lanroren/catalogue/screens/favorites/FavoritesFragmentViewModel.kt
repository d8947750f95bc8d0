package com.lanroren.catalogue.screens.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * State of the Favorites tab container, shared with its two pages (products and recipes).
 */
abstract class FavoritesFragmentViewModel : ViewModel() {

    /**
     * Index of the page shown: PRODUCTS_TAB or RECIPES_TAB.
     */
    abstract val selectedTab: LiveData<Int>

    /**
     * Labels of the two pages, in picker order.
     */
    abstract val tabTitles: Pair<String, String>

    abstract fun isConnected(): LiveData<Boolean>

    abstract fun selectTab(index: Int)

    companion object {
        const val PRODUCTS_TAB = 0
        const val RECIPES_TAB = 1
    }
}
