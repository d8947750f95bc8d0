/*
 * Runs the registration flow by turning the view model's screen states and one-shot actions into
 * fragment swaps, header and title changes, result codes and launches of other activities. The
 * intent's OPEN_FROM_LOGIN_EXTRA flag goes to the view model first. Back presses and scanned
 * barcodes are handed back to it, so it decides each next step. The status bar look is captured in
 * onResume and restored in onPause.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityRegisteringBinding
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.bibi.subscription.FidelitySubscribeFragment
import com.lanroren.catalogue.screens.common.BarCodeScannerActivity
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.forceSetStatusBarColor
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.gms.vision.barcode.Barcode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The [RegisteringActivity] class displays register screens.
 */
class RegisteringActivity : BaseActivityNoInjection() {

    companion object {
        /**
         * Intent key for a boolean flag read in onCreate; a missing extra counts as false.
         */
        const val OPEN_FROM_LOGIN_EXTRA = "OPEN_FROM_LOGIN_EXTRA"
    }

    // region View Model
    private val viewModel by viewModel<RegisteringActivityViewModel>()
    // endregion

    // region Properties
    private var initialStatusBarColor: Int? = null
    private var initialStatusTextBarColor: Int? = null

    /**
     * Assigned in onCreate before any observer is registered, because every observer reaches into
     * its views.
     */
    private lateinit var binding: ActivityRegisteringBinding
    // endregion

    override fun onBackPressed() = viewModel.onBackPress()

    // region Public Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRegisteringBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.manageSmartLockComponents(this)
        // Tells the view model whether the caller was the connection screen, which can change what
        // the ConnectionScreen state asks for.
        viewModel.isOpenedFromConnectionScreen(intent.getBooleanExtra(OPEN_FROM_LOGIN_EXTRA, false))

        viewModel.isLoading.nonNullObserve(this) {
            binding.loader.setVisible(it)
        }

        // Each screen state sets header visibility and either swaps the fragment in R.id.content
        // or leaves this activity.
        viewModel.screen.nonNullObserve(this) { screen ->
            when (screen) {
                is RegisteringActivityViewModel.Screen.RegisterFidelityScreen -> {
                    binding.headerContainer.setVisible(true)
                    setFragment(FidelitySubscribeFragment.createInstance(true))
                    binding.tvTitle.text = getString(R.string.my_advantages)
                }
                is RegisteringActivityViewModel.Screen.RegisterScreen -> {
                    binding.headerContainer.setVisible(true)
                    setFragment(RegisteringFragment())
                    binding.tvTitle.text = getString(R.string.my_info)
                }
                is RegisteringActivityViewModel.Screen.ConnectionScreen -> {
                    binding.headerContainer.setVisible(false)
                    // When set, ConnectionActivity is opened here with the prefilled mail and the
                    // caller gets RESULT_OK. Otherwise the mail goes back to the caller in the
                    // result intent with RESULT_CANCELED.
                    if (screen.shouldLaunchActivity) {
                        val intent = Intent(this, ConnectionActivity::class.java)
                        intent.putExtra("PREFILLED_MAIL_EXTRA", screen.prefilledMail)
                        startActivity(intent)
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        val intent = Intent().apply { putExtra("PREFILLED_MAIL_EXTRA", screen.prefilledMail) }
                        setResult(Activity.RESULT_CANCELED, intent)
                        finish()
                    }
                }
                is RegisteringActivityViewModel.Screen.BarcodeScanner -> {
                    // The scanned value comes back through onActivityResult under the scanner's
                    // request code.
                    openBarcodeScanner()
                }
                is RegisteringActivityViewModel.Screen.OpenMailConfirmation -> {
                    binding.headerContainer.setVisible(false)
                    setFragment(
                        RegisterMailValidationFragment().createInstance(screen.mail)
                    )
                }
                is RegisteringActivityViewModel.Screen.DisplayDefinitivePasswordActivity -> {
                    val intent = Intent(this, DefinitivePasswordActivity::class.java).also {
                        // Expired takes priority over temporary: if both are true, only
                        // IS_EXPIRED_EXTRA is set; if neither is, no extra is added.
                        if (screen.isExpired) {
                            it.putExtra("IS_EXPIRED_EXTRA", true)
                        } else if (screen.isTemporary) {
                            it.putExtra("IS_TEMPORARY_EXTRA", true)
                        }
                    }
                    startActivityForResult(intent, 10)
                    // Finishing here removes registration from the back stack, so back from the
                    // password screen does not return to it.
                    finish()
                }
            }
        }

        // Handles actions that the consuming observer delivers as single events.
        viewModel.oneShotAction.nonNullObserveConsume(this) { action ->
            when (action) {
                is RegisteringActivityViewModel.OneShotAction.CloseRegistering -> {
                    // The view model's cancel flag picks the result code that the calling activity
                    // sees before this screen closes.
                    if (action.isCanceled) {
                        setResult(Activity.RESULT_CANCELED)
                    } else {
                        setResult(Activity.RESULT_OK)
                    }
                    finish()
                }
                is RegisteringActivityViewModel.OneShotAction.DisplayError -> {
                    SnackBarUtils.showFPTSnackBar(
                        this,
                        action.errorMessage,
                        SnackBarUtils.LENGTH_REALLY_LONG,
                        15
                    )
                }
                is RegisteringActivityViewModel.OneShotAction.DisplayAuthErrorDialog -> {
                    displayAuthErrorDialog(action.errorMessage)
                }
            }
        }

        // The on-screen back arrow takes the same path as the system back button, so both go
        // through the view model.
        binding.ivBack.setOnClickListener { viewModel.onBackPress() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // BARCODE SCANNER
        if (requestCode == BarCodeScannerActivity.BARCODE_SCAN_REQUEST_CODE
            && resultCode == Activity.RESULT_OK) {
            // A barcode is forwarded only when the request code matches, the result is OK, data is
            // present and the extra holds a non-null string.
            data?.let { intent ->
                if (intent.hasExtra("BARCODE_SCANNER_EXTRA")) {
                    intent.getStringExtra("BARCODE_SCANNER_EXTRA")?.let {
                        viewModel.onBarcodeReceived(it)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Puts back the colour and system UI flags captured in onResume, so other screens do not
        // keep this screen's styling.
        window?.forceSetStatusBarColor(initialStatusBarColor ?: Color.WHITE)
        window.decorView.systemUiVisibility = initialStatusTextBarColor ?: -1
    }

    override fun onResume() {
        super.onResume()
        // These are read before anything is overwritten below; in reverse order onPause would
        // "restore" this screen's own styling.
        initialStatusBarColor = window?.statusBarColor
        initialStatusTextBarColor = window.decorView.systemUiVisibility
        // Light status bar flag, so dark icons show on the white bar set just after.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window?.statusBarColor = ContextCompat.getColor(this, R.color.lanroren_black)
        window?.forceSetStatusBarColor(ContextCompat.getColor(this, R.color.white))
    }
    // endregion

    // region Private Methods
    private fun openBarcodeScanner() {
        val intent = Intent(this, BarCodeScannerActivity::class.java)
        // Limits scanning to EAN-8, EAN-13 and Code 128; an ArrayList is used so the list can be
        // put in the intent as a Serializable extra.
        intent.putExtra("BARCODE_SCANNER_TYPE_EXTRA",
            ArrayList(listOf(
                Barcode.EAN_8,
                Barcode.EAN_13,
                Barcode.CODE_128,
            ))
        )
        startActivityForResult(intent, BarCodeScannerActivity.BARCODE_SCAN_REQUEST_CODE)
    }
    // endregion

    // region UI Methods
    private fun setFragment(instance: Fragment) {
        // The fragment now in R.id.content is compared with the new instance, and the replace runs
        // only when they differ.
        val fragment = supportFragmentManager.findFragmentById(R.id.content)
        if (fragment == null || fragment != instance) {
            // Each replacement goes on the back stack. commitAllowingStateLoss lets it run even if
            // state was already saved, for example when an observer fires late.
            supportFragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.content, instance)
                .commitAllowingStateLoss()
        }
    }

    private fun displayAuthErrorDialog(errorMessage: String?) {
        // A null message shows no dialog at all.
        errorMessage?.let {
            AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setCancelable(true)
                .setMessage(errorMessage)
                .setNegativeButton(R.string.action_close) { di, _ -> di.dismiss() }
                .create()
                .show()
        }
    }
    // endregion
}
