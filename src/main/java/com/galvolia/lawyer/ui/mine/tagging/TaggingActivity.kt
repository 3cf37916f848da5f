/*
 * Shows a lawyer's labels. On start it reads the type extra, asks the presenter for the label list
 * of the stored userId, and sets the two titles by type. The presenter's success callback with
 * flag 4 then puts the parsed list into the display view. A loading dialog opens before the
 * request and closes on success or error.
 */
package com.galvolia.lawyer.ui.mine.tagging

import android.util.Log
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.donkingliang.labels.LabelsView
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.mine.LawyerMinePresenter

class TaggingActivity : BaseActivity<LawyerMinePresenter>(), BaseContract.BaseView {
    override fun rootView(): Int = R.layout.activity_tagging

    override fun getPresenter(): LawyerMinePresenter {
        return LawyerMinePresenter()
    }

    override fun initListener() {
    }
    override fun init() {
        // This must run before the when below, or type stays -1 and neither title branch applies.
        ARouter.getInstance().inject(this)
        dialog.show()
        presenter.getLawyerLabelList(mmkv.decodeString("userId"))
        // Any type other than 0 or 1 leaves both titles as the layout defines them.
        when (type) {
            0 ->{
                findViewById<TextView>(R.id.label_title_name).text = "展示中标签"
                findViewById<TextView>(R.id.select_title_name).text = "选择展示标签"
            }
            1 ->{
                findViewById<TextView>(R.id.label_title_name).text = "展示中的案件"
                findViewById<TextView>(R.id.select_title_name).text = "选择案件类型"
            }
        }

    }
    @JvmField
    @Autowired(name = "type")
    var type = -1

    override fun IsSuccess(flag: Int, obj: Any?) {
        dialog.dismiss()
        when(flag){
            4->{
                // Data is not generic: the label list arrives as its String result.
                var data = obj as Data
                // Labels are set only for code 200; any other code just closes the dialog.
                if(data.code == 200){
                    val labelsView = findViewById<LabelsView>(R.id.label_in_display)
                    labelsView.setLabels(MyUtils.stringToList(data.result))
                    Log.e("TAG", "IsSuccess: "+ MyUtils.stringToList(data.result) )
                }
            }
        }

    }

    override fun complete(flag: Int) {

    }

    override fun showError(flag: Int, errorMsg: Throwable?) {
        dialog.dismiss()

    }
    var list: List<String> = ArrayList()

}
