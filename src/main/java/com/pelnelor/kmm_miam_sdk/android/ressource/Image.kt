/*
 * Holds the default drawable resource ids for the SDK's icons in one object.
 */
package com.pelnelor.kmm_miam_sdk.android.ressource

import com.pelnelor.kmm_miam_sdk.android.R

/**
 * Drawable ids of the icons the SDK views draw. Each slot is mutable, so a host app can put its own
 * drawable in place before the views are shown.
 */
object Image {
    var alert: Int = R.drawable.mealzalert
    var budgetHomeBackground: Int = R.drawable.mealz_budget_home_background
    var cart: Int = R.drawable.mealzbasket
    var check: Int = R.drawable.mealzcheck
    var chevronRight: Int = R.drawable.mealzarrow
    var close: Int = R.drawable.mealz_close
    /**
     * delete and trashCan start on the same drawable but are separate slots, so replacing one
     * leaves the other.
     */
    var delete: Int = R.drawable.mealztrash
    var favorite: Int = R.drawable.mealzheart
    var favoriteFilled: Int = R.drawable.mealzheartfilled
    var filter: Int = R.drawable.mealzfilters
    /**
     * guest, guests and miamGuest all start on one drawable, and each must be replaced on its own.
     */
    var guest: Int = R.drawable.mealzguests
    var guests: Int = R.drawable.mealzguests
    var ic_close_white: Int = R.drawable.mealz_close_white
    var ic_search_black: Int = R.drawable.mealzsearch
    var less: Int = R.drawable.mealzminus
    /**
     * Starts on the same drawable as filter but is a separate slot.
     */
    var mat_filter_alt_black_24dp: Int = R.drawable.mealzfilters
    var meals: Int = R.drawable.mealzcutlery
    var miamCook: Int = R.drawable.mealzpan
    var miamDefaultIngredient: Int = R.drawable.mealz_default_ingredient
    var miamDifficulty: Int = R.drawable.mealzchefhat
    var miamEmpty: Int = R.drawable.mealzfeelingblue
    var miamGuest: Int = R.drawable.mealzguests
    var miamPreparation: Int = R.drawable.mealztime
    var plus: Int = R.drawable.mealzplus
    var previous: Int = R.drawable.mealz_previous
    var recipeIdea: Int = R.drawable.mealz_recipe_idea
    /**
     * Starts on the same drawable as ic_search_black but is a separate slot.
     */
    var search: Int = R.drawable.mealzsearch
    var swap: Int = R.drawable.mealzswap
    var toggleCaret: Int = R.drawable.mealzcaret
    var trait: Int = R.drawable.mealz_trait
    var trashCan: Int = R.drawable.mealztrash
}
