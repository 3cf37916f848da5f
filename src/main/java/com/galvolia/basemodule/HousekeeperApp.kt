/*
 * Application subclass that, on start, publishes itself, a main-thread Handler and two reusable
 * Toasts through companion fields, then starts MMKV storage, JPush, ARouter, Bugly crash reporting
 * and the X5 web engine. The companion init block registers default header and footer builders for
 * every SmartRefreshLayout once the class loads. The static toast helpers go through post, so they
 * run on the main looper but depend on onCreate having filled mHandler, mToast and mLongToast
 * first. Each instance also keeps a list of activities that callers register so they can be
 * finished one at a time or all together.
 */
package com.galvolia.basemodule

import android.content.Context
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.multidex.MultiDexApplication

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.aroutepath.RouteRegister
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class HousekeeperApp : MultiDexApplication() {

    companion object {

        /**
         * Assigned in onCreate and null until then; ARouter.init below receives this field, so it
         * must be set first.
         */
        var baseApplication: HousekeeperApp? = null

        var appContext: Context? = null

        /**
         * Bound to the main looper in onCreate, so every runnable handed to post runs on the UI
         * thread.
         */
        var mHandler: Handler? = null


        /**
         * One shared short Toast whose text each showToast call overwrites before showing it
         * again.
         */
        var mToast: Toast? = null

        var mLongToast: Toast? = null

        /**
         * Runs once when the class is first loaded, so every SmartRefreshLayout created later gets
         * these header and footer builders without configuring them itself.
         */
        init {
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(R.color.view_5CB3FF, android.R.color.white) //全局设置主题颜色
                ClassicsHeader(context)
            };

            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                //指定为经典Footer，默认是 BallPulseFooter
                ClassicsFooter(context).setDrawableSize(20f)
            };
        }

        /**
         * time is a delay in milliseconds. If post runs before onCreate, mHandler!! throws; the
         * catch prints the error and the runnable is dropped.
         */
        fun post(r: Runnable, time: Int = 0) {
            try {
                mHandler!!.postDelayed(r, time.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        fun post(r: Runnable) {
            post(r, 0)
        }

        /**
         * Toast
         *
         * @param msg Any
         */
        fun showToast(msg: Any) {
            // The "" + msg concatenation turns any value into text, so a null message shows as
            // "null".
            post(Runnable {
                mToast!!.setText("" + msg)
                mToast!!.show()
            })
        }

        /**
         * show long toast
         *
         * @param msg Any
         */
        fun showLongToast(msg: Any) {
            post(Runnable {
                mLongToast!!.setText("" + msg)
                mLongToast!!.show()
            })
        }
    }

    /**
     * Holds strong references to registered activities; the contains check in addActivity_ keeps
     * duplicates out.
     */
    private var oList: MutableList<AppCompatActivity> = ArrayList()

    override fun onCreate() {
        super.onCreate()
        baseApplication = this
        appContext = this
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
        mLongToast = Toast.makeText(this, "", Toast.LENGTH_LONG)
        mHandler = Handler(mainLooper)
        // MMKV must be initialized before any MMKV.defaultMMKV() call, such as the one
        // MyIntercepter makes when it is constructed; root is the storage directory it reports.
        val root = MMKV.initialize(this)
        println("mmkv root: $root")

        //设置为DEBUG模式，会打印JPush的日志
        JPushInterface.setDebugMode(true);

        //JPush的初始化
        JPushInterface.init(this);

        //Arouter的初始化
        RouteRegister.registerAll()
        ARouter.init(baseApplication);
        //Bugly
        Tbugly()
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        // The callback only logs the result, so no startup step waits for the X5 kernel.
        val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
                // x5內核初始化完成的回调
                Log.d("app", " onViewInitFinished is $arg0")
            }

            override fun onCoreInitFinished() {}
        }

        QbSdk.initX5Environment(applicationContext, cb)
    }

    /**
     * A null argument passes the contains check and then fails at activity!!, so callers must pass
     * a real activity.
     */
    fun addActivity_(activity: AppCompatActivity?) {
            if (!oList.contains(activity)) {
                oList.add(activity!!)
            }
    }

    /**
     * Only activities in the list are finished; an unregistered activity is left running.
     */
    fun removeActivity_(activity: AppCompatActivity) {
            if (oList.contains(activity)) {
                oList.remove(activity)
                activity.finish()
            }
    }

    /**
     * Calls finish on each registered activity in the order it was added.
     */
    fun removeALLActivity_() {
            //通过循环，把集合中的所有Activity销毁
            for (activity in oList) {
                activity.finish()
            }
    }

    /**
     * Limits crash uploads to the main process. The main process name equals the package name, so
     * a process named "pkg:push" gets false. If the name cannot be read (null), uploading stays
     * on.
     */
    fun Tbugly() {
        // 获取当前包名
        val packageName: String = appContext!!.packageName
        // 获取当前进程名
        val processName: String? = getProcessName(Process.myPid())
        // 设置是否为上报进程
        val strategy: CrashReport.UserStrategy = CrashReport.UserStrategy(appContext)
        strategy.setUploadProcess(processName == null || processName == packageName)
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false, strategy)
    }




    /**
     * 获取进程号对应的进程名
     * @param pid 进程号
     */
    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            // An empty file makes readLine return null, and assigning that to a non-null String
            // throws. The catch below turns this into a null result.
            var processName: String = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            // Runs on both the success and the failure path, so the file is always closed once it
            // has been opened.
            try {
                if (reader != null) {
                    reader.close()
                }
            } catch (exception: IOException) {
                exception.printStackTrace()
            }

        }
        return null
    }
}
