/*
 * Binds BabyshowListBean works to item_works_demo rows: the delete button's visibility, the
 * applaud icon and count, a tag label, the cover and avatar images, and the name and school. Share
 * and delete clicks are left to the adapter's child-click listener. A tap on the applaud icon
 * calls ranking, which posts the work id and user id, and on success toggles the bean's applaud
 * state and count and updates that row's views. Because the bean is changed in place, a later
 * rebind shows the toggled values.
 */
package com.priberex.app.tms.android.campus.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.home.babyshow.model.BabyshowListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorksDemoAdapter extends BaseQuickAdapter<BabyshowListBean,BaseViewHolder> {

    private Context context;
    /**
     * Decides the delete button's visibility for every row; it is set only in the constructor.
     */
    boolean type = false;
    public WorksDemoAdapter(Context context, @Nullable List data,boolean type) {
        super(R.layout.item_works_demo, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BabyshowListBean item) {
        if (!type){
            // setGone hides the view when its flag is false, so delete shows only when type is
            // true.
            helper.setGone(R.id.item_demo_delete, false);
        }else {
            helper.setGone(R.id.item_demo_delete, true);
        }

        // isApplaud 0 shows zan2 and any other value shows zan1, which matches the icons ranking
        // sets after a toggle.
        if (item.getIsApplaud()==0){
            helper.setImageResource(R.id.item_demo_zan, R.mipmap.works_demo_zan2_new);
        }else {
            helper.setImageResource(R.id.item_demo_zan, R.mipmap.works_demo_zan1_new);
        }

        //0 才艺 1 学习 2 搞笑 3 日常
        if (item.getTag()==0){
            helper.setText(R.id.item_demo_tag,"才艺");
        }else if (item.getTag()==1){
            helper.setText(R.id.item_demo_tag,"学习");
        }else if (item.getTag()==2){
            helper.setText(R.id.item_demo_tag,"搞笑");
        }else if (item.getTag()==3){
            helper.setText(R.id.item_demo_tag,"日常");
        }

        GlideUtils.loadLocalRectPic5(context, item.getCover(), R.drawable.background4, (ImageView) helper.getView(R.id.item_demo_iv), 10);
        GlideUtils.loadCirclePic(context,item.getUserCover(),(ImageView) helper.getView(R.id.item_demo_head),R.drawable.round_background,R.drawable.round_background);

        // A count of zero or less shows "0".
        if (item.getFabulousCount()>0){
            helper.setText(R.id.item_demo_zan_tv, item.getFabulousCount() + "");
        }else {
            helper.setText(R.id.item_demo_zan_tv, "0");
        }
        // addOnClickListener routes the share and delete taps to the child-click listener that the
        // adapter's owner registers.
        helper.setText(R.id.item_demo_name, item.getKidName())
                .setText(R.id.item_demo_clase, item.getSchoolName()).addOnClickListener(R.id.item_demo_share)
                .addOnClickListener(R.id.item_demo_delete);

        // A new listener is set on each bind, replacing the old one on a reused row, so it always
        // acts on the bean this row currently shows.
        helper.getView(R.id.item_demo_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ranking(item.getId(), (ImageView) helper.getView(R.id.item_demo_zan), (TextView) helper.getView(R.id.item_demo_zan_tv),item);
            }
        });
    }



    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a pooled holder is reused
        // only for a row at the same position.
        return position;
    }


    /**
     * 点赞
     */
    private void ranking(final int id, final ImageView iv, final TextView tv, final BabyshowListBean item){

        // With no network, a centered toast is shown and the method returns before any request is
        // made or any state changes.
        if (!Tools.isNetworkAvailable(context)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The stored user id string is parsed to an int and sent with the work's id.
        map.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        Observable<ResponseBody> observable = NetWorkUtils.getInstance().getInterfaceService().babyshowRanking2(map);
        // The request runs on the IO scheduler and its result arrives on the main thread, so
        // onNext can update the views directly.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    // The body is read once; a read failure is only printed, and the item and
                    // views stay unchanged.
                    String str = body.string();
                    // Any response text that contains the character 1 counts as success and
                    // toggles the state; any other text changes nothing.
                    if (str.contains("1")) {
                        if(item.getIsApplaud()==0){
                            item.setIsApplaud(1);
                        }else{
                            item.setIsApplaud(0);
                        }
                        String num = null;
                        // The count follows the new state. For example, isApplaud 0 with count 5
                        // becomes 1 and 6 with zan1, and a second tap returns it to 0 and 5 with
                        // zan2.
                        if (item.getIsApplaud()==0) {
                            iv.setImageResource(R.mipmap.works_demo_zan2_new);
                            num = (item.getFabulousCount()-1) + "";
                            item.setFabulousCount(item.getFabulousCount()-1);
                        } else {
                            num = (item.getFabulousCount()+1) + "";
                            item.setFabulousCount(item.getFabulousCount()+1);
                            iv.setImageResource(R.mipmap.works_demo_zan1_new);
                        }
                        tv.setText(num);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
