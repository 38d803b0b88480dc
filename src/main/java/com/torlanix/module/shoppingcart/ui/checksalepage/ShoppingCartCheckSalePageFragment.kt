/*
 * Shows the cart's check-sale page and does what its presenter, ShoppingCartPresenter2, asks
 * through ShoppingCartView. The presenter is made in onCreateView with this page and the cart
 * activity; in onViewCreated it restores any saved state and refreshes the view. The list keeps
 * promotions first and sale pages after in two fields, joined into the adapter's items whenever
 * either one changes. As a result, a row's position minus the number of promotions is its sale
 * page index. Row taps come back through onSalePageAction and the ItemPresenter methods, open
 * dialogs and go on to the presenter.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.checkout.CartMessageBanner
import app.shoppingcart.checkout.ShippingAreaSelector
import app.resource.ContentIds
import app.shoppingcart.checkout.CheckoutInfo
import app.shoppingcart.checkout.MoveToFavoriteClickListener
import app.shoppingcart.checkout.RemoveItemClickListener
import app.shoppingcart.checkout.SalePageAction
import app.shoppingcart.checkout.ShippingTypeSelectListener
import app.shoppingcart.checkout.ShoppingCartPresenter
import app.shoppingcart.checkout.ShoppingCartPresenter2
import app.shoppingcart.checkout.ShoppingCartView
import app.shoppingcart.checkout.SoldOutRemoveListener
import app.shoppingcart.checksale.PromotionItem
import c6.FragmentRoute
import cartitem.ItemWrapper
import cartitem.SalePageGroup
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.nineyirouter.NyRouter
import delivery.ShippingTypeGroup
import e8.GsonHolder
import i5.ResultHandler
import listitem.ListItem
import price.PriceFormatter
import shipping.ShippingSummary
import java.math.BigDecimal

/**
 * The cart's check-sale page: the promotions and the sale pages (selected for checkout or not), the
 * message banner, the shipping areas, the pay channels and the server's totals, shown as its
 * presenter tells it ([ShoppingCartView]).
 */
class ShoppingCartCheckSalePageFragment : Fragment(), CheckSaleContract.ItemPresenter, ShoppingCartView {
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: CheckSaleAdapter
    private lateinit var presenter: ShoppingCartPresenter2
    private val banner = CartMessageBanner()
    /**
     * These rows come first in the list, so their count offsets the position of every sale page.
     */
    private var promotions = emptyList<ListItem>()
    private var salePages = emptyList<ItemWrapper>()
    /**
     * Holds every dialog opened through show() so that dismissAllDialogs can close them together.
     * Dialogs closed by their own buttons stay here until then.
     */
    private val dialogs = mutableListOf<Dialog>()

    /**
     * Looked up from the host activity on each access, so it throws when the page is detached or
     * its host is not an AbsShoppingCartDataActivity.
     */
    val disposableHelper: ResultHandler
        get() = cartActivity().getDisposables()

    private fun cartActivity() = requireActivity() as AbsShoppingCartDataActivity

    /**
     * Returned as ShoppingCartPresenter, the type the row holders and CheckSaleViewModel call.
     */
    fun getPresenter(): ShoppingCartPresenter = presenter

    private val checkSaleViewModel = CheckSaleViewModel(this)

    fun getCheckSaleViewModel() = checkSaleViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.shoppingcart_check_salepage, container, false)
        // Made here, before onViewCreated and before any row binds, because both of them call the
        // presenter.
        presenter = ShoppingCartPresenter2(this, cartActivity())
        mAdapter = CheckSaleAdapter(this)
        mRecyclerView = view.requireViewById<RecyclerView>(R.id.shoppingcart_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        banner.container = view.requireViewById(R.id.shoppingcart_message_container)
        banner.decoView = view.requireViewById(R.id.shoppingcart_message_deco)
        banner.messageView = view.requireViewById(R.id.shoppingcart_message)
        view.requireViewById<Button>(R.id.shoppingcart_checkout).setOnClickListener { goToCheckout() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restores only when there is saved state, which onSaveInstanceState writes under
        // SHIPPING_AREA.
        savedInstanceState?.let { presenter.restoreState(it) }
        presenter.refreshView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a selected shipping area is saved, as Gson JSON. With no cart, no data or no area,
        // nothing is written.
        presenter.getShoppingCart()?.shoppingCartData?.selectedShippingArea?.let {
            outState.putString(ShoppingCartPresenter2.SHIPPING_AREA, GsonHolder.gson.toJson(it))
        }
    }

    override fun refreshItemList() {
        // Promotions come before sale pages. The whole list is notified because either part may
        // have changed length.
        mAdapter.items = promotions + salePages
        mAdapter.notifyDataSetChanged()
    }

    /** The cart's sale pages, its subtotal, its message and its sold-out items. */
    override fun showShoppingCart(cart: ShoppingCartV4) {
        // Does nothing once the view is gone, since every step below looks views up in it.
        val view = view ?: return
        val data = cart.shoppingCartData
        // showSalePages updates salePages first, so the empty check below sees the new list.
        showSalePages(data?.salePageList.orEmpty())
        if (salePages.isEmpty()) showEmptyCart() else hideEmptyCart()
        view.requireViewById<TextView>(R.id.shoppingcart_total_price).text = getString(R.string.shoppingcart_total_price, price(data?.totalPrice))

        // The banner is hidden first and shown again only when there is a message, so a cart that
        // has lost its message no longer shows the old one.
        banner.container.visibility = View.GONE
        banner.decoView.visibility = View.GONE
        // 0 means no message and leaves the banner hidden.
        val message = when (CartMessageBanner.MessageType.fromShoppingCartV4(cart)) {
            CartMessageBanner.MessageType.Overweight -> R.string.shoppingcart_overweight
            CartMessageBanner.MessageType.Unmapping -> R.string.shoppingcart_unmapping
            CartMessageBanner.MessageType.NoMessage -> 0
        }
        if (message != 0) {
            banner.showContainer()
            banner.messageView?.setText(message)
        }

        // The sold-out items are captured at this showing. Each later showShoppingCart sets a new
        // listener with a new list, and the button is hidden when the list is empty.
        val soldOut = salePages.filter { it.salePage.isSoldOut }
        view.requireViewById<Button>(R.id.shoppingcart_remove_sold_out).apply {
            visibility = if (soldOut.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                showConfirmDialog(getString(R.string.shoppingcart_remove_sold_out_confirm), SoldOutRemoveListener(this@ShoppingCartCheckSalePageFragment, soldOut), dismiss)
            }
        }
    }

    override fun updateShoppingCart(cart: ShoppingCartV4) = showShoppingCart(cart)

    override fun showSalePages(salePages: List<SalePageList>) {
        this.salePages = salePages.map { ItemWrapper(it) }
        refreshItemList()
    }

    /**
     * The groups are flattened in their order into one plain list, without group boundaries.
     */
    override fun showSalePageGroups(groups: ArrayList<SalePageGroup>) = showSalePages(groups.flatMap { g -> g.items.map { it.salePage } })

    /** The promotions that the presenter's last fetch answered. */
    override fun refreshPromotion() {
        // A missing response, data or list gives no promotion rows.
        promotions = presenter.promotionFetcher.promotionResponse?.data?.promotionList.orEmpty().map { PromotionItem(it) }
        refreshItemList()
    }

    override fun notifyItemChanged(position: Int, wrapper: ItemWrapper) {
        // For example, with 2 promotions, adapter position 5 is sale page index 3. A position
        // among the promotions gives a negative index, and like one past the end, it is ignored.
        val index = position - promotions.size
        if (index in salePages.indices) {
            salePages = salePages.toMutableList().also { it[index] = wrapper }
            mAdapter.items = promotions + salePages
            // Only that row is notified, so the other rows are not bound again.
            mAdapter.notifyItemChanged(position)
        }
    }

    override fun showShippingSummary(summary: ShippingSummary) {
        val areas = view?.requireViewById<RadioGroup>(R.id.shoppingcart_shipping_areas) ?: return
        // The listener is cleared and every button is rebuilt from the summary. A button starts
        // checked only when its area id equals the selected area's id.
        areas.setOnCheckedChangeListener(null)
        areas.removeAllViews()
        summary.areas.forEach { area ->
            areas.addView(RadioButton(context).apply {
                // Each button needs its own id, because the RadioGroup tracks the checked button
                // by id to keep only one checked.
                id = View.generateViewId()
                text = getString(R.string.shoppingcart_shipping_area, area.name, price(area.fee))
                isChecked = area.id == summary.selected?.id
                setOnClickListener { ShippingAreaSelector(presenter).invoke(area.id, area.deliveryTypeId) }
            })
        }
    }

    /** The delivery type's areas to pick from; the pick goes to [listener]. */
    override fun showShippingTypeSelector(group: ShippingTypeGroup, listener: ShippingTypeSelectListener) {
        // The items follow group.areas in order, so the tapped index names the area whose id and
        // delivery type go to the listener.
        show(AlertDialog.Builder(requireContext())
            .setItems(group.areas.map { getString(R.string.shoppingcart_shipping_area, it.name, price(it.fee)) }.toTypedArray()) { _, which ->
                listener(group.areas[which].id, group.areas[which].deliveryTypeId)
            })
    }

    override fun showCheckoutInfo(info: CheckoutInfo) {
        view?.requireViewById<TextView>(R.id.shoppingcart_pay_channels)?.text =
            getString(R.string.shoppingcart_pay_channels, info.payChannels.joinToString(", "))
    }

    override fun setTotalAmount(amount: BigDecimal) = setText(R.id.shoppingcart_total_payment, R.string.shoppingcart_total_payment, amount)

    override fun setDiscountAmount(amount: BigDecimal) = setText(R.id.shoppingcart_discount, R.string.shoppingcart_discount, amount)

    override fun setShippingAmount(amount: BigDecimal) = setText(R.id.shoppingcart_shipping_fee, R.string.shoppingcart_shipping_fee, amount)

    private fun setText(id: Int, format: Int, amount: BigDecimal) {
        view?.requireViewById<TextView>(id)?.text = getString(format, price(amount))
    }

    override fun getPriceFormatter() = PriceFormatter

    /**
     * Puts a dollar sign before the formatter's text; a null amount is passed to the formatter
     * unchanged.
     */
    fun price(amount: BigDecimal?): String = "$" + getPriceFormatter().format(amount)

    override fun showLoading() = setVisible(R.id.shoppingcart_progress, true)

    override fun hideLoading() = setVisible(R.id.shoppingcart_progress, false)

    override fun showEmptyCart() = setVisible(R.id.shoppingcart_empty, true)

    override fun hideEmptyCart() = setVisible(R.id.shoppingcart_empty, false)

    override fun showCheckoutButton() = setVisible(R.id.shoppingcart_checkout, true)

    override fun hideCheckoutButton() = setVisible(R.id.shoppingcart_checkout, false)

    private fun setVisible(id: Int, visible: Boolean) {
        view?.requireViewById<View>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun scrollToTop() = mRecyclerView.scrollToPosition(0)

    /** A row's button: the dialog that asks for it. */
    override fun onSalePageAction(position: Int, action: SalePageAction) {
        // A position out of range, or one that holds a promotion row, does nothing.
        val wrapper = mAdapter.items.getOrNull(position) as? ItemWrapper ?: return
        val qty = wrapper.salePage.qty
        when (action) {
            SalePageAction.Remove -> showRemoveItemDialog(wrapper, getString(R.string.shoppingcart_remove_confirm), position, qty)
            SalePageAction.MoveToFavorite -> showMoveToFavoriteDialog(wrapper, getString(R.string.shoppingcart_move_to_fav_confirm), position, qty)
            SalePageAction.ChangeQuantity -> showQuantityPicker(wrapper, position, qty)
        }
    }

    override fun showRemoveItemDialog(wrapper: ItemWrapper, message: String, position: Int, quantity: Int) =
        showConfirmDialog(message, RemoveItemClickListener(this, wrapper, position), dismiss)

    override fun showMoveToFavoriteDialog(wrapper: ItemWrapper, message: String, position: Int, quantity: Int) =
        showConfirmDialog(message, MoveToFavoriteClickListener(this, wrapper, position), dismiss)

    /** Quantities from 1 up to 10 (or the present one, if more); a pick is the item's new quantity. */
    override fun showQuantityPicker(wrapper: ItemWrapper, position: Int, quantity: Int) {
        // For example, quantity 3 offers 1 to 10 with 3 checked, and quantity 12 offers 1 to 12.
        // The checked index is quantity minus 1, so a quantity of 0 leaves no choice checked.
        val choices = (1..maxOf(10, quantity)).toList()
        show(AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(choices.map { it.toString() }.toTypedArray(), quantity - 1) { dialog, which ->
                dialog.dismiss()
                // Picking the present quantity only closes the dialog. Any other pick sends the
                // row position and a copy of the page with the new quantity to the presenter.
                if (choices[which] != quantity) {
                    presenter.updateItemCount(position, ItemWrapper(wrapper.salePage.copy(qty = choices[which])))
                }
            })
    }

    override fun showConfirmDialog(message: String, positiveListener: DialogInterface.OnClickListener, negativeListener: DialogInterface.OnClickListener) {
        show(AlertDialog.Builder(requireContext()).setMessage(message)
            .setPositiveButton(R.string.ok, positiveListener)
            .setNegativeButton(R.string.cancel, negativeListener))
    }

    override fun showAlert(message: String, listener: DialogInterface.OnClickListener) {
        show(AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.ok, listener))
    }

    /**
     * Cancel buttons only close their own dialog.
     */
    private val dismiss = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }

    private fun show(builder: AlertDialog.Builder) {
        // builder.show() both shows the dialog and returns it, so it can be kept for
        // dismissAllDialogs.
        dialogs += builder.show()
    }

    override fun dismissAllDialogs() {
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
    }

    override fun showToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun showMessage(message: String) = showToast(message)

    override fun showErrorMessage(message: String) = showToast(message)

    override fun showItemMessage(position: Int, message: String) = showToast(message)

    override fun showError(message: String, throwable: Throwable) = showToast(message)

    override fun showNetworkError() {
        // The context is null after detaching, and the message is dropped then.
        context?.let { showToast(it.getString(R.string.alert_system_busy)) }
    }

    override fun closePage() {
        activity?.finish()
    }

    /** The checkout-and-delivery step, over the page. */
    override fun goToCheckout() {
        // The step is added over this page in the cart's content frame, under its class name on
        // the back stack.
        val route = FragmentRoute()
        route.fragment = ShoppingCartCheckoutAndDeliveryFragment()
        route.backStackName = "ShoppingCartCheckoutAndDeliveryFragment"
        route.containerId = ContentIds.shoppingcart_content_frame
        route.stackMode = FragmentRoute.StackMode.AddStack
        route.navigate(requireActivity())
    }

    override fun openPromotion(promotion: PromotionList) {
        val args = Bundle().apply {
            // A null promotion id is sent as 0. toInt keeps only the low 32 bits of a Long id.
            putInt("promotionId", (promotion.promotionId ?: 0L).toInt())
            // These key names match the ones PromoteDetailFragment reads from its arguments.
            putBoolean("fromShoppingCart", true)
        }
        NyRouter.build(args, "com.torlanix.base.router.args.PromoteActivity").navigate(requireContext(), null)
    }

    override fun showIncompatible(title: String) {
        // This dialog is not kept in dialogs, so dismissAllDialogs leaves it open.
        AlertDialog.Builder(requireContext()).setMessage(getString(R.string.shoppingcart_promotion_incompatible, title))
            .setPositiveButton(R.string.ok, null).show()
    }
}
