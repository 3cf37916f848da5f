/*
 * Instances come only from ALiPayBuilder.build, since the constructor is private. toALiPay runs
 * the blocking SDK call off the main thread, turns the returned map into an AliPayResult, and
 * posts the MessageWrap back on the main looper.
 */
package com.galvolia.basemodule.zhifubao;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays an order string from the backend with the Alipay SDK (PayTask.payV2 on a worker thread)
 * and posts the outcome as a sticky MessageWrap on the main thread: number 3 only when the SDK
 * answers resultStatus 9000, 4 when the user cancelled (6001), 2 for any other answer or failure.
 */
public class MyALipayUtils {

    public static final int PAID = 3;
    public static final int FAILED = 2;
    public static final int CANCELLED = 4;

    private MyALipayUtils() {
    }

    public void toALiPay(final Activity activity, final String orderInfo) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> raw = null;
            try {
                raw = new PayTask(activity).payV2(orderInfo, true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            final AliPayResult payResult = new AliPayResult(raw, true);
            // Sticky posting lets a subscriber that registers after the event still receive it.
            main.post(() -> EventBus.getDefault().postSticky(
                    new MessageWrap(1, numberOf(payResult.getResultStatus()), payResult.getResultStatus())));
        }).start();
    }

    /**
     * E.g. "9000" gives 3, "6001" gives 4, and null or any other status gives 2.
     */
    static int numberOf(String resultStatus) {
        if (TextUtils.equals(resultStatus, "9000")) return PAID;
        if (TextUtils.equals(resultStatus, "6001")) return CANCELLED;
        return FAILED;
    }

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}
