// Stand-in for the ImagePicker library (com.lzy.imagepicker, not served): shows the images handed in
// as ImagePicker.EXTRA_IMAGE_ITEMS, starting at EXTRA_SELECTED_IMAGE_POSITION; a tap on the image
// shows the next one and the delete button removes the shown one. Going back returns the images
// left as EXTRA_IMAGE_ITEMS with result code ImagePicker.RESULT_CODE_BACK.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * The ImagePicker library pages through these images by swiping, while this stub moves to the next
 * image on a tap and wraps from the last image back to the first.
 */
public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> mItems;
    private int mCurrent;
    private TextView mTitle;
    private ImageView mImage;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        mCurrent = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        mTitle = new TextView(this);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        bar.addView(delete);
        root.addView(bar);
        mImage = new ImageView(this);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrent = (mCurrent + 1) % mItems.size();
                show();
            }
        });
        root.addView(mImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (mItems.isEmpty()) {
            onBackPressed();
            return;
        }
        mCurrent = Math.max(0, Math.min(mCurrent, mItems.size() - 1));
        show();
    }

    private void show() {
        mTitle.setText((mCurrent + 1) + "/" + mItems.size());
        Glide.with(this).load(mItems.get(mCurrent).path).into(mImage);
    }

    private void deleteCurrent() {
        mItems.remove(mCurrent);
        if (mItems.isEmpty()) {
            onBackPressed();
            return;
        }
        mCurrent = Math.min(mCurrent, mItems.size() - 1);
        show();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mItems);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
