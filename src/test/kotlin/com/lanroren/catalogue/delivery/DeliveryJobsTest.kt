/*
 * End-to-end tests of choosing delivery or click & collect, a store and a slot, driving the
 * screens through AppRule against Backend.state and checking what DeliveryBusinessModel ends up
 * holding. Helpers build a slot string for tomorrow, open the store list directly, find a store's
 * row and tap its action. Another helper walks the address-then-tomorrow sequence that several
 * tests need before any slot exists. Most waits poll with until or awaitValue rather than fixed
 * delays, because store lookups, slot lists and dialogs land asynchronously. Some tests rely on
 * state left by login or by an earlier pick in the same test.
 */
package com.lanroren.catalogue.delivery

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.R
import com.lanroren.catalogue.awaitValue
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel.Availability
import com.lanroren.catalogue.business.DeliveryBusinessModel.DeliveryInfos
import com.lanroren.catalogue.datamodel.store.ParsedSlot
import com.lanroren.catalogue.idle
import com.lanroren.catalogue.all
import com.lanroren.catalogue.orders.tap
import com.lanroren.catalogue.orders.text
import com.lanroren.catalogue.screens.cart.delivery.ChangeDeliveryBottomSheet
import com.lanroren.catalogue.screens.components.dialog.StoreSelectedDialogFragment
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel.ViewAdapterItem
import com.lanroren.catalogue.screens.delivery.SlotSelectorBottomSheetDialogFragment
import com.lanroren.catalogue.screens.delivery.StoreOptionsDetailBottomSheetDialogFragment
import com.lanroren.catalogue.screens.delivery.StorePromotionDialog
import com.lanroren.catalogue.screens.home.HomeActivity
import com.lanroren.catalogue.screens.splash.SplashActivity
import com.lanroren.catalogue.until
import com.lanroren.catalogue.utils.extensions.toSlotLabel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class DeliveryJobsTest {
    @get:Rule
    val app = AppRule()

    /**
     * Fetched from the rule on each access.
     */
    private val delivery get() = app.get<DeliveryBusinessModel>()

    /** The store list opened directly (as from the cart or Home) for click & collect near the Bastille. */
    private fun tomorrowAt(hour: Int, minutes: Int = 60) = Calendar.getInstance().apply {
        // Moves one day ahead and sets the hour with minutes and seconds zeroed; the end is the
        // given minutes later, so tomorrowAt(23, 50) spans 23:00 to 23:50 and the default gives a
        // one-hour slot.
        add(Calendar.DAY_OF_YEAR, 1); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
    }.time.let { Backend.state.slotString(it, Date(it.time + minutes * 60_000L)) }

    /**
     * Opens store selection in click & collect mode with an address and a slot already given, so
     * the address and day steps are skipped.
     */
    private fun storeList(slot: String = tomorrowAt(10)): DeliveryInfoSelectionActivity = app.launch<DeliveryInfoSelectionActivity>(Intent()
        .putExtra(DeliveryInfoSelectionActivity.IS_STORE_SELECTION_DIRECTLY_DISPLAYED_EXTRA, true)
        .putExtra(DeliveryInfoSelectionActivity.ADDRESS_EXTRA, "12 rue de la Roquette, 75011 Paris")
        .putExtra(DeliveryInfoSelectionActivity.SLOT_EXTRA, slot)
        .putExtra(DeliveryInfoSelectionActivity.iS_CLICK_AND_COLLECT_EXTRA, true)).get()

    /**
     * Waits for the name to appear, then climbs parent views to the one directly inside the
     * RecyclerView, which is the row; first throws if the text sits outside any list.
     */
    private fun DeliveryInfoSelectionActivity.storeRow(name: String): View =
        until { window.decorView.text(name) }.let { t -> generateSequence(t as View) { it.parent as? View }.first { it.parent is RecyclerView } }

    /**
     * isShown also requires every ancestor to be visible, so hidden views with the same id are
     * skipped; throws when none is shown.
     */
    private fun View.shown(id: Int): View = all().first { it.id == id && it.isShown }

    /** D1 and D2 end here: the choice is the app's. */
    private fun DeliveryInfoSelectionActivity.pick(name: String) {
        storeRow(name).shown(R.id.btStoreAction).performClick()
        // The screen finishing is the sign that the choice was accepted.
        until { isFinishing.takeIf { it } }
    }

    private fun DeliveryInfoSelectionActivity.addressAndTomorrow(): ViewAdapterItem.SlotSelectors {
        // The address is entered through the single address item's callback rather than typed.
        viewModel.adapterItem.awaitValue().filterIsInstance<ViewAdapterItem.AddressSelector>().single()
            .onAddressSelected("100 rue Oberkampf, 75011 Paris")
        // As a user, the day is chosen once the address's store lookup is back, and the stores are chosen once the
        // day's is: the screen keeps the last answer to land, and at night the "asap" one offers no store.
        val forAddress = until { viewModel.storeToPickOutput }
        until { window.decorView.all().firstOrNull { it.id == R.id.btTomorrow && it.isShown } }.performClick()
        // Compared by identity, so only a newer lookup result ends the wait, even if it is equal
        // in content to the address one.
        until { viewModel.storeToPickOutput?.takeIf { it !== forAddress } }
        // Waits for slot selectors holding at least one slot, not just for the item to exist.
        return viewModel.adapterItem.awaitValue { items ->
            items.filterIsInstance<ViewAdapterItem.SlotSelectors>().single().slotSelectors.orEmpty().isNotEmpty()
        }.filterIsInstance<ViewAdapterItem.SlotSelectors>().single()
    }

    @Test
    fun d1_deliveryWithAnAddressAndASlotSetsTheStoreAppWide() {
        app.login()
        val screen = app.launch<DeliveryInfoSelectionActivity>().get()
        // Re-reads the adapter items on each call, so polling sees updates; first is the delivery
        // mode, second click & collect.
        val modes = { screen.viewModel.adapterItem.value.orEmpty().filterIsInstance<ViewAdapterItem.Header>().single().pickerItems }
        // Switching to click & collect and back checks that the mode picker toggles both ways
        // before the delivery path is taken.
        until { screen.window.decorView.text(screen.getString(R.string.click_and_collect)) }!!.tap()
        until { modes().second.isSelected.takeIf { it } }
        screen.window.decorView.text("Livraison")!!.tap()
        until { modes().first.isSelected.takeIf { it } }
        // The first of tomorrow's slots is the one expected after validation.
        val slot = screen.addressAndTomorrow().slotSelectors!!.first()

        until { screen.findViewById<View>(R.id.validateButton).takeIf { it.isEnabled } }.performClick()
        screen.pick("Lanroren Bastille")

        // A delivery pick yields delivery infos carrying the picked store and the chosen slot
        // time.
        val infos = until { delivery.deliveryInfos.value as? DeliveryInfos.Deliver }
        assertEquals("1001", infos.storeId)
        assertEquals(slot.slotTime, infos.slot)
        assertEquals("1001", delivery.deliveryStoreId)
    }

    @Test
    fun d2_clickAndCollectStoreIsPickedFromTheList() {
        app.login()
        val screen = storeList()
        // Store rows show a distance in kilometres.
        assertTrue(screen.storeRow("Lanroren Bastille").all().any { it is TextView && it.text.contains("km") })

        screen.pick("Lanroren Bastille")

        val infos = until { delivery.deliveryInfos.value as? DeliveryInfos.ClickAndCollect }
        assertEquals("1001", infos.storeId)
        assertTrue(delivery.isClickAndCollect)
    }

    @Test
    fun d3_storeServicesAndPromotionDetail() {
        app.login()
        val screen = storeList()
        screen.storeRow("Lanroren Bastille").shown(R.id.ivPromoInfo).performClick()
        // The promotion info opens a popup window, found as the latest one Robolectric recorded.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing && popup.contentView.all().any { it is TextView && it.text.contains("15 €") })

        popup.dismiss()
        // After the map button, the test waits for the store list to be shown again before
        // expanding a row's options.
        screen.findViewById<View>(R.id.btMap).performClick()
        until { screen.window.decorView.all().firstOrNull { it.id == R.id.rvStores && it.isShown } }
        screen.storeRow("Lanroren Bastille").shown(R.id.tvExpandOptions).performClick()
        idle()

        // The sheet may sit in the activity's fragment manager or in a fragment's child manager,
        // so both are searched.
        val sheet = until { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<StoreOptionsDetailBottomSheetDialogFragment>().firstOrNull() }
        assertTrue(sheet.requireView().all().any { it is TextView && it.text == "Click & Collect" })
    }

    @Test
    fun d4_slotPickerSetsTheSlot() {
        app.login()
        val screen = app.launch<DeliveryInfoSelectionActivity>().get()
        val slots = screen.addressAndTomorrow().slotSelectors!!
        screen.findViewById<View>(R.id.slotSelectorContainer).performClick()
        idle()

        // Validating without touching the picker keeps its default, and the label must then match
        // the first slot.
        val sheet = screen.supportFragmentManager.findFragmentByTag(SlotSelectorBottomSheetDialogFragment.TAG) as SlotSelectorBottomSheetDialogFragment
        sheet.requireView().findViewById<View>(R.id.btValidate).performClick()

        screen.viewModel.adapterItem.awaitValue { items ->
            items.filterIsInstance<ViewAdapterItem.SlotSelectors>().single().slotLabel == slots.first().toSlotLabel()
        }
    }

    @Test
    fun d5_theChosenStoreAndSlotComeBackAfterARestart() {
        app.login()
        storeList().pick("Lanroren Bastille")
        until { delivery.deliveryInfos.value?.storeId }

        // Calling onCreate again re-runs application start-up in the same process; the splash
        // screen must then restore the click & collect choice and the store.
        RuntimeEnvironment.getApplication().onCreate()
        app.launch<SplashActivity>()

        val infos = until { delivery.deliveryInfos.value }
        assertEquals("1001", infos.storeId)
        assertTrue(infos is DeliveryInfos.ClickAndCollect)
    }

    @Test
    fun d6_homeConfirmsTheRestoredStore() {
        app.login()
        // Today's promotion was already seen, so only the confirmation comes (a second one-shot would replace it).
        app.get<SharedPreferences>().edit().putString("store_promo_last_display_date",
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())).commit()
        val home = app.launch<HomeActivity>().get()

        // No store is picked in this test; the confirmation names the store present after login.
        val dialog = until { home.supportFragmentManager.fragments.filterIsInstance<StoreSelectedDialogFragment>().firstOrNull() }
        assertTrue(dialog.requireView().all().any { it is TextView && it.text.contains("Lanroren Bastille") })
        assertEquals("1001", delivery.deliveryStoreId)
    }

    @Test
    fun theStorePromotionShowsOnceADay() {
        app.login()
        storeList().pick("Lanroren Bastille")
        val home = app.launch<HomeActivity>().get()
        // The first Home launch after a pick shows the store promotion.
        val promo = until { home.supportFragmentManager.fragments.filterIsInstance<StorePromotionDialog>().firstOrNull() }
        assertTrue(promo.requireView().all().any { it is TextView && it.text.contains("10 %") })

        val again = app.launch<HomeActivity>().get()
        // The second launch gets time for dialogs to appear, but no promotion may show because it
        // was already shown today.
        idle(1500)
        assertTrue(again.supportFragmentManager.fragments.none { it is StorePromotionDialog })
    }

    @Test
    fun d7_changingTheStoreFromTheCartOpensTheStoreList() {
        app.login()
        storeList().pick("Lanroren Bastille")
        val host = app.launch<HomeActivity>().get()
        // The argument marks a store as available, and the first action is then expected to open
        // the store list.
        val sheet = ChangeDeliveryBottomSheet().apply {
            arguments = android.os.Bundle().apply { putBoolean(ChangeDeliveryBottomSheet.HAS_STORE_AVAILABLE_ARG, true) }
        }
        sheet.show(host.supportFragmentManager, null)
        idle()

        sheet.requireView().findViewById<View>(R.id.btAction1).performClick()
        idle()

        // nextStartedActivity returns null once the recorded intents are used up, which ends the
        // sequence; other started activities are skipped, and first throws if the store list was
        // never started.
        val next = generateSequence { shadowOf(host).nextStartedActivity }
            .first { it.component?.className == DeliveryInfoSelectionActivity::class.java.name }
        assertTrue(next.getBooleanExtra(DeliveryInfoSelectionActivity.IS_STORE_SELECTION_DIRECTLY_DISPLAYED_EXTRA, false))
    }

    @Test
    fun eachDayButtonOffersThatDaysSlots() {
        app.login()
        val screen = app.launch<DeliveryInfoSelectionActivity>().get()
        val tomorrow = screen.addressAndTomorrow().slotSelectors!!
        screen.findViewById<View>(R.id.btNextTomorrow).performClick()
        val after = screen.viewModel.adapterItem.awaitValue { items ->
            items.filterIsInstance<ViewAdapterItem.SlotSelectors>().single().nextTomorrowSelector?.isSelected == true
        }.filterIsInstance<ViewAdapterItem.SlotSelectors>().single().slotSelectors!!

        val day = SimpleDateFormat("yyyyMMdd", Locale.ROOT)
        // Formatting each slot start as a calendar day shows that each button's slots fall on a
        // single day, and the next day's first slot comes after tomorrow's last.
        assertEquals(1, tomorrow.map { day.format(it.from) }.distinct().size)
        assertEquals(1, after.map { day.format(it.from) }.distinct().size)
        assertTrue(after.first().from.after(tomorrow.last().from))
    }

    @Test
    fun aStoreClosedAtTheSlotCannotBeChosenAndShowsItsNextSlot() {
        app.login()
        // A slot tomorrow from 23:00 to 23:50, a time at which the store is shown as closed.
        val row = storeList(tomorrowAt(23, 50)).storeRow("Lanroren Bastille")

        // The closed store has no pick button and shows its closed information instead.
        assertTrue(row.all().none { it.id == R.id.btStoreAction && it.isShown })
        assertTrue(row.all().any { it.id == R.id.tvClosedInfo && it.isShown })
    }

    @Test
    fun aNewCustomerIsGivenTheNearestStoreAtOnce() {
        // No login here: a new customer gets the nearest store without opening the store list.
        val screen = app.launch<DeliveryInfoSelectionActivity>().get()
        val slot = screen.addressAndTomorrow().slotSelectors!!.first()
        // Lets pending lookups settle before validating.
        idle(1000)

        until { screen.findViewById<View>(R.id.validateButton).takeIf { it.isEnabled } }.performClick()

        until { screen.isFinishing.takeIf { it } }
        assertEquals("1001", delivery.deliveryStoreId)
        assertEquals(slot.slotTime, delivery.deliveryInfos.value?.slot)
    }

    @Test
    fun aRestoredSlotNoLongerOfferedMovesToTheNextOneOrTheUserChoosesAgain() {
        // slot(h) spans hour h to h + 1 counted from the epoch; the offered list is not in time
        // order.
        fun slot(hour: Long) = ParsedSlot(Date(hour * 3_600_000), Date((hour + 1) * 3_600_000))
        val offered = listOf(slot(12), slot(10))
        // A restored slot that is still offered stays available.
        assertEquals(Availability.Available, delivery.computeAvailability(false, offered, slot(10)))
        // Slot 11 is not offered, so the earliest offered slot after it, 12, is proposed; 10 is
        // earlier and is skipped.
        assertEquals(slot(12), (delivery.computeAvailability(false, offered, slot(11)) as Availability.NextAvailable).slot)
        // With no restored slot, the earliest offered slot, 10, is proposed even though it comes
        // second in the list.
        assertEquals(slot(10), (delivery.computeAvailability(false, offered, null) as Availability.NextAvailable).slot)
        // With nothing offered, the result is NoAvailability.
        assertEquals(Availability.NoAvailability, delivery.computeAvailability(false, emptyList(), slot(11)))
    }
}
