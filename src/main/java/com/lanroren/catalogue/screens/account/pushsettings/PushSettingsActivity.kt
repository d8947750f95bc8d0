/*
 * Shows and edits the user's consent settings (SMS, email, push marketing, partner
 * personalisation, search and Miam tracking), binding each checkbox to a LiveData and a setter of
 * PushSettingsViewModel. onCreate inflates the layout, wires the controls and handles the optional
 * AUTO_ENABLE_NOTIFICATIONS extra. onResume runs each time the screen comes back, for example from
 * the system settings opened by the access link, and checks again whether the system allows
 * notifications. Every change to the push checkbox goes through setAccessNotifiationLabel, which
 * stores the opt-in and restyles the notification banner.
 */
package com.lanroren.catalogue.screens.account.pushsettings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityPushSettingsBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.extensions.bindTo
import com.lanroren.catalogue.utils.extensions.blinkAlpha
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class PushSettingsActivity : BaseActivityNoInjection() {

	private val viewModel: PushSettingsViewModel by viewModel()

	private lateinit var binding: ActivityPushSettingsBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityPushSettingsBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Loader
		viewModel.loading.nonNullObserve(this) { binding.progressBar.isVisible = it }

		// Commandes
		binding.cbOffersSms.bindTo(this, viewModel.optinSMS, viewModel::setOptinSMS)
		binding.cbOffersEmail.bindTo(this, viewModel.optinEmail, viewModel::setOptinEmail)
		binding.cbOffersPush.bindTo(this, viewModel.optinMarketing, this::setAccessNotifiationLabel, false)
		// Every toggle calls setAccessNotifiationLabel, so the marketing opt-in is saved and the
		// banner restyled on each change.
		binding.cbOffersPush.setOnCheckedChangeListener { _, isChecked -> setAccessNotifiationLabel(isChecked) }
		binding.cbOffersPush.text = getString(R.string.push_settings_label_notification)

		// Perso
		binding.cbPersoPartners.bindTo(this, viewModel.blockRevelanc, viewModel::setBlockRevelanc)

		// Vie privée
		binding.cbSearchTracking.bindTo(this, viewModel.searchTracking, viewModel::setSearchTracking)
		binding.cbMiamTracking.bindTo(this, viewModel.miamTracking, viewModel::setMiamTracking)

		// Notifications
		binding.tvAccessSettings.setOnClickListener {
			// Ouvre les réglages de notification de l'application, ou sa fiche avant Android O
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Android O and later can open this package's notification settings directly;
				// earlier versions fall back to the app details page.
				startActivity(
					Intent("android.settings.APP_NOTIFICATION_SETTINGS")
						.putExtra("android.provider.extra.APP_PACKAGE", packageName)
				)
			} else {
				val uri = Uri.fromParts("package", packageName, null)
				startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(uri))
			}
		}

		findViewById<View>(R.id.iv_back)?.setOnClickListener { finish() }

		val extras = intent.extras
		// The blink only runs when the extra is present and true; a missing extra counts as false.
		if (extras != null && extras.containsKey(AUTO_ENABLE_NOTIFICATIONS)) {
			val autoEnableNotif = intent.extras?.getBoolean(AUTO_ENABLE_NOTIFICATIONS, false) ?: false
			if (autoEnableNotif) {
				val areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
				if (!areNotificationsEnabled) {
					// The banner is shown here only when system notifications are off, which
					// matches the visibility onResume sets right after.
					binding.accesNotificationContainer.setVisible(true)
					binding.accesNotificationContainer.blinkAlpha(0.2f, duration = 500L, iterations = 3)
				}
				// This reads the LiveData value at creation time; null counts as not opted in, so
				// the checkbox still blinks.
				if (viewModel.optinMarketing.value != true) {
					binding.cbOffersPush.blinkAlpha(0.2f, duration = 500L, iterations = 3)
				}
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				finish()
				true
			}
			else              -> {
				super.onOptionsItemSelected(item)
			}
		}
	}

	override fun onResume() {
		super.onResume()

		// Clearing the observers first keeps each resume from adding another observer, which would
		// run the callback several times.
		viewModel.isConnected.removeObservers(this)
		viewModel.isConnected.observe(this, Observer {
			it?.let { isConnected ->
				binding.cbOffersSms.isVisible = isConnected
				binding.tvUsageInfo.isVisible = isConnected
				binding.cbOffersEmail.isVisible = isConnected

				binding.cbPersoPartners.isVisible = isConnected
				binding.persoContentConnected.isVisible = isConnected
				// The commands container stays hidden whether or not the user is connected.
				binding.commandsContainer.isVisible = false
			}
		})

		// Est-ce que le label associé à l'accès au centre de préférences du téléphone
		//, et l'icone doivent être affichés ou pas
		val areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
		// The banner shows only while the system blocks notifications, so it follows any change
		// made in the system settings.
		binding.accesNotificationContainer.setVisible(areNotificationsEnabled.not())

		// The checkbox selector reflects the system permission, not the checked state: green when
		// notifications are allowed, red when blocked.
		if (areNotificationsEnabled) {
			binding.cbOffersPush.setButtonDrawable(R.drawable.selector_round_green_cb)
		} else {
			binding.cbOffersPush.setButtonDrawable(R.drawable.selector_round_red_cb)
		}
	}

	/**
	 * This saves the opt-in, then styles the banner grey with the plain message when unchecked, or
	 * red with the action message when checked.
	 */
	private fun setAccessNotifiationLabel(isChecked: Boolean) {
		viewModel.setOptinMarketing(isChecked)
		if (isChecked.not()) {
			binding.tvAccesInformations.text = getString(R.string.notifications_phone_disabled)
			binding.tvAccesInformations.setTextColor(ContextCompat.getColor(this, R.color.lanroren_grey_info))
			binding.tvAccessSettings.setTextColor(ContextCompat.getColor(this, R.color.lanroren_grey_info))
			binding.accesNotificationContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.light_grey_info))
		} else {
			binding.tvAccesInformations.text = getString(R.string.notifications_phone_disabled_with_action)
			binding.tvAccesInformations.setTextColor(ContextCompat.getColor(this, R.color.red_text))
			binding.tvAccessSettings.setTextColor(ContextCompat.getColor(this, R.color.red_text))
			binding.accesNotificationContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.red_text_10))
		}
	}

	companion object {
		/**
		 * This is the intent extra key that onCreate reads to decide whether to blink the banner
		 * and push checkbox.
		 */
		const val AUTO_ENABLE_NOTIFICATIONS = "AUTO_ENABLE_NOTIFICATIONS"
	}
}
