package com.torlanix.module.shoppingcart.ui.checksalepage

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
import app.shoppingcart.checkout.ShoppingCartPresenter2
import app.shoppingcart.checkout.SoldOutRemoveListener
import app.shoppingcart.checksale.PromotionItem
import cartitem.ItemWrapper
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataActivity
import com.torlanix.nineyirouter.NyRouter
import i5.ResultHandler
import java.math.BigDecimal

/**
 * The cart's check-sale page: the promotions and the sale pages (selected for checkout or not), the
 * message banner, the shipping areas, the pay channels and the server's totals.
 */
class ShoppingCartCheckSalePageFragment : Fragment(), CheckSaleContract.ItemPresenter {
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: CheckSaleAdapter
    private lateinit var presenter: ShoppingCartPresenter2
    private val banner = CartMessageBanner()

    val disposableHelper: ResultHandler
        get() = cartActivity().getDisposables()

    private fun cartActivity() = requireActivity() as AbsShoppingCartDataActivity

    fun getPresenter() = presenter

    private val checkSaleViewModel = CheckSaleViewModel(this)

    fun getCheckSaleViewModel() = checkSaleViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.shoppingcart_check_salepage, container, false)
        presenter = ShoppingCartPresenter2(this, cartActivity())
        mAdapter = CheckSaleAdapter(this)
        mRecyclerView = view.requireViewById<RecyclerView>(R.id.shoppingcart_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        banner.container = view.requireViewById(R.id.shoppingcart_message_container)
        banner.decoView = view.requireViewById(R.id.shoppingcart_message_deco)
        banner.messageView = view.requireViewById(R.id.shoppingcart_message)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.refreshView()
    }

    fun refreshItemList() = mAdapter.notifyDataSetChanged()

    fun show(cart: ShoppingCartV4, promotions: List<PromotionList>) {
        val view = view ?: return
        val data = cart.shoppingCartData
        val pages = data?.salePageList.orEmpty().map { ItemWrapper(it) }
        mAdapter.items = promotions.map { PromotionItem(it) } + pages
        mAdapter.notifyDataSetChanged()
        view.requireViewById<TextView>(R.id.shoppingcart_total_price).text = getString(R.string.shoppingcart_total_price, price(data?.totalPrice))
        view.requireViewById<TextView>(R.id.shoppingcart_discount).text = getString(R.string.shoppingcart_discount, price(data?.promotionDiscount))
        view.requireViewById<TextView>(R.id.shoppingcart_shipping_fee).text = getString(R.string.shoppingcart_shipping_fee, price(data?.shippingFee))
        view.requireViewById<TextView>(R.id.shoppingcart_total_payment).text = getString(R.string.shoppingcart_total_payment, price(data?.totalPayment))

        banner.container.visibility = View.GONE
        banner.decoView.visibility = View.GONE
        val message = when (CartMessageBanner.MessageType.fromShoppingCartV4(cart)) {
            CartMessageBanner.MessageType.Overweight -> R.string.shoppingcart_overweight
            CartMessageBanner.MessageType.Unmapping -> R.string.shoppingcart_unmapping
            CartMessageBanner.MessageType.NoMessage -> 0
        }
        if (message != 0) {
            banner.showContainer()
            banner.messageView?.setText(message)
        }

        val areas = view.requireViewById<RadioGroup>(R.id.shoppingcart_shipping_areas)
        areas.setOnCheckedChangeListener(null)
        areas.removeAllViews()
        data?.shippingAreaList.orEmpty().forEach { area ->
            areas.addView(RadioButton(context).apply {
                id = View.generateViewId()
                text = getString(R.string.shoppingcart_shipping_area, area.name, price(area.fee))
                isChecked = area.id == data?.selectedShippingArea?.id
                setOnClickListener { ShippingAreaSelector(presenter).invoke(area.id, area.deliveryTypeId) }
            })
        }

        val channels = cartActivity().cartDataStore.paymentData?.second?.getAsJsonArray("data")
        view.requireViewById<TextView>(R.id.shoppingcart_pay_channels).text =
            getString(R.string.shoppingcart_pay_channels, channels?.joinToString(", ") { it.asJsonObject.get("name").asString }.orEmpty())

        val soldOut = pages.filter { it.salePage.isSoldOut }
        view.requireViewById<Button>(R.id.shoppingcart_remove_sold_out).apply {
            visibility = if (soldOut.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { confirm(R.string.shoppingcart_remove_sold_out_confirm, SoldOutRemoveListener(this@ShoppingCartCheckSalePageFragment, soldOut)) }
        }
    }

    fun showError(e: Throwable) {
        context?.let { Toast.makeText(it, R.string.alert_system_busy, Toast.LENGTH_SHORT).show() }
    }

    fun price(amount: BigDecimal?): String = "$" + (amount ?: BigDecimal.ZERO).stripTrailingZeros().toPlainString()

    /** Asks [message]; yes runs [onYes]. */
    fun confirm(message: Int, onYes: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext()).setMessage(message)
            .setPositiveButton(R.string.ok, onYes)
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun openPromotion(promotion: PromotionList) {
        val args = Bundle().apply {
            putInt("promotionId", (promotion.promotionId ?: 0L).toInt())
            putBoolean("fromShoppingCart", true)
        }
        NyRouter.build(args, "com.torlanix.base.router.args.PromoteActivity").navigate(requireContext(), null)
    }

    override fun showIncompatible(title: String) {
        AlertDialog.Builder(requireContext()).setMessage(getString(R.string.shoppingcart_promotion_incompatible, title))
            .setPositiveButton(R.string.ok, null).show()
    }
}
