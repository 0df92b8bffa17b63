// Stand-in for BigImageViewPager (not served): its viewer screen. Pages sideways through the images
// ImagePreview was given, each loaded into an ImageView through Glide; a tap closes it.
// Declared in the app's manifest.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import cc.shinichi.library.ImagePreview;

public class ImagePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> images = ImagePreview.getInstance().getImageList();
        final int errorPlaceHolder = ImagePreview.getInstance().getErrorPlaceHolder();
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                RequestOptions options = new RequestOptions();
                if (errorPlaceHolder != 0) {
                    options = options.error(errorPlaceHolder);
                }
                // Pages are plain ImageViews with no pinch-zoom, which the library's viewer
                // offers.
                Glide.with(ImagePreviewActivity.this).load(images.get(position)).apply(options).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int index = ImagePreview.getInstance().getIndex();
        pager.setCurrentItem(Math.max(0, Math.min(index, images.size() - 1)));
        setContentView(pager);
    }
}
