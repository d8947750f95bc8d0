package com.lanroren.catalogue.fidelity

import com.google.gson.Gson
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.datamodel.fidelity.OffersInterval
import com.lanroren.catalogue.datamodel.fidelity.advantages.BibiProgressOutput
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragmentViewModel.BibiProgress
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragmentViewModelImpl
import com.lanroren.catalogue.screens.bibi.offers.getValidityLabel
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheetViewModelImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** Rules: the progress gauge, the offers' validity states and the top-up amounts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FidelityRulesTest : FidelityTestBase() {

    private fun progress(points: Int?, limit: Int?, waiting: Int) =
        BibiProgressOutput(limit, waiting, 0, 12.5f, points != null && limit != null && points >= limit, points)

    @Test fun gaugeTakesPointsOverLimitAndRejectsInvalidProgress() {
        login()
        val vm = BibiAdvantagesFragmentViewModelImpl(get(), get(), get(), context)
        val seen = mutableListOf<BibiProgress?>().also { list -> vm.bibiProgressLiveData.observeForever { list.add(it) } }
        await { seen.lastOrNull() }
        fun show(output: BibiProgressOutput): BibiProgress? {
            seen.clear()
            get<FidelityBusinessModel>().bibiProgress.editData { output }
            await { seen.takeIf { it.isNotEmpty() } }
            return seen.last()
        }
        assertEquals(BibiProgress(40, 100, 0, false), show(progress(40, null, 0)))
        assertEquals(BibiProgress(250, 200, 1, true), show(progress(250, 200, 1)))
        assertNull(show(progress(null, 100, 0)))
        assertNull(show(progress(-1, 100, 0)))
        assertNull(show(progress(10, -5, 0)))
        assertNull(show(progress(10, 100, -1)))
    }

    @Test fun offerValidityLabels() {
        val offer = Gson().fromJson("""{"displayOrder":1,"lanrorenId":"x","name":"o","cost":{"point":0,"euros":0},"text":{}}""", Offer::class.java)
        fun label(days: Int?) = offer.copy(validity = days?.let { OffersInterval(Date(), Date(System.currentTimeMillis() + it * 86_400_000L)) })
            .getValidityLabel(context)
        assertEquals("", label(null))
        assertEquals("Expirée", label(-2))
        assertEquals("Dernier jour", label(0))
        assertEquals("Plus que 3 jours", label(2))
        assertEquals("Encore 11 jours", label(10))
    }

    @Test fun topUpAmountsStepWithinTheListAndTheMaximumBalance() {
        login()
        // Cagnotte 120 €, card maximum 150 €, amounts 10, 20 and 50 €.
        get<FidelityBusinessModel>().bibiProgress.editData { progress(130, 100, 1).copy(pot = 120f) }
        await { get<FidelityBusinessModel>().cagnotte.also { c -> c.observeForever { } }.value?.takeIf { it.euro == 120.0 } }
        val vm = FidelityReloadCardBottomSheetViewModelImpl(get(), get(), get(), get(), get(), get(), context)
        fun state() = vm.data.value!!.let { it.amountLabel to it.isButtonEnabled }
        await { vm.data.value }
        assertEquals("Solde maximal de la carte : 150 €", vm.data.value!!.maxBalance)
        vm.onMinusTap()
        assertEquals("10€" to true, await { state().takeIf { it.first == "10€" } })
        vm.onPlusTap(); assertEquals("20€" to true, await { state().takeIf { it.first == "20€" } })
        vm.onPlusTap(); assertEquals("50€" to false, await { state().takeIf { it.first == "50€" } })
        vm.onPlusTap(); assertEquals("50€" to false, await { state() })
        vm.onMinusTap(); assertEquals("20€" to true, await { state().takeIf { it.first == "20€" } })
    }
}
