/*
 * Builds the mentoring text for the account screen and posts it into a shared MediatorLiveData
 * whenever it is invoked as a no-argument function. A remote config flag is read first: when it is
 * true, null is posted in place of any text. Otherwise two localized strings are formatted from
 * the global parameter reward amounts and posted together as one MentoringInformations value.
 */
package com.lanroren.catalogue.screens.account

import androidx.lifecycle.MediatorLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.datamodel.mentoring.GlobalParametersResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class MentoringInformationsBuilder(
    private val mentoringData: MediatorLiveData<AccountViewModel.MentoringInformations?>,
    private val accountViewModel: AccountViewModelImpl,
    private val globalParameters: GlobalParametersResponse
) : () -> Unit {
    override fun invoke() {
        val isBibiSponsorshipHidden =
            FirebaseRemoteConfig.getInstance().getBoolean("is_bibi_sponsorship_hidden")
        if (isBibiSponsorshipHidden) {
            mentoringData.postValue(null)
        } else {
            // Both rewards are nullable and truncated by toInt(), so 12.9 becomes 12, while a
            // missing reward is passed to String.format as null rather than replaced by a default.
            val mentoringMessage =
                String.format(
                    accountViewModel.applicationContext.getString(R.string.account_mentoring_content),
                    globalParameters.rewardMentor?.toInt(),
                    globalParameters.rewardMentored?.toInt()
                )
            // Only the mentor reward goes into this amount string; the mentored reward appears
            // only in the message above.
            val euroFormat =
                String.format(
                    accountViewModel.applicationContext.getString(R.string.euros_amount),
                    globalParameters.rewardMentor?.toInt()
                )
            // postValue is used so the builder can run off the main thread, and when several posts
            // land before dispatch only the last one is delivered.
            mentoringData.postValue(
                AccountViewModel.MentoringInformations(
                    mentoringMessage,
                    euroFormat
                )
            )
        }
    }
}
