package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import com.torlanix.R
import com.torlanix.brivanor.v2.MemberTermsHelper
import com.torlanix.base.config.AppConfig

/**
 * The terms a registration agrees to, one box each: the member terms, the brand's terms and the
 * mobile terms; they start checked as the shop says ([MemberTermsHelper.isDefaultChecked]).
 */
class OptionsCheckGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val agreement = box(R.id.options_agreement, R.string.options_agreement)
    private val brandTerms = box(R.id.options_brand_terms, R.string.options_brand_terms)
    private val mobileTerms = box(R.id.options_mobile_terms, R.string.options_mobile_terms)

    init {
        orientation = VERTICAL
    }

    private fun box(id: Int, text: Int) = CheckBox(context).also {
        it.id = id
        it.setText(text)
        it.isChecked = MemberTermsHelper.isDefaultChecked(AppConfig)
        addView(it)
    }

    val optionsStatus: OptionsStatus
        get() = OptionsStatus(agreement.isChecked, brandTerms.isChecked, mobileTerms.isChecked)

    data class OptionsStatus(val agreementChecked: Boolean, val brandTermsChecked: Boolean, val mobileTermsChecked: Boolean)
}
