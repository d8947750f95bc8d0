/*
 * Shows the user's notifications in a swipe-to-refresh list driven by an injected
 * NotificationCenterActivityViewModel. onCreate builds the list and refresh handler, then observes
 * three streams. The list stream replaces the notifications field and redraws the adapter, the
 * loading flag drives the spinner, and one-shot actions show an error snackbar.
 */
package com.lanroren.catalogue.screens.account.notifications

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityNotificationCenterBinding
import com.lanroren.catalogue.databinding.ItemNotificationBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.GenericAdapter
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.android.ext.android.inject

class NotificationCenterActivity : BaseActivityNoInjection() {

    /**
     * Koin's inject is lazy, so the view model is first resolved when onCreate reads
     * viewModel.notifications.
     */
    private val viewModel: NotificationCenterActivityViewModel by inject()
    private lateinit var binding: ActivityNotificationCenterBinding

    /**
     * Starts empty so the adapter can be built before the first emission.
     */
    private var notifications: List<NotificationCenterActivityViewModel.NotificationItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNotificationCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        initRecyclerView()
        initSwipeRefresh()

        viewModel.notifications.nonNullObserve(this) {
            binding.notificationEmptyView.setVisible(it.isEmpty())
            // Assigned before the redraw because the adapter's item lambda returns this field on
            // each bind.
            notifications = it
            binding.rvNotifications.adapter?.notifyDataSetChanged()
        }

        viewModel.loading.nonNullObserve(this) {
            binding.swipeRefreshLayout.isRefreshing = it
        }

        viewModel.oneShotAction.nonNullObserveConsume(this) {
            // A DisplayErrorMessage shows its message in a long snackbar.
            when (it) {
                is NotificationCenterActivityViewModel.OneShotAction.DisplayErrorMessage -> {
                    SnackBarUtils.showFPTSnackBar(this, it.message, SnackBarUtils.LENGTH_LONG)
                }
                NotificationCenterActivityViewModel.OneShotAction.DisplayNoInternetError -> {
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up item closes the screen like the back icon; other items go to the
            // superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initRecyclerView() {
        binding.rvNotifications.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvNotifications.layoutManager = LinearLayoutManager(this)
        binding.rvNotifications.adapter = GenericAdapter(
            listOf(
                ArrayItem(R.layout.item_notification, { notifications }) {
                    // This local binding wraps the row view that is the block's receiver and
                    // shadows the activity binding.
                    val binding = ItemNotificationBinding.bind(this)
                    binding.tvTitle.text = it.title
                    binding.tvContent.text = it.content
                    binding.tvDate.text = it.date
                }
            )
        )
    }

    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.primary_orange)
        // The spinner is switched off by the loading observer, not here.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.fetchNotifications() }
    }
}
