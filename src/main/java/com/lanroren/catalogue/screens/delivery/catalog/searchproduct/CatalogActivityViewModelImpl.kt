/*
 * Implements the contract by turning each input call into a postValue on one of four
 * MutableLiveData fields, so it may be called from background threads. Because postValue is used,
 * values reach observers on the main thread, and rapid posts may collapse to the last one. Only
 * onSuggestionTabClicked sends an analytics click instead.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.analytics.PianoAnalyticsManager

class CatalogActivityViewModelImpl(private val pianoAnalyticsManager: PianoAnalyticsManager) : CatalogActivityViewModel() {

    override val fragmentToOpen = MutableLiveData<FragmentToOpen>()

    override val oneShotAction = MutableLiveData<OneShotAction>()

    override val searchInputTerm = MutableLiveData<String>()
    override val searchHasFocus = MutableLiveData<Boolean>()

    override fun onNewTerm(term: String?) {
        // A null term counts as length 0. For example, "ab" has length 2 and pops the search
        // fragment, while "abc" opens SearchFragment.
        val hasThreeChars = (term?.length ?: 0) >= 3
        // The term is posted before the length check, even when it is null or shorter than three
        // characters.
        searchInputTerm.postValue(term)
        if (hasThreeChars) {
            fragmentToOpen.postValue(FragmentToOpen.SearchFragment)
        }
        else{
            oneShotAction.postValue(OneShotAction.PopSearchFragment)
        }
    }

    override fun onPopularTermSelected(termSelected: String) {
        oneShotAction.postValue(OneShotAction.SetSearchInputText(termSelected))
    }

    override fun onSearchForcusChanged(hasFocus: Boolean) {
        searchHasFocus.postValue(hasFocus)
    }

    override fun onSuggestionTabClicked() {
        pianoAnalyticsManager.sendPianoClickAction("suggestion_recherche", "menu_nav")
    }

    /**
     * The fields are passed by position in the CatalogFragment constructor's order, so subSlugId
     * goes second, not last as in this signature.
     */
    override fun openShelve(slugId: String?, isFromHome: Boolean, isUnivers: Boolean, isPromotions: Boolean, subSlugId: String?) {
        fragmentToOpen.postValue(
            FragmentToOpen.CatalogFragment(
                slugId,
                subSlugId,
                isUnivers,
                isFromHome,
                isPromotions
            )
        )
    }

    /**
     * This posts the same action as onPopularTermSelected, so both have the same effect on
     * observers.
     */
    override fun updateEditText(text: String) {
        oneShotAction.postValue(OneShotAction.SetSearchInputText(text))
    }
}
