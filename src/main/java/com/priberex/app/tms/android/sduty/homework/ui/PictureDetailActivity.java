/*
 * Shows one picture book's cover and title, then hands the same book on to one of two reading
 * screens. initData reads the cover, share fields, title and pbId from the Intent extras into
 * fields, and fills the name and cover views. onViewClicked copies those fields into a new Bundle,
 * always with an empty title, and starts either SomeReadPictureBookDetailActivity or
 * PictureBookDetailActivity.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.utils.GlideUtils;

public class PictureDetailActivity extends BaseActivity {


    @BindView(R.id.iv_book_cove)
    ImageView iv_book_cove;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;

    /**
     * These fields are set only in initData and are read back when a click forwards the book, so a
     * click sends exactly what this screen was opened with.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String sharePicture;
    private String title;
    private int book_id;

    @Override
    protected int getContentView() {
        return R.layout.activity_picture_detail;
    }

    @Override
    protected void initView() {

    }

    /**
     * The keys put in bundle must match those read in initData, which are cover, shareContent,
     * shareTitle, shareUrl, title and pbId.
     */
    public static void start(Context context, Bundle bundle){
        Intent intent = new Intent(context,PictureDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getExtras returns null when the Intent carries no extras. start always attaches the
        // bundle it is given.
        Bundle extras = intent.getExtras();
        sharePicture= extras.getString("cover");
        shareContent= extras.getString("shareContent");
        shareTitle= extras.getString("shareTitle");
        shareUrl= extras.getString("shareUrl");
        title= extras.getString("title");
        // When pbId is missing, book_id becomes 0 and is forwarded as 0.
        book_id= extras.getInt("pbId",0);
        tv_book_name.setText(title);
        GlideUtils.loadAngleAll(this,sharePicture,R.drawable.headline,iv_book_cove,5);
    }

    @OnClick({R.id.back, R.id.iv_picture_detail_image_1, R.id.iv_picture_detail_image_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_picture_detail_image_1:
                Bundle bundle = new Bundle();
                bundle.putString("cover",sharePicture);
                bundle.putString("shareContent",shareContent);
                bundle.putString("shareTitle",shareTitle);
                bundle.putString("shareUrl",shareUrl);
                // The next screen gets an empty title rather than the book's title; only the other
                // fields carry over.
                bundle.putString("title","");
                bundle.putInt("pbId",book_id);
                SomeReadPictureBookDetailActivity.start(this,bundle);
                break;
            case R.id.iv_picture_detail_image_2:
                // The bundle declared in the previous case is in scope for the whole switch, so it
                // is reassigned here instead of being declared again.
                bundle = new Bundle();
                bundle.putString("cover",sharePicture);
                bundle.putString("shareContent",shareContent);
                bundle.putString("shareTitle",shareTitle);
                bundle.putString("shareUrl",shareUrl);
                bundle.putString("title","");
                bundle.putInt("pbId",book_id);
                PictureBookDetailActivity.start(this,bundle);
                break;
        }
    }

}
