/*
 * Screen that asks the user to confirm account deletion and reports the outcome to its caller
 * through the activity result code. Accept hands the work to the view model, and its one-shot
 * actions are handled here: an error shows a long snackbar and keeps the screen open, while
 * success sets RESULT_OK and closes it. Cancel sets RESULT_CANCELED explicitly.
 */
package com.lanroren.catalogue.screens.account.editprofile

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanroren.catalogue.databinding.ActivityDeleteAccountBinding
import com.lanroren.catalogue.screens.account.editprofile.DeleteAccountActivityViewModel.OneShotAction
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.SnackBarUtils.showFPTSnackBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountActivity : AppCompatActivity() {

    private val viewModel: DeleteAccountActivityViewModel by viewModel()
    private lateinit var binding: ActivityDeleteAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The back arrow finishes without calling setResult, so the caller gets Android's default
        // RESULT_CANCELED.
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btAccept.setOnClickListener {
            viewModel.onDeleteUserTap()
        }

        binding.btCancel.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // The observer is bound to this activity's lifecycle, so actions are handled only while
        // the screen is active.
        viewModel.oneShotAction.nonNullObserveConsume(this) {
            when (it) {
                is OneShotAction.DisplayErrorMessage -> {
                    showFPTSnackBar(this, it.message, SnackBarUtils.LENGTH_LONG)
                }
                OneShotAction.DisplayMessageDeletedUserSuccess -> {

                    // The result is set before finish so that the caller receives RESULT_OK.
                    setResult(Activity.RESULT_OK)

                    finish()
                }
            }
        }
    }
}
