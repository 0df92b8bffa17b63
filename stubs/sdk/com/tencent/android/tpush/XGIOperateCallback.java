// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, not served; push needs Tencent's
// service): the answer to a register/unregister call.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
