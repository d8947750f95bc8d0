/*
 * Declares what a catalog screen's view model exposes and accepts. Four LiveData streams say which
 * fragment to show, which single-use action to run, and what the search input's text and focus
 * are. The abstract methods are the inputs that feed these streams. FragmentToOpen is either the
 * search fragment or a catalog fragment with its slugs and origin flags.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class CatalogActivityViewModel : ViewModel() {

    abstract val fragmentToOpen: LiveData<FragmentToOpen>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val searchInputTerm: LiveData<String>
    abstract val searchHasFocus: LiveData<Boolean>
    /**
     * The null default for subSlugId is declared here, and overrides inherit it, so callers can
     * leave it out.
     */
    abstract fun openShelve(slugId: String?, isFromHome: Boolean, isUnivers: Boolean, isPromotions: Boolean, subSlugId: String? = null)
    abstract fun onNewTerm(term: String?)
    abstract fun onSearchForcusChanged(hasFocus: Boolean)
    abstract fun onPopularTermSelected(termSelected: String)
    abstract fun onSuggestionTabClicked()
    abstract fun updateEditText(text: String)

    sealed class FragmentToOpen {
        object SearchFragment : FragmentToOpen()
        data class CatalogFragment(
            val slugId: String?,
            val subSlugId: String?,
            val isUnivers: Boolean,
            val isFromHome: Boolean,
            val isPromotions: Boolean,
        ) : FragmentToOpen()
    }

    /**
     * Because these actions are held in LiveData, the latest one is replayed to any observer that
     * subscribes later.
     */
    sealed class OneShotAction {
        data class SetSearchInputText(val text: String) : OneShotAction()
        object PopSearchFragment : OneShotAction()
    }
}
