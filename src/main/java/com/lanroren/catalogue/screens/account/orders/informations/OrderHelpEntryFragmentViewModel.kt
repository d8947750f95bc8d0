/*
 * Describes the data a help-request screen for an order renders, and the LiveData an
 * implementation must expose for it. Each list item is an immutable value that carries callbacks,
 * so user input goes back to the view model through those lambdas. Products can carry a choice set
 * and a picture with its own load and remove handlers.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.network.services.DatahubFaqEntry

abstract class OrderHelpEntryFragmentViewModel : ViewModel() {
    /**
     * These are data classes holding lambdas, so equals compares the lambda references; an item
     * rebuilt with a fresh lambda never equals the old one.
     */
    sealed class HelpItem {
        data class HeaderItem(
                val title: String?,
                val subtitle: String?
        ) : HelpItem()

        data class OrderProductsItem(val label: String, val products: List<ProductItemObject>) : HelpItem()

        data class QuestionItem(
                val questionLabel: String,
                val isMandatory: Boolean,
                val textCallback: (Boolean, String) -> Unit
        ) : HelpItem()

        data class FooterItem(val isButtonEnabled: Boolean, val onSendTap: () -> Unit) : HelpItem()
    }

    data class ProductItemObject(
            val isSelected: Boolean,
            val quantityLabel: String,
            val name: String,
            val brand: String?,
            val priceLabel: String,
            val onTap: () -> Unit,
            val subsidiaryType: ProductSubsidiaryType?,
            val ean: String,
            val productPicture: ProductPicture
    )

    /**
     * Both subtypes hold only the same choices list, so a renderer picks checkbox or radio widgets
     * by matching on the subtype.
     */
    sealed class ProductSubsidiaryType {
        abstract val choices: List<QuestionChoice>

        data class CheckboxType(override val choices: List<QuestionChoice>) : ProductSubsidiaryType()
        data class RadioType(override val choices: List<QuestionChoice>) : ProductSubsidiaryType()
    }

    data class QuestionChoice(
            val label: String,
            val isSelected: Boolean,
            val onTap: () -> Unit
    )

    data class ProductPicture(
            val bitmap: Bitmap,
            val onPictureLoaded: (Bitmap) -> Unit,
            val onPictureRemoveTap: () -> Unit,
            val removeButtonVisible: Boolean,
            val btnPhotoLabel: String
    )

    sealed class OneShotAction {
        data class DisplayErrorMessage(val message: String) : OneShotAction()
        object ShowSuccessScreen : OneShotAction()
    }

    abstract val items: LiveData<List<HelpItem>>
    abstract val loading: LiveData<Boolean>
    /**
     * Typed nullable, so a null value can stand for no pending action.
     */
    abstract val oneShotAction: LiveData<OneShotAction?>
    abstract fun loadData(entry: DatahubFaqEntry?, order: Order?)
}
