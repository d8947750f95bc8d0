/*
 * Exposes budget settings as companion properties backed by MiamDI.userPreferences, each tied to
 * its own preference key. Nothing is cached here; every read and write goes to the preferences
 * service.
 */
package com.pelnelor.core.data.repository

import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.services.UserPreferences

class BudgetRepository {
    companion object {
        /**
         * Fetched once when the companion initializes, so MiamDI.userPreferences must be ready
         * before any property here is used.
         */
        private val userSharedPrefService: UserPreferences = MiamDI.userPreferences

        /**
         * A missing key reads as 0.0; the Int properties below likewise read as 0.
         */
        var availableBudget: Double
            get() = userSharedPrefService.getDoubleOrNull("availableBudget") ?: 0.0
            set(value) = userSharedPrefService.putDouble("availableBudget", value)

        var budget: Int
            get() = userSharedPrefService.getIntOrNull("budget") ?: 0
            set(value) = userSharedPrefService.putInt("budget", value)

        var guestCount: Int
            get() = userSharedPrefService.getIntOrNull("budgetGuestCount") ?: 0
            set(value) = userSharedPrefService.putInt("budgetGuestCount", value)

        var mealCount: Int
            get() = userSharedPrefService.getIntOrNull("budgetMealCount") ?: 0
            set(value) = userSharedPrefService.putInt("budgetMealCount", value)
    }
}
