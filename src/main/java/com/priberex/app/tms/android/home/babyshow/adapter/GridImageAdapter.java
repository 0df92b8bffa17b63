/*
 * Shows a grid of picked media, plus an add tile at the end while fewer than selectMax items are
 * held. getItemCount and isShowAddItem agree that the add tile sits at position list.size(), and
 * onBindViewHolder uses that to bind either the add tile, which calls the add listener, or a media
 * tile. A media tile has a delete button, a Glide thumbnail and a duration label. Deleting removes
 * the item from the shared list, restores the add tile when needed and posts "CLEAR" on the
 * default EventBus. Callers set selectMax and the list, and register an item click listener,
 * before tiles are bound.
 */
package com.priberex.app.tms.android.home.babyshow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.priberex.app.tms.android.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * 描    述：图片上传
 */

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context context;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on the number of media items; once the list reaches it, the add tile is no
     * longer counted or shown.
     */
    private int selectMax = 9;

    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list by reference, so deletes made in this adapter change that list too;
     * no notify is sent here, so the caller must refresh the view afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9 and three items this returns 4, the fourth row being the add tile; with
        // nine items it returns 9 and shows no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        // The add tile is the row just past the last item, e.g. position 3 in a list of three;
        // when the list is full, getItemCount stops short of that position, so no row matches.
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //未达上限时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.homework_add);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.llDel.setVisibility(View.INVISIBLE);
        } else {
            holder.llDel.setVisibility(View.VISIBLE);
            holder.llDel.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界,具体可查看getAdapterPosition()方法解释
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // A full list showed no add tile; it now comes back at the end.
                    if (list.size() == selectMax - 1) {
                        notifyItemInserted(list.size());
                    }
                    // Rebinds the rows from index onward so their images and labels follow the
                    // shifted positions.
                    notifyItemRangeChanged(index, list.size());
                    // Posted after every successful delete so subscribers on the default bus can
                    // react to the removal.
                    EventBus.getDefault().post("CLEAR");
                }
            });
            LocalMedia media = list.get(position);
            String path;
            // Any compressed item ends up with the compressed path, because the second test is
            // true whenever isCompressed is; only a cropped, uncompressed item uses the crop path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());

            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // The label shows only for video and audio; audio also gets a start-side icon, and
            // every other type clears it by passing 0.
            holder.tvDuration.setVisibility(media.getMimeType() == PictureConfig.TYPE_VIDEO
                    || media.getMimeType() == PictureConfig.TYPE_AUDIO ? View.VISIBLE : View.GONE);
            holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    media.getMimeType() == PictureConfig.TYPE_AUDIO ? R.drawable.picture_audio : 0, 0, 0, 0);
            holder.tvDuration.setText(formatDurationTime(duration));
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Loads into the tile with a centre crop and a colour placeholder while loading, and
            // caches both the source and the resized image on disk.
            Glide.with(holder.itemView.getContext())
                    .load(path)
                    .apply(options)
                    .into(holder.mImg);
            // itemView 的点击事件
            if (mItemClickListener != null) {
                // The position is read when the click happens rather than captured at bind time,
                // so it follows rows that shift after earlier items are deleted.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }

        }
    }

    /**
     * One layout serves both view types; the add tile keeps the same views and only hides llDel.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout llDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            llDel = (LinearLayout) view.findViewById(R.id.ll_del);
            tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }

    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Formats a length in milliseconds; with the zone set to GMT the clock fields equal the
     * elapsed time, so 75000 gives "01:15" and 3723000, which is over one hour, gives "01:02:03".
     */
    public static String formatDurationTime(long time) {
        String timeString = "mm:ss";
        if (time > 1 * 60 * 60 * 1000) {
            timeString = "HH:mm:ss";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(timeString);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return dateFormat.format(time);
    }

}
