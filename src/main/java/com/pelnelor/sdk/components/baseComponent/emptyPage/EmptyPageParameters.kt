package com.pelnelor.sdk.components.baseComponent.emptyPage

import com.pelnelor.kmm_miam_sdk.android.ressource.Image

/**
 * [EmptyPageParameters] is a data class that contains all the parameters needed to display an empty page.
 * @param title : title of the page
 * @param subtitle : subtitle of the page
 * @param haveAnAction : if there is an action on the page
 * @param image : image of the page
 * @param actionText : text of the action
 * @param action : action on the page
 */
data class EmptyPageParameters(
    val title: String,
    val subtitle: String = "",
    val haveAnAction: Boolean = false,
    val image: Int = Image.miamEmpty,
    val actionText: String = "",
    val action: () -> Unit = {},
)
