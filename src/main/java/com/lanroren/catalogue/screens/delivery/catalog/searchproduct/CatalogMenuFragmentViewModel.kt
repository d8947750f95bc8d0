/*
 * Defines what a catalogue menu screen expects from its view model: subclasses publish the list
 * content, a loading flag and events as LiveData. The view renders RecyclerViewItems and calls
 * each item's onTap lambda, so the view model that built the items also handles their taps. Events
 * such as opening a web view, category or banner, or showing an error message arrive separately
 * through oneShotAction.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class CatalogMenuFragmentViewModel : ViewModel() {

    abstract val viewItems: LiveData<RecyclerViewItems>
    abstract val loading: LiveData<Boolean>
    /**
     * Keeps navigation and error events apart from the list state held in viewItems.
     */
    abstract val oneShotAction: LiveData<OneShotAction>

    sealed class OneShotAction {
        data class OpenWebview(val url: String) : OneShotAction()
        data class OpenCategory(val slug: String, val isUnivers: Boolean) : OneShotAction()
        data class OpenPromotions(val slug: String, val isUnivers: Boolean) : OneShotAction()
        object OpenRecipesCatalog : OneShotAction()
        data class OpenBanner(
            val id: String,
            val title: String?,
            val imageUrl: String?,
            val index: Int
        ) : OneShotAction()
        data class DisplayErrorMessage(val message: String) : OneShotAction()
    }

    data class RecyclerViewItems(
        val univers: List<UniversItem>,
        val clickableLabels: List<ClickableLabel>
    )

    /**
     * shelves and banners default to null, so an item can be built without children; isExpanded
     * and dropDownIcon describe whether it is open.
     */
    data class UniversItem(
        val id: String,
        val color: Int,
        val name: String,
        val isExpanded: Boolean,
        val iconUrl: String?,
        val iconDrawable: Int?,
        val dropDownIcon: Drawable?,
        val shelves: List<CategoryItem>? = null,
        val onTap: () -> Unit,
        val banners: List<BannerItem>? = null
    )

    data class CategoryItem(
        val id: String,
        val name: String,
        val onTap: () -> Unit
    )

    data class ClickableLabel(
        val label: String,
        val onTap: () -> Unit
    )

    data class BannerItem(
        val id: String,
        val onTap: () -> Unit,
        val drawableUrl: String? = null
    )

    /**
     * Each label kind is a singleton object, so a when over LabelType can match on identity.
     */
    sealed class LabelType {
        object JoinLabel : LabelType()
        object LanrorenLabel : LabelType()
        object ActualityLabel : LabelType()
        object StoresLabel : LabelType()
        object BecomeProLabel : LabelType()
    }
}
