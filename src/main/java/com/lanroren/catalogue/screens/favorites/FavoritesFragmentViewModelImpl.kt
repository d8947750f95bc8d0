/*
 * Keeps the favourites tab index, starting on products, plus page titles read once from resources
 * at construction, and passes on the connection state from ConnexionBusinessModel as is.
 */
package com.lanroren.catalogue.screens.favorites

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.ConnexionBusinessModel

class FavoritesFragmentViewModelImpl(
    private val connexionModel: ConnexionBusinessModel,
    context: Context
) : FavoritesFragmentViewModel() {

    override val selectedTab = MutableLiveData(PRODUCTS_TAB)

    override val tabTitles = Pair(
        context.getString(R.string.fragmentFavoritesViewModel_title_products),
        context.getString(R.string.fragmentFavoritesViewModel_title_recipes)
    )

    override fun isConnected(): LiveData<Boolean> = connexionModel.connected

    override fun selectTab(index: Int) {
        // Re-selecting the shown page posts nothing, so the page is not rebuilt.
        if (selectedTab.value != index) selectedTab.value = index
    }
}
