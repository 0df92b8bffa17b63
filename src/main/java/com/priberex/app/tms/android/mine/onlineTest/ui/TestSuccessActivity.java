/*
 * Shows a fixed screen from the activity_test_success layout; it reads no extras and keeps no
 * state of its own.
 */
package com.priberex.app.tms.android.mine.onlineTest.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.priberex.app.tms.android.R;

public class TestSuccessActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_success);
    }
}
