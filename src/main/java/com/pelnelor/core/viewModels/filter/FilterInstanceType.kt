package com.pelnelor.core.viewModels.filter

/**
 * The possible types of view models that implements the functionalities of
 * the [FilterInstance] class.
 *
 * - [MEAL_PLANNER]
 * - [CATALOG]
 */
enum class FilterInstanceType {
    /**
     * Each value selects its own factory and key in FilterInstance.
     */
    CATALOG,

    MEAL_PLANNER
}
