/*
 * Edits one field of a child's profile. initData reads which field (msg), its current value and
 * related names from the launching Intent. Submit sends the edited value through getEditKid. On
 * success the body is read and discarded, the activity finishes with RESULT_CANCELED, and "UPDATE"
 * is posted on the default EventBus once the stream completes. On failure a toast appears and the
 * screen stays open.
 */
package com.priberex.app.tms.android.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息编辑页面
 */
public class DataEditActivity extends BaseActivity {

    private static final String TAG = "DataEditActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title_tv;

    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.change_et)
    EditText changeEt;

    private Intent intent;
    /**
     * msg names the profile field being edited and becomes the map key its new value is sent
     * under.
     */
    private String msg, title, nickName,parentName1,kidName1;
    private String kidId;
    private int x;
    private String content;

    /**
     * The map lives as long as the activity, so keys put on an earlier submit remain on the next
     * one until the same key is put again.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        kidId = intent.getStringExtra("kidId");
        msg = intent.getStringExtra("msg");
        title = intent.getStringExtra("title");
        parentName1 = intent.getStringExtra("parentName");
        nickName = intent.getStringExtra("nickname");
        content = intent.getStringExtra("content");
        kidName1 = intent.getStringExtra("kidName");
        // The field's current value prefills the editor; a missing "content" extra leaves it
        // empty.
        changeEt.setText(content);
        title_tv.setText(title);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_data_edit;
    }

    @OnClick({R.id.back, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit_btn://编辑提交
                // This local shadows the content field, which keeps the original value.
                String content = changeEt.getText().toString();
                map.put("kidId", kidId);
                map.put("id", UserInfoUtil.getInstance().getUserId());
                // With msg "address", the map ends up as kidId, id, address=<typed text> and
                // kidName. A missing msg extra stores the text under a null key, which HashMap
                // accepts.
                map.put(msg, content);
                // Editing a child name or English name also sends the nickname; editing the parent
                // name or address also sends the child's name.
                if ("kidName".equals(msg) || "englishName".equals(msg)) {
                    map.put("nickname", nickName);
                }
                if ("parentName".equals(msg) || "address".equals(msg)) {
                    map.put("kidName", kidName1);
                }
                Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                        .getEditKid(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetWorkSubscriber<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    responseBody.string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Success finishes with RESULT_CANCELED; the change is announced
                                // by the "UPDATE" post in onCompleted.
                                setResult(RESULT_CANCELED);
                                finish();

                            }

                            @Override
                            public void onCompleted() {
                                // Runs after onNext, by which time finish() has already been
                                // called.
                                EventBus.getDefault().post("UPDATE");
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // The screen stays open with the typed text, so the user can
                                // submit again.
                                Toast.makeText(DataEditActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                // Tracked in the base class's mCompositeSubscription.
                mCompositeSubscription.add(subscription);
                break;
        }
    }
}
