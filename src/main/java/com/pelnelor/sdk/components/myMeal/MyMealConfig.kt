/*
 * Groups the meal list's loader, empty page, title and recipe card templates: loading and empty
 * may be null, while title and card get default configs.
 */
package com.pelnelor.sdk.components.myMeal

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.MyMealRecipeCardConfig
import com.pelnelor.sdk.components.myMeal.myMealTitle.MyMealTitleConfig

class MyMealConfig(val loading: LoaderConfig? = null, val empty: EmptyPageConfig? = null, val title: MyMealTitleConfig = MyMealTitleConfig(), val recipeCard: MyMealRecipeCardConfig = MyMealRecipeCardConfig())
