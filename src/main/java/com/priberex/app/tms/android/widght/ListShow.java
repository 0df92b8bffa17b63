package com.priberex.app.tms.android.widght;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The music player's track list, shown as a dialog. Its arguments carry the track titles
 * ("title"), their URLs ("path", same order) and the playing track's index ("position"), which
 * is marked. Picking a track hands its index and URL to the toActivityData and closes the list.
 */
public class ListShow extends DialogFragment {

    private static final int CURRENT_COLOR = Color.parseColor("#ff5d5e");
    private static final int OTHER_COLOR = Color.parseColor("#333333");

    private toActivityData mToActivityData;

    public void setToActivityData(toActivityData toActivityData) {
        mToActivityData = toActivityData;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        final ArrayList<String> titles = args.getStringArrayList("title");
        final ArrayList<String> paths = args.getStringArrayList("path");
        final int position = args.getInt("position");

        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, titles) {
            @NonNull
            @Override
            public View getView(int index, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) super.getView(index, convertView, parent);
                view.setTextColor(index == position ? CURRENT_COLOR : OTHER_COLOR);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (mToActivityData != null) {
                    mToActivityData.setData(index, paths.get(index));
                }
                dismiss();
            }
        });
        return listView;
    }

    /** Receives the picked track. */
    public interface toActivityData {
        void setData(int position, String path);
    }
}
