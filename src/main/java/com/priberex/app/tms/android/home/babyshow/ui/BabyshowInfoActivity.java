/*
 * Shows the activity_babyshow_info layout when created and adds no behavior of its own.
 */
package com.priberex.app.tms.android.home.babyshow.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.priberex.app.tms.android.R;

public class BabyshowInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_babyshow_info);
    }
}
