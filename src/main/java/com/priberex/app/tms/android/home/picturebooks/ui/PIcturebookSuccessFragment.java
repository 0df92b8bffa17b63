/*
 * Shows a fixed layout with no logic of its own, inflated with attachToRoot false because the
 * fragment manager adds the returned view to the container itself.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priberex.app.tms.android.R;

public class PIcturebookSuccessFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_picturebook_success,container,false);
    }
}
