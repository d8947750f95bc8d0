/*
 * Mirrors the fidelity business model's progress and preview-offer LiveData into this view model's
 * own LiveData, and adds loading flags, a description text and one-shot UI actions. Two observers
 * are registered with observeForever in init, and onCleared must remove both. Raw progress output
 * goes through mapToProgress, which checks it, builds the gauge state and posts the description.
 * Activating the chest offer calls the service, stores the offer in the model and opens its
 * detail. Progress is then refreshed whether or not activation succeeded.
 */
package com.lanroren.catalogue.screens.bibi.offers

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiProgressOutput
import com.lanroren.catalogue.datamodel.fidelity.advantages.PreviewBibiOffers
import com.lanroren.catalogue.network.services.FidelityServices
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragmentViewModel.OneShotAction.DisplayErrorMessage
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragmentViewModel.OneShotAction.DisplayProgressPoints
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragmentViewModel.OneShotAction.OpenDetailAdvantage
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragmentViewModel.OneShotAction.ShowDiscoverFidelityDialog
import com.lanroren.catalogue.utils.FidelityUtils
import kotlinx.coroutines.launch
import timber.log.Timber

class BibiAdvantagesFragmentViewModelImpl(
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val fidelityServices: FidelityServices,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val applicationContext: Context
) : BibiAdvantagesFragmentViewModel() {

    companion object {
        /**
         * Gauge maximum used when the output has no limitGaugePoints, both for the progress state
         * and for the description text.
         */
        private const val DEFAULT_GAUGE_POINT = 100
    }

    /**
     * Set to true while activateChestOffer's request runs and set back to false in its finally
     * block.
     */
    override val loading = MutableLiveData<Boolean>()

    /**
     * Exposes the business model's own loading LiveData directly instead of copying it.
     */
    override val previewOffersLoading = fidelityBusinessModel.previewOffers.loading

    override val progressLoader: LiveData<Boolean> = fidelityBusinessModel.bibiProgress.loading

    /**
     * Null means there is no usable progress: the model has none, the output failed the checks, or
     * a refresh returned null or threw.
     */
    override val bibiProgressLiveData: MutableLiveData<BibiProgress?> = MutableLiveData()

    override val previewOffersLiveData: MutableLiveData<PreviewBibiOffers> =
        MutableLiveData<PreviewBibiOffers>().also {
            // Starts with the empty preview, so observers get a value before the model first
            // emits.
            it.postValue(PreviewBibiOffers.emptyPreview)
        }

    override val oneShotLiveData: MutableLiveData<OneShotAction> =
        MutableLiveData()
    override val fidelityDescription: MutableLiveData<FidelityDescription> = MutableLiveData()
    private val fidelityUtils = FidelityUtils()

    /**
     * A null emission, or one whose previewOffers is null, is replaced by the empty preview, so
     * this observer never posts a missing list.
     */
    private val previewOffersObserver = Observer<PreviewBibiOffers> {
        if (it?.previewOffers == null) {
            previewOffersLiveData.postValue(PreviewBibiOffers.emptyPreview)
        } else {
            previewOffersLiveData.postValue(it)
        }
    }

    /**
     * Null model output clears the exposed progress; any other output is checked and mapped.
     */
    private val progressObserver = Observer<BibiProgressOutput> {
        if (it == null) {
            bibiProgressLiveData.postValue(null)
        } else {
            mapToProgress(it)
        }
    }

    init {
        fidelityBusinessModel.bibiProgress.observeForever(progressObserver)

        fidelityBusinessModel.previewOffers.observeForever(previewOffersObserver)

        // observeForever already delivers an existing value, so only the case with no value needs
        // an explicit null here.
        if (fidelityBusinessModel.bibiProgress.value == null) {
            bibiProgressLiveData.postValue(null)
        }
    }

    /**
     * Example: userPoints 40, limitGaugePoints null and offersWaiting 2 give BibiProgress(40, 100,
     * 2, showSafe); userPoints -5, a null userPoints or offersWaiting -1 give null.
     */
    private fun mapToProgress(output: BibiProgressOutput) {
        // A missing gauge limit falls back to the default; only negative values are invalid
        val bibiProgress = if (output.offersWaiting < 0 ||
            output.userPoints == null || (output.userPoints ?: -1) < 0 ||
            (output.limitGaugePoints ?: 0) < 0
        ) {
            null
        } else {
            BibiProgress(
                userPoints = output.userPoints ?: 0,
                limitPoints = output.limitGaugePoints ?: DEFAULT_GAUGE_POINT,
                badge = output.offersWaiting,
                showReward = output.showSafe
            )
        }
        bibiProgressLiveData.postValue(bibiProgress)
        // Progress points are announced only for a valid progress whose showReward is false.
        if (bibiProgress != null && !bibiProgress.showReward) {
            oneShotLiveData.postValue(DisplayProgressPoints(bibiProgress))
        }
        // The description is posted even when the checks produced null, formatted with the raw
        // limit or 100. The same occurrence label is paired with an orange style and with a click
        // that posts ShowDiscoverFidelityDialog.
        val occurrenceLabel = applicationContext.getString(R.string.advantage_fidelity_description_occurrence_label)
        fidelityDescription.postValue(
            FidelityDescription(
                applicationContext.getString(R.string.advantage_fidelity_description_label).format(output.limitGaugePoints ?: DEFAULT_GAUGE_POINT),
                Pair(occurrenceLabel, R.style.FPText_PrimaryOrange),
                Pair(occurrenceLabel, { oneShotLiveData.postValue(ShowDiscoverFidelityDialog) })
            )
        )
    }

    /**
     * Gets fresh progress from the model and passes it to mapToProgress. A null result or any
     * exception leaves the exposed progress null. fidelityUtils is told of the result even when it
     * is null, but not when the call throws.
     */
    private fun updateBibiProgress() {
        launch {
            try {
                val bibiProgressOutput = fidelityBusinessModel.updateBibiProgress()
                if (bibiProgressOutput == null) {
                    bibiProgressLiveData.postValue(null)
                }
                bibiProgressOutput?.let { output ->
                    mapToProgress(output)
                }
                fidelityUtils.onNewProgressOutput(bibiProgressOutput)
            } catch (e: Exception) {
                Timber.e(e)
                bibiProgressLiveData.postValue(null)
            }
        }
    }

    override fun activateChestOffer() {
        launch {
            try {
                loading.postValue(true)
                val offer = fidelityServices.activateChestOffer()
                fidelityBusinessModel.insertBibiOffer(offer)
                oneShotLiveData.postValue(OpenDetailAdvantage(offer))
                fidelityUtils.onChestOfferOpened()
            } catch (e: Exception) {
                Timber.e(e)
                oneShotLiveData.postValue(
                    DisplayErrorMessage(
                        applicationContext.getString(R.string.fidelity_chest_activation_error)
                    )
                )
            } finally {
                // Runs after both success and failure, so the loader always ends and the progress
                // and badge are reloaded.
                loading.postValue(false)
                updateBibiProgress()
            }
        }
        // The click event is sent whatever the activation outcome.
        pianoAnalyticsManager.sendPianoClickAction("open_gift",
            "fid")
    }

    override fun onCleared() {
        // Mirrors the observeForever calls in init; without this the model would keep these
        // observers, and through them this view model, after it is cleared.
        fidelityBusinessModel.bibiProgress.removeObserver(progressObserver)
        fidelityBusinessModel.previewOffers.removeObserver(previewOffersObserver)
        super.onCleared()
    }

    override fun onSeeAllOffersClicked() {
        pianoAnalyticsManager.sendPianoClickAction("view_all_advantage",
            "fid")
    }

    override fun sendScreenEvent(uriToSend: Uri?) {
        // A null URI is passed on as a null string.
        pianoAnalyticsManager.sendFidScreenEvent(uriToSend?.toString())
    }
}
