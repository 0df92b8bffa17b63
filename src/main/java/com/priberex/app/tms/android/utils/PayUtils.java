/*
 * Starts a WeChat Pay payment by copying the order fields of a WxPayVoModel into a PayReq and
 * handing it to the WeChat app through the open SDK.
 */
package com.priberex.app.tms.android.utils;

import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.priberex.app.tms.android.base.TmsApplication;
import com.priberex.app.tms.android.entity.WxPayVoModel;

public class PayUtils {

    // 微信支付
    public static void WxPay(WxPayVoModel wxPayVoModel) {
        //此处对应的是自己的appid
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(TmsApplication.getContext(), wxPayVoModel.getAppid(), true);
        // The app must be registered with this app id before sendReq, or the WeChat app will not
        // accept the request.
        mWxApi.registerApp(wxPayVoModel.getAppid());
        PayReq req = new PayReq();
        req.appId = Consts.WXAPPID;
        req.partnerId = wxPayVoModel.getPartnerid();
        req.prepayId = wxPayVoModel.getPrepayid();
        req.nonceStr = wxPayVoModel.getNoncestr();
        req.timeStamp = wxPayVoModel.getTimestamp();
        req.packageValue = wxPayVoModel.getPackageX();
        // The sign covers the fields set above, so each one must be passed exactly as received.
        req.sign = wxPayVoModel.getSign();
        mWxApi.sendReq(req);
        Log.d("wx", "发起微信支付申请");
    }

}
