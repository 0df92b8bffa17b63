// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, a vendor jar with native libraries,
// not served): engine initialisation result, 0 = success.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
