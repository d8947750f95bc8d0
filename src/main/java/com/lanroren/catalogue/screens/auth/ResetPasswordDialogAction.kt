/*
 * Wraps a ConnectionActivity as a no-argument function that opens its reset-password dialog.
 */
package com.lanroren.catalogue.screens.auth

class ResetPasswordDialogAction(@JvmField val activity: ConnectionActivity) :
    () -> Unit {
    override fun invoke() {
        activity.showResetPasswordDialog()
    }
}
