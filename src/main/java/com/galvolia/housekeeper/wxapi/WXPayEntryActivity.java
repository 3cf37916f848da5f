/*
 * Receives WeChat pay results: onCreate and onNewIntent pass the intent to the SDK, which calls
 * onReq or onResp here. For pay responses, onResp turns the error code into a MessageWrap with
 * first argument 1, posts it on the default EventBus, shows a toast and finishes the activity.
 * Other response types are only logged.
 */
package com.galvolia.housekeeper.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galvolia.basemodule.HousekeeperApp;
import com.galvolia.basemodule.zhifubao.MessageWrap;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with a null app ID; in this class it is used only to parse incoming intents.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e(TAG, "QQQQQQ= " + req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "QQQQQQ= " + resp.toString());
        Log.d(TAG, "onPayFinish, errCode = " + resp.toString());

        // 5: response to a WeChat pay request
        if (resp.getType() == 5) {
            // Success posts MessageWrap(1, 3, ""), while cancel, ERR_COMM and any other code all
            // post MessageWrap(1, 4, ""), so the three failure paths differ only in their toast.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post(new MessageWrap(1, 3, ""));

                    HousekeeperApp.Companion.showToast("付款成功!");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    EventBus.getDefault().post(new MessageWrap(1, 4, ""));
                    HousekeeperApp.Companion.showToast("您已取消付款!");

                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    EventBus.getDefault().post(new MessageWrap(1, 4, ""));

                    HousekeeperApp.Companion.showToast("参数错误!");
                    break;
                default:
                    EventBus.getDefault().post(new MessageWrap(1, 4, ""));


                    HousekeeperApp.Companion.showToast("支付失败!");
                    break;
            }

            // finish sits inside the type check, so a non-pay response leaves this activity open.
            finish();

        }
    }
}
