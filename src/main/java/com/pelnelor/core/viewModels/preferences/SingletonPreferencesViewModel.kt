/*
 * Builds the preference state on creation. Stored tag ids are matched against the diet and
 * equipment tags fetched from the tags repository, and each stored ingredient id is fetched on its
 * own. Toggling, adding and guest changes only edit the state and, except for guests, recount
 * matching recipes. Nothing is stored until applyPreferences writes the lists, replaces the
 * preferences map and pushes an update. toFilters turns the state into the include and exclude tag
 * filters used both for counting and for the applied map.
 */
package com.pelnelor.core.viewModels.preferences

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.data.datasource.RecipeFilter
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.CheckableTag
import com.pelnelor.core.model.Tag
import com.pelnelor.core.notifier.preferences.PreferencesNotification
import com.pelnelor.core.services.RouteServiceAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The user's recipe preferences: guests, diets, disliked ingredients and cooking equipment. They
 * are kept on the device and sent as tag filters with every recipe search once applied.
 */
class SingletonPreferencesViewModel :
    BaseViewModel<PreferencesContract.Event, PreferencesContract.State, PreferencesContract.Effect>() {
    private val tagsRepository = MiamDI.tagsRepository
    private val userPreferences = MiamDI.userPreferences

    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in preferences $exception")
    }

    /**
     * The applied preferences as recipe filters.
     */
    var preferences: Map<String, String> = mapOf()
        private set

    init {
        loadPreferences()
    }

    override fun createInitialState() = PreferencesContract.State()

    override fun handleEvent(event: PreferencesContract.Event) = Unit

    private fun loadPreferences() {
        launch(coroutineHandler) {
            val diets = userPreferences.getListOrNull(DIETS_KEY).orEmpty()
            val excludedEquipments = userPreferences.getListOrNull(EQUIPMENTS_KEY).orEmpty()
            val ingredients = userPreferences.getListOrNull(INGREDIENTS_KEY).orEmpty()
            val dietTags = tagsRepository.getTags(mapOf(TAG_TYPE to DIET)).map { CheckableTag(it, it.id in diets) }
            // Equipment is stored as the excluded ids, so a checked tag means usable. A tag with
            // no stored entry starts checked, while a diet with no stored entry starts unchecked.
            val equipmentTags = tagsRepository.getTags(mapOf(TAG_TYPE to EQUIPMENT)).map { CheckableTag(it, it.id !in excludedEquipments) }
            // Makes one repository call per stored ingredient id, keeping the stored order.
            val ingredientTags = ingredients.map { CheckableTag(tagsRepository.getTagById(it), true) }
            setState {
                copy(
                    isInSearchPage = false,
                    guests = globalGuestCountOrNull(),
                    diets = dietTags,
                    equipments = equipmentTags,
                    ingredients = ingredientTags,
                )
            }
            // The loaded state counts as applied, so the map matches what was stored.
            preferences = currentState.toFilters()
            countRecipes()
            // Pushed after preferences is set, so listeners read the loaded filters.
            MiamDI.preferencesNotifier.push(PreferencesNotification.PreferencesLoaded)
        }
    }

    /**
     * Reads the stored value, not the state, so a guest change that was not applied is not seen
     * here.
     */
    fun globalGuestCountOrNull(): Int? = userPreferences.getIntOrNull(LOCAL_GUEST_KEY)

    fun changeGlobalGuest(guests: Int) {
        // Guests are no tag filter, so no recount is needed; the value is stored only by
        // applyPreferences.
        setState { copy(guests = guests) }
    }

    fun togglePreference(tagId: String) {
        // The id is looked up in all three lists, and a tag id present in more than one list flips
        // in each.
        setState {
            copy(
                diets = diets.toggle(tagId),
                ingredients = ingredients.toggle(tagId),
                equipments = equipments.toggle(tagId),
            )
        }
        countRecipes()
    }

    fun addIngredientPreference(tag: Tag) {
        setState {
            // Any entry with the same id is removed first, so adding an ingredient already listed,
            // even unchecked, leaves one checked entry at the end.
            copy(ingredients = ingredients.filter { it.tag.id != tag.id } + CheckableTag(tag, true))
        }
        countRecipes()
    }

    fun goToSearchPrefAndPushRoute() {
        setState { copy(isInSearchPage = true) }
        // Both dialog callbacks return the dialog to the preferences page.
        MiamDI.routeService.dispatch(
            RouteServiceAction.SetDialogRoute(Localisation.Preferences.title.localised, { backToPreferences() }, { backToPreferences() })
        )
    }

    fun backToPreferences() {
        setState { copy(isInSearchPage = false) }
    }

    /**
     * Drops the choices not applied.
     */
    fun resetPreferences() {
        loadPreferences()
    }

    fun applyPreferences() {
        val state = currentState
        // A null guest count leaves the stored count as it was.
        state.guests?.let { userPreferences.putInt(LOCAL_GUEST_KEY, it) }
        userPreferences.putList(DIETS_KEY, state.diets.filter { it.isChecked }.map { it.tag.id })
        // Stores unchecked equipment ids, the same meaning loadPreferences reads back.
        userPreferences.putList(EQUIPMENTS_KEY, state.equipments.filterNot { it.isChecked }.map { it.tag.id })
        userPreferences.putList(INGREDIENTS_KEY, state.ingredients.filter { it.isChecked }.map { it.tag.id })
        preferences = state.toFilters()
        MiamDI.preferencesNotifier.push(PreferencesNotification.PreferencesUpdated)
    }

    private fun countRecipes() {
        // The filters are taken before launching, so the reply can be checked against the state it
        // was asked for.
        val filters = currentState.toFilters()
        launch(coroutineHandler) {
            val count = MiamDI.recipeRepository.getRecipeNumberOfResult(filters)
            // Counts may come back out of order: one for choices since changed is dropped.
            setState { if (toFilters() == filters) copy(recipesFound = count) else this }
        }
    }

    private fun List<CheckableTag>.toggle(tagId: String) =
        map { if (it.tag.id == tagId) it.copy(isChecked = !it.isChecked) else it }

    /**
     * Diets are stored and sent as included; ingredients and equipment are sent as excluded.
     */
    private fun PreferencesContract.State.toFilters(): Map<String, String> {
        val included = diets.filter { it.isChecked }.map { it.tag.id }
        val excluded = ingredients.filter { it.isChecked }.map { it.tag.id } +
            equipments.filterNot { it.isChecked }.map { it.tag.id }
        // For example, checked diets d1 and d2, checked ingredient i1 and unchecked equipment e1
        // give INCLUDE_TAGS "d1,d2" and EXCLUDE_TAGS "i1,e1". An empty side adds no key, so
        // nothing chosen gives an empty map.
        return listOfNotNull(
            included.takeIf { it.isNotEmpty() }?.let { RecipeFilter.INCLUDE_TAGS.filterName to it.joinToString(",") },
            excluded.takeIf { it.isNotEmpty() }?.let { RecipeFilter.EXCLUDE_TAGS.filterName to it.joinToString(",") },
        ).toMap()
    }

    companion object {
        /**
         * Public, unlike the other keys, so code outside this class can read the stored guest
         * count.
         */
        const val LOCAL_GUEST_KEY = "preferences_guests"
        private const val DIETS_KEY = "preferences_diets"
        private const val EQUIPMENTS_KEY = "preferences_excluded_equipments"
        private const val INGREDIENTS_KEY = "preferences_excluded_ingredients"
        /**
         * TAG_TYPE with DIET or EQUIPMENT forms the query loadPreferences sends to fetch each tag
         * group.
         */
        private const val TAG_TYPE = "tag_type_id"
        private const val DIET = "diet"
        private const val EQUIPMENT = "equipment"
    }
}
