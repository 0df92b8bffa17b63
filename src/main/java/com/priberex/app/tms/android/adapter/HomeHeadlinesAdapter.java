/*
 * Lists news headlines in a RecyclerView. Each item inflates item_home_headlines, loads the cover
 * from getDescUrl, shows the title and update time, and gets a click listener that opens the
 * article in CommonWebViewActivity. The list is typed with a wildcard, so a list of any LearnBean
 * subtype can be passed without copying. The adapter only reads from it.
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

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.mine.model.LearnBean;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import java.util.List;

/**
 * 教育头条: one card per news article (cover, title, date); a tap opens the article's page.
 * Both home feeds' headline beans are news articles, so any LearnBean list is taken.
 */
public class HomeHeadlinesAdapter extends RecyclerView.Adapter<HomeHeadlinesAdapter.ViewHolder> {

    private Context context;
    /**
     * Read-only because of the wildcard. A null list gives a count of 0.
     */
    private List<? extends LearnBean> mList;

    public HomeHeadlinesAdapter(Context context, List<? extends LearnBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the context given to the constructor, not the parent's, and leaves attaching to the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_headlines, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // final so the click lambda can capture it. Each bind sets a new listener, so a recycled
        // holder opens its current article.
        final LearnBean bean = mList.get(position);
        GlideUtils.loadArtRectPic(context, bean.getDescUrl(), holder.headlinesIv, 10);
        holder.headlinesTitle.setText(bean.getTitle());
        // The update time is shown exactly as the bean holds it, with no formatting.
        holder.headlinesTime.setText(bean.getUpdateTime());
        // Same page as an article of the learning list: mWebUrl + mUrlNews + id.
        holder.itemView.setOnClickListener(v -> CommonWebViewActivity.start(context, Consts.mWebUrl + Consts.mUrlNews + bean.getId()));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 items instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headlinesIv;
        TextView headlinesTitle;
        TextView headlinesTime;

        public ViewHolder(View itemView) {
            super(itemView);
            headlinesIv = itemView.findViewById(R.id.headlines_iv);
            headlinesTitle = itemView.findViewById(R.id.headlines_title);
            headlinesTime = itemView.findViewById(R.id.headlines_time);
        }
    }
}
