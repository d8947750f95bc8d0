/*
 * Activity extension helpers for common UI actions: opening dialer, browser, share and in-app web
 * view screens, hiding the keyboard, showing snackbars, and building dialogs. Each dialog is
 * inflated and shown, and then its buttons are wired to run the caller's callback before
 * dismissing. The callback receives the chosen ApiEnv or the typed email text.
 */
package com.lanroren.catalogue.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.DialogAccountLockedBinding
import com.lanroren.catalogue.databinding.DialogChangeEnvironmentBinding
import com.lanroren.catalogue.network.RetrofitFactory.ApiEnv
import com.lanroren.catalogue.screens.common.ContextualCGVWebviewActivity
import com.lanroren.catalogue.screens.common.WebViewActivity
import com.lanroren.catalogue.utils.SnackBarUtils
import com.google.android.material.snackbar.Snackbar

fun Activity.callPhoneNumber(phoneNumber: String) {
  val callIntent = Intent(Intent.ACTION_VIEW)
  // ACTION_VIEW on a tel: URI hands the number to a dialer app instead of placing the call, so
  // this needs no call permission.
  callIntent.data = Uri.parse("tel:$phoneNumber")
  startActivity(callIntent)
}

fun Activity.changeEnvDialog(onTap: (ApiEnv) -> Unit) {
  val binding = DialogChangeEnvironmentBinding.inflate(layoutInflater)
  val alertDialog = AlertDialog.Builder(this)
    .setView(binding.root)
    .setCancelable(true)
    .create()
  alertDialog.show()

  // Listeners are attached after show(). Each environment button passes its ApiEnv to onTap and
  // then dismisses, while ivClose only dismisses.
  binding.apply {
    btnProd.setOnClickListener {
      onTap.invoke(ApiEnv.PRODUCTION)
      alertDialog.dismiss()
    }

    btnValid.setOnClickListener {
      onTap.invoke(ApiEnv.VALIDATION)
      alertDialog.dismiss()
    }

    btnMock.setOnClickListener {
      onTap.invoke(ApiEnv.MOCK)
      alertDialog.dismiss()
    }

    ivClose.setOnClickListener {
      alertDialog.dismiss()
    }
  }
}

fun Activity.closeKeyboard(view: View) {
  // The as? cast yields null instead of throwing if the service is not an InputMethodManager, and
  // then nothing is hidden.
  val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
  imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.displayError(message: String) {
  SnackBarUtils.showFPTSnackBar(this, message, 0)
}

fun Activity.onAccountLocked(onPositiveTap: () -> Unit) {
  val binding = DialogAccountLockedBinding.inflate(layoutInflater)
  val alertDialog = AlertDialog.Builder(this)
    .setView(binding.root)
    .setCancelable(true)
    .create()

  alertDialog.show()

  binding.btnReset.setOnClickListener {
    onPositiveTap.invoke()
    alertDialog.dismiss()
  }

  binding.ivClose.setOnClickListener {
    alertDialog.dismiss()
  }
}

fun Activity.onPasswordForgotten(onPositiveTap: (String) -> Unit, presetMail: String? = null) {
  val factory = LayoutInflater.from(this)

  val dialogView = factory.inflate(R.layout.alert_reset_password_dialog, null)

  val editText = dialogView.findViewById<TextView>(R.id.alert_reset_password_mail_edit_text)!!

  // A preset is prefilled only when it is non-empty and contains an email pattern match. find()
  // accepts a match anywhere in the string, so extra text around a valid address still passes.
  if (!presetMail.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(presetMail).find()) {
    editText.text = presetMail
  }

  // The positive button reads the edit text at tap time, so onPositiveTap gets what the user
  // typed, not necessarily the preset.
  val alertDialog = AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
    .setCancelable(true)
    .setMessage(R.string.forgotten_password_alert_message)
    .setTitle(R.string.forgotten_password_alert_title)
    .setView(dialogView)
    .setCancelable(true)
    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
    .setPositiveButton(R.string.validate) { _, _ -> onPositiveTap(editText.text.toString()) }
    .create()

  alertDialog.show()
}

fun Activity.openContextualWebview(type: String) {
  val intent = Intent(this, ContextualCGVWebviewActivity::class.java)

  intent.putExtra("TYPE_EXTRA", type)

  startActivity(intent)
}

fun Activity.openWebBrowser(url: String) {
  val urlToOpen = if (!url.startsWith("http://") && !url.startsWith("https://")) {
    "http://$url"
  } else {
    url
  }

  val i = Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen))
  startActivity(i)
}

fun Activity.openWebview(
  url: String,
  title: String? = null
) {
  startActivity(WebViewActivity.newIntent(this, url, title))
}

fun Activity.shareText(text: String) {
  val intent = Intent().apply {
    action = Intent.ACTION_SEND
    putExtra(Intent.EXTRA_TEXT, text)
    type = "text/plain"
  }
  startActivity(intent)
}

fun Activity.showModalCongratsFavoriteAdded() {
  // The snackbar is anchored to the window's content root view.
  Snackbar.make(findViewById<View>(android.R.id.content)!!, getString(R.string.product_add_congrats), Snackbar.LENGTH_LONG).show()
}

/**
 * Resolves the string resource to a URL and opens it with the default null title.
 */
fun Activity.openWebview(@StringRes resUrl: Int) {
  openWebview(getString(resUrl))
}
