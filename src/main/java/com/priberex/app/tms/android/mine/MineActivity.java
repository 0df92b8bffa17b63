/*
 * Runs the personal-center screen as four tab panels over one layout: a click stores the tab in
 * curIndex, and switchIsShow highlights that tab and shows its panel. onResume either sets up a
 * guest layout or loads the profile and share config from the server, keeping each fetch in
 * mCompositeSubscription and writing results back on the main thread. The help tab's feedback form
 * collects one type label, text and images picked against a limit of three, builds a multipart
 * body in feedback and posts it through importData. The translation tab looks up text in Query and
 * keeps the first translation in res, which translate_play and translateEvaluating reuse for audio
 * playback and pronunciation scoring. Settings entries ask for confirmation in dialogs before
 * clearing the cache, dialing or logging out.
 */
package com.priberex.app.tms.android.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eduhdsdk.tools.Tools;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.ImagePickerAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.FilterBean;
import com.priberex.app.tms.android.entity.PersonalBean;
import com.priberex.app.tms.android.login.AuthenticationActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.mine.model.AppShareBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.APPUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.DataCleanManager;
import com.priberex.app.tms.android.utils.FucUtil;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.HideNavBarUtil;
import com.priberex.app.tms.android.utils.KeyboardChangeListener;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.TypeLabelGridLayout;
import com.priberex.app.tms.android.web.CommonWebViewActivity;
import com.priberex.app.tms.android.widght.SelectDialog;
import com.priberex.app.tms.android.xml.XmlResultParser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.LanguageUtils;
import com.youdao.sdk.ydonlinetranslate.Translator;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.OnMultiCompressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人中心
 */

public class MineActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener,ImagePickerAdapter.onDeleteClickListener {

    /**
     * Confirmation dialog builder that each successful image compression in feedback creates anew;
     * only the latest one is kept.
     */
    private AlertDialog.Builder buliderDialog;
    /**
     * Request body last built by feedback. The no-image path sends it at once; the image path
     * sends it from the confirm dialog after compression succeeds.
     */
    private MultipartBody multipartBody;
    /**
     * Form builder that feedback replaces at the start of every call, so parts from an earlier
     * attempt are not carried into a new body.
     */
    private MultipartBody.Builder builder;
    private String category;
    /**
     * Class id from the loaded profile: 0 when the server returns an empty value, otherwise the
     * parsed integer.
     */
    private int classId;
    @BindView(R.id.content)
    EditText content;
    /**
     * Voice names and their values are read from resource arrays in initView.
     */
    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue;
    private MediaPlayer mediaPlayer;
    private SpeechEvaluator mIse;
    private SpeechSynthesizer mTts;
    /**
     * Request code for the preview screen. onActivityResult accepts a returned list for it only
     * when the result code is RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Request code shared by the camera and album launches. Results are appended only when it
     * comes with RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_SETTINGS = 1;
    /**
     * Position that onItemClick treats as the add tile; every other position opens the preview
     * screen.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_ITEM_Delete = 0;
    public static final int IMAGE_ITEM_Look = 0;
    @BindView(R.id.mine_Setting_tv)
    TextView mine_Setting_tv;
    @BindView(R.id.mPrivate)
    RelativeLayout mPrivate;
    @BindView(R.id.mVersionCode)
    TextView mVersionCode;
    @BindView(R.id.mVersion)
    RelativeLayout mVersion;
    @BindView(R.id.mCacheSize)
    TextView mCacheSize;
    @BindView(R.id.mCall)
    RelativeLayout mCall;
    @BindView(R.id.mClear)
    RelativeLayout mClear;
    @BindView(R.id.translate_result)
    LinearLayout translateResult;
    @BindView(R.id.translate_evaluating)
    ImageView translateEvaluate;
    @BindView(R.id.translate_play)
    ImageView translatePlay;
    private String language;
    private String result_level;
    @BindView(R.id.result)
    TextView result;
    /**
     * Created on the main thread during construction, so runnables posted from SDK callbacks run
     * where views can be touched. onDestroy empties its queue.
     */
    private Handler handler = new Handler();
    /**
     * Preferences that setParam reads for speed, pitch, volume and stream type.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Web share payload that share builds and the static share helpers read. It stays null until
     * the share dialog has been opened once.
     */
    private UMWeb web;
    KeyboardChangeListener softKeyboardStateHelper;
    /**
     * Plain launcher with no extras, so the screen always loads its own data in onResume.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MineActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_mine;
    }

    /**
     * Selected tab: "1" profile, "2" help, "3" translation, "4" settings. switchIsShow turns it
     * into the highlighted tab and the visible panel.
     */
    private String curIndex = "1";
    @BindView(R.id.mine_back_iv)
    ImageView mine_back_iv;    //返回

    @BindView(R.id.mine_head_iv)
    ImageView mine_head_iv;    //头像

    @BindView(R.id.mine_name_tv)
    TextView mine_name_tv;    //名称

    @BindView(R.id.mine_phone_tv)
    TextView mine_phone_tv;    //电话

    @BindView(R.id.mine_school_tv)
    TextView mine_school_tv;   //校区

    @BindView(R.id.mine_info_rl)
    RelativeLayout mine_info_rl;     //个人资料布局

    @BindView(R.id.mine_help_tv)
    TextView mine_help_tv;         //问题与反馈

    @BindView(R.id.mine_info_tv)
    TextView mine_info_tv;             //个人资料

    @BindView(R.id.mine_help_rl)
    RelativeLayout mine_help_rl;

    @BindView(R.id.mine_pwd_rl)
    RelativeLayout mine_pwd_rl;    //修改密码

    @BindView(R.id.mine_help1)
    TextView mine_help1;   //常见问题

    @BindView(R.id.mine_help2)
    TextView mine_help2;        //问题反馈

    @BindView(R.id.mine_problem_sv)
    ScrollView mine_problem_sv;

    @BindView(R.id.mine_feedback_sv)
    ScrollView mine_feedback_sv;

    @BindView(R.id.mine_translate_tv)
    TextView mine_translate_tv;    //翻译布局

    @BindView(R.id.mine_translate_ll)
    LinearLayout mine_translate_ll;

    @BindView(R.id.mLoginout)
    Button mLoginout;          //退出按钮

    @BindView(R.id.mine_setting_sv)
    LinearLayout mine_setting_sv; //设置界面

    @BindView(R.id.mine_share_tv)
    TextView mine_share_tv;

    @BindView(R.id.feedback_et)
    EditText feedbackEt;    //输入框

    @BindView(R.id.submit_btn)
    Button submit_btn;          //提交按钮

    /**
     * Profile parsed in loadMinePage. It stays null until the first successful load, which is why
     * the password click falls back to the stored mobile number.
     */
    private PersonalBean bean = null;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
            // Guest mode forces the help tab and styles it directly, without going through
            // switchIsShow. It hides the profile, password, call and logout entries, which need an
            // account.
            curIndex = "2";
            mine_info_tv.setVisibility(View.GONE);
            mine_info_rl.setVisibility(View.GONE);
            mine_help_tv.setTextSize(15);
            mine_help_tv.setBackground(getResources().getDrawable(R.mipmap.checked));
            mine_help_rl.setVisibility(View.VISIBLE);
            mine_pwd_rl.setVisibility(View.GONE);
            mCall.setVisibility(View.GONE);
            mLoginout.setVisibility(View.GONE);
        } else {
            // When logged in but offline, only a toast is shown and the data already on screen
            // stays as it was.
            if (Tools.isNetworkAvailable(this)) {
                loadMinePage();
                getUserInfoShare();
            } else {
                ToastUtils.show("请检查网络设置");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending translation runnables so that none of them touch views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The speech engines are stopped before they are destroyed, so no synthesis or evaluation
        // is still running when they are torn down.
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        if (mIse != null) {
            mIse.cancel();
            mIse.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Both input fields get the same layout listener. When the visible frame reaches the
        // bottom of the root view, the keyboard is taken as closed and the navigation bar is
        // hidden again.
        feedbackEt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                // Example: a root height of 2000 and a visible bottom of 2000 give 0, so the bar
                // is hidden. With a keyboard open the bottom might be 1200, giving 800, and the
                // step is skipped.
                if (heightDifference == 0) {
                    HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
                }
            }});
        // Lets the translation text wrap onto as many lines as it needs instead of scrolling
        // sideways.
        content.setHorizontallyScrolling(false);
        content.setMaxLines(Integer.MAX_VALUE);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the input hides the old result panel. This includes the clear done when
                // the translation tab is opened.
                if (TextUtils.isEmpty(content.getText().toString())){
                    translateResult.setVisibility(View.GONE);
                }
            }
        });
        content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard's Done action or a hardware Enter key starts a translation.
                // Returning false leaves the framework's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    Query();
                }
                return false;
            }
        });
        // Same keyboard-closed check as for the feedback input, attached to the translation input.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference == 0) {
                    HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
                }
            }
        });
        // The synthesizer reports its init code only to the log; the evaluator is created without
        // an init listener.
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        mIse = SpeechEvaluator.createEvaluator(this, null);
        mCloudVoicersEntries = getResources().getStringArray(R.array.voicer_cloud_entries);
        mCloudVoicersValue = getResources().getStringArray(R.array.voicer_cloud_values);
        mSharedPreferences = getSharedPreferences("com.iflytek.setting", MODE_PRIVATE);
        ButterKnife.bind(this);
        // Shows the version name on the settings entry; clicking the version entry repeats it in a
        // toast.
        String versionName = APPUtils.getVersionName(this);
        mVersionCode.setText(versionName);
    }

    @Override
    protected void initData() {
        // The label data must exist before setViewData hands it to the label grid, so these two
        // calls must stay in this order.
        loadSelectData();
        setViewData();
        selImageList = new ArrayList<>();
        // The adapter is given selImageList and maxImgCount. Later changes to the list are pushed
        // back to it through setImages.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        adapter.setOnDeleteClickListener(this);
        // Three columns match the limit of three feedback images.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // If the cache size cannot be computed, the label keeps its layout text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            mCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.mVersion, R.id.mCall, R.id.mClear, R.id.mLoginout, R.id.mPrivate, R.id.mine_back_iv, R.id.mine_head_iv, R.id.mine_info_tv, R.id.mine_help_tv, R.id.mine_share_tv,
            R.id.mine_Setting_tv, R.id.mine_help1, R.id.mine_help2, R.id.mine_pwd_rl, R.id.mine_translate_tv, R.id.submit_btn, R.id.translate_evaluating, R.id.translate_play,R.id.mCancelAccount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_back_iv:
                finish();
                break;
            case R.id.mine_head_iv:
                Intent intent1 = new Intent(this, PersonalDataActivity2.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("date", bean);
                startActivity(intent1);
                break;
            case R.id.mine_info_tv:
                curIndex = "1";
                switchIsShow();
                break;
            case R.id.mine_help_tv:
                curIndex = "2";
                switchIsShow();
                break;
            case R.id.mine_Setting_tv:
                curIndex = "4";
                switchIsShow();
                break;
            case R.id.mine_share_tv:
                // Sharing works only after getUserInfoShare has stored a share config; before
                // that, the click does nothing.
                if (appShareBean != null)
                    share(appShareBean);
                break;
            case R.id.mine_help1:
                // The two help sub-tabs swap size (17 versus 15) and color. Each shows either the
                // FAQ scroll view or the feedback form.
                mine_help1.setTextSize(17);
                mine_help2.setTextSize(15);
                mine_help1.setTextColor(getResources().getColor(R.color.white));
                mine_help2.setTextColor(getResources().getColor(R.color.color_transparent5));
                mine_problem_sv.setVisibility(View.VISIBLE);
                mine_feedback_sv.setVisibility(View.GONE);
                break;
            case R.id.mine_help2:
                mine_help1.setTextSize(15);
                mine_help2.setTextSize(17);
                mine_help1.setTextColor(getResources().getColor(R.color.color_transparent5));
                mine_help2.setTextColor(getResources().getColor(R.color.white));
                mine_problem_sv.setVisibility(View.GONE);
                mine_feedback_sv.setVisibility(View.VISIBLE);
                break;
            case R.id.mine_pwd_rl:
                // Uses the mobile number from the loaded profile when there is one, else the
                // number stored at login, and opens the verification screen with 2 as its mode
                // argument.
                AuthenticationActivity.start(this, 2, bean != null ? bean.getMobile() : UserInfoUtil.getInstance().getMobile());
                break;
            case R.id.mine_translate_tv:
                curIndex = "3";
                switchIsShow();
                // Clearing the input fires afterTextChanged, which hides any result left from an
                // earlier visit.
                content.setText("");
                break;
            case R.id.translate_evaluating:
                translateEvaluating();
                break;
            case R.id.translate_play:
                // Plays audio from the dictionary voice URL with the last translation appended.
                // res is set only by a successful Query.
                initMP3(musicBritish+res);
                break;
            case R.id.submit_btn:
                feedback();
                break;
            case R.id.mClear:
                setmClear("是否清除缓存？");
                break;
            case R.id.mCall:
                setmCall("是否拨打电话？");
                break;
            case R.id.mLoginout:
                loginout("是否退出登录？");
                break;
            case R.id.mPrivate:
                CommonWebViewActivity.start(this, Consts.mUrlPolicy);
                break;
            case R.id.mVersion:
                ToastUtils.show("您的当前版本是" + APPUtils.getVersionName(this));
                break;
            case R.id.mCancelAccount:
                cancelAccount();
                break;
        }
    }
    //注销账号
    private void cancelAccount() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("注销账号");
        builder.setMessage("若您需注销账户，请将注销账号信息和联系方式发送至邮箱support@app.example，并耐心等待客服处理");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Resets all four tabs to 13sp with no background, then highlights the one named by curIndex
     * at 15sp and shows only its panel. A value outside "1" to "4" leaves every tab plain and the
     * panels as they were.
     */
    private void switchIsShow() {
        mine_info_tv.setBackground(null);
        mine_help_tv.setBackground(null);
        mine_translate_tv.setBackground(null);
        mine_Setting_tv.setBackground(null);

        mine_info_tv.setTextSize(13);
        mine_help_tv.setTextSize(13);
        mine_translate_tv.setTextSize(13);
        mine_Setting_tv.setTextSize(13);

        if ("1".equals(curIndex)) {
            mine_info_tv.setTextSize(15);
            mine_info_tv.setBackground(getResources().getDrawable(R.mipmap.checked));
            mine_info_rl.setVisibility(View.VISIBLE);
            mine_help_rl.setVisibility(View.GONE);
            mine_translate_ll.setVisibility(View.GONE);
            mine_setting_sv.setVisibility(View.GONE);
        } else if ("2".equals(curIndex)) {
            mine_help_tv.setTextSize(15);
            mine_help_tv.setBackground(getResources().getDrawable(R.mipmap.checked));
            mine_info_rl.setVisibility(View.GONE);
            mine_help_rl.setVisibility(View.VISIBLE);
            mine_translate_ll.setVisibility(View.GONE);
            mine_setting_sv.setVisibility(View.GONE);
        } else if ("3".equals(curIndex)) {
            mine_translate_tv.setTextSize(15);
            mine_translate_tv.setBackground(getResources().getDrawable(R.mipmap.checked));
            mine_info_rl.setVisibility(View.GONE);
            mine_help_rl.setVisibility(View.GONE);
            mine_translate_ll.setVisibility(View.VISIBLE);
            mine_setting_sv.setVisibility(View.GONE);
        } else if ("4".equals(curIndex)) {
            mine_Setting_tv.setTextSize(15);
            mine_Setting_tv.setBackground(getResources().getDrawable(R.mipmap.checked));
            mine_info_rl.setVisibility(View.GONE);
            mine_help_rl.setVisibility(View.GONE);
            mine_translate_ll.setVisibility(View.GONE);
            mine_setting_sv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the profile page while the loading dialog is shown. onNext and onCompleted both
     * cancel the dialog, and onError cancels it before the base subscriber handles the error.
     */
    private void loadMinePage() {
        showLoadingDialog();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getMyPage2()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            cancelLoadingDialog();
                            String result = body.string();
                            Gson gson = new Gson();
                            // The parsed profile replaces bean, which later clicks such as the
                            // password entry read.
                            bean = gson.fromJson(result, PersonalBean.class);
                            GlideUtils.loadCirclePic(MineActivity.this, bean.getHeadimg(), mine_head_iv, com.priberex.app.tms.android.R.mipmap.mine_head, com.priberex.app.tms.android.R.mipmap.mine_head);
                            // A missing child name falls back to a fixed display name. A missing
                            // mobile number or school leaves the layout text unchanged.
                            if (!TextUtils.isEmpty(bean.getKidName())) {
                                mine_name_tv.setText(bean.getKidName());
                            } else {
                                mine_name_tv.setText("Thomas");
                            }
                            if (!TextUtils.isEmpty(bean.getMobile())) {
                                mine_phone_tv.setText(bean.getMobile());
                            }
                            if (!TextUtils.isEmpty(bean.getSchoolName())) {
                                // The school line joins province, city, district and school name
                                // with no separators; for example, parts A, B, C and D give the
                                // prefix followed by ABCD.
                                mine_school_tv.setText("当前校区：" + bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getSchoolName());
                            }
                            if (TextUtils.isEmpty(bean.getClassId())) {
                                classId = 0;
                            } else {
                                classId = Integer.parseInt(bean.getClassId());
                            }
                            bean.getIdentity();

                        } catch (IOException e) {
                        }

                    }
                });
        // Kept with the activity's other subscriptions in mCompositeSubscription.
        this.mCompositeSubscription.add(subscription);
    }


    private ArrayList<ImageItem> images = null;
    private int maxImgCount = 3;
    /**
     * Base URL for dictionary audio; the play button appends the current translation text to it.
     */
    private String musicBritish = Consts.mBaseUrl + "m/files/seed/dictvoice/";

    private AppShareBean appShareBean;

    /**
     * Stores the server's share config in appShareBean. When offline it shows a centered toast and
     * keeps any earlier config.
     */
    public void getUserInfoShare() {
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getUserInfoShare()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String result = body.string();
                            Gson gson = new Gson();
                            appShareBean = gson.fromJson(result, AppShareBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        this.mCompositeSubscription.add(subscription);
    }

    /**
     * Only a successful share gives the user feedback; start, error and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    private Dialog dialog;

    /**
     * Builds the web payload from the share config, then opens a cancelable dialog whose two tiles
     * get listeners made by factory classes that receive this activity.
     */
    private void share(AppShareBean appShareBean) {
        //分享图片
        String shareContent = appShareBean.getShareContent();
        String shareTitle = appShareBean.getShareTitle();
        String shareUrl = appShareBean.getShareUrl();
        String sharePicture = appShareBean.getSharePicture();
        UMImage thumb = new UMImage(this, sharePicture);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        // Stored in the web field because the static share helpers read it from the activity.
        web = new UMWeb(shareUrl);  //分享网页
        web.setTitle(shareTitle); //分享标题
        web.setThumb(thumb); //分享图片
        web.setDescription(shareContent);
        dialog = new Dialog(this, R.style.noTitleDialog);
        View conentView = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
        LinearLayout mPeng = (LinearLayout) conentView.findViewById(R.id.mPeng);
        LinearLayout mWx = (LinearLayout) conentView.findViewById(R.id.mWx);
        mPeng.setOnClickListener(MineActivityShareFirstListener.create(this));
        mWx.setOnClickListener(MineActivityShareSecondListener.create(this));
        dialog.setCancelable(true);
        dialog.setContentView(conentView);
        dialog.show();
    }

    /**
     * Static, so it receives the activity as a parameter and reads that activity's web and
     * shareListener; share must therefore have run first. Without a token the user is only asked
     * to log in.
     */
    static void shareToMoments(MineActivity activity, View v) {
            if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) || "".equals(UserInfoUtil.getInstance().getToken())) {
                ToastUtils.show("登录后才能分享哦");
            } else {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(activity.web)
                        .setCallback(activity.shareListener)
                        .share();
            }

    }

    /**
     * Same as shareToMoments, but targets the WEIXIN platform instead of WEIXIN_CIRCLE.
     */
    static void shareToWeChat(MineActivity activity, View v) {
            if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) || "".equals(UserInfoUtil.getInstance().getToken())) {
                ToastUtils.show("登录后才能分享哦");
            } else {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(activity.web)
                        .setCallback(activity.shareListener)
                        .share();
            }

    }

    private List<FilterBean> typeLabelLists;

    @BindView(R.id.lgl_label)
    TypeLabelGridLayout lglLabel;

    /**
     * Builds one label group with four feedback types. feedback later maps each picked label to
     * fdType 1 to 4 in this same order.
     */
    public void loadSelectData() {
        typeLabelLists = new ArrayList<>();
        List<FilterBean.TableMode> tableModes = new ArrayList<>();
        tableModes.add(new FilterBean.TableMode("操作问题"));
        tableModes.add(new FilterBean.TableMode("页面问题"));
        tableModes.add(new FilterBean.TableMode("卡顿/闪退"));
        tableModes.add(new FilterBean.TableMode("其他问题"));
        typeLabelLists.add(new FilterBean("反馈类型", new FilterBean.TableMode(""), tableModes));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setViewData() {
        // Single selection and four columns put all four labels in one row.
        lglLabel.setMulEnable(false);
        lglLabel.setColumnCount(4);
        lglLabel.setLabelBg(R.drawable.flow_popup2);
        lglLabel.setLabelColor(R.color.color_popup2);
        lglLabel.setGridData(typeLabelLists);
    }

    private ArrayList<ImageItem> selImageList; //当前选择所有图片
    private ImagePickerAdapter adapter;


    @Override
    public void onDelete(View view, int position) {//删除按钮
        selImageList.remove(position);
        adapter.setImages(selImageList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//选择图片
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else {
            if (resultCode == ImagePicker.RESULT_CODE_BACK) {//删除图片
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (images != null) {
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }

                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        if (position != IMAGE_ITEM_ADD) {
            //查看大图
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            //选择图片
            View popupView = LayoutInflater.from(this).inflate(R.layout.buttom_pop, null);
            final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation((View) findViewById(R.id.recyclerView), Gravity.BOTTOM, 0, 0);  //需要指定Gravity，默认情况是center.
            // Dims the window while the popup is shown; the dismiss listener restores it.
            lightoff();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            View cream = popupView.findViewById(R.id.cream);
            View picture = popupView.findViewById(R.id.picture);
            cream.setOnClickListener(MineActivityPopupFirstListener.create(this, popupWindow));
            picture.setOnClickListener(MineActivityPopupSecondListener.create(this, popupWindow));
        }

    }

    /**
     * The limit is what remains of three; for example, with one image already chosen the picker
     * allows two more. The extra flag makes the picker open the camera directly.
     */
    static void takePhoto(MineActivity activity, PopupWindow popupWindow, View v) {
                ImagePicker.getInstance().setSelectLimit(activity.maxImgCount - activity.selImageList.size());
                Intent intent = new Intent(activity, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                activity.startActivityForResult(intent, REQUEST_CODE_SELECT);
                popupWindow.dismiss();
                activity.lighton();
    }

    /**
     * Same limit rule as takePhoto, but opens the album grid without the camera flag.
     */
    static void pickFromAlbum(MineActivity activity, PopupWindow popupWindow, View v) {
                ImagePicker.getInstance().setSelectLimit(activity.maxImgCount - activity.selImageList.size());
                Intent intent = new Intent(activity, ImageGridActivity.class);
                activity.startActivityForResult(intent, REQUEST_CODE_SELECT);
                popupWindow.dismiss();
                activity.lighton();
    }

    /*点击加号出现窗口背景*/
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity. It can run twice, from the popup helpers and from the dismiss
     * listener, with the same fixed result.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Shows the dialog only while the activity is not finishing, but returns it either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this,
                com.priberex.app.tms.android.R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Validates first: a type label and some text are both required. Without images the body is
     * built and sent at once. With images, a body that includes the picture parts is built, the
     * files are compressed, and only if compression succeeds does a confirm dialog send it.
     */
    private void feedback() {
        this.builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<String> labelData = lglLabel.getLabelData();
        if (labelData.size() <= 0) {
            ToastUtils.show("请选择反馈类型再试哦");
            return;
        }
        for (int i = 0; i < labelData.size(); i++) {
            // Each label entry is cut after its fifth character and the rest is matched against
            // the four label names. An entry that matches none adds no fdType part.
            String s = labelData.get(i).substring(5);
            if ("操作问题".equals(s)) {
                this.builder.addFormDataPart("fdType", "1");
            } else if ("页面问题".equals(s)) {
                this.builder.addFormDataPart("fdType", "2");
            } else if ("卡顿/闪退".equals(s)) {
                this.builder.addFormDataPart("fdType", "3");
            } else if ("其他问题".equals(s)) {
                this.builder.addFormDataPart("fdType", "4");
            }
        }
        String s = feedbackEt.getText().toString();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.show("请输入反馈意见后再试哦");
            return;
        }
        this.builder.addFormDataPart("fdContent", s);
        this.builder.addFormDataPart("userName", UserInfoUtil.getInstance().getUserName());
        this.builder.addFormDataPart("userPhone", UserInfoUtil.getInstance().getMobile());
        ArrayList<File> files = new ArrayList<>();
        // Each selected image becomes a file part named pictures, using the file's name and the
        // octet-stream type.
        if (selImageList != null && selImageList.size() > 0) {
            for (ImageItem imageItem : selImageList) {
                files.add(new File(imageItem.path));
            }

            for (File file : files) {
                this.builder.addFormDataPart("pictures", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            multipartBody = this.builder.build();
        } else {
            multipartBody = this.builder.build();
            importData(multipartBody);
        }

        // If compression fails, only a toast is shown and nothing is sent.
        if (files.size() > 0) {
            compressFiles(files, new OnMultiCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(List<File> fileList) {
                    buliderDialog = new AlertDialog.Builder(MineActivity.this);
                    buliderDialog.setMessage("确定提交反馈");
                    buliderDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // multipartBody is the body built before compression started. A second
                            // feedback() call before this confirm would replace it.
                            importData(multipartBody);
                            dialog.dismiss();
                        }
                    });
                    buliderDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    buliderDialog.create().show();

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.show("图片处理失败，请重试");
                }
            });
        }
    }

    /**
     * Posts the multipart feedback. On a response it shows the server text, then a thank-you
     * toast, and closes the screen.
     */
    private void importData(MultipartBody multipartBody) {
        // When offline nothing is sent, and the form stays filled so the user can try again.
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检查网络设置");
            return;
        }
        showLoadingDialog("加载中...");
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getFeedback2(multipartBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // 响应体只能读取一次
                            String responseText = body.string();
                            Log.d("=====", "onNext: " + responseText);
                            ToastUtils.show(responseText);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Runs even when reading the body fails, so the screen closes after any
                        // response.
                        cancelLoadingDialog();
                        ToastUtils.show("谢谢您提的宝贵建议");
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        finish();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Looks up the input with automatic source and target languages. Results arrive through the
     * listener and are posted to handler before any view is touched; the first translation is
     * shown and kept in res for playback and evaluation.
     */
    public void Query() {
        Language langFrom = LanguageUtils.getLangByName("自动");
        Language langTo = LanguageUtils.getLangByName("自动");
        TranslateParameters tps = new TranslateParameters.Builder().source("TomasEnglish-master").from(langFrom).to(langTo).build();
        Translator translator = Translator.getInstance(tps);
        if (TextUtils.isEmpty(content.getText().toString())) {
            ToastUtils.show("请输入需要翻译的文本内容");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            translateResult.setVisibility(View.GONE);
        } else {
            //有道翻译
            translator.lookup(content.getText().toString(), "requestId", new TranslateListener() {
                @Override
                public void onResult(Translate result, String input, String requestId) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<Translate> res = new ArrayList<>();
                            res.add(result);
                            translateResult.setVisibility(View.VISIBLE);
                            // Only the first entry of the translation list is used; the batch
                            // callback below stays empty because only single lookups are made.
                            MineActivity.this.result.setText(result.getTranslations().get(0));
                            MineActivity.this.res = result.getTranslations().get(0);
                        }
                    });
                }

                @Override
                public void onResult(List<Translate> result, List<String> input, List<TranslateErrorCode> errorCode, String requestId) {

                }

                @Override
                public void onError(TranslateErrorCode error, String requestId) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failed lookup hides the panel, so a result from an earlier query
                            // is not left on screen.
                            translateResult.setVisibility(View.GONE);
                            ToastUtils.show("翻译失败，请稍后再试");
                        }
                    });
                }
            });
        }
    }

    /**
     * Raw result of the last evaluation; it is cleared before each new run.
     */
    private String mLastResult;
    /**
     * Text of the last translation. translate_play plays it, and evaluation uses it as the
     * reference text.
     */
    private String res;
    /**
     * Preferences file that setParams reads for the evaluator settings.
     */
    private static final String PREFER_NAME = "ise_settings";
    /**
     * Engine choice read by setParam; with "cloud", the branch that sets voice and preference
     * values is taken.
     */
    private String mEngineType = "cloud";
    private String voicer = "x2_chaoge";
    private static final String TAG = "MineActivity";

    /**
     * Needs input text and a created evaluator. It resets the last result, applies the settings
     * and starts evaluation against res. When start returns 0, it feeds the bundled isetest.wav
     * audio in one write and stops, so scoring runs on that file and the score arrives in
     * mEvaluatorListener.
     */
    private void translateEvaluating() {
        if (TextUtils.isEmpty(content.getText().toString())) {
            ToastUtils.show("请输入需要翻译的文本内容");
        } else {
            if (null == mIse) {
                return;
            }
            mLastResult = null;
            setParams();
            int ret = mIse.startEvaluating(res, null, mEvaluatorListener);
            if (ret == 0) {
                byte[] audioData = FucUtil.readAudioFile(MineActivity.this, "isetest.wav");
                if (null != audioData) {
                    try {
                        new Thread();
                        // Short pause on the calling thread between startEvaluating and writing
                        // the audio.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Log.d(TAG, "InterruptedException :" + e);
                    }

                    // 写入音频数据
                    mIse.writeAudio(audioData, 0, audioData.length);
                    mIse.stopEvaluating();
                }
            }
            // Shown whether or not evaluation started.
            ToastUtils.show("请跟读");
        }
    }

    /**
     * Clears every earlier synthesizer parameter first, so values from another engine mode do not
     * remain. It then sets engine, voice and prosody from preferences, each defaulting to 50, and
     * saves audio as PCM under msc on external storage.
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        if (mEngineType.equals("cloud")) {
            // 根据合成引擎设置相应参数
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("tts_data_notify", "1");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", mSharedPreferences.getString("speed_preference", "50"));
            //设置合成音调
            mTts.setParameter("pitch", mSharedPreferences.getString("pitch_preference", "50"));
            //设置合成音量
            mTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
        } else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");
        }
        //设置播放器音频流类型
        mTts.setParameter("stream_type", mSharedPreferences.getString("stream_preference", "3"));
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");
        // 设置音频保存格式和路径
        mTts.setParameter("audio_format", "pcm");
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }

    /**
     * Reads evaluator settings with these defaults: en_us, read_sentence, plain, silence limits of
     * 5000 and 1800, and a timeout of -1. language, category and result_level are also kept in
     * fields. audio_source is set to -1, and translateEvaluating supplies the audio itself through
     * writeAudio.
     */
    private void setParams() {
        // 读取设置参数
        SharedPreferences pref = getSharedPreferences(PREFER_NAME, MODE_PRIVATE);
        language = pref.getString("language", "en_us");
        category = pref.getString("category", "read_sentence");
        result_level = pref.getString("result_level", "plain");
        String vadBos = pref.getString("vad_bos", "5000");
        String vadEos = pref.getString("vad_eos", "1800");
        String speechTimeout = pref.getString("speech_timeout", "-1");

        mIse.setParameter("language", language);

        mIse.setParameter("category", category);

        mIse.setParameter("text_encoding", "utf-8");
        mIse.setParameter("vad_bos", vadBos);
        mIse.setParameter("vad_eos", vadEos);
        mIse.setParameter("speech_timeout", speechTimeout);
        mIse.setParameter("result_level", result_level);

        // 设置音频保存格式和路径
        mIse.setParameter("audio_format", "wav");
        mIse.setParameter("ise_audio_path", Environment.getExternalStorageDirectory().getAbsolutePath() + "/msc/ise.wav");

        mIse.setParameter("audio_source", "-1");
    }

    /**
     * The init code goes only to the log; a failed init is not reported to the user.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
        }
    };
    /**
     * Synthesizer callbacks. onSpeakProgress builds a span over res from beginPos to endPos, and
     * onEvent logs the buffer for event type 21001.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {


        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            SpannableStringBuilder style = new SpannableStringBuilder(res);
            Log.e(TAG, "beginPos = " + beginPos + "  endPos = " + endPos);
            style.setSpan(new BackgroundColorSpan(Color.RED), beginPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 合成音频数据回调
            if (21001 == eventType) {
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog", "buf is =" + buf);
            }
        }
    };
    /**
     * Evaluator callbacks: only the last result is scored, an error re-enables the evaluate
     * button, and the other callbacks only log.
     */
    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {
        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {

            if (isLast) {
                // Only the final result is read for the complete XML.
                String res = result.getResultString();
                StringBuffer sb = new StringBuffer();
                sb.append(res);
                String resultText = sb.toString();

                MineActivity.this.mLastResult = resultText + "";
                if (!TextUtils.isEmpty(mLastResult)) {
                    XmlResultParser resultParser = new XmlResultParser();
                    // The parser's text is cut after the three-character 总分： marker and parsed as
                    // a float, then multiplied by 20 and formatted with two decimals; for example,
                    // 4.25 becomes "85.00" and 3.5 becomes "70.00".
                    String results = resultParser.parse(mLastResult).toString();
                    String msub = results.substring(results.indexOf("总分：") + 3);
                    Float score = Float.valueOf(msub);
                    Float total = score * 20;
                    DecimalFormat decimalFormat = new DecimalFormat(".00");
                    ToastUtils.show( decimalFormat.format(total));
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                }
            }
        }

        @Override
        public void onError(SpeechError error) {
            translateEvaluate.setEnabled(true);
        }

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Log.d(TAG, "evaluator begin");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "evaluator stoped");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data_no_use) {
            // Logs the length of each audio chunk; the volume value is not used.
            Log.d(TAG, "返回音频数据：" + data_no_use.length);
        }
    };



    /**
     * Keeps a single player: any earlier one is stopped and released before a new one is made.
     * With a path it prepares asynchronously and starts in onPrepared; a null path leaves the new
     * player idle.
     */
    public void initMP3(String path) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {

            mediaPlayer.reset();
            if (path != null) {  //判空处理
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        // 准备完成后开始播放
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }

                    }
                });
            }


            // Returning false from this listener makes MediaPlayer go on to call the completion
            // listener after an error.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    //播放错误时调用
                    return false;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    //播放音频完成时调用
                }
            });


        } catch (IOException e) {
            // Failures from setDataSource end up here; the player stays allocated until the next
            // call or onDestroy.
            e.printStackTrace();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    /**
     * On confirm, the server logout is requested, local user data is cleared, other screens are
     * told through the USER_TYPE_CHANGE event, and the login screen opens before this one
     * finishes. The local steps do not wait for the server call.
     */
    public void loginout(String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                getLogOut();
                UserInfoSaveUtils.clearInfo();
                EventBus.getDefault().post("USER_TYPE_CHANGE");
                LoginActivity2.loginOutStart(MineActivity.this);
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * After clearing, the cache size is measured again so the label shows what remains.
     */
    public void setmClear(String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DataCleanManager.clearAllCache(MineActivity.this);
                try {
                    String totalCacheSize = DataCleanManager.getTotalCacheSize(MineActivity.this);
                    mCacheSize.setText(totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Asks for confirmation before handing a fixed service number to callPhone.
     */
    public void setmCall(String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callPhone("010-55501234");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Server logout that is skipped when offline and whose response is ignored; loginout clears
     * local data either way.
     */
    private void getLogOut() {
        if (!Tools.isNetworkAvailable(this)) {
            return;
        }
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getLogOut()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {


                    }

                });
        this.mCompositeSubscription.add(subscription);

    }

}
