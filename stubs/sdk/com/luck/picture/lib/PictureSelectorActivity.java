// Stand-in for the PictureSelector 2.x library (not served): the gallery screen. It lists the
// device's videos (or audio files, for PictureConfig.TYPE_AUDIO) from MediaStore, leaving out those
// outside the allowed length. With one item allowed a tap returns it at once; otherwise taps select
// or unselect and the done button returns the selection. The result is RESULT_OK with the picks,
// read by PictureSelector.obtainMultipleResult; going back returns RESULT_CANCELED.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the PictureSelector library's gallery, which shows the media as a grid of thumbnails that
 * can be browsed by folder, this stub shows a plain text list of every matching MediaStore file.
 * Each row gives only the file's name and its length as minutes and seconds. There is no folder
 * choice and no preview before returning.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    static final String EXTRA_MIME_TYPE = "mime_type";
    static final String EXTRA_MAX_SELECT = "max_select_num";
    static final String EXTRA_MIN_SELECT = "min_select_num";
    static final String EXTRA_MAX_SECOND = "video_max_second";
    static final String EXTRA_MIN_SECOND = "video_min_second";

    private final List<LocalMedia> mMedia = new ArrayList<>();
    private final List<String> mLabels = new ArrayList<>();
    private final ArrayList<LocalMedia> mSelected = new ArrayList<>();
    private int mMaxSelect;
    private int mMinSelect;
    private Button mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMaxSelect = intent.getIntExtra(EXTRA_MAX_SELECT, 9);
        mMinSelect = intent.getIntExtra(EXTRA_MIN_SELECT, 0);
        loadMedia(intent.getIntExtra(EXTRA_MIME_TYPE, PictureConfig.TYPE_VIDEO),
                intent.getIntExtra(EXTRA_MIN_SECOND, 0), intent.getIntExtra(EXTRA_MAX_SECOND, 0));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mDone = new Button(this);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });
        root.addView(mDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDone.setVisibility(mMaxSelect == 1 ? View.GONE : View.VISIBLE);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mLabels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(mMedia.get(position), view);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void loadMedia(int mimeType, int minSecond, int maxSecond) {
        Uri uri = mimeType == PictureConfig.TYPE_AUDIO
                ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DURATION};
        Cursor cursor = getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                long duration = cursor.getLong(2);
                if ((maxSecond > 0 && duration > maxSecond * 1000L) || (minSecond > 0 && duration < minSecond * 1000L)) {
                    continue;
                }
                mMedia.add(new LocalMedia(cursor.getString(0), duration, mimeType));
                long seconds = duration / 1000;
                mLabels.add(String.format(Locale.US, "%s  %02d:%02d", cursor.getString(1), seconds / 60, seconds % 60));
            }
        } finally {
            cursor.close();
        }
    }

    private void pick(LocalMedia media, View view) {
        if (mMaxSelect == 1) {
            mSelected.clear();
            mSelected.add(media);
            returnSelection();
            return;
        }
        if (mSelected.contains(media)) {
            mSelected.remove(media);
        } else if (mSelected.size() < mMaxSelect) {
            mSelected.add(media);
        } else {
            return;
        }
        view.setSelected(mSelected.contains(media));
        view.setAlpha(mSelected.contains(media) ? 0.5f : 1f);
        updateDone();
    }

    private void updateDone() {
        mDone.setText("完成(" + mSelected.size() + "/" + mMaxSelect + ")");
        mDone.setEnabled(!mSelected.isEmpty() && mSelected.size() >= mMinSelect);
    }

    private void returnSelection() {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(mSelected));
        setResult(RESULT_OK, data);
        finish();
    }
}
