/*
 * Shows a full-height bottom sheet about the cart's weight limit. Two boolean arguments decide
 * whether it offers one button that just closes it or up to two buttons that report the user's
 * choice to the view model. The view model answers through oneShotAction: either a request to
 * start DeliveryInfoSelectionActivity for a result, or an error message shown in a snackbar. When
 * that activity returns the change-delivery result, the callback registered with setInitCallback
 * runs once and the sheet closes.
 */
package com.lanroren.catalogue.screens.cart.delivery

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.BottomSheetChangeDeliveryBinding
import com.lanroren.catalogue.screens.cart.delivery.ChangeDeliveryBottomSheetViewModel.OneShotAction
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class ChangeDeliveryBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val IS_CLICK_AND_COLLECT_AVAILABLE_ARG = "IS_CLICK_AND_COLLECT_AVAILABLE_ARG"
        const val HAS_STORE_AVAILABLE_ARG = "HAS_STORE_AVAILABLE_ARG"
        private const val DELIVERY_CHANGE_REQUEST_CODE = 300
        const val CART_WEIGHT = "CART_WEIGHT"
    }

    private val viewModel: ChangeDeliveryBottomSheetViewModel by inject()

    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: BottomSheetChangeDeliveryBinding? = null
    private val binding get() = _binding!!

    /**
     * Reads the host activity's display metrics; with no activity or display, the fresh
     * DisplayMetrics keeps its default height of 0.
     */
    private val windowHeight: Int
        get() {
            // Calculate window height for fullscreen use
            val displayMetrics = DisplayMetrics()
            (activity?.windowManager?.defaultDisplay)?.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }

    /**
     * Looks up the Material sheet container with a non-null assertion, so it must run once the
     * dialog's views exist; it then sizes the sheet to the window height and opens it expanded.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams

        layoutParams?.height = windowHeight
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Keep the sheet expanded whenever the user starts dragging it
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(p0: View, p1: Float) = Unit
        })
    }

    /**
     * Stays null until setInitCallback is called; it is invoked at most once and then cleared.
     */
    private var initCallback: (() -> Unit)? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result code is ignored and the sheet stays open.
        if (requestCode == DELIVERY_CHANGE_REQUEST_CODE && resultCode == DeliveryInfoSelectionActivity.CHANGE_DELIVERY_RESULT_CODE) {
            initCallback?.invoke()
            // Cleared so a later matching result cannot run the same callback again.
            initCallback = null
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        // The resize runs in the show listener, when the dialog is shown and the container that
        // setupFullHeight looks up can be found.
        onCreateDialog.setOnShowListener { dialog ->
            setupFullHeight(dialog as BottomSheetDialog)
        }

        return onCreateDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetChangeDeliveryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or missing key both read as false.
        val isClickAndCollectAvailable = arguments?.getBoolean(IS_CLICK_AND_COLLECT_AVAILABLE_ARG) ?: false
        val hasStoreAvailable = arguments?.getBoolean(HAS_STORE_AVAILABLE_ARG) ?: false
        // Null when there are no arguments or the bundle holds no weight.
        val cartWeight = arguments?.get(CART_WEIGHT) as? Int

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvTitle.text = getString(R.string.cart_max_weight_change_title)
        // With neither option available, only the first button is shown, relabelled to modify the
        // cart, and it just closes the sheet; btAction2 keeps the visibility the layout gives it.
        if (!isClickAndCollectAvailable && !hasStoreAvailable) {
            binding.tvDescription.text = getString(R.string.cart_max_weight_change_desc)
            binding.btAction1.setVisible(true)
            binding.btAction1.text = getString(R.string.change_delivery_bottom_sheet_modify_cart)
            binding.btAction1.setOnClickListener { dismiss() }
        } else {
            binding.tvDescription.text = getString(R.string.cart_max_weight_change_question)
            binding.btAction1.text = getString(R.string.change_delivery_bottom_sheet_change_store)
            binding.btAction2.text =
                getString(R.string.change_delivery_bottom_sheet_change_delivery_mode)

            // Each button shows only if its option exists: for example, a store but no click and
            // collect shows only the change-store button.
            binding.btAction1.setVisible(hasStoreAvailable)
            binding.btAction2.setVisible(isClickAndCollectAvailable)

            // true reports the change-store choice and false the change-delivery-mode choice; the
            // view model decides what follows.
            binding.btAction1.setOnClickListener {
                viewModel.onButtonClicked(true)
            }
            binding.btAction2.setOnClickListener {
                viewModel.onButtonClicked(false)
            }
        }

        // Observed with the fragment itself as lifecycle owner, so actions are received for as
        // long as the fragment lives.
        viewModel.oneShotAction.nonNullObserve(this) { action ->
            if (action is OneShotAction.OpenDeliveryInfoSelection) {
                val intent = Intent(context, DeliveryInfoSelectionActivity::class.java)
                intent.putExtra(
                    "IS_STORE_SELECTION_DIRECTLY_DISPLAYED_EXTRA", action.isChangingStoreSelected
                )
                intent.putExtra(CART_WEIGHT, cartWeight)
                intent.putExtra(
                    "IS_CLICK_AND_COLLECT_VIEW_EXTRA", !action.isChangingStoreSelected
                )
                intent.putExtra("ADDRESS_EXTRA", action.address)
                intent.putExtra("REGISTERED_ADDRESS_ID_EXTRA", action.registeredAddressId)
                intent.putExtra("SLOT_EXTRA", action.slot)
                intent.putExtra("iS_CLICK_AND_COLLECT_EXTRA", action.isClickAndCollect)
                // The request code sent here is the one onActivityResult checks before running the
                // callback.
                startActivityForResult(intent, DELIVERY_CHANGE_REQUEST_CODE)
            } else if (action is OneShotAction.DisplayErrorMessage) {
                // The snackbar is skipped when the fragment is no longer attached to an activity.
                activity?.let {
                    SnackBarUtils.showFPTSnackBar(it, action.message, SnackBarUtils.LENGTH_LONG)
                }
            }
        }
    }

    /**
     * Registers the action to run after the delivery choice is changed, replacing any earlier
     * callback.
     */
    fun setInitCallback(callback: () -> Unit) {
        initCallback = callback
    }
}
