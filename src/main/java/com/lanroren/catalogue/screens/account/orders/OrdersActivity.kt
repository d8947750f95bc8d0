/*
 * Shows the signed-in user's order history as a list and routes the user to order tracking,
 * in-store details, order help or rating. onCreate sends a user who is not connected to the
 * connection screen, then wires the adapter, the observers and the listeners. The view model
 * pushes the loading flag, the order list, the screen state, one-shot actions and errors as
 * LiveData. The adapter reads the activity's `orders` field each time it binds, so every new list
 * is stored there before the adapter is notified. onActivityResult handles results from child
 * screens; some of them close this screen and pass a result code back to the caller.
 */
package com.lanroren.catalogue.screens.account.orders

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.NetworkApplicativeModel
import com.lanroren.catalogue.databinding.ActivityOrdersBinding
import com.lanroren.catalogue.databinding.ItemOrdersBinding
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivity
import com.lanroren.catalogue.screens.account.orders.rating.OrderRatingBottomSheet
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.components.bottomsheet.AlertBottomSheetDialogFragment
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.GenericAdapter
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrdersActivity : BaseActivityNoInjection() {
    private lateinit var binding: ActivityOrdersBinding
    /**
     * Holds the list the adapter binds from; it starts empty, so the list shows no rows until the
     * view model emits orders.
     */
    private var orders: List<HistoryOrderItem> = emptyList()
    val viewModel: OrdersActivityViewModel by viewModel()
    private val connexionBusinessModel: ConnexionBusinessModel by inject()
    private val networkApplicativeModel: NetworkApplicativeModel by inject()

    companion object {
        // Request codes for child screens are matched in onActivityResult; the codes from 201 up
        // are result codes sent back to this screen's caller.
        const val REQUEST_CONNECT = 101
        const val ORDER_DETAIL = 102
        const val REQUEST_CODE_CART = 103
        const val REQUEST_CODE_DETAIL = 104
        const val REQUEST_CODE_ORDER_TRACKING = 105
        const val CLOSE_ACTIVITY_RESULT = 201
        const val OPEN_CART_RESULT = 301
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setErrorView()

        // Setup below still runs for a user who is not connected; when the connection screen
        // returns, the REQUEST_CONNECT branch reloads the orders.
        if (!connexionBusinessModel.isConnected()) {
            val intent = Intent(this, ConnectionActivity::class.java)
            startActivityForResult(intent, REQUEST_CONNECT)
        }

        setAdapter()
        setObservers()
        setListeners()
    }

    private fun setErrorView() {
        val root = binding.errorView.root
        root.findViewById<TextView>(R.id.tv_error_description)?.text =
            getString(R.string.orders_error_description)
        // The retry button reloads through viewModel.update(); with `?.`, a layout without this
        // button or text view skips the step without failing.
        root.findViewById<Button>(R.id.btErrorAction)?.setOnClickListener {
            viewModel.update()
        }
    }

    private fun setListeners() {
        binding.apply {
            swipeRefresh.setOnRefreshListener { refreshOrders() }
            ivBack.setOnClickListener { onBackClick() }
            btStartShopping.setOnClickListener { onStartShoppingClick() }
        }
    }

    private fun setAdapter(){

        // The supplier `{ orders }` is a lambda, so the adapter sees each list the observer later
        // assigns. The bind lambda runs with the item view as `this`, which is why
        // ItemOrdersBinding.bind(this) works.
        val orderListAdapter =
            GenericAdapter(listOf(
                ArrayItem(
                    R.layout.item_orders,
                    { orders }
                ) { item ->
                    val binding = ItemOrdersBinding.bind(this)
                    binding.apply {
                        ivIcon.setImageDrawable(item.image)
                        tvTypeLabel.text = item.typeLabel
                        tvOrderInformations.text = item.orderInformations
                        tvState.setTextOrGone(item.state)
                        tvDate.text = item.dateFormatted
                        tvClientService.setVisible(item.displayClientService)
                        tvOrderRating.setVisible(item.displayOrderRating)
                        // The separator shows only when both buttons show, and the container shows
                        // when at least one does. With client service true and rating false, the
                        // container is visible and the separator is gone.
                        pastOrderSeparator.setVisible(
                            item.displayClientService && item.displayOrderRating
                        )
                        buttonsContainer.setVisible(
                            item.displayClientService || item.displayOrderRating
                        )
                        // Listeners are set again on every bind because row views are reused for
                        // other items; a null callback makes the tap do nothing.
                        tvClientService.setOnClickListener { item.onClientServiceClick?.invoke() }
                        tvOrderRating.setOnClickListener { item.onOrderRatingClick?.invoke() }

                        root.setOnClickListener {
                            item.onItemClick()
                        }
                    }
                }
            ))
        binding.rvOrders.apply {
            layoutManager = LinearLayoutManager(this@OrdersActivity, RecyclerView.VERTICAL, false)
            adapter = orderListAdapter
        }
    }

    private fun setObservers() {
        // While loading, the empty and error views are hidden so only the progress bar shows; when
        // loading ends, only the bar is hidden and the state observer decides the other views.
        viewModel.isLoading.nonNullObserve(this) { isLoading ->
            if (isLoading) {
                binding.emptyGroup.visibility = View.GONE
                binding.errorView.root.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        viewModel.orders.nonNullObserve(this) {
            orders = it
            // The whole list is replaced, so the adapter is told that the entire data set changed.
            binding.rvOrders.adapter?.notifyDataSetChanged()
        }

        viewModel.oneShotAction.nonNullObserveConsume(this) {
            when (it) {
                is OneShotAction.OnOrderTrackingClick -> goToOrderTrackingScreen(it.id)

                is OneShotAction.OnStoreOrderDetailsClick -> {
                    goToInStoreDetailScreen(it.audit, it.auditKey)
                }
                is OneShotAction.OpenCatalog -> openCatalog()
                OneShotAction.ShowAlerBottomSheet -> showAlertBottomSheet()

                is OneShotAction.OpenOrderHelpActivity -> {
                    val id = it.id
                    // A null or empty order id shows the generic error message instead of opening
                    // the help screen.
                    if (!id.isNullOrEmpty()) {
                        openOrderHelp(id, it.isPassed)
                    } else {
                        val errorMessage = getString(R.string.unknown_error_message)
                        displayError(errorMessage)
                    }
                }
                is OneShotAction.RateOrder -> {
                    // The rating sheet is shown with a null fragment tag.
                    OrderRatingBottomSheet.newInstance(it.order).show(supportFragmentManager, null)
                }
            }
        }

        viewModel.state.nonNullObserve(this) {
            // Each state flag drives its own container, so the state object alone decides which of
            // the empty, list and error views are visible.
            binding.emptyGroup.setVisible(it.showEmptyContainer)
            binding.rvOrders.setVisible(it.showOrdersList)
            binding.errorView.root.setVisible(it.showErrorContainer)
        }

        viewModel.error.nonNullObserveConsume(this) {
            // For NoInternet, the screen starts watching the network state with a listener built
            // from this activity; WsError shows the server's reason in a long snackbar.
            when (it) {
                is ServiceError.NoInternet ->
                    networkApplicativeModel.networkStateLiveData.nonNullObserve(
                        this,
                        OrdersNetworkStatusListener(this)
                    )
                is ServiceError.WsError -> {
                    SnackBarUtils.showFPTSnackBar(this, it.reason, SnackBarUtils.LENGTH_LONG)
                }
            }
        }
    }

    private fun showAlertBottomSheet() {
        AlertBottomSheetDialogFragment().show(
            supportFragmentManager,
            "AlertBottomSheetDialogFragment"
        )
    }

    private fun refreshOrders() {
        // The swipe spinner stops at once; the progress bar driven by isLoading shows the reload
        // instead.
        binding.swipeRefresh.isRefreshing = false
        viewModel.update()
    }

    private fun goToInStoreDetailScreen(
        audit: String,
        auditKey: String
    ) {
        // The detail screen is started for a result, so a CLOSE_ACTIVITY_RESULT from it can be
        // passed on to this screen's caller.
        val intent = Intent(this, StoreOrderDetailActivity::class.java)
        intent.putExtra("AUDIT_EXTRA", audit)
        intent.putExtra("AUDIT_KEY_EXTRA", auditKey)
        startActivityForResult(intent, REQUEST_CODE_DETAIL)
    }

    private fun openCatalog() {
        // Opening the catalogue means closing this screen and returning CLOSE_ACTIVITY_RESULT so
        // the caller can react.
        setResult(CLOSE_ACTIVITY_RESULT)
        finish()
    }

    private fun openOrderHelp(id: String, isPassed: Boolean) {
        val intent = OrderHelpActivity.createIntent(this, id, isPassed)
        // The help screen is started without a request code, so its result never reaches
        // onActivityResult.
        startActivity(intent)
    }

    private fun goToOrderTrackingScreen(orderId: String) {
        val intent = Intent(this, OrderTrackingActivity::class.java)
        intent.putExtra("ORDER_ID_EXTRA", orderId)
        startActivityForResult(intent, REQUEST_CODE_ORDER_TRACKING)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Returning from the connection screen or an order detail reloads the list whatever
            // the result code.
            REQUEST_CONNECT, ORDER_DETAIL -> viewModel.update()

            // Any result from the cart closes this screen as well.
            REQUEST_CODE_CART -> {
                setResult(CLOSE_ACTIVITY_RESULT)
                finish()
            }

            REQUEST_CODE_DETAIL -> {
                // Other result codes from the detail screen leave this screen open.
                if (resultCode == CLOSE_ACTIVITY_RESULT) {
                    setResult(CLOSE_ACTIVITY_RESULT)
                    finish()
                }
            }
            REQUEST_CODE_ORDER_TRACKING -> {
                // The tracking screen answers with 103 when the cart should be opened
                if (resultCode == REQUEST_CODE_CART) {
                    // The tracking screen's cart request becomes OPEN_CART_RESULT for this
                    // screen's caller, and this screen closes.
                    setResult(OPEN_CART_RESULT)
                    finish()
                }
            }
            else -> {
                // Unhandled request codes go to the default handling.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun onStartShoppingClick() {
        // The view model decides what starting to shop does; its outcome comes back through the
        // observers.
        viewModel.startShopping()
    }

    private fun onBackClick() {
        finish()
    }
}
