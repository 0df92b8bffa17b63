/*
 * Shows a ranked list of entries in a RecyclerView, one row per bean, using the caller's list as
 * it is. Each row shows name, like count, grade, a rank badge or number, and whether the entry is
 * liked. Tapping the like area sends a like request for that entry, and on a matching reply an
 * event string is posted on EventBus. Tapping play hands the entry's record URL and the single
 * MediaPlayer passed in to MediaPlayUtils.
 */
package com.priberex.app.tms.android.home.follow.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.home.follow.model.HomeFollowRankingListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.MediaPlayUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFollowRankingListAdapter2 extends RecyclerView.Adapter<HomeFollowRankingListAdapter2.ViewHolder> {
    private List<HomeFollowRankingListBean> mList;
    private Context context;
    /**
     * One player shared by all rows; each play tap wraps it in a new MediaPlayUtils with that
     * row's URL.
     */
    private MediaPlayer mediaPlayer;
    private boolean isNew = false;

    public HomeFollowRankingListAdapter2(List<HomeFollowRankingListBean> mList, Context context, MediaPlayer mediaPlayer) {
        this.mList = mList;
        this.context = context;
        this.mediaPlayer = mediaPlayer;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for layout params, but not attached, since RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_homefollowranking_item2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.iconText.setText(mList.get(position).getKidName());
        // Appending "" turns the int into text; setText with a bare int would look it up as a
        // string resource id.
        holder.zanText.setText(mList.get(position).getFabulousCount() + "");

        // The first three positions get a medal image with empty text; from the fourth on, the
        // text shows the 1-based rank, e.g. position 3 shows "4".
        if (position == 0) {
            holder.rankingText.setBackgroundResource(R.mipmap.one);
            holder.rankingText.setText("");
        } else if (position == 1) {
            holder.rankingText.setBackgroundResource(R.mipmap.two);
            holder.rankingText.setText("");
        } else if (position == 2) {
            holder.rankingText.setBackgroundResource(R.mipmap.three);
            holder.rankingText.setText("");
        } else {
            holder.rankingText.setText((position+1)+"");
        }

        holder.mGradeText.setText(mList.get(position).getGrade()+"");

        // Only the value 1 counts as liked; any other value shows the not-liked icon.
        if (1 == mList.get(position).getIsApplaud()){
            holder.zanImage.setImageResource(R.mipmap.support);
        }else {
            holder.zanImage.setImageResource(R.mipmap.support_no);
        }


        // The lambdas capture the bound position and read the list at click time, so they use
        // whatever bean is at that index then.
        holder.zanRela.setOnClickListener(v -> loadData(mList.get(position).getId(),holder.zanImage));
        holder.play.setOnClickListener(v -> {
            new MediaPlayUtils(mediaPlayer,mList.get(position).getRecordUrl()).initMP3();
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position it was built for.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rankingText)
        TextView rankingText;
        @BindView(R.id.iconText)
        TextView iconText;
        @BindView(R.id.zanImage)
        ImageView zanImage;
        @BindView(R.id.zanText)
        TextView zanText;
        @BindView(R.id.zanRela)
        ConstraintLayout zanRela;
        @BindView(R.id.mGradeText)
        TextView mGradeText;
        @BindView(R.id.play)
        ImageView play;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the inflated row.
            ButterKnife.bind(this, view);
        }

    }


    //点赞
    private void loadData(int id, ImageView zanImage) {
        Map<String, Integer> map = new HashMap<>();
        // The stored user id is a string; Integer.parseInt throws NumberFormatException if it is
        // not numeric.
        map.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        map.put("reId", id);
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread.
        NetWorkUtils.getInstance().getInterfaceService().getHomefollowKing2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Reading the body can throw IOException, which is only printed, so no
                        // event is posted then.
                        try {
                            // Any reply text containing the character 1 counts as success and
                            // posts the string on the default bus; the row's icon is not changed
                            // here.
                            if (responseBody.string().contains("1")){
                                EventBus.getDefault().post("HOMEFOLLOWUPDATE");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
