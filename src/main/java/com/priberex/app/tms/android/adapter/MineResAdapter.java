/*
 * Shows a list of BookInfoBean items as rows with a title, a category and an icon chosen by the
 * item's course format, and opens a matching viewer when a row is tapped. The same format code
 * drives both the display and the click. Format 1 is shown as ".mp4" and opened in SimplePlayer, 2
 * as ".html" in WebViewActivity, and 3 as ".mp3" in MP3Activity. The list is held by reference, so
 * its size and contents at bind time decide what each row shows.
 */
package com.priberex.app.tms.android.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.BookInfoBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.utils.MP3Activity;
import com.priberex.app.tms.android.web.WebViewActivity;

import java.util.List;

/**
 * 我的素材
 */
public class MineResAdapter extends RecyclerView.Adapter<MineResAdapter.ViewHolder> {
    private Context context;
    /**
     * The items to show, one row per element, read by position on every bind and click.
     */
    private List<BookInfoBean> mList;

    public MineResAdapter(Context context, List<BookInfoBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_resinfo_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bare chapter name is set first and then replaced for formats 1 to 3 with a suffixed
        // name. Appending "" turns a null name into the text "null" rather than passing null.
        holder.title.setText(mList.get(position).getChapterName() + "");
        holder.unit.setText(mList.get(position).getCategoryThr());
        int courseFormat = mList.get(position).getCourseFormat();
        // For example, format 2 with name "Unit1" shows "Unit1.html" with the res_mp4 icon. A
        // format outside 1 to 3 keeps the bare name, and no icon is set here.
        if (3 == courseFormat) {
            holder.mImage.setImageResource(R.mipmap.res_mp3);
            holder.title.setText(mList.get(position).getChapterName() + ".mp3");
        } else if (2 == courseFormat) {
            holder.mImage.setImageResource(R.mipmap.res_mp4);
            holder.title.setText(mList.get(position).getChapterName() + ".html");
        } else if (1 == courseFormat) {
            holder.title.setText(mList.get(position).getChapterName() + ".mp4");
            holder.mImage.setImageResource(R.mipmap.res_mp4);
        }
        // The lambda captures the position given to this bind and reads the item again when
        // tapped. A tap on a format outside 1 to 3 does nothing.
        holder.itemView.setOnClickListener(v -> {
            int courseFormat1 = mList.get(position).getCourseFormat();
            String chapterUrl = mList.get(position).getChapterUrl();
            String chapterName = mList.get(position).getChapterName();
            if (1 == courseFormat1) {
                SimplePlayer.start(context, chapterUrl, chapterName);
            } else if (2 == courseFormat1) {
                WebViewActivity.start(context, chapterUrl);
            } else if (3 == courseFormat1) {
                MP3Activity.start(context, chapterUrl, "res");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mImage)
        ImageView mImage;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.unit)
        TextView unit;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
