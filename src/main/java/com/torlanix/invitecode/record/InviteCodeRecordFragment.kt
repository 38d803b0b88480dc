/*
 * Shows the member's invite records as two paged lists, pending and complete. onViewCreated builds
 * one repository and one paging config. Each list gets a LivePagedListBuilder over its own data
 * source factory, and both factories share that repository and the view's lifecycle scope. show
 * gives a RecyclerView a linear layout and a fresh RecordAdapter, then feeds the adapter each
 * PagedList the LiveData emits while the view lives.
 */
package com.torlanix.invitecode.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import invitecode.datasource.CompleteListDataSourceFactory
import invitecode.datasource.ProcessingListDataSourceFactory
import invitecode.record.InviteRecordRepository
import invitecode.record.model.InviteRecord

/**
 * The invite records (from the invite code page) in their plainest working form: the people whose
 * reward is pending and those whose reward was given, each list paged through its first-commit data
 * source.
 */
class InviteCodeRecordFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.invite_code_record_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val repository = InviteRecordRepository()
        // The factories get the view's lifecycle scope, which ends with the view rather than with
        // the fragment.
        val scope = viewLifecycleOwner.lifecycleScope
        // Pages hold 20 records, with placeholders off, so a list's size counts only the records
        // loaded so far.
        val config = PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
        show(view.findViewById<RecyclerView>(R.id.invite_record_processing_list)!!, LivePagedListBuilder(ProcessingListDataSourceFactory(scope, repository), config).build())
        show(view.findViewById<RecyclerView>(R.id.invite_record_complete_list)!!, LivePagedListBuilder(CompleteListDataSourceFactory(scope, repository), config).build())
    }

    private fun show(list: RecyclerView, records: LiveData<PagedList<InviteRecord>>) {
        val adapter = RecordAdapter()
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // Observing with the view's lifecycle owner drops this observer when the view is
        // destroyed. submitList diffs each new list against the previous one using SAME.
        records.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    private class RecordAdapter : PagedListAdapter<InviteRecord, RecordHolder>(SAME) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RecordHolder(LayoutInflater.from(parent.context).inflate(R.layout.invite_code_record_item, parent, false))

        override fun onBindViewHolder(holder: RecordHolder, position: Int) {
            // getItem is nullable. A null record sets both texts to null, which shows them empty.
            val record = getItem(position)
            holder.name.text = record?.name
            holder.date.text = record?.date
        }
    }

    private class RecordHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once per holder, so binding does no view search.
         */
        val name: TextView = view.findViewById<TextView>(R.id.invite_record_name)!!
        val date: TextView = view.findViewById<TextView>(R.id.invite_record_date)!!
    }

    companion object {
        const val PAGE_SIZE = 20

        /**
         * Identity and content both use whole-record equality. A record whose fields change
         * therefore diffs as a removal plus an insertion, not as an update.
         */
        private val SAME = object : DiffUtil.ItemCallback<InviteRecord>() {
            override fun areItemsTheSame(oldItem: InviteRecord, newItem: InviteRecord) = oldItem == newItem
            override fun areContentsTheSame(oldItem: InviteRecord, newItem: InviteRecord) = oldItem == newItem
        }
    }
}
