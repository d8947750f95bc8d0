/*
 * Defines the abstract contract for an edit-profile screen's view model. The screen observes the
 * LiveData flags and the oneShotAction stream, forwards field edits through the setters and sends
 * taps to the handlers. The actions it receives tell it to fill the form, show messages or popins,
 * open other screens or finish.
 */
package com.lanroren.catalogue.screens.account.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.util.Date

abstract class EditProfileActivityViewModel : ViewModel() {
  sealed class OneShotAction {
    /**
     * Carries every initial field value together with the minor-label flag, so a single action can
     * fill the whole form.
     */
    data class SetBaseUserInformations(
      val infos: UserInfos,
      val showMinorLabel: Boolean
    ) : OneShotAction()

    data class DisplayMinorLabel(val show: Boolean) : OneShotAction()

    /**
     * All four values are nullable, so whoever handles this action must cope with any of them
     * being absent.
     */
    data class OpenMailTo(
      val fid: String?,
      val email: String?,
      val firstname: String?,
      val lastname: String?
    ) : OneShotAction()

    object Finish : OneShotAction()

    data class DisplayErrorMessage(val message: String) : OneShotAction()

    object OpenEditPasswordScreen : OneShotAction()

    object DisplayDeleteAccountPopin : OneShotAction()
  }

  data class UserInfos (
    val lastname:String?,
    val firstname:String?,
    val email:String?,
    val birthday:String?,
    val phone:String?,
  )

  abstract val editionEnabled: LiveData<Boolean>
  abstract val loading: LiveData<Boolean>
  abstract val validateEnabled: LiveData<Boolean>
  abstract val oneShotAction: LiveData<OneShotAction>

  /**
   * Both the date and the returned label are nullable.
   */
  abstract fun dateToLabel(date: Date?): String?
  abstract val birthday: Date?
  abstract fun setLastname(lastname: String?)
  abstract fun setFirstname(firstname: String?)
  abstract fun setEmail(email: String?)
  abstract fun setPhone(phone: String?)
  abstract fun onValidate()
  abstract fun onPasswordEditTap()
  abstract fun onDeleteUserTap()
}
