/*
 * Holds the recipe filter screen's state: difficulty, cost and time option groups, plus category,
 * favourite and search fields. Each event or setter that changes state goes through setState and
 * then calls the abstract getRecipeCount, so the count follows the latest selection. Every
 * instance starts from the one state built in the companion object. Applying the filter is
 * signalled through a shared flow read with observeSideEffect, and search text is also sent to
 * analytics after a pause.
 */
package com.pelnelor.core.viewModels.filter

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.data.repository.recipe.RecipeRepositoryImp
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.CatalogFilterOptions
import com.pelnelor.core.services.Analytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class  FilterViewModel(): BaseViewModel<FilterContract.Event, FilterContract.State, FilterContract.Effect>(){


    /**
     * Logs uncaught failures from the coroutines launched with it: the first count request and the
     * apply signal.
     */
    val coroutineHandler = CoroutineExceptionHandler { _, throwable ->
        LogHandler.error("Miam error in singleton filter VM view $throwable")
    }

    companion object{
        /**
         * Built once, when the companion is first used, so option labels are localised at that
         * moment and every instance shares this same starting state.
         */
        val filterState: FilterContract.State
        init {
            val difficulty = listOf(
                CatalogFilterOptions(name = "1", uiLabel =Localisation.Recipe.lowDifficulty.localised),
                CatalogFilterOptions(name = "2", uiLabel =Localisation.Recipe.mediumDifficulty.localised),
                CatalogFilterOptions(name = "3", uiLabel = Localisation.Recipe.highDifficulty.localised))
            val price = listOf(
                CatalogFilterOptions(name = "0-5", uiLabel =  Localisation.Filters.lessThanFiveEuros.localised),
                CatalogFilterOptions(name = "5-10", uiLabel = Localisation.Filters.betweenFiveAndTenEuros.localised),
                CatalogFilterOptions(name = "10-1000", uiLabel = Localisation.Filters.moreThanTenEuros.localised)
            )
            val time = listOf(
                CatalogFilterOptions(name = "15", uiLabel = Localisation.Filters.lessThanFifteenMinutes.localised),
                CatalogFilterOptions(name = "30", uiLabel = Localisation.Filters.lessThanThirteenMinutes.localised),
                CatalogFilterOptions(name = "60", uiLabel = Localisation.Filters.lessThanAnHour.localised),
                CatalogFilterOptions(name = "120",  uiLabel = Localisation.Filters.lessThanTwoHours.localised)
            )

            filterState =  FilterContract.State(
                0,
                difficulty, price, time,
                null, false, null
            )
        }
    }

    val recipeRepositoryImp: RecipeRepositoryImp = MiamDI.recipeRepository
    /**
     * Has no replay, so an OnUpdate emitted while nothing collects observeSideEffect is not
     * delivered later.
     */
    private val sideEffect = MutableSharedFlow<FilterEffect>()
    internal val analyticsService: Analytics = MiamDI.analyticsService

    /**
     * This scope is separate from the one used by launch, which is why dispose cancels the pending
     * search job itself.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var searchJob: Job? = null

    /**
     * Requests a count for the starting state as soon as an instance is created.
     */
    init {
        launch(coroutineHandler) {
            getRecipeCount()
        }
    }

    /**
     * Debounces search analytics: each call cancels the previous pending job, so only text left
     * unchanged for two seconds is sent. Example: typing "pi", "pie", "pies" quickly sends just
     * "pies", while " pie " trims to three characters and is not sent.
     */
    private fun sendSearchAnalytic(searchString: String) {
        searchJob?.cancel()
        searchJob = coroutineScope.launch {
            delay(2000) // Wait for 2 seconds of inactivity
            if (searchString.trim().length > 3) { // Only track searches longer than three characters
                analyticsService.sendEvent("search", "", Analytics.PlausibleProps(search = searchString.trim()))
            }
        }
    }

    override fun dispose() {
        super.dispose()
        searchJob?.cancel()
    }


    /**
     * Lets several options of one group be selected: only the option with the matching name is
     * toggled, and the others keep their state.
     */
    private fun multipleChoiceGroupUpdate(group: List<CatalogFilterOptions>, option: CatalogFilterOptions ): List<CatalogFilterOptions> =
        group.map { filter ->
            if (filter.name == option.name){
                filter.toogle()

            }else {
                filter
            }
        }

    abstract val selectedFilters: Map<String, String>
    /**
     * The matching option goes through toogle and every other option through off, making time and
     * cost single-choice groups.
     */
    private fun singleChoiceGroupUpdate(group: List<CatalogFilterOptions>, option: CatalogFilterOptions ): List<CatalogFilterOptions> =
        group.map { filter ->
            if (filter.name == option.name){
                filter.toogle()
            }else {
                filter.off()
            }
        }

    abstract fun getRecipeCount()
    /**
     * Every branch updates state first and then asks for a new count, so the count reflects the
     * change just made.
     */
    override fun handleEvent(event: FilterContract.Event) {
        when(event) {
            is FilterContract.Event.OnTimeFilterChanged -> {
                setState {
                    copy(time = singleChoiceGroupUpdate( currentState.time, event.timeFilter ) )
                }
                getRecipeCount()
            }

            is FilterContract.Event.OnCostFilterChanged -> {
                setState {
                    copy(cost = singleChoiceGroupUpdate (  currentState.cost, event.costFilter))
                }
                getRecipeCount()
            }

            is FilterContract.Event.OnDifficultyChanged -> {
                setState {
                    copy(difficulty = multipleChoiceGroupUpdate( currentState.difficulty, event.difficulty) )
                }
                getRecipeCount()

            }
        }

    }

    override fun createInitialState(): FilterContract.State = filterState

    fun setCat(catId: String) {
        setState {
            copy(category = catId)
        }
        getRecipeCount()
    }

    fun setFavorite() {
        setState {
            copy(isFavorite = true)
        }
        getRecipeCount()
    }

    /**
     * The text is stored and the count refreshed at once, while the analytics event waits for the
     * debounce.
     */
    fun setSearchString(searchString: String) {
        setState {
            copy(searchString = searchString)
        }
        getRecipeCount()
        sendSearchAnalytic(searchString = searchString)
    }

    /**
     * The state change comes before the OnUpdate signal, so collectors see the new search text.
     */
    fun setSearchStringAndApply(searchString: String) {
        setSearchString(searchString = searchString)
        applyFilter()
    }

    fun applyFilter(){
        launch(
            coroutineHandler
        ) {
            sideEffect.emit(FilterEffect.OnUpdate)
        }
    }

    /**
     * Returns to initialState, then recounts for the cleared selection.
     */
    fun clear() {
        setState { initialState }
        getRecipeCount()
    }

    fun observeSideEffect(): Flow<FilterEffect> {
        return sideEffect
    }

    /**
     * Counts only selected difficulty, cost and time options; category, favourite and search are
     * ignored. Example: difficulties 1 and 3 plus time 30 selected gives 3.
     */
    fun getActiveFilterCount(): Int {
        val selectedDifficulties = currentState.difficulty.filter { it.isSelected }
        val selectedCosts = currentState.cost.filter { it.isSelected }
        val selectedTimes = currentState.time.filter { it.isSelected }
        return listOf(selectedDifficulties, selectedCosts, selectedTimes).flatten().size
    }

}
