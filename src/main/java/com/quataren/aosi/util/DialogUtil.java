/*
 * Builds centered dialogs in one shared style. confirm and alert fill fixed layouts with a title,
 * message and button labels, show the dialog at once, and run the given Runnable after dismissing
 * on a click. create and the loading builders return an unshown dialog for the caller to show and
 * dismiss. Only confirm keeps state, the static field below, which it reads to refuse a second
 * confirm while one is up.
 */
package com.quataren.aosi.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quataren.aosi.R;

public class DialogUtil {

    /**
     * The last confirm dialog built, kept across calls so that the next confirm can check whether
     * it is still showing; it keeps that dialog, and so its context, until another confirm
     * replaces it.
     */
    private static Dialog dialog;

    /**
     * The button with id dialog_sure_but runs yesAction and the other runs noAction; empty button
     * texts fall back to fixed default labels.
     */
    public static void confirm(Context context, String title, String msg, String sContent, final Runnable yesAction, String eContent, final Runnable noAction) {
        if (context == null)
            return;

        // Only one confirm dialog is shown at a time. A call made while the previous one is
        // showing is dropped, and neither of its actions runs. One left open by a destroyed
        // activity does not count.
        Context owner = dialog == null ? null : ((ContextWrapper) dialog.getContext()).getBaseContext();
        if (dialog != null && dialog.isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed()))
            return;

        // The field is replaced before setup, and the click listener reads the field rather than a
        // local, so it dismisses whichever dialog the field holds at click time.
        dialog = new Dialog(context, R.style.App_AlertDialog);
        Window window = dialog.getWindow();
        // Back key and outside touches are both off, so the user can close it only with a button,
        // and at most one action runs per dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        window.getAttributes().gravity = Gravity.CENTER;
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_confirm, null, false);
        window.setContentView(view);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before running the action means an action that opens another confirm
                // finds this one no longer showing, so its call is not dropped.
                dialog.dismiss();
                // Both buttons share this listener; any view other than the sure button counts as
                // cancel.
                if (v.getId() == R.id.dialog_sure_but) {
                    if (yesAction != null)
                        yesAction.run();
                } else {
                    if (noAction != null)
                        noAction.run();
                }
            }
        };
        TextView titleTv = (TextView) view.findViewById(R.id.dialog_title_tv);
        TextView messageTv = (TextView) view.findViewById(R.id.dialog_message_tv);
        TextView sureBut = (TextView) view.findViewById(R.id.dialog_sure_but);
        TextView cancelBut = (TextView) view.findViewById(R.id.dialog_cancel_but);

        sureBut.setText(TextUtils.isEmpty(sContent) ? "确定" : sContent);
        sureBut.setOnClickListener(listener);

        cancelBut.setText(TextUtils.isEmpty(eContent) ? "取消" : eContent);
        cancelBut.setOnClickListener(listener);

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        messageTv.setText(msg);

        dialog.show();
    }

    /**
     * Single-button form of confirm, but with a local dialog and no shared state, so alerts are
     * not dropped and several can stack; action may be null.
     */
    public static void alert(Context context, String title, String message, String okText, final Runnable action) {
        if (context == null)
            return;

        final Dialog dialog = new Dialog(context, R.style.App_AlertDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.getAttributes().gravity = Gravity.CENTER;
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_alert, null);
        window.setContentView(view);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (action != null)
                    action.run();
            }
        };

        TextView titleTv = (TextView) view.findViewById(R.id.dialog_title_tv);
        TextView messageTv = (TextView) view.findViewById(R.id.dialog_message_tv);
        TextView okBut = (TextView) view.findViewById(R.id.dialog_ok_but);

        okBut.setText(TextUtils.isEmpty(okText) ? "确定" : okText);
        okBut.setOnClickListener(listener);

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        messageTv.setText(message);

        dialog.show();
    }

    /**
     * Returns the caller's view in the shared style, unshown. The one flag sets both outside-touch
     * and back-key cancelling, so with false the user cannot dismiss it that way.
     */
    public static Dialog create(Context context, View view, boolean canceledOnTouchOutside) {
        if (context == null)
            return null;

        Dialog dialog = new Dialog(context, R.style.App_AlertDialog);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(canceledOnTouchOutside);

        Window window = dialog.getWindow();
        window.getAttributes().gravity = Gravity.CENTER;
        dialog.setContentView(view);

        return dialog;
    }

    public static Dialog createLoadingPage4Images(Context context, int loadingImageId) {

        if (context == null) {

            return null;

        }

        LoadingDialog dialog = new LoadingDialog(context, R.style.App_AlertDialog);

        return dialog;

    }

    public static Dialog createLoadingPage(Context context, int loadingImageId) {

        // The cast holds because the helper above builds a LoadingDialog, and the image resource
        // is set on it here.
        LoadingDialog dialog = (LoadingDialog) createLoadingPage4Images(context, loadingImageId);

        dialog.setImageRes(loadingImageId);

        return dialog;

    }

    /**
     * Neither back key nor outside touch cancels it, so the caller must dismiss it when the work
     * ends.
     */
    public static Dialog createLoadingPage(Context context, String txt) {

        if (context == null) {

            return null;

        }

        Dialog dialog = new Dialog(context, R.style.Base_Animation_AppCompat_Dialog);

        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(false);

        Window window = dialog.getWindow();

        window.setBackgroundDrawableResource(R.color.transparent);

        window.getAttributes().gravity = Gravity.CENTER;

        View view = LayoutInflater.from(context).inflate(R.layout.loading_new_layout, null);// 加载页面布局


        final ImageView loadingIv = (ImageView) view.findViewById(R.id.loading_iv);

        TextView loadingTv = (TextView) view.findViewById(R.id.loading_tv);

        loadingTv.setText(txt);// 加载txt


        // The linear interpolator keeps the rotation speed constant instead of easing in and out;
        // the animation starts before the dialog is shown.
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate_anim);// 加载旋转动画

        LinearInterpolator lin = new LinearInterpolator();// 定义一个线性的插入器
        animation.setInterpolator(lin);


        loadingIv.startAnimation(animation);// 加载动画背景


        dialog.setContentView(view);


        return dialog;


    }

}
