// Stand-in for UpdateAppUtils (the app updater, not served): update() shows a dialog with the
// title and content (or the custom layout); "update" downloads apkUrl to
// apkSavePath/apkSaveName.apk and reports progress to the UpdateDownloadListener. Installing the
// APK is left to the system (a host service).
package update

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import listener.OnInitUiListener
import listener.UpdateDownloadListener
import model.UiConfig
import model.UpdateConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

object UpdateAppUtils {
    private var context: Context? = null
    private var apkUrl = ""
    private var title = ""
    private var content = ""
    private var updateConfig = UpdateConfig()
    private var uiConfig = UiConfig()
    private var onInitUiListener: OnInitUiListener? = null
    private var downloadListener: UpdateDownloadListener? = null
    private val main = Handler(Looper.getMainLooper())

    /** Keeps the context the dialog is shown in (an Activity) and clears the previous request. */
    @JvmStatic
    fun init(context: Context): UpdateAppUtils {
        this.context = context
        apkUrl = ""; title = ""; content = ""
        updateConfig = UpdateConfig(); uiConfig = UiConfig()
        onInitUiListener = null; downloadListener = null
        return this
    }

    @JvmStatic
    fun getInstance(): UpdateAppUtils = this

    fun apkUrl(url: String) = apply { apkUrl = url }
    fun updateTitle(text: String) = apply { title = text }
    fun updateContent(text: String) = apply { content = text }
    /** Each call replaces the whole config. */
    fun updateConfig(config: UpdateConfig) = apply { updateConfig = config }
    fun uiConfig(config: UiConfig) = apply { uiConfig = config }
    fun setOnInitUiListener(listener: OnInitUiListener) = apply { onInitUiListener = listener }
    fun setUpdateDownloadListener(listener: UpdateDownloadListener) = apply { downloadListener = listener }

    /**
     * Shows a plain AlertDialog in the kept context, where the library opens its own dialog
     * Activity.
     */
    fun update() {
        val ctx = context ?: return
        val config = updateConfig
        val ui = uiConfig
        val layout = ui.customLayoutId
        val custom: View? = if (ui.uiType == "CUSTOM" && layout != null) LayoutInflater.from(ctx).inflate(layout, null) else null
        val builder = AlertDialog.Builder(ctx).setTitle(title).setCancelable(!config.force)
            .setPositiveButton("立即更新") { _, _ -> download(ctx, config) }
        if (custom != null) builder.setView(custom) else builder.setMessage(content)
        if (!config.force) builder.setNegativeButton("暂不更新", null)
        onInitUiListener?.onInitUpdateUi(custom, config, ui)
        builder.show()
    }

    /**
     * Only apkSavePath, apkSaveName and isShowDownLoadFailDialog are read here, plus force in
     * update; checkWifi, needCheckMd5, showNotification, downloadBy, installAfterDownload and
     * keepOldApk have no effect, while the library acts on them.
     */
    private fun download(ctx: Context, config: UpdateConfig) {
        val listener = downloadListener
        val dir = File(config.apkSavePath ?: (ctx.getExternalFilesDir(null) ?: ctx.filesDir).absolutePath)
        val file = File(dir, (config.apkSaveName ?: "update") + ".apk")
        listener?.onStart()
        val request = try { Request.Builder().url(apkUrl).build() } catch (e: IllegalArgumentException) {
            return failed(ctx, config, e)
        }
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = failed(ctx, config, e)

            override fun onResponse(call: Call, response: Response) {
                try {
                    val body = response.body()
                    if (!response.isSuccessful || body == null) throw IOException("HTTP " + response.code())
                    dir.mkdirs()
                    val total = body.contentLength()
                    var done = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { out ->
                            val buf = ByteArray(8192)
                            while (true) {
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                done += n
                                if (total > 0) (done * 100 / total).toInt().let { p -> main.post { listener?.onDownload(p) } }
                            }
                        }
                    }
                    main.post { listener?.onFinish() }
                } catch (e: IOException) {
                    failed(ctx, config, e)
                }
            }
        })
    }

    private fun failed(ctx: Context, config: UpdateConfig, e: Throwable) {
        main.post {
            downloadListener?.onError(e)
            if (config.isShowDownLoadFailDialog) {
                AlertDialog.Builder(ctx).setTitle(title).setMessage("下载失败").setPositiveButton("确定", null).show()
            }
        }
    }
}
