/*
 * Drives the mentoring screen: it turns the user's profile and mentoring data into a screen state,
 * merges their errors and loading flags, and turns user taps into one-shot actions and analytics
 * events. The state mediator has two sources that both post to it. The profile source posts a
 * no-card state when the profile has no fidelity card, and the mentoring source posts either an
 * empty or a filled list of mentored users. Share and remember read reward values and the current
 * state, so share only produces text once a state with a mentor code has arrived.
 */
package com.lanroren.catalogue.screens.account.mentoring

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.utils.error.ErrorHandler
import java.util.Date

class MentoringViewModelImpl(
    userBusinessModel: UserBusinessModel,
    private val applicativeBusinessModel: ApplicativeBusinessModel,
    private val kdataTaggingManager: KdataTaggingManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val insiderManager: InsiderManager,
    private val errorHandler: ErrorHandler,
    val applicationContext: Context
) : MentoringViewModel() {

    /**
     * Read once at construction from the cached global parameters. If the cache or the field is
     * missing, the default is used, and later changes to the parameters are not picked up.
     */
    private val rewardMentor =
        applicativeBusinessModel.getCachedGlobalParameters()?.rewardMentor?.toInt() ?: DEFAULT_REWARD_MENTOR

    private val rewardMentored =
        applicativeBusinessModel.getCachedGlobalParameters()?.rewardMentored?.toInt() ?: DEFAULT_REWARD_MENTORED

    override val state = MediatorLiveData<State>().apply {
        val me: LiveData<MeOutput> = userBusinessModel.me
        addNoFidSource(this, me)
        // Posts NoMentoredYet only when both lists are empty. Otherwise both lists are sorted by
        // creation date, oldest first, and reduced to first names. Null emissions are skipped,
        // which leaves the previous state in place.
        addSource(userBusinessModel.mentoringInfos) { mentoringInfos ->
            mentoringInfos ?: return@addSource
            postValue(
                if (mentoringInfos.pending.isEmpty() && mentoringInfos.mentoringOk.isEmpty()) {
                    State.NoMentoredYet(
                        rewardMentor = mentoringInfos.rewardMentor,
                        rewardMentored = mentoringInfos.rewardMentored,
                        mentorCode = mentoringInfos.mentoringCode
                    )
                } else {
                    State.WithMentored(
                        rewardMentor = mentoringInfos.rewardMentor,
                        rewardMentored = mentoringInfos.rewardMentored,
                        mentorCode = mentoringInfos.mentoringCode,
                        pendingMentored = mentoringInfos.pending.sortedBy { it.creationDate }
                            .map { Mentored(firstName = it.firstName) },
                        validatedMentored = mentoringInfos.mentoringOk.sortedBy { it.creationDate }
                            .map { Mentored(firstName = it.firstName) }
                    )
                }
            )
        }

    }

    /**
     * Records a visualization event stamped with the current time each time the view model is
     * created.
     */
    init {
        insiderManager.sendInsiderEventWithParameters("sponsorship_visualization") {
            it.addParameterWithDate("date", Date())
        }
    }

    // Without a fidelity card, the screen shows the default rewards
    private fun addNoFidSource(
        stateMediator: MediatorLiveData<State>,
        liveMe: LiveData<MeOutput>
    ) {
        stateMediator.addSource(liveMe) { me ->
            if (me?.fidelityCard == null) {
                stateMediator.postValue(State.NoFid(rewardMentor, rewardMentored))
            }
        }
    }

    override val error = MediatorLiveData<String>().apply {
        // Null errors are ignored; otherwise the handler's reason text is posted, so the screen
        // sees whichever source failed last.
        addSource(userBusinessModel.me.error) { e ->
            postValue(errorHandler.handleError(e ?: return@addSource).reason)
        }
        addSource(userBusinessModel.mentoringInfos.error) { e ->
            postValue(errorHandler.handleError(e ?: return@addSource).reason)
        }
    }

    override val loading = MediatorLiveData<Boolean>().apply {
        // Both sources recompute the same OR of the two current flags, so loading stays true while
        // either side is still loading without data. For example, profile true and mentoring false
        // gives true.
        addSource(userBusinessModel.me.loadingAndNoData) { _ ->
            postValue(
                userBusinessModel.me.loadingAndNoData.value == true || userBusinessModel.mentoringInfos.loadingAndNoData.value == true
            )
        }
        addSource(userBusinessModel.mentoringInfos.loadingAndNoData) { _ ->
            postValue(
                userBusinessModel.me.loadingAndNoData.value == true || userBusinessModel.mentoringInfos.loadingAndNoData.value == true
            )
        }
    }

    /**
     * Holds the latest navigation or share request for the screen to consume. Values are posted,
     * so they reach observers later on the main thread.
     */
    override val oneShotAction = MutableLiveData<OneShotAction?>()

    override fun back() {
        oneShotAction.postValue(OneShotAction.Finish)
    }

    override fun help() {
        val url = applicationContext.getString(R.string.mentoring_help_url)
        oneShotAction.postValue(OneShotAction.OpenWebView(url))
    }

    /**
     * Uses the reward from the global parameters, not the one carried in the mentoring data.
     */
    override fun remember() {
        val shareText = applicationContext.getString(R.string.mentoring_call_back).format(rewardMentor)
        oneShotAction.postValue(OneShotAction.ShareText(shareText))
    }

    override fun sendScreenEvent(isFromFidelityScreen: Boolean, url: Uri?) {
        // A null url becomes the text "null" through Kotlin's nullable toString.
        val appLinkUrl = url.toString()
        if (isFromFidelityScreen) {
            pianoAnalyticsManager.sendFidMentoringScreenEvent(appLinkUrl)
        } else {
            pianoAnalyticsManager.sendAccountMentoringScreenEvent(appLinkUrl)
        }
    }

    override fun share() {
        kdataTaggingManager.onShareKdata()
        insiderManager.sendInsiderEventWithParameters("sponsorship_code_sharing") {
            it.addParameterWithDate("date", Date())
        }
        pianoAnalyticsManager.sendPianoClickAction("partage_code_parrain","compte")
        // Only a state of type WithFid yields a code. With no state yet, or with any other state,
        // the method still sends the analytics events but posts no share text.
        val mentorCode = (state.value as? State.WithFid)?.mentorCode
        if (mentorCode != null) {
            val appLink = "https://lanroren.app.link/sponsorship?code=%s".format(mentorCode)
            // The resource is filled in order with the mentored reward, the link built from the
            // code, and the code itself.
            val shareText = applicationContext.getString(R.string.mentoring_share_text).format(rewardMentored, appLink, mentorCode)
            oneShotAction.postValue(OneShotAction.ShareText(text = shareText))
        }
    }

    override fun subscribeFid() {
        oneShotAction.postValue(OneShotAction.SubscribeToFid)
    }
}
