/*
 * Dispatches a click by kind using target and an extra value whose type also depends on kind: a
 * String for kind 0, the owning fragment otherwise.
 */
package app.listeners

import android.view.View
import com.lanroren.catalogue.network.services.DatahubFaqEntry
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntriesFragment

class FaqClickListener(val kind: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> AccountFragment.copyFirebaseToken(target as AccountFragment, extra as String, v)
            else -> {
                val entry = target as DatahubFaqEntry
                val frag = extra as OrderHelpEntriesFragment
                // Entries without an id are ignored; the tap reaches the view model only when id
                // is non-null.
                entry.id?.let { frag.parentViewModel.onEntryTap(it) }
            }
        }
    }
}
