/*
 * Shows the payment step of the shopping funnel: it inflates a view binding, wires click handlers
 * and renders what two view models publish. Navigation (back to the address step, the cart, slot
 * choice and paying) goes to the activity-scoped shared view model. Fidelity subscription,
 * birthdate and deferred payment go to this fragment's own view model. Its LiveData (loading,
 * fidState, orderInformations, slotData, oneShotAction) are observed with viewLifecycleOwner, so
 * updates stop with the view. The binding is only valid between onCreateView and onDestroyView.
 */
package com.lanroren.catalogue.screens.cart.payment

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.showDialog
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentShoppingFunnelPaymentBinding
import com.lanroren.catalogue.screens.bibi.FidelityAdvantagesBottomSheet
import com.lanroren.catalogue.screens.cart.ShoppingFunnelActivityViewModel
import com.lanroren.catalogue.utils.extensions.FIRST_JANUARY_1980
import com.lanroren.catalogue.utils.extensions.addClickableOccurence
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.openContextualWebview
import com.lanroren.catalogue.utils.extensions.openWebview
import com.lanroren.catalogue.utils.extensions.replaceOccurenceStyle
import com.lanroren.catalogue.utils.extensions.setClickableTextPart
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.showEditDateDialogWithMax
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Locale

class ShoppingFunnelPaymentFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; any access to binding outside that window
     * throws, because the getter uses a non-null assertion.
     */
    private var _binding: FragmentShoppingFunnelPaymentBinding? = null
    val binding get() = _binding!!
    /**
     * Koin sharedViewModel resolves the view model from the host activity, so this instance is
     * shared with the other funnel steps in that activity.
     */
    private val shoppingFunnelActivityViewModel: ShoppingFunnelActivityViewModel by sharedViewModel()

    /**
     * Scoped to this fragment, unlike the shared one above.
     */
    val viewModel: ShoppingFunnelPaymentFragmentViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentShoppingFunnelPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to avoid holding on
        // to destroyed views.
        _binding = null
    }

    /**
     * Both the label and the second text toggle the same checkbox; its state is only read when the
     * subscribe button is tapped.
     */
    private fun onPushSettingsTextClick(view: View) {
        binding.cbPushSettingsLanroren.isChecked = !binding.cbPushSettingsLanroren.isChecked
    }
    private fun onPushSettingsClick(view: View) {
        binding.cbPushSettingsLanroren.isChecked = !binding.cbPushSettingsLanroren.isChecked
    }

    /**
     * The click listener runs after the switch has toggled, so the new checked state is what gets
     * sent.
     */
    private fun onDeferredPaymentClick(view: View) {
        viewModel.enableDeferredPayment(binding.deferredPaymentSwitch.isChecked)
    }
    /**
     * Does nothing when the fragment has no context; the dialog receives the stored birthday,
     * FIRST_JANUARY_1980 and the current time.
     */
    private fun onBirthdateClick(view: View) {
        context?.let {
            it.showEditDateDialogWithMax(
                viewModel.birthday,
                FIRST_JANUARY_1980,
                Calendar.getInstance(Locale.getDefault()),
            ) { date ->
                binding.editTextBirthdate.setText(viewModel.dateToLabel(date))
                // Stored after the label is set, so the next dialog opens at the last picked date.
                viewModel.birthday = date
            }
        }
    }

    private fun onArrowBackClick(view: View) {
        shoppingFunnelActivityViewModel.backToAddress()
    }
    private fun onRegisterBibiSwitchClick(view: View) {
        // Reads the post-click state, so the container shows exactly while the switch is on.
        binding.bibiRegisterContainer.setVisible(binding.registerBibiSwitch.isChecked)
    }

    private fun onValidateClick(view: View) {
        // activity can be null when the fragment is detached and is passed as is.
        shoppingFunnelActivityViewModel.onPayTap(activity)
    }

    private fun onEditAddressClick(view: View) {
        shoppingFunnelActivityViewModel.selectAddressSlot()
    }

    private fun onStepTwoTitleClick(view: View) {
        shoppingFunnelActivityViewModel.backToAddress()
    }

    private fun onGoToCartClick(view: View) {
        shoppingFunnelActivityViewModel.goToCart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Step headers act as breadcrumbs: step 1 goes to the cart, step 2 back to the address
        // step.
        binding.tvStep1Title.setOnClickListener(this::onGoToCartClick)
        binding.tvStep2Title.setOnClickListener(this::onStepTwoTitleClick)

        binding.ivArrowBack.setOnClickListener(this::onArrowBackClick)
        binding.tvEditAddress.setOnClickListener(this::onEditAddressClick)
        binding.tvPushSettingsLanroren.setOnClickListener(this::onPushSettingsTextClick)
        binding.tvPushSettingsLanroren2.setOnClickListener(this::onPushSettingsClick)
        binding.registerBibiSwitch.setOnClickListener(this::onRegisterBibiSwitchClick)
        binding.deferredPaymentSwitch.setOnClickListener(this::onDeferredPaymentClick)

        // Skipped when there is no activity; the clickable part of the CGU label is colored with
        // the activity's resources and opens the fidelity terms in a webview.
        activity?.let {
            binding.tvSubscribeFidCondition.setClickableTextPart(
                getString(R.string.fidelity_cgu_label),
                getString(R.string.fidelity_cgu_label_clickable_part),
                ContextCompat.getColor(it, R.color.primary_black),
                true,
            ) {
                it.openWebview(getString(R.string.url_cgu_fid_bibi))
            }
        }

        binding.btValidate.setOnClickListener(this::onValidateClick)

        // Prevents the text selection action menu on the birthdate field
        binding.editTextBirthdate.customSelectionActionModeCallback = object : ActionMode.Callback {

            // Returning false cancels the action mode, so no copy or paste menu appears; the field
            // still gets clicks that open the date dialog.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }
        binding.editTextBirthdate.setOnClickListener(this::onBirthdateClick)



        // The loader view simply mirrors the loading flag.
        viewModel.loading.nonNullObserve(viewLifecycleOwner) { binding.loader.setVisible(it) }

        viewModel.fidState.nonNullObserve(viewLifecycleOwner) { state ->
            val isEarnFidVisible = state is ShoppingFunnelPaymentFragmentViewModel.FidState.Fid && !state.earningsLabel.isNullOrEmpty()
            binding.recapSection.fidelityContainer.setVisible(isEarnFidVisible)
            // Each container matches one state, so a state change hides the views of the previous
            // state.
            binding.cagnotteSelector.setVisible(state is ShoppingFunnelPaymentFragmentViewModel.FidState.Fid)
            binding.tvFidConfirmationContainer.setVisible(state is ShoppingFunnelPaymentFragmentViewModel.FidState.NewFid)

            binding.notFidCardContainer.setVisible(state is ShoppingFunnelPaymentFragmentViewModel.FidState.NotFid)
            binding.tvFidEngagementLabel.setVisible(state is ShoppingFunnelPaymentFragmentViewModel.FidState.NotFid)

            if (state is ShoppingFunnelPaymentFragmentViewModel.FidState.Fid) {
                // Styles are applied after the text is set, since each pair targets an occurrence
                // inside the current text; the context check only guards the loop.
                binding.recapSection.tvFidelityRewards.setTextOrGone(state.earningsLabel)
                context?.let { safeContext ->
                    state.styleOccurrences.onEach { value ->
                        binding.recapSection.tvFidelityRewards.replaceOccurenceStyle(value.first, value.second)
                    }
                }
            } else if (state is ShoppingFunnelPaymentFragmentViewModel.FidState.NewFid) {
                binding.tvFidConfirmationLabel.text = state.confirmationLabel
                context?.let {
                    state.styleOccurrences.onEach { value ->
                        binding.tvFidConfirmationLabel.replaceOccurenceStyle(value.first, value.second)
                    }
                }

            } else if (state is ShoppingFunnelPaymentFragmentViewModel.FidState.NotFid) {
                // Prefills the birthdate field from the NotFid state.
                binding.editTextBirthdate.setText(state.birthdate)
                binding.tvFidEngagementLabel.text = state.cagnottageLabel
                // Initial enablement; a later DisplayMinorLabel action overrides it.
                binding.btSubscribeFid.isEnabled = state.isButtonEnabled

                // The subscribe button subscribes with the checkbox's choice.
                binding.btSubscribeFid.setOnClickListener { viewModel.onSubscribeFidTap(binding.cbPushSettingsLanroren.isChecked) }

                // The discover pair makes one occurrence in the engagement text clickable, without
                // underline, before the style pairs run.
                binding.tvFidEngagementLabel.addClickableOccurence(
                    occurrence = state.discoverAction.first,
                    action = state.discoverAction.second,
                    underline = false
                )
                context?.let {
                    state.styleOccurrences.onEach { value ->
                        binding.tvFidEngagementLabel.replaceOccurenceStyle(value.first, value.second)
                    }
                }

            }
        }

        // Plain observe is used here, so null is checked explicitly; a null value leaves the recap
        // as it was.
        viewModel.orderInformations.observe(viewLifecycleOwner) { informations ->
            informations?.let {
                binding.recapSection.tvNbProductsLabel.text = informations.nbProductsLabel
                binding.recapSection.tvCartPrice.text = informations.articlesPrice

                // Discount and cagnotte rows show their label only when the matching amount is
                // non-empty, and setTextOrGone hides the amount otherwise.
                binding.recapSection.tvRecapDiscount.setVisible(!informations.discount.isNullOrEmpty())
                binding.recapSection.tvDiscount.setTextOrGone(informations.discount)

                binding.recapSection.tvRecapPromo.setTextOrGone(informations.promoLabel)
                binding.recapSection.tvPromoDiscount.setTextOrGone(informations.promoDiscount)

                binding.recapSection.tvDeliveryFeesPrice.setTextOrGone(informations.deliveryFees)
                binding.recapSection.tvTotalAmount.setTextOrGone(informations.finalPrice)

                binding.recapSection.tvRecapCagnotte.setVisible(!informations.cagnotteUsed.isNullOrEmpty())
                binding.recapSection.tvCagnotteDiscount.setTextOrGone(informations.cagnotteUsed)
                // Setting isChecked in code does not fire the switch's click listener, so this
                // does not call enableDeferredPayment back.
                binding.deferredPaymentSwitch.isChecked = informations.isDeferred
                binding.tvCGV.text = informations.cgvText
                binding.alcoholContainer.root.setVisible(informations.isAlcohol)
                // Clickable occurrences are added after tvCGV gets its new text, because setting
                // the text replaces earlier spans.
                informations.cgvOccurencesAction.onEach { value ->
                    binding.tvCGV.addClickableOccurence(
                        value.first,
                        value.second,
                        underline = true
                    )
                }
            }
        }

        // Shows the chosen address and delivery slot labels.
        viewModel.slotData.nonNullObserve(viewLifecycleOwner) { data ->
            binding.tvAddressSelected.text = data.selectedAddress
            binding.tvSlotSelected.text = data.slotLabel
        }

        // Each action type maps to one branch; unmatched actions do nothing.
        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) { action ->
            if (action == ShoppingFunnelPaymentFragmentViewModel.OneShotAction.DisplayFidelityDialog) {
                // Compared with == rather than is, so it matches only a value equal to
                // DisplayFidelityDialog; the sheet uses childFragmentManager, tying it to this
                // fragment.
                this.childFragmentManager.showDialog(FidelityAdvantagesBottomSheet())
            } else if (action is ShoppingFunnelPaymentFragmentViewModel.OneShotAction.OpenWebview) {
                activity?.openWebview(action.url)
            } else if (action is ShoppingFunnelPaymentFragmentViewModel.OneShotAction.DisplayMinorLabel) {
                // Showing the minor error disables the subscribe button, and hiding it re-enables
                // it, overriding the state's isButtonEnabled.
                binding.tvBirthdayError.setVisible(action.show)
                binding.btSubscribeFid.isEnabled = !action.show
            } else if (action is ShoppingFunnelPaymentFragmentViewModel.OneShotAction.ClearAddressStep) {
                // Hides the step 2 header and renames step 3 with the given label.
                binding.tvStep2Title.setVisible(false)
                binding.tvStep3Title.text = action.paymentLabel
            } else if (action is ShoppingFunnelPaymentFragmentViewModel.OneShotAction.DisplayErrorMessage) {
                // Errors and contextual webviews need the activity and are skipped when it is
                // null.
                activity?.displayError(action.message)
            } else if (action is ShoppingFunnelPaymentFragmentViewModel.OneShotAction.OpenContextualWebview) {
                activity?.openContextualWebview(action.type)
            }
        }
    }
}
