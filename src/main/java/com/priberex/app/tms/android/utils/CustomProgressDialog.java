package com.priberex.app.tms.android.utils;

import android.app.Dialog;
import android.content.Context;

import com.priberex.app.tms.android.R;

/**
 * Processing dialog with the app's loading layout. The baby-show screens only declare a field of
 * this type.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context, R.style.progress_dialog);
        setContentView(R.layout.progress_dialog);
        setCancelable(false);
    }
}
