/*
 * Routes a View click to a handler picked by kind, with target cast to the type that kind expects;
 * a target of another type throws ClassCastException. Most kinds pass target and the view to a
 * static handler, kind 1 runs the item's onItemClick callback, and kind 3 does its work inline.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.orders.HistoryOrderItem
import com.lanroren.catalogue.screens.account.useraddress.CreateOrUpdateAddressActivity
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragment
import com.lanroren.catalogue.screens.bibi.offers.SeeAllOffersActivity
import com.lanroren.catalogue.screens.components.QuantityControllerView
import com.lanroren.catalogue.screens.home.HomeActivity
import com.onetrust.otpublishers.headless.UI.fragment.i_2

class AccountClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> AccountFragment.openLegals(target as AccountFragment, v)
            1 -> (target as HistoryOrderItem).onItemClick.invoke()
            2 -> CreateOrUpdateAddressActivity.onDeleteClick(target as CreateOrUpdateAddressActivity, v)
            // The view model is told about the tap first, and only then is SeeAllOffersActivity
            // started from the fragment's activity, so the event is recorded before navigation.
            3 -> {
                val f = target as BibiAdvantagesFragment
                f.bibiAdvantagesFragmentViewModel.onSeeAllOffersClicked()
                f.startActivity(Intent(f.activity, SeeAllOffersActivity::class.java))
            }
            4 -> QuantityControllerView.handleAddClick(target as QuantityControllerView, v)
            5 -> HomeActivity.onAccountClick(target as HomeActivity, v)
            else -> i_2.b(target as i_2, v)
        }
    }
}
