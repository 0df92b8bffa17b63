/*
 * Collects a feedback submission and posts it as a multipart form. The user picks a feedback type
 * from a label grid, types up to 200 characters and attaches up to three images through a bottom
 * popup and the image picker. On submit, onViewClicked turns the chosen labels into numeric fdType
 * parts, adds the text and user details, and builds the body. With no images, importData sends it
 * at once. With images, compressFiles runs first and a confirmation dialog sends it. selImageList
 * is shared with the adapter and kept in step by onDelete and onActivityResult.
 */
package com.priberex.app.tms.android.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.ImagePickerAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.FilterBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.TypeLabelGridLayout;
import com.priberex.app.tms.android.widght.SelectDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.OnMultiCompressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe 意见反馈
 */
public class MessageFeedback extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, ImagePickerAdapter.onDeleteClickListener {

    /**
     * onItemClick compares the tapped position with this value: -1 opens the add-image popup, and
     * any other position opens the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_ITEM_Delete = 0;
    public static final int IMAGE_ITEM_Look = 0;

    /**
     * 请求选择图片
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 请求预览图片
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * These fields are filled by MessageFeedback_ViewBinding and set back to null when it unbinds,
     * so they are only usable between binding and unbinding.
     */
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.numberText)
    TextView numberText;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.lgl_label)
    TypeLabelGridLayout lglLabel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled by loadSelectData, which initData must call before setViewData hands the list to the
     * label grid.
     */
    private List<FilterBean> typeLabelLists;
    private AlertDialog.Builder buliderDialog;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> images = null;
    /**
     * The same list instance is given to the adapter; onDelete and onActivityResult change it and
     * then pass it back through setImages.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Caps the adapter and sets the picker limit: with 1 image chosen, the picker allows 3 - 1 = 2
     * more.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    /**
     * Replaced on every submit tap, so parts added before an earlier validation failure never
     * reach a later request.
     */
    private MultipartBody.Builder builder;
    /**
     * Kept in a field because the confirmation dialog's listener runs later and sends the body
     * built at tap time.
     */
    private MultipartBody multipartBody;

    @Override
    protected int getContentView() {
        return R.layout.activity_message_feedback;
    }

    @Override
    protected void initView() {
        titleName.setText("意见反馈");
        feedbackEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Selection bounds are read after the edit, so in the over-limit branch editStart
                // - 1 is the last character typed.
                editStart = feedbackEt.getSelectionStart();
                editEnd = feedbackEt.getSelectionEnd();
                // Example: 57 characters show as "57/200".
                String mString = String.valueOf(temp.length()) + "/200";
                numberText.setText(mString);
                // Exactly 200 turns the counter red and below 200 turns it grey. Above 200, one
                // character is cut before the cursor, for example delete(200, 201) with the cursor
                // at 201, and the cursor goes back to 200. setText runs this watcher again on the
                // trimmed text.
                if (temp.length() == 200) {
                    numberText.setTextColor(Color.parseColor("#ff0000"));
                } else if (temp.length() > 200) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    feedbackEt.setText(s);
                    feedbackEt.setSelection(tempSelection);
                } else {
                    numberText.setTextColor(Color.parseColor("#999999"));
                }

            }
        });
    }

    @Override
    protected void initData() {
        loadSelectData();
        setViewData();
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        adapter.setOnDeleteClickListener(this);

        // Three columns, so the grid shows up to three thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.back, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit_btn:
                //提交反馈
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                List<String> labelData = lglLabel.getLabelData();
                // Without a selected type, nothing is built further or sent.
                if (labelData.size() <= 0) {
                    ToastUtils.show("请选择反馈类型再试哦");
                    return;
                }
                for (int i = 0; i < labelData.size(); i++) {
                    // The first five characters of each label are dropped before matching. The
                    // four names map to codes 1 to 4, in the order loadSelectData adds them. Each
                    // match adds another fdType part, and a label matching none adds nothing.
                    String substring = labelData.get(i).substring(5);
                    if ("操作问题".equals(substring)) {
                        builder.addFormDataPart("fdType", "1");

                    } else if ("页面问题".equals(substring)) {
                        builder.addFormDataPart("fdType", "2");

                    } else if ("卡顿/闪退".equals(substring)) {
                        builder.addFormDataPart("fdType", "3");

                    } else if ("其他问题".equals(substring)) {
                        builder.addFormDataPart("fdType", "4");

                    }
                }
                //用户输入的反馈内容
                String strContent = feedbackEt.getText().toString();
                // An empty text returns here after the fdType parts were added, but that builder
                // is dropped, since the next tap makes a new one.
                if (TextUtils.isEmpty(strContent)) {
                    ToastUtils.show("请输入反馈意见后再试哦");
                    return;
                }
                //用户输入的反馈内容
                builder.addFormDataPart("fdContent", strContent);
                builder.addFormDataPart("userName", UserInfoUtil.getInstance().getUserName());
                //用户的联系方式
                builder.addFormDataPart("userPhone", UserInfoUtil.getInstance().getMobile());
                //图片file文件 集合
                ArrayList<File> files = new ArrayList<>();
                // Each selected image becomes a "pictures" part under its file name with a generic
                // binary media type.
                if (selImageList != null && selImageList.size() > 0) {
                    for (ImageItem imageItem : selImageList) {
                        files.add(new File(imageItem.path));
                    }

                    for (File file : files) {
                        builder.addFormDataPart("pictures", file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"),
                                        file));
                    }
                    multipartBody = builder.build();
                } else {
                    // Without images, the request goes out immediately, with no confirmation or
                    // loading dialog.
                    multipartBody = builder.build();
                    importData(multipartBody);
                }
                // files has entries only in the image branch above, so compression and the
                // confirmation step apply only when images are attached.
                if (files.size() > 0) {
                    compressFiles(files, new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure nothing is sent, and the user can tap submit again.
                            ToastUtils.show("图片处理失败，请重试");
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            // The confirm button shows the loading dialog and sends the stored
                            // multipartBody. The cancel button only closes the dialog, and nothing
                            // is sent.
                            buliderDialog = new AlertDialog.Builder(MessageFeedback.this);
                            buliderDialog.setTitle("提示?");
                            buliderDialog.setMessage("确定提交反馈");
                            buliderDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showLoadingDialog("加载中...");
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
                    });


                }


                break;


        }
    }

    //请求提交反馈接口
    private void importData(MultipartBody build) {
        // The request runs on the IO scheduler and its callbacks run on the main thread. The
        // subscription is added to mCompositeSubscription together with the base activity's other
        // subscriptions.
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().getFeedback(build)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is closed before NetWorkSubscriber's own error
                        // handling runs.
                        cancelLoadingDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        // If reading the body fails, the error is only printed, and the thank-you
                        // toast and finish still follow.
                        try {
                            // the body can only be read once
                            String result = body.string();
                            Log.d("=====", "onNext: " + result);
                            ToastUtils.show(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        cancelLoadingDialog();
                        ToastUtils.show("谢谢您提的宝贵建议");
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        // The screen closes only after a response arrives, never on error.
                        finish();

                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Builds one "反馈类型" group with four options. These names must stay equal to the strings
     * onViewClicked matches after its five-character cut.
     */
    public void loadSelectData() {
        typeLabelLists = new ArrayList<>();
        List<FilterBean.TableMode> tableMod1 = new ArrayList<>();
        tableMod1.add(new FilterBean.TableMode("操作问题"));
        tableMod1.add(new FilterBean.TableMode("页面问题"));
        tableMod1.add(new FilterBean.TableMode("卡顿/闪退"));
        tableMod1.add(new FilterBean.TableMode("其他问题"));
        FilterBean filterBean = new FilterBean("反馈类型", new FilterBean.TableMode(""), tableMod1);
        typeLabelLists.add(filterBean);
    }

    /**
     * 设置反馈类型标签
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setViewData() {
        // Four columns, one per option added in loadSelectData, with the flow_popup background on
        // each label.
        lglLabel.setMulEnable(false);
        lglLabel.setColumnCount(4);
        lglLabel.setLabelBg(R.drawable.flow_popup);
        lglLabel.setGridData(typeLabelLists);
    }

    /**
     * 弹出弹框时 让屏幕变暗
     */
    private void lightoff() {
        // Dims the whole activity window while the bottom popup is shown. lighton restores alpha
        // 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0完全透明，1完全不透明
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * 关闭时 恢复正常
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDelete(View view, int position) {
        //移除刚才选择的图片
        selImageList.remove(position);
        adapter.setImages(selImageList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview returns come back with RESULT_CODE_BACK, and new selections come back with
        // RESULT_CODE_ITEMS. Each result code is accepted only with its matching request code.
        if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //在已选择的图片上点击，预览多张图片的返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the full remaining list, so it replaces the selection
                    // instead of being appended.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }

            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended. The limit set before launch keeps the total at
                    // maxImgCount or below, for example 2 + 1 = 3.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //点击添加图片
                final View popupView = LayoutInflater.from(MessageFeedback.this).inflate(R.layout.buttom_pop, null);
                final PopupWindow window = new PopupWindow(popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                //设置点击窗口外边窗口消失
                window.setOutsideTouchable(true);
                //将窗口显示在底部
                window.showAtLocation((View) findViewById(R.id.recyclerView), Gravity.BOTTOM, 0, 0);
                //设置消失的事件
                lightoff();
                // The dismiss listener restores brightness however the popup closes, including a
                // tap outside.
                window.setOnDismissListener(() -> lighton());
                View cream = popupView.findViewById(R.id.cream);
                View picture = popupView.findViewById(R.id.picture);
                cream.setOnClickListener(v -> {
                    //拍照
                    //打开选择,本次允许选择的数量
                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                    Intent intent = new Intent(MessageFeedback.this, ImageGridActivity.class);
                    // The camera option differs from the album option only by this extra set to
                    // true.
                    intent.putExtra("TAKE", true);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                    window.dismiss();
                    lighton();
                });
                picture.setOnClickListener(v -> {
                    //打开照片
                    //打开选择,本次允许选择的数量
                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                    Intent intent = new Intent(MessageFeedback.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                    window.dismiss();
                    lighton();
                });
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(MessageFeedback.this, ImagePreviewDelActivity.class);
                // The preview receives all current images, the tapped index and EXTRA_FROM_ITEMS.
                // Its result is handled by the REQUEST_CODE_PREVIEW branch of onActivityResult.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Shows the dialog only while the activity is not finishing, but returns it either way so the
     * caller can still hold or dismiss it.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

}
