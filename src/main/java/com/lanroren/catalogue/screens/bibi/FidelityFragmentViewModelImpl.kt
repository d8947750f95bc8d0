/*
 * Drives the loyalty screen by merging user profile, cagnotte, challenge and global-parameter
 * streams into display models that are rebuilt whenever a source emits. Loading is the OR of the
 * profile and progress loading flags. On creation, remote config decides whether the mentoring
 * container is shown and whether the challenge is fetched or its block hidden. Click handlers send
 * Piano and, for some clicks, Insider analytics, then post a navigation request to oneShotAction
 * for the fragment to carry out.
 */
package com.lanroren.catalogue.screens.bibi

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.Cagnotte
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.network.firebase.FirebaseRemoteConfigUtils
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.combineLatest
import com.lanroren.catalogue.utils.extensions.combineLatestNonNull
import com.lanroren.catalogue.utils.extensions.safeMap
import com.lanroren.catalogue.utils.formatWithPattern
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/**
 * applicationContext resolves every string and plural resource, so all display text is built here
 * rather than in the fragment.
 */
class FidelityFragmentViewModelImpl(
    private val userBusinessModel: UserBusinessModel,
    private val applicativeBusinessModel: ApplicativeBusinessModel,
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val insiderManager: InsiderManager,
    private val errorHandler: ErrorHandler,
    private val applicationContext: Context,
) : FidelityFragmentViewModel() {

    companion object {

        const val REWARD_DEFAULT = 5 // Used when the backend sends no mentor reward
        const val PROMOTIONS_SLUG = "Promotions"
    }

    /**
     * Example: profile loaded (false) while progress is still loading (true) gives true, so the
     * screen stays in its loading state until both flags are false.
     */
    override val isLoading: MediatorLiveData<Boolean> = combineLatestNonNull(
        userBusinessModel.me.loading,
        fidelityBusinessModel.bibiProgress.loading,
    ) { isUserLoading, isProgressLoading -> isUserLoading || isProgressLoading }

    /**
     * Every writer uses postValue, so actions may come from the IO coroutine in init as well as
     * from the main thread.
     */
    override val oneShotAction = MutableLiveData<OneShotAction>()

    /**
     * Starts true so mentoring stays hidden until the remote config callback posts the real flag.
     */
    override val isMentoringContainerHidden = MutableLiveData(true)

    /**
     * The header callbacks are bound references, so taps inside the header come back to the
     * private handlers below; a missing cagnotte is shown as 0.0 euros.
     */
    override val fidelityHeader = combineLatest(
        userBusinessModel.me,
        fidelityBusinessModel.cagnotte,
    ) { me: MeOutput?, cagnotte: Cagnotte? ->
        FidelityHeader(
            welcomeMessage = applicationContext.getString(R.string.fidelity_header_welcoming)
                .format(me?.firstName),
            cagnotte = applicationContext.getString(R.string.euros_amount_double_spaced)
                .format(cagnotte?.euro ?: 0.0),
            fidNumber = me?.fidelityCard?.shortFid,
            onReloadClicked = this::onReloadClicked,
            onSeePromotionClicked = this::onPromotionsClicked,
            onBarcodeClicked = this::onBarcodeClicked,
        )
    }

    override val mentoringAmount: LiveData<Int?> = applicativeBusinessModel.globalParameters.safeMap {
        // Falls back to REWARD_DEFAULT both when the parameters object is null and when it has no
        // rewardMentor.
        it?.rewardMentor?.toInt() ?: REWARD_DEFAULT
    }

    /**
     * A null challenge maps to null rather than an empty model.
     */
    override val bibiChallenge = fidelityBusinessModel.bibiChallenge.safeMap { bibiChallenge ->
        bibiChallenge ?: return@safeMap null

        // Example: scoreLimit 5 and scoreInProgress 3 give missing 2, which picks the plural
        // description for 2.
        val missing = bibiChallenge.scoreLimit - bibiChallenge.scoreInProgress
        // The CGU text takes the end date as dd/MM/yyyy and the sales channels with nulls removed,
        // sorted by value and joined with ", ".
        FidelityChallenge(
            title = applicationContext.resources.getQuantityString(
                R.plurals.fidelity_challenge_title,
                bibiChallenge.scoreLimit,
            ).format(bibiChallenge.scoreLimit, bibiChallenge.rewards),
            description =
            if (missing == 0) {
                // Only an exact score of zero remaining selects the completed wording.
                applicationContext.getString(R.string.fidelity_challenge_completed_description)
                    .format(bibiChallenge.rewards)
            } else {
                applicationContext.resources.getQuantityString(
                    R.plurals.fidelity_challenge_description,
                    missing,
                ).format(missing, bibiChallenge.minAmount)
            },
            reward = applicationContext.resources.getString(R.string.fidelity_challenge_reward)
                .format(bibiChallenge.rewards),
            CGU = applicationContext.getString(
                R.string.fidelity_challenge_cgu,
                bibiChallenge.endValidityDate.formatWithPattern("dd/MM/yyyy"),
                bibiChallenge.salesChannel.filterNotNull()
                    .sortedBy { it.value }
                    .joinToString(", "),
            ),
            currentScore = bibiChallenge.scoreInProgress,
            scoreLimit = bibiChallenge.scoreLimit,
        )
    }
    init {

        fetchFirebaseRemoteConfigMentoringHider()

        viewModelScope.launch(Dispatchers.IO) {

            // The check runs on Dispatchers.IO, which is why the hide action is posted rather than
            // set.
            when (FirebaseRemoteConfigUtils.hiddenBibiChallengeChecker()) {

                // The challenge is fetched only when remote config does not hide it.
                false -> fetchBibiChallenge()

                // When hidden, no fetch is made and the fragment is asked to remove the challenge
                // block.
                true -> oneShotAction.postValue(OneShotAction.HideBibiBloc)
            }
        }
        // Send Insider event when the fragment is initialized (Bibi "see all" event with date param)
        insiderManager.sendInsiderEventWithParameters(
            "access_bibi_see_all",
        ) { it.addParameterWithDate("date", Date()) }
    }

    private fun fetchBibiChallenge() {
        // forced = true asks for a fresh load on every call, from init and from swipe refresh.
        fidelityBusinessModel.bibiChallenge.launchUpdate(forced = true)
    }

    private fun fetchFirebaseRemoteConfigMentoringHider() {
        FirebaseRemoteConfigUtils.fetchFirebaseRemoteConfig {

            // Read inside the callback so the value comes from the fetch just completed.
            val hideMentoring = FirebaseRemoteConfig.getInstance()
                .getBoolean("is_bibi_sponsorship_hidden")

            isMentoringContainerHidden.postValue(hideMentoring)
        }
    }

    fun onBarcodeClicked() {
        pianoAnalyticsManager.sendPianoClickAction("scan_carte", "fid")
        // Send Insider event when the barcode (dematerialized Bibi card) is opened
        insiderManager.sendInsiderEventWithParameters(
            eventName = "dematerialized_bibi_card_presentation",
            doWithParameters = { it.addParameterWithDate("date", Date()) },
        )
        // Navigation is posted after both analytics events are sent.
        oneShotAction.postValue(OneShotAction.OpenBarcode)
    }

    private fun onPromotionsClicked() {
        // Each click sends its Piano action with the "fid" section before posting the navigation.
        pianoAnalyticsManager.sendPianoClickAction("fid_promotion", "fid")

        // Promotion and Offer button
        oneShotAction.postValue(OneShotAction.OpenPromotions(PROMOTIONS_SLUG))
    }

    private fun onReloadClicked() {
        pianoAnalyticsManager.sendPianoClickAction("historique_cagnotte", "fid")
        oneShotAction.postValue(OneShotAction.OpenReloading)
    }

    override fun onAdvantagesClicked() {
        pianoAnalyticsManager.sendPianoClickAction("fid_avantages-fidelite", "fid")

        // Send Insider event when the benefits card (My benefits) is opened
        insiderManager.sendInsiderEventWithParameters(
            eventName = "access_bibi_my_benefits",
            doWithParameters = { it.addParameterWithDate("date", Date()) },
        )
        oneShotAction.postValue(OneShotAction.OpenAdvantages)
    }

    override fun onMentoringClicked() {
        pianoAnalyticsManager.sendPianoClickAction("fid_parrainage", "fid")

        // True when either the confirmed or the pending list is non-empty; with no mentoring data
        // loaded yet, both checks are false and the flag is false.
        val hasMentored = userBusinessModel.mentoringInfos.value?.mentoringOk?.isNotEmpty() == true
                || userBusinessModel.mentoringInfos.value?.pending?.isNotEmpty() == true

        oneShotAction.postValue(OneShotAction.OpenMentoring(hasMentored))
    }

    override fun onSwipeRefreshed() {
        // Refresh reloads progress and the challenge, both forced.
        fidelityBusinessModel.bibiProgress.launchUpdate(forced = true)
        fetchBibiChallenge()
    }

    /**
     * A null Uri is passed on as a null string.
     */
    override fun sendScreenEvent(uriToSend: Uri?) {
        // Ff Bibi Screen event
        pianoAnalyticsManager.sendFidScreenEvent(uriToSend?.toString())
    }
}
