/*
 * Runs the delivery-choice screen. It has a RecyclerView whose rows are rebuilt from the view
 * model's adapterItem list, and a container that takes ReferenceStoreFragment for picking a store.
 * onCreate reads the intent extras, then either pushes the store fragment at once or asks the view
 * model to build its rows. It then observes view-model LiveData for rows, error state, loading,
 * the validate button and one-shot actions. updateItems maps each ViewAdapterItem to one of five
 * row definitions, and their bind lambdas pass taps back to callbacks carried by the row data,
 * while location and GPS prompts are dialogs raised by one-shot actions.
 */
package com.lanroren.catalogue.screens.delivery

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.paris.extensions.style
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityDeliveryInfoSelectionBinding
import com.lanroren.catalogue.databinding.ItemAddressSelectorBinding
import com.lanroren.catalogue.databinding.ItemDeliveryClickAndCollectBinding
import com.lanroren.catalogue.databinding.ItemDeliveryInfoSelectionHeaderBinding
import com.lanroren.catalogue.databinding.ItemDeliverySlotBinding
import com.lanroren.catalogue.databinding.ItemDeliveryUserAddressBinding
import com.lanroren.catalogue.databinding.ItemDeliveryUserAddressesBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.components.SegmentedPicker
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel.OneShotAction
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel.UserAddressItem
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel.ViewAdapterItem
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.extensions.applyGreyScale
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.removeGreyScale
import com.lanroren.catalogue.utils.extensions.setMarkdown
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setTextOrInvisible
import com.lanroren.catalogue.utils.extensions.setVisible
import app.catalogue.clicks.ButtonClickListener
import app.catalogue.clicks.SlotSelectorsClickListener
import conditions.ConditionsClickListener
import listeners.ActionClickRouter
import promotions.PromoClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements OnFragmentInteractionListener so the pushed store fragment can report back through
 * onFragmentResult, which may close this activity with a result.
 */
class DeliveryInfoSelectionActivity : BaseActivityNoInjection(),
    ReferenceStoreFragment.OnFragmentInteractionListener {

    /**
     * Assigned at the start of onCreate, before the adapter is attached or any observer is
     * registered, so no row binding or update can reach it earlier.
     */
    private lateinit var binding: ActivityDeliveryInfoSelectionBinding
    /**
     * Koin's viewModel() delegate resolves the view model lazily on first access.
     */
    val viewModel: DeliveryInfoSelectionActivityViewModel by viewModel()

    /**
     * Read by the top-level adapter through its supplier lambda; updateItems swaps in a whole new
     * list and then notifies, rather than mutating this one.
     */
    private var items = listOf<G2Item>()

    /**
     * Header row; its data is a pair of SegmentedPicker items, handed to the picker as a whole.
     */
    private val headerSelectorDef = G2WithDataItemDef(
        idLayout = R.layout.item_delivery_info_selection_header,
        viewType = HEADER_SELECTOR_DEF,
    ) { pickerItems: Pair<SegmentedPicker.PickerItem, SegmentedPicker.PickerItem> ->
        val view = this
        ItemDeliveryInfoSelectionHeaderBinding.bind(view).apply {
            segmentedPicker.setPickerItems(pickerItems)
            // The warning text depends only on the second picker item: selected gives the
            // click-and-collect warning, otherwise the general delivery warning.
            deliveryInfoSelectionHeaderDescription.text = if (pickerItems.second.isSelected) view.context.getString(R.string.deliveryinfo_selection_change_warning_c_and_c) else view.context.getString(
                R.string.deliveryinfo_selection_change_warning
            )
        }
    }

    /**
     * Address autocomplete row; both wrappers below receive the same AddressSelector item, so a
     * geolocation tap and an autocomplete pick act on that item's data.
     */
    private val addressSelectorDef = G2WithDataItemDef(
        idLayout = R.layout.item_address_selector,
        viewType = ADDRESS_SELECTOR_DEF,
    ) { addressSelector: ViewAdapterItem.AddressSelector ->
        ItemAddressSelectorBinding.bind(this).apply {
            // The field is refilled from the item's label on every bind, so the shown address
            // always follows the latest row data.
            addressAutoComplete.setAddress(addressSelector.label)

            addressAutoComplete.setGeoLocationTap(GeoLocationTapInvoker(addressSelector))
            addressAutoComplete.setOnAutoCompleteSelected(AddressSelectedHandler(addressSelector))
        }
    }

    /**
     * Single saved-address row, used only by the nested adapter built in userAddressesDef; the
     * top-level adapter does not register it.
     */
    private val userAddresseItemDef = G2WithDataItemDef(
        idLayout = R.layout.item_delivery_user_address,
        viewType = USER_ADDRESS_DEF,
    ) { userAddressItem: UserAddressItem ->
        ItemDeliveryUserAddressBinding.bind(this).apply {
            tvAddress.text = userAddressItem.address
            tvLabel.text = userAddressItem.label
            // The whole row is the tap target, and the action lives on the item, so this code
            // never needs to know which address was picked.
            root.setOnClickListener { userAddressItem.onTap() }
        }
    }

    /**
     * Every bind builds a fresh layout manager and adapter for the inner RecyclerView, so
     * re-binding this row replaces the previous inner list entirely.
     */
    private val userAddressesDef = G2WithDataItemDef(
        idLayout = R.layout.item_delivery_user_addresses,
        viewType = USER_ADDRESSES_DEF,
    ) { userAddresses: List<UserAddressItem> ->
        val view = this
        ItemDeliveryUserAddressesBinding.bind(view).apply {
            val items = userAddresses.map { userAddress ->
                G2ValorisedItem(userAddresseItemDef, userAddress)
            }

            // The supplier gets its own ArrayList copy of the mapped items, and the inner adapter
            // knows only the single-address definition.
            val adapter = G2Adapter(
                UserAddressListSupplier(ArrayList(items)),
                listOf(
                    userAddresseItemDef
                )
            )
            rv.layoutManager = LinearLayoutManager(
                /* context = */ view.context,
                /* orientation = */ RecyclerView.VERTICAL,
                /* reverseLayout = */ false,
            )
            rv.adapter = adapter

            // An empty address list hides the inner RecyclerView rather than leaving an empty list
            // on screen.
            rv.setVisible(userAddresses.isNotEmpty())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Slot row; express is always present, while the today, tomorrow and next-tomorrow buttons
     * show only when their selector is non-null.
     */
    private val daySelectorDef = G2WithDataItemDef(
        idLayout = R.layout.item_delivery_slot,
        viewType = SLOT_SELECTOR_DEF,
    ) { slotSelectors: ViewAdapterItem.SlotSelectors ->
        ItemDeliverySlotBinding.bind(this).apply {
            tvDeliveryLabel.text = slotSelectors.deliveryLabel
            btToday.setVisible(slotSelectors.todaySelector != null)
            btTomorrow.setVisible(slotSelectors.tomorrowSelector != null)
            btNextTomorrow.setVisible(slotSelectors.nextTomorrowSelector != null)

            // Background and text colour both follow isSelected, and a null selector counts as
            // unselected; for example tomorrowSelector == null gives the tertiary background and
            // black text on a button that is hidden anyway.
            btExpress.background = getDayButtonDrawable(slotSelectors.expressSelector.isSelected)
            btToday.background =  getDayButtonDrawable(slotSelectors.todaySelector?.isSelected ?: false)
            btTomorrow.background = getDayButtonDrawable(slotSelectors.tomorrowSelector?.isSelected ?: false)
            btNextTomorrow.background = getDayButtonDrawable(slotSelectors.nextTomorrowSelector?.isSelected ?: false)

            btExpress.setTextColor(getDayButtonTextColor(slotSelectors.expressSelector.isSelected))
            btToday.setTextColor(getDayButtonTextColor(slotSelectors.todaySelector?.isSelected ?: false))
            btTomorrow.setTextColor(getDayButtonTextColor(slotSelectors.tomorrowSelector?.isSelected ?: false))
            btNextTomorrow.setTextColor(getDayButtonTextColor(slotSelectors.nextTomorrowSelector?.isSelected ?: false))

            // Express and next-tomorrow call their selector's onTap directly, while today and
            // tomorrow use listener classes given the whole SlotSelectors item and an integer
            // argument.
            btExpress.setOnClickListener { slotSelectors.expressSelector.onTap() }

            btToday.setOnClickListener(ConditionsClickListener(slotSelectors, 3))

            btTomorrow.setOnClickListener(ActionClickRouter(slotSelectors, 5))

            // Both safe calls make the tap a no-op when nextTomorrowSelector or its onTap is null.
            btNextTomorrow.setOnClickListener { slotSelectors.nextTomorrowSelector?.onTap?.invoke() }

            // Only tomorrow and next-tomorrow also copy selection into the view's isSelected
            // state.
            btTomorrow.isSelected = slotSelectors.tomorrowSelector?.isSelected ?: false
            btNextTomorrow.isSelected = slotSelectors.nextTomorrowSelector?.isSelected ?: false

            slotLabel.text = slotSelectors.slotLabel

            // The slot picker shows only when express is not selected and at least one slot
            // exists; express selected, or a null or empty slotSelectors list, hides it.
            slotSelectorContainer.setVisible(!(slotSelectors.expressSelector.isSelected || slotSelectors.slotSelectors.isNullOrEmpty()))

            // This listener receives the activity as well as the row data, unlike the day buttons
            // above.
            slotSelectorContainer.setOnClickListener(SlotSelectorsClickListener(this@DeliveryInfoSelectionActivity, slotSelectors))
        }
    }

    /**
     * Click-and-collect store row; availability switches between the closed label and the change
     * button, and greys out or restores both images.
     */
    private val storeSelectedDef = G2WithDataItemDef(
        idLayout = R.layout.item_delivery_click_and_collect,
        viewType = STORE_SELECTED_DEF,
    ) { store: ViewAdapterItem.SelectedStore ->
        ItemDeliveryClickAndCollectBinding.bind(this).apply {
            // A null storePromotion counts as no promotion, so this one flag drives the banner
            // text, the yellow tint and the banner visibility together.
            val hasPromotion = store.storePromotion?.hasPromotion == true
            selectedStore.apply {
                tvStoreName.text = store.name
                tvStoreAdress.text = store.address
                tvStoreDistance.text = store.distance
                tvDeliveryDelay.setTextOrInvisible(store.deliveryDelay)
                tvRating.text = store.ratingLabel
                tvNbReviews.text = store.nbReviews
                tvStoreInformations.setTextOrGone(store.stockInfoLabel)
                tvNbProductsLabel.text = store.nbProductsLabel
                tvClosedInfo.setTextOrGone(store.unavailableLabel)
                ivIcon.setImageDrawable(store.iconDrawable)
                ivStoreImage.loadImage(store.imageUrl)
                btStoreAction.text = applicationContext.getString(R.string.change)
                // The button's label and SecondaryButton style are set again on each bind through
                // the imported style extension.
                btStoreAction.style(R.style.SecondaryButton)
                btStoreAction.setOnClickListener { store.buttonTap() }
                tvClosedInfo.setVisible(!store.isAvailable)
                btStoreAction.setVisible(store.isAvailable)
                // Both branches run on every bind, so a recycled view greyed for a closed store is
                // restored when it is reused for an open one.
                if (!store.isAvailable) {
                    ivStoreImage.applyGreyScale()
                    ivIcon.applyGreyScale()
                } else {
                    ivStoreImage.removeGreyScale()
                    ivIcon.removeGreyScale()
                }

                // The promotion title is read only inside this branch, where hasPromotion has
                // already confirmed storePromotion is non-null.
                if (hasPromotion) {
                    includeBannerStorePromotion.tvPromo.setMarkdown(store.storePromotion?.title!!)
                }

                // Setting null in the no-promotion case clears a yellow tint left on a recycled
                // view by an earlier bind.
                root.backgroundTintList =
                    if (hasPromotion) {
                        ContextCompat.getColorStateList(this@DeliveryInfoSelectionActivity, R.color.yellow5)
                    } else {
                        null
                    }
                includeBannerStorePromotion.clPromoContainer.setVisible(hasPromotion)
                // The info icon listener is set even while the banner is hidden, and it receives
                // the store item and this activity.
                includeBannerStorePromotion.ivPromoInfo.setOnClickListener(
                    PromoClickListener(1, store, this@DeliveryInfoSelectionActivity)
                )
            }
        }
    }

    /**
     * The top-level adapter reads rows through the lambda, so it always sees the list last
     * assigned by updateItems; it is set up with the five definitions that updateItems can
     * produce.
     */
    private val adapter = G2Adapter(
        { items },
        listOf(
            headerSelectorDef,
            addressSelectorDef,
            userAddressesDef,
            daySelectorDef,
            storeSelectedDef,
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set as content before any view below is touched.
        binding = ActivityDeliveryInfoSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.btReload.setOnClickListener { viewModel.retryFetch() }

        binding.rv.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ RecyclerView.VERTICAL,
            /* reverseLayout = */ false,
        )
        // The adapter is attached before the observers are registered, so the first row update has
        // an adapter to notify.
        binding.rv.adapter = adapter

        // A missing bundle or extra gives false here, so the normal list path is the default.
        val displayStoreSelectionDirectly =
            intent.extras?.getBoolean(IS_STORE_SELECTION_DIRECTLY_DISPLAYED_EXTRA)
                ?: false

        // Unlike the flag above, a missing extra stays null here and is treated as false by the ==
        // true check passed to initAdapterItem.
        val isClickAndCollect = intent.extras?.getBoolean(IS_CLICK_AND_COLLECT_VIEW_EXTRA)
        val addressArg = intent.extras?.getString(ADDRESS_EXTRA)
        val registeredAddressIdArg =
            intent.extras?.getString(REGISTERED_ADDRESS_ID_EXTRA)
        val slotArg = intent.extras?.getString(SLOT_EXTRA)
        // This key differs from IS_CLICK_AND_COLLECT_VIEW_EXTRA and is read only for direct store
        // selection.
        val isClickAndCollectArg = intent.extras?.getBoolean(iS_CLICK_AND_COLLECT_EXTRA) ?: false
        // get plus a safe cast yields null both when the extra is missing and when it is not an
        // Int.
        val cartWeightArg = intent.extras?.get(CART_WEIGHT) as? Int

        // Direct mode pushes the store fragment at once and does not call initAdapterItem; the
        // observers below are registered in both modes.
        if (displayStoreSelectionDirectly) {
            openStoreSelector(
                isStoreSelectionDirectlyDisplayed = true,
                address = addressArg,
                registeredAddressId = registeredAddressIdArg,
                slot = slotArg,
                isClickAndCollect = isClickAndCollectArg,
                cartWeight = cartWeightArg
            ) ;
        } else {
            viewModel.initAdapterItem(isClickAndCollect == true)
        }

        // Every list emission rebuilds all rows through updateItems.
        viewModel.adapterItem.nonNullObserve(this) {
            updateItems(it)
        }

        viewModel.isOnError.nonNullObserve(this) { isOnError ->
            binding.errorview.setVisible(isOnError)
        }

        // Each emission rebinds the label, the enabled state and a new listener, so the listener
        // always holds the latest button model.
        viewModel.buttonData.nonNullObserve(this) { buttonModel ->
            binding.validateButton.text = buttonModel.label
            binding.validateButton.isEnabled = buttonModel.isEnabled
            binding.validateButton.setOnClickListener(ButtonClickListener(this, buttonModel) )
        }

        viewModel.loading.nonNullObserve(this) { loading ->
            binding.loader.setVisible(loading)
        }

        // SelectStoreActivity pushes the store fragment without a cart weight, the permission and
        // GPS cases open dialogs, and any other action is ignored.
        viewModel.oneShotAction.nonNullObserveConsume(this) { oneshotAction ->
            when(oneshotAction) {
                OneShotAction.Close -> finish()
                is OneShotAction.DisplayError -> displayError(
                    oneshotAction.message,
                )
                OneShotAction.OpenStoreServicesReinsurance -> {
                    // The fragment manager shows the dialog fragment under this tag.
                    StoresServicesDialogFragment().show(
                        supportFragmentManager, "StoresServicesDialogFragment"
                    )
                }
                is OneShotAction.SelectStoreActivity -> {
                    openStoreSelectorDefault(
                        address = oneshotAction.address,
                        registeredAddressId = oneshotAction.registeredAddressId,
                        slot = oneshotAction.slot,
                        isClickAndCollect = oneshotAction.isClickAndCollect,
                    )
                }
                OneShotAction.AskLocationPermission -> {
                    askLocationPermissionDialog()
                }
                OneShotAction.AskGpsActivation -> askGpsActivation()
                else -> {}
            }
        }
    }

    /**
     * Payloads differ by kind: Header passes only its picker pair and UserAddresses only its list,
     * while the others pass the item itself; any subtype without a definition becomes null and
     * mapNotNull drops it.
     */
    private fun updateItems(adapterItems: List<ViewAdapterItem>) {
        items = adapterItems.mapNotNull { adapterItem ->
            when (adapterItem) {
                is ViewAdapterItem.Header -> G2ValorisedItem(headerSelectorDef, adapterItem.pickerItems)
                is ViewAdapterItem.AddressSelector -> G2ValorisedItem(addressSelectorDef, adapterItem)
                is ViewAdapterItem.UserAddresses -> G2ValorisedItem(userAddressesDef, adapterItem.addresses)
                is ViewAdapterItem.SlotSelectors -> G2ValorisedItem(daySelectorDef, adapterItem)
                is ViewAdapterItem.SelectedStore -> G2ValorisedItem(storeSelectedDef, adapterItem)
                else -> null
            }
        }
        // A full data-set notify matches the wholesale swap of items above.
        binding.rv.adapter?.notifyDataSetChanged()
    }

    /**
     * Any result code other than CLOSE_SUCCESS_CODE leaves this activity open on the list.
     */
    override fun onFragmentResult(resultCode: Int) {
        if(resultCode == ReferenceStoreFragment.CLOSE_SUCCESS_CODE) {
            setResult(CHANGE_DELIVERY_RESULT_CODE)
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission state is read again with checkSelfPermission instead of grantResults. Fine
        // location is checked first, then coarse, so either grant calls
        // onLocationPermissionGranted once, and if both are denied nothing happens here.
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                when {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        viewModel.onLocationPermissionGranted()
                    }
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        viewModel.onLocationPermissionGranted()
                    }
                }
                // Returns once the location request code is handled; other request codes fall
                // through with only the super call done.
                return
            }
        }
    }

    /**
     * Selected day buttons use the secondary-button background, and all others the tertiary one.
     */
    private fun getDayButtonDrawable(isSelected: Boolean): Drawable? {
        return if (isSelected)
            ContextCompat.getDrawable(this, R.drawable.background_secondary_button)
        else
            ContextCompat.getDrawable(this, R.drawable.background_tertiary_button)
    }

    /**
     * Text colour pairs with the drawable above: orange when selected, black otherwise.
     */
    private fun getDayButtonTextColor(isSelected: Boolean): Int {
        return if (isSelected)
            ContextCompat.getColor(this, R.color.primary_orange)
        else
            ContextCompat.getColor(this, R.color.primary_black)
    }

    /**
     * Only the OK button acts: it dismisses and opens the system location-source settings without
     * waiting for a result, and setCancelable(true) also lets the user close the dialog without
     * going there.
     */
    private fun askGpsActivation() {
        val builder = AlertDialog.Builder(
            this,
            androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert
        )
            .setCancelable(true)
            .setTitle(R.string.dialog_ask_activate_gps_title)
            .setMessage(R.string.dialog_ask_activate_gps_message)
            .setNeutralButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
        builder.show()
    }

    /**
     * Explains the request before the system prompt; only OK goes on to requestLocationPermission,
     * so cancelling leaves the permission unasked.
     */
    private fun askLocationPermissionDialog() {
        val builder = AlertDialog.Builder(
            this,
            androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert
        )
            .setCancelable(true)
            .setTitle(getString(R.string.dialog_ask_location_permission_title))
            .setMessage(getString(R.string.dialog_ask_location_permission_message))
            .setNeutralButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                requestLocationPermission()
            }
        builder.show()
    }

    /**
     * Fine and coarse are requested together under LOCATION_PERMISSION_REQUEST_CODE, the code that
     * onRequestPermissionsResult matches.
     */
    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
            LOCATION_PERMISSION_REQUEST_CODE,
        )
    }

    /**
     * Packs the store-selection inputs under fixed string keys for ReferenceStoreFragment; these
     * keys differ from the intent extra names in the companion.
     */
    private fun openStoreSelector(
        isStoreSelectionDirectlyDisplayed: Boolean,
        address: String?,
        registeredAddressId: String?,
        slot: String?,
        isClickAndCollect: Boolean,
        cartWeight: Int?,
    ) {
        val bundle = Bundle()
        bundle.putBoolean("IS_STORE_SELECTION_DIRECTLY_DISPLAYED_ARG", isStoreSelectionDirectlyDisplayed)
        bundle.putString("ADDRESS_ARG", address)
        bundle.putString("REGISTERED_ADDRESS_ID_ARG", registeredAddressId)
        // A null cartWeight leaves CART_WEIGHT out of the bundle rather than storing a default
        // value.
        if(cartWeight != null) {
            bundle.putInt("CART_WEIGHT", cartWeight)
        }
        bundle.putString("SLOT_ARG", slot)
        bundle.putBoolean("iS_CLICK_AND_COLLECT_ARG", isClickAndCollect)
        setFragment(ReferenceStoreFragment(), bundle)
    }

    /**
     * Replaces the content of fragmentContainer and adds the transaction to the back stack, so
     * Back pops the store fragment and shows the list again. Enter and pop-exit slide, while exit
     * and pop-enter use 0 for no animation.
     */
    private fun setFragment(
        fragment: Fragment,
        args: Bundle
    ) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            com.adyen.checkout.dropin.R.anim.slide_in_right_to_left,
            0,
            0,
            com.adyen.checkout.dropin.R.anim.slide_out_left_to_right,)
        // Arguments are attached before the transaction is committed.
        fragment.arguments = args
        fragmentTransaction.replace(R.id.fragmentContainer, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    companion object {
        /**
         * View types for the row definitions; each definition takes a distinct value from 1 to 6.
         */
        const val HEADER_SELECTOR_DEF = 1
        const val ADDRESS_SELECTOR_DEF = 2
        const val USER_ADDRESSES_DEF = 3
        const val USER_ADDRESS_DEF = 4
        const val SLOT_SELECTOR_DEF = 5
        const val STORE_SELECTED_DEF = 6
        /**
         * The permission request code is matched in onRequestPermissionsResult, and 900 becomes
         * the activity result when the store fragment reports success.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE = 100
        const val CHANGE_DELIVERY_RESULT_CODE = 900

        /**
         * Intent extra keys that callers use to start this screen; each key's string equals its
         * constant name.
         */
        const val IS_STORE_SELECTION_DIRECTLY_DISPLAYED_EXTRA = "IS_STORE_SELECTION_DIRECTLY_DISPLAYED_EXTRA"
        const val IS_CLICK_AND_COLLECT_VIEW_EXTRA = "IS_CLICK_AND_COLLECT_VIEW_EXTRA"
        const val ADDRESS_EXTRA = "ADDRESS_EXTRA"
        const val REGISTERED_ADDRESS_ID_EXTRA = "REGISTERED_ADDRESS_ID_EXTRA"
        const val SLOT_EXTRA = "SLOT_EXTRA"
        const val iS_CLICK_AND_COLLECT_EXTRA = "iS_CLICK_AND_COLLECT_EXTRA"

        /**
         * Declared as a private extension in the companion so it can call the private
         * openStoreSelector; it always passes false for direct display and null for cart weight.
         */
        private fun DeliveryInfoSelectionActivity.openStoreSelectorDefault(
            address: String?,
            registeredAddressId: String?,
            slot: String?,
            isClickAndCollect: Boolean,
        ) = openStoreSelector(
            isStoreSelectionDirectlyDisplayed = false,
            address = address,
            registeredAddressId = registeredAddressId,
            slot = slot,
            isClickAndCollect = isClickAndCollect,
            cartWeight = null,
        )

        /**
         * Intent key read in onCreate as an optional Int cart weight, and also used as the bundle
         * key in openStoreSelector.
         */
        const val CART_WEIGHT = "CART_WEIGHT"

    }
}
