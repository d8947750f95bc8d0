/*
 * Holds typed references to the views of the fragment_shopping_funnel_payment layout, so callers
 * can reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind finds every required child by id, wraps the two
 * included sections in their own binding objects, and hands all results to the private
 * constructor. bind stops at the first id it cannot find and throws a NullPointerException naming
 * that resource, so an instance exists only when every field is filled. The fields are fixed at
 * construction, and getRoot returns the inflated top-level layout.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.lanroren.catalogue.screens.components.order.OrderCagnotteSelectorView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private. Each public field points at
 * one view or one nested binding under the same root, and none of them changes after construction.
 */
public final class FragmentShoppingFunnelPaymentBinding implements ViewBinding {
    /**
     * Top-level layout of the screen, kept private and exposed through getRoot. bind casts the
     * passed view to ConstraintLayout, so a layout with any other root class fails there with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a view but a binding object for the section found under the alcoholContainer id. That
     * section's inner views are reached through this object, not through fields of this class.
     */
    @NonNull
    public final ItemAlcoolEthylotestSectionBinding alcoholContainer;

    @NonNull
    public final LinearLayout bibiRegisterContainer;

    @NonNull
    public final Button btSubscribeFid;

    @NonNull
    public final Button btValidate;

    @NonNull
    public final OrderCagnotteSelectorView cagnotteSelector;

    @NonNull
    public final MaterialCheckBox cbPushSettingsLanroren;

    @NonNull
    public final SwitchMaterial deferredPaymentSwitch;

    @NonNull
    public final TextInputEditText editTextBirthdate;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final View headerSeparator;

    @NonNull
    public final TextInputLayout inputLayoutBirthdate;

    @NonNull
    public final ImageView ivArrowBack;

    @NonNull
    public final LanrorenProgressBar loader;

    @NonNull
    public final CardView notFidCardContainer;

    /**
     * Binding object for the view found under the recapSection id. bind builds it with
     * IncludeCartRecapBinding.bind after checking that view for null.
     */
    @NonNull
    public final IncludeCartRecapBinding recapSection;

    @NonNull
    public final SwitchMaterial registerBibiSwitch;

    @NonNull
    public final MaterialCardView selectedDeliveryContainer;

    @NonNull
    public final ConstraintLayout switchContainer;

    /**
     * textView12 and textView14 have the same names as their ids in R.ViewIds, and bind looks each
     * one up by that id like any other required view.
     */
    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView tvAddressSelected;

    @NonNull
    public final TextView tvBirthdayError;

    @NonNull
    public final TextView tvCGV;

    @NonNull
    public final TextView tvEditAddress;

    @NonNull
    public final MaterialCardView tvFidConfirmationContainer;

    @NonNull
    public final TextView tvFidConfirmationLabel;

    @NonNull
    public final TextView tvFidEngagementLabel;

    @NonNull
    public final TextView tvPushSettingsLanroren;

    @NonNull
    public final TextView tvPushSettingsLanroren2;

    @NonNull
    public final TextView tvSlotSelected;

    @NonNull
    public final TextView tvStep1Title;

    @NonNull
    public final TextView tvStep2Title;

    @NonNull
    public final TextView tvStep3Title;

    @NonNull
    public final TextView tvSubscribeFidCondition;

    private FragmentShoppingFunnelPaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemAlcoolEthylotestSectionBinding alcoholContainer,
            @NonNull LinearLayout bibiRegisterContainer, @NonNull Button btSubscribeFid,
            @NonNull Button btValidate, @NonNull OrderCagnotteSelectorView cagnotteSelector,
            @NonNull MaterialCheckBox cbPushSettingsLanroren,
            @NonNull SwitchMaterial deferredPaymentSwitch,
            @NonNull TextInputEditText editTextBirthdate, @NonNull LinearLayout header,
            @NonNull ConstraintLayout headerContainer, @NonNull View headerSeparator,
            @NonNull TextInputLayout inputLayoutBirthdate, @NonNull ImageView ivArrowBack,
            @NonNull LanrorenProgressBar loader, @NonNull CardView notFidCardContainer,
            @NonNull IncludeCartRecapBinding recapSection,
            @NonNull SwitchMaterial registerBibiSwitch,
            @NonNull MaterialCardView selectedDeliveryContainer,
            @NonNull ConstraintLayout switchContainer, @NonNull TextView textView12,
            @NonNull TextView textView14, @NonNull TextView tvAddressSelected,
            @NonNull TextView tvBirthdayError, @NonNull TextView tvCGV,
            @NonNull TextView tvEditAddress, @NonNull MaterialCardView tvFidConfirmationContainer,
            @NonNull TextView tvFidConfirmationLabel, @NonNull TextView tvFidEngagementLabel,
            @NonNull TextView tvPushSettingsLanroren, @NonNull TextView tvPushSettingsLanroren2,
            @NonNull TextView tvSlotSelected, @NonNull TextView tvStep1Title,
            @NonNull TextView tvStep2Title, @NonNull TextView tvStep3Title,
            @NonNull TextView tvSubscribeFidCondition) {
        // The parameter order must match the argument order in the new call at the end of bind.
        // Many neighbouring parameters share a type, such as the TextView ones, so swapping two of
        // them would still compile and silently bind the wrong view.
        this.rootView = rootView;
        this.alcoholContainer = alcoholContainer;
        this.bibiRegisterContainer = bibiRegisterContainer;
        this.btSubscribeFid = btSubscribeFid;
        this.btValidate = btValidate;
        this.cagnotteSelector = cagnotteSelector;
        this.cbPushSettingsLanroren = cbPushSettingsLanroren;
        this.deferredPaymentSwitch = deferredPaymentSwitch;
        this.editTextBirthdate = editTextBirthdate;
        this.header = header;
        this.headerContainer = headerContainer;
        this.headerSeparator = headerSeparator;
        this.inputLayoutBirthdate = inputLayoutBirthdate;
        this.ivArrowBack = ivArrowBack;
        this.loader = loader;
        this.notFidCardContainer = notFidCardContainer;
        this.recapSection = recapSection;
        this.registerBibiSwitch = registerBibiSwitch;
        this.selectedDeliveryContainer = selectedDeliveryContainer;
        this.switchContainer = switchContainer;
        this.textView12 = textView12;
        this.textView14 = textView14;
        this.tvAddressSelected = tvAddressSelected;
        this.tvBirthdayError = tvBirthdayError;
        this.tvCGV = tvCGV;
        this.tvEditAddress = tvEditAddress;
        this.tvFidConfirmationContainer = tvFidConfirmationContainer;
        this.tvFidConfirmationLabel = tvFidConfirmationLabel;
        this.tvFidEngagementLabel = tvFidEngagementLabel;
        this.tvPushSettingsLanroren = tvPushSettingsLanroren;
        this.tvPushSettingsLanroren2 = tvPushSettingsLanroren2;
        this.tvSlotSelected = tvSlotSelected;
        this.tvStep1Title = tvStep1Title;
        this.tvStep2Title = tvStep2Title;
        this.tvStep3Title = tvStep3Title;
        this.tvSubscribeFidCondition = tvSubscribeFidCondition;
    }

    /**
     * Returns the ConstraintLayout that was passed to bind; for the inflate overloads, that is the
     * freshly inflated layout root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument overload with null and false: the root gets no layout
     * parameters from a container and is attached nowhere.
     */
    @NonNull
    public static FragmentShoppingFunnelPaymentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the true branch calls
     * parent.addView directly.
     */
    @NonNull
    public static FragmentShoppingFunnelPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so the returned view is
        // the layout root and not parent. A non-null parent still supplies the layout parameters
        // the root is created with.
        View root = inflater.inflate(R.layout.fragment_shopping_funnel_payment, parent, false);
        // Attaching is done by hand after inflation, and addView with a single argument appends
        // the root as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the new tree here, so a layout missing a required id throws at this point.
        // When attachToParent is true, the root has already been added to parent by then.
        return bind(root);
    }

    /**
     * Also accepts a tree inflated elsewhere, as long as its root is a ConstraintLayout with every
     * required id somewhere below it. Each lookup first stores its id in the local id, so after a
     * break, id names the absent view. The code after the block turns that id into a resource name
     * for the exception message.
     */
    @NonNull
    public static FragmentShoppingFunnelPaymentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The label missingId and the String missingId declared after the block are in separate
        // Java namespaces, so they do not clash. break missingId jumps past the return to the code
        // after the closing brace.
        missingId: {
            // alcoholContainer is checked the other way round: only a non-null result enters the
            // if body. A null result falls off the end of the block with id still set to this id,
            // and reaches the same throw as a break would.
            id = R.ViewIds.alcoholContainer;
            // findChildViewById returns null when no descendant of rootView has the id. Its
            // generic result is cast to the declared local type at assignment, so a view of the
            // wrong class under a correct id throws ClassCastException instead of being reported
            // as missing.
            View alcoholContainer = ViewBindings.findChildViewById(rootView, id);
            if (alcoholContainer != null) {
                // The included view is wrapped right away by its own binding class, before any
                // later id in this method is checked.
                ItemAlcoolEthylotestSectionBinding binding_alcoholContainer = ItemAlcoolEthylotestSectionBinding.bind(alcoholContainer);
                // Every later lookup follows the same pattern in field order, so only the first
                // absent id in this sequence is reported. For example, if both btValidate and
                // tvCGV are missing, the message names btValidate.
                id = R.ViewIds.bibiRegisterContainer;
                LinearLayout bibiRegisterContainer = ViewBindings.findChildViewById(rootView, id);
                if (bibiRegisterContainer == null) {
                    break missingId;
                }

                id = R.ViewIds.btSubscribeFid;
                Button btSubscribeFid = ViewBindings.findChildViewById(rootView, id);
                if (btSubscribeFid == null) {
                    break missingId;
                }

                id = R.ViewIds.btValidate;
                Button btValidate = ViewBindings.findChildViewById(rootView, id);
                if (btValidate == null) {
                    break missingId;
                }

                id = R.ViewIds.cagnotteSelector;
                OrderCagnotteSelectorView cagnotteSelector = ViewBindings.findChildViewById(rootView, id);
                if (cagnotteSelector == null) {
                    break missingId;
                }

                id = R.ViewIds.cbPushSettingsLanroren;
                MaterialCheckBox cbPushSettingsLanroren = ViewBindings.findChildViewById(rootView, id);
                if (cbPushSettingsLanroren == null) {
                    break missingId;
                }

                id = R.ViewIds.deferredPaymentSwitch;
                SwitchMaterial deferredPaymentSwitch = ViewBindings.findChildViewById(rootView, id);
                if (deferredPaymentSwitch == null) {
                    break missingId;
                }

                id = R.ViewIds.editTextBirthdate;
                TextInputEditText editTextBirthdate = ViewBindings.findChildViewById(rootView, id);
                if (editTextBirthdate == null) {
                    break missingId;
                }

                id = R.ViewIds.header;
                LinearLayout header = ViewBindings.findChildViewById(rootView, id);
                if (header == null) {
                    break missingId;
                }

                id = R.ViewIds.headerContainer;
                ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
                if (headerContainer == null) {
                    break missingId;
                }

                id = R.ViewIds.headerSeparator;
                View headerSeparator = ViewBindings.findChildViewById(rootView, id);
                if (headerSeparator == null) {
                    break missingId;
                }

                id = R.ViewIds.inputLayoutBirthdate;
                TextInputLayout inputLayoutBirthdate = ViewBindings.findChildViewById(rootView, id);
                if (inputLayoutBirthdate == null) {
                    break missingId;
                }

                id = R.ViewIds.ivArrowBack;
                ImageView ivArrowBack = ViewBindings.findChildViewById(rootView, id);
                if (ivArrowBack == null) {
                    break missingId;
                }

                id = R.ViewIds.loader;
                LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
                if (loader == null) {
                    break missingId;
                }

                id = R.ViewIds.notFidCardContainer;
                CardView notFidCardContainer = ViewBindings.findChildViewById(rootView, id);
                if (notFidCardContainer == null) {
                    break missingId;
                }

                // Looked up as a plain View because only its presence matters here; typed access
                // to its contents comes from the binding built below.
                id = R.ViewIds.recapSection;
                View recapSection = ViewBindings.findChildViewById(rootView, id);
                if (recapSection == null) {
                    break missingId;
                }
                // Built only after the null check above, so this path never passes null to
                // IncludeCartRecapBinding.bind.
                IncludeCartRecapBinding binding_recapSection = IncludeCartRecapBinding.bind(recapSection);

                id = R.ViewIds.registerBibiSwitch;
                SwitchMaterial registerBibiSwitch = ViewBindings.findChildViewById(rootView, id);
                if (registerBibiSwitch == null) {
                    break missingId;
                }

                id = R.ViewIds.selectedDeliveryContainer;
                MaterialCardView selectedDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
                if (selectedDeliveryContainer == null) {
                    break missingId;
                }

                id = R.ViewIds.switchContainer;
                ConstraintLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
                if (switchContainer == null) {
                    break missingId;
                }

                id = R.ViewIds.textView12;
                TextView textView12 = ViewBindings.findChildViewById(rootView, id);
                if (textView12 == null) {
                    break missingId;
                }

                id = R.ViewIds.textView14;
                TextView textView14 = ViewBindings.findChildViewById(rootView, id);
                if (textView14 == null) {
                    break missingId;
                }

                id = R.ViewIds.tvAddressSelected;
                TextView tvAddressSelected = ViewBindings.findChildViewById(rootView, id);
                if (tvAddressSelected == null) {
                    break missingId;
                }

                id = R.ViewIds.tvBirthdayError;
                TextView tvBirthdayError = ViewBindings.findChildViewById(rootView, id);
                if (tvBirthdayError == null) {
                    break missingId;
                }

                id = R.ViewIds.tvCGV;
                TextView tvCGV = ViewBindings.findChildViewById(rootView, id);
                if (tvCGV == null) {
                    break missingId;
                }

                id = R.ViewIds.tvEditAddress;
                TextView tvEditAddress = ViewBindings.findChildViewById(rootView, id);
                if (tvEditAddress == null) {
                    break missingId;
                }

                id = R.ViewIds.tvFidConfirmationContainer;
                MaterialCardView tvFidConfirmationContainer = ViewBindings.findChildViewById(rootView, id);
                if (tvFidConfirmationContainer == null) {
                    break missingId;
                }

                id = R.ViewIds.tvFidConfirmationLabel;
                TextView tvFidConfirmationLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvFidConfirmationLabel == null) {
                    break missingId;
                }

                id = R.ViewIds.tvFidEngagementLabel;
                TextView tvFidEngagementLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvFidEngagementLabel == null) {
                    break missingId;
                }

                id = R.ViewIds.tvPushSettingsLanroren;
                TextView tvPushSettingsLanroren = ViewBindings.findChildViewById(rootView, id);
                if (tvPushSettingsLanroren == null) {
                    break missingId;
                }

                id = R.ViewIds.tvPushSettingsLanroren2;
                TextView tvPushSettingsLanroren2 = ViewBindings.findChildViewById(rootView, id);
                if (tvPushSettingsLanroren2 == null) {
                    break missingId;
                }

                id = R.ViewIds.tvSlotSelected;
                TextView tvSlotSelected = ViewBindings.findChildViewById(rootView, id);
                if (tvSlotSelected == null) {
                    break missingId;
                }

                id = R.ViewIds.tvStep1Title;
                TextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
                if (tvStep1Title == null) {
                    break missingId;
                }

                id = R.ViewIds.tvStep2Title;
                TextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
                if (tvStep2Title == null) {
                    break missingId;
                }

                id = R.ViewIds.tvStep3Title;
                TextView tvStep3Title = ViewBindings.findChildViewById(rootView, id);
                if (tvStep3Title == null) {
                    break missingId;
                }

                id = R.ViewIds.tvSubscribeFidCondition;
                TextView tvSubscribeFidCondition = ViewBindings.findChildViewById(rootView, id);
                if (tvSubscribeFidCondition == null) {
                    break missingId;
                }

                // Reached only when every lookup has succeeded. The two included sections are
                // passed as their binding objects, not as raw views, and the cast of rootView here
                // is the one that rejects a root of the wrong class.
                return new FragmentShoppingFunnelPaymentBinding((ConstraintLayout) rootView, binding_alcoholContainer, bibiRegisterContainer, btSubscribeFid, btValidate, cagnotteSelector, cbPushSettingsLanroren, deferredPaymentSwitch, editTextBirthdate, header, headerContainer, headerSeparator, inputLayoutBirthdate, ivArrowBack, loader, notFidCardContainer, binding_recapSection, registerBibiSwitch, selectedDeliveryContainer, switchContainer, textView12, textView14, tvAddressSelected, tvBirthdayError, tvCGV, tvEditAddress, tvFidConfirmationContainer, tvFidConfirmationLabel, tvFidEngagementLabel, tvPushSettingsLanroren, tvPushSettingsLanroren2, tvSlotSelected, tvStep1Title, tvStep2Title, tvStep3Title, tvSubscribeFidCondition);
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // gives a readable resource name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull result true, so a missing view
        // fails once, at binding time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
