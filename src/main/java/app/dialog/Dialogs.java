/*
 * Static helpers that build and show AppCompat alert dialogs with a message and up to three
 * buttons. Most methods call show() at once and return nothing. createDialog only builds a dialog
 * around a view, and showCancelableDialog returns the shown dialog so the caller can dismiss it
 * later. Fixed button labels come from StringRes2, resolved through the given Context.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.shop.util.StringUtils;

import app.shoppingcart.checkout.CancelListener;

import resources.StringRes2;

public final class Dialogs {
    /**
     * The dialog is not shown here; the caller must call show() and handle dismissal.
     */
    public static AlertDialog createDialog(Context context, View view) {
        return new AlertDialog.Builder(context).setView(view).create();
    }

    public static void showConfirmDialog(Context context, String message, boolean cancelable, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable).setPositiveButton(positiveText, positiveListener).setNegativeButton(negativeText, negativeListener).show();
    }

    /**
     * Unlike the other helpers, this one tolerates missing text. A null or empty title or message
     * is simply left out, and a null or empty positive label falls back to the StringRes2.ok
     * string.
     */
    public static void showDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!StringUtils.isNullOrEmpty(title)) {
            builder.setTitle(title);
        }
        if (!StringUtils.isNullOrEmpty(message)) {
            builder.setMessage(message);
        }
        if (StringUtils.isNullOrEmpty(positiveText)) {
            positiveText = context.getString(StringRes2.ok);
        }
        builder.setPositiveButton(positiveText, positiveListener);
        // A null negative label means no negative button at all, while an empty one is replaced by
        // the StringRes2.cancel string. For example, negativeText "" yields two buttons, but null
        // yields only the positive one.
        if (negativeText != null) {
            if (StringUtils.isNullOrEmpty(negativeText)) {
                negativeText = context.getString(StringRes2.cancel);
            }
            builder.setNegativeButton(negativeText, negativeListener);
        }
        builder.setCancelable(cancelable);
        builder.show();
    }

    public static void showFavoriteDeleteDialog(Context context, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, String neutralText, DialogInterface.OnClickListener neutralListener, CancelListener cancelListener) {
        // setCanceledOnTouchOutside is applied to the dialog returned by show(), so a touch
        // outside cancels it and triggers cancelListener.
        new AlertDialog.Builder(context).setTitle(context.getString(StringRes2.move_to_fav_and_delete_item_dialog_title)).setMessage(message).setPositiveButton(positiveText, positiveListener).setNegativeButton(negativeText, negativeListener).setNeutralButton(neutralText, neutralListener).setOnCancelListener(cancelListener).show().setCanceledOnTouchOutside(true);
    }

    public static void showMessageDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // setCancelable(false) stops back presses from dismissing the dialog, so the user must tap
        // the ok button. The next two helpers behave the same way.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(context.getString(StringRes2.ok), listener).setCancelable(false).show();
    }

    public static void showMessageWithNeutralDialog(Context context, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener neutralListener) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(context.getString(StringRes2.ok), positiveListener).setNeutralButton(context.getString(StringRes2.shopping_cart_navi_to_home), neutralListener).setCancelable(false).show();
    }

    public static void showTitledDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(context.getString(StringRes2.ok), listener).setCancelable(false).show();
    }

    public static AlertDialog showCancelableDialog(Context context, String message, boolean cancelable, String positiveText, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable).setPositiveButton(positiveText, listener).show();
    }
}
