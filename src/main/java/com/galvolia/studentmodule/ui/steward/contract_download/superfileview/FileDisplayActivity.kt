/*
 * Downloads one contract file and shows it. init reads the url and title extras and asks the
 * presenter to save the file into a contract folder. IsSuccess with flag 2 receives the saved
 * File, shows its name and size in bytes, and reads its whole content as text. A blank url ends
 * init with a toast before any request or dialog.
 */
package com.galvolia.studentmodule.ui.steward.contract_download.superfileview

import android.text.TextUtils
import android.widget.TextView
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.contract_download.ContractDownloadPresenter
import java.io.File

/**
 * Shows a contract file: downloads "url" into the app's contract folder under "title" and shows
 * the saved file's name, size and text.
 */
class FileDisplayActivity : BaseActivity<ContractDownloadPresenter>(), BaseContract.BaseView {
    var url = ""
    var fileTitle = ""
    var file: File? = null

    override fun rootView(): Int = R.layout.steward_activity_file_display

    override fun getPresenter(): ContractDownloadPresenter = ContractDownloadPresenter()

    override fun init() {
        url = intent.getStringExtra("url") ?: ""
        fileTitle = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.title_content).text = fileTitle
        if (TextUtils.isEmpty(url)) {
            HousekeeperApp.showToast("文件地址为空")
            return
        }
        dialog.show()
        // External app storage is tried first. When getExternalFilesDir returns null, the contract
        // folder under the internal files directory is used instead.
        val dir = getExternalFilesDir("contract") ?: File(filesDir, "contract")
        // The file is named after the title with .txt added, so a title X is saved as X.txt. An
        // empty title gives contract.txt.
        presenter.downloadFile(url, dir, (if (TextUtils.isEmpty(fileTitle)) "contract" else fileTitle) + ".txt")
    }

    override fun initListener() {
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        // Only flag 2 carries the saved File; any other flag just closes the dialog.
        if (flag == 2) {
            val saved = o as File
            file = saved
            findViewById<TextView>(R.id.steward_file_name).text = saved.name + "  (" + saved.length() + " B)"
            findViewById<TextView>(R.id.steward_file_content).text = saved.readText()
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        findViewById<TextView>(R.id.steward_file_name).text = "文件下载失败"
    }

    override fun complete(flag: Int) {
    }
}
