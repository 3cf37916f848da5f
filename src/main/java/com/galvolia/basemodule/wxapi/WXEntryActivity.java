/*
 * Receives WeChat SDK callbacks, turns the response's error code into an EventBus message, and
 * then closes itself. onCreate and onNewIntent both pass the delivered intent to the SDK, which
 * calls back onReq or onResp on this activity. In onResp, the WXSTATIC value on the shared
 * Constant.INSTANCE object selects one of three mappings. Value 1 posts a MessageWrap carrying the
 * auth code and also saves that code to MMKV. Value 2 posts a MessageWrap with no payload, and
 * value 3 posts a WrapType carrying the response's openId. Any other value posts nothing, but the
 * activity still finishes.
 */
package com.galvolia.basemodule.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvolia.basemodule.api.Constant;
import com.galvolia.basemodule.zhifubao.MessageWrap;
import com.galvolia.basemodule.zhifubao.WrapType;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * This is the default MMKV instance, used here only to store the auth code under the key
     * "openId".
     */
    public MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Calling setIntent keeps getIntent in step with the latest delivery when the existing
        // activity is reused rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {

        if (Constant.INSTANCE.getWXSTATIC() == 1) {       //登录
            // Each failure case posts a fixed pair of numbers. For example, a user cancel posts
            // (2, 1, ""). An unknown errCode falls to default and posts (4, 3, ""), which differs
            // from ERR_UNSUPPORT's (4, 4, "") only in the second argument.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // A share result (WXSTATIC stays 1 for shares) carries no auth code and posts
                    // nothing; only a SendAuth response is cast.
                    if (!(baseResp instanceof SendAuth.Resp)) break;
                    SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
                    // The code is stored before the event is posted, so it is already in MMKV when
                    // subscribers are notified.
                    mmkv.encode("openId",newResp.code);
                    EventBus.getDefault().post(new MessageWrap(1, 0, newResp.code));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    EventBus.getDefault().post(new MessageWrap(2, 1, ""));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    EventBus.getDefault().post(new MessageWrap(3, 2, ""));
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:    //不支持错误
                    EventBus.getDefault().post(new MessageWrap(4, 4, ""));
                    break;
                default:
                    EventBus.getDefault().post(new MessageWrap(4, 3, ""));
                    break;
            }
        }else if(Constant.INSTANCE.getWXSTATIC() == 2){
            // This uses the same number mapping as mode 1, but success carries an empty string, so
            // subscribers receive only the outcome.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post(new MessageWrap(1, 0, ""));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    EventBus.getDefault().post(new MessageWrap(2, 1, ""));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    EventBus.getDefault().post(new MessageWrap(3, 2, ""));
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:    //不支持错误
                    EventBus.getDefault().post(new MessageWrap(4, 4, ""));
                    break;
                default:
                    EventBus.getDefault().post(new MessageWrap(4, 3, ""));
                    break;
            }
        }else if(Constant.INSTANCE.getWXSTATIC() == 3){
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Mode 3 posts a WrapType whose first argument runs from 0 to 4 across the
                    // five cases. Only success passes a value, the response's openId.
                    EventBus.getDefault().post(new WrapType(0, baseResp.openId));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    EventBus.getDefault().post(new WrapType(1, ""));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    EventBus.getDefault().post(new WrapType(2, ""));
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:    //不支持错误
                    EventBus.getDefault().post(new WrapType(3, ""));
                    break;
                default:
                    EventBus.getDefault().post(new WrapType(4, ""));
                    break;
            }
        }
        // This runs after every response, including when WXSTATIC matches no branch, so this entry
        // screen never stays open once WeChat returns.
        finish();
    }
}
