/*
 * Runs the registration form screen. It reads what the user enters, sends it to a form view model
 * for checks and progress, and passes the finished record to an activity-wide view model. Input
 * goes out through listeners (text changes, focus loss, the keyboard Done action, radio and switch
 * changes, the date picker) into RegisteringFragmentViewModel. Its LiveData results come back
 * through observers that draw errors, scroll to fields, move the progress bar and open dialogs.
 * The shared activity view model pre-fills the form, supplies scanned barcodes and receives the
 * completed info. The view binding exists only between onCreateView and onDestroyView, and
 * onViewCreated wires listeners before restoring values so that some of them react to the restored
 * state.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentRegisteringBinding
import com.lanroren.catalogue.databinding.ItemRegisteringAdvantageExampleBinding
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.PositionEnum
import com.lanroren.catalogue.utils.extensions.closeKeyboard
import com.lanroren.catalogue.utils.extensions.managePasswordValidationDrawable
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.openWebview
import com.lanroren.catalogue.utils.extensions.setClickableTextPart
import com.lanroren.catalogue.utils.extensions.setTextOrGoneWithDrawable
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.material.textfield.TextInputEditText

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisteringFragment : Fragment() {

    /**
     * Resolved lazily through Koin's inject rather than a view-model provider, so its lifetime
     * follows the Koin definition, not this fragment's ViewModelStore.
     */
    private val viewModel: RegisteringFragmentViewModel by inject()
    /**
     * Obtained through Koin's sharedViewModel from the host activity, so the activity and this
     * fragment use the same instance. It carries pre-filled info, scanned barcodes and navigation
     * requests.
     */
    val parentViewModel: RegisteringActivityViewModel by sharedViewModel()
    private var _binding: FragmentRegisteringBinding? = null
    /**
     * Non-null accessor over _binding. It throws if read before onCreateView or after
     * onDestroyView, so listeners and observers must only run while the view exists.
     */
    val binding: FragmentRegisteringBinding get() = _binding!!

    companion object {
        /**
         * View type used by advantageItemDef and by the adapter built in onViewCreated to match
         * rows to their layout.
         */
        private const val AdvantageExempleViewType = 1
        /**
         * Negated character class that matches any character that is not an ASCII letter, a space,
         * a Unicode letter (\p{L}) or a hyphen. NameInputFilter deletes every match.
         */
        private const val NAME_REGEX = "[^A-Za-z \\p{L}-]"

        /**
         * Closed set of the three date parts. Because it is sealed, a when over it is exhaustive
         * with exactly these three objects.
         */
        sealed class DateElement {
            object DateDay : DateElement()
            object DateMonth : DateElement()
            object DateYear : DateElement()
        }
    }

    /**
     * Row definition for the advantages carousel. Each Drawable item is bound by creating the row
     * binding on the item view and setting the drawable as its image.
     */
    private val advantageItemDef = G2WithDataItemDef<Drawable>(
        idLayout = R.layout.item_registering_advantage_example,
        viewType = AdvantageExempleViewType,
        bindData = {
            val binding = ItemRegisteringAdvantageExampleBinding.bind(this)
            binding.ivAdvantage.setImageDrawable(it)
        }
    )

    // ------------------------
    // Functions
    // ------------------------
    private fun computeUserInformation(): RegisteringActivityViewModel.UserPersonalInfo {
        // Tri-state opt-in: true for Yes, false for No, and null when neither radio is checked.
        // This keeps a missing choice distinct from a refusal.
        val optinMail = when {
            binding.fragmentRegisteringRadioButtonMailYes.isChecked -> true
            binding.fragmentRegisteringRadioButtonMailNo.isChecked -> false
            else -> null
        }
        val optinSms = when {
            binding.fragmentRegisteringRadioButtonSmsYes.isChecked -> true
            binding.fragmentRegisteringRadioButtonSmsNo.isChecked -> false
            else -> null
        }
        // Text fields are passed as raw strings without trimming, so an empty field gives an empty
        // string and only a null Editable gives null. The confirmation password is not part of
        // this record.
        return RegisteringActivityViewModel.UserPersonalInfo(
            firstname = binding.editTextFirstname.text?.toString(),
            lastname = binding.editTextName.text?.toString(),
            birthdate = binding.editTextBirthdate.text?.toString(),
            mail = binding.editTextMail.text?.toString(),
            password = binding.editTextPassword.text?.toString(),
            phone = binding.editTextPhone.text?.toString(),
            mentorCode = binding.editTextMentorCode.text?.toString(),
            fidCardId = binding.editTextFidelity.text?.toString(),
            hasMentor = binding.switchMentoring.isChecked,
            hasFidCard = binding.switchFidelity.isChecked,
            optinSms = optinSms,
            optinMail = optinMail,
            optinAdvertising = binding.checkboxAdvertising.isChecked
        )
    }

    /**
     * Shows the opt-in error line with a cross icon, tinted dark red, at its start and 30 of
     * padding.
     */
    private fun displayOptinError() {
        val img = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_cross)
        // The drawable is wrapped so DrawableCompat tinting works across API levels. If the
        // resource yields null, no tint is applied and null is passed as the icon.
        val wrappedDrawable = img?.let {
            DrawableCompat.wrap(it)
        }
        wrappedDrawable?.let {
            DrawableCompat.setTint(
                wrappedDrawable,
                ContextCompat.getColor(requireContext(), R.color.dark_red)
            )
        }
        binding.tvOptinError.setVisible(true)
        binding.tvOptinError.setTextOrGoneWithDrawable(
            text = getString(R.string.register_optin_error_label),
            drawable = wrappedDrawable,
            positionEnum = PositionEnum.START,
            padding = 30
        )
    }

    /**
     * Colours both mail radio buttons black once either one is checked, and dark red otherwise,
     * then does the same for the SMS pair. Each pair is judged on its own, so one pair can be red
     * while the other is black.
     */
    private fun manageOptinTextError() {
        if (binding.fragmentRegisteringRadioButtonMailNo.isChecked || binding.fragmentRegisteringRadioButtonMailYes.isChecked) {
            binding.fragmentRegisteringRadioButtonMailYes.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            binding.fragmentRegisteringRadioButtonMailNo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
        } else {
            binding.fragmentRegisteringRadioButtonMailYes.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_red
                )
            )
            binding.fragmentRegisteringRadioButtonMailNo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_red
                )
            )
        }
        if (binding.fragmentRegisteringRadioButtonSmsNo.isChecked || binding.fragmentRegisteringRadioButtonSmsYes.isChecked) {
            binding.fragmentRegisteringRadioButtonSmsYes.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            binding.fragmentRegisteringRadioButtonSmsNo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
        } else {
            binding.fragmentRegisteringRadioButtonSmsYes.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_red
                )
            )
            binding.fragmentRegisteringRadioButtonSmsNo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_red
                )
            )
        }
    }

    /**
     * Maps one error from the view model to its input layout. For most fields, a null isValid
     * falls back to "the field has text" and a null errorMessage falls back to the mandatory-field
     * text. For example, a Mail error with isValid null on a filled field is shown as valid.
     */
    private fun showFieldError(fieldError: RegisteringFragmentViewModel.FieldError) {
        when (fieldError) {
            is RegisteringFragmentViewModel.FieldError.Firstname -> {
                // Firstname and Lastname ignore the error's own data and are judged only on
                // whether the field has text, always with the mandatory-field message.
                binding.inputLayoutFirstname.manageInputValidity(
                    binding.editTextFirstname.text?.let {
                        it.isNotEmpty()
                    } ?: run {
                        false
                    },
                    getString(R.string.connection_input_mandatory)
                )
            }

            is RegisteringFragmentViewModel.FieldError.Birthdate -> {
                binding.inputLayoutBirthdate.manageInputValidity(
                    fieldError.isValid ?: binding.editTextBirthdate.text?.let {
                        it.isNotEmpty()
                    } ?: run {
                        false
                    },
                    fieldError.errorMessage
                        ?: getString(R.string.connection_input_mandatory)
                )
            }

            is RegisteringFragmentViewModel.FieldError.Lastname -> {
                binding.inputLayoutName.manageInputValidity(
                    binding.editTextName.text?.let {
                        it.isNotEmpty()
                    } ?: run {
                        false
                    },
                    getString(R.string.connection_input_mandatory)
                )
            }

            is RegisteringFragmentViewModel.FieldError.Mail -> {
                binding.inputLayoutMail.manageInputValidity(
                    fieldError.isValid ?: binding.editTextMail.text?.let {
                        it.isNotEmpty()
                    } ?: run {
                        false
                    },
                    fieldError.errorMessage
                        ?: getString(R.string.connection_input_mandatory)
                )
            }

            is RegisteringFragmentViewModel.FieldError.Password -> {
                binding.inputLayoutPassword.manageInputValidity(
                    fieldError.isValid ?: binding.editTextPassword.text?.let {
                        it.isNotEmpty()
                    } ?: run {
                        false
                    },
                    fieldError.errorMessage
                        ?: getString(R.string.connection_input_mandatory)
                )
            }

            is RegisteringFragmentViewModel.FieldError.ConfirmationPassword -> {
                binding.inputLayoutConfirmationPassword.manageInputValidity(
                    fieldError.isValid
                        ?: binding.editTextConfirmationPassword.text?.let {
                            it.isNotEmpty()
                        } ?: run {
                            false
                        },
                    fieldError.errorMessage
                        ?: getString(R.string.connection_input_mandatory)
                )
            }

            is RegisteringFragmentViewModel.FieldError.Phone -> {
                binding.inputLayoutPhone.manageInputValidity(
                    fieldError.isValid ?: binding.editTextPhone.text?.let {
                        it.isNotEmpty()
                    } ?: run {
                        false
                    },
                    fieldError.errorMessage
                        ?: getString(R.string.connection_input_mandatory)
                )
            }

            is RegisteringFragmentViewModel.FieldError.OptIn -> {
                // Opt-in has no input layout, so it shows the shared error line and recolours both
                // radio pairs instead.
                displayOptinError()
                manageOptinTextError()
            }

            is RegisteringFragmentViewModel.FieldError.MentorCode -> {
                // Valid only when the switch is on and isValid is exactly true. A null isValid or
                // switched-off mentoring counts as invalid, and errorMessage is passed even if it
                // is null.
                binding.inputLayoutMentorCode.manageInputValidity(
                    binding.switchMentoring.isChecked && fieldError.isValid == true,
                    fieldError.errorMessage
                )
            }

            is RegisteringFragmentViewModel.FieldError.FidCard -> {
                binding.inputLayoutFidelity.manageInputValidity(
                    binding.switchFidelity.isChecked && fieldError.isValid == true,
                    fieldError.errorMessage
                )
            }
        }
    }

    /**
     * Counts completed items out of nine for the progress bar: five non-empty text fields, a valid
     * password, a matching confirmation, an SMS choice and a mail choice. Example: last name and
     * first name filled plus Mail Yes gives 2 + 1 = 3. The password checks use the first value of
     * the pairs the view model returns.
     */
    private fun updateNbItemFilled() {
        val nbElemFilled =
            listOf(
                binding.editTextName.text,
                binding.editTextFirstname.text,
                binding.editTextBirthdate.text,
                binding.editTextMail.text,
                binding.editTextPhone.text
            ).filterNot { text -> text.isNullOrEmpty() }.count() +
                    (if (viewModel.isPasswordValid(binding.editTextPassword.text?.toString() ?: "").first) 1 else 0) +
                            (if (viewModel.isBothPasswordsIdentical(binding.editTextPassword.text?.toString() ?: "").first) 1 else 0) +
                            (if (binding.fragmentRegisteringRadioButtonSmsYes.isChecked || binding.fragmentRegisteringRadioButtonSmsNo.isChecked) 1 else 0) +
                            (if (binding.fragmentRegisteringRadioButtonMailYes.isChecked || binding.fragmentRegisteringRadioButtonMailNo.isChecked) 1 else 0)
        viewModel.onProgressionUpdated(nbElemFilled)
    }

    // ------------------------
    // Fragment life cycle
    // ------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        _binding = FragmentRegisteringBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references when the view is destroyed while the fragment itself may
        // live on. Any binding read after this throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View model subscription
        viewModel.isLoading.nonNullObserve(viewLifecycleOwner) {
            // Observers use viewLifecycleOwner, so they stop with the view and never run against a
            // null binding.
            binding.loader.setVisible(it)
        }
        // Each of the four requirement flags switches the indicator drawable on its own line,
        // which needs an attached activity. The error text below is shown only when it is
        // non-empty.
        viewModel.passwordRequirements.nonNullObserve(viewLifecycleOwner) { requirements ->
            activity?.let {
                binding.tvPasswordTextCaseRequirement.managePasswordValidationDrawable(
                    requirements.upperAndLowerCaseLetterOk,
                    it
                )
                binding.tvSpecialCharRequirement.managePasswordValidationDrawable(
                    requirements.specialCharacterOk,
                    it
                )
                binding.tvNumberRequirement.managePasswordValidationDrawable(
                    requirements.numberOk,
                    it
                )
                binding.tvLengthRequirement.managePasswordValidationDrawable(
                    requirements.lengthOk,
                    it
                )
            }
            binding.tvPasswordError.text = requirements.errorMessage
            binding.tvPasswordError.setVisible(
                !requirements.errorMessage.isNullOrEmpty()
            )
        }
        // Dispatches one-time actions from the view model: a snackbar error, two kinds of dialog,
        // and a batch of field errors.
        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) { action ->
            when (action) {
                is RegisteringFragmentViewModel.OneShotAction.DisplayError -> {
                    activity?.let {
                        SnackBarUtils.showFPTSnackBar(
                            it,
                            action.errorMessage,
                            SnackBarUtils.LENGTH_LONG
                        )
                    }
                }
                is RegisteringFragmentViewModel.OneShotAction.OpenExistingAccountDialog -> {
                    // Cancelable dialog. Confirming finishes the host activity and asks the shared
                    // view model to open the connection screen with the mail from the action,
                    // while the negative button only dismisses.
                    activity?.let { _activity ->
                        AlertDialog.Builder(
                            _activity,
                            androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert
                        )
                            .setMessage(
                                getString(R.string.email_existing_dialog_title)
                            )
                            .setCancelable(true)
                            .setPositiveButton(R.string.email_existing_dialog_connect) { _, _ ->
                                activity?.finish()
                                parentViewModel.openConnectionScreen(action.mail)
                            }
                            .setNegativeButton(R.string.email_existing_dialog_cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .create()
                            .show()
                    }
                }
                RegisteringFragmentViewModel.OneShotAction.OpenInvalidMentorDialog -> {
                    // Not cancelable, so the user must choose. OK continues through
                    // onInvalidMentorAccepted with the current mail text, and Cancel runs
                    // InvalidMentorCancelListener to clear the mentor code.
                    activity?.let { _activity ->
                        AlertDialog.Builder(
                            _activity,
                            androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert
                        ).setMessage(
                                getString(R.string.register_mentor_invalid_dialog_title)
                            ).setCancelable(false)
                            .setPositiveButton(
                                R.string.ok
                            ) { _, _ ->
                                viewModel.onInvalidMentorAccepted(binding.editTextMail.text.toString())
                            }.setNegativeButton(
                                R.string.cancel,
                                InvalidMentorCancelListener(this)
                            )
                            .create()
                            .show()
                    }
                }
                is RegisteringFragmentViewModel.OneShotAction.ShowAllFieldsError -> {
                    // Shows every reported error at once, each through the same path as a single
                    // fieldError.
                    action.fields.forEach { showFieldError(it) }
                }
            }
        }
        viewModel.mentorSuccessText.nonNullObserve(viewLifecycleOwner) { mentorSuccessText ->
            binding.tvMentorCodeSuccess.setVisible(
                !mentorSuccessText.isNullOrEmpty()
            )
            binding.tvMentorCodeSuccess.text = mentorSuccessText
        }
        // Scrolls so the chosen field's top edge reaches the top of the scroll view. Firstname,
        // last name, password, confirmation and phone also request focus; birthdate, mail, opt-in,
        // mentor and fidelity only scroll.
        viewModel.viewToScroll.nonNullObserveConsume(viewLifecycleOwner) { viewToScroll ->
            when (viewToScroll) {
                is RegisteringFragmentViewModel.ViewToScroll.Birthdate -> {
                    binding.scrollView.smoothScrollTo(0, binding.inputLayoutBirthdate.top)
                }
                is RegisteringFragmentViewModel.ViewToScroll.Firstname -> {
                    binding.scrollView.smoothScrollTo(0, binding.inputLayoutFirstname.top)
                    binding.inputLayoutFirstname.requestFocus()
                }
                is RegisteringFragmentViewModel.ViewToScroll.Lastname -> {
                    binding.scrollView.smoothScrollTo(0, binding.inputLayoutName.top)
                    binding.inputLayoutName.requestFocus()
                }
                is RegisteringFragmentViewModel.ViewToScroll.Mail -> {
                    binding.scrollView.smoothScrollTo(0, binding.inputLayoutMail.top)
                }
                is RegisteringFragmentViewModel.ViewToScroll.Password -> {
                    binding.scrollView.smoothScrollTo(0, binding.inputLayoutPassword.top)
                    binding.inputLayoutPassword.requestFocus()
                }
                is RegisteringFragmentViewModel.ViewToScroll.ConfirmationPassword -> {
                    binding.scrollView.smoothScrollTo(
                        0,
                        binding.inputLayoutConfirmationPassword.top
                    )
                    binding.inputLayoutConfirmationPassword.requestFocus()
                }
                is RegisteringFragmentViewModel.ViewToScroll.Phone -> {
                    binding.scrollView.smoothScrollTo(0, binding.inputLayoutPhone.top)
                    binding.inputLayoutPhone.requestFocus()
                }
                is RegisteringFragmentViewModel.ViewToScroll.OptIn -> {
                    binding.scrollView.smoothScrollTo(0, binding.fragmentRegisteringLlOptin.top)
                }
                is RegisteringFragmentViewModel.ViewToScroll.MentorCode -> {
                    binding.scrollView.smoothScrollTo(0, binding.mentoringContainer.top)
                }
                is RegisteringFragmentViewModel.ViewToScroll.FidCard -> {
                    binding.scrollView.smoothScrollTo(0, binding.fidelityContainer.top)
                }
            }
        }
        // Errors pushed one at a time use the same rendering as ShowAllFieldsError.
        viewModel.fieldError.nonNullObserve(viewLifecycleOwner) { fieldError ->
            showFieldError(fieldError)
        }
        viewModel.progression.nonNullObserve(viewLifecycleOwner) { progression ->
            binding.registeringProgress.setProgress(progression)
        }
        // A scanned barcode from the activity fills the fidelity field and is verified at once,
        // without waiting for the keyboard Done action.
        parentViewModel.barcode.nonNullObserveConsume(viewLifecycleOwner) { barcode ->
            binding.editTextFidelity.setText(barcode)
            viewModel.verifyFid(barcode)
        }

        // On click date picker
        binding.editTextBirthdate.setOnClickListener {
            // Get Current Date
            val c = Calendar.getInstance()

            // The same pattern parses the current text and formats the picked date, so the field
            // round-trips. For example, "05/03/1990" opens the picker on 5 March 1990 and picking
            // it writes "05/03/1990" back.
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            try {
                // An empty or malformed field throws ParseException and yields null, which leaves
                // the Calendar on today's date.
                dateFormat.parse(binding.editTextBirthdate.text.toString())
            } catch (ex: ParseException) {
                ex.printStackTrace()
                null
            }?.let { date ->
                c.time = date
            }

            val mYear = c[Calendar.YEAR]
            // Calendar months are zero-based (March is 2), which is also what DatePickerDialog
            // takes and returns, so no offset is added either way.
            val mMonth = c[Calendar.MONTH]
            val mDay = c[Calendar.DAY_OF_MONTH]


            // Launch Date Picker Dialog
            val dpd =
                DatePickerDialog(
                    requireContext(),
                    { _, year, monthOfYear, dayOfMonth ->
                        c.set(year, monthOfYear, dayOfMonth)
                        // c is reused, so set() keeps the current time of day. The pattern only
                        // prints day, month and year.
                        val date = dateFormat.format(c.time)
                        binding.editTextBirthdate.setText(date)
                        // The view model is told directly because this fragment adds no text
                        // listener to the birthdate field. Focus then moves on to the mail field.
                        viewModel.onBirthdateChanged(date)
                        binding.editTextMail.requestFocus()
                    },
                    mYear,
                    mMonth,
                    mDay
                )
            // Caps the picker at the current moment, so future birth dates cannot be chosen.
            dpd.datePicker.maxDate = System.currentTimeMillis()
            dpd.setMessage(requireContext().getString(R.string.birthday))
            dpd.show()
        }

        // On mail changed (focus)
        binding.editTextMail.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Mail is checked only when the field loses focus, not on each keystroke.
                viewModel.verifyMail((v as TextInputEditText).text?.toString())
            }
        }

        // On mentor code changed (focus)
        binding.editTextMentorCode.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Mentor code is checked on focus loss and again on the keyboard Done action
                // below.
                viewModel.verifyMentorCode((v as TextInputEditText).text?.toString(), true)
            }
        }
        binding.editTextMentorCode.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Clearing focus also fires the focus listener above, which calls verifyMentorCode
                // as well. Returning true marks the Done action as handled, so the default IME
                // behaviour does not run.
                v.clearFocus()
                viewModel.verifyMentorCode(v.text?.toString(), true)
                activity?.closeKeyboard(view = binding.root)
                true
            } else {
                false
            }
        }

        // On fid card changed (focus)
        binding.editTextFidelity.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The fidelity field has no focus listener, so it is verified only here and when a
                // barcode is scanned.
                v.clearFocus()
                viewModel.verifyFid(v.text?.toString())
                activity?.closeKeyboard(view = binding.root)
                true
            } else {
                false
            }
        }

        // On userHasMentoring click
        binding.switchMentoring.setOnCheckedChangeListener { _, checked ->
            binding.inputLayoutMentorCode.setVisible(checked)
        }

        // On userHasFidCard click
        binding.switchFidelity.setOnCheckedChangeListener { _, checked ->
            binding.inputLayoutFidelity.setVisible(checked)
            // The explanatory text follows the fidelity input's visibility.
            binding.tvFidelityInfo.setVisible(checked)
        }

        // On barcode scan clicked
        binding.inputLayoutFidelity.setEndIconOnClickListener {
            // The end icon opens the scanner through the activity. The result comes back through
            // parentViewModel.barcode, observed above.
            it.clearFocus()
            parentViewModel.openBarcodeScanner()
        }

        // On validate clicked
        binding.btnValidate.setOnClickListener {
            val userInformations = computeUserInformation()
            // The record is forwarded only when the view model accepts it as complete; otherwise
            // nothing is passed on from here.
            if(viewModel.areUserInfoCompleted(userInformations)) {
                parentViewModel.onUserInformationsCompleted(userInformations)
            }
        }

        // On subtitle clicked, fill the form with generated debug informations
        binding.tvSubTitle.setOnClickListener {
            // Nothing happens when the view model returns null. Only the Yes opt-in buttons are
            // set, and the confirmation field gets the same password.
            viewModel.generateUserInfosDebug()?.let { debugInfo ->
                binding.editTextFirstname.setText(debugInfo.firstname)
                binding.editTextName.setText(debugInfo.lastname)
                binding.editTextBirthdate.setText(debugInfo.birthdate)
                binding.editTextMail.setText(debugInfo.mail)
                binding.editTextPassword.setText(debugInfo.password)
                binding.editTextConfirmationPassword.setText(debugInfo.password)
                binding.editTextPhone.setText(debugInfo.phone)
                binding.fragmentRegisteringRadioButtonSmsYes.isChecked = debugInfo.optinSms == true
                binding.fragmentRegisteringRadioButtonMailYes.isChecked = debugInfo.optinMail == true
            }
        }

        // Set radio button on check change
        binding.fragmentRegisteringRadioButtonMailYes.setOnCheckedChangeListener { _, _ ->
            binding.tvOptinError.setVisible(false)
            // Any opt-in change hides the error line and recolours the radio pairs, so the red
            // state clears as soon as a choice is made.
            manageOptinTextError()
        }
        binding.fragmentRegisteringRadioButtonMailNo.setOnCheckedChangeListener { _, _ ->
            binding.tvOptinError.setVisible(false)
            manageOptinTextError()
        }
        binding.fragmentRegisteringRadioButtonSmsYes.setOnCheckedChangeListener { _, _ ->
            binding.tvOptinError.setVisible(false)
            manageOptinTextError()
        }
        binding.fragmentRegisteringRadioButtonSmsNo.setOnCheckedChangeListener { _, _ ->
            binding.tvOptinError.setVisible(false)
            manageOptinTextError()
        }

        // Init clickable text
        activity?.let {
            // Only the clickable part of the text opens the webview. The highlight colour is read
            // through the attached activity.
            binding.tvRgpd.setClickableTextPart(
                fullText = getString(R.string.register_rgpd_info_text),
                clickableText = getString(R.string.register_rgpd_info_text_clickable),
                color = ContextCompat.getColor(it, R.color.lanroren_dark_grey),
                true
            ) {
                it.openWebview(getString(R.string.rgpd_webview_url))
            }
        }

        // Link entered user personal informations
        parentViewModel.userPersonalInfo?.let { userInfo ->
            binding.editTextName.setText(userInfo.lastname)
            // Restores earlier entries kept by the shared view model. The confirmation password is
            // not restored, so it must be typed again.
            binding.editTextFirstname.setText(userInfo.firstname)
            binding.editTextBirthdate.setText(userInfo.birthdate)
            binding.editTextMail.setText(userInfo.mail)
            binding.editTextPassword.setText(userInfo.password)
            binding.editTextPhone.setText(userInfo.phone)
            binding.editTextFidelity.setText(userInfo.fidCardId)
            binding.editTextMentorCode.setText(userInfo.mentorCode)

            // Each radio is set from the tri-state value, and null leaves both unchecked. This
            // mirrors computeUserInformation.
            binding.fragmentRegisteringRadioButtonSmsYes.isChecked = userInfo.optinSms == true
            binding.fragmentRegisteringRadioButtonSmsNo.isChecked = userInfo.optinSms == false
            binding.fragmentRegisteringRadioButtonMailYes.isChecked = userInfo.optinMail == true
            binding.fragmentRegisteringRadioButtonMailNo.isChecked = userInfo.optinMail == false
            binding.checkboxAdvertising.isChecked = userInfo.optinAdvertising ?: false
            binding.switchFidelity.isChecked = userInfo.hasFidCard ?: false
            // The switch listeners were attached above, so these assignments also show or hide the
            // mentor and fidelity inputs and the fidelity info text.
            binding.switchMentoring.isChecked = userInfo.hasMentor ?: false
        }

        // Set mandatory inputs
        binding.inputLayoutFirstname.setMandatoryInputListener(
            requireContext().getString(R.string.connection_input_mandatory)
        ) { updateNbItemFilled() }
        binding.inputLayoutName.setMandatoryInputListener(
            requireContext().getString(
                R.string.connection_input_mandatory
            )
        ) { updateNbItemFilled() }
        binding.inputLayoutMail.setMandatoryInputListener(
            requireContext().getString(
                R.string.connection_input_mandatory
            )
        ) { updateNbItemFilled() }
        // The password text goes to the view model before the progress count is refreshed. A null
        // Editable is sent as an empty string.
        binding.inputLayoutPassword.setMandatoryInputListener(
            requireContext().getString(
                R.string.connection_input_mandatory
            )
        ) {
            viewModel.onPasswordChanged(it?.toString() ?: "")
            updateNbItemFilled()
        }
        binding.inputLayoutConfirmationPassword.setMandatoryInputListener(
            requireContext().getString(
                R.string.connection_input_mandatory
            )
        ) {
            // Sends both the current password and the confirmation so the view model can compare
            // them.
            viewModel.onConfirmationPasswordChanged(
                binding.editTextPassword.text.toString(),
                it?.toString()
            )
            updateNbItemFilled()
        }
        binding.inputLayoutPhone.setMandatoryInputListener(
            requireContext().getString(
                R.string.connection_input_mandatory
            )
        ) {
            // Phone changes reach the view model before the count is refreshed.
            viewModel.onPhoneChanged(it?.toString())
            updateNbItemFilled()
        }

        // Update mandatory input
        updateNbItemFilled()
        // The explicit updateNbItemFilled call just above counts values already restored. These
        // radio-group listeners are attached after restoring, so the restore does not trigger
        // them.
        binding.fragmentRegisteringRadioGroupMail.setOnCheckedChangeListener { _, _ ->
            updateNbItemFilled()
        }
        binding.fragmentRegisteringRadioGroupSms.setOnCheckedChangeListener { _, _ ->
            updateNbItemFilled()
        }

        // Ad image slide init
        binding.rvAdvantagesExemples.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // A new adapter is built for every emitted list of drawables, so the carousel shows the
        // latest list.
        viewModel.advantagesDrawables.nonNullObserve(viewLifecycleOwner) { drawables ->
            binding.rvAdvantagesExemples.adapter = G2Adapter(
                ValorisedItemsSupplier(
                    drawables.map { G2ValorisedItem(advantageItemDef, it) }
                ),
                listOf(advantageItemDef)
            )
        }

        // Name input filter
        val nameFilter = NameInputFilter()
        // One filter instance serves both name fields; it holds no state between calls.
        binding.editTextFirstname.filters = arrayOf(nameFilter)
        binding.editTextName.filters = arrayOf(nameFilter)
    }


    /**
     * Cancel action of the invalid-mentor dialog. It empties the mentor field, re-verifies the
     * empty code with the one-argument verifyMentorCode, then dismisses. As a nested class it can
     * reach the fragment's private viewModel.
     */
    private class InvalidMentorCancelListener(private val fragment: RegisteringFragment) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            fragment.binding.editTextMentorCode.setText("")
            fragment.viewModel.verifyMentorCode("")
            dialog?.dismiss()
        }
    }

    /**
     * Strips disallowed characters from each insertion into the name fields.
     */
    private class NameInputFilter: InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Removes every NAME_REGEX match from the inserted range, and the result replaces the
            // insertion. Example: typing "Jean2" keeps "Jean", and pasting "O'Neil" gives "ONeil".
            // A null source returns null, which under the InputFilter contract keeps the insertion
            // unchanged.
            return source?.subSequence(start, end)?.replace(NAME_REGEX.toRegex(), "")
        }

    }
}
