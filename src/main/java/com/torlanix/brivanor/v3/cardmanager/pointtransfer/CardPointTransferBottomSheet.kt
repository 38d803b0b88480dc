/*
 * Shows a bottom sheet listing cards that arrive as JSON in the fragment arguments, with a close
 * button and a confirm button. onCreateContentView inflates and binds the layout and caps the
 * heights of the sheet and of the list. onViewCreated then uses that binding to theme the button,
 * fill the adapter and attach the listeners, so it depends on the content view having been created
 * first. The confirm listener gets the adapter as well as the sheet.
 */
package com.torlanix.brivanor.v3.cardmanager.pointtransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import db.CardListAdapter
import db.CardListType
import db.ConfirmClickListener
import e8.GsonProvider
import app.activity.handlers.DrawableRes
import app.activity.handlers.LayoutIds
import h6.AppTheme
import h6.DpUtil
import k9.MemberCardPointTransferBottomSheetBinding
import app.jalbevik.listeners.DialogActionClickListener

class CardPointTransferBottomSheet : NyBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MemberCardPointTransferBottomSheetBinding

    var onCardSelected: ((String) -> Unit)? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(LayoutIds.member_card_point_transfer_bottom_sheet, container, false)

        binding = MemberCardPointTransferBottomSheetBinding.bind(view)

        val resources = view.context.resources
        val contentView = binding.root
        contentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The sheet takes at most 70% of the screen height
        contentView.maxHeight = (resources.displayMetrics.heightPixels * 0.7).toInt()

        // The list keeps 80dp of the sheet free for the header and the button
        val listLayoutParams = binding.list.layoutParams as ConstraintLayout.LayoutParams
        val bottomMargin = DpUtil.dpToPx(80f, resources.displayMetrics)
        // For example, a 2000 px tall screen gives a sheet cap of 1400 px; if the 80 dp come to
        // 240 px, the list stops growing at 1160 px and scrolls past that.
        listLayoutParams.matchConstraintMaxHeight = contentView.maxHeight - bottomMargin

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetDialog?.setContainerBackground(DrawableRes.bg_member_card_transfer_point_bottom_sheet)

        AppTheme.getInstance().applyTo(binding.confirmBtn)

        val adapter = CardListAdapter()
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(view.context)

        // A missing arguments bundle or key falls back to an empty string, so the parse step
        // always gets a non-null input.
        val cardListJson = arguments?.getString("arg_card_list", "") ?: ""
        // A null parse result becomes an empty list, so the adapter never holds null; JSON that
        // does not match the type makes Gson throw here.
        adapter.items = GsonProvider.gson.fromJson(cardListJson, CardListType().type)
            ?: emptyList()
        adapter.notifyDataSetChanged()

        binding.close.setOnClickListener(DialogActionClickListener(this, 1))
        binding.confirmBtn.setOnClickListener(ConfirmClickListener(this, adapter))
    }
}
