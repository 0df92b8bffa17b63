package com.priberex.app.tms.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.priberex.app.tms.android.R;

/**
 * Confirmation and share dialogs of the homework and timetable screens.
 */
public class DialogUtil {

    /** Answer of showDialog. */
    public interface DialogCallBack {
        void sureButton();

        void cancelButton();
    }

    /** Answer of showShareDialog, with the position the dialog was opened for. */
    public interface ShareDialogCallBack {
        /** Share to WeChat chat. */
        void weixin(int position);

        /** Share to WeChat Moments. */
        void weixinCicle(int position);
    }

    /** Asks to confirm message: "确定" calls sureButton, "取消" calls cancelButton. */
    public static void showDialog(Context context, String message, final DialogCallBack callBack) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.sureButton();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.cancelButton();
                    }
                })
                .show();
    }

    /**
     * Shows the share choices (the app's share layout) at the bottom of parent's window. Moments
     * calls weixinCicle(position), chat calls weixin(position); a touch outside closes it.
     */
    public static void showShareDialog(Context context, View parent, final int position, final ShareDialogCallBack callBack) {
        View content = LayoutInflater.from(context).inflate(R.layout.layout_share, null);
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        content.findViewById(R.id.mPeng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                callBack.weixinCicle(position);
            }
        });
        content.findViewById(R.id.mWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                callBack.weixin(position);
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
