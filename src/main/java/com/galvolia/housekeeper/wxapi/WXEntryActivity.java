/*
 * Receives WeChat SDK callbacks for this app: onCreate and onNewIntent hand the launching intent
 * to the SDK, which calls back onReq or onResp on this activity. onResp reads a mode from
 * Constant's WXSTATIC value and maps the response's error code to an event object posted on the
 * default EventBus, so listeners elsewhere learn the outcome. On success, modes 1 and 3 also write
 * a value under the key "openId" in the default MMKV store. The activity finishes after each
 * response, whatever the mode.
 */
package com.galvolia.housekeeper.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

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

    /**
     * Modes 1 and 3 both write under the same "openId" key, so whichever succeeds last overwrites
     * the stored value.
     */
    public MMKV mmkv = MMKV.defaultMMKV();
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The SDK parses the intent and dispatches to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when this existing instance
        // receives another callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Non-auth responses (such as share results) get an empty auth response, which has no
        // code for mode 1 to store or post.
        SendAuth.Resp resp = baseResp instanceof SendAuth.Resp ? (SendAuth.Resp) baseResp : new SendAuth.Resp();
        Log.e("11111", "BaseResp: auth code received");
        Log.e("22222", "BaseResp: " + baseResp.errCode + "");
        // Modes 1 and 2 post MessageWrap events and mode 3 posts WrapType events; any other mode
        // posts nothing but still reaches finish.
        if (Constant.INSTANCE.getWXSTATIC() == 1) {
            switch (baseResp.errCode) {
                // Example: mode 1 with errCode ERR_OK and code "abc" stores "abc" under "openId"
                // and posts MessageWrap(1, 0, "abc").
                case BaseResp.ErrCode.ERR_OK:
                    // store the auth code and pass it on
                    if (!(baseResp instanceof SendAuth.Resp)) break;
                    mmkv.encode("openId", resp.code);
                    EventBus.getDefault().post(new MessageWrap(1, 0, resp.code));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    EventBus.getDefault().post(new MessageWrap(2, 1, ""));

                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:


                    EventBus.getDefault().post(new MessageWrap(3, 2, ""));


                    break;
                // ERR_UNSUPPORT and the default case share first argument 4 and differ only in the
                // second (4 versus 3).
                case BaseResp.ErrCode.ERR_UNSUPPORT:

                    EventBus.getDefault().post(new MessageWrap(4, 4, ""));
                    break;

                default:

                    EventBus.getDefault().post(new MessageWrap(4, 3, ""));

                    break;

            }
        } else if (Constant.INSTANCE.getWXSTATIC() == 2) {
            // Mode 2 posts the same arguments as mode 1 for every error code but stores nothing,
            // and its success event carries an empty string instead of the code.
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
                case BaseResp.ErrCode.ERR_UNSUPPORT:

                    EventBus.getDefault().post(new MessageWrap(4, 4, ""));
                    break;

                default:

                    EventBus.getDefault().post(new MessageWrap(4, 3, ""));

                    break;

            }

        } else if (Constant.INSTANCE.getWXSTATIC() == 3) {

            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Mode 3 reads the openId field rather than the code and sends it with first
                    // argument 0; the failure cases use 1 to 4 with an empty string.
                    String openId = resp.openId;
                    mmkv.encode("openId", resp.openId);
                    EventBus.getDefault().post(new WrapType(0, openId));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    EventBus.getDefault().post(new WrapType(1, ""));

                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    EventBus.getDefault().post(new WrapType(2, ""));
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    EventBus.getDefault().post(new WrapType(3, ""));
                    break;

                default:

                    EventBus.getDefault().post(new WrapType(4, ""));

                    break;

            }

        }
        // Reached after every branch, including unknown modes, so this activity does not stay open
        // after a response.
        finish();

    }
}
