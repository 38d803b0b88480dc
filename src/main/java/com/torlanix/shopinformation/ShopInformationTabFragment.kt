/*
 * Builds the shop information page in code: a row of two tab buttons over a scroll view holding
 * both tab panes, of which showTab keeps one visible. onViewCreated picks the first pane from the
 * arguments and fetches the shop information, which show writes into the introduction pane's three
 * text views. The customer-service pane's button hands off to CustomerServiceMessaging.
 */
package com.torlanix.shopinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.login.LoginStatus
import kotlinx.coroutines.launch
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.shopinfo.MultiLangFlowableMapper
import app.shopinfo.MultiLangShopInfo
import app.shopinfo.ShopInfoService
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The shop information page: the shop's introduction with its multi-language summary, and the
 * customer-service tab. The arg "shop_information_default_tab" picks the tab shown first.
 */
class ShopInformationTabFragment : Fragment() {
    /**
     * These views are set in onCreateView; showTab and show must not run before it.
     */
    private lateinit var introductionTab: View
    private lateinit var customerServiceTab: View
    private lateinit var nameView: TextView
    private lateinit var introductionView: TextView
    private lateinit var summaryView: TextView
    /**
     * The shop-info request, disposed with the view.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        nameView = TextView(context).apply { id = R.id.shop_information_name; textSize = 18f }
        introductionView = TextView(context).apply { id = R.id.shop_information_introduction }
        summaryView = TextView(context).apply { id = R.id.shop_information_summary }
        introductionTab = LinearLayout(context).apply {
            id = R.id.shop_information_tab_introduction
            orientation = LinearLayout.VERTICAL
            addView(nameView)
            addView(introductionView)
            addView(summaryView)
        }
        // The signed-in member messages the shop: the conversations list opens.
        customerServiceTab = LinearLayout(context).apply {
            id = R.id.shop_information_tab_customer_service
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.shop_information_customer_service) })
            addView(Button(context).apply {
                id = R.id.shop_information_message_shop
                setText(R.string.shop_information_message_shop)
                // Login state is read once, when the view is built; signing in later shows the
                // button only after the view is recreated.
                visibility = if (LoginStatus.isLoggedIn()) View.VISIBLE else View.GONE
                setOnClickListener {
                    // The view's lifecycle scope cancels the call with the view; any exception
                    // from open, whether from the network or from login, shows a toast instead.
                    viewLifecycleOwner.lifecycleScope.launch {
                        runCatching { CustomerServiceMessaging.open(context) }
                            .onFailure { Toast.makeText(context, R.string.zma_conversations_list_failed, Toast.LENGTH_SHORT).show() }
                    }
                }
            })
        }
        val tabs = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(Button(context).apply {
                setText(R.string.shop_information_introduction)
                setOnClickListener { showTab(TAB_INTRODUCTION) }
            })
            addView(Button(context).apply {
                setText(R.string.shop_information_customer_service)
                setOnClickListener { showTab(TAB_CUSTOMER_SERVICE) }
            })
        }
        // Both panes sit in one ScrollView's column; hiding one with GONE leaves the other at the
        // top.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            addView(ScrollView(context).apply {
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(introductionTab)
                    addView(customerServiceTab)
                })
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.shop_information_title)
        // A missing argument, or any value other than TAB_CUSTOMER_SERVICE, shows the
        // introduction.
        showTab(arguments?.getString(ARG_DEFAULT_TAB) ?: TAB_INTRODUCTION)
        // The request runs on io, the multi-language mapper turns it into MultiLangShopInfo, and
        // show runs on the main thread. On error only the summary shows the error text, and the
        // name and introduction stay empty.
        disposable = TorlaNixApiClient.instance.retrofit().create(ShopInfoService::class.java)
            .getShopInformation(AppConfig.getShopId())
            .subscribeOn(Schedulers.io())
            .flatMap(MultiLangFlowableMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::show) { summaryView.setText(R.string.shop_information_error) }
    }

    override fun onDestroyView() {
        // Disposing stops show from touching views that are gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    private fun showTab(tab: String) {
        // Exactly one pane is visible after each call.
        val customerService = tab == TAB_CUSTOMER_SERVICE
        customerServiceTab.visibility = if (customerService) View.VISIBLE else View.GONE
        introductionTab.visibility = if (customerService) View.GONE else View.VISIBLE
    }

    private fun show(info: MultiLangShopInfo) {
        val data = info.info.data
        // Null data leaves the name and introduction empty.
        nameView.text = data?.shopName.orEmpty()
        introductionView.text = data?.introduction.orEmpty()
        // The summary is HTML; it is rendered in compact mode and trimmed of the leading and
        // trailing whitespace the rendering can leave.
        summaryView.text = HtmlCompat.fromHtml(info.multiLangShopSummary, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
    }

    companion object {
        /**
         * Callers put TAB_INTRODUCTION or TAB_CUSTOMER_SERVICE under this key.
         */
        const val ARG_DEFAULT_TAB = "shop_information_default_tab"
        const val TAB_INTRODUCTION = "shop_information_type_introduction"
        const val TAB_CUSTOMER_SERVICE = "shop_information_type_customer_service"
    }
}
