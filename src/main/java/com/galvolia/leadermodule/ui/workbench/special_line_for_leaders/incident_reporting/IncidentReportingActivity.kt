/*
 * Incident report form that shows the reporter's nickname and a live clock. onCreate builds a
 * Handler on the main thread and starts a Threads worker, which formats the current time each
 * second and posts it as Message.obj; the handler writes it into report_time. onDestroy interrupts
 * the worker and drops queued messages, ending the clock. report_to opens the report-target
 * selection screen, and submit only checks that the description is not blank.
 */
package com.galvolia.leadermodule.ui.workbench.special_line_for_leaders.incident_reporting

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.special_line_for_leaders.SpecialLineForLeadersPresenter
import kotlinx.android.synthetic.main.activity_incident_reporting.*
import java.text.SimpleDateFormat
import java.util.Date

class IncidentReportingActivity : BaseActivity<SpecialLineForLeadersPresenter>(),
    BaseContract.BaseView {
    private var handler: Handler? = null
    private var thread: Threads? = null
    var hashMap = HashMap<String, Any>()
    override fun rootView(): Int {
        return R.layout.activity_incident_reporting
    }

    override fun getPresenter(): SpecialLineForLeadersPresenter {
        return SpecialLineForLeadersPresenter()
    }

    @SuppressLint("HandlerLeak")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before the worker starts because Threads dereferences handler with !!; created in
        // onCreate, it runs handleMessage on the main thread.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                // Threads is the only sender shown, and it always puts a String in obj.
                report_time.text = msg.obj as String
            }
        }
        thread = Threads()
        thread?.start()
    }

    override fun init() {
        report_person.text = mmkv.decodeString("nickName")
    }

    override fun initListener() {
        //上报对象点击事件
        report_to.setOnClickListener {
            ARouter.getInstance()
                .build("/leader/ui/workbench/special_line_for_leaders/select_report/SelectReportActivity")
                .navigation()
        }
        //提交点击事件
        submit.setOnClickListener {
            // trim with it <= ' ' also strips control characters, so whitespace-only text counts
            // as empty and shows the toast.
            if (TextUtils.isEmpty(report_content.text.toString().trim { it <= ' ' })) {
                HousekeeperApp.showToast("描述上报事件详情")
            }
        }

    }

    // Pushes the current time to the handler once per second
    inner class Threads : Thread() {
        override fun run() {
            try {
                while (true) {
                    val format = SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss")
                    val date = Date()
                    val format1: String = format.format(date)
                    // The what value 100 is ignored by handleMessage, which reads only obj.
                    handler!!.sendMessage(handler!!.obtainMessage(100, format1))
                    // Once onDestroy interrupts the thread, sleep throws InterruptedException and
                    // the loop exits through the catch.
                    sleep(1000)
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // Interrupt first to end the loop, then clear queued messages so pending ticks are not
        // delivered after destruction.
        thread?.interrupt()
        thread = null
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Dismisses the dialog without inspecting flag or payload.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }
}
