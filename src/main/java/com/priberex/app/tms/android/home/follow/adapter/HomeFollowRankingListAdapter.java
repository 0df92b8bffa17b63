/*
 * Shows a ranking list in a RecyclerView. Each row shows an avatar, a name, a like count, a grade
 * and a rank marker. The first three positions get medal images, and later rows show their 1-based
 * number. Tapping the like area sends the current user id and the item id to the server. If the
 * reply text contains "1", the string event "HOMEFOLLOWUPDATE" is posted on the default EventBus,
 * and a subscriber elsewhere can reload the list and its like state from there. Tapping play hands
 * the item's recording URL to `MediaPlayUtils` using the `MediaPlayer` the caller supplied.
 */
package com.priberex.app.tms.android.home.follow.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.home.follow.model.HomeFollowRankingListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.MediaPlayUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFollowRankingListAdapter extends RecyclerView.Adapter<HomeFollowRankingListAdapter.ViewHolder> {
    private Context context;
    private List<HomeFollowRankingListBean> mList;
    /**
     * The caller owns this player and shares it across all rows. Each play tap wraps it in a fresh
     * `MediaPlayUtils` with that row's URL.
     */
    private MediaPlayer mediaPlayer;

    public HomeFollowRankingListAdapter(List<HomeFollowRankingListBean> list, Context context, MediaPlayer mp) {
        this.mList = list;
        this.context = context;
        this.mediaPlayer = mp;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_homefollowranking_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GlideUtils.loadCirclePic(context, mList.get(position).getHeadimg(), holder.iconImage, R.drawable.pic_people,
                R.drawable.pic_people);
        holder.iconText.setText(mList.get(position).getKidName());
        // The count is turned into a String first. `setText(int)` would treat the number as a
        // resource id.
        holder.zanText.setText("" + mList.get(position).getFabulousCount());
        // Positions 0, 1 and 2 get medal backgrounds with empty text. Any later position shows its
        // number, so position 3 shows "4".
        if (position == 0) {
            holder.rankingText.setBackgroundResource(R.mipmap.homefollow_first);
            holder.rankingText.setText("");
        } else if (position == 1) {
            holder.rankingText.setBackgroundResource(R.mipmap.homefollow_second);
            holder.rankingText.setText("");
        } else if (position == 2) {
            holder.rankingText.setBackgroundResource(R.mipmap.homefollow_three);
            holder.rankingText.setText("");
        } else {
            holder.rankingText.setText("" + (position + 1));
        }
        holder.mGradeText.setText("" + mList.get(position).getGrade());
        // Only `isApplaud == 1` shows the filled like icon. Any other value shows the plain one.
        if (1 == mList.get(position).getIsApplaud()) {
            holder.zanImage.setImageResource(R.mipmap.homefollow_zan);
        } else {
            holder.zanImage.setImageResource(R.mipmap.homefollow_normal_zan);
        }
        // The tap does not change the icon or count locally. The row changes only after the update
        // event leads to a rebind.
        holder.zanRela.setOnClickListener(view -> loadData(mList.get(position).getId(), holder.zanImage));
        holder.play.setOnClickListener(view -> new MediaPlayUtils(mediaPlayer, mList.get(position).getRecordUrl()).initMP3());

    }

    private void loadData(int followId, ImageView image) {
        // The request is subscribed on the IO scheduler, and `onNext` runs on the Android main
        // thread, so posting the event there happens on the UI thread.
        NetWorkUtils.getInstance().getInterfaceService().getHomefollowKing(UserInfoUtil.getInstance().getUserId(),
                followId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                                   NetWorkSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // `string()` reads the whole body as text. The check is a plain substring
                    // test, so a body such as `{"code":1}` or any other text with the character 1
                    // triggers the event. An `IOException` while reading is only printed, and no
                    // event is posted.
                    if (responseBody.string().contains("1")) {
                        EventBus.getDefault().post("HOMEFOLLOWUPDATE");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the caller's list. Rows appear or vanish only when the
        // adapter is notified or rebound.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row gets its own view type, so RecyclerView reuses a holder only for the same
        // position. A medal background set on rows 0 to 2 therefore never carries over to a
        // numbered row. The numbered branch above does not reset the background.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rankingText)
        TextView rankingText;
        @BindView(R.id.iconImage)
        ImageView iconImage;
        @BindView(R.id.iconText)
        TextView iconText;
        @BindView(R.id.zanImage)
        ImageView zanImage;
        @BindView(R.id.zanText)
        TextView zanText;
        @BindView(R.id.zanRela)
        RelativeLayout zanRela;
        @BindView(R.id.mGradeText)
        TextView mGradeText;
        @BindView(R.id.play)
        ImageView play;

        public ViewHolder(View v) {
            super(v);
            // Fills the eight annotated fields from the row view through the matching binding
            // class.
            ButterKnife.bind(this, v);
        }
    }
}
