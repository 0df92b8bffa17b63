/*
 * Inflates the activity_order_messge layout when created and adds no other behaviour.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.priberex.app.tms.android.R;

public class OrderMessgeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_messge);
    }
}
