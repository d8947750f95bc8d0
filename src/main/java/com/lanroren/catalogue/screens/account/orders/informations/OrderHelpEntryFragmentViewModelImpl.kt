/*
 * Builds the item list for a help form about one order, keeps it in step with the user's taps,
 * typing and photos, and sends the answers as a form. loadData turns a FAQ entry and an order into
 * header, question, product and footer items, then fills simpleData with the user's details. Each
 * tap callback maps over the current items.value and posts a rebuilt list in which only the
 * touched product or footer is copied. Typed answers go into answersMap and photos into
 * productPicturesMap. onSendTap reads these maps and the current item list, joins them into one
 * form and calls sendEasiwareForm on an IO coroutine.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.easiware.EasiWareAttachedFile
import com.lanroren.catalogue.datamodel.easiware.EasiWareAttachedFiles
import com.lanroren.catalogue.datamodel.easiware.EasiwareFaqForm
import com.lanroren.catalogue.datamodel.easiware.EasiwareFaqFormParams
import com.lanroren.catalogue.datamodel.easiware.EasiwareInputFiles
import com.lanroren.catalogue.datamodel.easiware.EasiwareSimpleData
import com.lanroren.catalogue.datamodel.orders.CartItem
import com.lanroren.catalogue.network.services.DatahubFaqEntry
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel.HelpItem.FooterItem
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel.HelpItem.OrderProductsItem
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel.HelpItem.QuestionItem
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel.ProductSubsidiaryType.CheckboxType
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel.ProductSubsidiaryType.RadioType
import com.lanroren.catalogue.utils.encodeImage
import com.lanroren.catalogue.utils.extensions.postSafeValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements the screen's view model with the user model for profile data, the API service for
 * sending, and the application context for strings and the placeholder image.
 */
class OrderHelpEntryFragmentViewModelImpl(private val userBusinessModel: UserBusinessModel, private val lanrorenApiService: LanrorenAPIService, val applicationContext: Context) : OrderHelpEntryFragmentViewModel() {

    /**
     * CHECKBOXTYPE and RADIOTYPE are the prefixes parseSubsidiaryQuestion looks for;
     * DATA_IMAGE_TYPE becomes the fileText of every attached photo.
     */
    companion object {
        const val CHECKBOXTYPE = "[CHECKBOX]"
        const val RADIOTYPE = "[RADIO]"
        const val DATA_IMAGE_TYPE = "data:image/png;base64"
    }

    /**
     * The three LiveData fields are the view's outputs: one-off actions such as errors or success,
     * the list of items to draw, and the progress flag while sending.
     */
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()
    override val items: MutableLiveData<List<HelpItem>> = MutableLiveData()
    override val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Set by loadData only when the order part is built; the tap handlers rebuild from items.value
     * rather than from this list.
     */
    private var productItems: List<ProductItemObject> = listOf()
    private var isQuestionFilled = false
    /**
     * Keyed by question text, so two questions with the same text share one entry and the last
     * typed text wins.
     */
    private val answersMap = mutableMapOf<String, String>()
    /**
     * Keyed by product index within the cart, the same index the tap and picture closures capture;
     * at send time each entry becomes one attached file.
     */
    private val productPicturesMap = mutableMapOf<Int, Bitmap>()

    /**
     * Stays null until loadData succeeds; if it is null when sending, the form is built with null
     * data.
     */
    private var simpleData: EasiwareSimpleData? = null

    /**
     * Missing text fields fall back to empty strings, while the loyalty card id and guid stay
     * nullable; faqAnswers starts empty and is filled only at send time through copy.
     */
    private fun computeSimpleData(entryData: DatahubFaqEntry, order: Order) {
        val user = userBusinessModel.me.value

        val faqId = entryData.identifiant ?: ""
        val orderId = verifOrderId(order.finalAudit ?: "")
        val email = user?.email ?: ""
        val firstName = user?.firstName ?: ""
        val lastName = user?.lastName ?: ""
        val phoneNumber = user?.phoneNumber ?: ""
        val fidCardNumber = user?.fidelityCard?.id
        val guid = user?.guid

        simpleData = EasiwareSimpleData(
            webCategory = faqId,
            orderId = orderId,
            faqAnswers = "",
            mail = email,
            firstname = firstName,
            lastname = lastName,
            phone = phoneNumber,
            fidCard = fidCardNumber,
            userGuid = guid,
        )
    }

    /**
     * For example, the photo of the product at index 2 is sent as Android-Marketing-2.png.
     */
    private fun getFileName(pos: Int): String {
        return "Android-Marketing-$pos.png"
    }

    /**
     * Builds one attached file per stored photo, taking its name from the map key and its content
     * from the encoded bitmap.
     */
    private fun getInputFiles(): EasiwareInputFiles {
        val list = productPicturesMap.map {
            EasiWareAttachedFile(
                fileText = DATA_IMAGE_TYPE,
                name = getFileName(it.key),
                base64 = it.value.encodeImage()
            )
        }
        val attachedFiles = EasiWareAttachedFiles(list)
        return EasiwareInputFiles(attachedFiles)
    }

    /**
     * Gives one string per product in every OrderProductsItem. For a checkbox, each selected
     * choice becomes name<br>label, joined by commas: product Milk with A and B ticked gives
     * "Milk<br>A,Milk<br>B". For a radio, the first selected label is used. A product with nothing
     * ticked, or with no subsidiary type, gives an empty string, which onSendTap filters out.
     */
    private fun getProductsSubsidiaryAnswer(): List<String> {
        return items.value?.filterIsInstance<OrderProductsItem>()?.flatMap { productsItem ->
            productsItem.products.map { product ->
                when (val subsidiaryType = product.subsidiaryType) {
                    is CheckboxType -> subsidiaryType.choices.filter { it.isSelected }
                        .map { product.name + "<br>" + it.label }.joinToString(separator = ",")
                    else -> {
                        // The result of find may be null, so isNullOrEmpty covers both no
                        // selection and an empty label.
                        subsidiaryType?.choices?.find { it.isSelected }?.label.let {
                            if (!it.isNullOrEmpty()) "${product.name}<br>$it"
                            else ""
                        }
                    }
                }
            }
        }.orEmpty()
    }

    /**
     * Collects the ean of each selected product across all OrderProductsItems, in list order.
     */
    private fun getSelectedProductsEans(): List<String> {
        return items.value?.filterIsInstance<OrderProductsItem>()
            ?.flatMap { it.products }
            ?.filter { it.isSelected }
            ?.map { it.ean }
            .orEmpty()
    }

    /**
     * A null bitmap posts the generic error and leaves the map and the items unchanged.
     */
    private fun onPictureAdded(pos: Int, bitmap: Bitmap?) {
        if (bitmap == null) {
            Timber.e("Error : trying to add null Bitmap picture")
            oneShotAction.postValue(OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message)))
        }

        bitmap?.let {
            productPicturesMap[pos] = it
            onPictureEdited(pos)
        }
    }

    /**
     * Removing the photo sends the row back to the camera placeholder and "add photo" text; the
     * footer is disabled once no photos remain.
     */
    private fun onPictureDeleted(pos: Int) {
        productPicturesMap.remove(pos)
        onPictureEdited(pos)
    }

    /**
     * Rebuilds only the product at pos with a fresh ProductPicture. The button reads "edit photo"
     * when a photo is stored for pos and "add photo" otherwise.
     */
    private fun onPictureEdited(pos: Int) {
        val picturesExist = productPicturesMap[pos] != null
        val buttonText = when {
            picturesExist -> applicationContext.getString(R.string.order_help_edit_photo)
            else -> applicationContext.getString(R.string.order_help_add_photo)
        }
        val newItems = items.value?.map { item ->
            when (item) {
                is OrderProductsItem -> {
                    // Product index pos applies within each OrderProductsItem. Through getOrNull, an
                    // index out of range leaves the list unchanged.
                    val oldProductAtIndex: ProductItemObject? = item.products.getOrNull(pos)

                    // Without a stored photo, the camera drawable is decoded as the placeholder
                    // image.
                    val productPic = productPicturesMap[pos]
                        ?: BitmapFactory.decodeResource(applicationContext.resources, R.drawable.camera)
                    // The new callbacks capture the same pos, so later add or delete taps keep
                    // targeting this product.
                    val picture = ProductPicture(productPic, { picture -> onPictureAdded(pos, picture) }, { onPictureDeleted(pos) }, picturesExist, buttonText)
                    val newProductAtIndex = oldProductAtIndex?.copy(productPicture = picture)
                    val otherProducts = item.products.mapIndexed { index, productItemObject ->
                        if (index == pos && newProductAtIndex != null) newProductAtIndex else productItemObject
                    }
                    item.copy(products = otherProducts)
                }
                is FooterItem -> {
                    // The send button is enabled only while at least one photo is stored, whatever
                    // the product.
                    item.copy(isButtonEnabled = productPicturesMap.isNotEmpty())
                }
                else -> item
            }
        }
        items.postSafeValue(newItems)
    }


    /**
     * Toggles the selection of the product at pos in each OrderProductsItem. It is reached from
     * the product's onTap, which filters out fully substituted or unavailable lines.
     */
    fun onProductItemClicked(pos: Int) {

        val newItems = items.value?.map { item ->
            when (item) {
                is OrderProductsItem -> {
                    val oldProductAtIndex: ProductItemObject? = item.products.getOrNull(pos)
                    // Flips the current value, so a second tap on the same product deselects it.
                    val newProductAtIndex = oldProductAtIndex?.copy(isSelected = !oldProductAtIndex.isSelected)
                    val otherProducts = item.products.mapIndexed { index, productItemObject ->
                        if (index == pos && newProductAtIndex != null) newProductAtIndex else productItemObject
                    }
                    item.copy(products = otherProducts)
                }
                else -> item
            }
        }
        items.postSafeValue(newItems)
    }

    /**
     * isQuestionFilled is written only by the mandatory main question's callback. Until that
     * callback reports the question as filled, sending posts the input_missing message and no
     * request is made.
     */
    private fun onSendTap() {
        when (isQuestionFilled) {
            true -> {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        loading.postValue(true)
                        val selectedProducts = getSelectedProductsEans()
                        val productSubsidiaryAnswer = getProductsSubsidiaryAnswer()
                        // Each non-empty typed answer becomes "question\nanswer". The non-empty
                        // product answers are appended after them, and everything is joined with
                        // newlines.
                        val answer = (answersMap.filter { it.value.isNotEmpty() }
                            .map { "${it.key}\n${it.value}" } + productSubsidiaryAnswer.filter { it.isNotEmpty() }).joinToString("\n")
                        // Only the answers and the comma-separated selected eans change; the user
                        // and order fields come from computeSimpleData.
                        val data = simpleData?.copy(
                            faqAnswers = answer,
                            productsEan = selectedProducts.joinToString(separator = ",")
                        )
                        val inputFiles = getInputFiles()
                        val params = EasiwareFaqFormParams(data, inputFiles)
                        val formParams = EasiwareFaqForm(params = params)
                        lanrorenApiService.sendEasiwareForm(formParams)
                        oneShotAction.postValue(OneShotAction.ShowSuccessScreen)
                    } catch (e: Exception) {
                        // Any exception from building or sending the form shows the generic error,
                        // and finally still clears loading.
                        oneShotAction.postValue(OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message)))
                    } finally {
                        loading.postValue(false)
                    }
                }
            }
            else -> {
                oneShotAction.postValue(OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.input_missing)))
            }
        }
    }

    /**
     * Handles a tap on choice choiceIndex of the product at productIndex. For a checkbox, only the
     * tapped choice flips. For a radio, the tapped choice becomes selected and every other choice
     * is cleared. Each rebuilt choice keeps its onTap, so later taps still reach this method with
     * the same indices.
     */
    private fun onSubsidiaryChoiceTap(productIndex: Int, choiceIndex: Int) {
        val newItems = items.value?.map { item ->
            when (item) {
                is OrderProductsItem -> {
                    val oldProductAtIndex: ProductItemObject? = item.products.getOrNull(productIndex)
                    val otherSubsidiaryTypes = when (val oldSubsidiaryType = oldProductAtIndex?.subsidiaryType) {
                        is CheckboxType -> {
                            when (val newChoices = oldSubsidiaryType.choices.mapIndexed { i, questionChoice ->
                                if (i == choiceIndex) QuestionChoice(questionChoice.label, !questionChoice.isSelected, questionChoice.onTap)
                                else questionChoice
                            }) {
                                else -> oldSubsidiaryType.copy(choices = newChoices)
                            }
                        }
                        is RadioType -> {
                            val newChoices = oldSubsidiaryType.choices.mapIndexed { i, questionChoice ->
                                when {
                                    i == choiceIndex -> {
                                        QuestionChoice(questionChoice.label, true, questionChoice.onTap)
                                    }
                                    else -> {
                                        QuestionChoice(questionChoice.label, false, questionChoice.onTap)
                                    }
                                }
                            }
                            oldSubsidiaryType.copy(choices = newChoices)
                        }
                        // A product without a subsidiary question keeps a null type, and its copy
                        // changes nothing.
                        null -> null
                    }
                    val newProductAtIndex = oldProductAtIndex?.copy(subsidiaryType = otherSubsidiaryTypes)
                    val otherProducts = item.products.mapIndexed { index, productItemObject ->
                        if (index == productIndex && newProductAtIndex != null) newProductAtIndex else productItemObject
                    }
                    item.copy(products = otherProducts)
                }
                else -> item
            }
        }
        items.postSafeValue(newItems)
    }

    /**
     * RADIOTYPE is tested first. The text after the prefix is split on "|", so "[RADIO]Yes|No"
     * gives a radio with the choices Yes and No, both unselected. Any other prefix gives null.
     */
    private fun parseSubsidiaryQuestion(question: String, index: Int): ProductSubsidiaryType? {
        when {
            question.startsWith(RADIOTYPE) -> {
                // Each choice's tap closure captures the product index and its own position i,
                // which onSubsidiaryChoiceTap uses to find it again.
                val subsidiaryChoices = question.substring(RADIOTYPE.length, question.length).split("|").mapIndexed { i: Int, choiceLabel: String ->
                    QuestionChoice(choiceLabel, isSelected = false) { onSubsidiaryChoiceTap(index, i) }
                }
                return RadioType(subsidiaryChoices)
            }
            question.startsWith(CHECKBOXTYPE) -> {
                val subsidiaryChoices = question.substring(CHECKBOXTYPE.length, question.length).split("|").mapIndexed { i: Int, choiceLabel: String ->
                    QuestionChoice(choiceLabel, isSelected = false) { onSubsidiaryChoiceTap(index, i) }
                }
                return CheckboxType(subsidiaryChoices)
            }
        }
        return null
    }

    /**
     * Builds one unselected product row for the cart line at index; the button text and image
     * follow productPicturesMap, just as in onPictureEdited.
     */
    private fun toProductItemObject(cartItem: CartItem, index: Int, subsidiaryType: ProductSubsidiaryType?): ProductItemObject {
        val picturesExist = productPicturesMap[index] != null
        val buttonText = when {
            picturesExist -> applicationContext.getString(R.string.order_help_edit_photo)
            else -> applicationContext.getString(R.string.order_help_add_photo)
        }
        // The product tap only toggles selection when the line was neither fully substituted nor
        // fully unavailable: with q=2 and unavailableQ=2 the tap does nothing.
        return ProductItemObject(
            isSelected = false,
            quantityLabel = "x${cartItem.q}",
            name = cartItem.product.title ?: applicationContext.getString(R.string.unknown_label),
            brand = cartItem.product.brand,
            priceLabel = applicationContext.getString(com.lanroren.catalogue.model.R.string.euros_amount_double_coma).format(cartItem.product.price),
            onTap = {
                if (cartItem.substituteQ != cartItem.q && cartItem.unavailableQ != cartItem.q) {
                    onProductItemClicked(index)
                }
            },
            subsidiaryType = subsidiaryType,
            ean = cartItem.product.ean,
            productPicture = ProductPicture(productPicturesMap[index] ?: BitmapFactory.decodeResource(applicationContext.resources, R.drawable.camera), { picture -> onPictureAdded(index, picture) }, { onPictureDeleted(index) }, picturesExist, buttonText)

        )
    }

    // Order ids of 19 characters get a leading zero
    private fun verifOrderId(id: String) = if (id.length == 19) "0$id" else id

    /**
     * Null entry data or a null order posts the generic error and leaves items and simpleData
     * untouched.
     */
    override fun loadData(entryData: DatahubFaqEntry?, order: Order?) {
        if (entryData == null || order == null) {
            oneShotAction.postValue(OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message)))
            return
        }
        val title = entryData.title
        val subtitle = entryData.data?.content
        val header = HelpItem.HeaderItem(title, subtitle)

        // Each question item is built only when its text is non-empty. Its callback stores the
        // typed text under that question text in answersMap.
        val mainQuestion = when {
            !entryData.data?.main_question1.isNullOrEmpty() -> {
                QuestionItem(entryData.data?.main_question1!!, isMandatory = true, textCallback = { questionFilled, text ->
                    isQuestionFilled = questionFilled
                    answersMap[entryData.data?.main_question1!!] = text
                })
            }
            else -> null
        }

        val subsidiaryMainQuestion = when {
            !entryData.data?.subsidiary_question1.isNullOrEmpty() -> {
                QuestionItem(entryData.data?.subsidiary_question1!!, isMandatory = false, textCallback = { _, text ->
                    answersMap[entryData.data?.subsidiary_question1!!] = text
                })
            }
            else -> null
        }

        val orderPart = when {
            // The product section needs both a non-empty order_list title and a non-empty cart.
            !entryData.data?.order_list.isNullOrEmpty() && !order.cart.isNullOrEmpty() -> {
                productItems = order.cart.orEmpty().mapIndexed { index, cartItem ->
                    val subsidiaryType = entryData.data?.subsidiary_question2?.let { parseSubsidiaryQuestion(it, index) }
                    toProductItemObject(cartItem, index, subsidiaryType)
                }
                OrderProductsItem(entryData.data?.order_list!!, productItems)
            }
            else -> null
        }

        val secondAdditionalQuestion = when {
            !entryData.data?.main_question2.isNullOrEmpty() -> {
                QuestionItem(entryData.data?.main_question2!!, isMandatory = false, textCallback = { _, text ->
                    answersMap[entryData.data?.main_question2!!] = text
                })
            }
            else -> null
        }

        // A footer is added only when there is something to send. Its button starts enabled only
        // if photos are already stored.
        val footer = when {
            mainQuestion != null || secondAdditionalQuestion != null || subsidiaryMainQuestion != null || orderPart != null -> {
                val hasPics = productPicturesMap.isNotEmpty()
                FooterItem(hasPics) { onSendTap() }
            }
            else -> null
        }

        // listOfNotNull drops the missing sections while keeping this order: header, questions,
        // products, second question, footer.
        items.postValue(listOfNotNull(
            header,
            mainQuestion,
            subsidiaryMainQuestion,
            orderPart,
            secondAdditionalQuestion,
            footer
        ))
        // simpleData is filled after the items are posted.
        computeSimpleData(entryData, order)

    }
}
