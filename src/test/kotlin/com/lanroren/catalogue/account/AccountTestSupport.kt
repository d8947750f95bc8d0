package com.lanroren.catalogue.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.awaitValue
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.until

/** The first view under this one whose text holds [text], if shown. */
fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString().contains(text) -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Waits until the screen shows [text]. */
fun Activity.awaitText(text: String): View = until { window.decorView.withText(text) }

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/** Taps the view once it is enabled. */
fun Activity.tap(id: Int) = until { findViewById<View>(id).takeIf { it.isEnabled } }.performClick()

/** Logs in and loads the user, as the account tab does before its screens open. */
fun AppRule.signIn(email: String = "demo@example.com", password: String = "Demo1234!") {
    login(email, password)
    get<UserBusinessModel>().me.awaitValue()
}
