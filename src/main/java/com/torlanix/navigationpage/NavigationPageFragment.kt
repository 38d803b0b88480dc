/*
 * Shows the side menu as a RecyclerView with a centered ProgressBar, fed by
 * NavigationPageViewModel. onCreateView builds the views and the adapter. onViewCreated observes
 * the model's item list, its done event and its error event. On a fresh start, or when the list is
 * empty, onViewCreated also asks the model to build the local rows and fetch the server data. When
 * the adapter asks to expand a row, its callback passes the request to model.expandChildren.
 */
package com.torlanix.navigationpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import garlero.NavigationPageViewModel
import promotionprefs.ECouponPrefs
import sidebar.SidebarAdapter
import sidebar.SidebarRepo
import storage.SharedPrefsHelper

/**
 * The side menu in its list form: NavigationPageViewModel's rows (the app's modules, then the
 * server's activities, categories and links as they arrive) in a SidebarAdapter.
 */
class NavigationPageFragment : Fragment() {
    /**
     * Public lateinit, set only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, and the same holds for linearLayoutManager.
     */
    lateinit var sidebarAdapter: SidebarAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var progressView: ProgressBar
    /**
     * Lazy, so progressView is read on the first access to value, which must come after
     * onCreateView.
     */
    val progressBar: Lazy<View> = lazy { progressView }

    /**
     * The factory gives the view model a repo and preference helpers built from the application
     * context. ViewModelProvider keeps one instance per fragment across configuration changes, so
     * create runs only when none exists yet.
     */
    private val model: NavigationPageViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = requireContext().applicationContext
                return NavigationPageViewModel(SidebarRepo(7), ECouponPrefs(context), SharedPrefsHelper(context)) as T
            }
        })[NavigationPageViewModel::class.java]
    }

    fun viewModel(): NavigationPageViewModel = model

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        linearLayoutManager = LinearLayoutManager(context)
        // Starts with an empty list, which the sidebarItems observer replaces.
        sidebarAdapter = SidebarAdapter(emptyList()) { position, viewType, children ->
            model.expandChildren(position, viewType, children)
        }
        progressView = ProgressBar(context)
        return FrameLayout(context).apply {
            addView(RecyclerView(context).apply {
                id = R.id.sidebar_list
                layoutManager = linearLayoutManager
                adapter = sidebarAdapter
            })
            addView(progressView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        model.sidebarItems.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list and redraws every row.
            sidebarAdapter.sidebarItems = it
            sidebarAdapter.notifyDataSetChanged()
        }
        // The sections are put into the list in place as they arrive; the list is redrawn when all are in.
        model.dismissEvent.observe(viewLifecycleOwner) {
            progressView.visibility = View.GONE
            sidebarAdapter.notifyDataSetChanged()
        }
        model.isSideBarErrEvent.observe(viewLifecycleOwner) {
            progressView.visibility = View.GONE
            sidebarAdapter.notifyDataSetChanged()
            Toast.makeText(requireContext(), R.string.sidebar_load_error, Toast.LENGTH_SHORT).show()
        }
        // Builds and fetches on a fresh creation, or after recreation when the kept model's list
        // is empty. Otherwise the kept model already holds the rows, and LiveData hands its last
        // value to the new observers.
        if (savedInstanceState == null || model.sidebarItemList.isEmpty()) {
            val res = resources
            // Both flags come from boolean resources and go to buildSidebarItems before the fetch
            // starts.
            model.buildSidebarItems(res.getBoolean(R.bool.switch_lang_enabled), res.getBoolean(R.bool.torrario_enabled))
            model.fetchSidebarData()
        }
    }
}
