/*
 * Shows a maintenance screen and reacts to three streams from the view model. One-shot actions
 * open the fidelity card dialog, show an error snackbar or open a web page. Fidelity info decides
 * whether the card button is shown. The maintenance flag closes the screen once it turns false.
 * Retry only forwards the tap to the view model, which then updates these streams.
 */
package com.lanroren.catalogue.screens.components.maintenance

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanroren.catalogue.databinding.ActivityMaintenanceBinding
import com.lanroren.catalogue.screens.components.dialog.FidelityCardDialog
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.openWebSite
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class MaintenanceActivity : AppCompatActivity() {

    val viewModel: MaintenanceActivityViewModel by viewModel<MaintenanceActivityViewModel>()
    private lateinit var binding: ActivityMaintenanceBinding

    override fun onBackPressed() {
        // finishAffinity closes this activity and the ones below it with the same affinity, so
        // back does not lead to earlier screens.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.oneShotAction.nonNullObserveConsume(this) {
            when (it) {
                is MaintenanceActivityViewModel.OneShotAction.DisplayFidCard -> {
                    FidelityCardDialog().show(supportFragmentManager, null)
                }

                is MaintenanceActivityViewModel.OneShotAction.DisplayError -> {
                    SnackBarUtils.showFPTSnackBar(this, it.message, SnackBarUtils.LENGTH_LONG)
                }

                is MaintenanceActivityViewModel.OneShotAction.OpenWebView -> {
                    openWebSite(it.url)
                }
            }
        }

        viewModel.fidInfo.nonNullObserve(this) {
            // The listener is attached only while isFid is true. When isFid turns false, the
            // button is hidden but the old listener is left on it.
            binding.btnFidCard.setVisible(it.isFid)
            if (it.isFid) {
                binding.btnFidCard.setOnClickListener {
                    FidelityCardDialog().show(supportFragmentManager, null)
                }
            }
        }

        viewModel.isMaintenance.nonNullObserve(this) {
            // A true value keeps the screen open. The first false value finishes the activity.
            if (!it)
                finish()
        }

        binding.btnRetry.setOnClickListener {
            viewModel.onRetryClick()
        }
    }
}
