/*
 * Shows a list of image URLs, loading each into its row through GlideUtils. Tapping a row opens
 * ImagePreview over the whole list, starting at the tapped image. The list is held by reference
 * and passed unchanged to the preview, so its order sets the swipe order there.
 */
package com.priberex.app.tms.android.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {
    private List<String> mList;
    private Context context;

    public PictureAdapter(List<String> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dt, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        WindowManager wm3 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Loads the URL at this position into the row's image; the final argument is passed to
        // GlideUtils as given.
        GlideUtils.loadArtRectPic(context,mList.get(i) ,viewHolder.imageView,1);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The index is the position from this bind, and the same list is handed over, so
                // the preview opens on the tapped picture. The headline drawable appears for any
                // image that fails to load.
                ImagePreview.getInstance().setContext(context).setIndex(i).setImageList(mList).setErrorPlaceHolder(R.drawable.headline).start();

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mImage)
        public ImageView imageView;
        /**
         * ButterKnife fills imageView from the row's view through the generated binding class.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
