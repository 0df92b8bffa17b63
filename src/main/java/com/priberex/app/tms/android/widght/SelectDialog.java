/*
 * Builds a bottom sheet in code: a vertical white column with the list of names above a cancel
 * button. The window is stretched to full width and anchored to the bottom. Tapping a row calls
 * the listener first and then dismisses the sheet. The cancel button and touches outside the sheet
 * only dismiss it.
 */
package com.priberex.app.tms.android.widght;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

/**
 * A choice sheet at the bottom of the screen: one row per name and a cancel button. A tapped row
 * goes to the SelectDialogListener (with its position in the names) and closes the sheet.
 */
public class SelectDialog extends Dialog {

    private final SelectDialogListener mListener;
    private final List<String> mNames;

    /**
     * theme is passed straight to Dialog. names is the adapter's data, so the positions reported
     * to the listener are indexes into this list.
     */
    public SelectDialog(Context context, int theme, SelectDialogListener listener, List<String> names) {
        super(context, theme);
        mListener = listener;
        mNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ListView listView = new ListView(context);
        // simple_list_item_1 shows each name as a single line of text.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss, so it can still use the dialog or read the
                // tapped row's view.
                mListener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button cancel = new Button(context);
        // Cancel never calls the listener. The caller only learns that no row was picked from the
        // dialog closing.
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The layout and gravity are set after setContentView. Without this, the dialog's default
        // width and centring would apply instead of a full-width sheet at the bottom.
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Closing by an outside touch also skips the listener.
        setCanceledOnTouchOutside(true);
    }

    /** Hears which row was tapped. */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
