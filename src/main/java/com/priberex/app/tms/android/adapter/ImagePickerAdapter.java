/*
 * Shows picked images, each with a delete button, plus an optional trailing "add" slot. setImages
 * copies the input and, while the count is below maxImgCount, appends an empty ImageItem as the
 * add slot and sets isAdded. setImages2 copies without adding a slot. getImages strips the slot
 * again, so callers see only real items. Each holder's bind decides whether its position is the
 * add slot, then sends image taps and delete taps to the listeners the caller registered.
 */
package com.priberex.app.tms.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private int maxImgCount;
    private Context mContext;
    /**
     * True exactly when the last element of mData is the placeholder appended by setImages.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;
    private onDeleteClickListener onDeleteClickListener;
    /**
     * When false, bind draws every position as an image with its delete button hidden and never
     * checks for the add slot.
     */
    private boolean isShowDelete = true;
    /**
     * -1 selects the list_item_image2 layout; any other value is used as the item layout and also
     * switches the delete icon.
     */
    private int mLayout = -1;

    public ImagePickerAdapter(Context mContext, List<ImageItem> images, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(images);//初始化数据
    }


    public ImagePickerAdapter(Context mContext, int layout, List<ImageItem> images, int maxImgCount, boolean flag) {
        mLayout = layout;
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        // flag picks setImages, which may add the add slot, or setImages2, which never does.
        if (flag) {
            setImages(images);
        } else {
            setImages2(images);
        }
    }

    public ImagePickerAdapter(Context mContext, int layout, List<ImageItem> images, int maxImgCount, boolean flag, boolean isShowDelte) {
        mLayout = layout;
        isShowDelete = isShowDelte;
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        if (flag) {
            setImages(images);
        } else {
            setImages2(images);
        }
    }

    public void setOnItemClickDeleteListener(OnRecyclerViewItemClickListener listener, onDeleteClickListener onDeleteClickListener) {
        this.listener = listener;
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }


    public void setOnDeleteClickListener(onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setImages(List<ImageItem> images) {
        mData = new ArrayList<>(images);
        // getItemCount already reads the freshly copied list; with maxImgCount 9, three images
        // become four items ending in the placeholder, while nine images get no slot.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public void setImages2(List<ImageItem> images) {
        mData = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if (isAdded) {
            // subList drops the trailing placeholder, and wrapping it in a new ArrayList detaches
            // the result from mData.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        // Without a placeholder the internal list itself is returned, so caller changes to it
        // alter what the adapter holds.
        return mData;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayout != -1) {
            return new SelectedPicViewHolder(mInflater.inflate(mLayout, parent, false));
        } else {
            return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_duration;
        private ImageView delete;
        /**
         * -1 marks the add slot for the item listener; for other rows it is the adapter position.
         */
        private int clickPosition = 0;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.add);
            delete = itemView.findViewById(R.id.homework_write_delete1);
            tv_duration = itemView.findViewById(R.id.tv_duration);
        }


        public void bind(int position) {
            ImageItem item = mData.get(position);
            if (!isShowDelete) {
                delete.setVisibility(View.GONE);
                GlideUtils.loadAngleAll(mContext, item.path, R.drawable.homefollowlist_p, iv_img, 3);
                clickPosition = position;
            } else {
                if (isShowDelete && isAdded && position == getItemCount() - 1) {
                    iv_img.setImageResource(R.mipmap.homework_add);
                    delete.setVisibility(View.GONE);
                    clickPosition = -1;
                } else {
                    GlideUtils.loadAngleAll(mContext, item.path, R.drawable.homefollowlist_p, iv_img, 3);
                    delete.setVisibility(View.VISIBLE);
                    // A custom layout gets the homework_delete2 icon, and the default layout gets
                    // homework_delete.
                    if (mLayout != -1) {
                        delete.setImageResource(R.mipmap.homework_delete2);
                    } else {
                        delete.setImageResource(R.mipmap.homework_delete);
                    }
                    clickPosition = position;
                }
            }

            // The label is shown only for "video", with item.name. Any other or null mimeType hides it.
            if (item.mimeType != null && item.mimeType.equals("video")) {
                tv_duration.setVisibility(View.VISIBLE);
                tv_duration.setText(item.name);
            } else {
                tv_duration.setVisibility(View.GONE);
            }
            // The delete callback receives the bound position rather than clickPosition; on the
            // add slot the button is hidden.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDeleteClickListener != null)
                        onDeleteClickListener.onDelete(view, position);
                }
            });
            // The item listener gets clickPosition, so it can tell the add slot (-1) from a real
            // image.
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onItemClick(view, clickPosition);
                    }
                }
            });
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface onDeleteClickListener {
        void onDelete(View view, int position);
    }
}
