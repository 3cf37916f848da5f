/*
 * Receives WeChat payment results, posts a MessageWrap over EventBus and shows a toast describing
 * the outcome. Every launching or new intent is passed to the SDK, which calls back onReq, which
 * only logs, or onResp. Only responses of type COMMAND_PAY_BY_WX are handled and close the
 * activity.
 */
package com.galvolia.basemodule.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galvolia.basemodule.HousekeeperApp;
import com.galvolia.basemodule.zhifubao.MessageWrap;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final String TAG = "WXPayEntryActivity";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent before handing it to the SDK keeps getIntent consistent with
        // the one being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq req) {
        Log.e(TAG, "QQQQQQ= " + req.toString());
    }
    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG,"QQQQQQ= "+ resp.toString());
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {        //支付
            // errCode 0 posts MessageWrap(1, 3, ""), and every other code, including -2 and -1,
            // posts MessageWrap(1, 4, ""). These cases differ only in the toast text.
            switch (resp.errCode) {
                case -2:
                    EventBus.getDefault().post(new MessageWrap(1, 4, ""));
                    HousekeeperApp.Companion.showToast("您已取消付款!");
                    break;
                case -1:
                    EventBus.getDefault().post(new MessageWrap(1, 4, ""));
                    HousekeeperApp.Companion.showToast("参数错误!");
                    break;
                case 0:
                    EventBus.getDefault().post(new MessageWrap(1, 3, ""));
                    HousekeeperApp.Companion.showToast("付款成功!");
                    break;
                default:
                    EventBus.getDefault().post(new MessageWrap(1, 4, ""));
                    HousekeeperApp.Companion.showToast("支付失败!");
                    break;
            }
            // finish sits inside the type check, so it runs only after a payment result has been
            // posted and toasted.
            finish();
        }
    }
}
