/*
 * Shows the address-information layout and nothing else; it loads no data and binds no views.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.priberex.app.tms.android.R;

public class AddressInformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_information);
    }
}
