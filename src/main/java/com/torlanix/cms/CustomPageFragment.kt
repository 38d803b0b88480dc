/*
 * Shows a CMS page in views built in code, handing CmsPresenterImpl an inner CmsView that it
 * drives: loading, empty state, title, description, top message and the module list. The fragment
 * keeps its own copy of the modules and redraws every module row whenever that copy changes. The
 * form state reaches the presenter through that view and hears each resume and pause. The
 * presenter starts in onViewCreated, after every view exists, and is cleaned up as the view goes.
 * Sharing shows the spinner and runs the share coroutine with the page's name and id.
 */
package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.share.ShareContent
import kotlinx.coroutines.launch
import app.cms.CmsPresenterImpl
import app.cms.CmsView
import app.cms.shareLinkCoroutine
import cms.FormState
import com.torlanix.R
import com.torlanix.data.model.cms.model.CmsModuleData
import com.torlanix.data.model.cms.model.CyriRaWrapper
import com.torlanix.data.model.cms.model.TopMessageData

/**
 * A shop's custom CMS page (args: pageId, title): its title, description, top message and modules
 * as the server gives them, with loading, empty and retry.
 */
class CustomPageFragment : Fragment() {
    /**
     * requireArguments throws when the fragment has no arguments, so the page has to be created
     * with them.
     */
    val pageId: Int get() = requireArguments().getInt(ARG_PAGE_ID)
    /**
     * Set by setTitle; share sends it as the page's name.
     */
    var pageName: String = ""
        private set

    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var topMessageView: TextView
    private lateinit var loadingView: ProgressBar
    private lateinit var emptyView: LinearLayout
    private lateinit var modulesView: LinearLayout
    /**
     * Lives with the fragment rather than the view, and the presenter reads it as
     * viewStateObservable.
     */
    private val formState = FormState()
    /**
     * The copy that renderModules draws, in the order the presenter gave.
     */
    private val modules = mutableListOf<CyriRaWrapper<*>>()
    private lateinit var presenter: CmsPresenterImpl

    /**
     * Its methods touch the lateinit views, so the presenter may call them only after onCreateView
     * has built those views.
     */
    private val cmsView = object : CmsView {
        override val viewStateObservable: FormState get() = formState

        override fun showLoading() {
            loadingView.visibility = View.VISIBLE
        }

        override fun hideLoading() {
            loadingView.visibility = View.GONE
        }

        override fun showEmptyState() {
            emptyView.visibility = View.VISIBLE
        }

        override fun setModules(moduleList: List<CyriRaWrapper<*>>) {
            emptyView.visibility = View.GONE
            modules.clear()
            modules.addAll(moduleList)
            renderModules()
        }

        override fun setModuleAt(index: Int, cyriRaWrapper: CyriRaWrapper<*>) {
            // An index outside the list is ignored, which also covers the -1 that updateModule
            // passes for an unknown uuid.
            if (index in modules.indices) {
                modules[index] = cyriRaWrapper
                renderModules()
            }
        }

        override fun updateModule(updateModuleUuid: String, cyriRaWrapper: CyriRaWrapper<*>) {
            val index = modules.indexOfFirst { it.uuid == updateModuleUuid }
            setModuleAt(index, cyriRaWrapper)
        }

        override fun clearModules() {
            modules.clear()
            renderModules()
        }

        override fun showWorkerMessage(message: String) {
            // Posted to the UI thread, so a worker thread may call it. Without an activity, the
            // message is dropped.
            activity?.runOnUiThread { Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show() }
        }

        override fun showPageDescription(description: String) {
            setPageDesc(description)
        }

        override fun setPageDesc(pageDesc: String) {
            descriptionView.text = pageDesc
            descriptionView.visibility = if (pageDesc.isEmpty()) View.GONE else View.VISIBLE
        }

        override fun setupMemberCollectionIds(ids: List<String>) {
            memberCollectionIds = ids
        }

        override fun setTitle(title: String) {
            pageName = title
            titleView.text = title
            activity?.title = title
        }

        override fun setTopMsgView(data: TopMessageData) {
            topMessageView.text = data.text
            topMessageView.visibility = View.VISIBLE
        }
    }

    /** The member's collected product ids the page's product modules mark. */
    var memberCollectionIds: List<String> = emptyList()
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        titleView = TextView(context).apply { id = R.id.cms_page_title; textSize = 18f }
        descriptionView = TextView(context).apply { id = R.id.cms_page_description; visibility = View.GONE }
        topMessageView = TextView(context).apply { id = R.id.cms_page_top_message; visibility = View.GONE }
        loadingView = ProgressBar(context).apply { visibility = View.GONE }
        modulesView = LinearLayout(context).apply { id = R.id.cms_page_modules; orientation = LinearLayout.VERTICAL }
        emptyView = LinearLayout(context).apply {
            id = R.id.cms_page_empty
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            addView(TextView(context).apply { setText(R.string.cms_page_empty) })
            addView(Button(context).apply {
                id = R.id.cms_page_retry
                setText(R.string.cms_page_retry)
                setOnClickListener {
                    // The empty view hides before the reload so it doesn't stay over new modules.
                    // The presenter already exists here, since this button shows only through
                    // showEmptyState.
                    emptyView.visibility = View.GONE
                    presenter.refresh()
                }
            })
        }
        val shareButton = Button(context).apply {
            id = R.id.cms_page_share
            setText(R.string.cms_page_share)
            setOnClickListener { share() }
        }
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(shareButton)
            addView(topMessageView)
            addView(descriptionView)
            addView(loadingView)
            addView(emptyView)
            addView(modulesView)
        }
        return ScrollView(context).apply { addView(page) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title from the arguments shows at once, and a later setTitle from the presenter
        // replaces it.
        arguments?.getString(ARG_TITLE)?.let { cmsView.setTitle(it) }
        presenter = CmsPresenterImpl(cmsView, pageId)
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        // Resume is passed on after the super call and pause before it, so the form state always
        // sees the fragment as resumed when it is told.
        formState.notifyLifecycleChanged(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        formState.notifyLifecycleChanged(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the views still exist.
        presenter.cleanUp()
        super.onDestroyView()
    }

    /** Fetches the module [uuid] again and puts the server's version in its place. */
    fun updateModule(uuid: String) {
        presenter.updateModule(uuid)
    }

    /** Shares the page's shortened link through the share sheet. */
    fun share() {
        // The spinner stays until dismissLoading hides it, since nothing in share itself hides it.
        cmsView.showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            shareLinkCoroutine(true, ShareContent.CustomPage(pageName, pageId.toString()), this@CustomPageFragment)
        }
    }

    fun dismissLoading() {
        cmsView.hideLoading()
    }

    /**
     * Every call rebuilds all rows, and each row is tagged with its module's uuid.
     */
    private fun renderModules() {
        modulesView.removeAllViews()
        modules.forEach { module ->
            val data = module.data as? CmsModuleData
            modulesView.addView(TextView(requireContext()).apply {
                tag = module.uuid
                // Only CmsModuleData fills the text: title and text are joined by a newline with
                // missing or empty parts left out, so any other data gives an empty row.
                text = listOfNotNull(data?.title, data?.text).filter { it.isNotEmpty() }.joinToString("\n")
            })
        }
    }

    companion object {
        const val ARG_PAGE_ID = "pageId"
        const val ARG_TITLE = "title"
    }
}
