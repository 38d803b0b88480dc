/*
 * Compound view that inflates its layout into itself and exposes the privacy and member-rights
 * text views inside it. Callers attach a separate click handler to each through the two setters.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import loginres.LoginIds;
import loginres.LoginLayouts;

public class LinkTextView extends LinearLayout {

    public final TextView privacyTextView;
    public final TextView memberRightTextView;


    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With this view as the root, inflate attaches the layout's children here and returns this
        // view, so the lookups below search its own children.
        View view = inflate(context, LoginLayouts.login_link_text_layout, this);

        this.privacyTextView = view.findViewById(LoginIds.id_tv_privacy);
        this.memberRightTextView = view.findViewById(LoginIds.id_tv_memberright);
    }

    public void setMemberRightListener(View.OnClickListener listener) {
        this.memberRightTextView.setOnClickListener(listener);
    }

    public void setPrivacyListener(View.OnClickListener listener) {
        this.privacyTextView.setOnClickListener(listener);
    }
}
