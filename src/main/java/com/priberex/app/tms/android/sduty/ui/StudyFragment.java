/*
 * Drives the study tab screen: on start it checks connectivity, then shows either a guest layout
 * with a sign-up button or a student layout whose header comes from a student-info request. The
 * sign-up button leads through loadData to a status dialog, then to the showdialog confirmation
 * and loadRecallData, and these pass one SignUpBean and the dialog field between them. Tapping
 * mLook fetches the class list and shows it through ClassesAdapter. The className and kidName
 * fields are filled by the student-info response and decide which feature taps in onViewClicked
 * open a screen and which show a toast. Every network request is added to the inherited
 * mCompositeSubscription, and its results come back on the main thread.
 */
package com.priberex.app.tms.android.sduty.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eduhdsdk.tools.Tools;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.entity.ClassesBean;
import com.priberex.app.tms.android.entity.HomeInfoVoModel;
import com.priberex.app.tms.android.entity.SignUpBean;
import com.priberex.app.tms.android.entity.StudentInfoBean;
import com.priberex.app.tms.android.fragment.HomeTestFragment;
import com.priberex.app.tms.android.home.ui.HomeActivity2;
import com.priberex.app.tms.android.js.JsApi;
import com.priberex.app.tms.android.login.BoundSchollActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.mine.ui.TestActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.dynamic.ui.ClazzDynamicActivity;
import com.priberex.app.tms.android.sduty.feedback.ui.ClassFeedbackActivity;
import com.priberex.app.tms.android.sduty.food.ui.FoodActivity;
import com.priberex.app.tms.android.sduty.funLearning.ui.GameActivity;
import com.priberex.app.tms.android.sduty.homework.ui.ChinaClassActivity;
import com.priberex.app.tms.android.sduty.homework.ui.HomeWorkActivity;
import com.priberex.app.tms.android.sduty.homework.ui.OutClassActivity;
import com.priberex.app.tms.android.sduty.ket.ui.KetFirstActivity;
import com.priberex.app.tms.android.sduty.learningContent.ui.StudyActivity;
import com.priberex.app.tms.android.sduty.learningContent.ui.StudyCalendarActivity;
import com.priberex.app.tms.android.sduty.message.ui.SchoolMessageActivity;
import com.priberex.app.tms.android.sduty.online.ui.HappyStudyActivity;
import com.priberex.app.tms.android.utils.ButtonUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.BottomBar;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyFragment extends BaseFragment {
    /**
     * Holds the sign-up status dialog created in loadData. showdialog hands this field, not its
     * own alert, to loadRecallData, so a successful recall closes the status dialog.
     */
    Dialog dialog;
    @BindView(R.id.kid_img)
    ImageView kidImg;
    @BindView(R.id.e_learning_img)
    ImageView eLearningImg;
    @BindView(R.id.study_signUp)
    TextView studySignUp;
    @BindView(R.id.normalPage)
    LinearLayout normalPage;
    @BindView(R.id.study_rela)
    RelativeLayout studyRela;
    @BindView(R.id.mStudy)
    LinearLayout mStudy;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    private JsApi mJsApi;
    @BindView(R.id.mIcon)
    ImageView mIcon;
    @BindView(R.id.mKidName)
    TextView mKidName;
    @BindView(R.id.mKidClazz)
    TextView mKidClazz;
    @BindView(R.id.mKidSchool)
    TextView mKidSchool;
    @BindView(R.id.mHomeWork)
    ImageView mHomeWork;
    @BindView(R.id.mFood)
    ImageView mFood;
    @BindView(R.id.mGame)
    ImageView mGame;
    @BindView(R.id.mHappyStudy)
    ImageView mHappyStudy;
    @BindView(R.id.mRlClass)
    RelativeLayout mRlClass;
    @BindView(R.id.mStateRela)
    RelativeLayout mStateRela;
    @BindView(R.id.mStudent_linear)
    LinearLayout mStudentLinear;
    @BindView(R.id.children_english)
    LinearLayout childrenEnglish;
    @BindView(R.id.kids_english)
    LinearLayout kidsEnglish;
    @BindView(R.id.mState)
    ImageView mState;
    @BindView(R.id.mhomeworkRela)
    RelativeLayout mhomeworkRela;
    @BindView(R.id.mLessonRela)
    RelativeLayout mLessonRela;
    @BindView(R.id.mLesson)
    ImageView mLesson;
    @BindView(R.id.study_message)
    ImageView studyMessage;
    @BindView(R.id.mFeedback)
    ImageView mFeedback;
    @BindView(R.id.mFeedbackRela)
    RelativeLayout mFeedbackRela;
    @BindView(R.id.mStudyKET)
    ImageView mStudyKET;
    @BindView(R.id.mStudyContent)
    ImageView mStudyContent;
    @BindView(R.id.mStudyCatalogue)
    ImageView mStudyCatalogue;
    @BindView(R.id.messageRed)
    ImageView messageRed;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_study;
    }
    @BindView(R.id.mLook)
    ImageView mLook;
    @Override
    protected void initViewsAndData(View v) {
        // The bottom bar is looked up in the host activity, so this fragment needs an activity
        // whose layout contains R.id.bottom_bar. The "INTENT" event and onActivityResult both
        // rebuild it.
        bottomBar = getActivity().findViewById(R.id.bottom_bar);

        // Connectivity is read only once, here. The two enrollment taps later test this stored
        // flag, so a connection gained after start is not noticed until the views are initialised
        // again.
        networkAvailable = Tools.isNetworkAvailable(getActivity());
        if(networkAvailable){
            loadUserStats();
        }else {
            ToastUtils.show("请检查网络");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
        }


        // User type noUser never requests student info from here. When the device is online and the
        // user is not a guest, loadUserStats has already sent the same request, so it can run
        // twice on start.
        if(UserInfoUtil.getInstance().getUserType() != HomeTestFragment.noUser){
            loadStudentInfoData();
        }
        // Taps are filtered by ButtonUtils.isFastDoubleClick under this view's id. With a stored
        // token the sign-up status is loaded. Without one, the login screen opens and the host
        // activity finishes, so going back does not return here.
        studySignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(R.id.study_signUp)) {
                    if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                        loadData();
                    } else {
                        LoginActivity2.start(mActivity);
                        mActivity.finish();
                    }
                }
            }
        });
    }

    /**
     * Switches between the two layouts by user type. Guests see normalPage, titleBar and the
     * sign-up button along with two local images. Any other type sees the student block and
     * triggers a student-info request. It runs at start and again on the "USER_TYPE_CHANGE" event.
     */
    private void loadUserStats() {
        if (UserInfoUtil.getInstance().getUserType() == HomeTestFragment.noUser) {
            mStudentLinear.setVisibility(View.GONE);
            normalPage.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            studyRela.setVisibility(View.GONE);
            studySignUp.setVisibility(View.VISIBLE);
            GlideUtils.loadLocalRectPic(getContext(),R.drawable.shaoer,kidImg,12);
            GlideUtils.loadLocalRectPic(getContext(),R.drawable.youer,eLearningImg,12);
        } else {
            normalPage.setVisibility(View.GONE);
            studySignUp.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            mStudentLinear.setVisibility(View.VISIBLE);
            loadStudentInfoData();
        }
    }

    /**
     * Filled only by the student-info response. Until that arrives, and whenever the server sends
     * null or empty, the class-gated taps in onViewClicked show a "no class assigned yet" toast
     * instead of opening a screen.
     */
    String className;
    /**
     * Requests student info for the stored user id on the io scheduler and observes on the main
     * thread, so onNext can update views directly. The response fills the header and sets
     * className, kidName, the food tile, the unread dot and the mLook listener.
     */
    private void loadStudentInfoData() {
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getStudyInfo(UserInfoUtil.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<StudentInfoBean>() {
                    @Override
                    public void onNext(StudentInfoBean studentInfoBean) {
                        // An empty or null school name falls back to a fixed display name, so the
                        // school line is never blank.
                        if (TextUtils.isEmpty(studentInfoBean.getSchoolName())){
                            mKidSchool.setText("Maple学习馆");
                        }else {
                            mKidSchool.setText(""+studentInfoBean.getSchoolName());
                        }
                        // kidName is stored in both branches. Only the display differs: an English
                        // name E with kid name K shows as "E(K)", and a missing English name shows
                        // a fixed "maple(K)".
                        if(TextUtils.isEmpty(studentInfoBean.getEnglishName())){
                            kidName = studentInfoBean.getKidName();
                            mKidName.setText("maple("+kidName+")");
                        }else {
                            kidName = studentInfoBean.getKidName();
                            mKidName.setText(studentInfoBean.getEnglishName() +"("+kidName+")");
                        }
                        GlideUtils.loadCirclePic(getContext(),studentInfoBean.getHeadImg(),mIcon,R.drawable.pic_people,R.drawable.pic_people);
                        // Type "0" shows the food tile and "1" hides it. Any other value, null
                        // included, leaves the tile as it already was.
                        String weiRun = studentInfoBean.getType();
                        if ("0".equals(weiRun)){
                            mFood.setVisibility(View.VISIBLE);
                        }else if ("1".equals(weiRun)){
                            mFood.setVisibility(View.GONE);
                        }
                        // The raw value is stored even when it is null, because the later checks
                        // use TextUtils.isEmpty, which treats null and "" the same. An empty value
                        // also clears the class label.
                        className = studentInfoBean.getClassName();
                        if(!TextUtils.isEmpty(className)){
                            mKidClazz.setText(studentInfoBean.getClassName());
                        }else {
                            mKidClazz.setText("");
                        }
                        // INVISIBLE hides the unread dot but keeps its layout space, so the icons
                        // around it do not shift.
                        if (studentInfoBean.isReadState()){
                           messageRed.setVisibility(View.VISIBLE);
                        }else {
                            messageRed.setVisibility(View.INVISIBLE);
                        }

                        // mLook gets its listener only after a successful response, and nothing
                        // else here sets one. Before the first response, tapping it does nothing.
                        // Each later response replaces the listener.
                        mLook.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadClassData();
                            }
                        });
                    }

                    // Failures are ignored, so the header, className and kidName keep whatever the
                    // last successful response set.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * "USER_TYPE_CHANGE" re-runs the layout switch. "UPDATE" refreshes student info for non-guests
     * only. "INTENT" rebuilds the bottom bar in R.id.home_fragment with item 2 checked. Any other
     * string only reaches the base class.
     */
    @Override
    public void onEvent(String content) {
        super.onEvent(content);
        switch (content) {
            case "USER_TYPE_CHANGE":
                loadUserStats();
                break;
            case "UPDATE":
                if (UserInfoUtil.getInstance().getUserType() != HomeTestFragment.noUser) {
                    loadStudentInfoData();
                }
                break;
            case "INTENT":
                bottomBar.setContainer(R.id.home_fragment).setFirstChecked(2).build();
                break;
        }
    }

    @Override
    public void onMessageEvent(String content) {
        super.onMessageEvent(content);
    }

    /**
     * Takes covers from recommendation entries 0 and 1 for the two guest images, so the event must
     * carry at least two recommendations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeInfoVoModel homeInfoVoModel) {
        GlideUtils.loadArtRectPic(getContext(), homeInfoVoModel.getRecomands().get(0).getCover(), kidImg,12);
        GlideUtils.loadArtRectPic(getContext(), homeInfoVoModel.getRecomands().get(1).getCover(), eLearningImg,12);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Loads the user's sign-up state and parses the raw body with Gson. signType 0 opens a dialog
     * that shows the sign name and offers recall, dismiss and close. Any other value opens
     * BoundSchollActivity with "signUp".
     */
    public void loadData() {
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getUserSign(UserInfoUtil.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    // Held by the subscriber, so the recall listener, showdialog and
                    // loadRecallData all work on the one parsed object, and the successful recall
                    // marks that object as signType 1.
                    private SignUpBean signUpBean = null;

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            // The body is read here as one string. An IOException is only printed,
                            // so no dialog and no navigation follow.
                            signUpBean = gson.fromJson(responseBody.string(), SignUpBean.class);
                            if (signUpBean.getSignType() == 0) {
                                // Assigned to the field rather than a local so the recall
                                // confirmation can reach it later. Each tap that gets signType 0
                                // replaces the previous reference.
                                dialog = new Dialog(getActivity(), R.style.noTitleDialog);
                                View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sign, null);
                                TextView schoolName = dialogView.findViewById(R.id.schoolName);
                                TextView recall = dialogView.findViewById(R.id.recall);
                                schoolName.setText(signUpBean.getSignName());
                                recall.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Recall first asks for confirmation; nothing is sent
                                        // until the positive button is pressed.
                                        showdialog("确定撤回报名？", signUpBean);
                                    }
                                });
                                Button disMiss = dialogView.findViewById(R.id.disMiss);
                                disMiss.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                ImageView close = dialogView.findViewById(R.id.close);
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setContentView(dialogView);
                                dialog.show();
                            } else {
                                BoundSchollActivity.start(getActivity(), "signUp");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Posts the user id as the single map entry. On success it dismisses the given dialog and sets
     * signType to 1 on the shared bean. Failures are ignored, so the status dialog stays open and
     * the bean keeps its old state.
     */
    private void loadRecallData(final Dialog dialog, final SignUpBean signUpBean) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserInfoUtil.getInstance().getUserId());
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().recall(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        dialog.dismiss();
                        signUpBean.setSignType(1);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Builds a two-button confirmation. The positive button calls loadRecallData with the
     * fragment's dialog field, which is the status dialog from loadData. The negative button
     * closes only this alert.
     */
    public void showdialog(String msg, final SignUpBean signUpBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); //创建Dialog 对象，
        builder.setTitle("");//设置标题
        builder.setMessage(msg); //设置对话框的提示内容。
//        定义确定按钮 和取消按钮 。设置点击监听
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadRecallData(StudyFragment.this.dialog, signUpBean);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This dialog parameter is the alert itself, unlike the fragment field used by the
                // positive button.
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Fetches the class list, parses it with the inherited fromJsonList into ClassesBean items and
     * passes them to showDialog. A read failure is only printed and no dialog appears.
     */
    public void loadClassData() {
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getCLasses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String s = null;
                        try {
                            s = responseBody.string();
                            ArrayList<ClassesBean> list = StudyFragment.this.fromJsonList(s, ClassesBean.class);
                            showDialog(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }


                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Shows each class as one row in a vertical RecyclerView inside a no-title dialog. The
     * mKnowText view closes it, and setCancelable(true) also lets the back key close it.
     */
    public void showDialog(List<ClassesBean> list) {
        // A local dialog, separate from the dialog field, so opening the class list never replaces
        // the sign-up dialog that the recall flow depends on.
        final Dialog dialog = new Dialog(getActivity(), R.style.noTitleDialog);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_picture_dialog, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.mRecycler);
        TextView mKnowTxt = dialogView.findViewById(R.id.mKnowText);
        ClassesAdapter classesAdapter = new ClassesAdapter(getActivity(),list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(classesAdapter);
        mKnowTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Holds the list reference it is given. The row count is the list size, and each row shows the
     * class name at its position.
     */
    class ClassesAdapter extends RecyclerView.Adapter<ClassesAdapter.ViewHolder> {

        private Context context;
        private List<ClassesBean> classesBeans;

        public ClassesAdapter(Context context,List<ClassesBean> classesBeans){
            this.context = context;
            this.classesBeans = classesBeans;
        }
        @NonNull
        @Override
        public ClassesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated against the parent for layout parameters but not attached, because
            // RecyclerView attaches rows itself.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_look_class,viewGroup,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ClassesAdapter.ViewHolder viewHolder, int i) {
            // The row position indexes the list directly, so the list must not change size while
            // the adapter is showing it.
            viewHolder.mClassName.setText(classesBeans.get(i).getClassName());
        }

        @Override
        public int getItemCount() {
            return classesBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.mClassName)
            TextView mClassName;
            ViewHolder(View itemView) {
                super(itemView);
                // Binding goes through the holder's binding class, which fills mClassName from the
                // row view.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Static, so every instance shares the last value set by a student-info response. The feedback
     * and class-dynamic screens receive it when they are opened.
     */
    public static String kidName;
    private boolean networkAvailable;
    private BottomBar bottomBar;

    /**
     * Request code 0 matches the launch of HappyStudyActivity. Only RESULT_OK rebuilds the bottom
     * bar with item 2 checked, the same action as the "INTENT" event.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            bottomBar.setContainer(R.id.home_fragment).setFirstChecked(2).build();
        }
    }

    /**
     * Each listed id must exist in the fragment layout, including R.id.mRlOutClass, which has no
     * field of its own. The enrollment rows depend on the stored network flag. KET, messages,
     * avatar, mRlClass and mRlOutClass open with no check. Every other entry requires a non-empty
     * className.
     */
    @OnClick({R.id.kids_english, R.id.children_english, R.id.mFeedbackRela, R.id.mFood, R.id.mGame,
            R.id.mHappyStudy, R.id.mIcon,R.id.mhomeworkRela,R.id.mLessonRela,R.id.mStudyKET,R.id.mRlClass,R.id.mStateRela,R.id.study_message,
                R.id.mRlOutClass,R.id.mStudyContent,R.id.mStudyCatalogue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //儿童英语 报名
            case R.id.kids_english:
                if (networkAvailable){
                    // The two enrollment links share the base URL and path and differ only in the
                    // trailing value, "1" here and "2" for children_english.
                    CommonWebViewActivity.start(mActivity, Consts.mWebUrl + Consts.mUrlEnrollDetail + "1");
                }else {
                    ToastUtils.show("请检查网络");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                }
                break;
            //少儿英语 报名
            case R.id.children_english:
                if (networkAvailable){
                    CommonWebViewActivity.start(mActivity, Consts.mWebUrl + Consts.mUrlEnrollDetail + "2");
                }else {
                    ToastUtils.show("请检查网络");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                }
                break;
            //班级反馈
            case R.id.mFeedbackRela:
                if (!TextUtils.isEmpty(className)){
                    // Passes the static kidName, which the same response that set className has
                    // already filled.
                    ClassFeedbackActivity.start(getActivity(),kidName);
                }else {
                    ToastUtils.show("暂未给您分配班级，请耐心等候！");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                }
                break;
            case R.id.mStateRela:
                if (!TextUtils.isEmpty(className)){
                    ClazzDynamicActivity.start(getContext(),kidName);
                }else {
                    ToastUtils.show("暂未给您分配班级，请耐心等候！");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                }
                break;
            //吃货
            case R.id.mFood:
                if (!TextUtils.isEmpty(className)){
                    FoodActivity.start(getActivity());
                }else {
                    ToastUtils.show("暂未给您分配班级，请耐心等候！");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                }

                break;
            case R.id.mStudyKET:
                KetFirstActivity.start(getContext());
                break;
            case R.id.study_message:
                SchoolMessageActivity.start(getContext());
                break;
            //乐园小游戏
            case R.id.mGame:
                if (!TextUtils.isEmpty(className)) {
                    GameActivity.start(getContext());
                }else {
                    ToastUtils.show("暂未给您分配班级，请耐心等候！");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                }
                break;
            case R.id.mHappyStudy:
                if(!TextUtils.isEmpty(className)) {
                    // Started for a result with request code 0 so that onActivityResult can switch
                    // the bottom bar when this screen returns RESULT_OK.
                    startActivityForResult(new Intent(getContext(), HappyStudyActivity.class), 0);
                }else {
                    ToastUtils.show("暂未给您分配班级，请耐心等候！");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                }
                break;
            //点击头像
            case R.id.mIcon:
               HomeActivity2.start(getContext());
                break;
            case R.id.mStudyCatalogue:
                if(!TextUtils.isEmpty(className)) {
                    StudyCalendarActivity.start(getContext());
                }else {
                    ToastUtils.show("暂未给您分配班级，请耐心等候！");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                }
                break;
            case R.id.mStudyContent:
                if(!TextUtils.isEmpty(className)) {
                    // The second argument is a fixed title string passed to the study content
                    // screen.
                    StudyActivity.start(getContext(),"今日学习内容");
                }else {
                    ToastUtils.show("暂未给您分配班级，请耐心等候！");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                }
                break;
            case R.id.mhomeworkRela: //作业
                if (!TextUtils.isEmpty(className)){
                    HomeWorkActivity.start(getActivity());
                }else {
                    ToastUtils.show("暂未给您分配班级，请耐心等候！");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                }
                break;
            //课程
            case R.id.mLessonRela:
                if (!TextUtils.isEmpty(className)){
                    // Unlike most entries, this screen is started with a plain Intent rather than
                    // a static start helper.
                    startActivity(new Intent(getActivity(), TestActivity.class));
                }else {
                    ToastUtils.show("暂未给您分配班级，请耐心等候！");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                }
                break;
            //中教课
            case R.id.mRlClass:
                // Opens with no className check, so users without an assigned class can still
                // reach it.
                ChinaClassActivity.start(getActivity());
                break;
            //校外课程
            case R.id.mRlOutClass:
                // Opens with no className check, like mRlClass above.
                OutClassActivity.start(getActivity());
                break;
        }
    }

}
