/*
 * Reads and writes the system screen brightness setting through Settings.System. A Koin-injected
 * SharedPreferences remembers whether the user was already asked for write access.
 * setScreenBrightness first runs checkWritePermissions, which may show a dialog leading to
 * openWriteSettingsScreen, and then writes only if write access is granted at that moment. The
 * dialog does not block, so on the first call the canWrite test reflects the state before the user
 * answers.
 */
package com.lanroren.catalogue.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.lanroren.catalogue.model.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class BrightnessUtils : KoinComponent {
    private val sharedPreferences: SharedPreferences by inject()

    companion object {
        // Preference key flagging that the brightness permission prompt was already shown.
        const val HAS_SET_BRIGHTNESS_SETTINGS = "HAS_SET_BRIGHTNESS_SETTINGS"
    }

    private fun checkWritePermissions(context: Context) {
        if (!Settings.System.canWrite(context) && !sharedPreferences.getBoolean(
                HAS_SET_BRIGHTNESS_SETTINGS,
                false
            )
        ) {
            val builder = AlertDialog.Builder(
                context,
                androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert
            )
                .setCancelable(true)
                .setTitle(R.string.dialog_change_brightness_title)
                .setMessage(context.getString(R.string.dialog_change_brightness_message))
                .setNegativeButton(context.getString(R.string.no)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton(R.string.access_brightness_parameters) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    openWriteSettingsScreen(context)
                }
            builder.show()
            // Stored right after show() and before any answer, so the dialog does not reappear
            // while this flag is true, whichever button was pressed.
            val edit = sharedPreferences.edit()
            edit.putBoolean(HAS_SET_BRIGHTNESS_SETTINGS, true)
            edit.apply()
        }
    }

    private fun openWriteSettingsScreen(context: Context) {
        val intentWrite = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        // The package: URI opens the write-settings page for this app; if the activity cannot be
        // started, the failure is only logged.
        intentWrite.data = Uri.parse("package:" + context.packageName)
        try {
            context.startActivity(intentWrite)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun getScreenBrightness(context: Context): Int? {
        var brightness: Int? = null
        try {
            val currentValue = Settings.System.getInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                -1
            )
            // -1 is the fallback when the setting is missing, so that case and any exception both
            // yield null.
            if (currentValue != -1) {
                brightness = currentValue
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return brightness
    }

    fun setScreenBrightness(brightness: Int, context: Context) {
        checkWritePermissions(context)
        if (Settings.System.canWrite(context)) {
            // Values outside 1..255, such as 0 or 256, are silently ignored.
            if (brightness in 1..255) {
                try {
                    Settings.System.putInt(
                        context.contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS,
                        brightness
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }
}
