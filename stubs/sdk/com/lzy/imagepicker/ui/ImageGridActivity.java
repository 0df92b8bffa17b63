// Stand-in for the ImagePicker library (com.lzy.imagepicker, not served): the picking screen. It
// lists the device's images from MediaStore in a grid; a tap selects or unselects an image (up to
// ImagePicker's select limit) and the done button returns the selection as
// ImagePicker.EXTRA_RESULT_ITEMS with result code ImagePicker.RESULT_CODE_ITEMS. Opened with
// EXTRAS_TAKE_PICKERS (take a photo), it returns RESULT_CANCELED at once: there is no camera.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Unlike the ImagePicker library's picking screen, which lets the user switch between image
 * folders and preview the picked images, this stub shows every image in MediaStore in one
 * three-column grid. It has no folder choice and no preview.
 */
public class ImageGridActivity extends Activity {

    /** Boolean extra: take a photo with the camera instead of picking. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private final ArrayList<ImageItem> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private int mLimit;
    private Button mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mLimit = ImagePicker.getInstance().getSelectLimit();
        loadImages();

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
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(mImages.get(position), view);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                item.mimeType = cursor.getString(2);
                mImages.add(item);
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(ImageItem item, View view) {
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mSelected.size() < mLimit) {
            mSelected.add(item);
        } else {
            Toast.makeText(this, "最多选择" + mLimit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        showSelection(view, mSelected.contains(item));
        updateDone();
    }

    private static void showSelection(View view, boolean selected) {
        view.setSelected(selected);
        view.setAlpha(selected ? 0.5f : 1f);
    }

    private void updateDone() {
        mDone.setText("完成(" + mSelected.size() + "/" + mLimit + ")");
        mDone.setEnabled(!mSelected.isEmpty());
    }

    private void returnSelection() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(mSelected));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(ImageGridActivity.this);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = (int) (110 * getResources().getDisplayMetrics().density);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            }
            ImageItem item = mImages.get(position);
            view.setContentDescription(item.name);
            showSelection(view, mSelected.contains(item));
            Glide.with(ImageGridActivity.this).load(item.path).into(view);
            return view;
        }
    }
}
