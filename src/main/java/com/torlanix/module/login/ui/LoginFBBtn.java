/*
 * Relative layout that inflates a layout holding one text view. setLoginAppMode applies the mode's
 * text and left icon to that inner text view and the mode's background to the whole container.
 * Unlike the other buttons, the mode's text color is not applied, and the mode is stored in
 * appMode.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import loginres.LoginIds;
import loginres.LoginLayouts;

import loginmode.LoginAppMode;

public class LoginFBBtn extends RelativeLayout {

    public LoginAppMode appMode;

    public final TextView fbTextView;


    public LoginFBBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the children here, so the text view lookup
        // succeeds.
        final View view = inflate(context, LoginLayouts.login_fb_layout, this);
        this.fbTextView = view.findViewById(LoginIds.login_fb_layout_text);
    }

    public void setLoginAppMode(LoginAppMode loginAppMode) {
        this.appMode = loginAppMode;
        this.fbTextView.setText(loginAppMode.getText());
        this.setBackground(appMode.getBackground());

        // An icon id of 0 leaves the inner text view's existing drawables untouched.
        if (loginAppMode.getIcon() != 0) {
            final Drawable icon = getResources().getDrawable(loginAppMode.getIcon());
            this.fbTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }
}
