package com.priberex.app.tms.android.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.paradigm.botlib.Message;
import com.paradigm.botlib.MessageContentText;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;

/**
 * 客服: the customer-service chat. Each text the user sends becomes a bot-library text message and
 * is drawn in the chat list by MyTextMessageItemProvider. The bot service itself can't be reached
 * here, so no answers arrive.
 */
public class CustomerActivity extends BaseActivity {

    @BindView(R.id.mMessageList)
    LinearLayout mMessageList;
    @BindView(R.id.mInput)
    EditText mInput;
    @BindView(R.id.mSend)
    Button mSend;

    private final MyTextMessageItemProvider textProvider = new MyTextMessageItemProvider();

    @Override
    protected int getContentView() {
        return R.layout.activity_customer;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.mSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mSend:
                String text = mInput.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    showMessage(new Message(new MessageContentText(text)));
                    mInput.setText("");
                }
                break;
            default:
                break;
        }
    }

    private void showMessage(Message message) {
        View item = textProvider.createContentView(this);
        textProvider.bindContentView(item, message);
        mMessageList.addView(item);
    }
}
