/*
 * Shows the user's personal page: it fetches profile data whenever a login token is present, fills
 * the avatar and name, and routes taps on its entries to other screens. A load is started on each
 * resume and on a "USER_LOGIN" event. The response fills bean and classId and is re-posted on
 * EventBus. classId is then read by the click handler to gate two entries. onResume also hides or
 * shows the study block by user type, and rebuilds the activity's bottom bar once after
 * HomeActivity.Loginout has been set.
 */
package com.priberex.app.tms.android.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.entity.PersonalBean;
import com.priberex.app.tms.android.home.ui.HomeActivity;
import com.priberex.app.tms.android.home.ui.MessageActivity;
import com.priberex.app.tms.android.mine.Integralmall.ui.IntegralMallActivity;
import com.priberex.app.tms.android.mine.ui.TestActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.BottomBar;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseFragment {

    @BindView(R.id.calendar)
    ImageView calendar;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.persoanl_icon)
    ImageView persoanlIcon;
    @BindView(R.id.personal_title)
    LinearLayout personalTitle;
    @BindView(R.id.bg_lin)
    LinearLayout bgLin;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.personal_study)
    RelativeLayout personalStudy;
    @BindView(R.id.personal_homework)
    RelativeLayout personalHomework;
    @BindView(R.id.mStudy)
    LinearLayout mStudy;
    @BindView(R.id.personal_learn)
    LinearLayout personalLearn;
    @BindView(R.id.personal_res)
    LinearLayout personalRes;
    @BindView(R.id.personal_translate)
    LinearLayout personalTranslate;
    @BindView(R.id.personal_info)
    LinearLayout personalInfo;
    @BindView(R.id.personal_about)
    LinearLayout personalAbout;
    @BindView(R.id.personal_setting)
    LinearLayout personalSetting;

    /**
     * Null until a profile response has been parsed, and replaced on each later load. The avatar
     * click passes it along, so before the first load it is still null there.
     */
    private PersonalBean bean = null;

    /**
     * Zero means no class is assigned. It stays 0 until a load finishes, and an empty classId in
     * the response also gives 0.
     */
    private int classId;
    Unbinder unbinder;


    @Override
    protected void initViewsAndData(View view) {
    }

    @Override
    protected int getContentViewID() {
        // The layout that holds every id bound by the @BindView fields above.
        return R.layout.fragment_mine;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onEvent(String event) {
        super.onEvent(event);
        // Only "USER_LOGIN" is handled and other event strings fall through. The reload still
        // requires a non-empty token, so a login event without a stored token changes nothing.
        switch (event) {
            case "USER_LOGIN"://用户登录
                if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                    loadMinePage();
                }
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the name and avatar after the user returns from
        // screens opened by the click handler, such as the personal data page.
        if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
            loadMinePage();
        }
        // User type 6 hides the study block and any other value shows it, for example type 3 shows
        // it. This runs on every resume, so a type change takes effect the next time the page
        // comes back.
        if (UserInfoUtil.getInstance().getUserType() != 6) {
            mStudy.setVisibility(View.VISIBLE);
        }else {
            mStudy.setVisibility(View.GONE);
        }

        if (HomeActivity.Loginout) {
            // The flag is cleared before the rebuild, so later resumes leave the bottom bar as it
            // is. The rebuild expects the host activity to contain a BottomBar with id bottom_bar.
            HomeActivity.Loginout = false;
            BottomBar bb = (BottomBar) getActivity().findViewById(R.id.bottom_bar);
            bb.setContainer(R.id.home_fragment)
                    .setFirstChecked(0)
                    .build();
        }
    }

    //用户个人信息
    private void loadMinePage() {
        // The request runs on an IO thread and its result is delivered on the main thread, which
        // lets onNext update the views directly.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getMyPage2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //不处理
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String s = body.string();
                            Gson gson = new Gson();
                            // The whole body is read as a string and mapped onto PersonalBean by
                            // Gson field names.
                            bean = gson.fromJson(s, PersonalBean.class);
                            GlideUtils.loadCirclePic(getActivity(), bean.getHeadimg(), persoanlIcon, R.drawable.pic_people, R.drawable.pic_people);
                            if (!TextUtils.isEmpty(bean.getKidName())) {
                                userName.setText(bean.getKidName());
                            } else {
                                // Used when the response has an empty or missing child name.
                                userName.setText("Thomas");
                            }
                            if (TextUtils.isEmpty(bean.getClassId())){
                                classId = 0;
                            }else {
                                // For example, "12" gives classId 12, which unlocks the homework
                                // and study entries, while "" gives 0.
                                classId = Integer.parseInt(bean.getClassId());
                            }
                            // Posted after classId and the views are set, so subscribers receive
                            // the same bean this fragment now holds.
                            EventBus.getDefault().post(bean);
                            bean.getIdentity();
                        } catch (IOException e) {

                        }
                    }
                });
        // Added to the inherited composite so this request is grouped with the fragment's other
        // subscriptions.
        mCompositeSubscription.add(subscription);
    }

    @OnClick({R.id.qr_code, R.id.calendar, R.id.persoanl_icon, R.id.personal_homework, R.id.personal_study, R.id.personal_learn, R.id.personal_res, R.id.personal_translate, R.id.personal_info, R.id.personal_about, R.id.personal_setting, R.id.personal_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar:
                MessageActivity.start(getContext());
                break;
            case R.id.qr_code:
                startActivity(new Intent(getContext(), QRCodeActivity.class));
                break;
            case R.id.persoanl_icon:
                Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("date",bean);
                startActivity(intent);
                break;
            case R.id.personal_title:
                // The page address is the concatenation of the two constants, the base web URL
                // followed by the news path.
                CommonWebViewActivity.start(getContext(), Consts.mWebUrl + Consts.mUrlNewsInfo);
                break;
            case R.id.personal_homework:
                // Before a profile load has set a non-zero classId, this shows a toast instead of
                // opening the screen. The study entry below uses the same check.
                if (classId == 0) {
                    ToastUtils.show("暂未给您分配班级，请耐心等候！");
                } else {
                    IntegralMallActivity.start(getContext());
                }

                break;
            case R.id.personal_study:
                if (classId == 0) {
                    ToastUtils.show("暂未给您分配班级，请耐心等候！");
                } else {
                    TestActivity.start(getContext());
                }
                break;
            case R.id.personal_learn:
                PersonlLearnActivity.start(getContext());
                break;
            case R.id.personal_translate:
                startActivity(new Intent(getContext(), TranslateActivity.class));
                break;
            case R.id.personal_res:
                startActivity(new Intent(getContext(), MyResActivity2.class));
                break;
            case R.id.personal_info:
                startActivity(new Intent(getContext(), MessageFeedback.class));
                break;
            case R.id.personal_about:
                startActivity(new Intent(getActivity(), SchoolActivity.class));
                break;
            case R.id.personal_setting:
                startActivity(new Intent(getContext(), MoreSettingActivity.class));
                break;
        }
    }

}
