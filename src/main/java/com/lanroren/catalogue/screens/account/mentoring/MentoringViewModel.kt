/*
 * Declares the contract for the mentoring screen's view model. Implementations publish loading,
 * error and a State describing fidelity membership and mentored users through LiveData. The user
 * commands are answered with OneShotAction events such as opening a web view or sharing text.
 */
package com.lanroren.catalogue.screens.account.mentoring

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class MentoringViewModel: ViewModel() {
        companion object {
        const val DEFAULT_REWARD_MENTOR = 5
        const val DEFAULT_REWARD_MENTORED = 5

        const val IS_FROM_FIDELITY_SCREEN_ARG = "IS_FROM_FIDELITY_SCREEN_ARG"
    }

    data class Mentored(
        val firstName: String
    )

    /**
     * Every subtype carries both reward amounts, including NoFid, which has no mentor code.
     */
    sealed class State(val rewardMentor: Int, val rewardMentored: Int) {
        class NoFid(
            rewardMentor: Int,
            rewardMentored: Int
        ) : State(rewardMentor, rewardMentored)

        /**
         * Only fidelity states hold a mentorCode; its two subclasses differ in whether pending and
         * validated mentored lists are present.
         */
        abstract class WithFid(
            rewardMentor: Int,
            rewardMentored: Int,
            val mentorCode: String
        ) : State(rewardMentor, rewardMentored)

        class NoMentoredYet(
            rewardMentor: Int,
            rewardMentored: Int,
            mentorCode: String
        ) : WithFid(rewardMentor, rewardMentored, mentorCode)

        class WithMentored(
            rewardMentor: Int,
            rewardMentored: Int,
            mentorCode: String,
            val pendingMentored: List<Mentored>,
            val validatedMentored: List<Mentored>
        ) : WithFid(rewardMentor, rewardMentored, mentorCode)
    }

    /**
     * Single events for the UI; OpenWebView and ShareText carry their payload as data classes.
     */
    sealed class OneShotAction {
        object Finish: OneShotAction()
        object SubscribeToFid: OneShotAction()
        data class OpenWebView(
            val url: String
        ): OneShotAction()
        data class ShareText(
            val text: String
        ): OneShotAction()
    }

    abstract val loading: LiveData<Boolean>

    abstract val error: LiveData<String>

    abstract val state: LiveData<State>

    abstract val oneShotAction: LiveData<OneShotAction?>

    abstract fun remember()

    abstract fun share()

    abstract fun back()
    
    abstract fun help()

    abstract fun subscribeFid()

    abstract fun sendScreenEvent(
        isFromFidelityScreen: Boolean,
        url: Uri?
    )
}
