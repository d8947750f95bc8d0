/*
 * Gson reads FAQ content into this model. Every field is nullable, so a missing JSON key leaves
 * null, and callers must check each flag and text before using it.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

/**
 * The content property reads the full_content key. The paired question fields keep their numbered
 * JSON key names as property names.
 */
data class FAQData(
    @SerializedName("custom_template")
    val customTemplate : Boolean?,

    @SerializedName("contact_form")
    val contactForm : Boolean?,

    @SerializedName("full_content")
    val content : String?,

    @SerializedName("order_list")
    val order_list : String?,

    @SerializedName("main_question1")
    val main_question1 : String?,

    @SerializedName("subsidiary_question1")
    val subsidiary_question1 : String?,

    @SerializedName("main_question2")
    val main_question2 : String?,

    @SerializedName("subsidiary_question2")
    val subsidiary_question2 : String?

)
