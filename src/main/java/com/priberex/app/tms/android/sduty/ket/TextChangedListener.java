package com.priberex.app.tms.android.sduty.ket;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Input rules for the KET word box, where an English word is typed: only letters, spaces,
 * apostrophes, hyphens and full stops are kept (as in "o'clock", "T-shirt", "Mr."); anything else
 * typed or pasted is taken out again.
 */
public class TextChangedListener {

    /** The watcher added to each box, so that a box called again does not get a second one. */
    private static final Map<EditText, TextWatcher> WATCHERS = new WeakHashMap<>();

    private static final String NOT_ALLOWED = "[^A-Za-z '\\-.]";

    public static void StringWatcher(final EditText editText) {
        if (WATCHERS.containsKey(editText)) {
            return;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String cleaned = text.replaceAll(NOT_ALLOWED, "");
                if (!cleaned.equals(text)) {
                    s.replace(0, s.length(), cleaned);
                    Selection.setSelection(s, cleaned.length());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        WATCHERS.put(editText, watcher);
    }
}
